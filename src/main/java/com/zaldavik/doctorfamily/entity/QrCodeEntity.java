package com.zaldavik.doctorfamily.entity;

/**
 * QR code of the user (Social userqrcode endpoint). No field of it is read by the app.
 */
public class QrCodeEntity {

    /**
     * Empty: the app only checks that the request succeeds.
     */
    public static class ResultBean {
    }
}
