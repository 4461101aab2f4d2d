package com.zaldavik.doctorfamily.ui;

/**
 * Doctor friend requests (new_friend endpoint); the payload is a list of beans.
 */
public class NewFriendResponse {

    /**
     * One request; status is "0", "1" or "2" as a string.
     */
    public static class ResultBean {

        private String doctor_id;
        private String name;
        private String headimg;
        private String status;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
