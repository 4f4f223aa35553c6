/*
 * Renders one collected question inside the activity's pager. It shows the question type, an
 * "n/total" counter, the question text, up to six options, an optional image, the analysis, and a
 * verdict comparing the member's stored answer with the correct one. All data arrives through the
 * constructor. onCreateView inflates the layout, then initView fills the views and colours the
 * option markers. Answers are 1-based option numbers "1"–"6", mapped to the letters A–F and to
 * indices 0–5 of list. The previous and next buttons move the hosting activity's pager, which is
 * looked up by id.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏题目展示的 fragment 单选   判断
 */
@SuppressLint("ValidFragment")
@TargetApi(16)
public class MyCollectRadioFragment extends Fragment implements View.OnClickListener {
	View view;
	TextView tv_collectradio_name;//题型
	TextView tv_collectradio_number;//序号
	TextView tv_collectradio_pattern_content;//题干
	TextView tv_collectradio_choose_one;
	TextView tv_collectradio_choose_two;
	TextView tv_collectradio_choose_three;
	TextView tv_collectradio_choose_four;
	TextView tv_collectradio_choose_five;
	TextView tv_collectradio_choose_sex;
	TextView tv_collectradio_analysis_content;
	TextView tv_a;
	TextView tv_b;
	TextView tv_c;
	TextView tv_d;
	TextView tv_e;
	TextView tv_f;
	TextView tv_my;
	LinearLayout linear_a;
	LinearLayout linear_b;
	LinearLayout linear_c;
	LinearLayout linear_d;
	LinearLayout linear_e;
	LinearLayout linear_f;
	TextView tv_mywrong;
	ImageView imageview;
	TextView tv_mywrongimage;
	MyViewPager myradio_viewpager;
	
	TextView tv_radioabove;//上一题
	TextView tv_radionext;
	//答案切换图片
	int [] drawable = {R.drawable.register_radiobuttons,R.drawable.register_radiobutton,R.drawable.dui_three,R.drawable.cuo_three};
	
	/**
	 * The arguments are kept in plain fields rather than a Bundle. The hosting activity strips
	 * saved fragment state and ignores restored pager state, so pages are built through this
	 * constructor.
	 */
	@SuppressLint("ValidFragment")
	public MyCollectRadioFragment(GetQuesListByTypeBean answerBean, String collect_num, int i, String subject_id,List<GetQuesListByTypeBean> list_bean,int position) {
		super();
		this.type_bean = answerBean;
		this.num_total = collect_num;
		this.number = i;
		this.subject_id = subject_id;
		this.list2 = list_bean;
		this.listIndex = position;
		
	}

	int number;//第几题
	/**
	 * Kept as a string and shown after the slash of the counter.
	 */
	String num_total ;//总题
	GetQuesListByTypeBean type_bean = new GetQuesListByTypeBean();
	String qstid;
	LinearLayout content_lineat;//最后的解析区域
	
	/**
	 * Filled with tv_a to tv_f in order, so index i is option number i + 1.
	 */
	List<TextView> list = new ArrayList<TextView>();
	
	MyApplication application;
	
	
	LinearLayout linear_my;//我的答案区域
	
	String type = "0";
	String subject_id;
	
	int [] image_id = {R.drawable.yisc_tao,com.weltevel.R.drawable.sc_two};
	List<GetQuesListByTypeBean> list2 = new ArrayList<GetQuesListByTypeBean>();
	ChangeColorUtil changeColorUtil;
	/**
	 * These hold the letter forms of the member's answer and the correct answer. myself is
	 * overwritten with a "not answered" suffix when no answer was given.
	 */
	String myself = "";
	String correct = "";
	
	String answer;
	
	int listIndex;//该题在list集合中的位置
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mycollectradiofragment,
				null);
		changeColorUtil = new ChangeColorUtil(getActivity());
		application = (MyApplication) getActivity().getApplicationContext();
		initView(view);
		changeColer();
		return view;
	}

	public void changeColer(){
		tv_radioabove.setBackgroundColor(changeColorUtil.color());
		tv_radionext.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView(View view) {
		// The pager belongs to the activity layout, not to this fragment's view, so it is looked
		// up through getActivity().
		myradio_viewpager = (MyViewPager)getActivity().findViewById(R.id.myradio_viewpager);
		tv_collectradio_name = (TextView)view.findViewById(R.id.tv_collectradio_name);
		if(type_bean.getQsttype().equals("4")){
			tv_collectradio_name.setText("判断题");
		}else{
			tv_collectradio_name.setText("单项选择题");
		}
		tv_collectradio_number = (TextView)view.findViewById(R.id.tv_collectradio_number);
		imageview = (ImageView)view.findViewById(R.id.imageview);
		tv_collectradio_name.setTextColor(changeColorUtil.color());
		// Only the question number takes the theme colour. For example, page 3 of 12 shows "3/12"
		// with the 3 coloured.
		tv_collectradio_number.setText(Html.fromHtml("<font color='"+changeColorUtil.getColors()+"'>"+number+"</font>/"+num_total));//第几道题
		tv_collectradio_pattern_content = (TextView)view.findViewById(R.id.tv_collectradio_pattern_content);//题干
		tv_collectradio_choose_one = (TextView)view.findViewById(R.id.tv_collectradio_choose_one);//第一个
		tv_collectradio_choose_two = (TextView)view.findViewById(R.id.tv_collectradio_choose_two);//第二个
		tv_collectradio_choose_three = (TextView)view.findViewById(R.id.tv_collectradio_choose_three);//第三个
		tv_collectradio_choose_four = (TextView)view.findViewById(R.id.tv_collectradio_choose_four);
		tv_collectradio_choose_five = (TextView)view.findViewById(R.id.tv_collectradio_choose_five);
		tv_collectradio_choose_sex = (TextView)view.findViewById(R.id.tv_collectradio_choose_sex);
		tv_a = (TextView)view.findViewById(R.id.tv_a);
		tv_b = (TextView)view.findViewById(R.id.tv_b);
		tv_c = (TextView)view.findViewById(R.id.tv_c);
		tv_d = (TextView)view.findViewById(R.id.tv_d);
		tv_e = (TextView)view.findViewById(R.id.tv_e);
		tv_f = (TextView)view.findViewById(R.id.tv_f);
		linear_a = (LinearLayout)view.findViewById(R.id.linear_a);
		linear_b = (LinearLayout)view.findViewById(R.id.linear_b);
		linear_c = (LinearLayout)view.findViewById(R.id.linear_c);
		linear_d = (LinearLayout)view.findViewById(R.id.linear_d);
		linear_e = (LinearLayout)view.findViewById(R.id.linear_e);
		linear_f = (LinearLayout)view.findViewById(R.id.linear_f);
		content_lineat = (LinearLayout)view.findViewById(R.id.content_lineat);
		tv_mywrongimage = (TextView)view.findViewById(R.id.tv_mywrongimage);
		tv_mywrong = (TextView)view.findViewById(R.id.tv_mywrong);
		linear_my = (LinearLayout)view.findViewById(R.id.linear_my);
		tv_radioabove = (TextView)view.findViewById(R.id.tv_radioabove);//上一题 
		tv_radionext = (TextView)view.findViewById(R.id.tv_radionext);//下一题
		tv_radioabove.setOnClickListener(this);
		tv_radionext.setOnClickListener(this);
		
		list.add(tv_a);
		list.add(tv_b);
		list.add(tv_c);
		list.add(tv_d);
		list.add(tv_e);
		list.add(tv_f);
		
		
		
		// Resets every marker before the answer check recolours at most two of them.
		for(int i = 0 ; i < list.size() ; i++){
			list.get(i).setBackgroundResource(drawable[0]);
		}
		tv_collectradio_analysis_content = (TextView)view.findViewById(R.id.tv_collectradio_analysis_content);
		tv_my = (TextView)view.findViewById(R.id.tv_my);
		
		tv_collectradio_pattern_content.setText(type_bean.getQstdesc());//题干
		// An empty option hides its whole row. For example, a true/false question with only
		// option1 and option2 set shows rows A and B only.
		if(TextUtils.isEmpty(type_bean.getOption1())){
			tv_collectradio_choose_one.setText("");
			linear_a.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_one.setText(type_bean.getOption1());
			linear_a.setVisibility(View.VISIBLE);
		}
		
		if(TextUtils.isEmpty(type_bean.getOption2())){
			tv_collectradio_choose_two.setText("");
			linear_b.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_two.setText(type_bean.getOption2());
			linear_b.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(type_bean.getOption3())){
			tv_collectradio_choose_three.setText("");
			linear_c.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_three.setText(type_bean.getOption3());
			linear_c.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(type_bean.getOption4())){
			tv_collectradio_choose_four.setText("");
			linear_d.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_four.setText(type_bean.getOption4());
			linear_d.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(type_bean.getOption5())){
			tv_collectradio_choose_five.setText("");
			linear_e.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_five.setText(type_bean.getOption5());
			linear_e.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(type_bean.getOption6())){
			tv_collectradio_choose_sex.setText("");
			linear_f.setVisibility(View.GONE);
		}else{
			tv_collectradio_choose_sex.setText(type_bean.getOption6());
			linear_f.setVisibility(View.VISIBLE);
		}
		
		//如果有图片   则展示图片  否则隐藏
		if(TextUtils.isEmpty(Util.removeBlanks(type_bean.getQstpic()))){
			imageview.setVisibility(View.GONE);
		}else{
			imageview.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://question-images.example/"+type_bean.getQstpic(), imageview,application.getOptions(),null);
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Opens the full-size viewer with the image URL passed in the "imgPath" extra.
					Intent intent = new Intent(getActivity(),ImgDetailsActivity.class);
					intent.putExtra("imgPath", "http://question-images.example/"+MyCollectRadioFragment.this.type_bean.getQstpic());
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.anim_activity_center_in,R.anim.anim_activity_center_out);
					
				}
			});
		}
		
		
		
		//进行答案对比和解析等操作
		
		if(TextUtils.isEmpty(type_bean.getAnalysis())){
			//没有解析
			tv_collectradio_analysis_content.setText("暂无解析");
		}else{
			tv_collectradio_analysis_content.setText(type_bean.getAnalysis());
		}
			
		String mem_answer = type_bean.getMem_answer();//用户选项
		String answer = type_bean.getAnswer();
		// Without a correct answer, no verdict or marker is set, and the analysis area keeps its
		// layout default.
		if(TextUtils.isEmpty(answer)){
		}else{
		
			//用户选项序号转为字母
			if(mem_answer.equals("1")){
				myself = "A";
			}else if(mem_answer.equals("2")){
				myself = "B";
			}else if(mem_answer.equals("3")){
				myself = "C";
			}else if(mem_answer.equals("4")){
				myself = "D";
			}else if(mem_answer.equals("5")){
				myself = "E";
			}else if(mem_answer.equals("6")){
				myself = "F";
			}
			//正确答案序号转为字母
			if(answer.equals("1")){
				correct = "A";
			}else if(answer.equals("2")){
				correct = "B";
			}else if(answer.equals("3")){
				correct = "C";
			}else if(answer.equals("4")){
				correct = "D";
			}else if(answer.equals("5")){
				correct = "E";
			}else if(answer.equals("6")){
				correct = "F";
			}
			
			tv_mywrongimage.setVisibility(View.VISIBLE);
			// The letters are compared, not the raw strings. For example, an answer "2" with a
			// member answer "2" gives "B" for both and takes the correct branch.
			if(correct.equals(myself)){
				//回答正确
				tv_mywrongimage.setBackgroundResource(R.drawable.new_examdui);
				tv_mywrong.setText("回答正确");
				linear_my.setBackgroundResource(R.drawable.newexam_right);
				// When the member did not answer, the letter is replaced by the "not answered"
				// text, shown in the same green as the correct answer.
				if(TextUtils.isEmpty(mem_answer)){
					//用户没有作答
					myself = ",此题您未做";
					tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct+"</font><font color='#64ba62'>"+myself+"</font>"));
				}else{
					tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct+"</font>, 您的选项是 <font color='#64ba62'>"+myself+"</font>"));
				}
				
			}else{
				//回答错误
				tv_mywrongimage.setBackgroundResource(R.drawable.new_examcuo);
				tv_mywrong.setText("回答错误");
				linear_my.setBackgroundResource(R.drawable.newexam_wong);
				if(TextUtils.isEmpty(mem_answer)){
					//用户没有作答
					myself = ",此题您未做";
					tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct+"</font><font color='#ff3434'>"+myself+"</font>"));
				}else{
					// When the answer is wrong, the member's choice is shown in red (#ff3434) next
					// to the correct letter in green (#64ba62).
					tv_my.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>"+correct+"</font> ,您的选项是 <font color='#ff3434'>"+myself+"</font>"));//如果答错了 答错的题标颜色
				}
			}
			
			// Raw strings are compared here. When they match, only the marker at index answer − 1
			// is tinted with drawable[2] in the theme's RGB. For example, answer "3" tints tv_c.
			if(mem_answer.equals(answer)){
				//判断正确去掉之前的背景换成当前主题色
				for(int i = 0 ;i<list.size();i++){
					if(Integer.parseInt(type_bean.getAnswer())-1==i&&Integer.parseInt(type_bean.getMem_answer())-1==i){
						list.get(i).setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(getResources(),drawable[2]), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
					}
				}
			}else{
				//跟答案不一样根据答案进行背景的改变
				for(int i = 0 ;i<list.size();i++){
					// The correct answer has to be numeric, since parseInt throws otherwise. For
					// example, answer "1" with member answer "3" gives tv_a the drawable[3] marker
					// and a theme-tinted radio marker to tv_c.
					if(Integer.parseInt(type_bean.getAnswer())-1==i){
						list.get(i).setBackgroundResource(drawable[3]);
					}
					// The member's marker is tinted only when an answer exists, which avoids
					// parsing an empty string.
					if(!TextUtils.isEmpty(type_bean.getMem_answer())){
						if(Integer.parseInt(type_bean.getMem_answer())-1==i){
							Util.newColorPic(getContext(), list.get(i), R.drawable.register_radiobutton, changeColorUtil.color());
						}
					}
				}
			}
			// The verdict and analysis area is shown only after a correct answer was present and
			// processed.
			content_lineat.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_radioabove:
			//上一题
			int position = myradio_viewpager.getCurrentItem();
			myradio_viewpager.setCurrentItem(position-1);
			break;
		case R.id.tv_radionext:
			//下一题
			int position1 = myradio_viewpager.getCurrentItem();
			myradio_viewpager.setCurrentItem(position1+1);   
			break;
		
		default:
			break;
		}
		
	}
	
}
