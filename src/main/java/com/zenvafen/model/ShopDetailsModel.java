/*
 * Wraps one BookInfo record of seven String fields behind a getter and setter. bookInfo starts as
 * a fresh empty instance, so getBookInfo().getBook_name() returns an empty string on a new object.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailsModel implements Serializable {
    private BookInfo bookInfo = new BookInfo();

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    /**
     * A null passed here makes chained getBookInfo() calls throw NullPointerException.
     */
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }


    /**
     * This BookInfo is a distinct nested type from ShopPayModel.BookInfo even though the fields
     * match, so one cannot be assigned to the other; data moves between them only by copying each
     * field.
     */
    public static class BookInfo implements Serializable {
        private String book_brief = "";
        private String book_id = "";
        /**
         * book_money is kept as text; price arithmetic needs parsing first.
         */
        private String book_money = "";
        private String book_name = "";
        private String book_pic = "";
        private String book_type = "";
        private String detail_url = "";

        public String getBook_brief() {
            return book_brief;
        }

        public void setBook_brief(String book_brief) {
            this.book_brief = book_brief;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_money() {
            return book_money;
        }

        public void setBook_money(String book_money) {
            this.book_money = book_money;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_pic() {
            return book_pic;
        }

        public void setBook_pic(String book_pic) {
            this.book_pic = book_pic;
        }

        public String getBook_type() {
            return book_type;
        }

        public void setBook_type(String book_type) {
            this.book_type = book_type;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
    }
}
