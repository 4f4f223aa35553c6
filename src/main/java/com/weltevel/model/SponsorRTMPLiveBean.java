/*
 * Plain holder of eleven String fields with one getter and one setter each and no other logic; it
 * implements no interface, so Java's built-in serialization does not accept it as is.
 */
package com.weltevel.model;

public class SponsorRTMPLiveBean{

    /**
     * No initializers here, unlike the String fields of the other models in this package: every
     * field is null until its setter runs, so callers must null-check getter results before use.
     */
    private String returncode;
    private String returnmsg;
    private String live_id;
    private String play_type;
    private String rtmpurl;
    private String groupid;
    private String memno;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String shareImg;

    /**
     * Accessors are listed in a different order from the field declarations; each getter returns
     * its field directly, so reading never changes state.
     */
    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    /**
     * Returned exactly as stored; no format check is applied, so any string or null set earlier
     * comes back unchanged.
     */
    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }
}
