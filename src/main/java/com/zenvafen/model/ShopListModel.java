package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of BookListBean rows, each holding six String fields passed through plain
 * accessors. The list starts empty and every row field starts as an empty string.
 */
public class ShopListModel implements Serializable {
    /**
     * setBookList keeps the given list reference rather than copying it, so both sides see later
     * changes.
     */
    private List<BookListBean> bookList = new ArrayList<>();

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * Shares field names with the BookInfo types in ShopDetailsModel and ShopPayModel but has
     * sales_num and lacks book_type and detail_url; it is a separate class, so rows are not
     * interchangeable with those records.
     */
    public static class BookListBean implements Serializable {
        private String book_id = "";
        private String book_name = "";
        private String book_brief = "";
        private String book_money = "";
        private String sales_num = "";
        private String book_pic = "";

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_brief() {
            return book_brief;
        }

        public void setBook_brief(String book_brief) {
            this.book_brief = book_brief;
        }

        public String getBook_money() {
            return book_money;
        }

        public void setBook_money(String book_money) {
            this.book_money = book_money;
        }

        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public String getBook_pic() {
            return book_pic;
        }

        public void setBook_pic(String book_pic) {
            this.book_pic = book_pic;
        }

    }

}
