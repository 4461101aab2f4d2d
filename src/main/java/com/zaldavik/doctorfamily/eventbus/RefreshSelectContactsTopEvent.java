package com.zaldavik.doctorfamily.eventbus;

/**
 * A contact picked in the contact picker: its name and head image address. Also the item of the
 * picked-contacts row.
 */
public class RefreshSelectContactsTopEvent {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
