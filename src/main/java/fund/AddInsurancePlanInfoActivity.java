/*
 * Screen for entering an insurance plan: a name, a total amount, a periodic or single payment mode
 * chosen by two toggle buttons, and optional coverage types picked from a grid, each adding a row
 * to an amount list. Save checks the inputs with isFlag and the per-type amounts, then posts a
 * parameter map through SaveInsureasyn on the activity's Volley queue; submit appends a summary
 * row to the saved-plan list and resets the form. Long-pressing a saved row asks for confirmation,
 * stores the row in pendingDel under a fresh key and sends a delete; delSuccess removes the row
 * for that key.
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

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddInsurancePlanInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    private ImageView leftBtn;
    private TextView title;
    private MyApplication mBaseApplication;
    private RequestQueue mQueue;
    private NoScrollListView insurance_listview;
    private AddInsuranceInformationAdapter addInsuranceInformationAdapter;
    Context mContext;
    private TextView mode_you, mode_wu;
    private EditText money_et;
    private EditText name_et;
    /**
     * Built over list_name itself, so changes to list_name are what this adapter shows once
     * setDate or a refresh runs.
     */
    TypeAndMoneyAdapter typeAndMoneyAdapter;
    private NoScrollListView type_money_listview;
    private LinearLayout typeandmoney_linear;
    private MyGridView grid_view;
    ChooseInsuranceTypeAdapter2 mChooseInsuranceTypeAdapter2;
    private TextView save_tv, remove_tv;
    private LinearLayout values_linear;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insurance_plan_info);
        ButterKnife.bind(this);
        // One queue per activity; onDestroy stops it.
        mQueue = Volley.newRequestQueue(this);
        mBaseApplication = (MyApplication) getApplicationContext();
        mBaseApplication.addActivity(this);
        mContext = this;
        // Replaces the empty default list; the caller must supply this extra, because initView
        // calls list.size() and the long-press delete reads its rows.
        list = (List<InsureListModer>) getIntent().getSerializableExtra("list");
        // ButterKnife.bind must come first because initView colors the tvTable fields, and
        // initView must run before changeColor, which tints leftBtn.
        initView();
        changeColor();
        // The type grid starts with the empty model list; dicNameList swaps in a new list and
        // refreshes the grid.
        new DicNameListasyn(this).postHttp(mQueue, "INSURANCETYPE");

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so queued requests are not sent after the
        // screen closes.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard through the decor view's window token; does nothing when the
     * activity is null or the window is not attached.
     */
    public static void hideIme(Activity activity) {
        if (activity == null) {
            return;
        }
        View localView = activity.getWindow().peekDecorView();
        if (localView != null && localView.getWindowToken() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * The result depends only on whether the decor view exists and has a window token.
     */
    public static boolean isSysKeyboardVisiable(Activity activity) {
        View v = activity.getWindow().peekDecorView();
        if (v == null || v.getWindowToken() == null)
            return false;
        return true;
    }

    public void initView() {
        money_et = (EditText) findViewById(R.id.money_et);
        money_et.setFilters(new InputFilter[]{lengthFilter});
        name_et = (EditText) findViewById(R.id.name_et);
        typeAndMoneyAdapter = new TypeAndMoneyAdapter(this, list_name);
        typeandmoney_linear = (LinearLayout) findViewById(R.id.typeandmoney_linear);
        grid_view = (MyGridView) findViewById(R.id.grid_view);
        grid_view.setFocusable(false);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                View localView = getCurrentFocus();
                if (localView != null) {
                    localView.clearFocus();
                }
                // Type "1" marks a grid item as selected and "0" as not, so a tap toggles it:
                // deselecting removes the amount rows whose name matches the item's name,
                // selecting appends a row with the item's name and code and an empty insure_id.
                if (model.get(position).getType().equals("1")) {//已选择
                    model.get(position).setType("0");
                    for (int i = 0; i < list_name.size(); i++) {
                        if (model.get(position).getCodname().equals(list_name.get(i).getInsure_name())) {
                            list_name.remove(i);
                        }
                    }
                    typeAndMoneyAdapter.setDate(list_name);
                } else {
                    model.get(position).setType("1");
                    InsureListModer insureListModer = new InsureListModer();
                    insureListModer.setInsure_name(model.get(position).getCodname());
                    insureListModer.setInsure_name_id(model.get(position).getCodno());
                    insureListModer.setInsure_id("");
                    list_name.add(insureListModer);
                    typeAndMoneyAdapter.setDate(list_name);
                }
                // The amount section is shown only while at least one type is selected.
                if (list_name.size() <= 0) {
                    typeandmoney_linear.setVisibility(View.GONE);
                } else {
                    typeandmoney_linear.setVisibility(View.VISIBLE);
                }
                mChooseInsuranceTypeAdapter2.setDate(model);

            }
        });
        // The adapter receives whatever list model holds now.
        mChooseInsuranceTypeAdapter2 = new ChooseInsuranceTypeAdapter2(this, model);
        grid_view.setAdapter(mChooseInsuranceTypeAdapter2);
        mChooseInsuranceTypeAdapter2.notifyDataSetChanged();

        remove_tv = (TextView) findViewById(R.id.remove_tv);
        remove_tv.setOnClickListener(this);
        save_tv = (TextView) findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        values_linear = (LinearLayout) findViewById(R.id.values_linear);
        // The saved-plan section starts hidden when the incoming list is empty.
        if (list.size() <= 0) {
            values_linear.setVisibility(View.GONE);
        } else {
            values_linear.setVisibility(View.VISIBLE);
        }

        title = (TextView) findViewById(R.id.title_text);
        title.setText("添加保单");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        insurance_listview = (NoScrollListView) findViewById(R.id.insurance_listview);
        insurance_listview.setFocusable(false);
        insurance_listview.setOnItemLongClickListener(this);
        addInsuranceInformationAdapter = new AddInsuranceInformationAdapter(this, list);
        insurance_listview.setAdapter(addInsuranceInformationAdapter);
        addInsuranceInformationAdapter.notifyDataSetChanged();

        type_money_listview = (NoScrollListView) findViewById(R.id.type_money_listview);
        type_money_listview.setFocusable(false);
        type_money_listview.setAdapter(typeAndMoneyAdapter);
        typeAndMoneyAdapter.notifyDataSetChanged();
        mode_wu = (TextView) findViewById(R.id.mode_wu);
        mode_wu.setOnClickListener(this);
        mode_you = (TextView) findViewById(R.id.mode_you);
        mode_you.setOnClickListener(this);
        // Save gets a filled background in the skin color; Remove gets a white background with a
        // 1-unit outline; both use 5dp corners.
        DensityUtil.BitmapDra(save_tv, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        DensityUtil.BitmapDraS(remove_tv, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(R.color.text));
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable4.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable5.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable6.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable4.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable5.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable6.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        // Highlights the periodic button to match the default insure_type of "1".
        youAndwu(mode_you, mode_wu);

    }

    /**
     * The first view gets the filled skin-colored background and white text, the second a white
     * outlined background and dark text, so calling it with the arguments swapped flips the
     * toggle.
     */
    public void youAndwu(final TextView textView, final TextView otherTextView) {
        DensityUtil.BitmapDra(textView, Color.parseColor(SkinPackageUtil.getSkin_colors()), DensityUtil.dip2px(mContext, 5));
        DensityUtil.BitmapDraS(otherTextView, mContext.getResources().getColor(R.color.white), DensityUtil.dip2px(mContext, 5), 1, mContext.getResources().getColor(com.weltevel.R.color.color_333333));
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        otherTextView.setTextColor(mContext.getResources().getColor(com.weltevel.R.color.color_333333));
    }

    /**
     * Colors the title bar, back icon and title text from the skin; needs leftBtn already found by
     * initView.
     */
    public void changeColor() {
        View view = findViewById(R.id.title_bar_layout);
        view.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    /**
     * Returns false for every key without calling super; back sets result code 1 and finishes,
     * like the left button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            return false;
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
                // insure_type "2" is single payment and "1" periodic; it is sent as-is in the save
                // request.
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
                // isFlag checks the name and total amount first and shows its own message on
                // failure.
                if (isFlag()) {
                    boolean is_value = true;
                    // Amounts are read from the adapter's list by the same index as list_name, so
                    // both must keep the same length and order.
                    for (int i = 0; i < list_name.size(); i++) {
                        if (TextUtils.isEmpty(typeAndMoneyAdapter.getList().get(i).getClassify_amount())) {
                            is_value = false;
                        } else {
                            // Any empty amount or amount of 0 or below fails the check; amounts
                            // "100" and "0" give false.
                            if (Double.valueOf(typeAndMoneyAdapter.getList().get(i).getClassify_amount()) <= 0) {
                                is_value = false;
                            }
                        }
                    }
                    // With no types selected the check passes and the save sends an empty insure
                    // list.
                    if (list_name.size() <= 0) {
                        is_value = true;
                    }
                    is_no_values = is_value;
                    if (is_no_values) {
                        // Each selected type becomes a map with an empty insure_id, its code as
                        // classify_type, classify_cost "0" and its entered amount.
                        HashMap<String, Object> params = new HashMap<>();
                        List<HashMap<String, String>> typeAndMoneyArry = new ArrayList<>();
                        for (int i = 0; i < list_name.size(); i++) {
                            HashMap<String, String> stringHashMap = new HashMap<String, String>();
                            stringHashMap.put("insure_id", "");
                            stringHashMap.put("classify_type", list_name.get(i).getInsure_name_id());
                            stringHashMap.put("classify_cost", "0");
                            stringHashMap.put("classify_amount", typeAndMoneyAdapter.getList().get(i).getClassify_amount());
                            typeAndMoneyArry.add(stringHashMap);
                        }
                        params.put("insure", typeAndMoneyArry);
                        params.put("insure_name", name_et.getText().toString());
                        params.put("insure_type", insure_type);
                        params.put("user_id", getIntent().getStringExtra("user_id"));
                        params.put("insure_cost", money_et.getText().toString());                                        //总保额
                        String money = money_et.getText().toString();
                        // The user id and total amount go along as separate arguments as well as
                        // inside params.
                        new SaveInsureasyn(this).postHttp(mQueue, params, getIntent().getStringExtra("user_id"), money);
                    } else {
                        ToastUtils.show(this, "明细中的保额必须大于0");
                    }
                }

        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // Returning true consumes the long press.
        showDialog("确认删除该行信息?", position);
        return true;
    }


    /**
     * The button set with setCancle is labeled "确定" and sends the delete; the one set with setOK
     * is labeled "取消" and only closes the dialog. Tapping outside does not close it.
     */
    public void showDialog(String content, final int position) {
        final AlertDialogBase dialog;
        dialog = new AlertDialogBase(this, 0.9, -1);
        dialog.setMessage(content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("确定");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {

                // The row stays in the list until delSuccess removes it; the row itself is kept
                // under a key of its own so delSuccess removes that row even if the list has shifted.
                pendingDel.put(++delKey, list.get(position));
                // delKey is incremented before use, so the first key is 1 and each confirmed
                // delete gets a new one.
                new DelInsureasyn(AddInsurancePlanInfoActivity.this).postHttp(mQueue, list.get(position).getInsure_id(), getIntent().getStringExtra("user_id"), delKey);
                dialog.dismiss();

            }
        });
        dialog.setOK("取消");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
    }

    /**
     * The grid tap listener reads this.model, so later taps index into the new list.
     */
    public void dicNameList(List<DicNameListModer> model) {
        this.model = model;
        mChooseInsuranceTypeAdapter2.setDate(model);
    }

    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    @BindView(R.id.tv_table_4)
    TextView tvTable4;
    @BindView(R.id.tv_table_5)
    TextView tvTable5;
    @BindView(R.id.tv_table_6)
    TextView tvTable6;
    /**
     * Saved plan rows shown in insurance_listview; submit appends to it and delSuccess removes
     * from it.
     */
    List<InsureListModer> list = new ArrayList<>();
    /**
     * Rows whose delete request has been sent, keyed by the delKey passed with that request.
     */
    private final HashMap<Integer, InsureListModer> pendingDel = new HashMap<>();
    private int delKey;
    private String insure_type = "1";//默认选期缴

    /**
     * One row per selected coverage type, in selection order.
     */
    List<InsureListModer> list_name = new ArrayList<>();
    /**
     * Holds the outcome of the last amount check made on save.
     */
    boolean is_no_values = true;
    /**
     * Coverage types shown in the grid, each carrying its selection flag.
     */
    List<DicNameListModer> model = new ArrayList<>();

    /**
     * Checks, on trimmed text, that the name is not empty, that the amount is not empty and that
     * it parses to more than 0; the first failure shows a toast and returns false, so "0.0" fails
     * the third check.
     */
    public boolean isFlag() {
        // 验证输入的保单名称
        if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
            ToastUtils.show(this, "请输入保单名称");
            return false;
        } else if (TextUtils.isEmpty(money_et.getText().toString().trim())) {
            ToastUtils.show(this, "请输入保单金额");
            return false;

        } else if (!TextUtils.isEmpty(money_et.getText().toString().trim()) && Double.valueOf(money_et.getText().toString().trim()) <= 0) {
            ToastUtils.show(this, "保单金额必须大于0");
            return false;
        }
        return true;
    }

    boolean getAsyn = true;

    /**
     * Resets the form to its defaults: empty name and amount, periodic mode, all types unselected
     * and no amount rows; the saved-plan list is left alone.
     */
    public void clearViewValues() {
        name_et.setText("");
        insure_type = "1";
        youAndwu(mode_you, mode_wu);
        money_et.setText("");
        typeandmoney_linear.setVisibility(View.GONE);
        for (int i = 0; i < model.size(); i++) {
            model.get(i).setType("0");
        }
        if (mChooseInsuranceTypeAdapter2 != null)
            mChooseInsuranceTypeAdapter2.setDate(model);
        // Cleared in place so the adapter holding the same list sees it empty.
        list_name.clear();
        typeandmoney_linear.setVisibility(View.GONE);
    }


    // Turns a leading "." into "0." and blocks a fifth decimal digit
    InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A "." typed into an empty field becomes "0.".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dValue = dest.toString();
            // splitArray[1] holds the digits after the first dot in the current text.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // With four decimals present, insertions within the last four characters are
                // blocked: for "12.3456" (length 7) typing at position 7 or 3 gives 0 or 4, below
                // 5, and is rejected, while typing at 0 or 2 gives 7 or 5 and is kept.
                if (dotValue.length() == 4 && dest.length() - dstart < 5) {
                    return "";
                }
            }
            // null keeps the typed text unchanged.
            return null;
        }
    };

    /**
     * Builds a summary row from the form: name, payment label, the given amount, the selected type
     * names joined by commas ("A,B" for types A and B, "无" when none) and the given id.
     */
    public void submit(String insure_id, String money) {
        getAsyn = false;
        values_linear.setVisibility(View.VISIBLE);
        if (mChooseInsuranceTypeAdapter2 != null) {
            InsureListModer insureListModer = new InsureListModer();
            insureListModer.setInsure_name(name_et.getText().toString());
            if ("1".equals(insure_type)) {
                insureListModer.setInsure_type("期缴");
            } else {
                insureListModer.setInsure_type("趸缴");
            }
            insureListModer.setClassify_amount("" + money);
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < list_name.size(); i++) {
                if (i != list_name.size() - 1) {
                    stringBuffer.append(list_name.get(i).getInsure_name() + ",");
                } else {
                    stringBuffer.append(list_name.get(i).getInsure_name());
                }
            }
            if (TextUtils.isEmpty(stringBuffer.toString())) {
                insureListModer.setClassify_type("无");
            } else {
                insureListModer.setClassify_type(stringBuffer.toString());
            }
            insureListModer.setInsure_id(insure_id);
            list.add(insureListModer);
            addInsuranceInformationAdapter.setData(list);
        }
        // The reset runs after the row is built, since the row reads the name field and list_name.
        clearViewValues();
    }

    /**
     * key is the one pendingDel got when the delete was sent. The saved-plan section hides once
     * the last row is gone.
     */
    public void delSuccess(int key) {
        // An unknown or already-used key gives null, so nothing is removed but the list still
        // refreshes.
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
