/*
 * Shows one single-choice question from a wrong-answer record, with its number, four options and
 * analysis, all read from the bean passed to the constructor. onCreateView inflates the layout and
 * calls initView, which fills the views and marks answers. The correct option gets one drawable on
 * its left. When the stored member answer differs, the member's choice also gets a second
 * drawable. onClick uses the bean's collect flag to swap the icon and label of a view in the host
 * activity, then sends the opposite operate code through CollectOperateasyn.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WrongTitleRadioFragment extends Fragment implements View.OnClickListener{
	//声明显示类
	TextView tv_shoucang,tv_collectradio_number,tv_collectradio_pattern_content,tv_collectradio_choose_one,tv_collectradio_choose_two,tv_collectradio_choose_three
	,tv_collectradio_choose_four,tv_collectradio_analysis,tv_collectradio_analysis_content;
	//声明布局类
	View view;
    //声明答案
	String answer;
	//声明网络请求类
	RequestQueue mQueue;
	//声明bean类
	getWrongListByTypeBean type_bean=new getWrongListByTypeBean();
	//声明集合
	List<TextView> list=new ArrayList<TextView>();
	/**
	 * Stores the bean, total, position and class id that initView and onClick read later, so these
	 * must be set before the view is created.
	 */
	@SuppressLint("ValidFragment")
	public WrongTitleRadioFragment(getWrongListByTypeBean type_bean,String num_total,int number,String class_id){
		this.type_bean=type_bean;
		this.num_total=num_total;
		this.number=number;
		this.class_id=class_id;
	}
    /**
     * Only indices 2 and 3 are read here: 2 marks the correct option and 3 marks a wrong member
     * answer.
     */
    int[] drawable={R.drawable.register_radiobuttons,R.drawable.register_radiobutton,R.drawable.dui_three,R.drawable.cuo_three};
    /**
     * Index 0 is paired with the "取消收藏" label when the collect flag is "1", and index 1 with "收藏"
     * otherwise.
     */
    int[] image_id={R.drawable.yisc_tao,com.weltevel.R.drawable.sc_two};
    boolean flag=false;
    String num_total;
    int number;
    String class_id;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root means the layout's root layout params are not applied against
		// the container.
		view=inflater.inflate(R.layout.mycollectradiofragment, null);
		//初始化网络请求类
		mQueue=((MyApplication)getActivity().getApplicationContext()).getRequestQueue();
		initView(view);
		return view;
	}
	private void initView(View view2) {
		// This view is looked up in the hosting activity's layout, not in this fragment's view;
		// setimage later writes its icon and text there.
		tv_shoucang=(TextView) getActivity().findViewById(com.weltevel.R.id.tv_shoucang);
		tv_collectradio_number=(TextView) view.findViewById(R.id.tv_collectradio_number);
		// Shows the position as "number/total", e.g. number 3 and num_total "10" give "3/10".
		tv_collectradio_number.setText(number+"/"+num_total);
		tv_collectradio_pattern_content=(TextView) view.findViewById(R.id.tv_collectradio_pattern_content);
		tv_collectradio_choose_one=(TextView) view.findViewById(R.id.tv_collectradio_choose_one);
		tv_collectradio_choose_two=(TextView) view.findViewById(R.id.tv_collectradio_choose_two);
		tv_collectradio_choose_three=(TextView) view.findViewById(R.id.tv_collectradio_choose_three);
		tv_collectradio_choose_four=(TextView) view.findViewById(R.id.tv_collectradio_choose_four);
		// The list order matches the option numbers, so list index i stands for option i+1.
		list.add(tv_collectradio_choose_one);
		list.add(tv_collectradio_choose_two);
		list.add(tv_collectradio_choose_three);
		list.add(tv_collectradio_choose_four);
		tv_collectradio_analysis=(TextView) view.findViewById(R.id.tv_collectradio_analysis);
		tv_collectradio_analysis_content=(TextView) view.findViewById(R.id.tv_collectradio_analysis_content);
		tv_collectradio_pattern_content.setText(type_bean.getQstdesc().toString());
		tv_collectradio_choose_one.setText(type_bean.getOption1().toString());
		tv_collectradio_choose_two.setText(type_bean.getOption2().toString());
		tv_collectradio_choose_three.setText(type_bean.getOption3().toString());
		tv_collectradio_choose_four.setText(type_bean.getOption4().toString());
		tv_collectradio_analysis_content.setText(type_bean.getAnalysis().toString());
		// This local shadows the field of the same name; only the local is compared below.
		String answer=type_bean.getMem_answer().toString();
		String correct_anwer=type_bean.getAnswer().toString();
		// With no correct answer there is nothing to mark, so the options stay plain.
		if(TextUtils.isEmpty(correct_anwer)){
			return;
		}else{
			if(answer.equals(correct_anwer)){
				for(int i=0;i<list.size();i++){
					// Answers are 1-based option numbers: an answer of "2" gives 2-1=1, the second
					// option. A non-numeric answer makes parseInt throw.
					if(Integer.parseInt(type_bean.getAnswer().toString())-1==i){
						leftimage(drawable[2], list.get(i));//正确的答案
					}
				}
			}else{
				for(int i=0;i<list.size();i++){
					if(Integer.parseInt(type_bean.getAnswer().toString())-1==i){
						leftimage(drawable[2], list.get(i));//正确的答案
					}
					// The member's answer is parsed only in this branch, so it must also be a
					// number here. When the two answers match, the first branch draws just the
					// correct mark.
					if(Integer.parseInt(type_bean.getMem_answer().toString())-1==i){
						leftimage(drawable[3], list.get(i));//错误的答案
					}
				}				
			}
		}
		
	}
	/**
	 * Loads the resource and sets it as the left compound drawable of the given view, clearing the
	 * other three sides.
	 */
	public void leftimage(int drawable,TextView str){
		Drawable leftDrawable=getResources().getDrawable(drawable);
		leftDrawable.setBounds(0, 0, DensityUtil.dip2px(getActivity(), 20), DensityUtil.dip2px(getActivity(), 20));
		str.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
	}
	/**
	 * Puts the drawable above the text of the activity's collect view and replaces its label.
	 */
	public void setimage(int drawable,String str){
		Drawable leftDrawable=getResources().getDrawable(drawable);
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		tv_shoucang.setCompoundDrawablesWithIntrinsicBounds(null,leftDrawable,null,null);
		tv_shoucang.setText(str);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == com.weltevel.R.id.tv_shoucang) {
			// The flag decides both the new icon and the operate code: "1" sends "0", any other
			// value sends "1".
			if(type_bean.getCollect_flag().equals("1")){
				setimage(image_id[0], "取消收藏");
				new CollectOperateasyn(getActivity()).postHttp(mQueue, class_id, type_bean.getQstid(), "0");
			}else{
				setimage(image_id[1], "收藏");
				new CollectOperateasyn(getActivity()).postHttp(mQueue, class_id, type_bean.getQstid(), "1");
			}
		}
		
	}
}
