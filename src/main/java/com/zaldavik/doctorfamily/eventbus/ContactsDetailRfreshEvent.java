package com.zaldavik.doctorfamily.eventbus;

/**
 * Asks the contact detail screen to reload the contact with this id.
 */
public class ContactsDetailRfreshEvent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
