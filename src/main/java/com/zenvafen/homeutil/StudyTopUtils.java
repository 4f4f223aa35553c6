/*
 * Builds a header view for a study screen from either a personal or a class learning-info model.
 * Each constructor inflates the same layout, binds its views through initVie, then fills the
 * labels and loads a local HTML page into the embedded WebView. When the page finishes loading,
 * the model's figures are serialized to JSON and passed, with the screen width, into the page's
 * getappdata function. The page calls back through a bridge object, AndroidJS for the personal
 * page and AndroidToast for the class page, which starts another activity carrying the stored
 * class_id. Callers take the result from getView.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.DensityUtil;
import com.google.gson.Gson;

import java.util.HashMap;

@SuppressLint("InflateParams")
public class StudyTopUtils {
	/**
	 * Shared by both page-finished callbacks to turn the status map into a JSON object literal
	 * inside the injected script text.
	 */
	Gson gson=new Gson();
	Context context;
	View view;
	LinearLayout top_linear;
	TextView joid_time;
	TextView join_team_data;TextView join_team_data_tv;
	TextView already_study_kc;TextView already_study_tv;
	TextView study_people;TextView study_people_tv;
	TextView logo_tv;TextView logo_text;
	WebView webview;
	/**
	 * Passed as the class_id extra by both bridge classes whenever the page opens another screen.
	 */
	String class_id;
	public StudyTopUtils(Context context,GetMyLearnInfoModel getMyLearnInfoModel,String class_id){
		this.context=context;
		this.class_id=class_id;
		// Inflated with no parent, so the view stays unattached until the caller adds what getView
		// returns; initVie must run before the fill method because that method writes to the
		// fields it binds.
		view = LayoutInflater.from(context).inflate(R.layout.acrivity_study_top, null);
		initVie(view);
		getMySturyVaules(getMyLearnInfoModel);
	}
	public StudyTopUtils(Context context,GetClassLearnInfoModel getClassLearnInfoModel,String class_id){
		this.context=context;
		this.class_id=class_id;
		view = LayoutInflater.from(context).inflate(R.layout.acrivity_study_top, null);
		initVie(view);
		getTeamSturyVaules(getClassLearnInfoModel);
	}
	
	/**
	 * 个人的
	 * @param getMyLearnInfoModel
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void getMySturyVaules(final GetMyLearnInfoModel getMyLearnInfoModel) {
		top_linear.setBackgroundResource(R.drawable.myself_study_pic);
		joid_time.setText("入班时间:"+getMyLearnInfoModel.getJointime());
		join_team_data.setText(getMyLearnInfoModel.getJoinday());
		join_team_data_tv.setText("加入班级(天)");
		already_study_kc.setText(getMyLearnInfoModel.getYxwksl());
		already_study_tv.setText("已学习课程(节)");
		study_people.setText(getMyLearnInfoModel.getXxcgrs());
		study_people_tv.setText("学习已超过(人)");
		logo_tv.setBackgroundResource(R.drawable.myself_study_kaishi);
		logo_text.setText("开班以来学习进度");
		// The map keys become the JSON property names the page script reads, so renaming a key
		// here breaks the page unless the script changes too.
		final HashMap<String, String> status = new HashMap<String, String>();
		status.put("wkzs", getMyLearnInfoModel.getWkzs());
		status.put("yxwksl", getMyLearnInfoModel.getYxwksl());
		status.put("times", getMyLearnInfoModel.getTimes());
		status.put("dxwks", getMyLearnInfoModel.getDxwks());
		webview.loadUrl("file:///android_asset/study.html");
		webview.requestFocus();
		webview.addJavascriptInterface(new AndroidJS(), "AndroidJS");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs the page's getappdata with two arguments: the map as a JSON object and the
				// screen width that DensityUtil.px2dip returns for the pixel width.
				webview.loadUrl("javascript:getappdata("
						+ gson.toJson(status) + ","+DensityUtil.px2dip(context,DensityUtil.getScreenWidth(context))+")");
				super.onPageFinished(view, url);
			}
		});
	}
	/**
	 * 团队的
	 * @param getClassLearnInfoModel
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void getTeamSturyVaules(final GetClassLearnInfoModel getClassLearnInfoModel) {
		top_linear.setBackgroundResource(R.drawable.team_study_pic);
		joid_time.setText("开班时间:"+getClassLearnInfoModel.getKbsj());
		join_team_data.setText(getClassLearnInfoModel.getXyzs());
		join_team_data_tv.setText("学员总数(人)");
		already_study_kc.setText(getClassLearnInfoModel.getWkzs());
		already_study_tv.setText("课程总数(节)");
		study_people.setText(getClassLearnInfoModel.getQbxw());
		study_people_tv.setText("全部学完(人)");
		logo_tv.setBackgroundResource(R.drawable.week_study_pic);
		logo_text.setText("本周课程学员完成情况");
		final HashMap<String, String> status = new HashMap<String, String>();
		status.put("wxx", getClassLearnInfoModel.getWxx());
		status.put("yxw", getClassLearnInfoModel.getYxw());
		status.put("xxz", getClassLearnInfoModel.getXxz());
		webview.loadUrl("file:///android_asset/index.html");
		webview.requestFocus();
		webview.addJavascriptInterface(new AndroidToast(), "AndroidToast");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Same injection as the personal page plus a third argument, getIfshow,
				// concatenated as raw script text rather than quoted, so the page receives
				// whatever literal that string forms.
				webview.loadUrl("javascript:getappdata("
						+ gson.toJson(status) + ","+DensityUtil.px2dip(context,DensityUtil.getScreenWidth(context))+","+getClassLearnInfoModel.getIfshow()+")");
				super.onPageFinished(view, url);
			}
		});
	
	}
	public View getView() {
		return view;
	}
	
	private void initVie(View view) {
		top_linear = (LinearLayout) view.findViewById(R.id.top_linear);
		// Passes the fixed reference values 1125 and 392 to DensityUtil.widthOrhigh, which sizes
		// top_linear.
		DensityUtil.widthOrhigh(context, top_linear, 1125, 392, 0);
		joid_time = (TextView) view.findViewById(R.id.joid_time);
		join_team_data = (TextView) view.findViewById(R.id.join_team_data);
		join_team_data_tv = (TextView) view.findViewById(R.id.join_team_data_tv);
		already_study_kc = (TextView) view.findViewById(R.id.already_study_kc);
		already_study_tv = (TextView) view.findViewById(R.id.already_study_tv);
		study_people = (TextView) view.findViewById(R.id.study_people);
		study_people_tv = (TextView) view.findViewById(R.id.study_people_tv);
		logo_tv = (TextView) view.findViewById(R.id.logo_tv);
		logo_text = (TextView) view.findViewById(R.id.logo_text);
		webview = (WebView) view.findViewById(com.weltevel.R.id.webview);
	}
	public class AndroidJS {
		@JavascriptInterface
		public void havenotstudy() {
			// Called from page script on a thread other than the UI thread, as JavascriptInterface
			// methods are; it only builds and starts an intent, with mon fixed to "0".
			Intent intent = new Intent(context, StudyFragmentActivity.class);
			intent.putExtra("mon", "0");
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);

		}
	}
	
	public class AndroidToast {
		@JavascriptInterface
		public void htmlClick(String learnzt) {
			Intent intent = new Intent(context, StudySearchActivity.class);
			// Maps the page's value to the extra: "2" becomes "0" and any other value, for example
			// "1", becomes "2".
			if (learnzt.equals("2")) {
				intent.putExtra("learnzt", "0");
			} else {
				intent.putExtra("learnzt", "2");
			}
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
		}
	}

}
