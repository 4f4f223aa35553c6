package com.weltevel.model;

/**
 * One chat line of a live room: the sender's name, the message and its type ("1" a comment, "2" a
 * system line such as a gift or an entry).
 */
public class MessageGetModel {
    private String sendMessage = "";
    private String getMessage = "";
    private String type = "";

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getGetMessage() {
        return getMessage;
    }

    public void setGetMessage(String getMessage) {
        this.getMessage = getMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
