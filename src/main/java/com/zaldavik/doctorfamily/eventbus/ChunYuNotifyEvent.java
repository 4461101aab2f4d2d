package com.zaldavik.doctorfamily.eventbus;

/**
 * Shows or hides the red dot of the consultation tab.
 */
public class ChunYuNotifyEvent {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
