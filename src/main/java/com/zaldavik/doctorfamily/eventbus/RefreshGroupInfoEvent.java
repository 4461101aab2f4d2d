package com.zaldavik.doctorfamily.eventbus;

/**
 * Carries the new name of the open chat group.
 */
public class RefreshGroupInfoEvent {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
