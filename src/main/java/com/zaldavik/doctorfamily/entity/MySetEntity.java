/*
 * Holds the current user's notification switches in one serializable nested bean: general and
 * system notices, two friend push options, ring and vibrate. The outer class has no state. Each
 * value is a string with a plain getter and setter.
 */
package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;

/**
 * Notification settings of the current user (myset endpoint). The bean is passed to the settings
 * screen as an Intent extra, so it is Serializable.
 */
public class MySetEntity {

    /**
     * Each setting is a switch sent as a string.
     */
    public static class ResultBean implements Serializable {

        /**
         * The fixed serialVersionUID keeps serialized beans readable after compatible field
         * changes. Every field is a String, which is itself Serializable. Adding a field whose
         * type is not serializable, without marking it transient, would make serialization fail
         * with NotSerializableException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The switches are strings, not booleans, so "on" or "off" depends on the exact text a
         * reader compares against. A switch is null until its setter is called.
         */
        private String notice;
        private String system_notice;
        /**
         * The two friend push options are separate fields, and nothing here makes one depend on
         * the other.
         */
        private String friend_all_push;
        private String friend_abnormal_push;
        /**
         * Ring and vibrate are independent switches, so both may be on or both off at the same
         * time.
         */
        private String ring_status;
        private String vibrate_status;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getSystem_notice() {
            return system_notice;
        }

        public void setSystem_notice(String system_notice) {
            this.system_notice = system_notice;
        }

        public String getFriend_all_push() {
            return friend_all_push;
        }

        public void setFriend_all_push(String friend_all_push) {
            this.friend_all_push = friend_all_push;
        }

        public String getFriend_abnormal_push() {
            return friend_abnormal_push;
        }

        public void setFriend_abnormal_push(String friend_abnormal_push) {
            this.friend_abnormal_push = friend_abnormal_push;
        }

        public String getRing_status() {
            return ring_status;
        }

        public void setRing_status(String ring_status) {
            this.ring_status = ring_status;
        }

        public String getVibrate_status() {
            return vibrate_status;
        }

        public void setVibrate_status(String vibrate_status) {
            this.vibrate_status = vibrate_status;
        }
    }
}
