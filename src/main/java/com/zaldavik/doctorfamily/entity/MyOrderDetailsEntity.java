/*
 * Holds one order's full detail in a nested bean. It covers order number, status and time; price
 * and payment method; goods name, description and image; and the recipient's name, phone and
 * address with the courier name and tracking number. The outer class has no state. All values
 * except type are strings set and read through plain accessors.
 */
package com.zaldavik.doctorfamily.entity;

/**
 * Detail of one order (orderdetail endpoint).
 */
public class MyOrderDetailsEntity {

    /**
     * Order, goods, payment and delivery data; type is a number.
     */
    public static class ResultBean {

        /**
         * order_no is text and is only stored, never generated or checked here.
         */
        private String order_no;
        /**
         * status is a free string rather than an enum, so what each status means is decided by
         * whoever reads it.
         */
        private String status;
        private String time;
        /**
         * price is a string, so it is not usable for arithmetic without parsing. A value such as
         * "12.50" stays the text "12.50".
         */
        private String price;
        /**
         * pay_method is free text with no fixed set of values in this class.
         */
        private String pay_method;
        private String goods_name;
        private String goods_desc;
        private String img;
        /**
         * Recipient name, phone and address are plain texts with no format check. Each is null
         * until set.
         */
        private String name;
        private String tel;
        private String address;
        /**
         * Courier name and tracking number may be null for orders not yet shipped, and nothing
         * here ties them together.
         */
        private String express_name;
        private String express_num;
        /**
         * type is the only int field. If it is never set it reads as 0, not null, so a reader
         * cannot tell "unset" apart from a real 0.
         */
        private int type;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
