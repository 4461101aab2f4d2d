/*
 * Holds the reply to a group creation as three strings in a nested bean; the outer class has no
 * fields of its own and only scopes ResultBean. Each setter stores its argument as given and each
 * getter returns it, so a value never set stays null.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Result of creating a chat group (chatgroupcreate endpoint).
 */
public class ChatGroupCreateEntity {

    /**
     * The new group's rong id, name and head image.
     */
    public static class ResultBean {

        private String group_rong_id;
        private String group_name;
        private String group_headimg;

        public String getGroup_rong_id() {
            return group_rong_id;
        }

        public void setGroup_rong_id(String group_rong_id) {
            this.group_rong_id = group_rong_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_headimg() {
            return group_headimg;
        }

        public void setGroup_headimg(String group_headimg) {
            this.group_headimg = group_headimg;
        }
    }
}
