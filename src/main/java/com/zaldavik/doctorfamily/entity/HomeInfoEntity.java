package com.zaldavik.doctorfamily.entity;

/**
 * Name and head image of a family (homeinfo endpoint).
 */
public class HomeInfoEntity {

    /**
     * Family name and head image.
     */
    public static class ResultBean {

        private String name;
        private String headimg;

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
    }
}
