/*
 * Holds a daily summary response: an int code plus a result made of one user profile and nine
 * metric groups, each group a pair of total and unhealth counts. Every nested type is a static
 * class with plain getters and setters and no logic, so values go in through the setters and come
 * out through the getters unchanged. The field names match the keys of the sample JSON in the
 * comments, and that match is what ties each field to its part of the payload; a renamed field no
 * longer matches its key. Nothing is checked or defaulted, so any group missing from the payload
 * reads back as null.
 */
package com.zaldavik.doctorfamily.entity;

public class ToDayDataEntity {

    /**
     * code : 0
     * result : {"user_info":{"id":"0","name":"","headimg":"","home_id":"0","tel":"","sex":"男","age":"43","today":"2017-08-18"},"xueya":{"total":1,"unhealth":0},"xinlv":{"total":0,"unhealth":0},"xuetang":{"total":1,"unhealth":0},"blooduric":{"total":1,"unhealth":0},"chol":{"total":1,"unhealth":0},"xueyang":{"total":1,"unhealth":0},"ecg":{"total":1,"unhealth":0},"bmi":{"total":1,"unhealth":0},"temperature":{"total":1,"unhealth":0}}
     */

    private int code;
    /**
     * Null until set; callers reaching into result must check it before using the nested getters,
     * since none of them substitutes a default.
     */
    private ResultBean result;

    /**
     * As a primitive int, code reads 0 when it was never set, so an unset code cannot be told
     * apart from the 0 shown in the sample.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the profile with the nine metric groups. Each group has its own class although all
     * nine share the same two fields, so code that handles them together cannot take one common
     * type and must call each getter separately.
     */
    public static class ResultBean {
        /**
         * user_info : {"id":"0","name":"","headimg":"","home_id":"0","tel":"","sex":"男","age":"43","today":"2017-08-18"}
         * xueya : {"total":1,"unhealth":0}
         * xinlv : {"total":0,"unhealth":0}
         * xuetang : {"total":1,"unhealth":0}
         * blooduric : {"total":1,"unhealth":0}
         * chol : {"total":1,"unhealth":0}
         * xueyang : {"total":1,"unhealth":0}
         * ecg : {"total":1,"unhealth":0}
         * bmi : {"total":1,"unhealth":0}
         * temperature : {"total":1,"unhealth":0}
         */

        private UserInfoBean user_info;
        /**
         * The nine metric fields follow the key order of the sample result, from xueya to
         * temperature, and each stays null when its key is absent.
         */
        private XueyaBean xueya;
        private XinlvBean xinlv;
        private XuetangBean xuetang;
        private BlooduricBean blooduric;
        private CholBean chol;
        private XueyangBean xueyang;
        private EcgBean ecg;
        private BmiBean bmi;
        private TemperatureBean temperature;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public XueyaBean getXueya() {
            return xueya;
        }

        public void setXueya(XueyaBean xueya) {
            this.xueya = xueya;
        }

        public XinlvBean getXinlv() {
            return xinlv;
        }

        public void setXinlv(XinlvBean xinlv) {
            this.xinlv = xinlv;
        }

        public XuetangBean getXuetang() {
            return xuetang;
        }

        public void setXuetang(XuetangBean xuetang) {
            this.xuetang = xuetang;
        }

        public BlooduricBean getBlooduric() {
            return blooduric;
        }

        public void setBlooduric(BlooduricBean blooduric) {
            this.blooduric = blooduric;
        }

        public CholBean getChol() {
            return chol;
        }

        public void setChol(CholBean chol) {
            this.chol = chol;
        }

        public XueyangBean getXueyang() {
            return xueyang;
        }

        public void setXueyang(XueyangBean xueyang) {
            this.xueyang = xueyang;
        }

        public EcgBean getEcg() {
            return ecg;
        }

        public void setEcg(EcgBean ecg) {
            this.ecg = ecg;
        }

        public BmiBean getBmi() {
            return bmi;
        }

        public void setBmi(BmiBean bmi) {
            this.bmi = bmi;
        }

        public TemperatureBean getTemperature() {
            return temperature;
        }

        public void setTemperature(TemperatureBean temperature) {
            this.temperature = temperature;
        }

        /**
         * All profile fields are Strings, including the numeric-looking id, home_id and age, so
         * callers parse them when they need numbers; the sample shows id and home_id as "0" and
         * several values as empty strings rather than absent.
         */
        public static class UserInfoBean {
            /**
             * id : 0
             * name :
             * headimg :
             * home_id : 0
             * tel :
             * sex : 男
             * age : 43
             * today : 2017-08-18
             */

            private String id;
            private String name;
            private String headimg;
            private String home_id;
            private String tel;
            /**
             * Free text; the sample carries the character 男, so a comparison must use exactly the
             * string the payload sends.
             */
            private String sex;
            /**
             * Kept as text such as "43"; Integer.parseInt turns that into 43 but throws
             * NumberFormatException for null, empty or non-numeric values.
             */
            private String age;
            /**
             * A date-like string stored as given, with no parsing or format check.
             */
            private String today;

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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getHome_id() {
                return home_id;
            }

            public void setHome_id(String home_id) {
                this.home_id = home_id;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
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

            public String getToday() {
                return today;
            }

            public void setToday(String today) {
                this.today = today;
            }
        }

        /**
         * total and unhealth are Strings even though the sample shows bare numbers, so any
         * arithmetic needs parsing first: "1" and "0" parse to 1 and 0.
         */
        public static class XueyaBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            /**
             * Nothing here keeps unhealth at or below total, so a caller comparing the two must
             * not assume that order.
             */
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Same shape as the other groups; its sample is the only one with total 0, so a zero total
         * is a normal value callers must handle, for instance before dividing unhealth by total.
         */
        public static class XinlvBean {
            /**
             * total : 0
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Identical in shape to XueyaBean, but a change to one group's fields does not carry over
         * to the others, so all nine must be edited together to stay alike.
         */
        public static class XuetangBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Bound to the payload through the blooduric field name in ResultBean; the class name
         * itself plays no part in the mapping.
         */
        public static class BlooduricBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        public static class CholBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * A separate group from XueyaBean despite the similar name; getXueya and getXueyang return
         * different objects.
         */
        public static class XueyangBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Holds only the two count strings, like every other group.
         */
        public static class EcgBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Counts only; this group stores no measured values, just total and unhealth as text.
         */
        public static class BmiBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Last of the nine groups; like the others, it returns null for both counts when the
         * payload omits them.
         */
        public static class TemperatureBean {
            /**
             * total : 1
             * unhealth : 0
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }
    }
}
