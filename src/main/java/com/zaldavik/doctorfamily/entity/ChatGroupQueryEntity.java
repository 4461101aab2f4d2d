package com.zaldavik.doctorfamily.entity;

/**
 * Members of a chat group (chatgroupquery endpoint); the payload is a list of beans.
 */
public class ChatGroupQueryEntity {

    /**
     * One member as RongIM user info: rong id, nickname and portrait address.
     */
    public static class ResultBean {

        private String id;
        private String nickname;
        private String portraitUri;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }
    }
}
