package com.zaldavik.doctorfamily.entity;

/**
 * Account of the current user's family (myaccount endpoint).
 */
public class MyAccountEntity {

    /**
     * The family's bean balance.
     */
    public static class ResultBean {

        private String home_wodou;

        public String getHome_wodou() {
            return home_wodou;
        }

        public void setHome_wodou(String home_wodou) {
            this.home_wodou = home_wodou;
        }
    }
}
