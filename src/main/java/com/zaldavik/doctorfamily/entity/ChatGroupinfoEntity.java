package com.zaldavik.doctorfamily.entity;

/**
 * Information about one chat group (chatgroupinfo endpoint).
 */
public class ChatGroupinfoEntity {

    /**
     * The group name and the rong id of its creator.
     */
    public static class ResultBean {

        private String name;
        private String creatorId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }
    }
}
