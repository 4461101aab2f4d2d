/*
 * Holds one person's name, head image, sex and age in a nested bean. The outer class has no fields
 * or methods, so all reads and writes go through the bean's getters and setters.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Personal data shown on the health data page (myhealthdata endpoint).
 */
public class HealthDataEntity {

    /**
     * Name, head image, sex and age.
     */
    public static class ResultBean {

        private String name;
        private String headimg;
        private String sex;
        /**
         * Age is kept as text, so it is neither range-checked nor parsed here. A value such as
         * "34" stays the string "34", and it is null until setAge is called.
         */
        private String age;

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
    }
}
