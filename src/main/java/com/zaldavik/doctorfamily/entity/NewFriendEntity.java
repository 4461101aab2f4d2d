package com.zaldavik.doctorfamily.entity;

/**
 * Friend requests (newfriend endpoint); the payload is a list of beans.
 */
public class NewFriendEntity {

    /**
     * One request: type 1 is a friend request, 2 a data request; is_agree is its state ("0"
     * pending, "1" agreed, "2" refused).
     */
    public static class ResultBean {

        private String rongId;
        private String name;
        private String headimg;
        private int type;
        private String is_agree;

        public String getRongId() {
            return rongId;
        }

        public void setRongId(String rongId) {
            this.rongId = rongId;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(String is_agree) {
            this.is_agree = is_agree;
        }
    }
}
