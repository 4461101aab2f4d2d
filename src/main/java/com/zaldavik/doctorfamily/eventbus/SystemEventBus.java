/*
 * MyJPushReceiver fills this with Gson from the push extras JSON, so the field names, article_id
 * included, are the keys read from that JSON, and renaming a field stops it being filled. body and
 * show are set afterwards from the intent and overwrite whatever the JSON held.
 */
package com.zaldavik.doctorfamily.eventbus;

/**
 * A system notification to show: show tells whether to show it; body, type, category and article_id
 * describe it.
 */
public class SystemEventBus {

    /**
     * True only for a custom message; a notification arrives with false because the system has
     * already shown it.
     */
    private boolean show;
    private String body;
    private String type;
    private String category;
    private String article_id;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
