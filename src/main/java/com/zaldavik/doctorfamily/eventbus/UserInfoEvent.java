/*
 * Plain holder of three strings with no checks. A field never set reads as null, so a receiver
 * should branch on type before reading name or address.
 */
package com.zaldavik.doctorfamily.eventbus;

/**
 * Carries a changed profile value; type tells which one (name, address, ...).
 */
public class UserInfoEvent {

    private String type;
    private String name;
    private String address;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
