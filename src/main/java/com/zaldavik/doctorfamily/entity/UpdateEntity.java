/*
 * Holds the latest release as three strings returned as stored, with no check that app_path is a
 * usable address.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Latest app version (update endpoint).
 */
public class UpdateEntity {

    /**
     * Version number, download address and description.
     */
    public static class ResultBean {

        /**
         * version_num is text, so comparing it as a string with the installed version is wrong:
         * "10" sorts before "9". It has to be parsed first.
         */
        private String version_num;
        private String app_path;
        private String update_des;

        public String getVersion_num() {
            return version_num;
        }

        public void setVersion_num(String version_num) {
            this.version_num = version_num;
        }

        public String getApp_path() {
            return app_path;
        }

        public void setApp_path(String app_path) {
            this.app_path = app_path;
        }

        public String getUpdate_des() {
            return update_des;
        }

        public void setUpdate_des(String update_des) {
            this.update_des = update_des;
        }
    }
}
