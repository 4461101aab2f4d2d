/*
 * Holds one consultation row. The server fields are strings returned as stored, and unRead is a
 * separate boolean that is false on a new bean. Nothing in this class derives unRead from
 * read_status, so code that shows the red dot has to keep the two in step itself.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Consultations of the user (questionlist endpoint); the payload is a list of beans.
 */
public class QuestionListEntity {

    /**
     * One consultation. unRead is local state for the red dot.
     */
    public static class ResultBean {

        /**
         * Both ids are stored as given; the class checks neither for null nor for duplicates
         * across rows, and it does not link one to the other.
         */
        private String question_id;
        private String question_rong_id;
        private String ask;
        private String created_time;
        private String doctor_name;
        private String doctor_img;
        private String status;
        /**
         * read_status is raw text that no method here inspects; the boolean below is not computed
         * from it.
         */
        private String read_status;
        private boolean unRead;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_rong_id() {
            return question_rong_id;
        }

        public void setQuestion_rong_id(String question_rong_id) {
            this.question_rong_id = question_rong_id;
        }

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

        public String getRead_status() {
            return read_status;
        }

        public void setRead_status(String read_status) {
            this.read_status = read_status;
        }

        /**
         * Returns false until setUnRead(true) is called, whatever read_status holds.
         */
        public boolean isUnRead() {
            return unRead;
        }

        /**
         * Setting this changes only local state; read_status keeps its own value.
         */
        public void setUnRead(boolean unRead) {
            this.unRead = unRead;
        }
    }
}
