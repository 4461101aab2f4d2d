package com.zaldavik.doctorfamily.entity;

/**
 * Result of the daily login flower (loginflower endpoint). No field of it is read by the app.
 */
public class FlowerEntity {

    /**
     * Empty: the app only checks that the request succeeds.
     */
    public static class ResultBean {
    }
}
