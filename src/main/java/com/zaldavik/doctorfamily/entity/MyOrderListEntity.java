/*
 * Wraps one page of orders in a nested bean whose only field is a list of order beans. Each order
 * carries its id, status, time, price, goods name, description and image as strings. The outer
 * class has no state. Readers take the list from the bean and then walk its items.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Orders of the current user (orderlist endpoint).
 */
public class MyOrderListEntity {

    /**
     * One page of orders.
     */
    public static class ResultBean {

        /**
         * The setter stores the given list reference without copying it. Edits made through
         * getData change the bean. The list is null until set, so readers must check for null as
         * well as for empty.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One order.
         */
        public static class DataBean {

            /**
             * The order is identified by order_id here, while the detail bean has order_no. These
             * are separate fields in separate classes, and nothing in this code maps one to the
             * other.
             */
            private String order_id;
            private String status;
            private String time;
            /**
             * price is a string, so totals or comparisons need parsing first. For example, "9.90"
             * is text, not a number.
             */
            private String price;
            private String goods_name;
            private String goods_desc;
            /**
             * img may be null for an order without a picture, and the bean does not supply a
             * default.
             */
            private String img;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
