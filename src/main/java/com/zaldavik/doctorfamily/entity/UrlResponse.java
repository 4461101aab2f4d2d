package com.zaldavik.doctorfamily.entity;

/**
 * Address of the consultation web page (askurl endpoint).
 */
public class UrlResponse {

    /**
     * type is a number selecting how the page is shown.
     */
    public static class ResultBean {

        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
