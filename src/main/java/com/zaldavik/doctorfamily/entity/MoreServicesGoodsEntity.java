package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;

/**
 * Goods of the service shop (moreservice endpoint); the payload is a list of beans. The bean is
 * passed as an Intent extra, so it is Serializable.
 */
public class MoreServicesGoodsEntity {

    /**
     * One goods item; wodou is its price in beans.
     */
    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String img;
        private String intro;
        private String attribute;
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getWodou() {
            return wodou;
        }

        public void setWodou(String wodou) {
            this.wodou = wodou;
        }
    }
}
