/*
 * Holds one ECG record's detail: seven lists of lead samples plus the heart rate and the gain, all
 * as strings in one result bean. A caller that draws or measures the trace parses each sample
 * itself, since no conversion, scaling or length check happens here. The outer class has no state.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Detail of one ECG record (ecgdetail endpoint).
 */
public class EcgInfoEntity {

    /**
     * Sample values of every lead (as strings), the heart rate and the gain.
     */
    public static class ResultBean {

        /**
         * Each lead has its own list, and nothing here requires the seven lists to be non-null or
         * of the same length, so a caller that indexes them together checks each size first.
         */
        private List<String> heart_i;
        private List<String> heart_ii;
        private List<String> heart_iii;
        private List<String> heart_avr;
        private List<String> heart_avl;
        private List<String> heart_avf;
        private List<String> heart_v;
        private String heart_rate;
        /**
         * zengyi and heart_rate are plain strings; the bean never applies the gain to the samples,
         * so any scaling is up to the caller.
         */
        private String zengyi;

        public List<String> getHeart_i() {
            return heart_i;
        }

        public void setHeart_i(List<String> heart_i) {
            this.heart_i = heart_i;
        }

        public List<String> getHeart_ii() {
            return heart_ii;
        }

        public void setHeart_ii(List<String> heart_ii) {
            this.heart_ii = heart_ii;
        }

        public List<String> getHeart_iii() {
            return heart_iii;
        }

        public void setHeart_iii(List<String> heart_iii) {
            this.heart_iii = heart_iii;
        }

        public List<String> getHeart_avr() {
            return heart_avr;
        }

        public void setHeart_avr(List<String> heart_avr) {
            this.heart_avr = heart_avr;
        }

        public List<String> getHeart_avl() {
            return heart_avl;
        }

        public void setHeart_avl(List<String> heart_avl) {
            this.heart_avl = heart_avl;
        }

        public List<String> getHeart_avf() {
            return heart_avf;
        }

        public void setHeart_avf(List<String> heart_avf) {
            this.heart_avf = heart_avf;
        }

        public List<String> getHeart_v() {
            return heart_v;
        }

        public void setHeart_v(List<String> heart_v) {
            this.heart_v = heart_v;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getZengyi() {
            return zengyi;
        }

        public void setZengyi(String zengyi) {
            this.zengyi = zengyi;
        }
    }
}
