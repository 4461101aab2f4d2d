package com.zaldavik.doctorfamily.eventbus;

/**
 * Carries the title of the live broadcast screen.
 */
public class SetLiveTitleEvent {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
