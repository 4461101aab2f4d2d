package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;

/**
 * QR card of the current user (Friend userqrcode endpoint). The bean is passed as an Intent extra,
 * so it is Serializable.
 */
public class UserqrcodeEntity {

    /**
     * Name, head image, sex, age and the QR code content.
     */
    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private String headimg;
        private String sex;
        private String age;
        private String qr_code;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }
    }
}
