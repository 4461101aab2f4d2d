/*
 * Holds the balance and the option list of the recharge screen. ResultBean keeps the list
 * reference it receives through setList, and each nested ListBean is one option.
 */
package com.zaldavik.doctorfamily.entity;

import java.util.List;

/**
 * Recharge options and the current balance (rechargelist endpoint).
 */
public class RechargeListEntity {

    /**
     * The balance in beans and the options.
     */
    public static class ResultBean {

        /**
         * The balance is text, not a number, so adding to it or comparing it needs parsing first;
         * a missing key leaves it null.
         */
        private String home_wodou;
        private List<ListBean> list;

        public String getHome_wodou() {
            return home_wodou;
        }

        public void setHome_wodou(String home_wodou) {
            this.home_wodou = home_wodou;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean; null
         * if the list was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One option: the number of beans and the money it costs.
         */
        public static class ListBean {

            /**
             * num and money are separate strings for each option; nothing here computes one from
             * the other or checks that money is a valid amount.
             */
            private String id;
            private String num;
            private String money;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
