/*
 * Carries a message type code and a downloading flag. The two constants are the type codes defined
 * here, and DownLoading stays false unless the two-argument constructor or its setter changes it.
 */
package com.renrolin.util;

public class EventMessage {
    public static final int CheckApp = 0x12;//检测版本
    public static final int Exitapp  = 0x11;
    int MessageType;
    boolean DownLoading = false;
    public EventMessage(int type){
        MessageType = type;
    }
    public EventMessage(int type, boolean d){
        MessageType = type;
        DownLoading = d;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        this.MessageType = messageType;
    }

    public boolean isDownLoading() {
        return DownLoading;
    }

    public void setDownLoading(boolean downLoading) {
        DownLoading = downLoading;
    }
}
