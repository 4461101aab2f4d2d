package com.zaldavik.doctorfamily.entity;

/**
 * Result of a scanned QR code (analysisqrcode endpoint). No field of it is read by the app.
 */
public class PutCodeEntity {

    /**
     * Empty: the app only checks that the request succeeds.
     */
    public static class ResultBean {
    }
}
