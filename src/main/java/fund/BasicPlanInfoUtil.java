/*
 * Builds a reusable client basic-information form. The constructor inflates the layout and binds
 * the annotated views, then initView looks up the other widgets, attaches the family-member list
 * and applies skin colours from SkinPackageUtil. The isFlag value chooses between read-only and
 * editable mode through setOnClick. In editable mode, taps open bottom popups; each selection
 * shows a name but stores a separate code in a field. The host passes in dictionary data with
 * setDicNameList before any popup is used, checks the input with isValues, and then reads it as a
 * map from getValues; setViewValues, setFillData and clearValues refill or reset the form.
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
import butterknife.OnClick;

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

/**
 * 基本信息util
 */
@SuppressLint("InflateParams")
public class BasicPlanInfoUtil implements View.OnClickListener {
    @BindView(R.id.iv_user_type)
    ImageView ivUserType;
    @BindView(R.id.lv_fund_my_customer_title)
    RelativeLayout rvFundMyCustomerTitle;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    @BindView(R.id.tv_home_recommend_title)
    TextView tvHomeRecommendTitle;
    @BindView(R.id.iv_basic_info_edit)
    ImageView ivBasicInfoEdit;
    @BindView(R.id.tv_basic_info_edit)
    TextView tvBasicInfoEdit;
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.iv_basic_info_money)
    ImageView ivBasicInfoMoney;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_user_type_choose)
    TextView tvUserTypeChoose;
    /**
     * Used for inflating, resources and toasts, and cast to Activity in onClick, so the
     * constructor must receive an Activity context.
     */
    Context mContext;
    NoScrollListView listview;
    FamilyInformationAdapter adapter;
    /**
     * Family members shown by adapter. setFillData and setViewValues replace this reference, so
     * each of them passes the new list to adapter.setData as well.
     */
    List<AddFamilyPeopleModer> list = new ArrayList<>();
    EditText expend_et, income_et, name_et, age_et;
    TextView add_people;
    LinearLayout edit_information_tv, family_infor;
    /**
     * Popup height in dp, set in setDicNameList from the profession count: 5 or more entries give
     * 200, fewer give 40 per entry (3 entries give 120). It stays 0 until setDicNameList runs.
     */
    int size = 0;
    TextView work_choose_tv, income_tv, income_pic;
    MyPopupWindow popupWindow;
    ListView user_type_list;
    UserTypeListAdapter user_type_list_adapter;
    /**
     * True opens the form read-only with an edit button; false opens it editable.
     */
    boolean isFlag;
    ListView work_list;
    View contentView, view;
    WorkListAdapter work_list_adapter;
    /**
     * Empty until setViewValues supplies an id; getValues sends it as "user_id".
     */
    String user_id = "";
    /**
     * Profession entries listed by dialogWork; setDicNameList replaces them.
     */
    List<DicNameListModer> model = new ArrayList<>();
    /**
     * Client-type entries for dialogUserType; null until setDicNameList assigns them.
     */
    List<DicNameBean.UserTypeBean> mUserTypeBeans;
    /**
     * Profession code sent by getValues. It is separate from the name shown in work_choose_tv and
     * is set only by a popup pick or by setViewValues.
     */
    String work_choose = "";
    /**
     * Client-type code sent by getValues, set by a pick in dialogUserType or by setViewValues.
     */
    String user_type_choose = "";
    /**
     * Starts true and turns false once the edit button is tapped; the host reads it through
     * isEdit().
     */
    boolean isEdit = true;
    MyApplication mBaseApplication;

    /**
     * ButterKnife.bind must run before initView, because initView and setOnClick use bound fields
     * such as tvTable1, ivBasicInfoMoney and tvUserTypeChoose.
     */
    public BasicPlanInfoUtil(Context mContext, boolean isFlag) {
        this.mContext = mContext;
        this.isFlag = isFlag;
        view = LayoutInflater.from(mContext).inflate(R.layout.util_basic_plan_info, null);
        ButterKnife.bind(this, view);
        mBaseApplication = MyApplication.getInstance();
        initView();
    }

    /**
     * Root of the inflated form. The host adds it to its own layout, since it was inflated with no
     * parent.
     */
    public View getView() {
        return view;
    }

    public void initView() {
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
        // Keeps the family list from taking focus, so focus stays with the EditTexts in the form.
        listview.setFocusable(false);
        // The adapter gets the same list object that list refers to, so in-place edits to list
        // reach it directly.
        adapter = new FamilyInformationAdapter(mContext, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs after every lookup above, because it enables, disables and hides those widgets.
        setOnClick(isFlag);

        add_people.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));

        // The icons are replaced with bitmaps that ImageUtil builds from the drawables.
        Bitmap bitmap = ImageUtil.changeBackgroundColor(mContext, R.drawable.add_pic);
        ivBasicInfoMoney.setImageBitmap(bitmap);
        Bitmap bitmap1 = ImageUtil.changeBackgroundColor(mContext, R.drawable.bianjixinxi_pic);
        ivBasicInfoEdit.setImageBitmap(bitmap1);
        tvBasicInfoEdit.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        // Color.parseColor throws IllegalArgumentException if a skin value is not a valid colour
        // string, so the skin values must be well formed.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }

    /**
     * true makes the form read-only: inputs and pickers are disabled, the edit button is shown,
     * and the add controls are hidden. false makes it editable: click listeners are registered on
     * add_people and work_choose_tv, and everything is enabled. The tvUserTypeChoose listener
     * comes from the binding class, so only its enabled state changes here.
     */
    public void setOnClick(boolean isFlag) {

        if (isFlag) {
            edit_information_tv.setVisibility(View.VISIBLE);
            name_et.setEnabled(false);
            age_et.setEnabled(false);
            income_et.setEnabled(false);
            expend_et.setEnabled(false);
            work_choose_tv.setEnabled(false);
            tvUserTypeChoose.setEnabled(false);
            ivBasicInfoMoney.setVisibility(View.GONE);
            add_people.setVisibility(View.GONE);
        } else {
            edit_information_tv.setVisibility(View.GONE);
            add_people.setOnClickListener(this);
            work_choose_tv.setOnClickListener(this);
            work_choose_tv.setEnabled(true);
            tvUserTypeChoose.setEnabled(true);
            name_et.setEnabled(true);
            age_et.setEnabled(true);
            income_et.setEnabled(true);
            expend_et.setEnabled(true);
            ivBasicInfoMoney.setVisibility(View.VISIBLE);
            add_people.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new popup on each call that lists model. Its width is the full screen and its
     * height is size converted from dp, so 2 professions give an 80 dp window. The popup opens
     * from the bottom and closes on an outside touch.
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
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The picked entry's codname is only displayed; its codno goes into work_choose,
                // which getValues sends.
                work_choose_tv.setText(model.get(position).getCodname());
                work_choose = model.get(position).getCodno();
                popupWindow.dismiss();
            }
        });
        popupWindow.setParentView(work_choose_tv);
        popupWindow.setDimBackGroud(true);// 设置窗口透明
        popupWindow.setContentView(contentView);
        popupWindow.setWindowSize(DensityUtil.getScreenWidth(mContext),
                DensityUtil.dip2px(mContext, size));
        popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
        popupWindow.setOutsideTouchable(true);// 设置点击窗口外边窗口消失
        popupWindow
                .showAsLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * 客户类型
     */
    public void dialogUserType() {
        // Works like dialogWork, but over mUserTypeBeans, which only setDicNameList assigns, so
        // that method must run first. The height reuses size, which comes from the length of the
        // profession list.
        popupWindow = new MyPopupWindow(mContext);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.shenfentankuang2, null);
        user_type_list = (ListView) contentView.findViewById(R.id.work_listview);
        user_type_list_adapter = new UserTypeListAdapter(mContext, mUserTypeBeans);
        user_type_list.setAdapter(user_type_list_adapter);
        user_type_list_adapter.notifyDataSetChanged();
        user_type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Shows the entry's name and keeps its value in user_type_choose for getValues.
                tvUserTypeChoose.setText(mUserTypeBeans.get(position).getName());
                user_type_choose = mUserTypeBeans.get(position).getValue();
                popupWindow.dismiss();
            }
        });
        popupWindow.setParentView(tvUserTypeChoose);
        popupWindow.setDimBackGroud(true);// 设置窗口透明
        popupWindow.setContentView(contentView);
        popupWindow.setWindowSize(DensityUtil.getScreenWidth(mContext),
                DensityUtil.dip2px(mContext, size));
        popupWindow.setAnimationStyle(R.style.AnimationBottomUp);
        popupWindow.setOutsideTouchable(true);// 设置点击窗口外边窗口消失
        popupWindow
                .showAsLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * One handler serves every control. The binding class registers tv_user_type_choose, initView
     * registers edit_information_tv, setOnClick registers add_people and work_choose_tv, and
     * setDicNameList registers the income views.
     */
    @Override
    @OnClick(R.id.tv_user_type_choose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_people:
                // Passes the current family list as a Serializable extra. The result comes back to
                // the host activity's onActivityResult with request code 1.
                Intent intent = new Intent(mContext, InsuranceAddPeopleActivity.class);
                intent.putExtra("list", (Serializable) list);
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            case R.id.work_choose_tv:
                // The keyboard is closed before the bottom popup opens over the form.
                hideSoftKeyBoard(mContext, work_choose_tv);
                dialogWork();
                break;
            case R.id.tv_user_type_choose://客户类型
                hideSoftKeyBoard(mContext, tvUserTypeChoose);
                dialogUserType();
                break;
            // Switches to editable mode, clears isEdit, and calls setClick on the host screen if
            // it is a SearchActivity or SearchPlanActivity that is not finishing.
            case R.id.edit_information_tv:
                isEdit = false;
                setOnClick(false);
                if (mContext instanceof SearchActivity && !((Activity) mContext).isFinishing()) {
                    ((SearchActivity) mContext).setClick();
                }

                if (mContext instanceof SearchPlanActivity && !((Activity) mContext).isFinishing()) {
                    ((SearchPlanActivity) mContext).setClick();
                }
                break;
            // These ids only reach this handler after setDicNameList has received non-empty tips.
            case R.id.income_tv:
            case R.id.income_pic:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A null view does nothing. HIDE_NOT_ALWAYS hides the keyboard only if the user did not
     * explicitly open it.
     */
    public void hideSoftKeyBoard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Help text shown by showDialog, copied from the tips argument of setDicNameList.
     */
    String hint = "";

    /**
     * Shows hint in a dialog with one 确定 button that only dismisses it; touching outside the
     * dialog does not close it.
     */
    public void showDialog() {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(mContext, 0.8, -1.0);
        alertDialogBase.setMessage(hint);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setLine(true);
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
    }

    /**
     * 设置职业标签和客户类型
     *
     * @param model2
     */
    public void setDicNameList(List<DicNameListModer> model2, String tips, DicNameBean bean) {
        // bean must be non-null because getUser_type is read from it. Both lists are kept by
        // reference for the two popups.
        this.model = model2;
        this.mUserTypeBeans = bean.getUser_type();

        // An empty profession list gives size 0; for example 2 entries give 80 and 7 entries are
        // capped at 200.
        if (model2.size() >= 5) {
            size = 200;
        } else {
            size = model2.size() * 40;
        }
        hint = tips;
        // Non-empty tips make the income label and icon clickable and show the icon. Empty tips
        // change nothing, so listeners set earlier stay in place.
        if (!TextUtils.isEmpty(hint)) {
            income_tv.setOnClickListener(this);
            income_pic.setOnClickListener(this);
            income_pic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure, showing a toast and
     * returning false. Profession and client type are checked by their displayed text, not by the
     * stored codes.
     */
    public boolean isValues() {
        if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(age_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入年龄");
            return false;
        }
        if (TextUtils.isEmpty(work_choose_tv.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择职业");
            return false;
        }

        if (TextUtils.isEmpty(tvUserTypeChoose.getText().toString().trim())) {
            ToastUtils.show(mContext, "请选择客户类型");
            return false;
        }

        if (TextUtils.isEmpty(income_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入家庭年收入");
            return false;
        }

        if (!TextUtils.isEmpty(income_et.getText().toString().trim())) {
            try {
                // Double.valueOf accepts forms such as "1e3". Text that is not a number and values
                // of 0 or less both produce the same message, so "0" and "abc" both fail.
                if (Double.valueOf(income_et.getText().toString().trim()) <= 0) {
                    ToastUtils.show(mContext, "家庭年收入必须大于0");
                    return false;
                }
            } catch (NumberFormatException e) {
                ToastUtils.show(mContext, "家庭年收入必须大于0");
                return false;
            }
        }

        if (TextUtils.isEmpty(expend_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入家庭年支出");
            return false;
        }

        if (!TextUtils.isEmpty(expend_et.getText().toString().trim())) {
            try {
                if (Double.valueOf(expend_et.getText().toString().trim()) <= 0) {
                    ToastUtils.show(mContext, "家庭年支出必须大于0");
                    return false;
                }
            } catch (NumberFormatException e) {
                ToastUtils.show(mContext, "家庭年支出必须大于0");
                return false;
            }
        }

        return true;
    }

    /**
     * Collects the trimmed text fields as strings, plus the stored profession and client-type
     * codes and user_id. Each family member becomes a map with member_name, member_age and
     * member_rela, the last holding the relation id.
     */
    public HashMap<String, Object> getValues() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", name_et.getText().toString().trim());
        map.put("age", age_et.getText().toString().trim());
        map.put("profession", work_choose);
        map.put("user_type", user_type_choose);//客户类型
        map.put("family_income", income_et.getText().toString().trim());
        map.put("family_expend", expend_et.getText().toString().trim());
        map.put("user_id", user_id);
        List<HashMap<String, Object>> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("member_name", list.get(i).getMember_name());
            map2.put("member_age", list.get(i).getMember_age());
            map2.put("member_rela", list.get(i).getMember_rela_id());
            list2.add(map2);
        }
        // The value is cast to Serializable, which ArrayList supports.
        map.put("family", (Serializable) list2);
        return map;
    }

    /**
     * Empties the old list object, then adopts list2, or a new empty list if list2 is null. The
     * family section is shown and the adapter updated only when the new list has entries;
     * otherwise the section is hidden.
     */
    public void setFillData(List<AddFamilyPeopleModer> list2) {
        list.clear();
        this.list = list2 != null ? list2 : new ArrayList<AddFamilyPeopleModer>();
        if (list != null && list.size() > 0) {
            family_infor.setVisibility(View.VISIBLE);
            adapter.setData(list);
        } else {
            family_infor.setVisibility(View.GONE);
        }
    }

    /**
     * Blanks every input, empties the family list in place and hides its section, and passes the
     * now-empty list to the adapter.
     */
    public void clearValues() {
        name_et.setText("");
        age_et.setText("");
        work_choose_tv.setText("");
        tvUserTypeChoose.setText("");
        income_et.setText("");
        expend_et.setText("");
        list.clear();
        family_infor.setVisibility(View.GONE);
        adapter.setData(list);
    }

    /**
     * Fills the form from a saved client and makes it read-only. list2 must be non-null and is
     * adopted by reference. The family section is made visible only when list2 has entries.
     */
    public void setViewValues(List<AddFamilyPeopleModer> list2, GetUserInfoModer model) {
        if (list2.size() > 0) {
            family_infor.setVisibility(View.VISIBLE);
        }
        setOnClick(true);
        this.list = list2;
        adapter.setData(this.list);
        edit_information_tv.setVisibility(View.VISIBLE);
        // The profession code (getCodid) and the client type (getUser_type) are kept so that
        // getValues sends them without a new pick.
        work_choose = model.getCodid();
        name_et.setText(model.getUsername());
        age_et.setText(model.getAge());
        work_choose_tv.setText(model.getCodname());
        tvUserTypeChoose.setText(model.getType_name());
        user_type_choose = model.getUser_type();
        income_et.setText(model.getFamily_income());
        expend_et.setText(model.getFamily_expend());
        user_id = model.getUser_id();
    }

    /**
     * False only after the edit button has been tapped since construction.
     */
    public boolean isEdit() {
        return isEdit;
    }
}
