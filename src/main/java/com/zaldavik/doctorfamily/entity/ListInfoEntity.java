/*
 * Groups two lists for one screen in a nested bean. Slider entries carry only an id and an image,
 * while list entries add a title, publish time, pin marker and room number. The outer class holds
 * nothing. Readers take each list from the bean and then walk its items, and each item is a
 * separate static nested class with no link back to its parent.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Course list with its slider (listinfo endpoint).
 */
public class ListInfoEntity {

    /**
     * Slider items and list items.
     */
    public static class ResultBean {

        /**
         * Both setters store the given list reference itself, without copying it. Changes made
         * through a list returned by a getter therefore change the bean. Each list stays null
         * until it is set, and an empty list is kept as empty.
         */
        private List<SliderInfoBean> slider_info;
        private List<ListInfoBean> list_info;

        public List<SliderInfoBean> getSlider_info() {
            return slider_info;
        }

        public void setSlider_info(List<SliderInfoBean> slider_info) {
            this.slider_info = slider_info;
        }

        public List<ListInfoBean> getList_info() {
            return list_info;
        }

        public void setList_info(List<ListInfoBean> list_info) {
            this.list_info = list_info;
        }

        /**
         * A slider item.
         */
        public static class SliderInfoBean {

            /**
             * Ids are strings here, so two ids must be compared with equals; == compares
             * references, not text.
             */
            private String id;
            private String img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * A course or article item. is_top marks a pinned item; room_num is the live room.
         */
        public static class ListInfoBean {

            private String id;
            private String title;
            private String img;
            /**
             * publish_time is kept as given, without parsing, so any ordering or formatting by
             * time is left to the reader.
             */
            private String publish_time;
            /**
             * is_top is a string, not a boolean. Whether an item counts as pinned depends on the
             * exact text a reader compares it against, and null means it was never set.
             */
            private String is_top;
            /**
             * room_num is also text and may be null for items that are not tied to a room.
             */
            private String room_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public String getRoom_num() {
                return room_num;
            }

            public void setRoom_num(String room_num) {
                this.room_num = room_num;
            }
        }
    }
}
