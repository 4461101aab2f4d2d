package com.zaldavik.doctorfamily.entity;

/**
 * Result of a scanned QR code (analysisqrcode endpoint).
 */
public class PutCodeEntity {

    /**
     * What the code is: type "1" a user, "2" a family, "3" a doctor.
     */
    public static class ResultBean {

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
