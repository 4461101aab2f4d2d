package com.zaldavik.doctorfamily.entity;

/**
 * The customer service contact (myservice endpoint).
 */
public class MyServiceEntity {

    /**
     * Name, head image and rong id of the service account.
     */
    public static class ResultBean {

        private String name;
        private String headimg;
        private String rongId;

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

        public String getRongId() {
            return rongId;
        }

        public void setRongId(String rongId) {
            this.rongId = rongId;
        }
    }
}
