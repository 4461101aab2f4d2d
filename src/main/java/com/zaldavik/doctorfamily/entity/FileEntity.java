/*
 * One model serves two endpoints: each entry keeps its id, the date split into year, month and
 * day, a full addtime, three texts (content, comment, conclusion) and img. Fields stay null when a
 * reply leaves them out, and every value is a string with no parsing.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Health files and medical records (illnessimg and archivesdata endpoints); the payload is a list
 * of beans.
 */
public class FileEntity {

    /**
     * One file entry with its date parts, text and image addresses.
     */
    public static class ResultBean {

        private String id;
        /**
         * year, month and day are separate strings and addtime is another; nothing here keeps them
         * in agreement, so a caller grouping entries by date takes them from one source
         * consistently.
         */
        private String year;
        private String month;
        private String day;
        private String addtime;
        private String content;
        private String comment;
        private String conclusion;
        /**
         * img holds the image addresses as one string; splitting it into single addresses is left
         * to the caller.
         */
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
