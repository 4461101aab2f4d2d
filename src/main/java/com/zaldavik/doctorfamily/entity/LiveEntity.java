/*
 * Holds the detail of one course or broadcast in a nested bean: its id, title and body text, plus
 * the values a player and a chat need. The outer class has no state, and each value is a plain
 * string read back through its getter.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Detail of one course or live broadcast (coursedetail endpoint).
 */
public class LiveEntity {

    /**
     * Course detail. is_mudu selects the player; room_num and play_url address the stream;
     * target_id is the chat target.
     */
    public static class ResultBean {

        private String id;
        private String title;
        private String contents;
        /**
         * is_mudu is a string rather than a boolean. Which player is picked depends on the exact
         * text a reader compares it against, and null means it was never set.
         */
        private String is_mudu;
        /**
         * room_num and play_url are separate fields and nothing here requires either one. Both may
         * be null, so a reader choosing a stream source must check each one.
         */
        private String room_num;
        private String play_url;
        /**
         * target_id is independent of id. The bean never derives one from the other, so both must
         * be set for a detail that is to open a chat.
         */
        private String target_id;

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

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getIs_mudu() {
            return is_mudu;
        }

        public void setIs_mudu(String is_mudu) {
            this.is_mudu = is_mudu;
        }

        public String getRoom_num() {
            return room_num;
        }

        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }
    }
}
