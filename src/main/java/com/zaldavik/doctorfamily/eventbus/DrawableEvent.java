package com.zaldavik.doctorfamily.eventbus;

import android.graphics.drawable.Drawable;

/**
 * Carries a picked image; type tells which image it is (e.g. "headpic").
 */
public class DrawableEvent {

    private String type;
    private Drawable drawable;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
