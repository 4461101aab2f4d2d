package com.zaldavik.doctorfamily.entity;

/**
 * One title/body row of the health records list. Built locally.
 */
public class HealthRecordssEntity {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
