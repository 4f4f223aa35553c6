/*
 * Holds a list of message records, each made of four strings, through plain getters and setters.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSMessageListModel implements Serializable {
    /**
     * Starts as an empty ArrayList and is returned by reference, so callers can read or fill it in
     * place.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A String, not a boolean; the class sets no limits on its values, so compare it with
         * equals.
         */
        private String readed = "";
        private String content = "";
        /**
         * Kept as raw text; nothing parses or orders the records by it.
         */
        private String create_time = "";
        private String message_id = "";

        public String getReaded() {
            return readed;
        }

        public void setReaded(String readed) {
            this.readed = readed;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

    }

}
