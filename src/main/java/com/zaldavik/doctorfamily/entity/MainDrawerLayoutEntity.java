package com.zaldavik.doctorfamily.entity;

/**
 * One row of the side drawer menu. imageResId is a drawable resource id; line shows the divider; red
 * shows the red dot; the numbers are shown at the right.
 */
public class MainDrawerLayoutEntity {

    private String content;
    private int imageResId;
    private boolean line;
    private boolean red;
    private String wodouNumber;
    private String floweNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean getLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }

    public String getWodouNumber() {
        return wodouNumber;
    }

    public void setWodouNumber(String wodouNumber) {
        this.wodouNumber = wodouNumber;
    }

    public String getFloweNumber() {
        return floweNumber;
    }

    public void setFloweNumber(String floweNumber) {
        this.floweNumber = floweNumber;
    }
}
