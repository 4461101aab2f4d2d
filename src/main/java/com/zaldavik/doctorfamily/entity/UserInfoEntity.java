/*
 * Holds the current user's profile as fourteen string fields, each returned exactly as stored.
 * Nothing is converted, validated or defaulted, so a field the server omits reads as null, and
 * every number, including the height, weight and birth date parts, has to be parsed by the caller
 * before any arithmetic.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Profile of the current user (userinfo endpoint).
 */
public class UserInfoEntity {

    /**
     * Profile fields as strings.
     */
    public static class ResultBean {

        private String name;
        private String headimg;
        /**
         * sex is kept as text; nothing here maps it to a fixed set of values, so a caller
         * comparing it must use equals on the string.
         */
        private String sex;
        private String tel;
        /**
         * The birth date comes as three separate strings; nothing here builds a date from them, so
         * a caller computing an age must parse all three and handle any one being null or empty.
         */
        private String birth_year;
        private String birth_month;
        private String birth_day;
        /**
         * height, weight and waist carry no unit in this bean; a value such as "170" stays text
         * until the caller parses it.
         */
        private String height;
        private String weight;
        private String waist;
        /**
         * The place is split into province, city and area names plus a free address line; the
         * class does not join them, and each may be null on its own.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;

        /**
         * Getters return the stored value without trimming, so leading or trailing spaces from the
         * server stay in place.
         */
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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getBirth_year() {
            return birth_year;
        }

        public void setBirth_year(String birth_year) {
            this.birth_year = birth_year;
        }

        public String getBirth_month() {
            return birth_month;
        }

        public void setBirth_month(String birth_month) {
            this.birth_month = birth_month;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public void setBirth_day(String birth_day) {
            this.birth_day = birth_day;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWaist() {
            return waist;
        }

        public void setWaist(String waist) {
            this.waist = waist;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
