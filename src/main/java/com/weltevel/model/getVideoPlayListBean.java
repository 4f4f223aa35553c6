/*
 * Carries one playlist entry as plain strings: title, ids, size, video and audio urls, start and
 * end times, a seconds difference, the DRM flag, and fileid, psign and appid. Every field starts
 * as "", so unset fields read as empty and never as null. appid alone is set from an int and read
 * back as text.
 */
package com.weltevel.model;

/**
 * One video of a replay's playlist (replay/getVideoPlayList.php). Encrypted videos (isdrmenc "1")
 * play by appid, fileid and psign, the others by video_url.
 */
public class getVideoPlayListBean {
    private String title = "";
    private String video_id = "";
    private String file_size = "";
    private String video_url = "";
    /**
     * This start_time is what getVideoPlayListAdapter shows in each row's time text.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Held as text like the rest; any reader that needs a number has to convert it.
     */
    private String dif_second = "";
    private String audio_url = "";
    /**
     * A string, so readers compare it with "1" as text, not as a number.
     */
    private String isdrmenc = "";
    private String fileid = "";
    private String psign = "";
    private String appid = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDif_second() {
        return dif_second;
    }

    public void setDif_second(String dif_second) {
        this.dif_second = dif_second;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getIsdrmenc() {
        return isdrmenc;
    }

    public void setIsdrmenc(String isdrmenc) {
        this.isdrmenc = isdrmenc;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getPsign() {
        return psign;
    }

    public void setPsign(String psign) {
        this.psign = psign;
    }

    /** The player takes the app id as text. */
    public String getAppid() {
        return appid;
    }

    /**
     * Stores String.valueOf of the int, so 123 comes back from getAppid as "123"; the setter and
     * getter types differ on purpose.
     */
    public void setAppid(int appid) {
        this.appid = String.valueOf(appid);
    }
}
