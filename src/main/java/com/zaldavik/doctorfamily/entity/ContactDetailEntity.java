package com.zaldavik.doctorfamily.entity;

/**
 * Detail of one contact (contactdetail endpoint). No field of it is read by the app.
 */
public class ContactDetailEntity {

    /**
     * Empty: the app only checks that the request succeeds.
     */
    public static class ResultBean {
    }
}
