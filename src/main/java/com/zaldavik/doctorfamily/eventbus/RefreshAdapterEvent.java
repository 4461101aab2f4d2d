package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the consultation list to refresh the row of this conversation.
 */
public class RefreshAdapterEvent {

    private String targetId;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
