/*
 * Shows one daily-test question, fetched by the qstid intent extra, with its options, difficulty
 * stars and answer count. When the question was answered, it also marks the correct and given
 * answers on the four option buttons. onCreate binds views, starts the fetch through
 * EveryInferInformationasyn and paints the title bar. inferinformation fills the screen from an
 * InferInformationModel and stores the model, qstid and favourite state that the click handlers
 * reuse. danxuan and duoxuanValues mark single- and multiple-choice results, and isfav flips the
 * favourite icon and flag.
 */
package com.zenvafen.homeutil;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.EveryInferInformationasyn;
import com.zenvafen.asyn.Isfavasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;

/**
 * 每日一测
 */
public class MRYCActivity extends BaseActivity implements View.OnClickListener {
	TextView choose_one_infor, choose_two_infor, choose_three_infor,
			choose_four_infor;
	private TextView share_tv;
	String jiexi;
	/**
	 * Difficulty stars; inferinformation makes the first qstlevel of them visible.
	 */
	ImageView[] star = new ImageView[5];
	MyApplication application;
	/**
	 * Parallel id arrays: star_iv[i] fills star[i] and buttonId[i] fills buttonTv[i], where index
	 * 0 to 3 stands for option 1 to 4.
	 */
	int[] star_iv = new int[] { R.id.one_nandu, R.id.two_nandu,R.id.three_nandu, R.id.four_nandu, R.id.five_nandu};
	int[] buttonId = new int[]{R.id.choose_one,R.id.choose_two,R.id.choose_three,R.id.choose_four};
	TextView[] buttonTv = new TextView[4];
	InferInformationModel iim;
	private TextView title;
	private Button leftBtn;
	private TextView right_pic;
	/**
	 * "true" or "false" once inferinformation has run, null before that; sent with the favourite
	 * request and toggled by isfav.
	 */
	private String isfav;
	private String qstid;
	private LinearLayout isshow_ll;
	private TextView istrue;
	// 题目类型
	private TextView type_persion;
	// 问题内容
	private TextView infor_tv;
	// 作答人数
	private TextView count_tv;
	// 正确的解析
	private TextView infor;
	/**
	 * Set to the option's letter when the user's stored answer includes it, otherwise "F". They
	 * are never reset, so they hold across repeated duoxuanValues calls.
	 */
	String selectedA = "F";
	String selectedB = "F";
	String selectedC = "F";
	String selectedD = "F";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senderlist);       
        initView();
		// changeColor runs after initView because it styles share_tv, which initView binds.
		changeColor();
    }

    public void changeColor() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        layout.setBackgroundColor(changeColorUtil.color());
        // Gives the share button a rounded background with 10dp corners.
        changeColorUtil.BitmapDra(share_tv, ContextCompat.getColor(MRYCActivity.this, R.color.kkhy), DensityUtil.dip2px(MRYCActivity.this, 10));
    }

    private void initView() {
        for (int i = 0; i < 5; i++) {
            star[i] = (ImageView) findViewById(star_iv[i]);
        }
        for(int i=0; i<4; i++){
        	buttonTv[i] = (TextView) findViewById(buttonId[i]);
        }
        choose_one_infor = (TextView) findViewById(R.id.choose_one_infor);
        choose_two_infor = (TextView) findViewById(R.id.choose_two_infor);
        choose_three_infor = (TextView) findViewById(R.id.choose_three_infor);
        choose_four_infor = (TextView) findViewById(R.id.choose_four_infor);
		
		title = (TextView) findViewById(R.id.title_text);
		title.setText("每日一测");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		right_pic = (TextView) findViewById(com.jalvibex.R.id.right_pic);
		right_pic.setVisibility(View.VISIBLE);
		right_pic.setOnClickListener(this);
		right_pic.setBackgroundResource(R.drawable.webview_xin);

		isshow_ll = (LinearLayout) findViewById(R.id.isshow_ll);
		// The answer area stays hidden until inferinformation has data to show.
		isshow_ll.setVisibility(View.GONE);
		share_tv = (TextView) findViewById(R.id.share_tv);
		share_tv.setOnClickListener(this);
		type_persion = (TextView) findViewById(R.id.type_persion);
		infor_tv = (TextView) findViewById(R.id.infor_tv);
		count_tv = (TextView) findViewById(R.id.count_tv);
		istrue = (TextView) findViewById(R.id.istrue);
		infor = (TextView) findViewById(R.id.infor);
		// Requests the question with the qstid from the launching intent; until inferinformation
		// applies a model, only the static labels set here are shown.
		new EveryInferInformationasyn(this).postHttp(mQueue,
				getIntent().getStringExtra("qstid"));

	}

	@Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            this.finish();
        } else if (id == com.jalvibex.R.id.right_pic) {//是否收藏
			// Sends the current qstid and favourite flag, both as stored by inferinformation or
			// isfav.
			new Isfavasyn(MRYCActivity.this).postHttp(mQueue, qstid, isfav);
        } else if (id == R.id.share_tv) {
            // Shares the question text with a fixed dailytest link built on ConstGloble.url; iim
            // is the model stored by inferinformation.
            ShareDialogUtil.shareDialog(MRYCActivity.this,iim.getQstdesc(),ConstGloble.url + "dailytest/doTest.php?shareflag=1&type=8","每日一测","2");
        }
    }

	public void inferinformation(InferInformationModel iim) {
		this.iim = iim;
		isshow_ll.setVisibility(View.VISIBLE);
		jiexi = iim.getAnalysis();
		qstid = iim.getQstid();
		changeColorUtil.BitmapDraS(istrue,ContextCompat.getColor(MRYCActivity.this, R.color.white),0.0F,2, ContextCompat.getColor(MRYCActivity.this, R.color.kkhy));
		// Any isfav value other than "0" counts as a favourite.
		if ("0".equals(iim.getIsfav())) {
			right_pic.setBackgroundResource(R.drawable.webview_xin);
			isfav = "false";
		} else {
			right_pic.setBackgroundResource(R.drawable.webview_xin_pic);
			isfav = "true";
		}
		if(!TextUtils.isEmpty(iim.getQstlevel())){
			// A qstlevel of "3" makes star[0] to star[2] visible; an empty value leaves the stars
			// as laid out.
			for (int i = 0; i <Integer.valueOf(iim.getQstlevel()); i++) {
				star[i].setVisibility(View.VISIBLE);
			}
		}
		type_persion.setText("分类:" + iim.getQstlabel());
		infor_tv.setText("(" + iim.getQsttype() + ")" + iim.getQstdesc());
		choose_one_infor.setText(iim.getOption1());
		choose_two_infor.setText(iim.getOption2());
		choose_three_infor.setText(iim.getOption3());
		choose_four_infor.setText(iim.getOption4());
		// The answer count is parsed as an integer before display, so "12" shows as 12 inside the
		// colored span.
		count_tv.setText(Html.fromHtml("<font color='#4D7986'>"+Integer.valueOf(iim.getOnce())+"</font>人已作答"));
		// Calling "".equals first keeps a null rsmemid away from any method call; a non-empty
		// rsmemid is taken as an answered question.
		if(!"".equals(iim.getRsmemid())&&iim.getRsmemid()!=null){
			istrue.setText("正确答案是    "+iim.getRealanswer()+"      您的回答是    "+iim.getRsanswer());
			if("0".equals(iim.getRscorrect())){
				infor.setText("解析:" + iim.getAnalysis());
			}else{
				infor.setText("解析:" + iim.getAnalysis());
			}
		}
		if(!"".equals(iim.getRsmemid())&&iim.getRsmemid()!=null){
			// Multiple-choice answers are comma lists handled by duoxuanValues; any other type
			// compares the single answers directly.
			if("多选".equals(iim.getQsttype())){
				duoxuanValues(iim.getRealanswer(),iim.getRsanswer());
			}else{
				if(iim.getRealanswer().equals(iim.getRsanswer())){
					if(!TextUtils.isEmpty(iim.getRealanswer())&&!TextUtils.isEmpty(iim.getRsanswer())) {
						// Answers are 1-based and buttons 0-based: correct "2" with answer "2"
						// calls danxuan(1, true, 100), so button 1 shows the tinted tick.
						danxuan(Integer.valueOf(iim.getRealanswer())-1, true, 100);
					}
				}else{
					if(!TextUtils.isEmpty(iim.getRealanswer())&&!TextUtils.isEmpty(iim.getRsanswer())) {
						// Correct "2" with answer "4" calls danxuan(1, true, 3): button 1 gets the
						// cross, button 3 the theme color and the rest the default background.
						danxuan(Integer.valueOf(iim.getRealanswer()) - 1, true, Integer.valueOf(iim.getRsanswer()) - 1);
					}
				}
			}
		}
	}
	
	/**
	 * 单选 
	 * @param ItemID 正确的项 
	 * @param IsEndQST 是否回答了
	 * @param RightIsselectedID 用户选中的项，100 表示回答正确
	 */
	public void danxuan(int ItemID, boolean IsEndQST, int RightIsselectedID){
		// 100 can never equal an index 0 to 3, so it only signals a correct answer and leaves no
		// other button in the theme color.
		for(int i=0; i<4; i++){
			if (i == ItemID) {//正确的项
				if(!IsEndQST){
					// With IsEndQST false, the correct item is only drawn as selected in the theme
					// color.
					Util.newColorPic(MRYCActivity.this, buttonTv[i], R.drawable.register_radiobutton,changeColorUtil.color());
				}else{
					if (RightIsselectedID == 100) {//回答正确显示对的提示
						// The tick bitmap is recolored with the theme's RGB components before it
						// is used as the background.
						buttonTv[i].setBackground(Util.ChangeBitmap(
								BitmapFactory.decodeResource(getResources(),
										R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
					}else{//回答错误显示错的提示
						buttonTv[i].setBackgroundResource(R.drawable.cuo_three);
					}
				}
			}else{
				if(RightIsselectedID == i ){//用户选中的项以主题色显示
					Util.newColorPic(MRYCActivity.this, buttonTv[i], R.drawable.register_radiobutton,changeColorUtil.color());
				}else {//其余项目显示默认背景
					buttonTv[i].setBackgroundResource(R.drawable.register_radiobuttons);
				}
			}
		}
	}
	/**
	 * 多选 
	 * @param ItemIDs 正确的项 
	 * @param values 用户选中 的项
	 */
	public void duoxuanValues(String ItemIDs, String values){
		// The user's picks must be marked before the correct list is walked, because the second
		// loop reads selectedA to selectedD.
		if(!TextUtils.isEmpty(values)){
			String[] result = values.split(",");
			for (int i = 0; i < result.length; i++) {
				// Values outside 1 to 4 match no case and are skipped; text that is not a number
				// makes Integer.valueOf throw NumberFormatException.
				switch (Integer.valueOf(result[i])) {
				case 1:
					selectedA = "A";
					Util.newColorPic(MRYCActivity.this, buttonTv[0], R.drawable.register_radiobutton,changeColorUtil.color());
					break;
				case 2:
					selectedB = "B";
					Util.newColorPic(MRYCActivity.this, buttonTv[1], R.drawable.register_radiobutton,changeColorUtil.color());
					break;
				case 3:
					selectedC = "C";
					Util.newColorPic(MRYCActivity.this, buttonTv[2], R.drawable.register_radiobutton,changeColorUtil.color());
					break;
				case 4:
					selectedD = "D";
					Util.newColorPic(MRYCActivity.this, buttonTv[3], R.drawable.register_radiobutton,changeColorUtil.color());
					break;
				}
			}
		}
		// For correct "1,3" and user "1,2": button 0 gets the tick and button 2 the cross. Button
		// 1 keeps the theme color from the first loop, and button 3 is untouched.
		if(!TextUtils.isEmpty(ItemIDs)){
		String[] result = ItemIDs.split(",");
		for (int i = 0; i < result.length; i++) {
			switch (Integer.valueOf(result[i])) {
			case 1:
				if(selectedA.equals("A")){
					buttonTv[0].setBackground(
							Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
				}else{
					buttonTv[0].setBackgroundResource(R.drawable.cuo_three);
				}
				break;
			case 2:
				if(selectedB.equals("B")){
					buttonTv[1].setBackground(
							Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
				}else{
					buttonTv[1].setBackgroundResource(R.drawable.cuo_three);
				}
				break;
			case 3:
				if(selectedC.equals("C")){
					buttonTv[2].setBackground(
							Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
				}else{
					buttonTv[2].setBackgroundResource(R.drawable.cuo_three);
				}
				break;

			case 4:
				if(selectedD.equals("D")){
					buttonTv[3].setBackground(
							Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.dui_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
				}else{
					buttonTv[3].setBackgroundResource(R.drawable.cuo_three);
				}
				break;
			}
		}
		}
	}

	// 收藏
	public void isfav() {
		// Before inferinformation runs, isfav is null, matches neither branch, and nothing
		// changes.
		if ("true".equals(isfav)) {
			right_pic.setBackgroundResource(R.drawable.webview_xin);
			isfav = "false";
		} else if ("false".equals(isfav)) {
			right_pic.setBackgroundResource(R.drawable.webview_xin_pic);
			isfav = "true";
		}
	}

}
