/*
 * Holds one earlier question as plain strings; each getter returns the value as stored, with no
 * parsing and no default.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Earlier questions (questionhistory endpoint); the payload is a list of beans.
 */
public class QuestionHistoryEntity {

    /**
     * One question.
     */
    public static class ResultBean {

        /**
         * created_time and status stay raw text: nothing here parses a date or checks the status
         * against known values, so a caller that formats or compares them must handle null and
         * unexpected text.
         */
        private String ask;
        private String created_time;
        private String doctor_name;
        private String doctor_img;
        private String status;

        public String getAsk() {
            return ask;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_img() {
            return doctor_img;
        }

        public void setDoctor_img(String doctor_img) {
            this.doctor_img = doctor_img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
