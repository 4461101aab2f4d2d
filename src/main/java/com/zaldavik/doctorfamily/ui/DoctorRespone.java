/*
 * Holds a doctor's profile as read from the server, as plain getters and setters with no logic, in
 * the nested ResultBean.
 */
package com.zaldavik.doctorfamily.ui;

/**
 * Profile of a contact doctor (Social doctorinfo endpoint).
 */
public class DoctorRespone {

    /**
     * Doctor profile. is_open_data is 1 when the user lets the doctor see the data.
     */
    public static class ResultBean {

        /**
         * Text fields stay null until set, and the getters return them as they are, with no
         * default.
         */
        private String name;
        private String headimg;
        private String hospital;
        private String department;
        private String resume;
        /**
         * Stays 0 until set; the code here doesn't check its value, so any number besides 1 passes
         * through unchanged.
         */
        private int is_open_data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public int getIs_open_data() {
            return is_open_data;
        }

        public void setIs_open_data(int is_open_data) {
            this.is_open_data = is_open_data;
        }
    }
}
