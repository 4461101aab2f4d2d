/*
 * Describes each message of a group as one nested bean with its id, title, body, content type,
 * category, linked article id, time and read state. The outer class has no state. All fields are
 * plain strings with getters and setters, so no value is parsed or validated here.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Messages of one group (msglist endpoint); the payload is a list of beans.
 */
public class MsgListEntity {

    /**
     * One message; status is its read state and is updated locally once read.
     */
    public static class ResultBean {

        /**
         * id is text, so matching a message by id needs equals, not ==.
         */
        private String id;
        private String title;
        private String content;
        /**
         * content_type and category are free strings. Which way a message is shown or opened
         * depends on the exact text a reader compares them against.
         */
        private String content_type;
        private String category;
        /**
         * article_id may be null for messages that do not point to an article, and nothing here
         * ties it to content_type.
         */
        private String article_id;
        private String addtime;
        /**
         * The bean is mutable and its setter replaces the value in place. Changing status on an
         * item held in a list changes that list's item directly, because no copy is made.
         */
        private String status;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
