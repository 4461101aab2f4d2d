/*
 * Lists each selectable person as one nested bean with an id, a name, an alias, a gender and a
 * head image. The outer class has no state, and all values are plain strings set and read through
 * accessors.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * People whose health records can be chosen for a question (Chun contactlist endpoint); the payload
 * is a list of beans.
 */
public class MyContactListEntity {

    /**
     * One person.
     */
    public static class ResultBean {

        /**
         * user_id is the bean's only id field. Name, alias, gender and headimg are display values
         * and may be null until set.
         */
        private String user_id;
        private String name;
        /**
         * alias is kept apart from name, and neither falls back to the other here, so a reader
         * picks which one to show.
         */
        private String alias;
        /**
         * gender is a free string, not an enum, so no set of allowed values is enforced.
         */
        private String gender;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
