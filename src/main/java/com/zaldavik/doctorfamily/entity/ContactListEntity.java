package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Contacts of the current user (contactlist endpoint): friends and family members. The nested beans
 * are also built locally for the contact pickers.
 */
public class ContactListEntity {

    /**
     * Friends and family members of the current user.
     */
    public static class ResultBean {

        private List<FriendBean> friend;
        private List<MyhomeBean> myhome;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public void setFriend(List<FriendBean> friend) {
            this.friend = friend;
        }

        public List<MyhomeBean> getMyhome() {
            return myhome;
        }

        public void setMyhome(List<MyhomeBean> myhome) {
            this.myhome = myhome;
        }

        /**
         * A friend entry. getFirstChar() is the upper-case pinyin initial of the name, or '#' when
         * it is not a letter; the pickers group and sort by it.
         */
        public static class FriendBean {

            private String id;
            private String name;
            private String headimg;
            private String rong_id;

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

            public String getRong_id() {
                return rong_id;
            }

            public void setRong_id(String rong_id) {
                this.rong_id = rong_id;
            }

            public char getFirstChar() {
                return BaseDetailEntity.firstCharOf(name);
            }
        }

        /**
         * A family member entry. type_tag tells the member kind; health_lv is the health level
         * shown as an icon.
         */
        public static class MyhomeBean {

            private String id;
            private String name;
            private String headimg;
            private String rong_id;
            private String type_tag;
            private String health_lv;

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

            public String getRong_id() {
                return rong_id;
            }

            public void setRong_id(String rong_id) {
                this.rong_id = rong_id;
            }

            public String getType_tag() {
                return type_tag;
            }

            public void setType_tag(String type_tag) {
                this.type_tag = type_tag;
            }

            public String getHealth_lv() {
                return health_lv;
            }

            public void setHealth_lv(String health_lv) {
                this.health_lv = health_lv;
            }
        }
    }
}
