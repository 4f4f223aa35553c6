/*
 * Collects a user's basic information and family assets and debts on one screen and submits them
 * to start an investment plan. onCreate builds the title bar and places two form helpers,
 * BasicInformationUtil and FamilyMoneyUtil, into add_view_linear, then requests the PROFESSION
 * dictionary. Family members and asset/debt lists return through onActivityResult and are kept in
 * fields. Pressing tzgh_tv validates both helpers, merges form values with those lists into
 * submit_hashMap and posts it with DealUserInfoasyn; dealUserInfo then clears the forms and opens
 * InvestmentPlanningActivity.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
   * 投资规划
   * */
public class WealthPlanningActivity extends BaseActivity implements View.OnClickListener {
    MyApplication mBaseApplication;
    ImageView leftBtn;
    TextView title_text;
    LinearLayout add_view_linear;
    BasicInformationUtil basicInformationUtil;
    FamilyMoneyUtil familyMoneyUtil;
    TextView right_pic;
    /**
     * Replaced on each submit by basicInformationUtil.getValues() and then extended by
     * getFZValues.
     */
    HashMap<String, Object> submit_hashMap = new HashMap<>();
    /**
     * Asset entries from the result with code 2; fzserializableExtra holds the debt entries. Both
     * start empty so isZC and getFZValues work before any result arrives.
     */
    List<InsuranceTypeModel> serializableExtra = new ArrayList<>();
    List<InsuranceTypeModel> fzserializableExtra = new ArrayList<>();
    ImageView top_pic;
    RelativeLayout home_rl;
    Context mContext;
    TextView tzgh_tv;
    /**
     * Shared application request queue used by both requests started from this screen.
     */
    RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wealthplanning);
        ButterKnife.bind(this);
        mBaseApplication = MyApplication.getInstance();
        mContext = this;
        mQueue = mBaseApplication.getRequestQueue();
        // initView must run first: changeColor recolors leftBtn and right_pic, which initView
        // assigns, and addView needs add_view_linear.
        initView();
        changeColor();
        addView();
        // 请求职业字典
        new DicNameListasyn(this).postHttp(mQueue, "PROFESSION");
    }

    public void initView() {
        right_pic = (TextView) findViewById(R.id.right_share_pic);
        right_pic.setVisibility(View.VISIBLE);
        right_pic.setOnClickListener(this);
        // This background is later replaced in changeColor by a recolored bitmap of the same
        // drawable.
        right_pic.setBackgroundResource(R.drawable.tzlsbg_pic);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("投资规划");
        top_pic = (ImageView) findViewById(R.id.top_pic);
        home_rl = (RelativeLayout) findViewById(R.id.home_rl);
        add_view_linear = (LinearLayout) findViewById(R.id.add_view_linear);
        tzgh_tv = (TextView) findViewById(R.id.tzgh_tv);
        tzgh_tv.setOnClickListener(this);

        // The skin image loads asynchronously and becomes tzgh_tv's background when ready; until
        // then the layout's background stays. onLoadCleared does nothing, so the drawable is kept.
        Glide.with(mContext).load("http://cdn.fundapp.example/" + SkinPackageUtil.getLong_btn_bg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                tzgh_tv.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    public void changeColor() {
        View title_bar_layout = findViewById(R.id.title_bar_layout);
        // Color.parseColor throws IllegalArgumentException if a skin color string is not a valid
        // color, which would abort onCreate.
        title_bar_layout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(mContext, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        // Tints the history icon with the title font color so it matches the title text.
        Bitmap mBitmap = ImageUtil.changeBackgroundColor(mContext, R.drawable.tzlsbg_pic, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        Drawable drawable = ImageUtil.BitmapToDrawable(mBitmap, mContext);
        right_pic.setBackground(drawable);
    }

    public void addView() {
        // 基本信息
        basicInformationUtil = new BasicInformationUtil(this, false);
        add_view_linear.addView(basicInformationUtil.getView());
        familyMoneyUtil = new FamilyMoneyUtil(this, false);
        add_view_linear.addView(familyMoneyUtil.getView());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tzgh_tv: // 开始投资规划
                // Nothing is sent unless every check in isClickInsurancePlan passes.
                if (isClickInsurancePlan()) {
                    // getValues replaces the whole map, so it must come before getFZValues, which
                    // adds asset, debt, family_asset and family_debt to that same map.
                    submit_hashMap = basicInformationUtil.getValues();
                    getFZValues();
                    new DealUserInfoasyn(this).postHttp(mQueue, submit_hashMap, "2");
                }

                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.right_share_pic:
                Intent tzlsintent = new Intent(this, HistoricalRecordActivity.class);
                startActivity(tzlsintent);
                break;
            case R.id.home_rl: // 搜索
                Intent intent = new Intent(this, SearchActivity.class);
                // hint is the value last stored by dicNameList and is empty until then.
                intent.putExtra("hint", hint);
                startActivity(intent);
                break;

        }
    }

    String hint = "";

    // 基金产品搜索
    public void dicNameList(List<DicNameListModer> listdata, String hint, DicNameBean dicNameBean) {
        // Ignored while the form helper does not exist; otherwise the list and hint go to the
        // basic information form.
        if (basicInformationUtil != null) {
            this.hint = hint;
            basicInformationUtil.setDicNameList(listdata, hint);
            // home_rl gets its click listener only here, so the search branch in onClick is
            // reachable only after this call.
            home_rl.setOnClickListener(this);
        }
    }

    // 判断是否填写完全
    public boolean isClickInsurancePlan() {
        // Each check is skipped when its helper is null and the first failing one returns false;
        // only the asset check shows a toast here.
        if (basicInformationUtil != null) {
            if (!basicInformationUtil.isValues()) {
                return false;
            }
        }
        if (familyMoneyUtil != null) {
            if (!familyMoneyUtil.isFlag()) {
                return false;
            }
        }
        if (familyMoneyUtil != null) {
            // isZC is given the stored asset list from the last result with code 2.
            if (!familyMoneyUtil.isZC(serializableExtra)) {
                ToastUtils.show(mContext, "资产金额必须大于0");
                return false;
            }
        }
        return true;
    }


    public void setFillData(List<AddFamilyPeopleModer> list) {
        if (basicInformationUtil != null) {
            try {
                // Exceptions while filling the form are caught and printed, so the screen keeps
                // running.
                basicInformationUtil.setFillData(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HashMap<String, Object> getFZValues() {
        // Flattens each stored asset and debt into a map, sums their amounts, writes both lists
        // plus family_asset and family_debt into submit_hashMap, and returns that same map.
        List<HashMap<String, Object>> mAsset_list = new ArrayList<>();
        double zcje = 0;
        for (int i = 0; i < serializableExtra.size(); i++) {
            HashMap<String, Object> mAsset_singular = new HashMap<>();
            mAsset_singular.put("total_amount", serializableExtra.get(i).getMoney());
            mAsset_singular.put("purchase_date", serializableExtra.get(i).getPurchase_date());
            mAsset_singular.put("asset_type", serializableExtra.get(i).getType());
            mAsset_singular.put("asset_id", serializableExtra.get(i).getAsset_id());
            // Type "1" assets are named by fund code; every other type uses code_name.
            if (serializableExtra.get(i).getType().equals("1")) {
                mAsset_singular.put("asset_name", serializableExtra.get(i).getFund_code());
            } else {
                mAsset_singular.put("asset_name", serializableExtra.get(i).getCode_name());
            }
            mAsset_singular.put("is_dingtou", serializableExtra.get(i).getIs_dingtou());
            mAsset_singular.put("return_rate", serializableExtra.get(i).getReturn_rate());
            mAsset_singular.put("asset_limit", serializableExtra.get(i).getAsset_limit());
            // Empty amounts are left out of the sum; a non-numeric amount makes Double.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(serializableExtra.get(i).getMoney())) {
                zcje = zcje + Double.valueOf(serializableExtra.get(i).getMoney());
            }
            mAsset_list.add(mAsset_singular);
        }

        List<HashMap<String, Object>> mDebt_list = new ArrayList<>();
        double fzje = 0;
        for (int i = 0; i < fzserializableExtra.size(); i++) {
            HashMap<String, Object> mDebt_list_singular = new HashMap<>();
            mDebt_list_singular.put("debt_name", fzserializableExtra.get(i).getName());
            mDebt_list_singular.put("total_amount", fzserializableExtra.get(i).getMoney());
            mDebt_list_singular.put("return_date", fzserializableExtra.get(i).getPurchase_date());
            mDebt_list_singular.put("debt_type", fzserializableExtra.get(i).getType());
            if (!TextUtils.isEmpty(fzserializableExtra.get(i).getMoney())) {
                fzje = fzje + Double.valueOf(fzserializableExtra.get(i).getMoney());
            }
            mDebt_list.add(mDebt_list_singular);
        }
        // The casts hold because the lists are ArrayList instances, which are Serializable.
        submit_hashMap.put("asset", (Serializable) mAsset_list);
        submit_hashMap.put("debt", (Serializable) mDebt_list);
        // family_asset is the larger of the typed total and the asset sum: typed "5000" with
        // assets 3000 and 5000 gives "8000.0", typed "9000" gives "9000" as typed, and an empty or
        // tied value gives the sum. With a null familyMoneyUtil neither family key is written.
        if (familyMoneyUtil != null) {
            if (!TextUtils.isEmpty(familyMoneyUtil.string("1"))) {
                if (Double.valueOf(familyMoneyUtil.string("1")) > zcje) {
                    submit_hashMap.put("family_asset", familyMoneyUtil.string("1"));
                } else {
                    submit_hashMap.put("family_asset", zcje + "");
                }
            } else {
                submit_hashMap.put("family_asset", zcje + "");
            }

            // family_debt follows the same rule, comparing the typed debt with fzje.
            if (!TextUtils.isEmpty(familyMoneyUtil.string("2"))) {
                if (Double.valueOf(familyMoneyUtil.string("2")) > fzje) {
                    submit_hashMap.put("family_debt", familyMoneyUtil.string("2"));
                } else {
                    submit_hashMap.put("family_debt", "" + fzje);
                }
            } else {
                submit_hashMap.put("family_debt", "" + fzje);
            }
        }
        return submit_hashMap;
    }

    public void setZCData(List<InsuranceTypeModel> serializableExtra, List<InsuranceTypeModel> fzserializableExtra) {
        // Pushes the lists to the form helper for display and keeps the very lists passed in for
        // isZC and getFZValues.
        if (familyMoneyUtil != null) {
            familyMoneyUtil.setZCList(serializableExtra, fzserializableExtra);
        }
        this.serializableExtra = serializableExtra;
        this.fzserializableExtra = fzserializableExtra;
    }

    public void dealUserInfo(String user_id, String fk) {
        // Clears both forms so a return to this screen starts empty, then passes fk under the
        // extra key user_id.
        if (basicInformationUtil != null) {
            basicInformationUtil.clearValues();
        }
        if (familyMoneyUtil != null) {
            familyMoneyUtil.clearValues();
        }
        Intent intent = new Intent(this, InvestmentPlanningActivity.class);
        intent.putExtra("user_id", fk);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode: 1 carries a family member list for the basic
        // form, 2 carries asset and debt lists; other codes are ignored.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Unchecked cast; the element type is only checked when the form reads the
                    // entries.
                    setFillData((List<AddFamilyPeopleModer>) data.getSerializableExtra("list"));
                }
                break;
            case 2: // 资产负债
                if (data != null) {
                    setZCData(((List<InsuranceTypeModel>) data.getSerializableExtra("zc_list")),
                            ((List<InsuranceTypeModel>) data.getSerializableExtra("fz_list")));
                }
                break;
        }
    }
}
