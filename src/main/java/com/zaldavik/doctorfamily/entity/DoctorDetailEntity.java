/*
 * Carries one doctor's profile as a flat bean under an outer class that holds no state. Every
 * value, including the rate, the reply count and the score, is stored as a string, so callers
 * parse them before any arithmetic, and all fields read null until set.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Profile of one consultation doctor (doctordetail endpoint).
 */
public class DoctorDetailEntity {

    /**
     * Doctor profile with statistics and tags.
     */
    public static class ResultBean {

        /**
         * Unlike the doctor bean in DoctorAssessEntity, this one has no doctor_id, so the profile
         * itself does not say which doctor it belongs to.
         */
        private String doctor_name;
        private String doctor_headimg;
        private String doctor_title;
        private String doctor_clinic_name;
        private String doctor_good_at;
        /**
         * good_rate, reply_num and solution_score are kept exactly as received; no parsing or
         * range check happens here, so their format is whatever the setter was given.
         */
        private String good_rate;
        private String reply_num;
        private String solution_score;
        /**
         * Each entry of tags is one tag string; the list is stored and returned by reference, not
         * copied.
         */
        private List<String> tags;

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_headimg() {
            return doctor_headimg;
        }

        public void setDoctor_headimg(String doctor_headimg) {
            this.doctor_headimg = doctor_headimg;
        }

        public String getDoctor_title() {
            return doctor_title;
        }

        public void setDoctor_title(String doctor_title) {
            this.doctor_title = doctor_title;
        }

        public String getDoctor_clinic_name() {
            return doctor_clinic_name;
        }

        public void setDoctor_clinic_name(String doctor_clinic_name) {
            this.doctor_clinic_name = doctor_clinic_name;
        }

        public String getDoctor_good_at() {
            return doctor_good_at;
        }

        public void setDoctor_good_at(String doctor_good_at) {
            this.doctor_good_at = doctor_good_at;
        }

        public String getGood_rate() {
            return good_rate;
        }

        public void setGood_rate(String good_rate) {
            this.good_rate = good_rate;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }

        public String getSolution_score() {
            return solution_score;
        }

        public void setSolution_score(String solution_score) {
            this.solution_score = solution_score;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
