/*
 * Plain holder of four strings for the share dialog: title, link address, body text and image
 * address. Nothing is checked or defaulted, so a field left unset reads as null in the receiver.
 */
package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the web page screen to show the share dialog with this content.
 */
public class ShareDialogEvent {

    private String title;
    private String url;
    private String content;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
