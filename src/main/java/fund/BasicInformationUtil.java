/*
 * Builds a basic-information form (name, age, occupation, family income and expense, family
 * members) from one inflated layout and switches it between a read-only and an editable mode. The
 * constructor inflates the layout, binds the annotated fields, then initView looks up the rest,
 * attaches the member adapter and applies skin colors. Callers supply occupation choices and a
 * hint through setDicNameList and existing data through setViewValues or setFillData, then call
 * isValues before getValues to build a request map. The member list is shared with the adapter,
 * work_choose holds the chosen occupation code, and size sets the occupation popup height.
 */
package fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.jalvibex.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class BasicInformationUtil implements View.OnClickListener
{

	TextView income_pic, income_tv, add_people, work_choose_tv;
	LinearLayout family_infor, edit_information_tv;
	EditText name_et, age_et, expend_et, income_et;
	NoScrollListView listview;

	/**
	 * Family members shown by the adapter and sent by getValues; setFillData and setViewValues
	 * replace this reference, so each of them must hand the new list to the adapter.
	 */
	List<AddFamilyPeopleModer> list = new ArrayList<>();

	/**
	 * Popup height in dp for dialogWork, set by setDicNameList; it stays 0 until that call.
	 */
	int size = 0;
	/**
	 * Empty until setViewValues copies the user id; getValues sends whatever it holds.
	 */
	String user_id = "";

	FamilyInformationAdapter adapter;

	List<DicNameListModer> model = new ArrayList<>();
	/**
	 * Occupation code from getCodno or getCodid, not the shown name; getValues sends this rather
	 * than the text in work_choose_tv.
	 */
	String work_choose = "";

	MyPopupWindow popupWindow;
	ListView work_list;
	WorkListAdapter work_list_adapter;
	View contentView;

	/**
	 * Starts true and becomes false only when the edit button is tapped; nothing shown sets it
	 * back.
	 */
	boolean isEdit = true;
	/**
	 * Message for the income dialog; while empty, taps on the income label and icon are not wired.
	 */
	String hint = "";
	@BindView(R.id.lv_fund_my_customer_title)
	RelativeLayout lvFundMyCustomerTitle;
	@BindView(R.id.iv_basic_info_edit)
	ImageView ivBasicInfoEdit;
	@BindView(R.id.tv_basic_info_edit)
	TextView tvBasicInfoEdit;
	@BindView(R.id.tv_table_1)
	TextView tvTable1;
	@BindView(R.id.tv_table_2)
	TextView tvTable2;
	@BindView(R.id.tv_table_3)
	TextView tvTable3;
	@BindView(R.id.iv_basic_info_money)
	ImageView ivBasicInfoMoney;

    Context mContext;
	boolean isFlag;

	/**
	 * isFlag true opens the form read-only, false opens it editable; the view is inflated first
	 * because binding and initView both read from it.
	 */
	public BasicInformationUtil(Context mContext, boolean isFlag)
	{
        this.mContext = mContext;
        this.isFlag = isFlag;
		view = LayoutInflater.from(mContext).inflate(R.layout.activity_basic_information, null);
		// Fills the @BindView fields; initView uses ivBasicInfoMoney and the table views, so
		// binding must come before it.
		ButterKnife.bind(this, view);
        mBaseApplication = MyApplication.getInstance();
		initView();
	}

	View view;

	public View getView() {
		return this.view;
	}

	// 初始化 组件
	public void initView() {

		/*************************** 个人信息 ********************************/
		income_pic = (TextView) view.findViewById(R.id.income_pic);
		income_tv = (TextView) view.findViewById(R.id.income_tv);
		name_et = (EditText) view.findViewById(R.id.name_et);
		age_et = (EditText) view.findViewById(R.id.age_et);
		expend_et = (EditText) view.findViewById(R.id.expend_et);

		edit_information_tv = (LinearLayout) view.findViewById(R.id.edit_information_tv);
		edit_information_tv.setOnClickListener(this);

		family_infor = (LinearLayout) view.findViewById(R.id.family_infor);

		add_people = (TextView) view.findViewById(R.id.add_people);
		income_et = (EditText) view.findViewById(R.id.income_et);
		work_choose_tv = (TextView) view.findViewById(R.id.work_choose_tv);
		listview = (NoScrollListView) view.findViewById(R.id.listview);
		// Keeps the member list itself from taking focus.
		listview.setFocusable(false);
		adapter = new FamilyInformationAdapter(mContext, list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Runs only after every widget lookup, because both branches touch each field.
		setOnClick(isFlag);
		// Color.parseColor throws IllegalArgumentException if a skin color string cannot be
		// parsed.
		add_people.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
		Bitmap addPeopleBitmap=ImageUtil.changeBackgroundColor(mContext,R.drawable.add_pic);
		ivBasicInfoMoney.setImageBitmap(addPeopleBitmap);
		Bitmap bianjiBitmap=ImageUtil.changeBackgroundColor(mContext,R.drawable.bianjixinxi_pic);
		ivBasicInfoEdit.setImageBitmap(bianjiBitmap);
		tvBasicInfoEdit.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
		tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
		tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
		tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));

		tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
		tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
		tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
	}

	// 监听事件
	public void setOnClick(boolean isOnClick) {
		// 判断显示不显示
		if (isOnClick) {
			// 编辑信息
			edit_information_tv.setVisibility(View.VISIBLE);
			name_et.setEnabled(false);// 姓名
			age_et.setEnabled(false);// 年龄
			income_et.setEnabled(false);// 收入
			expend_et.setEnabled(false);// 支出
			work_choose_tv.setEnabled(false);
			// 隐藏添加
			ivBasicInfoMoney.setVisibility(View.GONE);
			add_people.setVisibility(View.GONE);
		} else {
			// 编辑信息
			edit_information_tv.setVisibility(View.GONE);
			// 添加成员弹窗
			add_people.setOnClickListener(this);
			// 职业选取可点击
			work_choose_tv.setOnClickListener(this);
			work_choose_tv.setEnabled(true);
			// 文字框再次可以编辑
			name_et.setEnabled(true);// 姓名
			age_et.setEnabled(true);// 年龄
			income_et.setEnabled(true);// 收入
			expend_et.setEnabled(true);// 支出
			// 显示添加
			ivBasicInfoMoney.setVisibility(View.VISIBLE);
			add_people.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a new popup on each call listing model; choosing a row shows its name, stores its
	 * code in work_choose and closes the popup.
	 */
	public void dialogWork() {
		popupWindow = new MyPopupWindow(mContext);
		contentView = LayoutInflater.from(mContext).inflate(R.layout.shenfentankuang2, null);
		work_list = (ListView) contentView.findViewById(R.id.work_listview);

		work_list_adapter = new WorkListAdapter(mContext, model, true);
		work_list.setAdapter(work_list_adapter);
		work_list_adapter.notifyDataSetChanged();
		work_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes the same model list handed to WorkListAdapter above.
				work_choose_tv.setText(model.get(position).getCodname());
				work_choose = model.get(position).getCodno();
				popupWindow.dismiss();
			}
		});

		popupWindow.setParentView(work_choose_tv);
		popupWindow.setDimBackGroud(true);
		popupWindow.setContentView(contentView);
		// Full screen width; height is size dp, for example 3 choices give 120.
		popupWindow.setWindowSize(DensityUtil.getScreenWidth(mContext), DensityUtil.dip2px(mContext,size));
		popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_information_tv:// 编辑信息

			isEdit = false;
			setOnClick(false);

			// Only a SearchActivity host is told that editing began, and not while it is
			// finishing.
			if (mContext instanceof SearchActivity) {
				if (!((Activity) mContext).isFinishing()) {
					((SearchActivity) mContext).setClick();
				}
			}

			break;
		case R.id.add_people:// 添加成员
			Intent intent = new Intent(mContext, AddPeopleActivity.class);
			// Sends the current members; the result returns with request code 1 to the host
			// Activity, not to this class. mContext must be an Activity or the cast throws.
			intent.putExtra("mUserTypeBeans", (Serializable) list);
			((Activity) mContext).startActivityForResult(intent, 1);
			break;
		case R.id.work_choose_tv:
			// Closes any keyboard left open by the text fields before the popup appears.
			hideSoftKeyBoard(mContext, work_choose_tv);
			dialogWork();
			break;
		// These two views get this listener only after setDicNameList receives a non-empty hint.
		case R.id.income_tv: 	// 收入
		case R.id.income_pic:
			showDialog();
			break;
		}
	}

	/**
	 * 隐藏键盘
	 *	
	 * @param context
	 * @param edittext
	 */
	public void hideSoftKeyBoard(Context context, View edittext) {
		// A null view leaves the keyboard as it is.
		if (edittext == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void showDialog() {
		final AlertDialogBase dialog = new AlertDialogBase(mContext, 0.8, -1.0);
		dialog.setMessage(hint);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setLine(true);
		dialog.setCancle("确定");
		dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Stores the list by reference for the next popup. Height is 40 dp per row, capped at 200: 3
	 * rows give 120, 7 rows give 200. An empty hint changes nothing, so earlier wiring stays.
	 */
	public void setDicNameList(List<DicNameListModer> model, String hint) {
		// 职业选取
		this.model = model;
		if (model.size() >= 5) {
			size = 200;
		} else {
			size = model.size() * 40;
		}

		this.hint = hint;
		if (!TextUtils.isEmpty(hint)) {
			income_tv.setOnClickListener(this);
			income_pic.setOnClickListener(this);
			income_pic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one toast. Non-numeric
	 * text is treated as 0. "0" or negative values are rejected.
	 */
	public boolean isValues() {

		// Text is trimmed first, so spaces alone count as empty; fields are checked top to bottom,
		// with income before expense.
		if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入姓名");
			return false;
		} else if (TextUtils.isEmpty(age_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入年龄");
			return false;
		} else if (TextUtils.isEmpty(work_choose_tv.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择职业");
			return false;
		} else if (TextUtils.isEmpty(income_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入家庭年收入");
			return false;
		} else if (!TextUtils.isEmpty(income_et.getText().toString().trim())
				&& parseAmount(income_et.getText().toString().trim()) <= 0) {
            ToastUtils.show(mContext, "家庭年收入必须大于0");
			return false;
		} else if (TextUtils.isEmpty(expend_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入家庭年支出");
			return false;
		} else if (!TextUtils.isEmpty(expend_et.getText().toString().trim())
				&& parseAmount(expend_et.getText().toString().trim()) <= 0) {
            ToastUtils.show(mContext, "家庭年支出必须大于0");
			return false;
		}

		return true;
	}

	/**
	 * Double.valueOf accepts forms such as "12.5" or "1e3"; anything it rejects, such as "abc",
	 * returns 0 and so fails the positive-amount check.
	 */
	private static double parseAmount(String text) {
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Meant to follow a passing isValues; all text values are trimmed strings, and family holds
	 * one map per member in list order.
	 */
	public HashMap<String, Object> getValues() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		params.put("username", name_et.getText().toString().trim());
		params.put("age", age_et.getText().toString().trim());
		params.put("profession", work_choose);
		params.put("family_income",income_et.getText().toString().trim());
		params.put("family_expend",expend_et.getText().toString().trim());
		params.put("user_id",user_id);

		List<HashMap<String, Object>> family = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("member_name",list.get(i).getMember_name());
            map.put("member_age",list.get(i).getMember_age());
            // Sends the relation id, not its display name.
            map.put("member_rela",list.get(i).getMember_rela_id());
            family.add(map);
		}
		
		params.put("family",family);
		
		return params;
	}

	public void setFillData(List<AddFamilyPeopleModer> mFamilyBeans) {

		// Empties the previous list object in place, which the adapter and any earlier caller also
		// hold, before swapping in the new one; null becomes an empty list.
		list.clear();
		list = mFamilyBeans != null ? mFamilyBeans : new ArrayList<AddFamilyPeopleModer>();

		// The family section is shown and the adapter updated only when there is at least one
		// member.
		if (list != null && list.size() > 0) {
			family_infor.setVisibility(View.VISIBLE);
			adapter.setData(list);

		} else {
			family_infor.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the text fields and member list in place and hides the family section; work_choose
	 * and user_id keep their values.
	 */
	public void clearValues() {
		name_et.setText("");
		age_et.setText("");
		work_choose_tv.setText("");
		income_et.setText("");
		expend_et.setText("");

		list.clear();
		family_infor.setVisibility(View.GONE);
		adapter.setData(list);

	}

	/**
	 * Puts the form in read-only mode and adopts the given member list by reference; that list
	 * must not be null, since its size is read first.
	 */
	public void setViewValues(List<AddFamilyPeopleModer> mAddFamilyPeopleModers, GetUserInfoModer mGetUserInfoModer) {

		// The family section is only shown here, never hidden, so an empty list leaves its
		// visibility as it was.
		if (mAddFamilyPeopleModers.size() > 0) {
			family_infor.setVisibility(View.VISIBLE);
		}

		setOnClick(true);
		list = mAddFamilyPeopleModers;
		adapter.setData(list);
		edit_information_tv.setVisibility(View.VISIBLE);

		// The code is kept for getValues while its name fills the text view.
		work_choose = mGetUserInfoModer.getCodid();
		name_et.setText(mGetUserInfoModer.getUsername());
		age_et.setText(mGetUserInfoModer.getAge());
		work_choose_tv.setText(mGetUserInfoModer.getCodname());
		income_et.setText(mGetUserInfoModer.getFamily_income());
		expend_et.setText(mGetUserInfoModer.getFamily_expend());
		user_id = mGetUserInfoModer.getUser_id();

	}

	public boolean isEdit() {
		return isEdit;
	}


    MyApplication mBaseApplication;
}
