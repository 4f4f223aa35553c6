/*
 * Shows one choice question as a page in a pager: the stem, an optional picture, a type label, up
 * to six option views and previous/next buttons, with options coloured by the stored chosen and
 * correct answers. The host calls setPosition, setExam/setError, setListener and setValue, in any
 * order relative to view creation; if setValue comes before the view exists, waitInitData makes
 * onCreateView run initData later. In practice mode the next button reads the selection through
 * getAnswer and sends it with postHttp, whose success handler writes results into the bean and
 * re-runs initData. Moving between pages goes through setCurrentItem on whichever known activity
 * hosts the fragment.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.PhotoViewActivity;
import com.activity.QuestionActivity;
import com.activity.QuestionErrorActivity;
import com.activity.QuestionExamActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.QuestionBean;
import com.bumptech.glide.Glide;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 单选题目
 */
public class QuestionSingleFragment extends Fragment implements View.OnClickListener{
	Context context;
	View view;
	TextView tv_type,tv_position,tv_question,tv_last,tv_next,tv_explain,tv_answer;
	ImageView imageView;
	LinearLayout ll_answer;
	View ll_explain;
	/**
	 * Option views in the order initData added them; getAnswer reports the 1-based list index of
	 * the selected one, so the third view gives "3".
	 */
	List<TextView> list_answer = new ArrayList<TextView>();
	QuestionBean.PaperListBean bean;
	/**
	 * 当前题位置
	 */
	int position;
	/**
	 * 总题数
	 */
	int pageNum;
	QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener;
	/**
	 * True when setValue ran before the view was inflated, so onCreateView must render the bean
	 * itself.
	 */
	boolean waitInitData;
	/**
	 * 是否是在模拟考试环节
	 */
	boolean isExam = false;
	/**
	 * 是否是在错题环节
	 */
	boolean isError = false;


	RequestQueue mQueue;
	String subject_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context=getActivity();
		// The inflated tree is cached in the field, so only the first call builds views and
		// renders; later calls return the same tree, which is why onDestroyView detaches it from
		// its old parent.
		if (null == view) {
			view = inflater.inflate(R.layout.fragment_question_selete, container, false);
			initView(view);
			//数据没有被初始化，则初始化数据
			if(waitInitData) {
				initData();
			}
			// Set only on this first inflation; postHttp adds its request to this queue.
			mQueue = MyApplication.getInstance().getRequestQueue();
		}
		return view;
	}

	private void initView(View  view) {
		tv_type=(TextView)view.findViewById(R.id.tv_type);
		tv_position=(TextView)view.findViewById(R.id.tv_position);
		// Uses whatever setPosition stored; before that, the defaults 0 and 0 show "1/0".
		initPosition();
		ll_answer=(LinearLayout)view.findViewById(R.id.ll_answer);
		imageView=(ImageView) view.findViewById(R.id.imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context, PhotoViewActivity.class);
				intent.putExtra("url",bean.getQstpic());
				startActivity(intent);
			}
		});
		tv_question=(TextView)view.findViewById(R.id.tv_question);
		tv_last=(TextView) view.findViewById(R.id.tv_last);
		tv_last.setOnClickListener(this);
		tv_next=(TextView) view.findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);
		ll_explain=view.findViewById(R.id.ll_explain);
		tv_answer=(TextView) view.findViewById(R.id.tv_answer);
		tv_explain=(TextView) view.findViewById(R.id.tv_explain);


	}
	private void initPosition() {
		// For position 4 and pageNum 20 the text is "5/20" and the spans cover
		// String.valueOf(5).length() = 1 character, so only "5" is bold, 24dp and dark; for
		// position 9 they cover the two characters of "10".
		SpannableString spannableString = new SpannableString((position+1)+"/"+pageNum); //要改变的文字内容

		//第二个参数boldStyle表示粗体，Typeface.ITALIC表示斜体
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(position+1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		//字体大小
		spannableString.setSpan(new AbsoluteSizeSpan(24,true), 0,String.valueOf(position+1).length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //第二个参数boolean   dip表示是否根据密度进行改变
		//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.color_333333)), 0,String.valueOf(position+1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv_position.setText(spannableString);
	}
	/**
	 * 创建一个TextView作为选项<br>
	 * 内容，id
	 */
	private TextView createAnswerView(String content, int id) {
		LinearLayout.LayoutParams params;
		// 10dp converted to pixels, used both as the top margin and as padding on every side.
		int padding=DensityUtil.dip2px(context,10);
		TextView textView=new TextView(context);
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		params.topMargin=padding;
		// The id is the option slot 0 to 5 passed by initData; the click handler reads it back and
		// hands it to setSelect.
		textView.setId(id);
		textView.setLayoutParams(params);
		textView.setPadding(padding, padding, padding, padding);
		textView.setBackgroundResource(R.drawable.shape_answer_stoke_default);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(com.weltevel.R.dimen.text_15dp));
		textView.setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
		textView.setText(content);
		textView.setSelected(false);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id=view.getId();
				setSelect(id);
				// In exam mode there is no confirm request, so the choice goes into the bean on
				// every click; getAnswer shows no toast in this mode and yields "" if nothing is
				// selected.
				if(isExam){
					bean.setMyAnswer(getAnswer());
				}
			}
		});
		return textView;
	}

	/**
	 * 设置当前已选
	 */
	private void setSelect(int id) {
		// The view whose list index equals id is marked selected and highlighted, all others are
		// reset; if id matches no index, every view is cleared.
		for(int i=0;i<list_answer.size();i++){
			if(id==i){
				list_answer.get(i).setSelected(true);
				list_answer.get(i).setTextColor(getResources().getColor(R.color.color_40a2ff));
				list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_select);
			}else {
				list_answer.get(i).setSelected(false);
				list_answer.get(i).setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
				list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_default);
			}
		}
	}

	/**
	 * Disabled option views ignore clicks, which locks the choice after an answer is accepted or
	 * while reviewing errors.
	 */
	private void setEnable(boolean isTrue){
		for(int i=0;i<list_answer.size();i++) {
			list_answer.get(i).setEnabled(isTrue);
		}
	}

	/**
	 * 获取当前答案
	 */
	private String getAnswer() {
		// -1 means nothing selected; the loop stops at the first selected view, and the 1-based
		// result is what postHttp sends.
		int answer=-1;
		for(int i=0;i<list_answer.size();i++){
			if(list_answer.get(i).isSelected()){
				answer=i+1;
				break;
			}
		}
		if(answer==-1){
			if(!isExam){
				ToastUtils.show(context,"请选择答案后再提交");
			}
			return "";
		}
		return String.valueOf(answer);
	}

	/**
	 * May be called before the view exists; the values are kept and initView renders them later
	 * through initPosition.
	 */
	public void setPosition(int position,int pageNum,String subject_id) {
		this.subject_id=subject_id;
		this.position=position;
		this.pageNum=pageNum;
		if(tv_position!=null) {
			initPosition();
		}
	}

	/**
	 * Renders now if the view exists, otherwise defers to onCreateView through waitInitData.
	 */
	public void setValue(QuestionBean.PaperListBean bean){
		this.bean=bean;
		if(view!=null){
			initData();
			waitInitData=false;
		}else{
			waitInitData=true;
		}
	}
	public void setListener(QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener){
		this.onViewPagerCanScrollListener=onViewPagerCanScrollListener;
	}

	/**
	 * 数据
	 */
	private void initData() {

		//设置题目
		tv_question.setText(bean.getQstdesc());
		//设置图片
		if(!TextUtils.isEmpty(bean.getQstpic())){
			imageView.setVisibility(View.VISIBLE);
			Glide.with(context).load(bean.getQstpic()).into(imageView);
		}else{
			imageView.setVisibility(View.GONE);
		}
		//设置类型
		if("1".equals(bean.getQsttype())){
			tv_type.setText("单选题");
		}else if("2".equals(bean.getQsttype())){
			tv_type.setText("多选题");
		}else if("3".equals(bean.getQsttype())){
			tv_type.setText("填空题");
		}else if("4".equals(bean.getQsttype())){
			tv_type.setText("判断题");
		}
		//设置选项
		list_answer.clear();
		if(!TextUtils.isEmpty(bean.getOption1())){
			list_answer.add(createAnswerView(bean.getOption1(),0));
		}
		if(!TextUtils.isEmpty(bean.getOption2())){
			list_answer.add(createAnswerView(bean.getOption2(),1));
		}
		if(!TextUtils.isEmpty(bean.getOption3())){
			list_answer.add(createAnswerView(bean.getOption3(),2));
		}
		if(!TextUtils.isEmpty(bean.getOption4())){
			list_answer.add(createAnswerView(bean.getOption4(),3));
		}
		if(!TextUtils.isEmpty(bean.getOption5())){
			list_answer.add(createAnswerView(bean.getOption5(),4));
		}
		if(!TextUtils.isEmpty(bean.getOption6())){
			list_answer.add(createAnswerView(bean.getOption6(),5));
		}
		//填将容器
		ll_answer.removeAllViews();
		for(int i=0;i<list_answer.size();i++){
			// With myAnswer "2" and answer "3", option 2 turns red and option 3 keeps the default
			// look; with myAnswer "2" and no answer, option 2 turns blue. If myAnswer is empty, no
			// colour is changed here.
			String tempanwser = bean.getMyAnswer();
			String tempanwser1 = bean.getAnswer();
			//写入已选答案
			String  tempanwser2 = String.valueOf(i + 1);
			if(!TextUtils.isEmpty(tempanwser)) {
				if(TextUtils.equals(tempanwser2,tempanwser)) {
					if(!TextUtils.isEmpty(tempanwser1)) {
						if(TextUtils.equals(tempanwser2,tempanwser1)) {
							list_answer.get(i).setTextColor(getResources().getColor(R.color.color_answer_right));
							list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_right);
						}else {
							list_answer.get(i).setTextColor(getResources().getColor(R.color.color_answer_error));
							list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_error);
						}
					}else {
						list_answer.get(i).setTextColor(getResources().getColor(R.color.color_40a2ff));
						list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_select);
					}
				} else {
					list_answer.get(i).setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
					list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_default);
				}

			}
			ll_answer.addView(list_answer.get(i));
		}
		// The first page has no previous question.
		if(position==0){//首页上一题不可用

			tv_last.setVisibility(View.GONE);
		}else{
			tv_last.setVisibility(View.VISIBLE);
		}
		// Error review: options are locked and the next button is hidden on the last page, pageNum
		// - 1.
		if(isError){//错题模式，直接可以下一题
			if(position==pageNum-1){//末页
				tv_next.setVisibility(View.GONE);
			}else{
				tv_next.setVisibility(View.VISIBLE);
			}
			tv_next.setText("下一题");
			setEnable(false);
		}else if(isExam){//模拟考试模式，判断是否末页。
			if(position==pageNum-1){//末页
				tv_next.setVisibility(View.GONE);
			}else{
				tv_next.setVisibility(View.VISIBLE);
			}
			tv_next.setText("下一题");
			setEnable(true);
		}else{
			// Practice mode: while unanswered the button reads as confirm and the listener blocks
			// pager swiping; once answered the options lock, swiping is allowed again, and the
			// last page shows "完成", which onClick checks.
			if(TextUtils.isEmpty(bean.getMyAnswer())){//未回答当前问题
				tv_next.setText("确定");
				setEnable(true);
				if(onViewPagerCanScrollListener!=null){
					onViewPagerCanScrollListener.canScroll(false);
				}
			}else{
				if(position==pageNum-1){//末页
					tv_next.setText("完成");
				}else{
					tv_next.setText("下一题");
				}
				setEnable(false);
				if(onViewPagerCanScrollListener!=null){
					onViewPagerCanScrollListener.canScroll(true);
				}
			}
		}

		// The analysis string is rendered as HTML.
		if(TextUtils.isEmpty(bean.getAnswer_text())) { //判断是否给出正确答案。若无则不显示正确答案与解析
			ll_explain.setVisibility(View.GONE);
		}else {
			ll_explain.setVisibility(View.VISIBLE);
			tv_answer.setText("正确答案："+bean.getAnswer_text());
			tv_explain.setText(Html.fromHtml(bean.getAnalysis()));
		}
	}

	/**
	 * 是否是在模拟考试环节
	 */
	public void setExam(boolean isExam){
		this.isExam=isExam;
	}
	/**
	 * 是否是在错题环节
	 */
	public void setError(boolean isError){
		this.isError=isError;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Needed because the cached view is returned again by the next onCreateView and cannot be
		// added to a new parent while still attached.
		if (null != view && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void onClick(View view) {
		if(view.equals(tv_last)){
			nextQuestion(position-1);
		}else if(view.equals(tv_next)){
			// Exam and error modes only move pages; nothing is sent.
			if(isExam||isError){
				nextQuestion(position+1);
			}else {
				// Practice mode, unanswered: if nothing is selected getAnswer shows a toast and
				// returns "", and postHttp then does nothing.
				if(TextUtils.isEmpty(bean.getMyAnswer())){
					//未回答当前问题
					String memanswer = getAnswer();
					postHttp(memanswer);
				}else {
					// The last page is detected from the button text that initData set.
					if("完成".equals(tv_next.getText().toString().trim())){
						//当前题已回答，点击完成交卷
						if(context instanceof QuestionActivity){
							((QuestionActivity) context).commitPager();
						}
					}else {
						nextQuestion(position+1);
					}
				}
			}
		}
	}

	/**
	 * The parameter shadows the field and is the target page index; a host that is none of the
	 * three activities makes this a no-op.
	 */
	private void nextQuestion(int position) {
		if(context instanceof QuestionActivity){
			((QuestionActivity) context).setCurrentItem(position);
		}else if(context instanceof QuestionErrorActivity){
			((QuestionErrorActivity) context).setCurrentItem(position);
		}else if(context instanceof QuestionExamActivity){
			((QuestionExamActivity) context).setCurrentItem(position);
		}
	}

	public void postHttp(final String memanswer){
		// An empty answer means no selection, so no request is made.
		if (TextUtils.isEmpty(memanswer)){
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("subject_id", subject_id);
		params.put("qstid", bean.getQstid());
		params.put("memanswer", memanswer);
		String inventDebug = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

		Response.Listener responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A returncode other than "0" shows the server's returnmsg and leaves the bean
				// unchanged, so the question stays unanswered.
				if("0".equals(response.optString("returncode"))) {

					response.optString("is_correct");
					String answer = response.optString("answer");
					String answer_text = response.optString("answer_text");
					String analysis = response.optString("analysis");

					//设置题目答案是否展示
					String isTure = response.optString("show_answer");
					//用户所选答案
					bean.setMyAnswer(memanswer);
					// myAnswer is stored on every success so the page counts as answered, but
					// answer, answer text and analysis are copied only when show_answer is "1";
					// otherwise initData shows the choice in blue and hides the explanation.
					if("1".equals(isTure)) {
						//正确答案
						bean.setAnswer(answer);
						//正确答案文字描述
						bean.setAnswer_text(answer_text);
						//解析
						bean.setAnalysis(analysis);
					}
					// Re-rendering switches the button away from "确定" and lets the pager scroll
					// again. A page whose screen was closed or rotated meanwhile has no host to draw
					// with.
					if(getActivity()==null){
						return;
					}
					initData();
				}else{
					ToastUtils.show(context, response.optString("returnmsg"));
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley error, timeouts included, shows the no-network message; the bean is
				// untouched, so the user can confirm again.
				String noNetWork = context.getResources().getString(R.string.app_nonetwork);
				ToastUtils.show(context, noNetWork);
			}
		};

		MyJsonObjectRequest debugRequest = new MyJsonObjectRequest(ConstGloble.vaildQuest, inventDebug, responseListener, errorListener, context) {

			/**
			 * 传递请求参数
			 */
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// No body parameters are sent; the answer data was passed to appendParameter when
				// building inventDebug.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};

		// Volley grows the timeout by timeout × multiplier before a retry, so the one retry gets
		// 15000 + 15000 × 1.0 = 30000 ms.
		debugRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,//超时时间
				1,//最大重试次数
				1.0f
		));
		// The request goes to the shared queue taken in onCreateView; the listeners above run on
		// the main thread.
		mQueue.add(debugRequest);
	}
}
