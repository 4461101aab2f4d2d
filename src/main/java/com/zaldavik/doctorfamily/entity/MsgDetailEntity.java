/*
 * Holds one message's detail in a nested bean: type, category, text and time, plus an optional
 * linked broadcast. The outer class has no fields or methods, so all access goes through the
 * bean's getters and setters.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Detail of one message (msgdetail endpoint).
 */
public class MsgDetailEntity {

    /**
     * Message detail; radio_id and radio_title refer to a linked broadcast.
     */
    public static class ResultBean {

        /**
         * type and category are free strings. The bean does not limit which values appear, so
         * readers must compare against the exact texts they expect.
         */
        private String type;
        private String category;
        private String content;
        /**
         * addtime is kept as given, without parsing, so any formatting or time arithmetic is left
         * to the reader.
         */
        private String addtime;
        /**
         * radio_id and radio_title are set independently, and nothing here keeps them consistent.
         * Either may be null, so a reader should check the id before treating a message as linked.
         */
        private String radio_id;
        private String radio_title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getRadio_id() {
            return radio_id;
        }

        public void setRadio_id(String radio_id) {
            this.radio_id = radio_id;
        }

        public String getRadio_title() {
            return radio_title;
        }

        public void setRadio_title(String radio_title) {
            this.radio_title = radio_title;
        }
    }
}
