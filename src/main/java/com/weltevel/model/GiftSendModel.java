package com.weltevel.model;

/**
 * One gift as shown by GiftFrameLayout: who sent it, its caption, the gift type ("1"-"5") and the
 * combo count the animation counts up to.
 */
public class GiftSendModel {
    private int giftCount;
    private String nickname = "";
    private String sig = "";
    private String type = "";

    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
