package com.weltevel;

public final class R {
	
	private R(){ }
	
	public static final class anim {
		
		public static final int popwnd_animation_in = 0x7f010024;
		public static final int popwnd_animation_out = 0x7f010025;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f010033;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f010034;
		
		private anim(){ }
	}
	
	public static final class attr {
		
		public static final int animLength = 0x7f040029;
		public static final int animLengthRand = 0x7f04002a;
		public static final int anim_duration = 0x7f04002b;
		public static final int bezierFactor = 0x7f040040;
		public static final int border_color = 0x7f040044;
		public static final int border_coner = 0x7f040045;
		public static final int border_width = 0x7f040046;
		public static final int heart_height = 0x7f0400f0;
		public static final int heart_width = 0x7f0400f1;
		public static final int initX = 0x7f040110;
		public static final int initY = 0x7f040111;
		public static final int innnerColor = 0x7f040113;
		public static final int outerColor = 0x7f040174;
		public static final int xPointFactor = 0x7f040260;
		public static final int xRand = 0x7f040261;
		
		private attr(){ }
	}
	
	public static final class color {
		
		public static final int black = 0x7f06002b;
		public static final int color_333333 = 0x7f060041;
		public static final int color_666666 = 0x7f060045;
		public static final int color_999999 = 0x7f060048;
		public static final int color_bbbbbb = 0x7f06004c;
		public static final int color_cccccc = 0x7f06004d;
		public static final int color_dddddd = 0x7f060053;
		public static final int color_e5e5e5 = 0x7f060054;
		public static final int color_eeeeee = 0x7f060057;
		public static final int color_f2f2f2 = 0x7f060059;
		public static final int color_f7f7f7 = 0x7f06005a;
		public static final int color_fef1d2 = 0x7f06005b;
		public static final int color_ffffff = 0x7f06005d;
		public static final int darkgray = 0x7f060061;
		public static final int hongse = 0x7f060093;
		public static final int juhuang = 0x7f060097;
		public static final int lvse = 0x7f0600a2;
		public static final int ql = 0x7f0600e2;
		public static final int recharge_message_jm_txt = 0x7f0600e4;
		public static final int recharge_open_up = 0x7f0600e5;
		public static final int recharge_open_up_txt = 0x7f0600e6;
		public static final int sign_in_bg_gold = 0x7f0600f3;
		public static final int transparent = 0x7f060113;
		public static final int white = 0x7f060123;
		public static final int yellow = 0x7f060126;
		
		private color(){ }
	}
	
	public static final class dimen {
		
		public static final int activity_horizontal_margin = 0x7f07004b;
		public static final int activity_vertical_margin = 0x7f07004c;
		public static final int heart_anim_bezier_x_rand = 0x7f070093;
		public static final int heart_anim_init_x = 0x7f070094;
		public static final int heart_anim_init_y = 0x7f070095;
		public static final int heart_anim_length = 0x7f070096;
		public static final int heart_anim_length_rand = 0x7f070097;
		public static final int heart_anim_x_point_factor = 0x7f070098;
		public static final int heart_size_height = 0x7f070099;
		public static final int heart_size_width = 0x7f07009a;
		public static final int jz_start_button_w_h_fullscreen = 0x7f0700a6;
		public static final int jz_start_button_w_h_normal = 0x7f0700a7;
		public static final int pickerview_textsize = 0x7f0700e7;
		public static final int text_12dp = 0x7f0700f5;
		public static final int text_13dp = 0x7f0700f6;
		public static final int text_14dp = 0x7f0700f7;
		public static final int text_15dp = 0x7f0700f8;
		public static final int text_17dp = 0x7f0700fa;
		
		private dimen(){ }
	}
	
	public static final class drawable {
		
		public static final int addselect = 0x7f08005f;
		public static final int arrow_left_nor = 0x7f080066;
		public static final int arrow_shang_three = 0x7f080069;
		public static final int arrow_three = 0x7f08006a;
		public static final int baidian = 0x7f080073;
		public static final int bg_chat_sound = 0x7f08007d;
		public static final int bg_giftlayout = 0x7f0800a0;
		public static final int biaoqing_bq = 0x7f0800b2;
		public static final int btn_bg_kkhy = 0x7f0800b9;
		public static final int btn_cs_edt = 0x7f0800ba;
		public static final int btn_dialog = 0x7f0800bc;
		public static final int btn_gaoqing_edt = 0x7f0800c0;
		public static final int btn_gaoqings_edt = 0x7f0800c1;
		public static final int btn_live_bac = 0x7f0800c3;
		public static final int btn_live_send = 0x7f0800c4;
		public static final int camera_zhibo = 0x7f0800e3;
		public static final int cancel_three = 0x7f0800e4;
		public static final int chaoqing_cq = 0x7f0800ee;
		public static final int chun = 0x7f0800f2;
		public static final int circle = 0x7f0800f3;
		public static final int close_live = 0x7f0800fa;
		public static final int close_tanchu = 0x7f0800fd;
		public static final int dialog_bac_white = 0x7f080125;
		public static final int dianzhan_live = 0x7f080127;
		public static final int dianzhan_live_s = 0x7f080128;
		public static final int dianzhan_wenda = 0x7f080129;
		public static final int dingzhi_new_pic = 0x7f08012c;
		public static final int ed_text = 0x7f080140;
		public static final int fabugonggao = 0x7f08014d;
		public static final int fenxiang_live = 0x7f080151;
		public static final int fenxiang_three = 0x7f080152;
		public static final int flower_two_zb = 0x7f080159;
		public static final int friend = 0x7f08015e;
		public static final int friend_l = 0x7f08015f;
		public static final int gaoqing = 0x7f080160;
		public static final int get_jm_bac_png = 0x7f080161;
		public static final int goumai_new_pic = 0x7f08016a;
		public static final int heart = 0x7f08017c;
		public static final int heart_border = 0x7f08017d;
		public static final int heijinka_two_zb = 0x7f080181;
		public static final int heika = 0x7f080182;
		public static final int hengping_pic = 0x7f080183;
		public static final int hengping_pro_pic = 0x7f080184;
		public static final int hua_two = 0x7f08018e;
		public static final int huibian_five = 0x7f080195;
		public static final int huibian_four = 0x7f080196;
		public static final int huibian_sex = 0x7f080198;
		public static final int huibian_three = 0x7f08019a;
		public static final int icon_title_live = 0x7f080202;
		public static final int img_back = 0x7f08020b;
		public static final int img_dialog_close = 0x7f080210;
		public static final int img_dialog_recharge_bg = 0x7f080211;
		public static final int isbest = 0x7f080288;
		public static final int jicao = 0x7f080290;
		public static final int jichao = 0x7f080291;
		public static final int jubao_live = 0x7f08029f;
		public static final int juhong = 0x7f0802a0;
		public static final int jxglq_share = 0x7f0802a2;
		public static final int jz_add_volume = 0x7f0802a3;
		public static final int jz_backward_icon = 0x7f0802a8;
		public static final int jz_bottom_bg = 0x7f0802a9;
		public static final int jz_bottom_progress = 0x7f0802aa;
		public static final int jz_bottom_seek_progress = 0x7f0802ab;
		public static final int jz_bottom_seek_thumb = 0x7f0802ac;
		public static final int jz_brightness_video = 0x7f0802ad;
		public static final int jz_click_pause_selector = 0x7f0802b1;
		public static final int jz_click_play_selector = 0x7f0802b2;
		public static final int jz_click_replay_selector = 0x7f0802b3;
		public static final int jz_close_volume = 0x7f0802b4;
		public static final int jz_dialog_progress = 0x7f0802b5;
		public static final int jz_dialog_progress_bg = 0x7f0802b6;
		public static final int jz_enlarge = 0x7f0802b7;
		public static final int jz_forward_icon = 0x7f0802b8;
		public static final int jz_loading = 0x7f0802b9;
		public static final int jz_loading_bg = 0x7f0802ba;
		public static final int jz_pause_normal = 0x7f0802bb;
		public static final int jz_pause_pressed = 0x7f0802bc;
		public static final int jz_play_normal = 0x7f0802bd;
		public static final int jz_play_pressed = 0x7f0802be;
		public static final int jz_restart_normal = 0x7f0802bf;
		public static final int jz_restart_pressed = 0x7f0802c0;
		public static final int jz_seek_thumb_normal = 0x7f0802c1;
		public static final int jz_seek_thumb_pressed = 0x7f0802c2;
		public static final int jz_shrink = 0x7f0802c3;
		public static final int kecheng_jinmi = 0x7f0802ca;
		public static final int kongjian = 0x7f0802cb;
		public static final int kongjian_l = 0x7f0802cc;
		public static final int left_jiantouthree = 0x7f0802d1;
		public static final int lianfa_zb = 0x7f0802d2;
		public static final int listview_arrow = 0x7f0802da;
		public static final int liveshape = 0x7f0802db;
		public static final int liveshare = 0x7f0802dc;
		public static final int liwu = 0x7f0802dd;
		public static final int loading_3 = 0x7f0802e3;
		public static final int logo_share = 0x7f0802e5;
		public static final int lookti = 0x7f0802e6;
		public static final int lookti_write = 0x7f0802e7;
		public static final int lw_bac_k = 0x7f0802eb;
		public static final int meiyan = 0x7f0802f0;
		public static final int momoda_two_zb = 0x7f0802f2;
		public static final int money_semicircle = 0x7f0802f4;
		public static final int moren_touxiang = 0x7f0802f6;
		public static final int my_shape = 0x7f0802fc;
		public static final int ok_textview = 0x7f080332;
		public static final int personcenter = 0x7f080342;
		public static final int pictop = 0x7f080344;
		public static final int pinglun = 0x7f080349;
		public static final int pinglun_live = 0x7f08034a;
		public static final int progress_holo = 0x7f080363;
		public static final int progressbar_bg = 0x7f080365;
		public static final int qiehuan_new_press = 0x7f08036f;
		public static final int qingping_live = 0x7f080370;
		public static final int qq = 0x7f080372;
		public static final int qq_l = 0x7f080373;
		public static final int retry_bg = 0x7f080386;
		public static final int ri_imageview = 0x7f080387;
		public static final int right_jiantouthree = 0x7f080389;
		public static final int sbtn_bg_kkhy = 0x7f080391;
		public static final int sc_two = 0x7f080392;
		public static final int search_icon = 0x7f080395;
		public static final int seekbar_progress_drawable = 0x7f08039d;
		public static final int seekbar_progresss_drawable = 0x7f08039e;
		public static final int select_three = 0x7f0803a3;
		public static final int semicircle = 0x7f0803a8;
		public static final int send_bac_png = 0x7f0803aa;
		public static final int shape_dialog_recharge_btn_bg_gold = 0x7f0803be;
		public static final int shape_dialog_recharge_open_up_bg = 0x7f0803bf;
		public static final int shape_white_5dp = 0x7f0803ed;
		public static final int shikan = 0x7f0803f5;
		public static final int shouchang_live = 0x7f0803f8;
		public static final int shouchang_live_s = 0x7f0803f9;
		public static final int shouqi = 0x7f0803fa;
		public static final int shouqi_live = 0x7f0803fb;
		public static final int shuaxin_live = 0x7f0803fd;
		public static final int shuping_pic = 0x7f0803fe;
		public static final int shuping_pro_pic = 0x7f0803ff;
		public static final int sing_in_three = 0x7f080404;
		public static final int siyuyuanfang_two_zb = 0x7f08040a;
		public static final int sjxxthree = 0x7f08040d;
		public static final int spinner_48_inner_holo = 0x7f080415;
		public static final int spinner_48_outer_holo = 0x7f080416;
		public static final int syyf = 0x7f080448;
		public static final int textviewimageview = 0x7f080455;
		public static final int tianjiantaolun_pic = 0x7f08045c;
		public static final int umeng_socialize_light_bar_bg = 0x7f080478;
		public static final int umeng_socialize_qq_off = 0x7f080479;
		public static final int umeng_socialize_qq_on = 0x7f08047a;
		public static final int umeng_socialize_qzone_on = 0x7f08047b;
		public static final int umeng_socialize_sina_on = 0x7f08047c;
		public static final int umeng_socialize_wechat = 0x7f08047d;
		public static final int umeng_socialize_wechat_gray = 0x7f08047e;
		public static final int umeng_socialize_wxcircle = 0x7f08047f;
		public static final int umeng_socialize_wxcircle_gray = 0x7f080480;
		public static final int video_back_pic = 0x7f080481;
		public static final int weixin = 0x7f080494;
		public static final int weixin_l = 0x7f080495;
		public static final int weixue = 0x7f080498;
		public static final int xingzhuang_hui = 0x7f0804c4;
		public static final int xingzhuang_red = 0x7f0804c5;
		public static final int xuexizhong = 0x7f0804ca;
		public static final int yellow_circle = 0x7f0804d0;
		public static final int yinzhou_three = 0x7f0804e1;
		public static final int yixue = 0x7f0804e4;
		public static final int yuan_red = 0x7f0804ea;
		public static final int zhan = 0x7f0804ef;
		public static final int zhibo = 0x7f0804f2;
		
		private drawable(){ }
	}
	
	public static final class id {
		
		public static final int aaa = 0x7f09000b;
		public static final int about_version_code = 0x7f09000f;
		public static final int action_settings = 0x7f090046;
		public static final int add_view = 0x7f09005d;
		public static final int addcount = 0x7f09005f;
		public static final int again = 0x7f090067;
		public static final int animation_gift = 0x7f090074;
		public static final int animation_light = 0x7f090075;
		public static final int animation_num = 0x7f090076;
		public static final int animation_person_rl = 0x7f090077;
		public static final int auto_focus = 0x7f09007e;
		public static final int bac_iv = 0x7f090081;
		public static final int bac_linear = 0x7f090082;
		public static final int bac_pic = 0x7f090084;
		public static final int baidian_linear = 0x7f09008b;
		public static final int bczbhfsq_tv = 0x7f090094;
		public static final int bczbsf_tv = 0x7f090095;
		public static final int beauty_seekbar = 0x7f090096;
		public static final int biaoqing = 0x7f09009c;
		public static final int bottom_progress = 0x7f0900a7;
		public static final int bottom_seek_progress = 0x7f0900a9;
		public static final int brightness_progressbar = 0x7f0900ab;
		public static final int bs_tv = 0x7f0900b3;
		public static final int btn_clear_search_text = 0x7f0900b9;
		public static final int btn_layout = 0x7f0900bc;
		public static final int btn_off = 0x7f0900bd;
		public static final int btn_ok = 0x7f0900be;
		public static final int camera_tv = 0x7f0900d7;
		public static final int caoqing = 0x7f0900da;
		public static final int clear = 0x7f09010a;
		public static final int clear_tv = 0x7f09010d;
		public static final int close_cs = 0x7f090112;
		public static final int collect_tv = 0x7f09011a;
		public static final int commentButton = 0x7f09011d;
		public static final int commentEdit = 0x7f09011e;
		public static final int commentItemContent = 0x7f09011f;
		public static final int commentItemImg = 0x7f090120;
		public static final int commentLinear = 0x7f090121;
		public static final int commentNickname = 0x7f090122;
		public static final int comment_listview = 0x7f090124;
		public static final int comment_tv = 0x7f090125;
		public static final int cs_name = 0x7f09013f;
		public static final int cs_speaker = 0x7f090141;
		public static final int current = 0x7f090143;
		public static final int decode = 0x7f090167;
		public static final int decode_failed = 0x7f090168;
		public static final int decode_succeeded = 0x7f090169;
		public static final int diagnose_titleBar = 0x7f090177;
		public static final int diagnose_viewPager = 0x7f090178;
		public static final int dian_text = 0x7f090180;
		public static final int dibu_rl = 0x7f090185;
		public static final int dlg_message = 0x7f090195;
		public static final int doti = 0x7f090197;
		public static final int duration_image_tip = 0x7f0901aa;
		public static final int duration_progressbar = 0x7f0901ab;
		public static final int early_warning_image = 0x7f0901b5;
		public static final int edit = 0x7f0901cf;
		public static final int edittext_direction = 0x7f0901d5;
		public static final int edittext_good = 0x7f0901d6;
		public static final int edittext_meail = 0x7f0901d7;
		public static final int edittext_name = 0x7f0901d8;
		public static final int edittext_rank = 0x7f0901da;
		public static final int eduttext_phone = 0x7f0901dd;
		public static final int encode_failed = 0x7f0901e2;
		public static final int encode_succeeded = 0x7f0901e3;
		public static final int end_text = 0x7f0901e6;
		public static final int et_search = 0x7f090216;
		public static final int et_sponsor_rtmp_key = 0x7f09021a;
		public static final int finish_tv = 0x7f090245;
		public static final int flower_tv = 0x7f090255;
		public static final int fullscreen = 0x7f090264;
		public static final int gaoqing = 0x7f09027b;
		public static final int gaoqing_tv = 0x7f09027c;
		public static final int gift_layout1 = 0x7f090286;
		public static final int gift_layout2 = 0x7f090287;
		public static final int gift_userheader_iv = 0x7f090288;
		public static final int gift_usernickname_tv = 0x7f090289;
		public static final int gift_usersign_tv = 0x7f09028a;
		public static final int gold_no = 0x7f090293;
		public static final int goumai_tv = 0x7f090296;
		public static final int gridview = 0x7f09029b;
		public static final int head_arrowImageView = 0x7f0902b2;
		public static final int head_contentLayout = 0x7f0902b3;
		public static final int head_lastUpdatedTextView = 0x7f0902b5;
		public static final int head_progressBar = 0x7f0902b6;
		public static final int head_tipsTextView = 0x7f0902b7;
		public static final int heart_layout = 0x7f0902ba;
		public static final int hj_tv = 0x7f0902bf;
		public static final int home_title_name = 0x7f0902c8;
		public static final int home_title_pic = 0x7f0902c9;
		public static final int imageView = 0x7f0902dd;
		public static final int image_kj = 0x7f0902ef;
		public static final int image_logo = 0x7f0902f1;
		public static final int image_logo_state = 0x7f0902f2;
		public static final int image_moments = 0x7f0902f3;
		public static final int image_qq = 0x7f0902f4;
		public static final int image_weixin = 0x7f0902fa;
		public static final int imageview = 0x7f090305;
		public static final int imageview_one = 0x7f090306;
		public static final int imageview_two = 0x7f090307;
		public static final int immersion_navigation_bar_view = 0x7f09030b;
		public static final int immersion_status_bar_view = 0x7f09030c;
		public static final int isbest = 0x7f090331;
		public static final int item_umeng_img = 0x7f09033e;
		public static final int item_umeng_tx = 0x7f09033f;
		public static final int iv = 0x7f090340;
		public static final int iv_dialog_close = 0x7f09034a;
		public static final int jianjie = 0x7f090383;
		public static final int jieshao = 0x7f090387;
		public static final int jinmi = 0x7f090396;
		public static final int jinmi_count = 0x7f090397;
		public static final int jinmi_logo = 0x7f090399;
		public static final int jinmi_mianfei = 0x7f09039a;
		public static final int jinmi_new_logo = 0x7f09039b;
		public static final int jinmi_rl = 0x7f09039c;
		public static final int jj_tv = 0x7f0903a8;
		public static final int jz_fullscreen_id = 0x7f0903c1;
		public static final int jz_tiny_id = 0x7f0903c2;
		public static final int kuan_tv = 0x7f0903d2;
		public static final int launch_product_query = 0x7f0903db;
		public static final int layoutBitrate = 0x7f0903de;
		public static final int layoutFaceBeauty = 0x7f0903df;
		public static final int layout_bottom = 0x7f0903e0;
		public static final int layout_top = 0x7f0903e2;
		public static final int leftBtn = 0x7f0903e4;
		public static final int left_click = 0x7f0903e5;
		public static final int left_pic = 0x7f0903f0;
		public static final int left_text = 0x7f0903f5;
		public static final int lianfa = 0x7f0903fa;
		public static final int line = 0x7f090402;
		public static final int line_ee_iv = 0x7f090409;
		public static final int line_hj_iv = 0x7f09040a;
		public static final int line_ll = 0x7f09040d;
		public static final int line_red_iv = 0x7f09040f;
		public static final int linear = 0x7f090419;
		public static final int linear_composite = 0x7f09041d;
		public static final int linear_cost = 0x7f09041e;
		public static final int linear_ll = 0x7f09042c;
		public static final int linear_ranl = 0x7f090430;
		public static final int linearlayout = 0x7f09043a;
		public static final int linearlayout_below = 0x7f09043d;
		public static final int listview = 0x7f09044b;
		public static final int live_listview = 0x7f090459;
		public static final int load_more = 0x7f09047a;
		public static final int loading = 0x7f09047c;
		public static final int loading_text = 0x7f09047f;
		public static final int logo_rl = 0x7f09048a;
		public static final int look = 0x7f09048e;
		public static final int meiyan_tv = 0x7f0904df;
		public static final int money_et = 0x7f0904ec;
		public static final int money_ethuifang = 0x7f0904ed;
		public static final int money_tv = 0x7f0904ef;
		public static final int n_jinmi_new_logo = 0x7f090524;
		public static final int no_scroll_listview = 0x7f090541;
		public static final int num = 0x7f090551;
		public static final int number_add = 0x7f090556;
		public static final int ok_textview = 0x7f090558;
		public static final int packup_tv = 0x7f090573;
		public static final int people_count = 0x7f090583;
		public static final int pinglun = 0x7f0905a2;
		public static final int pl_jj = 0x7f0905a8;
		public static final int pl_list = 0x7f0905ab;
		public static final int pl_tv = 0x7f0905ad;
		public static final int playback_listview = 0x7f0905af;
		public static final int praise_tv = 0x7f0905cf;
		public static final int progess = 0x7f0905e0;
		public static final int progress_dialog_icon = 0x7f0905e3;
		public static final int pull_to_load_image = 0x7f0905e7;
		public static final int pull_to_refresh_header = 0x7f0905e8;
		public static final int pull_to_refresh_progress = 0x7f0905e9;
		public static final int quit = 0x7f090601;
		public static final int quxiao = 0x7f090603;
		public static final int radio_btn_fix_360p = 0x7f090609;
		public static final int radio_btn_fix_540p = 0x7f09060a;
		public static final int radio_btn_fix_720p = 0x7f09060b;
		public static final int refresh_tv = 0x7f09061f;
		public static final int relative = 0x7f090628;
		public static final int relative_kj = 0x7f090630;
		public static final int relative_look = 0x7f090633;
		public static final int relative_moments = 0x7f090634;
		public static final int relative_qq = 0x7f09063a;
		public static final int relative_weixin = 0x7f09063e;
		public static final int relativelayout = 0x7f090640;
		public static final int replay_text = 0x7f09064f;
		public static final int replyList = 0x7f090650;
		public static final int report_tv = 0x7f090657;
		public static final int restart_preview = 0x7f090658;
		public static final int retry_btn = 0x7f09065b;
		public static final int retry_layout = 0x7f09065c;
		public static final int return_scan_result = 0x7f09065d;
		public static final int right = 0x7f090660;
		public static final int rightBtn = 0x7f090661;
		public static final int rightBtnfour = 0x7f090662;
		public static final int rightBtnthree = 0x7f090663;
		public static final int rightBtntwo = 0x7f090664;
		public static final int right_click = 0x7f090665;
		public static final int right_compile = 0x7f090666;
		public static final int right_compile2 = 0x7f090667;
		public static final int right_my = 0x7f09066f;
		public static final int right_pic = 0x7f090673;
		public static final int right_text = 0x7f090679;
		public static final int rl = 0x7f09067d;
		public static final int rv_dialog_recharge_bg = 0x7f09069a;
		public static final int rv_live_item_jm = 0x7f0906a0;
		public static final int rv_live_stream = 0x7f0906a1;
		public static final int search_book_contents_failed = 0x7f0906d2;
		public static final int search_book_contents_succeeded = 0x7f0906d3;
		public static final int select_linear = 0x7f0906f1;
		public static final int send = 0x7f0906f8;
		public static final int send_edit = 0x7f0906f9;
		public static final int send_linear = 0x7f0906fa;
		public static final int share_iv = 0x7f090703;
		public static final int share_tv = 0x7f090705;
		public static final int split = 0x7f090729;
		public static final int start = 0x7f090732;
		public static final int start_bac = 0x7f090734;
		public static final int start_layout = 0x7f090735;
		public static final int state = 0x7f090737;
		public static final int suiji_tv = 0x7f09074c;
		public static final int superPlayerView = 0x7f09074e;
		public static final int surface_container = 0x7f090785;
		public static final int surfaceview = 0x7f090787;
		public static final int teacher_infor = 0x7f0907ab;
		public static final int teacher_infor_item = 0x7f0907ac;
		public static final int teacher_logo = 0x7f0907ae;
		public static final int teacher_name = 0x7f0907af;
		public static final int teacher_name_item = 0x7f0907b0;
		public static final int textview = 0x7f0907d5;
		public static final int textview1 = 0x7f0907d6;
		public static final int textview_invite = 0x7f0907f4;
		public static final int textview_left = 0x7f0907fd;
		public static final int textview_quxiao = 0x7f09080a;
		public static final int textview_rappove = 0x7f09080c;
		public static final int textview_right = 0x7f09080f;
		public static final int textview_share = 0x7f090813;
		public static final int textview_wancheng = 0x7f090823;
		public static final int thumb = 0x7f09083a;
		public static final int time = 0x7f09083d;
		public static final int time_new = 0x7f090843;
		public static final int title = 0x7f090848;
		public static final int title_bar_layout = 0x7f09084f;
		public static final int title_text = 0x7f090858;
		public static final int total = 0x7f090868;
		public static final int total_flower = 0x7f09086a;
		public static final int total_online = 0x7f090870;
		public static final int tv_brightness = 0x7f0908b3;
		public static final int tv_buyjinmi = 0x7f0908b9;
		public static final int tv_column_subscription_free = 0x7f090904;
		public static final int tv_composite = 0x7f09090a;
		public static final int tv_cost = 0x7f090913;
		public static final int tv_current = 0x7f090918;
		public static final int tv_dialog_recharge_open_up = 0x7f090933;
		public static final int tv_duration = 0x7f09093f;
		public static final int tv_exit = 0x7f09094b;
		public static final int tv_line = 0x7f0909c3;
		public static final int tv_money = 0x7f0909d9;
		public static final int tv_money_text = 0x7f0909da;
		public static final int tv_money_texthuifang = 0x7f0909db;
		public static final int tv_number = 0x7f0909f5;
		public static final int tv_one = 0x7f0909fa;
		public static final int tv_post_name = 0x7f090a36;
		public static final int tv_post_name_three = 0x7f090a37;
		public static final int tv_post_name_two = 0x7f090a38;
		public static final int tv_qiehuan = 0x7f090a57;
		public static final int tv_search_delect = 0x7f090a83;
		public static final int tv_shoucang = 0x7f090a97;
		public static final int tv_shoucangtwo = 0x7f090a99;
		public static final int tv_start = 0x7f090aac;
		public static final int tv_three = 0x7f090ada;
		public static final int tv_time = 0x7f090add;
		public static final int tv_title = 0x7f090ae1;
		public static final int tv_tu = 0x7f090aeb;
		public static final int tv_two = 0x7f090aec;
		public static final int tv_volume = 0x7f090af9;
		public static final int tv_xiala = 0x7f090b04;
		public static final int umeng_dialog__grid = 0x7f090b3a;
		public static final int v_standard_line = 0x7f090b4a;
		public static final int video_view = 0x7f090b54;
		public static final int volume_image_tip = 0x7f090b8d;
		public static final int volume_progressbar = 0x7f090b8e;
		public static final int webview = 0x7f090ba5;
		public static final int whitening_seekbar = 0x7f090bc0;
		public static final int yuan = 0x7f090c0a;
		public static final int zhye = 0x7f090c1e;
		
		private id(){ }
	}
	
	public static final class integer {
		
		public static final int anim_duration = 0x7f0a0002;
		public static final int animation_default_duration = 0x7f0a0003;
		public static final int heart_anim_bezier_factor = 0x7f0a000b;
		
		private integer(){ }
	}
	
	public static final class layout {
		
		public static final int activity_diagnose_title_bar = 0x7f0c008b;
		public static final int activity_fillininformation = 0x7f0c00a4;
		public static final int activity_higherfragment = 0x7f0c00e3;
		public static final int activity_lecturerapprove = 0x7f0c0105;
		public static final int activity_live_item = 0x7f0c0106;
		public static final int activity_live_main_streaming = 0x7f0c0107;
		public static final int activity_live_streaming = 0x7f0c0108;
		public static final int activity_livebackstreaming = 0x7f0c0109;
		public static final int activity_livesettingmoney = 0x7f0c010a;
		public static final int activity_modul_image_title = 0x7f0c0115;
		public static final int activity_modul_title = 0x7f0c0116;
		public static final int activity_sponsor_rtmp_live = 0x7f0c0178;
		public static final int activity_sponsorlive = 0x7f0c0179;
		public static final int activity_teacher_infro = 0x7f0c0184;
		public static final int animation = 0x7f0c01e1;
		public static final int comment_listview_item = 0x7f0c01fc;
		public static final int dialog_default_layout_live = 0x7f0c021b;
		public static final int dialog_recharge = 0x7f0c0224;
		public static final int item_umeng_grid = 0x7f0c0288;
		public static final int item_umeng_grids = 0x7f0c0289;
		public static final int jz_dialog_brightness = 0x7f0c028a;
		public static final int jz_dialog_progress = 0x7f0c028b;
		public static final int jz_dialog_volume = 0x7f0c028c;
		public static final int jz_layout_standard = 0x7f0c028f;
		public static final int lecturerapprove_gridview = 0x7f0c029c;
		public static final int listview_footer = 0x7f0c02a1;
		public static final int listview_header = 0x7f0c02a2;
		public static final int listview_string = 0x7f0c02a4;
		public static final int live_item = 0x7f0c02a7;
		public static final int live_item2 = 0x7f0c02a8;
		public static final int mbitratelayout = 0x7f0c02ab;
		public static final int mfacebeautylayout = 0x7f0c02ad;
		public static final int playbacklist_item = 0x7f0c02d8;
		public static final int popwnd_dim_layout = 0x7f0c02dd;
		public static final int shenfentankuang = 0x7f0c0316;
		public static final int umeng_share_dialog = 0x7f0c0337;
		public static final int umeng_share_dialogs = 0x7f0c0338;
		public static final int view_dialog = 0x7f0c0343;
		public static final int view_utlis_home_live = 0x7f0c0362;
		public static final int zhibo_select = 0x7f0c036b;
		
		private layout(){ }
	}
	
	public static final class menu {
		
		public static final int main = 0x7f0d0000;
		
		private menu(){ }
	}
	
	public static final class string {
		
		public static final int app_nonetwork = 0x7f0f005a;
		public static final int p2refresh_doing_end_refresh = 0x7f0f010e;
		public static final int p2refresh_doing_head_refresh = 0x7f0f010f;
		public static final int p2refresh_end_click_load_more = 0x7f0f0110;
		public static final int p2refresh_end_load_more = 0x7f0f0111;
		public static final int p2refresh_head_load_more = 0x7f0f0112;
		public static final int p2refresh_pull_to_refresh = 0x7f0f0113;
		public static final int p2refresh_refresh_lasttime = 0x7f0f0114;
		public static final int p2refresh_release_refresh = 0x7f0f0115;
		public static final int qq_header_completed = 0x7f0f0132;
		public static final int qq_header_pull = 0x7f0f0133;
		public static final int qq_header_pull_over = 0x7f0f0134;
		public static final int qq_header_refreshing = 0x7f0f0135;
		public static final int qq_header_reset = 0x7f0f0136;
		
		private string(){ }
	}
	
	public static final class style {
		
		public static final int AnimationBottomUp = 0x7f100008;
		public static final int DialogControl = 0x7f1000ce;
		public static final int DialogControls = 0x7f1000cf;
		public static final int easy_dialog_style1 = 0x7f100217;
		public static final int jz_popup_toast_anim = 0x7f10021b;
		public static final int jz_style_dialog_progress = 0x7f10021c;
		public static final int layout_normal = 0x7f10021d;
		public static final int title_bg = 0x7f100229;
		public static final int title_text = 0x7f10022a;
		public static final int umeng_socialize_dialog_animations = 0x7f100234;
		public static final int umeng_socialize_popup_dialog = 0x7f100238;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f100239;
		
		private style(){ }
	}
	
	public static final class styleable {
		
		public static final int[] CircleImageView = { 0x7f040044, 0x7f040045, 0x7f040046 };
		public static final int CircleImageView_border_color = 0;
		public static final int CircleImageView_border_coner = 1;
		public static final int CircleImageView_border_width = 2;
		public static final int[] HeartLayout = { 0x7f040029, 0x7f04002a, 0x7f04002b, 0x7f040040, 0x7f0400f0, 0x7f0400f1,
				0x7f040110, 0x7f040111, 0x7f040260, 0x7f040261 };
		public static final int HeartLayout_animLength = 0;
		public static final int HeartLayout_animLengthRand = 1;
		public static final int HeartLayout_anim_duration = 2;
		public static final int HeartLayout_bezierFactor = 3;
		public static final int HeartLayout_heart_height = 4;
		public static final int HeartLayout_heart_width = 5;
		public static final int HeartLayout_initX = 6;
		public static final int HeartLayout_initY = 7;
		public static final int HeartLayout_xPointFactor = 8;
		public static final int HeartLayout_xRand = 9;
		public static final int[] StrokeTextView = { 0x7f040113, 0x7f040174 };
		public static final int StrokeTextView_innnerColor = 0;
		public static final int StrokeTextView_outerColor = 1;
		
		private styleable(){ }
	}
	
}
