/*
 * Holds the parsed form of a skin JSON document: two status strings plus two nested objects,
 * skinInfo and fundSkinInfo, each a flat set of string values. Gson builds it by reflection. It
 * matches each JSON key to the field with the same name and writes the field directly, so the
 * setters play no part in parsing. Keys with no matching field are dropped, and keys absent from
 * the JSON leave their fields null. Nothing here fills in defaults; SkinPackageUtil reads
 * fundSkinInfo and substitutes its own fallback for each null or empty value.
 */
package com.jalvibex.utils;

public class SkinPackageBean {
    /**
     * Holds the text the JSON carries under returnmsg, or null if that key is absent; nothing in
     * this class links it to returncode or checks it.
     */
    private String returnmsg;
    /**
     * Stored as a String, so a numeric code in the JSON arrives as its text form and any success
     * check must compare strings, not ints.
     */
    private String returncode;

    /**
     * Returns null when the parsed JSON had no skinInfo object, so callers must check before
     * reading any of its values.
     */
    public SkinInfoBean getSkinInfo() {
        return skinInfo;
    }

    /**
     * Stores the passed object by reference, not a copy, so later edits made through the caller's
     * object are visible here as well.
     */
    public void setSkinInfo(SkinInfoBean skinInfo) {
        this.skinInfo = skinInfo;
    }

    /**
     * Gson matches this field by its name skinInfo, not by where it sits among the accessors, so
     * moving declarations around does not affect parsing.
     */
    private SkinInfoBean skinInfo;

    /**
     * Source of every value SkinPackageUtil hands out; when this is null, each of its getters
     * returns its built-in fallback instead.
     */
    public FundSkinInfoBean getFundSkinInfo() {
        return fundSkinInfo;
    }

    /**
     * Replacing this object does not reset SkinPackageUtil's cached theme color int, which only
     * parseSkinPackage clears, so getSkin_color can keep returning the previous color.
     */
    public void setFundSkinInfo(FundSkinInfoBean fundSkinInfo) {
        this.fundSkinInfo = fundSkinInfo;
    }

    /**
     * Filled from the JSON object fundSkinInfo; SkinPackageUtil.parseSkinPackage keeps the input
     * only when that object is present and otherwise switches to its defaults.
     */
    private FundSkinInfoBean fundSkinInfo;

    /**
     * Plain accessors: they neither trim nor validate, and return null for a key that was missing.
     */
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

    /**
     * Static, so it needs no enclosing SkinPackageBean instance and Gson can create it through its
     * implicit no-argument constructor; each field is filled from the key of the same name inside
     * the skinInfo object.
     */
    public static class SkinInfoBean {
        /**
         * Every value here is kept as the raw string from the JSON; nothing parses colors or
         * checks addresses, so a malformed entry only fails later, at the place where a caller
         * converts it.
         */
        private String bottom_icon_home;
        private String bottom_icon_fund;
        private String bottom_icon_me;
        private String fund_top_boxcolor;
        private String fund_top_frameimg;
        private String index_cptj_img;
        private String fund_ghqx_c_img;
        private String fund_ghqx_z_img;
        private String fund_ghqx_d_img;
        private String bottom_icon_ins;
        private String table_bg_color;
        private String table_font_color;
        private String long_btn_bg;
        private String ins_index_top;
        private String ins_split_color;
        private String ins_suspend_img;
        /**
         * home_msg_gif_android and home_msg_gif are separate keys, as are me_card_bg and
         * me_card_bg_android; Gson fills each only from its own key, and neither falls back to the
         * other.
         */
        private String home_msg_gif_android;
        private String home_msg_yxbg;


        /**
         * skin_color : #ff7f34//主题色
         * fund_title_bgcolor : #ffffff		//标题背景
         * fund_title_checkcolor : #ff7f34	//选中颜色
         */

        private String fund_gdt_color;

        /**
         * skin_color and the fund_title_ fields below, together with table_bg_color,
         * table_font_color and long_btn_bg above, are also declared in FundSkinInfoBean. The two
         * copies are separate, so a document must set them in both objects if both are to agree.
         */
        private String skin_color;
        private String fund_title_bgcolor;
        private String fund_title_fontcolor;
        private String fund_title_checkcolor;
        private String fund_title_tagcolor;

        /**
         * Field names are the JSON keys verbatim. Renaming one to Java style without a Gson name
         * mapping would make its value silently stay null.
         */
        private String fund_sfjj_btnbg;
        private String fund_sfjj_btnfcolor;
        private String fund_sfjj_leftbg;
        private String fund_sfjj_rightbg;
        private String fund_sfjj_tabbgcolor;
        private String fund_sfjj_tabfcolor;

        private String fund_top_lineleft;
        private String fund_top_lineright;
        private String fund_top_bg;
        private String fund_top_fontcolor;
        private String fund_top_labelcolor;

        private String fund_wdkh_bg;

        private String home_cptj_bgcolor;

        private String home_msg_bg;
        private String home_msg_fontcolor;
        private String home_msg_gif;
        private String home_msg_static;

        private String me_card_font_color;
        private String me_card_bg;
        private String me_card_bg_android;
        private String me_card_edit;
        private String me_card_logo;
        private String me_card_phone;
        private String me_card_share;
        private String me_card_topbg;

        /**
         * Getters return the stored string as-is, null included. Unlike the getters in
         * SkinPackageUtil, they supply no default.
         */
        public String getIndex_cptj_img() {
            return index_cptj_img;
        }

        /**
         * Setters only assign. Gson does not call them while parsing, so logic added to a setter
         * would never run on parsed data.
         */
        public void setIndex_cptj_img(String index_cptj_img) {
            this.index_cptj_img = index_cptj_img;
        }

        public String getFund_ghqx_d_img() {
            return fund_ghqx_d_img;
        }

        public void setFund_ghqx_d_img(String fund_ghqx_d_img) {
            this.fund_ghqx_d_img = fund_ghqx_d_img;
        }

        public String getFund_ghqx_z_img() {
            return fund_ghqx_z_img;
        }

        public void setFund_ghqx_z_img(String fund_ghqx_z_img) {
            this.fund_ghqx_z_img = fund_ghqx_z_img;
        }

        public String getFund_ghqx_c_img() {
            return fund_ghqx_c_img;
        }

        public void setFund_ghqx_c_img(String fund_ghqx_c_img) {
            this.fund_ghqx_c_img = fund_ghqx_c_img;
        }

        public String getBottom_icon_ins() {
            return bottom_icon_ins;
        }

        public void setBottom_icon_ins(String bottom_icon_ins) {
            this.bottom_icon_ins = bottom_icon_ins;
        }

        public String getTable_bg_color() {
            return table_bg_color;
        }

        public void setTable_bg_color(String table_bg_color) {
            this.table_bg_color = table_bg_color;
        }

        public String getTable_font_color() {
            return table_font_color;
        }

        public void setTable_font_color(String table_font_color) {
            this.table_font_color = table_font_color;
        }

        public String getLong_btn_bg() {
            return long_btn_bg;
        }

        public void setLong_btn_bg(String long_btn_bg) {
            this.long_btn_bg = long_btn_bg;
        }

        public String getIns_index_top() {
            return ins_index_top;
        }

        public void setIns_index_top(String ins_index_top) {
            this.ins_index_top = ins_index_top;
        }

        public String getIns_split_color() {
            return ins_split_color;
        }

        public void setIns_split_color(String ins_split_color) {
            this.ins_split_color = ins_split_color;
        }

        public String getIns_suspend_img() {
            return ins_suspend_img;
        }

        public void setIns_suspend_img(String ins_suspend_img) {
            this.ins_suspend_img = ins_suspend_img;
        }

        public String getHome_msg_gif_android() {
            return home_msg_gif_android;
        }

        public void setHome_msg_gif_android(String home_msg_gif_android) {
            this.home_msg_gif_android = home_msg_gif_android;
        }

        public String getHome_msg_yxbg() {
            return home_msg_yxbg;
        }

        public void setHome_msg_yxbg(String home_msg_yxbg) {
            this.home_msg_yxbg = home_msg_yxbg;
        }

        public String getFund_top_boxcolor() {
            return fund_top_boxcolor;
        }

        public void setFund_top_boxcolor(String fund_top_boxcolor) {
            this.fund_top_boxcolor = fund_top_boxcolor;
        }

        public String getMe_card_font_color() {
            return me_card_font_color;
        }

        public void setMe_card_font_color(String me_card_font_color) {
            this.me_card_font_color = me_card_font_color;
        }

        public String getBottom_icon_fund() {
            return bottom_icon_fund;
        }

        public void setBottom_icon_fund(String bottom_icon_fund) {
            this.bottom_icon_fund = bottom_icon_fund;
        }

        public String getBottom_icon_home() {
            return bottom_icon_home;
        }

        public void setBottom_icon_home(String bottom_icon_home) {
            this.bottom_icon_home = bottom_icon_home;
        }

        public String getBottom_icon_me() {
            return bottom_icon_me;
        }

        public void setBottom_icon_me(String bottom_icon_me) {
            this.bottom_icon_me = bottom_icon_me;
        }

        /**
         * fund_gdt_color is declared under the block remark rather than next to the fields near
         * it, but it is an ordinary field and is parsed and returned like the rest.
         */
        public String getFund_gdt_color() {
            return fund_gdt_color;
        }

        public void setFund_gdt_color(String fund_gdt_color) {
            this.fund_gdt_color = fund_gdt_color;
        }

        public String getFund_sfjj_btnbg() {
            return fund_sfjj_btnbg;
        }

        public void setFund_sfjj_btnbg(String fund_sfjj_btnbg) {
            this.fund_sfjj_btnbg = fund_sfjj_btnbg;
        }

        public String getFund_sfjj_btnfcolor() {
            return fund_sfjj_btnfcolor;
        }

        public void setFund_sfjj_btnfcolor(String fund_sfjj_btnfcolor) {
            this.fund_sfjj_btnfcolor = fund_sfjj_btnfcolor;
        }

        public String getFund_sfjj_leftbg() {
            return fund_sfjj_leftbg;
        }

        public void setFund_sfjj_leftbg(String fund_sfjj_leftbg) {
            this.fund_sfjj_leftbg = fund_sfjj_leftbg;
        }

        public String getFund_sfjj_rightbg() {
            return fund_sfjj_rightbg;
        }

        public void setFund_sfjj_rightbg(String fund_sfjj_rightbg) {
            this.fund_sfjj_rightbg = fund_sfjj_rightbg;
        }

        public String getFund_sfjj_tabbgcolor() {
            return fund_sfjj_tabbgcolor;
        }

        public void setFund_sfjj_tabbgcolor(String fund_sfjj_tabbgcolor) {
            this.fund_sfjj_tabbgcolor = fund_sfjj_tabbgcolor;
        }

        public String getFund_sfjj_tabfcolor() {
            return fund_sfjj_tabfcolor;
        }

        public void setFund_sfjj_tabfcolor(String fund_sfjj_tabfcolor) {
            this.fund_sfjj_tabfcolor = fund_sfjj_tabfcolor;
        }

        public String getFund_top_bg() {
            return fund_top_bg;
        }

        public void setFund_top_bg(String fund_top_bg) {
            this.fund_top_bg = fund_top_bg;
        }

        public String getFund_top_fontcolor() {
            return fund_top_fontcolor;
        }

        public void setFund_top_fontcolor(String fund_top_fontcolor) {
            this.fund_top_fontcolor = fund_top_fontcolor;
        }

        public String getFund_top_frameimg() {
            return fund_top_frameimg;
        }

        public void setFund_top_frameimg(String fund_top_frameimg) {
            this.fund_top_frameimg = fund_top_frameimg;
        }

        public String getFund_top_labelcolor() {
            return fund_top_labelcolor;
        }

        public void setFund_top_labelcolor(String fund_top_labelcolor) {
            this.fund_top_labelcolor = fund_top_labelcolor;
        }

        public String getFund_top_lineleft() {
            return fund_top_lineleft;
        }

        public void setFund_top_lineleft(String fund_top_lineleft) {
            this.fund_top_lineleft = fund_top_lineleft;
        }

        public String getFund_top_lineright() {
            return fund_top_lineright;
        }

        public void setFund_top_lineright(String fund_top_lineright) {
            this.fund_top_lineright = fund_top_lineright;
        }

        public String getFund_wdkh_bg() {
            return fund_wdkh_bg;
        }

        public void setFund_wdkh_bg(String fund_wdkh_bg) {
            this.fund_wdkh_bg = fund_wdkh_bg;
        }

        public String getHome_cptj_bgcolor() {
            return home_cptj_bgcolor;
        }

        public void setHome_cptj_bgcolor(String home_cptj_bgcolor) {
            this.home_cptj_bgcolor = home_cptj_bgcolor;
        }

        public String getHome_msg_bg() {
            return home_msg_bg;
        }

        public void setHome_msg_bg(String home_msg_bg) {
            this.home_msg_bg = home_msg_bg;
        }

        public String getHome_msg_fontcolor() {
            return home_msg_fontcolor;
        }

        public void setHome_msg_fontcolor(String home_msg_fontcolor) {
            this.home_msg_fontcolor = home_msg_fontcolor;
        }

        public String getHome_msg_gif() {
            return home_msg_gif;
        }

        public void setHome_msg_gif(String home_msg_gif) {
            this.home_msg_gif = home_msg_gif;
        }

        public String getHome_msg_static() {
            return home_msg_static;
        }

        public void setHome_msg_static(String home_msg_static) {
            this.home_msg_static = home_msg_static;
        }

        public String getMe_card_bg() {
            return me_card_bg;
        }

        public void setMe_card_bg(String me_card_bg) {
            this.me_card_bg = me_card_bg;
        }

        public String getMe_card_bg_android() {
            return me_card_bg_android;
        }

        public void setMe_card_bg_android(String me_card_bg_android) {
            this.me_card_bg_android = me_card_bg_android;
        }

        public String getMe_card_edit() {
            return me_card_edit;
        }

        public void setMe_card_edit(String me_card_edit) {
            this.me_card_edit = me_card_edit;
        }

        public String getMe_card_logo() {
            return me_card_logo;
        }

        public void setMe_card_logo(String me_card_logo) {
            this.me_card_logo = me_card_logo;
        }

        public String getMe_card_phone() {
            return me_card_phone;
        }

        public void setMe_card_phone(String me_card_phone) {
            this.me_card_phone = me_card_phone;
        }

        public String getMe_card_share() {
            return me_card_share;
        }

        public void setMe_card_share(String me_card_share) {
            this.me_card_share = me_card_share;
        }

        public String getMe_card_topbg() {
            return me_card_topbg;
        }

        public void setMe_card_topbg(String me_card_topbg) {
            this.me_card_topbg = me_card_topbg;
        }

        /**
         * Reads this object's own copy. It is unrelated to SkinPackageUtil.getSkin_color, which
         * reads FundSkinInfoBean and returns a parsed int.
         */
        public String getSkin_color() {
            return skin_color;
        }

        public void setSkin_color(String skin_color) {
            this.skin_color = skin_color;
        }

        public String getFund_title_bgcolor() {
            return fund_title_bgcolor;
        }

        public void setFund_title_bgcolor(String fund_title_bgcolor) {
            this.fund_title_bgcolor = fund_title_bgcolor;
        }

        public String getFund_title_fontcolor() {
            return fund_title_fontcolor;
        }

        public void setFund_title_fontcolor(String fund_title_fontcolor) {
            this.fund_title_fontcolor = fund_title_fontcolor;
        }

        public String getFund_title_checkcolor() {
            return fund_title_checkcolor;
        }

        public void setFund_title_checkcolor(String fund_title_checkcolor) {
            this.fund_title_checkcolor = fund_title_checkcolor;
        }

        public String getFund_title_tagcolor() {
            return fund_title_tagcolor;
        }

        public void setFund_title_tagcolor(String fund_title_tagcolor) {
            this.fund_title_tagcolor = fund_title_tagcolor;
        }
    }

    /**
     * Holds eight of SkinInfoBean's keys, under the separate JSON object fundSkinInfo. It is the
     * only nested object SkinPackageUtil reads, and when the input has no fundSkinInfo object,
     * SkinPackageUtil fills it from defaultJson instead.
     */
    public static class FundSkinInfoBean {

        /**
         * skin_color : #ff7f34//主题色
         * fund_title_bgcolor : #ffffff		//标题背景
         * fund_title_checkcolor : #ff7f34	//选中颜色
         */

        private String skin_color;
        /**
         * defaultJson gives #ffffff here, and SkinPackageUtil falls back to the same #ffffff when
         * the value is null or empty.
         */
        private String fund_title_bgcolor;
        /**
         * defaultJson and SkinPackageUtil's fallback both use #000000 for this key.
         */
        private String fund_title_fontcolor;
        private String fund_title_checkcolor;
        private String fund_title_tagcolor;
        /**
         * defaultJson has no table_bg_color or table_font_color key. After a default parse both
         * stay null, and SkinPackageUtil returns its fallback #ff7f34 for each.
         */
        private String table_bg_color;
        private String table_font_color;
        /**
         * Holds an image address rather than a color; defaultJson and SkinPackageUtil's fallback
         * use the same address.
         */
        private String long_btn_bg;

        /**
         * Returns null when the key was absent from fundSkinInfo; only SkinPackageUtil turns that
         * into a default.
         */
        public String getFund_title_fontcolor() {
            return fund_title_fontcolor;
        }

        public void setFund_title_fontcolor(String fund_title_fontcolor) {
            this.fund_title_fontcolor = fund_title_fontcolor;
        }

        public String getFund_title_tagcolor() {
            return fund_title_tagcolor;
        }

        public void setFund_title_tagcolor(String fund_title_tagcolor) {
            this.fund_title_tagcolor = fund_title_tagcolor;
        }

        public String getSkin_color() {
            return skin_color;
        }

        public void setSkin_color(String skin_color) {
            this.skin_color = skin_color;
        }

        public String getFund_title_bgcolor() {
            return fund_title_bgcolor;
        }

        public void setFund_title_bgcolor(String fund_title_bgcolor) {
            this.fund_title_bgcolor = fund_title_bgcolor;
        }

        public String getFund_title_checkcolor() {
            return fund_title_checkcolor;
        }

        public void setFund_title_checkcolor(String fund_title_checkcolor) {
            this.fund_title_checkcolor = fund_title_checkcolor;
        }

        public String getTable_bg_color() {
            return table_bg_color;
        }

        public void setTable_bg_color(String table_bg_color) {
            this.table_bg_color = table_bg_color;
        }

        public String getTable_font_color() {
            return table_font_color;
        }

        public void setTable_font_color(String table_font_color) {
            this.table_font_color = table_font_color;
        }

        public String getLong_btn_bg() {
            return long_btn_bg;
        }

        /**
         * Accepts any string, null included; SkinPackageUtil.getLong_btn_bg turns a null or empty
         * value back into its built-in address.
         */
        public void setLong_btn_bg(String long_btn_bg) {
            this.long_btn_bg = long_btn_bg;
        }
    }
}
