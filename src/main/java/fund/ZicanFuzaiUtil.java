/*
 * Builds one input form that records either assets or liabilities, chosen by the boolean passed to
 * the constructor (true means liability), and shows the saved entries in a table below it. The
 * caller supplies the type options through zcDicNameList or fzDicNameList. Picking a type in the
 * grid sets codno, which decides which rows are visible and which fields isFlag() requires. The
 * save button validates with isFlag(), turns the inputs into an InsuranceTypeModel, appends it to
 * the caller's list and resets the form with clearValues(true). A fund name and code come back in
 * through setData or setCode after the search screen is opened.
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
 * 资产负债输入控件
 */
@SuppressLint("InflateParams")
public class ZicanFuzaiUtil implements View.OnClickListener {
    //    /////////////////// 选择时间控件////////////////////////////////////
    private TimeSelector timeSelector;
    /**
     * Visible only in liability mode; on save its trimmed text is parsed as an int count of months
     * and multiplied by the monthly amount in z_money_et.
     */
    EditText date_et;//还贷月数
    /**
     * Visible only in asset mode; filled by the date picker in selectDate() and saved as the
     * purchase date.
     */
    TextView data_values_tv;//选择日期
    TextView data_tv;//日期
    /**
     * Holds the asset amount in asset mode but the monthly repayment in liability mode, so the
     * saved money means different things per mode.
     */
    EditText z_money_et;//金额
    ImageView work_icon;
    TextView z_money_tv;//总金额
    /**
     * Unit label for the term, set to 日 when the selected type's codno is "2" and to 年 otherwise.
     */
    TextView year_tv;

    EditText qixian_et;//期限
    EditText shouyilv_et;//收益率
    EditText name_et;//名称
    TextView name_text;//基金名称

    /**
     * In asset mode this row and time_limit_for_yield_linear are always toggled opposite to each
     * other by the type selection.
     */
    LinearLayout for_yield_linear;//产品
    LinearLayout time_limit_for_yield_linear;//期限年化

    TextView name_tv;//产品名称

    TextView date_dw_tv;//日期单位


    /**
     * These two buttons act as a pair: tapping one sets is_dingtou to "1" or "0" and restyles both
     * through youAndwu.
     */
    TextView shouru_you;
    TextView shouru_wu;

    TextView remove_tv, save_tv;//重置
    TextView guanxi_tv;//关系
    MyGridView grid_view;

    String is_dingtou = "0";//是否定投，无默认0，有为：1
    /**
     * Type code of the selected grid entry; it is copied into each saved model's type and picks
     * the branches in isFlag() and on save.
     */
    String codno = "0";
    /**
     * Set by the generated ZicanFuzaiUtil_ViewBinding during ButterKnife.bind, not by findViewById
     * in initView.
     */
    @BindView(R.id.family_infor_pic)
    TextView familyInforPic;
    LinearLayout family_infor_liner;//家庭成员列表
    NoScrollListView listview;
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;

    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's own list, so adds and removals
     * here change that same list object.
     */
    List<InsuranceTypeModel> list = new ArrayList<>();
    /**
     * True puts the form in liability mode, false in asset mode; it is fixed for the lifetime of
     * the object.
     */
    boolean isFlagFragment;

    FamilyMoneyAdapter adapter;

    View view;
    MyApplication mBaseApplication;
    //-----------------------关系-------------------------------
    ChooseFamilyPeopleAdapter chooseFamilyPeopleAdapter;
    /**
     * Type options shown in the grid; empty until zcDicNameList or fzDicNameList runs, so every
     * index into it is guarded by a size check or comes from a grid click.
     */
    List<DicNameListModer> model = new ArrayList();

    /**
     * ButterKnife.bind must run before initView, because initView colours familyInforPic and the
     * tvTable views, which are null until the binding fills them.
     */
    public ZicanFuzaiUtil(Context context, List<InsuranceTypeModel> lists, boolean isFlag) {
        this.mContext = context;
        this.list = lists;
        this.isFlagFragment = isFlag;
        // Inflated without a parent; the caller attaches the result obtained from getView().
        view = LayoutInflater.from(context).inflate(R.layout.activity_zican, null);
        mBaseApplication = MyApplication.getInstance();
        ButterKnife.bind(this, view);
        initView();
    }

    public View getView() {
        return view;
    }

    /**
     * Finds the views, applies the labels for the current mode, wires the listeners and the list
     * adapter, applies skin colours, and ends with the 无 button selected to match the default
     * is_dingtou of "0".
     */
    public void initView() {
        year_tv = (TextView) view.findViewById(R.id.year_tv);
        date_dw_tv = (TextView) view.findViewById(R.id.date_dw_tv);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        z_money_tv = (TextView) view.findViewById(R.id.z_money_tv);

        work_icon = (ImageView) view.findViewById(R.id.work_icon);
        date_et = (EditText) view.findViewById(R.id.date_et);
        data_tv = (TextView) view.findViewById(com.jalvibex.R.id.data_tv);

        for_yield_linear = (LinearLayout) view.findViewById(R.id.for_yield_linear);
        name_text = (TextView) view.findViewById(R.id.name_text);
        name_text.setOnClickListener(this);
        z_money_et = (EditText) view.findViewById(R.id.z_money_et);
        z_money_et.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        time_limit_for_yield_linear = (LinearLayout) view.findViewById(R.id.time_limit_for_yield_linear);
        data_values_tv = (TextView) view.findViewById(R.id.data_values_tv);
        data_values_tv.setOnClickListener(this);
        name_et = (EditText) view.findViewById(R.id.name_et);


        // Liability mode swaps the date picker for the month-count field and relabels the amount
        // as a monthly repayment; asset mode does the reverse.
        if (isFlagFragment) {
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
            data_values_tv.setHint("请选择购买日期");
            data_values_tv.setVisibility(View.VISIBLE);
            work_icon.setVisibility(View.VISIBLE);
            date_et.setVisibility(View.GONE);
            z_money_tv.setText("金额");
            name_et.setHint("请输入资产名称");
            name_tv.setText("产品名称");
            date_dw_tv.setVisibility(View.GONE);
        }


        shouyilv_et = (EditText) view.findViewById(R.id.shouyilv_et);
        qixian_et = (EditText) view.findViewById(R.id.qixian_et);
        shouru_you = (TextView) view.findViewById(R.id.shouru_you);
        shouru_you.setOnClickListener(this);
        shouru_wu = (TextView) view.findViewById(R.id.shouru_wu);
        shouru_wu.setOnClickListener(this);
        remove_tv = (TextView) view.findViewById(R.id.remove_tv);
        remove_tv.setOnClickListener(this);
        save_tv = (TextView) view.findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        guanxi_tv = (TextView) view.findViewById(R.id.guanxi_tv);
        grid_view = (MyGridView) view.findViewById(R.id.grid_view);
        grid_view.setFocusable(false);
        // A grid tap first calls clearValues(false), which in asset mode sets the layout and codno
        // from the first type, and only then applies the tapped type; this order lets the tapped
        // type win.
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                guanxi_tv.setText(model.get(position).getCodname());
                chooseFamilyPeopleAdapter.setDate(position);
                clearValues(false);
                if (!isFlagFragment) {
                    // Type "1" replaces the free name field with name_text, which opens the fund
                    // search; type "4" keeps the free name with the term and yield row; any other
                    // type shows for_yield_linear instead.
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
                    if ("2".equals(model.get(position).getCodno())) {
                        year_tv.setText("日");
                    } else {
                        year_tv.setText("年");
                    }
                } else {
                    codno = model.get(position).getCodno();
                    name_et.setText(model.get(position).getCodname());
                }
            }
        });
        family_infor_liner = (LinearLayout) view.findViewById(R.id.family_infor_liner);
        // The table is shown only while the list has at least one entry.
        if (list != null && list.size() > 0) {
            family_infor_liner.setVisibility(View.VISIBLE);
        } else {
            family_infor_liner.setVisibility(View.GONE);
        }
        listview = (NoScrollListView) view.findViewById(R.id.listview);
        listview.setFocusable(false);
        //---------------------------------展示数据列表--------------------------------------------
        adapter = new FamilyMoneyAdapter(mContext, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A long press asks for confirmation and returns true so the press is consumed.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDialog("确认删除该行信息?", position);
                return true;
            }
        });
        //----------------修改皮肤的地方----------------
        DensityUtil.BitmapDra(save_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        DensityUtil.BitmapDraS(remove_tv, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(R.color.text));
        familyInforPic.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));

        // Initial toggle styling matches the default is_dingtou of "0".
        youAndwu(shouru_wu, shouru_you);
    }

    /**
     * 清除数据
     */
    public void clearValues(boolean isFlag) {
        // With isFlag true (reset or after save) the type selection also goes back to the first
        // option; with false (a grid tap) the caller reapplies the tapped type afterwards.
        data_values_tv.setText("");//购买日期
        name_text.setText("");
        // Clearing code keeps a fund picked for the previous entry off the next one.
        code = "";
        date_et.setText("");//还贷日期
        // The size check avoids indexing an empty type list when the form is reset before any
        // types are supplied.
        if (isFlag && model.size() > 0) {
            chooseFamilyPeopleAdapter.setDate(0);
            guanxi_tv.setText(model.get(0).getCodname());
            if (isFlagFragment) {
                codno = model.get(0).getCodno();
                name_et.setText(model.get(0).getCodname());
            }
        }
        is_dingtou = "0";
        youAndwu(shouru_wu, shouru_you);
        z_money_et.setText("");//总金额
        qixian_et.setText("");
        shouyilv_et.setText("");
        // In asset mode this repeats the layout rules from the grid tap for the first type; in
        // liability mode only the earlier block touches codno.
        if (model.size() > 0 && !isFlagFragment) {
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
        }
    }

    /**
     * 切换有/无按钮的选中样式
     *
     * @param textView1 选中的按钮
     * @param textView2 未选中的按钮
     */
    public void youAndwu(TextView textView1, TextView textView2) {
        // The first argument gets the skin-coloured filled background with white text, and the
        // second gets a white outlined background with the normal text colour.
        DensityUtil.BitmapDra(textView1, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        DensityUtil.BitmapDraS(textView2, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(R.color.text));
        textView1.setTextColor(mContext.getResources().getColor(R.color.white));
        textView2.setTextColor(mContext.getResources().getColor(R.color.text));
    }

    /**
     * 删除
     */
    public void showDialog(String title, final int position) {
        // The button set with setCancle is labelled 确定 and performs the removal, while the one set
        // with setOK is labelled 取消 and only closes the dialog.
        final AlertDialogBase alertDialogBase = new AlertDialogBase(mContext, 0.9, -1);
        alertDialogBase.setMessage(title);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Removes by the row index captured at the moment of the long press.
                list.remove(position);//删除
                adapter.notifyDataSetChanged();
                // Hides the table once the last row is removed.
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
        switch (v.getId()) {
            case R.id.shouru_you:
                is_dingtou = "1";
                youAndwu(shouru_you, shouru_wu);
                break;
            case R.id.shouru_wu:
                is_dingtou = "0";
                youAndwu(shouru_wu, shouru_you);
                break;
            case R.id.remove_tv:
                clearValues(true);
                break;
            case R.id.save_tv:
                // isFlag() shows a toast for the first failing field and returns false, in which
                // case nothing is added.
                if (isFlag()) {
                    //--------------------展示数据列表的时候--------------
                    family_infor_liner.setVisibility(View.VISIBLE);
                    //-----------------add到数据集
                    InsuranceTypeModel model = new InsuranceTypeModel();
                    if (!isFlagFragment) {
                        // code holds the fund chosen through setData/setCode for this entry, or is
                        // empty.
                        model.setFund_code(code);
                        // Type "1" takes the name from the fund picker text rather than the free
                        // name field.
                        if ("1".equals(codno)) {
                            model.setName(name_text.getText().toString());
                        } else {
                            model.setName(name_et.getText().toString());
                        }
                        model.setType(codno);
                        model.setMoney(z_money_et.getText().toString());
                    } else {
                        model.setCode_name(name_et.getText().toString());
                        model.setName(name_et.getText().toString());
                        model.setType(codno);
                        // Liability total: with date "24" and monthly "1250.5", 1250.5 × 24 =
                        // 30012.0, which is rounded half-up to two decimals and formatted by
                        // double2Str.
                        int date = Integer.valueOf(date_et.getText().toString().trim());//月数
                        double months = Double.valueOf(z_money_et.getText().toString());//月还款额
                        double monthF = 1;
                        monthF = months * date;//总金额
                        // new BigDecimal(double) uses the exact binary value of the product, so
                        // half-up rounding acts on that value.
                        double t = new BigDecimal(monthF).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        model.setMoney(DensityUtil.double2Str(t));
                    }
                    model.setType_name(guanxi_tv.getText().toString());
                    model.setIs_dingtou(is_dingtou);
                    model.setAsset_limit(qixian_et.getText().toString());

                    // In liability mode purchase_date holds the month count; in asset mode it
                    // holds the picked date string.
                    if (isFlagFragment) {
                        model.setPurchase_date(date_et.getText().toString().trim());
                    } else {
                        model.setPurchase_date(data_values_tv.getText().toString().trim());
                    }
                    model.setReturn_rate(shouyilv_et.getText().toString());
                    list.add(model);
                    adapter.notifyDataSetChanged();
                    //清除数据
                    clearValues(true);
                }
                break;
            case R.id.name_text:
                // Opens the search screen with type "3" and request code 1; mContext must be an
                // Activity for the cast to work. The result goes to that Activity's
                // onActivityResult, and this class receives the choice only through setData or
                // setCode.
                Intent intent = new Intent(mContext, DiagonseSingleSearchActivity.class);
                intent.putExtra("type", "3");
                ((Activity) mContext).startActivityForResult(intent, 1);
                //----------------------上一级页面往下一级页面传值-------------------------------
                break;
            case R.id.data_values_tv:
                selectDate();
                break;
        }
    }

    /**
     * Fund code for the current entry; set by setData or setCode, cleared by clearValues, and
     * saved as fund_code in asset mode.
     */
    String code = "";

    /**
     * Shows the chosen fund name in name_text and stores its code for the next save; setCode does
     * the same.
     */
    public void setData(String data, String codes) {
        name_text.setText(data);
        code = codes;
    }

    /**
     * 年
     *
     * @return
     */
    public String getYear() {
        // Year followed by a dash; with getMonth and getDay it builds an unpadded date, so month
        // 3, day 7 gives "3-" and "7".
        return Calendar.getInstance().get(Calendar.YEAR) + "-";
    }

    //-----------------选择日期---------------

    /**
     * 月
     *
     * @return
     */
    public String getMonth() {
        return (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-";
    }

    /**
     * Same as getMonth but without the trailing dash.
     */
    public String getMonths() {
        return (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
    }

    /**
     * 日
     *
     * @return
     */
    public String getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
    }

    //-------------选择日期方法--------------------

    private void selectDate() {
        // Offers dates from 1900-1-1 up to the current day at 00:00 in year-month-day mode, and
        // writes the picked string straight into data_values_tv.
        timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                data_values_tv.setText(time);
            }
        }, "1900-1-1 00:00", getYear() + getMonth() + getDay() + " 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.show();
    }

    /**
     * 设置资产类型列表
     */
    public void zcDicNameList(List<DicNameListModer> models) {
        // Asset variant: stores the types, applies the layout rules for the first type, and
        // rebuilds the grid adapter with index 0 selected.
        this.model = models;
        if (model.size() > 0) {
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
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(mContext, models, 0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * 设置负债类型列表
     */
    public void fzDicNameList(List<DicNameListModer> model) {
        // Liability variant: selects the first type and prefills its name as the liability name;
        // no rows are shown or hidden here.
        this.model = model;
        if (model.size() > 0) {
            guanxi_tv.setText(model.get(0).getCodname());
            codno = model.get(0).getCodno();
            name_et.setText(model.get(0).getCodname());
        }
        // A new adapter is made on each call, so the highlighted entry resets to index 0.
        chooseFamilyPeopleAdapter = new ChooseFamilyPeopleAdapter(mContext, model, 0);
        grid_view.setAdapter(chooseFamilyPeopleAdapter);
        chooseFamilyPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in this order: amount present and above 0; then the month count (liability) or
     * the date (asset); then the name fields.
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(z_money_et.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入金额");
            return false;
        } else if (!TextUtils.isEmpty(z_money_et.getText().toString().trim()) && Double.valueOf(z_money_et.getText().toString().trim()) <= 0) {
            ToastUtils.show(mContext, "金额必须大于0");
            return false;
        }
        if (isFlagFragment) {//负债类
            if (TextUtils.isEmpty(date_et.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入还贷日期");
                return false;
            }
        } else {//资产类
            if (TextUtils.isEmpty(data_values_tv.getText().toString().trim())) {
                ToastUtils.show(mContext, "请选择日期");
                return false;
            }
        }
        // Except for asset type "1", the free name field is required; asset types other than "1"
        // and "4" also need a term and a yield, each above 0. For asset type "1" only a picked
        // fund name is required.
        if (!codno.equals("1") || isFlagFragment) {
            if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
                ToastUtils.show(mContext, "产品名称不能为空");
                return false;
            }
            if (!isFlagFragment) {
                if (!codno.equals("4")) {
                    if (TextUtils.isEmpty(qixian_et.getText().toString().trim())) {
                        ToastUtils.show(mContext, "请输入期限");
                        return false;
                    } else if (!TextUtils.isEmpty(qixian_et.getText().toString().trim()) && Double.valueOf(qixian_et.getText().toString().trim()) <= 0) {
                        ToastUtils.show(mContext, "期限不能为0");
                        return false;
                    }
                    if (TextUtils.isEmpty(shouyilv_et.getText().toString().trim())) {
                        ToastUtils.show(mContext, "请输入年化收益率");
                        return false;
                    } else if (!TextUtils.isEmpty(shouyilv_et.getText().toString().trim()) && Double.valueOf(shouyilv_et.getText().toString().trim()) <= 0) {
                        ToastUtils.show(mContext, "年化收益率不能为0");
                        return false;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(name_text.getText().toString().trim())) {
                ToastUtils.show(mContext, "请选择基金");
                return false;
            }
        }
        return true;
    }

    public void setCode(String name, String codes) {
        name_text.setText(name);
        code = codes;
    }

    /**
     * Returns the same list instance that was passed to the constructor, including every add and
     * removal made here.
     */
    public List<InsuranceTypeModel> getListValues() {
        return list;
    }
}
