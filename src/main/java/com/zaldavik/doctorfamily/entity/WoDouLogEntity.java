/*
 * Holds a running total and its log entries. ResultBean keeps the list reference it receives, and
 * each LogBean is one entry; both num fields are raw strings.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Bean or flower log with the current total (wodoulog and homeflower endpoints).
 */
public class WoDouLogEntity {

    /**
     * The total and the log entries.
     */
    public static class ResultBean {

        /**
         * The total is stored as sent, not computed from the log, so it can differ from the sum of
         * the entries.
         */
        private String num;
        private List<LogBean> log;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Returns the stored list itself; null if it was never set.
         */
        public List<LogBean> getLog() {
            return log;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        /**
         * One log entry.
         */
        public static class LogBean {

            /**
             * type is a text code whose values are not listed here; num and time are raw strings,
             * with no sign or date parsing applied.
             */
            private String type;
            private String num;
            private String time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
