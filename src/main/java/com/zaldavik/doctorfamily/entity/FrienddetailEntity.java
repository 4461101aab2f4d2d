/*
 * Describes a friend or a family as one ResultBean, with numeric flags held as int, the rest as
 * strings, and a list of family members. ResultBean is a static nested class, so it holds no
 * reference to the outer class and can be serialized on its own although FrienddetailEntity is not
 * Serializable. The int fields read 0 until set, while the string and list fields read null.
 */
package com.zaldavik.doctorfamily.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a friend or family (frienddetail endpoint). The bean is passed between screens as an
 * Intent extra, so it is Serializable.
 */
public class FrienddetailEntity {

    /**
     * Friend or family detail. type, account_type and the *_sock flags are numbers; home_member
     * lists the family members.
     */
    public static class ResultBean implements Serializable {

        /**
         * A fixed serialVersionUID keeps the class version the same across field changes; without
         * it Java derives one from the class shape, and a bean written by one build could fail to
         * read in another.
         */
        private static final long serialVersionUID = 1L;

        /**
         * type, account_type and the three *_sock fields are primitives, so a value never set
         * cannot be told apart from 0.
         */
        private int type;
        private int account_type;
        private String friend_id;
        private String rongId;
        private String name;
        /**
         * remark_name sits beside name; the bean keeps both and leaves the choice of which one to
         * show to the caller.
         */
        private String remark_name;
        private String headimg;
        private String sex;
        private String age;
        private String home_id;
        private String home_name;
        private int data_sock;
        private int record_sock;
        private int sock_to_friend;
        /**
         * Serializing ResultBean also writes this list and each HomeMemberBean in it, so the list
         * implementation and its elements must be serializable too, or writing the bean fails with
         * NotSerializableException.
         */
        private List<HomeMemberBean> home_member;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAccount_type() {
            return account_type;
        }

        public void setAccount_type(int account_type) {
            this.account_type = account_type;
        }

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

        public int getData_sock() {
            return data_sock;
        }

        public void setData_sock(int data_sock) {
            this.data_sock = data_sock;
        }

        public int getRecord_sock() {
            return record_sock;
        }

        public void setRecord_sock(int record_sock) {
            this.record_sock = record_sock;
        }

        public int getSock_to_friend() {
            return sock_to_friend;
        }

        public void setSock_to_friend(int sock_to_friend) {
            this.sock_to_friend = sock_to_friend;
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
