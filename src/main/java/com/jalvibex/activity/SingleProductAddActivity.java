/*
 * A form for a product's name, period, rate, amount and pmujieriod, prefilled from the launching
 * Intent's extras. Save first checks that every field is non-blank. It then sends the fields
 * through DelMyasyn together with the Intent's "id" when the "type" extra is "true", and through
 * ProductAddasyn otherwise. infer closes the screen with RESULT_OK, while getinfor closes it with
 * result code 10 and returns the entered values in an Intent.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvibex.R;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.net.DelMyasyn;
import com.jalvibex.net.ProductAddasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;

public class SingleProductAddActivity extends BaseActivity_Fund implements View.OnClickListener {

	View leftBtn;
	TextView title_text,tv_save;
	EditText et_name,et_period,et_rate0,et_amt,et_muji;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singleproduct_add);
		context=this;
		initview();
		// Runs after initview, because it recolors title_text, leftBtn and tv_save, which initview
		// looks up.
		changeColer();
	}
	public void changeColer() {
		View view = findViewById(R.id.title_bar_layout);
		view.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		Util.newColorPic(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		ChangeColorUtil.BitmapDra(tv_save, SkinPackageUtil.getSkin_color(),25);
	}
	private void initview() {
		et_period=(EditText)findViewById(R.id.et_period);
		et_name=(EditText)findViewById(R.id.et_name);
		et_rate0=(EditText)findViewById(R.id.et_rate0);
		et_amt=(EditText)findViewById(R.id.et_amt);
		et_muji=(EditText)findViewById(R.id.et_muji);
		
		et_period.setText(getIntent().getStringExtra("period"));
		et_name.setText(getIntent().getStringExtra("name"));
		et_rate0.setText(getIntent().getStringExtra("rate0"));
		et_amt.setText(getIntent().getStringExtra("amt"));
		et_muji.setText(getIntent().getStringExtra("pmujieriod"));
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("理财产品");
		tv_save=(TextView)findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		leftBtn = findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.leftBtn) {
			finish();
		} else if (id == R.id.tv_save) {
			if(!isFlag()){
				return;
			}
			// "true".equals is null-safe, so a missing "type" extra takes the add path. Only the
			// name is URI-encoded; the other fields are sent trimmed but otherwise as typed.
			if("true".equals(getIntent().getStringExtra("type"))){
				new DelMyasyn(this).postHttp(mQueue,getIntent().getStringExtra("id"),Uri.encode(et_name.getText().toString().trim()),
						et_period.getText().toString().trim(),et_rate0.getText().toString().trim(),et_amt.getText().toString().trim(),et_muji.getText().toString().trim());
			}else{
				new ProductAddasyn(this).postHttp(mQueue, Uri.encode(et_name.getText().toString().trim()),et_period.getText().toString().trim(),
						et_rate0.getText().toString().trim(),et_amt.getText().toString().trim(),et_muji.getText().toString().trim());			
			}
		}
	}
	public void infer(SingleProductModel model){
		// -1 is the value of Activity.RESULT_OK.
		setResult(-1);
		finish();
	}
	/**
	 * Checks the fields in form order and stops at the first one that is empty after trimming,
	 * showing a toast that names it. A field holding only spaces counts as empty.
	 */
	public boolean isFlag(){
		if(TextUtils.isEmpty(et_name.getText().toString().trim())){
			Toast.makeText(this, "请输入名称", Toast.LENGTH_LONG).show();
			return false;
		}
		if(TextUtils.isEmpty(et_period.getText().toString().trim())){
			Toast.makeText(this, "请输入期限", Toast.LENGTH_LONG).show();
			return false;
		}
		if(TextUtils.isEmpty(et_rate0.getText().toString().trim())){
			Toast.makeText(this, "请输入收益率", Toast.LENGTH_LONG).show();
			return false;
		}
		if(TextUtils.isEmpty(et_amt.getText().toString().trim())){
			Toast.makeText(this, "请输入金额", Toast.LENGTH_LONG).show();
			return false;
		}
		if(TextUtils.isEmpty(et_muji.getText().toString().trim())){
			Toast.makeText(this, "请输入募集期", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	
	/**
	 * The values go back untrimmed. The last field is returned under the key "muji", not under the
	 * "pmujieriod" key it was prefilled from.
	 */
	public void getinfor(){
		Intent intent=new Intent();
		intent.putExtra("name",et_name.getText().toString());
		intent.putExtra("period", et_period.getText().toString());
		intent.putExtra("rate0", et_rate0.getText().toString());
		intent.putExtra("amt", et_amt.getText().toString());
		intent.putExtra("muji", et_muji.getText().toString());
		setResult(10, intent);
		finish();
	}
}
