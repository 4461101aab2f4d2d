/*
 * Nests the assessed doctor's profile and the assessment options in one result bean; the outer
 * class holds no state. A reader goes from ResultBean through getDoctor_info() to the doctor and
 * through getAssess_info() to the options, and either may be null when it was never set, so
 * callers check before descending. Every value is kept as a string, with no conversion or checks.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Doctor information and assessment choices (doctorassess endpoint).
 */
public class DoctorAssessEntity {

    /**
     * The doctor and the assessment options (groups of option texts).
     */
    public static class ResultBean {

        private Doctor_infoBean doctor_info;
        /**
         * Two levels of lists: the outer list holds the option groups and each inner list the
         * texts of one group, so getAssess_info().get(0).get(1) is the second text of the first
         * group.
         */
        private List<List<String>> assess_info;

        public Doctor_infoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(Doctor_infoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<List<String>> getAssess_info() {
            return assess_info;
        }

        public void setAssess_info(List<List<String>> assess_info) {
            this.assess_info = assess_info;
        }

        /**
         * The assessed doctor.
         */
        public static class Doctor_infoBean {

            /**
             * doctor_id is the only identifier of the doctor here; the other five fields are
             * descriptive strings.
             */
            private String doctor_id;
            private String doctor_name;
            private String doctor_headimg;
            private String doctor_title;
            private String doctor_clinic_name;
            private String doctor_good_at;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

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
        }
    }
}
