package com.zaldavik.doctorfamily.eventbus;

/**
 * Opens (onDraw true) or closes the side drawer of the main screen.
 */
public class OnDrawLayoutEvent {

    private boolean onDraw;

    public boolean isOnDraw() {
        return onDraw;
    }

    public void setOnDraw(boolean onDraw) {
        this.onDraw = onDraw;
    }
}
