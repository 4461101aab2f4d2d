/*
 * Holds, in one nested bean, the user id, the tokens and the display data returned after signing
 * in. The outer class has no state, and each value is a plain string set once and read back
 * through its getter.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Login result (login, codelogin, register and resetpass endpoints).
 */
public class LoginEntity {

    /**
     * Session data of the signed-in user.
     */
    public static class ResultBean {

        /**
         * user_id is text, so it must be compared with equals, not ==.
         */
        private String user_id;
        /**
         * token and rong_token are two separate values kept side by side. Neither is checked,
         * masked or cleared by this class, so the bean keeps them as plain text for as long as it
         * is referenced.
         */
        private String token;
        private String rong_token;
        private String jpush_id;
        /**
         * name and headimg are display values and may be null until set, so readers need a
         * fallback for both.
         */
        private String name;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRong_token() {
            return rong_token;
        }

        public void setRong_token(String rong_token) {
            this.rong_token = rong_token;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public void setJpush_id(String jpush_id) {
            this.jpush_id = jpush_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
