package com.zaldavik.doctorfamily.entity;

/**
 * Service overview of the current user (allservice endpoint); only the payload bean is
 * deserialised.
 */
public class AllserviceEntity {

    /**
     * home_status is a numeric flag describing the family state.
     */
    public static class ResultBean {

        private int home_status;

        public int getHome_status() {
            return home_status;
        }

        public void setHome_status(int home_status) {
            this.home_status = home_status;
        }
    }
}
