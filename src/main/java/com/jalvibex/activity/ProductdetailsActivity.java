/*
 * Shows one product's fields, taken from the launching Intent's extras, and asks SingleProductasyn
 * for an analysis of that product. infer_depths then reveals the analysis section and fills it
 * with the advice text, two profit figures and a list of rows. onCreate must run initView before
 * changeColer, because the recoloring reads leftBtn and title_text, which only initView looks up.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.SingleProductAdapter;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.net.SingleProductasyn;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.CustomListview2;

import java.util.List;

public class ProductdetailsActivity extends BaseActivity_Fund implements View.OnClickListener {
	
	CustomListview2 listview;
	SingleProductAdapter adapter;
	LinearLayout linearlayout_analyze;
	TextView tv_advicelabel,tv_c_profit,tv_d_profit;
	
	View leftBtn;
	TextView title_text,name,qixian,money,mujq,yjsyl;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdetails);
		context=this;
		initView();
		changeColer();
	}
	public void changeColer() {
		View view = findViewById(R.id.title_bar_layout);
		view.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
	}
	public void initView() {
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("产品详情");
		
		name=(TextView)findViewById(R.id.name);
		qixian=(TextView)findViewById(R.id.qixian);
		yjsyl=(TextView)findViewById(R.id.yjsyl);
		money=(TextView)findViewById(R.id.money);
		mujq=(TextView)findViewById(R.id.mujq);
		
		// Each field gets a fixed label prefix and a unit suffix. A missing extra is concatenated
		// as the text "null", so with no "period" extra the line reads as the prefix, then "null",
		// then the day unit.
		name.setText("名称:"+getIntent().getStringExtra("name"));
		qixian.setText("期限:"+getIntent().getStringExtra("period")+"天");
		yjsyl.setText("预计收益率:"+getIntent().getStringExtra("rate0")+"%");
		money.setText("金额:"+getIntent().getStringExtra("amt")+"元");
		mujq.setText("募集期:"+getIntent().getStringExtra("pmujieriod")+"天");
	    
	    linearlayout_analyze=(LinearLayout)findViewById(R.id.linearlayout_analyze);
	    tv_advicelabel=(TextView)findViewById(R.id.tv_advicelabel);
	    tv_c_profit=(TextView)findViewById(R.id.tv_c_profit);
	    tv_d_profit=(TextView)findViewById(R.id.tv_d_profit);
		
		listview=(CustomListview2)findViewById(R.id.listview_singleproduct);
		
		// The request uses the same extras shown above (period, pmujieriod, rate0 and amt), passed
		// as raw strings; the name is not sent.
		new SingleProductasyn(this).postHttp(mQueue, getIntent().getStringExtra("period"),getIntent().getStringExtra("pmujieriod"),getIntent().getStringExtra("rate0"),getIntent().getStringExtra("amt"));
		
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}
	/**
	 * Makes the analysis block visible, then fills it. The advice text is split on the literal
	 * "<br>". Two parts are rejoined with a blank line between them and rendered as HTML, so
	 * "A<br>B" shows A, an empty line, then B. One part is shown as plain text. Three or more
	 * parts leave the label unchanged, and an empty advice string skips this step entirely.
	 */
	public void infer_depths(SingleProductModel model,List<SingleProductModel> list){
		linearlayout_analyze.setVisibility(View.VISIBLE);
		if(!"".equals(model.getAdvicelabel())){
			String[] advicelabel=model.getAdvicelabel().split("<br>");
			if(advicelabel.length==2){
				tv_advicelabel.setText(Html.fromHtml(advicelabel[0]+"<br/><br/>"+advicelabel[1]));	
			}else if(advicelabel.length==1){
				tv_advicelabel.setText(advicelabel[0]);				
			}
		}
		tv_d_profit.setText(model.getD_profit());
		tv_c_profit.setText(model.getC_profit());
		// A new adapter is built on each call, so a later result replaces the list rather than
		// adding to it.
		adapter=new SingleProductAdapter(this, list);
		listview.setAdapter(adapter);
	}
}
