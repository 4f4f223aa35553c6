/*
 * Holds an order-details result: a return code and message plus a nested InfoBean with the order's
 * fields, all reached through getter/setter pairs. No field has an initializer, so every getter
 * returns null until set. getInfo returns null when no InfoBean was stored, and callers must check
 * for that before reading its fields. Neither class implements Serializable.
 */
package com.zenvafen.model;

public class OrderDetailsModel {

    /**
     * Stores a reference to the nested bean; getInfo returns that same object rather than a copy.
     */
    private InfoBean info;
    private String returnmsg;
    private String returncode;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be built on its own as new OrderDetailsModel.InfoBean() and
     * attached with setInfo.
     */
    public static class InfoBean {

        private String book_brief;
        private String book_name;
        private String yd_no;
        private String order_name;
        /**
         * paymoney is text, not a number; any sum or comparison needs the caller to parse it and
         * to handle null.
         */
        private String paymoney;
        private String send_out;
        private String order_address;
        private String kdgs;
        private String book_pic;

        /**
         * order_phone is declared apart from the other fields but behaves the same way: it is null
         * until setOrder_phone runs.
         */
        private String order_phone;

        public String getOrder_phone() {
            return order_phone;
        }

        public void setOrder_phone(String order_phone) {
            this.order_phone = order_phone;
        }

        public String getBook_pic() {
            return book_pic;
        }

        public void setBook_pic(String book_pic) {
            this.book_pic = book_pic;
        }

        public String getKdgs() {
            return kdgs;
        }

        public void setKdgs(String kdgs) {
            this.kdgs = kdgs;
        }

        public String getOrder_address() {
            return order_address;
        }

        public void setOrder_address(String order_address) {
            this.order_address = order_address;
        }

        public String getSend_out() {
            return send_out;
        }

        public void setSend_out(String send_out) {
            this.send_out = send_out;
        }

        public String getBook_brief() {
            return book_brief;
        }

        public void setBook_brief(String book_brief) {
            this.book_brief = book_brief;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getYd_no() {
            return yd_no;
        }

        public void setYd_no(String yd_no) {
            this.yd_no = yd_no;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }
    }

}
