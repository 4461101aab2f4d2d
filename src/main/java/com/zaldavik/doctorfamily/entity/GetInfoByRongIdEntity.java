package com.zaldavik.doctorfamily.entity;

/**
 * User information looked up by rong id (getinfobyrongid endpoint).
 */
public class GetInfoByRongIdEntity {

    /**
     * Name, remark name, head image and rong id of the user.
     */
    public static class ResultBean {

        private String rong_id;
        private String name;
        private String remark_name;
        private String headimg;

        public String getRong_id() {
            return rong_id;
        }

        public void setRong_id(String rong_id) {
            this.rong_id = rong_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
