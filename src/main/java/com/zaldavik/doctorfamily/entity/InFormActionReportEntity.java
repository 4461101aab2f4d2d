/*
 * Describes one dated report or advice entry per nested bean, and the outer class holds no state.
 * The date is split into separate year, month and day strings, next to a type, a text body and an
 * image.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Reports and advice entries (healthinfo endpoint); the payload is a list of beans.
 */
public class InFormActionReportEntity {

    /**
     * One entry with its date parts, type, text and image.
     */
    public static class ResultBean {

        /**
         * The type is free text, not an enum, so the bean does not limit which kinds of entry can
         * appear.
         */
        private String type;
        /**
         * The date parts are independent strings with no check that together they form a real
         * date. A reader has to join year, month and day itself, and no zero padding or validation
         * is done here.
         */
        private String year;
        private String month;
        private String day;
        private String content;
        /**
         * The image reference is kept as given and is null until setImg is called, so an entry
         * without an image has to be handled by the reader.
         */
        private String img;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
