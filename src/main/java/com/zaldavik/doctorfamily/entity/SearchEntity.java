/*
 * Holds one search hit as four strings returned as stored; publish_time is raw text and is not
 * parsed into a date here.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Search results (search endpoint); the payload is a list of beans.
 */
public class SearchEntity {

    /**
     * One article or video.
     */
    public static class ResultBean {

        /**
         * id is a string, so comparisons must use equals rather than ==; a missing key leaves it
         * null.
         */
        private String id;
        private String title;
        private String img;
        private String publish_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }
}
