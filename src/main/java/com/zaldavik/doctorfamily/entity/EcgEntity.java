/*
 * Groups the ECG records of one period under a result bean: date holds the period text and data
 * the records, each keeping its id, day, time and wave result as strings. The outer class holds no
 * state.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * ECG records of a period (testdata endpoint with the ECG type).
 */
public class EcgEntity {

    /**
     * The period text and its ECG records.
     */
    public static class ResultBean {

        private String date;
        /**
         * A null list and an empty list both mean there are no records to show; nothing here tells
         * the two apart, so callers handle both.
         */
        private List<DataBean> data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One ECG record.
         */
        public static class DataBean {

            /**
             * id is the only field that identifies a record; day, time and wave_result are
             * descriptive text with no parsing here.
             */
            private String id;
            private String day;
            private String time;
            private String wave_result;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getWave_result() {
                return wave_result;
            }

            public void setWave_result(String wave_result) {
                this.wave_result = wave_result;
            }
        }
    }
}
