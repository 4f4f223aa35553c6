/*
 * Shows the policies passed in through the intent, plus a form for adding another: a name, a total
 * amount, a periodic or single payment toggle, and a grid of insurance kinds whose selected
 * entries become amount rows in a second list. The kinds are requested with DicNameListasyn and
 * handed in through dicNameList, which stores them in model. Tapping a grid cell flips its type
 * between "0" and "1" and adds or removes a matching row in list_name. Saving checks the form
 * through isFlag and the per-row amounts, then posts the data with SaveInsureasyn. submit appends
 * a display row to list and resets the form, while a long press on a row posts a delete whose key
 * delSuccess uses to drop that row.
 */
package fund;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.NoScrollListView;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as click listener for the back icon, the payment toggle and the clear and save buttons,
 * and as long-click listener for the saved policy list.
 */
public class AddInsuranceInformationActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener {
	private TextView title;
	private ImageView leftBtn;
	private NoScrollListView insurance_listview;
	AddInsuranceInformationAdapter addInsuranceInformationAdapter;
	ChooseInsuranceTypeAdapter chooseInsuranceTypeAdapter;
	// 定义请求队列
	RequestQueue mQueue;
	private NoScrollListView type_money_listview;
	TypeAndMoneyAdapter typeAndMoneyAdapter;
	private MyGridView grid_view;
	MyApplication applacation;
	private TextView remove_tv;
	private TextView save_tv;// 保存按钮
	/**
	 * Saved policy rows shown by addInsuranceInformationAdapter; onCreate replaces this with the
	 * intent extra, submit appends to it and delSuccess removes from it.
	 */
	List<InsureListModer> list = new ArrayList<InsureListModer>();
	/**
	 * Rows waiting for a delete response, keyed by the delKey value sent with that request; delKey
	 * only grows, so each confirmed delete gets a fresh key starting at 1.
	 */
	private final HashMap<Integer, InsureListModer> pendingDel = new HashMap<Integer, InsureListModer>();
	private int delKey;
	private EditText money_et;
	private EditText name_et;
	private LinearLayout typeandmoney_linear;
	private TextView mode_wu;
	private TextView mode_you;
	private String insure_type = "1";// 是否有期缴1有2否
	/**
	 * One row per selected grid kind, holding its name and code; save pairs list_name.get(i) with
	 * typeAndMoneyAdapter.getList().get(i), so the two must line up index for index.
	 */
	List<InsureListModer> list_name = new ArrayList<InsureListModer>();
	private LinearLayout values_linear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_insurance_information);
		// 创建队列
		mQueue = Volley.newRequestQueue(this);
		applacation = (MyApplication) getApplicationContext();
		applacation.addActivity(this);
		// Replaces the empty list created at the field; initView calls list.size() right after, so
		// this extra must be present.
		list = (List<InsureListModer>) getIntent().getSerializableExtra("mUserTypeBeans");
		// initView must run before changeColor, which tints the leftBtn view that initView looks
		// up.
		initView();

		changeColor();

		// 导入api文档的种类字典
		new DicNameListasyn(this).postHttp(mQueue, "INSURANCETYPE");
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends its dispatchers, so queued requests are not sent after the
		// activity is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	public static void hideIme(Activity act) {
		if (act == null)
			return;
		// peekDecorView can return null before the window has a decor view, so both the view and
		// its token are checked before asking the input method manager.
		View view = act.getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null) {
			InputMethodManager inputmanger = (InputMethodManager) act
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Returns true whenever the decor view is attached to a window; it never asks the input method
	 * manager anything.
	 */
	public static boolean isSysKeyboardVisiable(Activity act) {
		View view = act.getWindow().peekDecorView();
		return (view != null) && (view.getWindowToken() != null);
	}

	/*
	 * 设置界面的初始化
	 */
	public void initView() {
		money_et = (EditText) findViewById(R.id.money_et);
		// Limits the decimal part of the total, see lengthFilter.
		money_et.setFilters(new InputFilter[] { lengthFilter });
		name_et = (EditText) findViewById(R.id.name_et);
		typeAndMoneyAdapter = new TypeAndMoneyAdapter(this, list_name);
		typeandmoney_linear = (LinearLayout) findViewById(R.id.typeandmoney_linear);
		grid_view = (MyGridView) findViewById(R.id.grid_view);
		grid_view.setFocusable(false);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				View localView = getCurrentFocus();
				if (null != localView) {
					localView.clearFocus();
				}
				// Type "1" marks a selected kind: a tap on a selected cell deselects it and drops
				// the list_name row with the same name, otherwise it selects it and appends a row
				// with an empty insure_id.
				if (model.get(position).getType().equals("1")) {
					model.get(position).setType("0");
					for (int i = 0; i < list_name.size(); i++) {
						if (model.get(position).getCodname()
								.equals(list_name.get(i).getInsure_name())) {
							list_name.remove(i);
						}
					}
					typeAndMoneyAdapter.setDate(list_name);
				} else {
					model.get(position).setType("1");
					InsureListModer beans = new InsureListModer();
					beans.setInsure_name(model.get(position).getCodname());
					beans.setInsure_name_id(model.get(position).getCodno());
					beans.setInsure_id("");
					list_name.add(beans);
					typeAndMoneyAdapter.setDate(list_name);
				}
				// The amount section is shown only while at least one kind is selected.
				if (list_name.size() <= 0) {
					typeandmoney_linear.setVisibility(View.GONE);
				} else {
					typeandmoney_linear.setVisibility(View.VISIBLE);
				}
				chooseInsuranceTypeAdapter.setDate(model);
			}
		});
		// The adapter starts with the empty model list; dicNameList later hands it the loaded
		// kinds.
		chooseInsuranceTypeAdapter = new ChooseInsuranceTypeAdapter(this, model);
		grid_view.setAdapter(chooseInsuranceTypeAdapter);
		chooseInsuranceTypeAdapter.notifyDataSetChanged();
		remove_tv = (TextView) findViewById(R.id.remove_tv);
		remove_tv.setOnClickListener(this);
		save_tv = (TextView) findViewById(R.id.save_tv);
		save_tv.setOnClickListener(this);
		DensityUtil.BitmapDra(save_tv, getResources().getColor(R.color.black),
				DensityUtil.dip2px(this, 5));
		DensityUtil.BitmapDraS(remove_tv, getResources().getColor(R.color.white),
				DensityUtil.dip2px(this, 5), 1, getResources().getColor(R.color.black));
		values_linear = (LinearLayout) findViewById(R.id.values_linear);
		// The saved policies section is hidden while list is empty; submit shows it again and
		// delSuccess hides it once the last row goes.
		if (list.size() <= 0) {
			values_linear.setVisibility(View.GONE);
		} else {
			values_linear.setVisibility(View.VISIBLE);
		}
		title = (TextView) this.findViewById(R.id.title_text);
		title.setText("保单信息");
		leftBtn = (ImageView) this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		// 保单信息栏
		insurance_listview = (NoScrollListView) findViewById(R.id.insurance_listview);
		insurance_listview.setFocusable(false);
		insurance_listview.setOnItemLongClickListener(this);
		addInsuranceInformationAdapter = new AddInsuranceInformationAdapter(
				this, list);
		insurance_listview.setAdapter(addInsuranceInformationAdapter);
		addInsuranceInformationAdapter.notifyDataSetChanged();
		// 类型和金额的listview
		type_money_listview = (NoScrollListView) findViewById(R.id.type_money_listview);
		type_money_listview.setFocusable(false);
		type_money_listview.setAdapter(typeAndMoneyAdapter);
		typeAndMoneyAdapter.notifyDataSetChanged();

		mode_wu = (TextView) findViewById(R.id.mode_wu);
		mode_wu.setOnClickListener(this);
		mode_you = (TextView) findViewById(R.id.mode_you);
		mode_you.setOnClickListener(this);
		// Starts with the periodic option highlighted, matching the initial insure_type "1".
		youAndwu(mode_you, mode_wu);
	}

	/**
	 * 有和无按钮
	 */
	public void youAndwu(TextView t1, TextView t2) {
		// Marks t1 as chosen with a filled skin-colored background and white text, and draws t2 as
		// an outlined white button with skin-colored text, so callers pass the chosen button
		// first.
		DensityUtil.BitmapDra(t1,
				Color.parseColor(SkinPackageUtil.getSkin_colors()),
				DensityUtil.dip2px(this, 5));
		DensityUtil.BitmapDraS(t2, getResources().getColor(R.color.white),
				DensityUtil.dip2px(this, 5), 1,
				getResources().getColor(com.weltevel.R.color.color_333333));
		t1.setTextColor(getResources().getColor(R.color.white));
		t2.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
	}

	/**
	 * 改变固定标签的颜色
	 */
	public void changeColor() {
		// Colors come from SkinPackageUtil as strings, so Color.parseColor throws if the skin
		// supplies an unparsable value.
		findViewById(R.id.title_bar_layout).setBackgroundColor(
				Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
		Util.newColorPicIV(this, leftBtn, R.drawable.img_back,
				Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
		((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil
				.getFund_title_fontcolor()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result 1 before finishing, as the back icon does; returning false reports
		// every key as not consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(1);
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(1);
			finish();
            break;
		case R.id.mode_wu:
			insure_type = "2";
			youAndwu(mode_wu, mode_you);
            break;
		case R.id.mode_you:
			insure_type = "1";
			youAndwu(mode_you, mode_wu);
            break;
		case R.id.remove_tv:
			clearViewValues();
            break;
		case R.id.save_tv:
			// Save goes ahead only after isFlag accepts the name and total; after that, every
			// amount row must be non-empty and above zero.
			if (isFlag()) {
				// The loop stops at the first empty or non-positive amount with the flag false;
				// otherwise the last row leaves it true. Example: amounts "100" then "0" set true,
				// then false, and break.
				for (int i = 0; i < list_name.size(); i++) {
					if (TextUtils.isEmpty(typeAndMoneyAdapter.getList().get(i).getClassify_amount())) {
						is_no_values = false;
						break;
					} else if (Double.valueOf(typeAndMoneyAdapter.getList().get(i).getClassify_amount()) <= 0) {
						is_no_values = false;
						break;
					} else {
						is_no_values = true;
					}
				}
				// With no kinds selected the loop never runs, so the flag is forced true and a
				// policy without detail rows can still be saved.
				if (list_name.size() <= 0) {
					is_no_values = true;
				}
				if (is_no_values) {
					// Each selected kind becomes a map with an empty insure_id, its code as
					// classify_type, classify_cost "0" and the amount typed in its row; the total
					// and the intent's user_id are also passed separately to postHttp.
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
					for (int i = 0; i < list_name.size(); i++) {
						HashMap<String, String> map = new HashMap<>();
						map.put("insure_id", "");
						map.put("classify_type", list_name.get(i).getInsure_name_id());
						map.put("classify_cost", "0");
						map.put("classify_amount", typeAndMoneyAdapter.getList().get(i).getClassify_amount());
						list.add(map);
					}
					hashMap.put("insure", (Serializable) list);// 保险
					hashMap.put("insure_name", name_et.getText().toString());// 保单名称
					hashMap.put("insure_type", insure_type);// 是否期缴1是2否
					hashMap.put("user_id", getIntent().getStringExtra("user_id"));// 客户ID
					hashMap.put("insure_cost", money_et.getText().toString());// 保单费用总额
					String insure_cost = money_et.getText().toString();
					new SaveInsureasyn(this).postHttp(mQueue, hashMap, this
							.getIntent().getStringExtra("user_id"),
							insure_cost);
				} else {
					ToastUtils.show(this, "明细中的保额必须大于0");
				}
			}
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Returning true consumes the long press, so the list does not also treat it as a plain
		// click.
		showDialog("确认删除该行信息?", position);
		return true;
	}

	/**
	 * 保险的删除
	 * 
	 * @param title
	 *            内容
	 */
	@SuppressWarnings("deprecation")
	public void showDialog(String title, final int position) {
		final AlertDialogBase abd = new AlertDialogBase(this, 0.9, -1.0);
		abd.setMessage(title);
		abd.setCanceledOnTouchOutside(false);
		abd.show();
		// The button set through setCancle is labelled confirm and runs the delete; the one set
		// through setOK is labelled cancel and only dismisses.
		abd.setCancle("确定");
		abd.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// The row is kept under a key that goes along with the request, so delSuccess
				// removes that row even if the list has shifted.
				pendingDel.put(++delKey, list.get(position));
				new DelInsureasyn(
						AddInsuranceInformationActivity.this).postHttp(
						mQueue, list.get(position).getInsure_id(),
						getIntent().getStringExtra("user_id"), delKey);
				abd.dismiss();
			}
		});
		abd.setOK("取消");
		abd.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				abd.dismiss();
			}
		});

	}

	/**
	 * Insurance kinds shown in the grid; each item's type is "1" while selected and "0" otherwise.
	 */
	List<DicNameListModer> model = new ArrayList<DicNameListModer>();
	boolean is_no_values = true;// 明细中的保额是否都有效（true提交，false不提交）

	/**
	 * 种类字典记下种类
	 * 
	 * @param model
	 */
	public void dicNameList(List<DicNameListModer> model) {
		// The grid click handler and clearViewValues both read this field, so from here on they
		// work on the new list.
		this.model = model;
		chooseInsuranceTypeAdapter.setDate(model);
	}

	/**
	 * 判断
	 * 
	 * @return 输入是否有效
	 */
	public boolean isFlag() {
		// Checks the name, then the total, then that the total is above zero, showing a toast and
		// stopping at the first failure.
		if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
			ToastUtils.show(this, "请输入保单名称");
			return false;
		} else if (TextUtils.isEmpty(money_et.getText().toString().trim())) {
			ToastUtils.show(this, "请输入保单金额");
			return false;
		} else if (!TextUtils.isEmpty(money_et.getText().toString().trim()) && Double
				.valueOf(money_et.getText().toString().trim()) <= 0) {
			ToastUtils.show(this, "保单金额必须大于0");
			return false;
		}
		return true;
	}

	/**
	 * 清空布局的内容
	 */
	public void clearViewValues() {
		// Resets the form to its start state: empty fields, periodic payment, no kind selected and
		// no amount rows; list of saved policies is left untouched.
		name_et.setText("");
		insure_type = "1";// 是否有期缴1有2否
		youAndwu(mode_you, mode_wu);
		money_et.setText("");
		typeandmoney_linear.setVisibility(View.GONE);
		for (int i = 0; i < model.size(); i++) {
			model.get(i).setType("0");
		}
		if (chooseInsuranceTypeAdapter != null) {
			chooseInsuranceTypeAdapter.setDate(model);
		}
		list_name.clear();
		typeandmoney_linear.setVisibility(View.GONE);
	}

	boolean getAsyn = true;
	/**
	 * Turns a leading dot into "0." and drops new input once the fractional part already has four
	 * digits and the cursor is within the last four characters. Example: dest "12.3456" with
	 * dstart 7 gives 7-7=0 < 5, so the character is dropped, while dstart 0 gives 7 and is
	 * allowed; returning null keeps the input as typed.
	 */
	InputFilter lengthFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			if (dest.length() == 0 && source.equals(".")) {
				return "0.";
			}
			String[] str = dest.toString().split("\\.");
			if (str.length > 1 && str[1].length() == 4
					&& (dest.length() - dstart) < 5) {
				return "";
			}
			return null;
		}
	};

	/**
	 * 接口方法
	 * 
	 * @param insure_id
	 * @param cost
	 */
	public void submit(String insure_id, String cost) {
		// Builds the display row for the policy just saved: a text for the payment mode, cost as
		// the amount, the selected kind names joined by commas (kinds A and B give "A,B") or "无"
		// if none, and the given insure_id, then appends it to list and clears the form.
		getAsyn = false;
		values_linear.setVisibility(View.VISIBLE);

		if (chooseInsuranceTypeAdapter != null) {
			InsureListModer bean = new InsureListModer();
			bean.setInsure_name(name_et.getText().toString());
			if ("1".equals(insure_type)) {
				bean.setInsure_type("期缴");
			} else {
				bean.setInsure_type("趸缴");
			}
			bean.setClassify_amount("" + cost);
			StringBuilder build = new StringBuilder();
			for (int i = 0; i < list_name.size(); i++) {
				if (i != list_name.size() - 1) {
					build.append(list_name.get(i).getInsure_name() + ",");
				} else {
					build.append(list_name.get(i).getInsure_name());
				}
			}
			if (TextUtils.isEmpty(build.toString())) {
				bean.setClassify_type("无");
			} else {
				bean.setClassify_type(build.toString());
			}
			bean.setInsure_id(insure_id);
			list.add(bean);
			addInsuranceInformationAdapter.setData(list);
		}
		clearViewValues();
	}

	/**
	 * 保险删除保单成功，可调用此方法
	 * 
	 * @param key
	 */
	public void delSuccess(int key) {
		// A key unknown to pendingDel or already used finds nothing, so list is left as is; the
		// row is removed by equality with the stored object, not by position.
		InsureListModer removed = pendingDel.remove(key);
		if (removed != null) {
			list.remove(removed);
		}
		addInsuranceInformationAdapter.notifyDataSetChanged();
		if (list.size() <= 0) {
			values_linear.setVisibility(View.GONE);
		}
	}
}
