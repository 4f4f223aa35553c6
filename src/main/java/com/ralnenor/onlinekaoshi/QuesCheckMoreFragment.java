/*
 * Shows one multiple-choice practice question, lets the user toggle up to six options, submits the
 * selected option numbers, then marks the options and shows the analysis. onCreateView inflates
 * the layout once and wires it through initView and changeColor, then renders any question that
 * join had to store because the view did not yet exist. Tapping the submit button joins the
 * selections into a comma list kept in ss and posts it; commit then takes the result and correct
 * answer, colors the options, locks them and sets sure to "1" so collecting is allowed. The next
 * button clears this shared state and requests another question; joinstring replaces the question
 * area with a message.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
* @ClassName: QuesCheckMoreFragment
* @Description: 题型：多项选择题
 */
@SuppressLint("NewApi") 

public class QuesCheckMoreFragment extends Fragment implements View.OnClickListener {

	View rootView;
	Button rightBtnfour;
	Button leftBtn;
	LinearLayout linear_a,linear_b,linear_c,linear_d,linear_e,linear_f;
	TextView title_text;
	TextView tv_checkmore_pattern_content,tv_checkmore_choose_one,tv_checkmore_choose_two,tv_checkmore_choose_three,tv_checkmore_choose_four,tv_checkmore_choose_five,tv_checkmore_choose_sex,
	tv_a,tv_b,tv_c,tv_d,tv_e,tv_f;
	TextView tv_checkmore_sure,tv_checkmore_next,tv_checkmore_analysis,tv_checkmore_analysis_content;
	LinearLayout linearlayout,linear_my;
	TextView tv_my,tv_mywrongimage,tv_mywrong;


	/**
	 * Index 0 is the unselected option background used by every reset, and index 2 is applied in
	 * commit to correct options the user did not pick; the other entries are not read in this
	 * class.
	 */
	int drawable[]={R.drawable.duo_mothree,R.drawable.duo_dui_three,R.drawable.duo_aa_three,R.drawable.duo_cuo_three,R.drawable.lvse};
	/**
	 * Holds the letter of the option most recently selected, is set to "" when an option is
	 * deselected and to null by the next button.
	 */
	String num="";
	//选择A B C D
	boolean flag=false,flag_two=false,flag_three=false,flag_four=false,flag_five=false,flag_sex=false,flag_seven=false;

	Context mContext;
	MyApplication application;
	RequestQueue mQueue;

	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;

	int image_id[]={R.drawable.yisc_tao,com.weltevel.R.drawable.sc_two};
	ScrollView sl;
    ImageView imageview;

    //sure收藏 isLastQues 最后一题 下一轮新一轮开始
	String sure="",isLastQues="";
	LinearLayout post_checkmore_isshow_ll;
	TextView tv_no;
	/**
	 * Keeps a question passed to join before the view was created, so onCreateView can render it
	 * later; join clears it once the question is shown.
	 */
	GetPracQuesBean getPracQuesBean;
	String analysis_content="";
	/**
	 * Id of the question on screen; it is sent with both the answer submission and the collect
	 * toggle.
	 */
	String qstid;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused, so recreating the fragment's view does not rebuild
		// widgets or reset the question state held in the fields.
		if(rootView==null){
			rootView=inflater.inflate(R.layout.fragment_ques_check_more, null);
			mContext=getActivity();
			changeColorUtil=new ChangeColorUtil(getActivity());
			application=(MyApplication) getActivity().getApplicationContext();
			mQueue=application.getRequestQueue();
			initView();
			changeColor();
            // isInit must be true before the pending question is replayed, otherwise join would
            // only store the bean again and nothing would render.
            isInit=true;
			if(getPracQuesBean!=null){
				join(getPracQuesBean);
			}
		}

	
		return rootView;
	}

	/**
	 * Tints the title bar with the theme color and passes the same color and 10.0F to BitmapDra
	 * for the submit and next buttons; it must run after initView because it uses views assigned
	 * there.
	 */
	public void changeColor(){
		title_bar_layout = (RelativeLayout)rootView.findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(tv_checkmore_sure,changeColorUtil.color(),10.0F);
		ChangeColorUtil.BitmapDra(tv_checkmore_next,changeColorUtil.color(),10.0F);
	}
	
	private void initView() {
        sl=(ScrollView)rootView.findViewById(R.id.sl);
        imageview=(ImageView)rootView.findViewById(R.id.imageview);
        post_checkmore_isshow_ll=(LinearLayout)rootView.findViewById(R.id.post_checkmore_isshow_ll);
		tv_no=(TextView)rootView.findViewById(R.id.tv_no);
		rightBtnfour=(Button) rootView.findViewById(com.weltevel.R.id.rightBtnfour);
		rightBtnfour.setVisibility(View.VISIBLE);
		rightBtnfour.setOnClickListener(this);
		linearlayout=(LinearLayout)rootView.findViewById(R.id.linearlayout);
		title_text=(TextView)rootView.findViewById(R.id.title_text);
		title_text.setText("多项选择题");
		leftBtn=(Button) rootView.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_checkmore_pattern_content=(TextView)rootView.findViewById(R.id.tv_checkmore_pattern_content);
		tv_checkmore_choose_one=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_one);
		tv_checkmore_choose_two=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_two);
		tv_checkmore_choose_three=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_three);
		tv_checkmore_choose_four=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_four);
		tv_checkmore_choose_five=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_five);
		tv_checkmore_choose_sex=(TextView)rootView.findViewById(R.id.tv_checkmore_choose_sex);

		linear_a=(LinearLayout)rootView.findViewById(R.id.linear_a);
		linear_b=(LinearLayout)rootView.findViewById(R.id.linear_b);
		linear_c=(LinearLayout)rootView.findViewById(R.id.linear_c);
		linear_d=(LinearLayout)rootView.findViewById(R.id.linear_d);
		linear_e=(LinearLayout)rootView.findViewById(R.id.linear_e);
		linear_f=(LinearLayout)rootView.findViewById(R.id.linear_f);
		linear_a.setOnClickListener(this);
		linear_b.setOnClickListener(this);
		linear_c.setOnClickListener(this);
		linear_d.setOnClickListener(this);
		linear_e.setOnClickListener(this);
		linear_f.setOnClickListener(this);


		tv_a=(TextView)rootView.findViewById(R.id.tv_a);
		tv_b=(TextView)rootView.findViewById(R.id.tv_b);
		tv_c=(TextView)rootView.findViewById(R.id.tv_c);
		tv_d=(TextView)rootView.findViewById(R.id.tv_d);
		tv_e=(TextView)rootView.findViewById(R.id.tv_e);
		tv_f=(TextView)rootView.findViewById(R.id.tv_f);

		tv_checkmore_sure=(TextView)rootView.findViewById(R.id.tv_checkmore_sure);
		tv_checkmore_analysis=(TextView)rootView.findViewById(R.id.tv_checkmore_analysis);
		tv_checkmore_analysis_content=(TextView)rootView.findViewById(R.id.tv_checkmore_analysis_content);
		tv_checkmore_next =(TextView)rootView.findViewById(R.id.tv_checkmore_next);

		tv_checkmore_sure.setOnClickListener(this);
		tv_checkmore_next.setOnClickListener(this);

		// Order matters: commit turns an option number into an index as number minus one, so A to
		// F must sit at positions 0 to 5.
		list_textview.add(tv_a);
		list_textview.add(tv_b);
		list_textview.add(tv_c);
		list_textview.add(tv_d);
		list_textview.add(tv_e);
		list_textview.add(tv_f);
		tv_my=(TextView)rootView.findViewById(R.id.tv_my);
		linear_my=(LinearLayout)rootView.findViewById(R.id.linear_my);
		tv_mywrongimage=(TextView)rootView.findViewById(R.id.tv_mywrongimage);
		tv_mywrong=(TextView)rootView.findViewById(R.id.tv_mywrong);

		for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}

	}
    
	//选择答案
	String one="",two="",three="",four="",five="",sex="";
	/**
	 * Each option row toggles its own selected flag and answer string: A to D use flag to
	 * flag_four, E uses flag_sex, F uses flag_seven, and one to sex hold "1" to "6" while
	 * selected. flag_five is separate and tracks whether the question is collected.
	 */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.leftBtn:
			getActivity().finish();
			break;
			//选择A
		case R.id.linear_a:
			// A second tap on a selected option restores the plain background and clears its
			// answer string, so the same row works as an on/off switch.
			if(flag){
				tv_a.setBackgroundResource(drawable[0]);
				one="";
				flag=false;
				num="";
			}else{
				Util.newColorPic(mContext, tv_a, R.drawable.duo_dui_three, changeColorUtil.color());
				one="1";
				flag=true;
				num="a";
			}
			break;
			//选择B
		case R.id.linear_b:
			if(flag_two){
				tv_b.setBackgroundResource(drawable[0]);
				flag_two=false;
				two="";
				num="";
			}else{
				Util.newColorPic(mContext, tv_b, R.drawable.duo_dui_three, changeColorUtil.color());
				two="2";
				flag_two=true;
				num="b";
			}
			break;
			//选择C
		case R.id.linear_c:
			if(flag_three){
				tv_c.setBackgroundResource(drawable[0]);
				three="";
				flag_three=false;
				num="";
			}else{
				Util.newColorPic(mContext, tv_c, R.drawable.duo_dui_three, changeColorUtil.color());
				three="3";
				flag_three=true;
				num="c";
			}
			break;

			//选择D
		case R.id.linear_d:
			if(flag_four){
				tv_d.setBackgroundResource(drawable[0]);
				four="";
				flag_four=false;
				num="";
			}else{
				Util.newColorPic(mContext, tv_d, R.drawable.duo_dui_three, changeColorUtil.color());
				four="4";
				flag_four=true;
				num="d";
			}
			break;

			//选择E
		case R.id.linear_e:
			if(flag_sex){
				tv_e.setBackgroundResource(drawable[0]);
				five="";
				flag_sex=false;
				num="";
			}else{
				Util.newColorPic(mContext, tv_e, R.drawable.duo_dui_three, changeColorUtil.color());
				five="5";
				flag_sex=true;
				num="e";
			}
			break;

			//选择F
		case R.id.linear_f:
			if(flag_seven){
				tv_f.setBackgroundResource(drawable[0]);
				sex="";
				flag_seven=false;
				num="";
			}else{
				Util.newColorPic(mContext, tv_f, R.drawable.duo_dui_three, changeColorUtil.color());
				sex="6";
				flag_seven=true;
				num="f";
			}
			break;
			//收藏
		case com.weltevel.R.id.rightBtnfour:
			 // Collecting is refused until an answer has been submitted, because sure becomes "1"
			 // only in commit. The request's last argument is "1" when switching to collected and
			 // "0" when switching back, and the button image and flag_five flip to match.
			 if(sure.equals("1")){
				  if(flag_five){
					  new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1",qstid, "0");
					  rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
					  flag_five=false;
				  }else{
					  new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1",qstid, "1");
					  rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
					  flag_five=true;
				  }
			 }else{
				  Toast.makeText(mContext, "请先选择答案进行提交后再收藏", Toast.LENGTH_LONG).show();
			  }
			break;
		// Clears all selection flags, backgrounds and result text, unlocks the option rows and
		// hides the analysis before another question is requested. one to sex and sb are not
		// cleared here because commit already emptied them.
		case R.id.tv_checkmore_next:
			rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
			flag=false;
			flag_two=false;
			flag_three=false;
			flag_four=false;
			flag_five=false;
			flag_sex=false;
			flag_seven=false;
			num=null;
			for (int j = 0; j < list_textview.size(); j++) {
				list_textview.get(j).setBackgroundResource(drawable[0]);
			}
			linear_a.setClickable(true);
			linear_b.setClickable(true);
			linear_c.setClickable(true);
			linear_d.setClickable(true);
			linear_e.setClickable(true);
			linear_f.setClickable(true);

			tv_checkmore_sure.setVisibility(View.VISIBLE);
			tv_checkmore_analysis.setVisibility(View.GONE);
			tv_checkmore_analysis_content.setVisibility(View.GONE);
			tv_checkmore_analysis_content.setText("");
			tv_checkmore_next.setVisibility(View.GONE);
			tv_my.setText("");
			linear_my.setVisibility(View.GONE);
			
			// commit appends to these buffers rather than replacing them, so they must be emptied
			// before the next question or the old letters would be repeated.
			sb_my_answer.setLength(0);
			sb_ss.setLength(0);
			ss="";
			new AntiGetQuseAsyn(mContext).postHttp(mQueue, "0", mContext,ConstGloble.anti_getPracQues);
			break;
		case R.id.tv_checkmore_sure:
	        // Options are appended in fixed order 1 to 6 whatever order they were tapped in, so
	        // choosing C then A gives "1,3,". sb is emptied only in commit.
	        if(!TextUtils.isEmpty(one)){
				sb.append(one+",");
			}
			if(!TextUtils.isEmpty(two)){
				sb.append(two+",");
			}
			if(!TextUtils.isEmpty(three)){
				sb.append(three+",");
			}
			if(!TextUtils.isEmpty(four)){
				sb.append(four+",");
			}
			if(!TextUtils.isEmpty(five)){
				sb.append(five+",");
			}
			if(!TextUtils.isEmpty(sex)){
				sb.append(sex+",");
			}
			if(sb.length()>0){
				// Drops the trailing comma, turning "1,3," into "1,3"; ss stays set so commit can
				// compare it with the correct answer.
				ss=sb.toString().substring(0, sb.length()-1);
				if(!TextUtils.isEmpty(ss)){
					new CommitPracQuesasyn(mContext).postHttp(mQueue, "",qstid, ss, mContext,ConstGloble.anti_commitPracQues);
				}
			}else{
			// Nothing selected, so no request is sent and the user is asked to choose.
			Toast.makeText(mContext, "请选择答案", Toast.LENGTH_LONG).show();	
			}
			
			
			
			break;
		}
	}
	/**
	 * sb collects the submitted option numbers, sb_my_answer and sb_ss collect the user's and the
	 * correct answer letters for the result text, and ss is the submitted comma list.
	 */
	StringBuffer sb=new StringBuffer();
	StringBuffer sb_my_answer=new StringBuffer();

	StringBuffer sb_ss=new StringBuffer();
	String ss="";
    List<TextView> list_textview =new ArrayList<TextView>();
	int n=0;
	boolean isInit=false;
    /**
     * Called before the view exists, the bean is only stored and onCreateView renders it later;
     * otherwise the question fills the existing widgets.
     */
    public void join(GetPracQuesBean getPracQuesBean){
	  if(!isInit){
		  this.getPracQuesBean=getPracQuesBean;
		  return;
	  }
      // Clearing the pending bean stops onCreateView from rendering this question a second time.
      this.getPracQuesBean=null;
	  // sure is "2" until an answer is submitted, which keeps the collect button from sending a
	  // request.
	  sure="2";
	  isLastQues=getPracQuesBean.getIsLastQues();
		// The guide dialog appears only while the "postradio" preference is empty; saving "true"
		// right after stops it from showing again.
		if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("postradio",mContext))){
			new DialogLeader(1, mContext, "0","100").show();
			HashMap<String,String> maps=new HashMap<String,String>();
			maps.put("postradio", "true");
			SPFUtile.saveSharePreferensFinals(maps,mContext);
		}
	  rightBtnfour.setVisibility(View.VISIBLE);
	  sl.setVisibility(View.VISIBLE);
	  post_checkmore_isshow_ll.setVisibility(View.VISIBLE);
	  tv_no.setVisibility(View.GONE);
	  tv_checkmore_pattern_content.setText(getPracQuesBean.getQstdesc());
	  // Each option row is shown only when its text is non-empty, so a question with four options
	  // shows rows A to D and hides E and F. Hidden rows also get empty text so no earlier
	  // question's text remains.
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption1())){
		  linear_a.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_one.setText(getPracQuesBean.getOption1());
	  }else{
		  linear_a.setVisibility(View.GONE);
		  tv_checkmore_choose_one.setText("");
	  }
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption2())){
		  linear_b.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_two.setText(getPracQuesBean.getOption2());
	  }else{
		  linear_b.setVisibility(View.GONE);
		  tv_checkmore_choose_two.setText("");
	  }
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption3())){
		  linear_c.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_three.setText(getPracQuesBean.getOption3());
	  }else{
		  linear_c.setVisibility(View.GONE);
		  tv_checkmore_choose_three.setText("");
	  }
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption4())){
		  linear_d.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_four.setText(getPracQuesBean.getOption4());
	  }else{
		  linear_d.setVisibility(View.GONE);
		  tv_checkmore_choose_four.setText("");
	  }
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption5())){
		  linear_e.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_five.setText(getPracQuesBean.getOption5());
	  }else{
		  linear_e.setVisibility(View.GONE);
		  tv_checkmore_choose_five.setText("");
	  }
	  if(!TextUtils.isEmpty(getPracQuesBean.getOption6())){
		  linear_f.setVisibility(View.VISIBLE);
		  tv_checkmore_choose_sex.setText(getPracQuesBean.getOption6());
	  }else{
		  linear_f.setVisibility(View.GONE);
		  tv_checkmore_choose_sex.setText("");
	  }


      // The image is hidden when the picture name is empty after removeBlanks; otherwise it is
      // loaded by appending the name to a fixed base address, and tapping it opens
      // ImgDetailsActivity with the same address. The click handler uses the method parameter, not
      // the field nulled above.
      if(TextUtils.isEmpty(Util.removeBlanks(getPracQuesBean.getQstpic()))){
		  imageview.setVisibility(View.GONE);
	  }else{
		  imageview.setVisibility(View.VISIBLE);
		  ImageLoader.getInstance()
					.displayImage("http://question-images.example/"+getPracQuesBean.getQstpic(), imageview,
							MyApplication.getInstance().getOptions(), null);


			imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ImgDetailsActivity.class);
					intent.putExtra("imgPath", "http://question-images.example/"+ getPracQuesBean.getQstpic());
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
				}
			});
	  }

	  linearlayout.setVisibility(View.VISIBLE);
	  analysis_content=getPracQuesBean.getAnalysis();
	  qstid=getPracQuesBean.getQstid();
	  // Only "0" means not collected; any other value, including null, shows the collected image
	  // and sets flag_five.
	  if("0".equals(getPracQuesBean.getIs_collect())){
		  rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
		  flag_five=false;
	  }else{
		  rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
		  flag_five=true;
	  }
	  // When the server marks this as the last question of the round, a dialog tells the user that
	  // a new round has begun.
	  if(isLastQues.equals("1")){
		  dialogs();
	  }
  }
  /**
   * 
  * @Title: commit
  * @Description: 提交答案
  * @param  result 是否正确 0:错误 其他:正确
  * @param  rightanswer 正确答案，如 2,4,6
   */
  public void commit(String result,String rightanswer){
	  // Selections, sb and the option backgrounds are reset before any check, so they are cleared
	  // even when the method returns early below.
	  one="";
	  two="";
	  three="";
	  four="";
	  five="";
	  sex="";
	  sb.setLength(0);
	  for (int i = 0; i < list_textview.size(); i++) {
			list_textview.get(i).setBackgroundResource(drawable[0]);
		}
	  // An empty submission or empty correct answer ends here, leaving the option rows clickable,
	  // the submit button visible and sure unchanged.
	  if(TextUtils.isEmpty(ss)){
		  return;
	  }
	  if(TextUtils.isEmpty(rightanswer)){
		  return;
	  }
	  if(!TextUtils.isEmpty(ss)){
		  // Example: ss "1,3" and rightanswer "2,3". For the picked "1", not found in the answer,
		  // the tinted duo_dui_three image is used; for "3", found, duo_cuo_three is recolored
		  // with the theme rgb. In the second loop "2" is missing from ss, so option B gets
		  // drawable[2]. The contains tests check substrings, which works because each option
		  // number is one digit.
		  String[] ll=rightanswer.split(",");
		  String[] dd=ss.split(",");
		  for (int i = 0; i < dd.length; i++) {
				if(rightanswer.contains(dd[i])){
			   // Integer.parseInt(dd[i]) - 1 maps option numbers "1" to "6" onto list_textview
			   // positions 0 to 5.
			   list_textview.get(Integer.parseInt(dd[i])-1).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.duo_cuo_three), changeColorUtil.rgb()[0],changeColorUtil.rgb()[1],changeColorUtil.rgb()[2]));
			  }else{
			   Util.newColorPic(mContext, list_textview.get(Integer.parseInt(dd[i])-1), R.drawable.duo_dui_three, changeColorUtil.color());
			  }
			}
		  
		  for (int i = 0; i < ll.length; i++) {
			if(!ss.contains(ll[i])){
				list_textview.get(Integer.parseInt(ll[i])-1).setBackgroundResource(drawable[2]);
			 }
		}
		  
	  }
	 
	
	  // Builds letter lists from the digit strings: ss "1,3" gives "A、C、", and the last character
	  // is cut off when the text is shown, giving "A、C".
	  if(ss.contains("1")){
		  sb_my_answer.append("A、");
	  }
	  if(ss.contains("2")){
		  sb_my_answer.append("B、");
	  }
	  if(ss.contains("3")){
		  sb_my_answer.append("C、");
	  }
	  if(ss.contains("4")){
		  sb_my_answer.append("D、");
	  }
	  if(ss.contains("5")){
		  sb_my_answer.append("E、");
	  }
	  if(ss.contains("6")){
		  sb_my_answer.append("F、");
	  }
	  if(rightanswer.contains("1")){
		  sb_ss.append("A、");
	  }
	  if(rightanswer.contains("2")){
		  sb_ss.append("B、");
	  }
	  if(rightanswer.contains("3")){
		  sb_ss.append("C、");
	  }
	  if(rightanswer.contains("4")){
		  sb_ss.append("D、");
	  }
	  if(rightanswer.contains("5")){
		  sb_ss.append("E、");
	  }
	  if(rightanswer.contains("6")){
		  sb_ss.append("F、");
	  }
	  // A result of "0" means the answer was wrong; any other value shows the correct layout. In
	  // both cases the correct letters appear in green, and the user's letters appear in red when
	  // wrong and green when right.
	  if(result.equals("0")){
		  tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
		  tv_mywrong.setText("回答错误");
		  linear_my.setBackgroundResource(R.drawable.newexam_wong);	
		  tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+sb_ss.substring(0,sb_ss.length()-1)+"</font> ,您的选项是 <font color='#ff3434'>"+sb_my_answer.substring(0,sb_my_answer.length()-1)+"</font>")); 	 
	  }else{
		  tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
		  tv_mywrong.setText("回答正确");
		  linear_my.setBackgroundResource(R.drawable.newexam_right);
		  tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+sb_ss.substring(0,sb_ss.length()-1)+"</font>, 您的选项是 <font color='#64ba62'>"+sb_my_answer.substring(0,sb_my_answer.length()-1)+"</font>"));

	  } 
	  linear_my.setVisibility(View.VISIBLE);
	  // When the question has no analysis, a placeholder text is shown instead.
	  if(TextUtils.isEmpty(analysis_content)){
		  tv_checkmore_analysis_content.setText("暂无数据");
	  }else{
		  tv_checkmore_analysis_content.setText(analysis_content);
	  }
	 
	  // Options are locked after the result so the marked state cannot change; the next button
	  // unlocks them again.
	  linear_a.setClickable(false);
	  linear_b.setClickable(false);
	  linear_c.setClickable(false);
	  linear_d.setClickable(false);
	  linear_e.setClickable(false);
	  linear_f.setClickable(false);
	  
	  tv_checkmore_sure.setVisibility(View.GONE);
	  tv_checkmore_analysis_content.setVisibility(View.VISIBLE);
	  tv_checkmore_analysis.setVisibility(View.VISIBLE);
	  tv_checkmore_next.setVisibility(View.VISIBLE);
	  // Setting sure to "1" is what allows the collect button to send requests for this question.
	  sure="1";
  }
  
  /**
   * Shows a message instead of a question: the question scroll area and answer section are hidden
   * and the collect button goes away.
   */
  public void joinstring(String message){
	  sl.setVisibility(View.GONE);
	  post_checkmore_isshow_ll.setVisibility(View.GONE);
	  tv_no.setVisibility(View.VISIBLE);
	  tv_no.setText(message);
	  rightBtnfour.setVisibility(View.GONE);
  }
  /**
   * Shows the round-finished notice that join uses when the last question arrives.
   */
  public void dialogs(){
	  AlertDialogUtil.dialogShow(mContext, 2, "此类型练习题做完了，新的一轮已经开始!","提示","确定");
  }
}
