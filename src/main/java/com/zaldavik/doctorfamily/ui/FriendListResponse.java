/*
 * Wraps the list of the user's contact doctors in a nested ResultBean, with each doctor as a
 * FriendBean. Both are plain getters and setters with no logic, so what they hold is whatever was
 * set into them.
 */
package com.zaldavik.doctorfamily.ui;

import java.util.List;

/**
 * Doctors in the user's contacts (contactdoclist endpoint).
 */
public class FriendListResponse {

    /**
     * The doctor entries.
     */
    public static class ResultBean {

        /**
         * getFriend returns null until setFriend is called, so code that loops over it has to
         * handle null.
         */
        private List<FriendBean> friend;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public void setFriend(List<FriendBean> friend) {
            this.friend = friend;
        }

        /**
         * One doctor: row id, the doctor's user id and rong id, name and head image.
         */
        public static class FriendBean {

            /**
             * Three different ids: the row id, the doctor's user id and the rong id used for chat;
             * none are checked or converted here, and all stay null until set.
             */
            private String id;
            private String user_id;
            private String user_rong_id;
            private String name;
            private String headimg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_rong_id() {
                return user_rong_id;
            }

            public void setUser_rong_id(String user_rong_id) {
                this.user_rong_id = user_rong_id;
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
        }
    }
}
