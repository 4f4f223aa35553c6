/*
 * Builds an entry form from an inflated layout and lets the user add rows to a shared list of
 * InsuranceTypeModel entries, in one of two modes chosen at construction: isFlagFragment false for
 * assets, true for liabilities. The caller supplies category choices through zcDicNameList (asset)
 * or fzDicNameList (liability). Picking a category in the grid sets codno, which decides which
 * inputs are shown, which checks isFlag applies and which fields save stores. Save runs isFlag,
 * builds an entry from the inputs, appends it to list and resets the form through clearValues; a
 * long press on a row asks for confirmation and then removes it.
 */
package fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.NoScrollListView;
import com.jalvibex.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 资产信息界面
 */
@SuppressLint("InflateParams")
public class AssetInfoUtil implements View.OnClickListener {
    /**
     * Used for inflation, resources, dialogs and toasts; the name_text click casts it to Activity,
     * so it must be an Activity for that path.
     */
    Context mContext;
    private TimeSelector timeSelector;
    /**
     * These four header views are filled by the ButterKnife binding in the constructor, not by
     * findViewById in initView.
     */
    @BindView(R.id.tv_table_1) TextView tvTable1;
    @BindView(R.id.tv_table_2) TextView tvTable2;
    @BindView(R.id.tv_table_3) TextView tvTable3;
    @BindView(R.id.family_infor_pic) TextView familyInforPic;
    // 选择日期
    TextView data_values_tv, name_tv, z_money_tv, date_dw_tv, data_tv;
    // 是否定投
    TextView shouru_you, shouru_wu;
    // 保存 重置
    TextView save_tv, remove_tv;
    // 选择关系
    TextView guanxi_tv;
    EditText name_et;

    // 是否隐藏
    LinearLayout family_infor_liner;
    LinearLayout time_limit_for_yield_linear;
    LinearLayout for_yield_linear;
    // 选择关系
    MyGridView grid_view;
    // 录入信息
    NoScrollListView listview;
    // 基金名称
    TextView name_text;
    ImageView work_icon;
    EditText z_money_et, qixian_et, shouyilv_et;
    FamilyMoneyAdapter adapter;
    ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
    /**
     * After construction this is the very list object the caller passed in; save appends to it and
     * the delete dialog removes from it, so the caller sees every change.
     */
    List<InsuranceTypeModel> list = new ArrayList<>();
    // 是否定投(0否1是)
    String is_dingtou = "0";
    // 家庭关系
    String codno = "0";
    /**
     * Starts empty, so the first-item setup in clearValues is skipped until zcDicNameList or
     * fzDicNameList replaces it.
     */
    List<DicNameListModer> model = new ArrayList<>();
    /**
     * Fund code stored by setData or setCode and saved as fund_code in asset mode; clearValues
     * blanks it together with name_text.
     */
    String code = "";
    TextView year_tv;

    /**
     * true selects the liability form, false the asset form; fixed at construction and read
     * throughout to pick labels, checks and saved fields.
     */
    boolean isFlagFragment;
    View view;
    MyApplication mBaseApplication;
    EditText date_et;

    /**
     * Inflates the layout with no parent, binds the annotated fields, then runs initView; initView
     * restyles the bound header views, so binding has to come first.
     */
    public AssetInfoUtil(Context context, List<InsuranceTypeModel> list, boolean isFlagFragment) {
        mContext = context;
        this.list = list;
        this.isFlagFragment = isFlagFragment;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        view = layoutInflater.inflate(R.layout.util_asset_info, null);
        mBaseApplication= MyApplication.getInstance();
        ButterKnife.bind(this, view);
        initView();

    }

    public View getView() {
        return view;
    }

    /**
     * Finds the remaining views, applies the mode's labels and visibility, wires listeners and
     * adapters, then applies skin colours.
     */
    public void initView() {
        year_tv = view.findViewById(R.id.year_tv);
        date_dw_tv = view.findViewById(R.id.date_dw_tv);
        name_tv = view.findViewById(R.id.name_tv);
        z_money_tv = view.findViewById(R.id.z_money_tv);
        work_icon = view.findViewById(R.id.work_icon);
        date_et = view.findViewById(R.id.date_et);
        data_tv = view.findViewById(com.jalvibex.R.id.data_tv);
        for_yield_linear = view.findViewById(R.id.for_yield_linear);
        name_text = view.findViewById(R.id.name_text);
        name_text.setOnClickListener(this);
        z_money_et = view.findViewById(R.id.z_money_et);
        // setRawInputType asks for a numeric keyboard without replacing the field's key listener,
        // so other text can still reach isFlag.
        z_money_et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        time_limit_for_yield_linear = view.findViewById(R.id.time_limit_for_yield_linear);
        data_values_tv = view.findViewById(R.id.data_values_tv);
        data_values_tv.setOnClickListener(this);
        name_et = (EditText) view.findViewById(R.id.name_et);
        // Liability mode swaps the date picker for date_et, a typed whole number that save
        // multiplies by the monthly amount.
        if (isFlagFragment == true) {
            time_limit_for_yield_linear.setVisibility(View.GONE);
            data_tv.setText("剩余还贷日期");
            data_values_tv.setVisibility(View.GONE);
            work_icon.setVisibility(View.GONE);
            date_et.setVisibility(View.VISIBLE);
            z_money_tv.setText("月还款额");
            name_et.setHint("请输入负债名称");
            name_tv.setText("负债名称");
            date_dw_tv.setVisibility(View.VISIBLE);
        } else {
            time_limit_for_yield_linear.setVisibility(View.VISIBLE);
            data_tv.setText("购买日期");
            data_values_tv.setHint("年月日");
            data_values_tv.setVisibility(View.VISIBLE);
            work_icon.setVisibility(View.VISIBLE);
            date_et.setVisibility(View.GONE);
            z_money_tv.setText("金额");
            name_et.setHint("请输入资产名称");
            name_tv.setText("产品名称");
            date_dw_tv.setVisibility(View.GONE);
        }
        shouyilv_et = view.findViewById(R.id.shouyilv_et);
        qixian_et = view.findViewById(R.id.qixian_et);
        shouru_you = view.findViewById(R.id.shouru_you);
        shouru_you.setOnClickListener(this);
        shouru_wu = view.findViewById(R.id.shouru_wu);
        shouru_wu.setOnClickListener(this);
        remove_tv = view.findViewById(R.id.remove_tv);
        remove_tv.setOnClickListener(this);
        save_tv = view.findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        guanxi_tv = view.findViewById(R.id.guanxi_tv);
        grid_view = view.findViewById(R.id.grid_view);
        grid_view.setFocusable(false);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                guanxi_tv.setText(model.get(position).getCodname());
                chooseFamilyPeopleAdapter.setDate(position);
                // clearValues(false) keeps the label and grid selection just set, but it resets
                // codno and the panels to the first category; the branches below run after it so
                // the tapped item wins.
                clearValues(false);
                // 理财
                if (isFlagFragment == false) {
                    // Code "1" takes the name from the fund search through name_text instead of
                    // typing; "4" keeps a typed name with the same panels; any other code shows
                    // for_yield_linear instead.
                    if ("1".equals(model.get(position).getCodno())) {
                        time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                        for_yield_linear.setVisibility(View.GONE);
                        name_et.setVisibility(View.GONE);
                        name_text.setVisibility(View.VISIBLE);
                        codno = "1";
                    } else if ("4".equals(model.get(position).getCodno())) {
                        time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                        for_yield_linear.setVisibility(View.GONE);
                        name_et.setVisibility(View.VISIBLE);
                        name_text.setVisibility(View.GONE);
                        codno = model.get(position).getCodno();

                    } else {
                        time_limit_for_yield_linear.setVisibility(View.GONE);
                        for_yield_linear.setVisibility(View.VISIBLE);
                        name_et.setVisibility(View.VISIBLE);
                        name_text.setVisibility(View.GONE);
                        codno = model.get(position).getCodno();
                    }
                    // year_tv shows 日 only for code "2" and 年 for every other code.
                    if ("2".equals(model.get(position).getCodno())) {
                        year_tv.setText("日");
                    } else {
                        year_tv.setText("年");
                    }
                } else {
                    // Liability mode only records the code and prefills the name with the category
                    // name, which the user may still edit.
                    codno = model.get(position).getCodno();
                    name_et.setText(model.get(position).getCodname());
                }

            }
        });
        // 是否有录入值
        family_infor_liner = view.findViewById(R.id.family_infor_liner);
        // The saved-rows block is shown only when there are rows; a null list is treated as empty
        // here.
        if (list != null && list.size() > 0) {
            family_infor_liner.setVisibility(View.VISIBLE);
        } else {
            family_infor_liner.setVisibility(View.GONE);
        }
        listview = view.findViewById(R.id.listview);
        listview.setFocusable(false);
        adapter = new FamilyMoneyAdapter(mContext, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Deletion goes through a confirmation dialog; returning true consumes the long press so a
        // plain click does not also fire.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int positon, long arg3) {
                showDialog("确认删除该行信息?", positon);
                return true;
            }
        });

         // 保存 重置设置背景
        DensityUtil.BitmapDra(save_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        // Reset gets the white and text-colour look, the counterpart of save's skin-colour fill.
        DensityUtil.BitmapDraS(remove_tv, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(R.color.text));

         // 换肤
        familyInforPic.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        // Table colours come from SkinPackageUtil as colour strings parsed by Color.parseColor.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        youAndwu(shouru_wu, shouru_you);//默认不定投
    }

    /**
     * 清除所有设置数据
     * 
     * @param date
     *            是否需要清除关系
     */
    public void clearValues(boolean date) {
        // The picked fund name and its code are cleared together.
        data_values_tv.setText("");
        name_text.setText("");
        code = "";
        date_et.setText("");
        // Only a full reset (date true) moves the grid selection and label back to the first item;
        // the size check skips it before any categories have arrived, when the grid adapter has
        // not been created.
        if (date == true && model.size() > 0) {// 初始化关系
            chooseFamilyPeopleAdapter.setDate(0);
            guanxi_tv.setText(model.get(0).getCodname());
        }
        // 清空数据
        is_dingtou = "0";
        // Puts the regular-investment choice back to "no", matching is_dingtou just set.
        youAndwu(shouru_wu, shouru_you);
        z_money_et.setText("");
        qixian_et.setText("");
        shouyilv_et.setText("");
        // 初始化
        if ((model.size() > 0)) {
            codno = model.get(0).getCodno();
            if (isFlagFragment == false) {
                if ("1".equals(model.get(0).getCodno())) {
                    time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                    for_yield_linear.setVisibility(View.GONE);
                    name_et.setVisibility(View.GONE);
                    name_text.setVisibility(View.VISIBLE);
                    codno = model.get(0).getCodno();
                } else if ("4".equals(model.get(0).getCodno())) {
                    time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                    for_yield_linear.setVisibility(View.GONE);
                    name_et.setVisibility(View.VISIBLE);
                    name_text.setVisibility(View.GONE);
                    codno = model.get(0).getCodno();
                } else {
                    time_limit_for_yield_linear.setVisibility(View.GONE);
                    for_yield_linear.setVisibility(View.VISIBLE);
                    name_et.setVisibility(View.VISIBLE);
                    name_text.setVisibility(View.GONE);
                    codno = model.get(0).getCodno();
                }
                year_tv.setText("2".equals(model.get(0).getCodno()) ? "日" : "年");
            }
        }
    }

    /**
     * 改变 是/否 是定投的背景及字体颜色:默认为 否
     * 
     */
    public void youAndwu(TextView textTrue, TextView textFalse) {
        // 设置 前面 是/否 是为选中状态
        DensityUtil.BitmapDra(textTrue, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        // Argument order matters: the first view gets the skin colour and white text as the
        // selected one, the second the white and text-colour look; onClick passes the chosen
        // option first.
        DensityUtil.BitmapDraS(textFalse, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(R.color.text));
        textTrue.setTextColor(mContext.getResources().getColor(R.color.white));
        textFalse.setTextColor(mContext.getResources().getColor(R.color.text));
    }

    /**
     * 删除提示框
     */
    public void showDialog(String text, final int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(mContext, 0.9, -1);
        alertDialogBase.setMessage(text);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        // The button set through setCancle is labelled 确定 and performs the delete; the one set
        // through setOK, labelled 取消, only dismisses.
        alertDialogBase.setCancle("确定");

        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                // position is the row captured at long-press time; after removal the adapter is
                // refreshed, and the block is hidden once the last row is gone.
                list.remove(position);
                adapter.notifyDataSetChanged();
                if (list != null && list.size() <= 0) {
                    family_infor_liner.setVisibility(View.GONE);
                }
                alertDialogBase.dismiss();
            }
        });

        alertDialogBase.setOK("取消");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the date field, both regular-investment options, save, reset and the
        // fund-name field, told apart by view id.
        switch (v.getId()) {
            case (R.id.data_values_tv):// 购买日期
                // 选择日期
                selectDate();
                break;

            case R.id.shouru_you:// 收入是否平均--是定投
                // is_dingtou holds "1" for yes and "0" for no and is copied into each saved entry.
                this.is_dingtou = "1";
                youAndwu(shouru_you, shouru_wu);
                break;
            case R.id.shouru_wu:// 收入是否平均--不是定投
                is_dingtou = "0";
                youAndwu(shouru_wu, shouru_you);
                break;
            case R.id.save_tv:// 保存
                // Nothing is saved unless isFlag passes; it has already shown its reason.
                if (isFlag()) {
                    family_infor_liner.setVisibility(View.VISIBLE);
                    InsuranceTypeModel insuranceTypeModel = new InsuranceTypeModel();
                    if (isFlagFragment == false) {
                        // Asset entries always carry fund_code, which stays empty unless a fund
                        // was picked.
                        insuranceTypeModel.setFund_code(code);
                        // Code "1" takes the name from the fund picker; every other asset code
                        // takes the typed name.
                        if ("1".equals(codno)) {
                            insuranceTypeModel.setName(name_text.getText().toString());
                        } else {
                            insuranceTypeModel.setName(name_et.getText().toString());
                        }
                        insuranceTypeModel.setType(codno);
                        insuranceTypeModel.setMoney(z_money_et.getText().toString());
                    } else {
                        insuranceTypeModel.setCode_name(name_et.getText().toString());
                        insuranceTypeModel.setName(name_et.getText().toString());
                        insuranceTypeModel.setType(codno);
                        // The liability total is the monthly amount times the whole number in
                        // date_et, rounded half-up to two places before double2Str; for example
                        // 2500.5 and 12 give 30006.0.
                        int m = Integer.valueOf(date_et.getText().toString().trim());
                        double money_Z = Double.valueOf(z_money_et.getText().toString()) * m;
                        insuranceTypeModel.setMoney(DensityUtil.double2Str(new BigDecimal(money_Z).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    }

                    // type_name stores the label currently shown for the selected category.
                    insuranceTypeModel.setType_name(guanxi_tv.getText().toString());
                    insuranceTypeModel.setIs_dingtou(is_dingtou);
                    // asset_limit is read from qixian_et in both modes.
                    insuranceTypeModel.setAsset_limit(qixian_et.getText().toString());
                    // In liability mode purchase_date holds the same date_et text used as the
                    // multiplier above.
                    if (isFlagFragment == true) {
                        insuranceTypeModel.setPurchase_date(date_et.getText().toString().trim());
                    } else {
                        insuranceTypeModel.setPurchase_date(data_values_tv.getText().toString().trim());
                    }
                    insuranceTypeModel.setReturn_rate(shouyilv_et.getText().toString());
                    // Appending to the shared list and notifying the adapter shows the new row;
                    // clearValues(true) then empties the inputs and returns the category to the
                    // first item.
                    list.add(insuranceTypeModel);
                    adapter.notifyDataSetChanged();
                    // 清空所有数据
                    clearValues(true);

                }
                break;
            case R.id.remove_tv:// 重置
                // 清空所有数据
                clearValues(true);
                break;
            case R.id.name_text:// 产品名称
                // Opens the search screen with extra type "3" and request code 1; the result is
                // delivered to the Activity's onActivityResult, not to this class.
                Intent intent = new Intent(mContext, DiagonseSingleSearchActivity.class);
                intent.putExtra("type", "3");
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Stores a picked fund's display name in name_text and its code in code; the parameter named
     * money is the text shown as the name.
     */
    public void setData(String money, String code) {
        name_text.setText(money);
        this.code = code;
    }

    /**
     * Returns the current year followed by "-"; with the month and day helpers it builds strings
     * like Y-3-5, with no zero padding.
     */
    public String getYear() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        int year = c.get(Calendar.YEAR);
        String year_value = year + "-";

        return year_value;
    }

    public String getMonth() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        // Calendar.MONTH counts from 0, hence the +1; March yields "3-".
        int month = (c.get(Calendar.MONTH) + 1);
        String month_value = month + "-";

        return month_value;
    }

    public String getMonths() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        // Same month number as getMonth but without the trailing dash.
        int month = (c.get(Calendar.MONTH) + 1);
        String month_value = month + "";

        return month_value;
    }

    public String getDay() {
        Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
        // Day of the month without padding, e.g. "5".
        int date = c.get(Calendar.DATE);
        String date_value = date + "";

        return date_value;
    }

    private void selectDate() {
        // The picker range runs from the fixed lower bound to today at 00:00; the chosen text goes
        // straight into data_values_tv, which isFlag checks and save stores as purchase_date.
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            public void handle(String time) {
                data_values_tv.setText(time);
            }
        }, "1900-1-1 00:00", getYear() + getMonth() + getDay() + " " + "00:00");
        // YMD mode limits the picker to year, month and day.
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }

    /**
     * 理财
     */
    public void zcDicNameList(List<DicNameListModer> model) {
        // 初始化
        this.model = model;
        // Applies the first category the way a grid click would, so the form matches the selected
        // index 0 given to the adapter below.
        if ((model.size() > 0)) {
            if ("1".equals(model.get(0).getCodno())) {
                time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                for_yield_linear.setVisibility(View.GONE);
                name_et.setVisibility(View.GONE);
                name_text.setVisibility(View.VISIBLE);
                codno = model.get(0).getCodno();
            } else if ("4".equals(model.get(0).getCodno())) {
                time_limit_for_yield_linear.setVisibility(View.VISIBLE);
                for_yield_linear.setVisibility(View.GONE);
                name_et.setVisibility(View.VISIBLE);
                name_text.setVisibility(View.GONE);
                codno = model.get(0).getCodno();
            } else {
                time_limit_for_yield_linear.setVisibility(View.GONE);
                for_yield_linear.setVisibility(View.VISIBLE);
                name_et.setVisibility(View.VISIBLE);
                name_text.setVisibility(View.GONE);
                codno = model.get(0).getCodno();
            }

            if ("2".equals(model.get(0).getCodno())) {
                year_tv.setText("日");
            } else {
                year_tv.setText("年");
            }
            guanxi_tv.setText(model.get(0).getCodname());
        }
        // Each call creates a new adapter with index 0 selected; grid clicks and clearValues(true)
        // call setDate on it, so it must exist before those run.
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(mContext, model, 0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * 负债
     */
    public void fzDicNameList(List<DicNameListModer> model) {
        // 初始化
        this.model = model;
        // Defaults the label, codno and the prefilled name to the first category.
        if ((model.size() > 0)) {
            guanxi_tv.setText(model.get(0).getCodname());
            codno = model.get(0).getCodno();
            name_et.setText(model.get(0).getCodname());
        }
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(mContext, model, 0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * 判断条件;
     */
    public boolean isFlag() {
        // Checks run in order and stop at the first failure, so only one toast is shown.
        // Amount and rate text that is not a number counts as 0.
        if (TextUtils.isEmpty(z_money_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入金额");
            return false;
        } else if (!TextUtils.isEmpty(z_money_et.getText().toString().trim()) && parseAmount(z_money_et.getText().toString().trim()) <= 0) {
            ToastUtils.show(mContext, "金额必须大于0");
            return false;
        }
        // The date rule depends on the mode: a typed value for liabilities, a picked date for
        // assets.
        if (isFlagFragment == true) {

            if (TextUtils.isEmpty(date_et.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入还贷日期");
                return false;
            }

        } else {
            if (TextUtils.isEmpty(data_values_tv.getText().toString().trim())) {
                ToastUtils.show(mContext, "请选择日期");
                return false;
            }
        }
        // In asset mode code "1" needs only a picked fund; every other case needs a typed name.
        if (codno.equals("1") && isFlagFragment == false) {
            if (TextUtils.isEmpty(name_text.getText().toString().trim())) {
                ToastUtils.show(mContext, "请选择基金");
                return false;
            }

        } else {
            if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
                ToastUtils.show(mContext, "产品名称不能为空");
                return false;
            }
            // Period and annual rate are required and must exceed 0 only for asset codes other
            // than "1" and "4"; liabilities skip both.
            if (!isFlagFragment && !codno.equals("4")) {
                if (TextUtils.isEmpty(qixian_et.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入期限");
                    return false;
                } else if (!TextUtils.isEmpty(qixian_et.getText().toString().trim()) && Double.valueOf(qixian_et.getText().toString().trim()) <= 0) {
                    ToastUtils.show(mContext, "期限不能为0");
                    return false;
                } else if (TextUtils.isEmpty(shouyilv_et.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请输入年化收益率");
                    return false;
                } else if (!TextUtils.isEmpty(shouyilv_et.getText().toString().trim()) && parseAmount(shouyilv_et.getText().toString().trim()) <= 0) {
                    ToastUtils.show(mContext, "年化收益率不能为0");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wraps Double.valueOf so unparseable text becomes 0, which the callers' <= 0 checks reject.
     */
    private static double parseAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Has the same effect as setData.
     */
    public void setCode(String money, String code) {
        name_text.setText(money);
        this.code = code;
    }

    /**
     * Returns the same list object the form has been editing, including every save and deletion.
     */
    public List<InsuranceTypeModel> getListValues() {
        return list;
    }
}
