package com.zaldavik.doctorfamily.eventbus;

/**
 * Tells whether the side drawer is open.
 */
public class DrawerLayoutStateEvent {

    private boolean drawerState;

    public boolean isDrawerState() {
        return drawerState;
    }

    public void setDrawerState(boolean drawerState) {
        this.drawerState = drawerState;
    }
}
