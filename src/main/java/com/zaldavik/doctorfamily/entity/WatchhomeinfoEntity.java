package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Families the user follows (watchhomeinfo endpoint); the payload is a list of beans. The bean is
 * passed as an Intent extra, so it is Serializable.
 */
public class WatchhomeinfoEntity {

    /**
     * One family with its members.
     */
    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String home_id;
        private String home_name;
        private List<HomeMemberBean> home_member;

        public String getHome_id() {
            return home_id;
        }

        public void setHome_id(String home_id) {
            this.home_id = home_id;
        }

        public String getHome_name() {
            return home_name;
        }

        public void setHome_name(String home_name) {
            this.home_name = home_name;
        }

        public List<HomeMemberBean> getHome_member() {
            return home_member;
        }

        public void setHome_member(List<HomeMemberBean> home_member) {
            this.home_member = home_member;
        }

        /**
         * A family member; name, head image, rong id and friend id come from BaseDetailEntity.
         */
        public static class HomeMemberBean extends BaseDetailEntity {
        }
    }
}
