package com.zaldavik.doctorfamily.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * Friends of the current user (myfriend endpoint); the payload is a list of beans.
 */
public class MyFriendEntity {

    /**
     * One friend. The list feeds the letter index bar, so the bean is an index bean whose target is
     * the name.
     */
    public static class ResultBean extends BaseIndexPinyinBean {

        private String friend_id;
        private String rongId;
        private String name;
        private String headimg;
        private String type;

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String getTarget() {
            return name == null ? "" : name;
        }
    }
}
