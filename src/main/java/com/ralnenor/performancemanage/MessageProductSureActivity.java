/*
 * Shows a group's products in a list and loads them on start with a request keyed by the group_id
 * extra; cs rebuilds the rows from a list of product models. The type and role_type extras decide
 * the title, which buttons appear, and whether rows can be tapped to edit or long-pressed to
 * delete. Edits and additions run in child screens started with request code 1000. When one of
 * them returns result 1000, the list is fetched again, and the result code this screen later
 * reports switches from 2000 to 1000. Deleting asks for confirmation and sends a delete request;
 * delete removes the row at the same index from both lists.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.MessageProductSureAdapter;
import com.zenvafen.asyn.NewDeleteProductasyn;
import com.zenvafen.asyn.NewGetAllProListasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.home.activity.ContentframeActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.MessageProductSureBean;
import com.galrero.model.NewGetAllProListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MessageProductSureActivity extends BaseActivity implements View.OnClickListener{
	TextView textview,title_text;
	ImageView imagview;
	TextView textview_next;//下一步
	Button leftBtn;
	Button rightBtn;
	ListView listview_product;
	MessageProductSureAdapter adapter;
	RelativeLayout title_bar_layout;
	/**
	 * Beans the adapter draws. Row i mirrors listtwo entry i, because cs builds one bean per model
	 * in order.
	 */
	List<MessageProductSureBean> list=new ArrayList<MessageProductSureBean>();
	/**
	 * Passed to the adapter. It stays "1" unless the type extra is "1", in which case it is
	 * replaced by the role_type extra.
	 */
	String role_type="1";
	/**
	 * Result code reported to the caller on back or the left button when type is not "0". It is
	 * 2000 until a child screen returns 1000, and 1000 after that.
	 */
	int number=2000;
	/**
	 * Raw product models from the last cs call, held by reference and index-aligned with list;
	 * also handed to AddProductActivity.
	 */
	List<NewGetAllProListModel> listtwo=new ArrayList<NewGetAllProListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageproductsure);
		
		// initView must run before changeColer, because changeColer styles textview_next, which is
		// looked up in initView.
		initView();
		
		changeColer();
	}

	public void changeColer()
	{
		title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
		// changeColorUtil is inherited from BaseActivity; the same color tints the title bar and
		// the next button.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		
		ChangeColorUtil.BitmapDra(textview_next,changeColorUtil.color(), 200);
	}
	private void initView() {
		
		// Fetches the product list for the group_id extra. The adapter starts empty until cs
		// supplies rows.
		new NewGetAllProListasyn(MessageProductSureActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"));
		
		
		textview=(TextView) findViewById(R.id.textview);
		imagview=(ImageView) findViewById(R.id.imagview);
		
		
		
		textview_next=(TextView) findViewById(R.id.textview_next);
		textview_next.setOnClickListener(this);
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
		title_text=(TextView) findViewById(R.id.title_text);
		
		
		rightBtn=(Button) findViewById(R.id.rightBtn);
		rightBtn.setText("添加");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		
		rightBtn.setOnClickListener(this);
		
		listview_product=(ListView) findViewById(R.id.listview_product);
		
		// Requires the type extra, since a missing one makes equals throw NullPointerException.
		// Type "1" hides the next step; any other type shows it and enables editing whatever the
		// role.
		if (getIntent().getStringExtra("type").equals("1")) {
			textview_next.setVisibility(View.GONE);
			textview.setVisibility(View.GONE);
			
			
			role_type=getIntent().getStringExtra("role_type");
			// Only role_type "1" can add, edit or delete. For example, role "2" gets the title
			// 产品信息, no add button and no row listeners, so its rows are read-only.
			if (getIntent().getStringExtra("role_type").equals("1")) {
				title_text.setText("产品管理");
				
				imagview.setVisibility(View.INVISIBLE);
				
				rightBtn.setVisibility(View.VISIBLE);
				listview_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Sends the tapped row's fields with type "1" so the editor opens an
						// existing product. Request code 1000 lets onActivityResult trigger a
						// refresh.
						Intent intent=new Intent(MessageProductSureActivity.this,ProductCompileActivity.class);
						intent.putExtra("name", list.get(position).getProduct_name());
						intent.putExtra("integral", list.get(position).getProduct_jifen());
						intent.putExtra("plan", list.get(position).getProduct_plan());
						intent.putExtra("unit", list.get(position).getProduct_danwei());
						intent.putExtra("pro_id", list.get(position).getPro_id());
						intent.putExtra("short_term", list.get(position).getShort_term());
						intent.putExtra("type", "1");
						intent.putExtra("endDate", list.get(position).getEndDate());
						intent.putExtra("startDate", list.get(position).getStartDate());
						startActivityForResult(intent, 1000);
						}
				});
				listview_product.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int position, long arg3) {
					// Returning true consumes the long press, so it is not also handled as a tap.
					dialog("您确定要删除"+list.get(position).getProduct_name()+"产品吗？", position, "确定", "取消",list.get(position).getPro_id());
						return true;
					}
				});
				
				
				
			}else {
				title_text.setText("产品信息");
				rightBtn.setVisibility(View.GONE);
				imagview.setVisibility(View.GONE);
			}
		}else {
			// Any type other than "1" shows the next-step controls and leaves role_type at its
			// default "1".
			title_text.setText("产品管理");
			textview_next.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			imagview.setVisibility(View.INVISIBLE);
			
			
			
			listview_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					Intent intent=new Intent(MessageProductSureActivity.this,ProductCompileActivity.class);
					intent.putExtra("name", list.get(position).getProduct_name());
					intent.putExtra("integral", list.get(position).getProduct_jifen());
					intent.putExtra("plan", list.get(position).getProduct_plan());
					intent.putExtra("unit", list.get(position).getProduct_danwei());
					intent.putExtra("pro_id", list.get(position).getPro_id());
					intent.putExtra("short_term", list.get(position).getShort_term());
					intent.putExtra("type", "1");
					intent.putExtra("endDate", list.get(position).getEndDate());
					intent.putExtra("startDate", list.get(position).getStartDate());
					startActivityForResult(intent, 1000);
					}
			});
			listview_product.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0,
						View arg1, int position, long arg3) {
				dialog("您确定要删除"+list.get(position).getProduct_name()+"产品吗？", position, "确定", "取消",list.get(position).getPro_id());
					return true;
				}
			});
		}
		// cs and delete change this same list object and then hand it back to the adapter through
		// setList.
		adapter=new MessageProductSureAdapter(MessageProductSureActivity.this, list,role_type);
		listview_product.setAdapter(adapter);
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. Type "0" returns to ContentframeActivity for the same group;
		// any other type gives the parent number as the result code.
		if (keyCode==4) {
			if (getIntent().getStringExtra("type").equals("0")) {
				Intent intent=new Intent(MessageProductSureActivity.this,ContentframeActivity.class);
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("chuanzhi", "0");
				startActivity(intent);
			}else {
				setResult(number);
			}
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rightBtn:
			// Type "1" adds through AddProductActivity and passes the current models as a
			// serialized extra. Other types open ProductCompileActivity blank, with type "0" and
			// short_term "0".
			if(getIntent().getStringExtra("type").equals("1")){
				 
				Intent intent=new Intent(MessageProductSureActivity.this,AddProductActivity.class);
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("bankcode", getIntent().getStringExtra("bankcode"));
				intent.putExtra("listtwo",(Serializable)listtwo);
				
				startActivityForResult(intent, 1000);
			}else {
				
				Intent intent=new Intent(MessageProductSureActivity.this,ProductCompileActivity.class);
				
				intent.putExtra("name", "");
				intent.putExtra("integral", "");
				intent.putExtra("plan", "");
				intent.putExtra("unit", "");
				intent.putExtra("type", "0");
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("short_term","0");
				intent.putExtra("endDate","");
				intent.putExtra("startDate","");
				startActivityForResult(intent, 1000);
			}
			break;
		// Moves on to CompilePostActivity and finishes, so back does not return here.
		case R.id.textview_next:
			Intent intent=new Intent(MessageProductSureActivity.this,CompilePostActivity.class);
			intent.putExtra("type", "0");
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("chuanzhi", "0");
			
			startActivity(intent);
			finish();
			break;
		case R.id.leftBtn:
			// Same handling as the back key in onKeyDown.
			if (getIntent().getStringExtra("type").equals("0")) {
				Intent intentthree=new Intent(MessageProductSureActivity.this,ContentframeActivity.class);
				intentthree.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intentthree.putExtra("chuanzhi", "0");
				startActivity(intentthree);
			}else {
				setResult(number);
			}
			finish();
			break;
		default:
			break;
		}
	}

	public void dialog(String message,final int position,final String ok,final String cancle,final String pro_id)
	{
		final AlertDialogBase alertDialogBase=new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(ok);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				
				// Sends the row's position along with the product id; the local lists are not
				// changed here.
				new NewDeleteProductasyn(MessageProductSureActivity.this).postHttp(mQueue, pro_id,position);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle(cancle);
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			public void onBtnClicked() {

				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
		
	}

	public void delete(int position)
	{
		// Removes the same index from both lists to keep them aligned. position must be in range,
		// or remove throws IndexOutOfBoundsException.
		list.remove(position);
		listtwo.remove(position);
		adapter.setList(list);
	}
	
	public void cs(List<NewGetAllProListModel> listtwo)
	{
		// An empty result still clears the rows and replaces listtwo, so the screen shows no
		// products instead of stale ones.
		if (listtwo.size()==0) {
			list.clear();
			this.listtwo=listtwo;
			adapter.setList(list);
			return;
		}
		list.clear();
		this.listtwo=listtwo;
		// One bean per model, in order. For example, three models give rows 0 to 2, matching
		// listtwo indexes 0 to 2.
		for (int i = 0; i < listtwo.size(); i++) {
			MessageProductSureBean bean=new MessageProductSureBean();
			bean.setPro_id(listtwo.get(i).getPro_id());
			bean.setProduct_danwei(listtwo.get(i).getUnit());
			bean.setProduct_jifen(listtwo.get(i).getUnit_score());
			bean.setProduct_name(listtwo.get(i).getPro_name());
			bean.setProduct_plan(listtwo.get(i).getPro_plan_total());
			bean.setShort_term(listtwo.get(i).getShort_term());
			bean.setStartDate(listtwo.get(i).getStartDate());
			bean.setEndDate(listtwo.get(i).getEndDate());
			list.add(bean);
		}
		adapter.setList(list);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A refetch happens only when a child launched with code 1000 reports 1000. Any other
		// result leaves both the list and number unchanged.
		if (requestCode==1000&&resultCode==1000) {
			number=1000;
			
			new NewGetAllProListasyn(MessageProductSureActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"));
		}
	}
}
