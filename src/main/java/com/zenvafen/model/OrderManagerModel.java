/*
 * Wraps a list of OrderListBean rows, each a flat record of eight String fields read and written
 * through plain accessors. The list starts empty and every row field starts as an empty string, so
 * a fresh object yields no nulls.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderManagerModel implements Serializable {
    /**
     * setOrderList keeps the passed reference, so the caller and this object share the same list
     * afterwards.
     */
    private List<OrderListBean> orderList = new ArrayList<>();

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean implements Serializable {
        private String bus_id = "";
        private String bus_type = "";
        private String out_trade_no = "";
        /**
         * status, order_type and paytype are free Strings; no values are checked or enumerated
         * here.
         */
        private String status = "";
        private String order_type = "";
        /**
         * total_fee is stored as text; any sum or comparison needs parsing first, and comparing
         * the raw strings gives text order, so "100" would come before "20".
         */
        private String total_fee = "";
        private String time_end = "";
        private String paytype = "";

        public String getBus_id() {
            return bus_id;
        }

        public void setBus_id(String bus_id) {
            this.bus_id = bus_id;
        }

        public String getBus_type() {
            return bus_type;
        }

        public void setBus_type(String bus_type) {
            this.bus_type = bus_type;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

    }

}
