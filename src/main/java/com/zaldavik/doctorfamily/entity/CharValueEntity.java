package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Chart data of one test type (testdata endpoint).
 */
public class CharValueEntity {

    /**
     * One chart: the date text, the x-axis labels and the series.
     */
    public static class ResultBean {

        private String date;
        private List<String> xAxis;
        private List<DataBean> data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getXAxis() {
            return xAxis;
        }

        public void setXAxis(List<String> xAxis) {
            this.xAxis = xAxis;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One series: its name and one value per x-axis label.
         */
        public static class DataBean {

            private String name;
            private List<String> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }
        }
    }
}
