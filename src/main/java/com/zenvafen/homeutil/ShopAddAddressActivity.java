/*
 * Form for adding or editing a shipping address: name, phone, a province/city/district chosen from
 * a three-level picker, and a detail line. When the launching intent carries an addressBean, the
 * form is prefilled and that address's id and region codes are kept; otherwise address_id stays
 * null. On the first tap of the address field, region data is requested through
 * ShopGetAreaInfoasyn. getCity takes a JsonBean tree, builds parallel name and code lists for the
 * picker, sets isFlag and opens the picker, so later taps reuse those lists. Submit validates the
 * four fields and then posts them with the stored region codes.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.ShopAddAddressasyn;
import com.zenvafen.asyn.ShopGetAreaInfoasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.ShopAddressModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.Util;
import com.torratia.city.JsonBean;
import com.torratia.city.OptionsPickerView;

import java.util.ArrayList;

/**
 * 新增、修改地址
 */
public class ShopAddAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText name_et, phone_et, infor_et;
    TextView address_et,title_text;
    TextView submit_tv;
    Context context;
    //省市区
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items and options3Items hold names, and options2ItemsId and options3ItemsId hold
     * codes, at identical [province][city][district] indices, so a picker selection maps to codes
     * by position.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2ItemsId = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3ItemsId = new ArrayList<>();
    /**
     * True once getCity has built the region lists; after that, address taps open the picker
     * directly instead of requesting data again.
     */
    boolean isFlag = false;
    /**
     * province, city and area hold region codes, not display names. They are filled from the
     * edited address or from the picker, sent on submit, and stay empty until one of those sets
     * them.
     */
    String province = "";
    String city = "";
    String area = "";
    /**
     * Null when adding; set only from a passed addressBean.
     */
    String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_add_address);
        context = this;
        // Order matters: setValues writes to title_text, which changeColor assigns, and to the
        // field views, which initView assigns.
        initView();
        changeColor();
        setValues();
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title_text = (TextView) findViewById(R.id.tv_title);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title_text.setText("新增地址");
    }

    public void setValues() {
        // Any exception is swallowed, so fields filled before it stay filled and the title stays
        // in add mode.
        try {
            Intent intent = getIntent();
            ShopAddressModel.AddresslistBean addresslistBean = (ShopAddressModel.AddresslistBean) intent.getSerializableExtra("addressBean");
            if (addresslistBean != null) {
                address_id = addresslistBean.getId();
                name_et.setText(addresslistBean.getName());
                phone_et.setText(addresslistBean.getPhone());
                // The visible address joins the three region names with no separator, while
                // province, city and area keep the codes.
                address_et.setText(addresslistBean.getProvince_name() + addresslistBean.getCity_name() + addresslistBean.getCounty_name());
                infor_et.setText(addresslistBean.getAddress());
                province = addresslistBean.getProvince();
                city = addresslistBean.getCity();
                area = addresslistBean.getCounty();
                title_text.setText("修改地址");
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
        ChangeColorUtil.BitmapDra(submit_tv, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(this, 5));
        name_et = (EditText) findViewById(R.id.name_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        address_et = (TextView) findViewById(R.id.address_et);
        address_et.setOnClickListener(this);
        infor_et = (EditText) findViewById(R.id.infor_et);
    }


    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view's window token hides the keyboard for its window, so address_et's token works
        // even when another field has focus.
        inputMethodManager.hideSoftInputFromWindow(address_et.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.submit_tv:
                // Calls the validation method isFlag(), not the isFlag field; it shows a toast for
                // the first empty field and stops the request.
                if (!isFlag()) {
                    return;
                }
                hideKeyBoard();
                // All texts are trimmed before posting; address_id is null when adding a new
                // address.
                new ShopAddAddressasyn(this).postHttp(mQueue, address_id,
                        name_et.getText().toString().trim(), phone_et.getText().toString().trim(), province
                        , city, area, infor_et.getText().toString().trim());
                break;
            case R.id.address_et:
                hideKeyBoard();
                // Only the first tap needs the network; after getCity has run, the cached lists
                // are shown at once.
                if (isFlag) {
                    ShowPickerView(address_et);
                } else {
                    new ShopGetAreaInfoasyn(this).postHttp(mQueue, address_et, 1);
                }
                break;

        }

    }

    /**
     * 点击选择地址
     */
    private void ShowPickerView(final TextView textView) {// 弹出选择器
        // The callback turns the three picker indices into names for display and codes for submit,
        // using the parallel lists, so those lists must match the shape of the ones given to
        // setPicker.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                province = options1Items.get(options1).getPickerViewTextID();
                city = options2ItemsId.get(options1).get(option2);
                area = options3ItemsId.get(options1).get(option2).get(options3);
                textView.setText(tx);
            }
        }).setTitleText("城市选择")//标题
                .setDividerColor(ContextCompat.getColor(this, R.color.three_six))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.three_six)) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    //获取城市
    public void getCity(ArrayList<JsonBean> options1Items1, final TextView textView, int ddd) {
        // Clearing first means a repeat call rebuilds the lists instead of appending to earlier
        // data; options1Items is then replaced by the passed list itself.
        options1Items.clear();
        options2Items.clear();
        options2ItemsId.clear();
        options3Items.clear();
        options3ItemsId.clear();
        options1Items = options1Items1;
        // For each province, one city-name list, one city-code list and a matching district list
        // per city are added, keeping every index aligned across the name and code lists.
        for (int i = 0; i < options1Items1.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<String> CityListId = new ArrayList<>();//该省的城市列表（第二级Id）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<ArrayList<String>> Province_AreaListId = new ArrayList<>();//该省的所有地区列表（第三级Id）

            for (int c = 0; c < options1Items1.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(options1Items1.get(i).getCityList().get(c).getName());//添加城市
                CityListId.add(options1Items1.get(i).getCityList().get(c).getCode());//添加城市Id
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> City_AreaListId = new ArrayList<>();//该城市的所有地区列表Id

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items1.get(i).getCityList().get(c).getArea() == null
                        || options1Items1.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                    City_AreaListId.add("");
                } else {
                    for (int d = 0; d < options1Items1.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = options1Items1.get(i).getCityList().get(c).getArea().get(d).getName();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                        String AreaCode = options1Items1.get(i).getCityList().get(c).getArea().get(d).getCode();
                        City_AreaListId.add(AreaCode);//添加该城市所有地区数据Id
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                Province_AreaListId.add(City_AreaListId);//添加该省所有地区数据Id
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            options2ItemsId.add(CityListId);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
            options3ItemsId.add(Province_AreaListId);
        }
        // Set before the picker opens, so later taps skip the network request.
        isFlag = true;
        ShowPickerView(textView);
    }

    /**
     * Checks name, phone, chosen region text and detail line in that order and shows a toast for
     * the first empty one; input that is only whitespace counts as empty.
     */
    public boolean isFlag() {
        if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人的姓名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(phone_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人的电话", Toast.LENGTH_SHORT).show();
            return false;
        }


        // Checks the displayed region text, not the stored codes.
        if (TextUtils.isEmpty(address_et.getText().toString().trim())) {
            Toast.makeText(this, "请选择收货人地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(infor_et.getText().toString().trim())) {
            Toast.makeText(this, "请输入收货人详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    public void getSuccess() {
        // Sets result code 1 before finishing, so a caller that started this screen for a result
        // receives it.
        setResult(1);
        finish();
    }

}
