package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;

/**
 * Service packages (moreservice endpoint); the payload is a list of beans. The bean is passed as an
 * Intent extra, so it is Serializable.
 */
public class MoreServicesPackageEntity {

    /**
     * One package; wodou is its price in beans.
     */
    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String img;
        private String detail;
        private String wodou;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getWodou() {
            return wodou;
        }

        public void setWodou(String wodou) {
            this.wodou = wodou;
        }
    }
}
