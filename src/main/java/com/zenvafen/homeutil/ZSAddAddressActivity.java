/*
 * Shows a mailing-address form with name, phone, a region chosen from a three-level province, city
 * and area picker, and a detail line, then submits it through ZSAddOrModifyAddressasyn. The intent
 * extra "type" picks the mode: "3" requests an existing address on start and sends its address_id
 * on submit, while "1" and "2" send an empty id. The first tap on the address field requests
 * region data; getCity turns the returned province list into parallel name and code lists, sets
 * isFlag and opens the picker, and later taps reuse those lists. The province, city and area
 * fields hold the codes that are submitted, whether they come from the picker or from setValues.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.asyn.ZSAddOrModifyAddressasyn;
import com.zenvafen.asyn.ZSCertAddressInfoasyn;
import com.zenvafen.asyn.ZSGetAreaInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ZSCertAddressInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.torratia.city.JsonBean;
import com.torratia.city.OptionsPickerView;

import java.util.ArrayList;

public class ZSAddAddressActivity extends BaseActivity implements View.OnClickListener {
    private Button leftBtn;
    EditText name_et, phone_et, infor_et;
    TextView address_et, submit_tv;
    private TextView title;
    /**
     * Province entries; the picker text and the province code are both read from each JsonBean.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names indexed [province][city]; options2ItemsId holds the matching city codes at the
     * same indexes.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names indexed [province][city][area]; options3ItemsId holds the matching area codes at
     * the same indexes.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsId = new ArrayList<>();
    /**
     * Set to true once getCity has built the picker lists. The method isFlag() has the same name
     * but instead validates the form.
     */
    boolean isFlag = false;
    /**
     * Region codes, not display names, plus the id of the address being edited; all stay empty
     * until the picker or setValues fills them.
     */
    String province = "", city = "", area = "", address_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_add_address);
        initView();
        changeColor();
    }

    /**
     * 改变顶部颜色
     */
    public void changeColor() {
        RelativeLayout title_bar_layout = findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {

        title = findViewById(R.id.title_text);
        title.setText("邮寄地址");
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);


        submit_tv = findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        ChangeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
        name_et = findViewById(R.id.name_et);
        phone_et = findViewById(R.id.phone_et);
        address_et = findViewById(R.id.address_et);
        address_et.setOnClickListener(this);
        infor_et = findViewById(R.id.infor_et);


        // Only type "3" loads a stored address, keyed by the "address_id" intent extra.
        if (getIntent().getStringExtra("type").equals("3"))
            new ZSCertAddressInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("address_id"));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The address field's window token stands for the whole window, so the keyboard is hidden
        // whichever text field opened it.
        inputMethodManager.hideSoftInputFromWindow(address_et.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.address_et:
                hideKeyBoard();
                // Once the lists are built, the picker opens at once without a new request.
                if (isFlag) {
                    ShowPickerView(address_et);
                } else {
                    new ZSGetAreaInfoasyn(this).postHttp(mQueue, address_et, 1);
                }
                break;
            case R.id.submit_tv:
                // Submit goes through only when isFlag() finds every field filled; otherwise a
                // toast has already been shown.
                if (isFlag()) {
                    hideKeyBoard();
                    // Types "1" and "2" send an empty address id. Any other type sends the
                    // address_id stored by setValues, which is still empty if setValues never ran.
                    if (getIntent().getStringExtra("type").equals("1") || getIntent().getStringExtra("type").equals("2")) {
                        new ZSAddOrModifyAddressasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"), "",
                                name_et.getText().toString().trim(),
                                phone_et.getText().toString().trim(),
                                province, city, area, infor_et.getText().toString().trim());
                    } else {
                        new ZSAddOrModifyAddressasyn(this).postHttp(mQueue, getIntent().getStringExtra("cert_id"), address_id,
                                name_et.getText().toString().trim(),
                                phone_et.getText().toString().trim(),
                                province, city, area, infor_et.getText().toString().trim());
                    }
                }

                break;
        }
    }

    /**
     * Every picker shares the same three list fields, so it reflects the data from the latest
     * getCity call.
     */
    private void ShowPickerView(final TextView textView) {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                // The same three indexes pick codes from the Id lists, so the names shown and the
                // codes submitted always match in position.
                province = options1Items.get(options1).getPickerViewTextID();
                city = options2ItemsId.get(options1).get(option2);
                area = options3ItemsId.get(options1).get(option2).get(options3);
                textView.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(ContextCompat.getColor(this, R.color.three_six))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.three_six)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The picker gets only name lists; the codes are looked up from the chosen indexes in the
        // callback.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    public void getCity(ArrayList<JsonBean> options1ItemsBack, final TextView textView, final int position) {
        // The lists are cleared so that a repeated call rebuilds them instead of appending.
        // options1Items is then replaced by the passed list itself.
        options1Items.clear();
        options2Items.clear();
        options2ItemsId.clear();
        options3Items.clear();
        options3ItemsId.clear();
        options1Items = options1ItemsBack;


        // Each province adds exactly one entry to each of the four nested lists, which keeps index
        // i the same across all of them.
        for (int i = 0; i < options1ItemsBack.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityID = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> Province_AreaID = new ArrayList<>();
            for (int c = 0; c < options1ItemsBack.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = options1ItemsBack.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                CityID.add(options1ItemsBack.get(i).getCityList().get(c).getCode());

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaID = new ArrayList<>();

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1ItemsBack.get(i).getCityList().get(c).getArea() == null
                        || options1ItemsBack.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets a single "" name and code. This way every city has
                    // at least one third-level option, and choosing it stores area as "".
                    City_AreaList.add("");
                    City_AreaID.add("");
                } else {
                    for (int d = 0; d < options1ItemsBack.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        City_AreaList.add(options1ItemsBack.get(i).getCityList().get(c).getArea().get(d).getName());
                        City_AreaID.add(options1ItemsBack.get(i).getCityList().get(c).getArea().get(d).getCode());
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaID.add(City_AreaID);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options2ItemsId.add(CityID);
            options3Items.add(Province_AreaList);
            options3ItemsId.add(Province_AreaID);
        }
        // Later taps on the address field skip the request and reuse these lists.
        isFlag = true;
        ShowPickerView(textView);
    }

    /**
     * Fields are checked in form order after trimming, so a field holding only spaces counts as
     * empty. The first empty field shows its toast and returns false. The address is checked by
     * its shown text, not by the stored codes.
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人的姓名", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人的电话", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(address_et.getText().toString().trim())) {
            Toast.makeText(this, "请选择收货人地址", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(infor_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void getSuccess() {
        // Result code 1 tells the caller that the save succeeded.
        setResult(1);
        finish();

    }

    /**
     * Fills the form from a stored address and keeps its codes, so submitting without reopening
     * the picker sends the same province, city and area codes back.
     */
    public void setValues(ZSCertAddressInfoModel orderAddressInfoModel) {
        address_id = orderAddressInfoModel.getAddress_id();
        name_et.setText(orderAddressInfoModel.getName());
        phone_et.setText(orderAddressInfoModel.getPhone());
        // Names are joined with no separator, in the same form the picker writes.
        address_et.setText(orderAddressInfoModel.getProvince_name() + orderAddressInfoModel.getCity_name() + orderAddressInfoModel.getCounty_name());
        infor_et.setText(orderAddressInfoModel.getAddress_detail());
        province = orderAddressInfoModel.getProvince();
        city = orderAddressInfoModel.getCity();
        area = orderAddressInfoModel.getCounty();
    }
}
