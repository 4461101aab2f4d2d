/*
 * Holds one row of the test table. Every measurement, the date parts and the codes are strings
 * returned exactly as stored. No field is converted, range-checked or given a default, so a row
 * with some measurements missing simply has null in those fields, and any numeric work needs the
 * caller to parse each value first.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Test values in table form (testdata endpoint); the payload is a list of beans.
 */
public class TestFormEntity {

    /**
     * The values of one test. level and is_input are flags sent as strings.
     */
    public static class ResultBean {

        /**
         * day and time are separate text values; nothing here joins or parses them, so sorting
         * rows by moment needs the caller to combine them.
         */
        private String day;
        private String time;
        /**
         * systolic and diastolic are two independent fields of one reading; this bean checks
         * neither that both are present nor how they relate.
         */
        private String systolic;
        private String diastolic;
        /**
         * heart_rate through blooduric keep whatever number text the server sends, so to equals
         * "5.0" and "5" are different values even though they parse to the same number.
         */
        private String heart_rate;
        private String sugar;
        private String oxygen;
        private String temp;
        private String bmi;
        private String chol;
        private String blooduric;
        /**
         * status has no fixed set of values here; like level and is_input it must be compared as a
         * string, "1" rather than 1.
         */
        private String status;
        private String level;
        private String is_input;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSystolic() {
            return systolic;
        }

        public void setSystolic(String systolic) {
            this.systolic = systolic;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public void setDiastolic(String diastolic) {
            this.diastolic = diastolic;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getSugar() {
            return sugar;
        }

        public void setSugar(String sugar) {
            this.sugar = sugar;
        }

        public String getOxygen() {
            return oxygen;
        }

        public void setOxygen(String oxygen) {
            this.oxygen = oxygen;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getChol() {
            return chol;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public String getBlooduric() {
            return blooduric;
        }

        public void setBlooduric(String blooduric) {
            this.blooduric = blooduric;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_input() {
            return is_input;
        }

        public void setIs_input(String is_input) {
            this.is_input = is_input;
        }
    }
}
