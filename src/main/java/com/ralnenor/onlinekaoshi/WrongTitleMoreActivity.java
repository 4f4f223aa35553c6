/*
 * Shows the user's wrong-answer questions one at a time, fetching each question as a one-item page
 * from a server endpoint and letting the user either review it ("look" mode, or="2") or answer it
 * again ("do" mode, or="1"). Intent extras give the subject, the question type, the total count
 * (collect_num), and zs, where "2" switches every request to the zs_-prefixed endpoints. The
 * request helpers receive this activity, and the public methods sp_classlist, commit_short,
 * delScuess and quxiaojianda render results back onto the shared state. That state is page, total,
 * or, listbean and the five option selections.
 */
package com.ralnenor.onlinekaoshi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every question-dependent action reads listbean.get(0), so the delete, collect, submit and look
 * actions need a question already loaded into listbean.
 */
public class WrongTitleMoreActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout title_bar_layout;
	MyViewPager wrongradiodo_viewpager,wrongradio_viewpager;
	/**
	 * Icon for the collect button: index 0 is shown with "取消收藏" when collect_flag is "1", index 1
	 * with "收藏" otherwise.
	 */
	int[] image_id={R.drawable.yisc_tao,com.weltevel.R.drawable.sc_two};
	int s;
	TextView tv_shoucangtwo,tv_shoucang,tv_shanchu;
	boolean flag=false;
	Button leftBtn;
	LinearLayout linear_sure;
	LinearLayout total_linear,wrongdo;
	ViewPager vi;
	int num,n;
	WrongTitleRadioFragment radiofragment;
	MyCollectRadioActivity.RadioAdapter radioAdapter;
	/**
	 * Holds the current page's questions; with a page size of 1 only element 0 is ever read.
	 */
	List<getWrongListByTypeBean> listbean=new ArrayList<getWrongListByTypeBean>();
	List<getWrongListByTypeBean> listbeantwo=new ArrayList<getWrongListByTypeBean>();
	List<Fragment> list_fragment=new ArrayList<Fragment>();
	List<Fragment> list_twofragment=new ArrayList<Fragment>();
	boolean flagtwo=true;
	TextView tv_collectradio_number,tv_collectradio_pattern_content,tv_collectradio_choose_one,tv_collectradio_choose_two,tv_collectradio_choose_three,tv_collectradio_choose_four,tv_collectradio_analysis;
	TextView tv_collectradio_choose_five;
	TextView tv_radioabove,tv_radionext;
	TextView tv_collectradio_analysis_content;
	TextView tv_post_sure,tv_no,tv_my;
	LinearLayout jiexi_linear,post_isshow_ll;
	int total;
	RelativeLayout linear_radioselect_ti;
	/**
	 * Option views in order, so option number n (1 to 5) in an answer string maps to index n-1
	 * here.
	 */
	List<TextView> listtextview=new ArrayList<TextView>();
	/**
	 * Left-icon states by use: 0 is unselected or reset, 1 is selected in do mode, 2 is picked and
	 * found in the answer, 3 is picked but not found, 4 is in the answer but not picked.
	 */
	int[] drawable={R.drawable.duo_mothree,R.drawable.duo_dui_three,R.drawable.duo_aa_three,R.drawable.duo_cuo_three,R.drawable.lvse};
	String number="";
	int limit=1;
	int count;
	/**
	 * One-based index of the shown question, running from 1 to total; it is sent as the page
	 * number with a page size of "1".
	 */
	int page=1;
	String analysis_content="";
	RelativeLayout relative_look;
	TextView look,doti;
	boolean flagthree=true;
	String type="1";
	/**
	 * Mode switch: "2" (the default) renders questions in review mode, "1" in answering mode;
	 * sp_classlist branches on it.
	 */
	String or="2";
	boolean flag_one=false;boolean flag_two=false;boolean flag_three=false;boolean flag_four=false;
	boolean flag_five=false;boolean flag_sex=false;
	/**
	 * Each holds its option number as text while that option is selected in do mode and ""
	 * otherwise; the submit action joins the non-empty ones.
	 */
	String one="",two="",three="",four="",five="";
	/**
	 * Records the letter of the last option tapped; every mode change, page change or submit
	 * result clears it.
	 */
	String numbears="";
	/**
	 * Reused buffer for the submitted answer; it is emptied before each build so earlier picks do
	 * not leak in.
	 */
	StringBuffer sb=new StringBuffer();
	String ss="";
	 @Override
	    protected void onCreate(Bundle savedInstanceState) { 	    	  	       
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_wrongtitleradio);
	        initView();
	        // Must run after initView, because it styles views that initView looks up; run
	        // earlier, those fields are still null.
	        changeColor();
	    }
	 /**
	  * Applies the single theme color from changeColorUtil to the title bar, the submit and
	  * navigation buttons and the look label text.
	  */
	 public void changeColor(){
			title_bar_layout=(RelativeLayout)findViewById(R.id.title_bar_layout);
			title_bar_layout.setBackgroundColor(changeColorUtil.color());
		
			changeColorUtil.BitmapDra(tv_post_sure, changeColorUtil.color(), 10);
			look.setTextColor(changeColorUtil.color());
			changeColorUtil.BitmapDra(tv_radionext, changeColorUtil.color(), 10);
			changeColorUtil.BitmapDra(tv_radioabove, changeColorUtil.color(), 10);
			changeColorUtil.BitmapDra(tv_post_sure, changeColorUtil.color(), 10);
		}
	private void initView(){
        // collect_num must be a numeric string; it sets total, which drives the "page/total"
        // counter and hides the previous and next buttons at the ends.
        total=Integer.parseInt(getIntent().getStringExtra("collect_num"));
        // The zs extra chooses between two parallel endpoint sets; the same choice repeats before
        // every request in this class.
        if(getIntent().getStringExtra("zs").equals("2")){
        	new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.zs_getWrongListByType);	
        }else{
        	new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.getWrongListByType);

        }
		tv_no=(TextView)findViewById(R.id.tv_no);
		total_linear=(LinearLayout)findViewById(R.id.total_linear);
		relative_look=(RelativeLayout)findViewById(com.weltevel.R.id.relative_look);
		relative_look.setVisibility(View.VISIBLE);
    	look=(TextView)findViewById(com.weltevel.R.id.look);	
    	doti=(TextView)findViewById(com.weltevel.R.id.doti);
		 leftBtn = (Button) findViewById(R.id.leftBtn);		
		 look.setOnClickListener(this);
		 doti.setOnClickListener(this);
		 leftBtn.setOnClickListener(this);
		 tv_shanchu=(TextView)findViewById(R.id.tv_shanchu);
		tv_shanchu.setOnClickListener(this);
		tv_shoucang=(TextView)findViewById(com.weltevel.R.id.tv_shoucang);
		tv_shoucang.setVisibility(View.VISIBLE);
		tv_shoucang.setOnClickListener(this);
		tv_radioabove=(TextView)findViewById(R.id.tv_radioabove);
		tv_radionext=(TextView)findViewById(R.id.tv_radionext);
		tv_radioabove.setOnClickListener(this);
		tv_radionext.setOnClickListener(this);
		tv_collectradio_number=(TextView)findViewById(R.id.tv_collectradio_number);
		tv_collectradio_pattern_content=(TextView)findViewById(R.id.tv_collectradio_pattern_content);
        tv_collectradio_choose_one=(TextView)findViewById(R.id.tv_collectradio_choose_one);
		tv_collectradio_choose_two=(TextView)findViewById(R.id.tv_collectradio_choose_two);
		tv_collectradio_choose_three=(TextView)findViewById(R.id.tv_collectradio_choose_three);
		tv_collectradio_choose_four=(TextView)findViewById(R.id.tv_collectradio_choose_four);
		tv_collectradio_choose_five=(TextView)findViewById(R.id.tv_collectradio_choose_five);
        linear_radioselect_ti=(RelativeLayout)findViewById(R.id.linear_radioselect_ti);
        linear_radioselect_ti.setVisibility(View.VISIBLE);
        linear_sure=(LinearLayout)findViewById(R.id.linear_sure);
        linear_sure.setVisibility(View.GONE);
		jiexi_linear=(LinearLayout)findViewById(R.id.jiexi_linear);
		jiexi_linear.setVisibility(View.VISIBLE);
		tv_post_sure=(TextView)findViewById(R.id.tv_post_sure);
		tv_post_sure.setOnClickListener(this);
		tv_collectradio_analysis=(TextView)findViewById(R.id.tv_collectradio_analysis);
		tv_collectradio_analysis_content=(TextView)findViewById(R.id.tv_collectradio_analysis_content);
		wrongdo=(LinearLayout)findViewById(R.id.wrongdo);
		
		listtextview.add(tv_collectradio_choose_one);
		listtextview.add(tv_collectradio_choose_two);
		listtextview.add(tv_collectradio_choose_three);
		listtextview.add(tv_collectradio_choose_four);
		listtextview.add(tv_collectradio_choose_five);
		// Every option starts with the unselected icon and routes its taps to onClick.
		for(int i=0;i<listtextview.size();i++){
			listtextview.get(i).setOnClickListener(this);
			leftimage(drawable[0], listtextview.get(i));
		}
	}
	/**
	 * Uses the drawable's intrinsic size and puts it above the collect button's text, unlike
	 * leftimage, which forces 20dp and places it on the left.
	 */
	public void setimage(int i,String s){
		Drawable drawable=getResources().getDrawable(i);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_shoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    	tv_shoucang.setText(s);
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Enters do mode. It clears all selections and icons, hides the analysis and navigation,
		// shows the submit bar and makes the options tappable.
		case com.weltevel.R.id.doti://做题
			or="1"; numbears="";
			one="";two="";three="";four="";five="";
			flag=false;flag_two=false;flag_three=false;flag_four=false;flag_sex=false;
			 doti.setTextColor(changeColorUtil.color());
			 doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
			 look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
			 look.setTextColor(getResources().getColor(R.color.white));
			 leftimage(drawable[0], tv_collectradio_choose_one);
				leftimage(drawable[0], tv_collectradio_choose_two);
				leftimage(drawable[0], tv_collectradio_choose_three);
				leftimage(drawable[0], tv_collectradio_choose_four);
				leftimage(drawable[0], tv_collectradio_choose_five);
				jiexi_linear.setVisibility(View.GONE);
				linear_radioselect_ti.setVisibility(View.GONE);
				linear_sure.setVisibility(View.VISIBLE);
				tv_collectradio_choose_one.setClickable(true);
				tv_collectradio_choose_two.setClickable(true);
				tv_collectradio_choose_three.setClickable(true);
				tv_collectradio_choose_four.setClickable(true);
				tv_collectradio_choose_five.setClickable(true);
			break;
		case R.id.leftBtn:
			finish();
			break;
		// Enters review mode for the current question. It locks the options, redraws the marks
		// from the stored member answer and restores navigation and analysis.
		case com.weltevel.R.id.look://看题
			numbears="";
			or="2";
			 look.setTextColor(changeColorUtil.color());
			 look.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti_write));
			 doti.setBackgroundDrawable(getResources().getDrawable(com.weltevel.R.drawable.lookti));
			 doti.setTextColor(getResources().getColor(R.color.white));
			 leftimage(drawable[0], tv_collectradio_choose_one);
			 leftimage(drawable[0], tv_collectradio_choose_two);
			 leftimage(drawable[0], tv_collectradio_choose_three);
			 leftimage(drawable[0], tv_collectradio_choose_four);
			 leftimage(drawable[0], tv_collectradio_choose_five);
			 tv_collectradio_choose_one.setClickable(false);
				tv_collectradio_choose_two.setClickable(false);
				tv_collectradio_choose_three.setClickable(false);
				tv_collectradio_choose_four.setClickable(false);
				tv_collectradio_choose_five.setClickable(false);
			 // Both strings are comma-separated option numbers. For mem "1,3" and answer "1,2": 1
			 // is in the answer, so icon 2; 3 is not, so icon 3; then 2 is not in mem, so icon 4.
			 // Each number must be 1 to 5 to index listtextview.
			 String s=listbean.get(0).getMem_answer().toString();
				String s1=listbean.get(0).getAnswer().toString();
				if(!TextUtils.isEmpty(s)){
					String[] ss=s.split(",");
					String[] ss1=s1.split(",");
					for(int i=0;i<ss.length;i++){
						if(s1.contains(ss[i])){
						leftimage(drawable[2], listtextview.get(Integer.parseInt(ss[i])-1));
						}
						else{leftimage(drawable[3], listtextview.get(Integer.parseInt(ss[i])-1));}
					}
					for(int i=0;i<ss1.length;i++){
						if(!s.contains(ss1[i])){
						leftimage(drawable[4], listtextview.get(Integer.parseInt(ss1[i])-1));
						}
					}
				}
			 linear_sure.setVisibility(View.GONE);
			// With only one question both arrows are hidden; otherwise next hides on the last page
			// and previous on the first. Next is never re-shown here.
			if(total==1){
				linear_radioselect_ti.setVisibility(View.GONE);
				}
				  else{
					  linear_radioselect_ti.setVisibility(View.VISIBLE);
					  if(page==total){
					  tv_radionext.setVisibility(View.GONE);
					  }

					  if(page==1){
						  tv_radioabove.setVisibility(View.GONE);
					  }else{
						  tv_radioabove.setVisibility(View.VISIBLE);
					  }
				  }
				jiexi_linear.setVisibility(View.VISIBLE);
				tv_collectradio_pattern_content.setText(listbean.get(0).getQstdesc().toString());
				if(TextUtils.isEmpty(listbean.get(0).getAnalysis())){
					tv_collectradio_analysis_content.setText("暂无解析");
				}else{
				tv_collectradio_analysis_content.setText(listbean.get(0).getAnalysis());
				}
			break;
		// Each option tap toggles its own flag and number string; option one uses the field flag
		// and option five uses flag_sex.
		case R.id.tv_collectradio_choose_five:
			if(flag_sex){
				leftimage(drawable[0], tv_collectradio_choose_five);
				five="";
				flag_sex=false;
			}else{
				leftimage(drawable[1], tv_collectradio_choose_five);
				flag_sex=true;
				five="5";
			}
			numbears="e";
			break;
		case R.id.tv_collectradio_choose_four:
			if(flag_four){
				leftimage(drawable[0],tv_collectradio_choose_four);
				four="";
				flag_four=false;
			}
			else{leftimage(drawable[1],tv_collectradio_choose_four);
			flag_four=true;four="4";
			}
			numbears="d";
			break;
		case R.id.tv_collectradio_choose_three:
			if(flag_three){
				leftimage(drawable[0],tv_collectradio_choose_three);
				three="";flag_three=false;
			}
			else{leftimage(drawable[1],tv_collectradio_choose_three);
			three="3";flag_three=true;
			}
			numbears="c";
			break;
		case R.id.tv_collectradio_choose_two:
			if(flag_two){
				leftimage(drawable[0],tv_collectradio_choose_two);
				flag_two=false;
				two="";
			}
			else{leftimage(drawable[1],tv_collectradio_choose_two);two="2";
			flag_two=true;}
			numbears="b";
			break;
			case R.id.tv_collectradio_choose_one:
				if(flag){
					leftimage(drawable[0],tv_collectradio_choose_one);
					flag=false;one="";
					}
				else{leftimage(drawable[1],tv_collectradio_choose_one);one="1";
					flag=true;}
			 numbears="a";
			break;
		case R.id.tv_post_sure:
			// build the answer only from the current selection
			sb.setLength(0);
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
			// Example: with options 1 and 3 selected the buffer is "1,3,", and dropping the last
			// character sends "1,3". With nothing selected a toast asks the user to choose.
			if(sb.length()>0){
				String s2=sb.toString().substring(0, sb.length()-1);
				if(!TextUtils.isEmpty(s2)){
					if(getIntent().getStringExtra("zs").equals("2")){
						new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), s2, this, ConstGloble.zs_commitPracQues);	
					  }else{
						  new CommitPracQuesasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), s2, this, ConstGloble.commitPracQues);
					  }
				}
				}else{
					Toast.makeText(this, "请选择答案", Toast.LENGTH_LONG).show();
				}
			
			break;
		// Steps back one question and refetches; leaving page 1 always re-shows next, since a
		// later page now exists.
		case R.id.tv_radioabove:
			numbears="";
			page--;
			if(page==1){
				tv_radioabove.setVisibility(View.GONE);
				type="1";
			}else{
				tv_radioabove.setVisibility(View.VISIBLE);
			}
			tv_radionext.setVisibility(View.VISIBLE);
			if(getIntent().getStringExtra("zs").equals("2")){
				new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.zs_getWrongListByType);	
			}else{
				new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.getWrongListByType);

			}
			break;
		// Steps forward and refetches; the submit bar is hidden here, and the arrows are
		// re-evaluated when the new question is rendered.
		case R.id.tv_radionext:
			numbears="";
			page++;
			linear_sure.setVisibility(View.GONE);
			if(page==total){
				tv_radionext.setVisibility(View.GONE);
			}
			if(getIntent().getStringExtra("zs").equals("2")){
				new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.zs_getWrongListByType);	
			}else{
				new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.getWrongListByType);

			}
			break;
		// On the last page, page is decremented first so the refetch after deletion targets the
		// new last question. Example: total 5 on page 5 becomes page 4, then total 4, shown as
		// "4/4".
		case R.id.tv_shanchu:
			if(page==total){
				page--;
			}
			if(getIntent().getStringExtra("zs").equals("2")){
				new deleteWrongRecordAsyn(this).postHttp(mQueue, listbean.get(0).getWrong_id(), this, 1,ConstGloble.zs_deleteWrongRecord);	
			}else{
				new deleteWrongRecordAsyn(this).postHttp(mQueue, listbean.get(0).getWrong_id(), this, 1,ConstGloble.deleteWrongRecord);
			}
			break;
		// Sends the opposite of the current collect_flag: "0" to uncollect when it is "1",
		// otherwise "1".
		case com.weltevel.R.id.tv_shoucang:
			if(listbean.get(0).getCollect_flag().equals("1")){
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "0");	
				}else {
					new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "0");

				}
			}else{
				if(getIntent().getStringExtra("zs").equals("2")){
					new ZSCollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "1");
				}else {
					new CollectOperateasyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), listbean.get(0).getQstid(), "1");

				}
			}
			break;
        default:
			break;
		}
		
	}
	/**
	 * Renders a fetched page. An empty list returns at once and leaves the previous question and
	 * selections on screen.
	 */
	public void sp_classlist(final List<getWrongListByTypeBean> listbean){
		if(listbean.size()==0){
			return;
		}
		// This clears the old list object before the field is pointed at the new list; any pending
		// selections are reset so they cannot carry over to the new question.
		this.listbean.clear();
		one="";two="";three="";four="";five="";
		flag=false;flag_two=false;flag_three=false;flag_four=false;flag_sex=false;
		this.listbean=listbean;
		for(int i=0;i<listtextview.size();i++){
			leftimage(drawable[0], listtextview.get(i));
		}
		wrongdo.setVisibility(View.VISIBLE);	
		// An option with empty text is hidden, so questions with fewer than five options show only
		// the filled ones.
		if(TextUtils.isEmpty(listbean.get(0).getOption1())){
			tv_collectradio_choose_one.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_one.setText(listbean.get(0).getOption1());
			tv_collectradio_choose_one.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(listbean.get(0).getOption2())){	
			tv_collectradio_choose_two.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_two.setText(listbean.get(0).getOption2());
			tv_collectradio_choose_two.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(listbean.get(0).getOption3())){
			tv_collectradio_choose_three.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_three.setText(listbean.get(0).getOption3());
			tv_collectradio_choose_three.setVisibility(View.VISIBLE);
		}			
		if(TextUtils.isEmpty(listbean.get(0).getOption4())){
			tv_collectradio_choose_four.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_four.setText(listbean.get(0).getOption4());	
			tv_collectradio_choose_four.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(listbean.get(0).getOption5())){
			tv_collectradio_choose_five.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_five.setVisibility(View.VISIBLE);
			tv_collectradio_choose_five.setText(listbean.get(0).getOption5());	
		}
		tv_collectradio_pattern_content.setText(this.listbean.get(0).getQstdesc().toString());
		tv_collectradio_number.setText(page+"/"+total);
			// In do mode the options are tappable and only the submit bar shows. Review mode marks
			// answers, shows the analysis with a placeholder when it is empty, and sets up the
			// arrows.
			if(or.equals("1")){
				tv_collectradio_choose_one.setClickable(true);
				tv_collectradio_choose_two.setClickable(true);
				tv_collectradio_choose_three.setClickable(true);
				tv_collectradio_choose_four.setClickable(true);
				tv_collectradio_choose_five.setClickable(true);
				
				linear_sure.setVisibility(View.VISIBLE);
				linear_radioselect_ti.setVisibility(View.GONE);
				jiexi_linear.setVisibility(View.GONE);
				if(this.listbean.get(0).getCollect_flag().equals("1")){
	     			  setimage(image_id[0], "取消收藏");
	     		  }else{
	     			  setimage(image_id[1], "收藏");
	     		  }
			}else{
				tv_collectradio_choose_one.setClickable(false);
				tv_collectradio_choose_two.setClickable(false);
				tv_collectradio_choose_three.setClickable(false);
				tv_collectradio_choose_four.setClickable(false);
				tv_collectradio_choose_five.setClickable(false);
				// Same marking rule as in the look action: picked options get icon 2 or 3
				// depending on whether the answer string contains them, and unpicked correct
				// options get icon 4.
				String s=listbean.get(0).getMem_answer().toString();
				String s1=listbean.get(0).getAnswer().toString();
				if(!TextUtils.isEmpty(s)){
					String[] ss=s.split(",");
					String[] ss1=s1.split(",");
					for(int i=0;i<ss.length;i++){
						if(s1.contains(ss[i])){
						leftimage(drawable[2], listtextview.get(Integer.parseInt(ss[i])-1));
						}
						else{leftimage(drawable[3], listtextview.get(Integer.parseInt(ss[i])-1));}
					}
					for(int i=0;i<ss1.length;i++){
						if(!s.contains(ss1[i])){
						leftimage(drawable[4], listtextview.get(Integer.parseInt(ss1[i])-1));
						}
					}
				}
				linear_sure.setVisibility(View.GONE);
				if(total==1){
				linear_radioselect_ti.setVisibility(View.GONE);
				}
				  else{
					  linear_radioselect_ti.setVisibility(View.VISIBLE);
					  if(page==total){
					  tv_radionext.setVisibility(View.GONE);
					  }

					  if(page==1){
						  tv_radioabove.setVisibility(View.GONE);
					  }else{
						  tv_radioabove.setVisibility(View.VISIBLE);
					  }
				  }
				jiexi_linear.setVisibility(View.VISIBLE);
				if(this.listbean.get(0).getCollect_flag().equals("1")){
	     			  setimage(image_id[0], "取消收藏");
	     		  }else{
	     			  setimage(image_id[1], "收藏");
	     		  }
			 
				if(TextUtils.isEmpty(this.listbean.get(0).getAnalysis())){
					tv_collectradio_analysis_content.setText("暂无解析");
				}else{
					tv_collectradio_analysis_content.setText(this.listbean.get(0).getAnalysis());
				}
			}
	}
	
	/**
	 * Flips the local collect_flag and icon to the opposite state without refetching, so the next
	 * collect tap sends the reverse operation.
	 */
	public void quxiaojianda(){
		if(listbean.get(0).getCollect_flag().equals("1")){
  			  setimage(image_id[1], "收藏");
  			  listbean.get(0).setCollect_flag("0");
  		  }else{
  			  setimage(image_id[0], "取消收藏");
  			listbean.get(0).setCollect_flag("1");
  		  }
	}
	/**
	 * Handles a deleted question: total drops by one and the marks are reset. When nothing
	 * remains, the list area, collect and delete are hidden and the empty message is shown.
	 */
	public void delScuess(){
		total--;
		leftimage(drawable[0], tv_collectradio_choose_one);
		leftimage(drawable[0], tv_collectradio_choose_two);
		leftimage(drawable[0], tv_collectradio_choose_three);
		leftimage(drawable[0], tv_collectradio_choose_four);
		leftimage(drawable[0], tv_collectradio_choose_five);
		// Example: deleting the only question runs the delete action with page 1 and total 1, so
		// page becomes 0. Here total becomes 0 and the empty view is shown without another
		// request.
		if(total==0){
			tv_no.setVisibility(View.VISIBLE);
			total_linear.setVisibility(View.GONE);
			tv_shoucang.setVisibility(View.GONE);
			tv_shanchu.setVisibility(View.GONE);
		}else{
		
		// Otherwise the same page is refetched; after a middle question is removed, that page now
		// holds the question that followed it. Example: page 2 of 5 shows "2/4" and the former
		// third question.
		tv_collectradio_number.setText(page+"/"+total);
		if(getIntent().getStringExtra("zs").equals("2")){
			new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.zs_getWrongListByType);	
		}else{
			new getWrongListByTypeAsyn(this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), getIntent().getStringExtra("question_type"), page+"", "1",  "1", this, ConstGloble.getWrongListByType);

		}
		}
	}
	/**
	 * Shows a submit result: s2 is stored as the member answer, and s1 is treated as the answer to
	 * mark against. If either is empty, only the stored answer changes and the screen is left as
	 * is.
	 */
	public void commit_short(String s,String s1,String s2){
		flagthree=false;
		listbean.get(0).setMem_answer(s2);	
		if(TextUtils.isEmpty(s1)){
			return;
		}
		if(TextUtils.isEmpty(s2)){
			return;
		}
		// Selections and the buffer are cleared before marking, so a new attempt after this starts
		// from nothing.
		one="";two="";three="";four="";five="";numbears="";
		flag=false;flag_two=false;flag_three=false;flag_four=false;flag_sex=false;
		sb.setLength(0);
		for(int i=0;i<listtextview.size();i++){
			leftimage(drawable[0], listtextview.get(i));
		}
		String s3=listbean.get(0).getMem_answer().toString();
		if(!TextUtils.isEmpty(s3)){
			String[] ss=s3.split(",");
			String[] ss1=s1.split(",");
			for(int i=0;i<ss.length;i++){
				if(s1.contains(ss[i])){
				leftimage(drawable[2], listtextview.get(Integer.parseInt(ss[i])-1));
				}
				else{leftimage(drawable[3], listtextview.get(Integer.parseInt(ss[i])-1));}
			}
			for(int i=0;i<ss1.length;i++){
				if(!s3.contains(ss1[i])){
				leftimage(drawable[4], listtextview.get(Integer.parseInt(ss1[i])-1));
				}
			}
		}
		// Switches to the review layout: arrows by page position, analysis shown, options locked
		// and the submit bar hidden.
		if(total==1){
			linear_radioselect_ti.setVisibility(View.GONE);
			}
			  else{
				  linear_radioselect_ti.setVisibility(View.VISIBLE);
				  if(page==total){
				  tv_radionext.setVisibility(View.GONE);
				  }

				  if(page==1){
					  tv_radioabove.setVisibility(View.GONE);
				  }else{
					  tv_radioabove.setVisibility(View.VISIBLE);
				  }
			  }
			linear_sure.setVisibility(View.GONE);
			jiexi_linear.setVisibility(View.VISIBLE);
			tv_collectradio_analysis_content.setText(listbean.get(0).getAnalysis());
			tv_collectradio_choose_one.setClickable(false);
			tv_collectradio_choose_two.setClickable(false);
			tv_collectradio_choose_three.setClickable(false);
			tv_collectradio_choose_four.setClickable(false);
			tv_collectradio_choose_five.setClickable(false);
			linear_sure.setVisibility(View.GONE);
	}
	
	/**
	 * Sets a 20dp square icon at the left of the option text; bounds are set by hand because
	 * setCompoundDrawables uses the drawable's own bounds.
	 */
	public void leftimage(int i,TextView tv){
		Drawable drawable=getResources().getDrawable(i);
		drawable.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
		tv.setCompoundDrawables(drawable, null, null, null);
	}
}
