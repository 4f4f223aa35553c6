/*
 * Screen that collects a user's basic and family data for an insurance plan and submits it.
 * onCreate binds the views, applies skin colours, and adds two sub-views built by
 * BasicPlanInfoUtil and FamilyPlanInfoUtil. It then requests the "PROFESSION" dictionary, whose
 * results come in through dicNameList. Activity results fill family members (result code 1) or the
 * asset and debt lists (result code 2). The submit button validates, merges basic values with
 * assets, debts and family totals into submit_hashMap, and posts them. dealUserInfo then clears
 * both sub-views and opens the plan detail screen.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityInsurancePlan extends BaseActivity implements View.OnClickListener {
    RelativeLayout home_rl;
    ImageView leftBtn, top_pic;
    LinearLayout add_view_linear;
    TextView title_text, right_pic, tvInsurancePlanEnter;

    MyApplication mBaseApplication;
    RequestQueue mQueue;
    Context mContext;

    BasicPlanInfoUtil mBasicPlanInfoUtil; //基本信息
    FamilyPlanInfoUtil mFamilyPlanInfoUtil;  //家庭信息

    /**
     * Replaced on each submit by the basic-info values, then extended by getFZValues.
     */
    HashMap<String, Object> submit_hashMap = new HashMap<>();

    /**
     * Asset entries, replaced as a whole by setZCData; empty until result code 2 arrives.
     */
    List<InsuranceTypeModel> serializableExtra = new ArrayList<>();

    /**
     * Debt entries, set together with the asset list in setZCData.
     */
    List<InsuranceTypeModel> fzserializableExtra = new ArrayList<>();

    /**
     * Passed to SearchPlanActivity; stays empty until dicNameList stores the selected value.
     */
    String hint = ""; //设置搜索默认值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plan);
        ButterKnife.bind(this);

        mBaseApplication = MyApplication.getInstance();
        mContext = this;
        mQueue = mBaseApplication.getRequestQueue();

        // initView must run first, because changeColor uses leftBtn and right_pic, and addView
        // uses add_view_linear.
        initView();
        changeColor();
        addView();

        // The search row (home_rl) gets no click listener here; it becomes clickable only once
        // dicNameList runs.
        new DicNameListasyn(this).postHttp(mQueue, "PROFESSION");
    }


    public void initView() {
        right_pic = (TextView) findViewById(R.id.right_share_pic);
        right_pic.setVisibility(View.VISIBLE);
        right_pic.setOnClickListener(this);

        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("保险规划");

        top_pic = (ImageView) findViewById(R.id.top_pic);

        home_rl = (RelativeLayout) findViewById(R.id.home_rl);
        add_view_linear = (LinearLayout) findViewById(R.id.add_view_linear);

        tvInsurancePlanEnter = (TextView) findViewById(R.id.tvInsurancePlanEnter);
        tvInsurancePlanEnter.setOnClickListener(this);

        // The submit button's background is loaded asynchronously from the skin's long-button
        // image, and the layout's own background shows until it arrives. onLoadCleared leaves the
        // last background in place.
        Glide.with(mContext).load("http://assets.example/" + SkinPackageUtil.getLong_btn_bg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                tvInsurancePlanEnter.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public void changeColor() {

        View title_bar_layout = findViewById(R.id.title_bar_layout);

        // Color.parseColor throws IllegalArgumentException if a skin colour string cannot be
        // parsed.
        title_bar_layout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));

        Util.newColorPicIV(mContext, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        // Tints the history-list image with the title font colour and uses it as the right
        // button's background.
        Bitmap main_tab_btn = ImageUtil.changeBackgroundColor(mContext, R.drawable.tzlsbg_pic, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        Drawable drawable = ImageUtil.BitmapToDrawable(main_tab_btn, mContext);

        right_pic.setBackground(drawable);
    }

    public void addView() {
        // Basic info is added first, so it appears above the family section in the container.
        mBasicPlanInfoUtil = new BasicPlanInfoUtil(this, false);
        add_view_linear.addView(mBasicPlanInfoUtil.getView());

        mFamilyPlanInfoUtil = new FamilyPlanInfoUtil(this, false);
        add_view_linear.addView(mFamilyPlanInfoUtil.getView());
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id: history list, back, search, or submit.
        int id = v.getId();
        if (id == R.id.right_share_pic) {
            startActivity(new Intent(this, HistoryPlanListActivity.class));
        } else if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.home_rl) {
            Intent intent = new Intent(this, SearchPlanActivity.class);
            intent.putExtra("hint", hint);
            startActivity(intent);
        } else if (id == R.id.tvInsurancePlanEnter) {
            // Submission happens only when validation passes. getValues replaces the map first,
            // then getFZValues adds assets, debts and family totals before the post.
            if (isClickInsurancePlan()) {
                submit_hashMap = mBasicPlanInfoUtil.getValues();

                getFZValues();
                new DealUserInfoasyn(this).postHttp(mQueue, submit_hashMap, "1");
            }
        }
    }

    //字典
    public void dicNameList(List<DicNameListModer> list, String selMoer, DicNameBean bean) {
        if (mBasicPlanInfoUtil != null) {
            hint = selMoer;
            mBasicPlanInfoUtil.setDicNameList(list, selMoer, bean);
            home_rl.setOnClickListener(this);
        }
    }

    //信息判断
    public boolean isClickInsurancePlan() {
        if (mBasicPlanInfoUtil != null) {
            if (!mBasicPlanInfoUtil.isValues()) {
                return false;
            }
        }

        if (mFamilyPlanInfoUtil != null) {
            if (!mFamilyPlanInfoUtil.isFlag()) {
                return false;
            }
        }

        if (mFamilyPlanInfoUtil != null) {
            if (!mFamilyPlanInfoUtil.isZC(serializableExtra)) {
                ToastUtils.show(mContext, "资产金额必须大于0");
                return false;
            }
        }

        return true;
    }

    /**
     * Fills the basic-info view with returned family members; any exception is printed and
     * ignored.
     */
    public void setFillData(List<AddFamilyPeopleModer> list) {
        if (mBasicPlanInfoUtil != null) {
            try {
                mBasicPlanInfoUtil.setFillData(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //资产与负债
    public HashMap<String, Object> getFZValues() {

        List<HashMap<String, Object>> aaList = new ArrayList<>();
        List<HashMap<String, Object>> bbList = new ArrayList<>();

        double totalzc = 0;
        double totalfz = 0;

        for (int i = 0; i < serializableExtra.size(); i++) {

            HashMap<String, Object> map = new HashMap<>();

            map.put("total_amount", serializableExtra.get(i).getMoney());
            map.put("purchase_date", serializableExtra.get(i).getPurchase_date());
            map.put("asset_type", serializableExtra.get(i).getType());
            map.put("asset_id", serializableExtra.get(i).getAsset_id());

            // Assets of type "1" are named by fund code; all other types use the code name.
            if (serializableExtra.get(i).getType().equals("1")) {

                map.put("asset_name", serializableExtra.get(i).getFund_code());
            } else {
                map.put("asset_name", serializableExtra.get(i).getCode_name());
            }

            map.put("is_dingtou", serializableExtra.get(i).getIs_dingtou());
            map.put("return_rate", serializableExtra.get(i).getReturn_rate());
            map.put("asset_limit", serializableExtra.get(i).getAsset_limit());

            if (!TextUtils.isEmpty(serializableExtra.get(i).getMoney())) {
                totalzc += Double.valueOf(serializableExtra.get(i).getMoney());
            }
            aaList.add(map);
        }


        for (int i = 0; i < fzserializableExtra.size(); i++) {

            HashMap<String, Object> map = new HashMap<>();

            map.put("debt_name", fzserializableExtra.get(i).getName());
            map.put("total_amount", fzserializableExtra.get(i).getMoney());
            map.put("return_date", fzserializableExtra.get(i).getPurchase_date());
            map.put("debt_type", fzserializableExtra.get(i).getType());

            if (!TextUtils.isEmpty(fzserializableExtra.get(i).getMoney())) {
                totalfz += Double.valueOf(fzserializableExtra.get(i).getMoney());
            }
            bbList.add(map);
        }

        submit_hashMap.put("asset", aaList);
        submit_hashMap.put("debt", bbList);

        if (mFamilyPlanInfoUtil != null) {

            // string("1") is the typed family asset value; an empty value makes the asset sum the
            // result.
            if (!TextUtils.isEmpty(mFamilyPlanInfoUtil.string("1"))) {
                if (totalzc >= Double.valueOf(mFamilyPlanInfoUtil.string("1")))
                    submit_hashMap.put("family_asset", totalzc + "");
                else {
                    submit_hashMap.put("family_asset", mFamilyPlanInfoUtil.string("1"));
                }
            } else {
                submit_hashMap.put("family_asset", totalzc + "");
            }

            // string("2") is the typed family debt value, handled the same way as assets.
            if (!TextUtils.isEmpty(mFamilyPlanInfoUtil.string("2"))) {

                if (totalfz >= Double.valueOf(mFamilyPlanInfoUtil.string("2")))
                    submit_hashMap.put("family_debt", totalfz + "");
                else {
                    submit_hashMap.put("family_debt", mFamilyPlanInfoUtil.string("2"));
                }
            } else {
                submit_hashMap.put("family_debt", totalfz + "");
            }
        }

        return submit_hashMap;
    }

    /**
     * The family view is updated before the lists are stored. The new lists replace the old ones
     * rather than being merged.
     */
    public void setZCData(List<InsuranceTypeModel> serializableExtra2, List<InsuranceTypeModel> fzserializableExtra) {
        if (mFamilyPlanInfoUtil != null)
            mFamilyPlanInfoUtil.setZCList(serializableExtra2, fzserializableExtra);

        serializableExtra = serializableExtra2;
        this.fzserializableExtra = fzserializableExtra;
    }

    /**
     * Clears both sub-views so the form starts empty on return, then opens
     * InsurancePlanInfoActivity with the second argument as the "user_id" extra.
     */
    public void dealUserInfo(String user_Id, String id) {
        if (mBasicPlanInfoUtil != null)
            mBasicPlanInfoUtil.clearValues();

        if (mFamilyPlanInfoUtil != null)
            mFamilyPlanInfoUtil.clearValues();

        Intent intent = new Intent(this, InsurancePlanInfoActivity.class);
        intent.putExtra("user_id", id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode, not requestCode. Result 1 carries the family list under "list",
        // and result 2 carries assets and debts under "zc_list" and "fz_list". A null Intent is
        // ignored.
        switch (resultCode) {
            case 1: {
                if (data != null) {

                    List<AddFamilyPeopleModer> list = (List<AddFamilyPeopleModer>) data.getSerializableExtra("list");

                    setFillData(list);
                }
            }
            break;
            case 2: {
                if (data != null) {

                    // These locals shadow the fields of the same name; the fields are updated only
                    // through setZCData.
                    List<InsuranceTypeModel> serializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("zc_list");
                    List<InsuranceTypeModel> fzserializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("fz_list");

                    setZCData(serializableExtra, fzserializableExtra);
                }
            }
            break;
        }
    }
}
