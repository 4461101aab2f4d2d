package com.zaldavik.doctorfamily.entity;

/**
 * Detail of one uploaded medical record (illnessimgdetail endpoint).
 */
public class DetailsmedicalrecordEntity {

    /**
     * Upload time and the image addresses (one string, as sent by the server).
     */
    public static class ResultBean {

        private String addtime;
        private String img;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
