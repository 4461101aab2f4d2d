package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Clinic departments (clinic endpoint); the payload is a list of beans.
 */
public class ClinicEntity {

    /**
     * A general department with its sub-departments.
     */
    public static class ResultBean {

        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * A sub-department.
         */
        public static class ChildBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
