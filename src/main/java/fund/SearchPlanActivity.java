/*
 * Lets the user pick a client, either from the user_id passed in the launching Intent or by
 * searching a downloaded client list. It then shows and submits that client's basic and family
 * finance details through a BasicPlanInfoUtil panel and a FamilyPlanInfoUtil panel. onCreate runs
 * initView, then initData, which starts the requests; results return through public methods such
 * as searchUser, which SearchUserasyn calls. Search state is spread over model2 (the full fetched
 * list), SourceDateList (the subset whose positions match the shown rows) and the adapter's own
 * list reference. Asset and debt lists arrive through successValues or onActivityResult and are
 * read back by getFZValues on submit.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.jalvibex.utils.ToastUtils;
import com.renrolin.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPlanActivity extends BaseActivity implements View.OnClickListener {

    MyApplication mBaseApplication;
    RequestQueue mQueue;
    /**
     * Only the adapter's starting list; later lists reach the adapter through setDate, so this
     * stays empty.
     */
    List<SearchUserModer> model = new ArrayList<>();
    SearchUserAdapter adapter;
    ImageView leftBtn;
    ListView search_name_listview;
    ClearEditText search_et;
    Context mContext;
    LinearLayout add_view_linear;
    TextView no_values_tv, bxgh_tv;
    ScrollView search_scroll;
    CharacterParser characterParser;
    /**
     * Set when a row is picked or a client is loaded, and passed on to InsurancePlanInfoActivity.
     */
    String user_id = "";
    /**
     * Replaced by the basic panel's values on each submit, after which getFZValues adds the asset,
     * debt and family totals to this same map.
     */
    HashMap<String, Object> submit_hashMap = new HashMap<>();
    /**
     * Asset rows; fzserializableExtra below holds debt rows. Both are replaced by successValues
     * and by result code 2 in onActivityResult.
     */
    List<InsuranceTypeModel> serializableExtra = new ArrayList<>();
    List<InsuranceTypeModel> fzserializableExtra = new ArrayList<>();
    /**
     * Full list from the last searchUser call; every new filter starts from it.
     */
    List<SearchUserModer> model2 = new ArrayList<>();
    BasicPlanInfoUtil mBasicPlanInfoUtil;
    FamilyPlanInfoUtil mFamilyPlanInfoUtil;
    TextView search_tv;
    LinearLayout search_linear;
    View diagnose_titleBar;
    /**
     * The Intent's user_id extra. When it is non-empty, searching is skipped, the client is loaded
     * directly, and the basic panel is made non-clickable in successValues.
     */
    String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_plan);
        mBaseApplication = MyApplication.getInstance();
        mQueue = mBaseApplication.getRequestQueue();
        mBaseApplication.addActivity(this);
        mContext = this;
        characterParser = CharacterParser.getInstance();
        // initView must run first, because initData hides views it looks up and the request
        // callbacks touch them; changeColor needs leftBtn from initView.
        initView();
        initData();
        changeColor();
    }

    public void initView() {

        ((TextView) findViewById(R.id.title_text)).setText("客户信息");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        search_linear = (LinearLayout) findViewById(com.jalvibex.R.id.search_linear);
        diagnose_titleBar = findViewById(com.jalvibex.R.id.diagnose_titleBar);

        no_values_tv = (TextView) findViewById(R.id.no_values_tv);
        search_scroll = (ScrollView) findViewById(R.id.search_scroll);
        search_tv = (TextView) findViewById(R.id.search_tv);
        search_tv.setVisibility(View.GONE);
        search_et = (ClearEditText) findViewById(R.id.search_et);
        search_name_listview = (ListView) findViewById(R.id.search_name_listview);
        adapter = new SearchUserAdapter(this, model);
        search_name_listview.setAdapter(adapter);
        search_name_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SourceDateList is indexed here because it is the list last handed to the
                // adapter, so positions match the rows.
                user_id = SourceDateList.get(position).getUser_id();
                // setText fires onTextChanged, which shows the list again and refilters, so hiding
                // the list must come after this call.
                search_et.setText(SourceDateList.get(position).getUsername());
                search_name_listview.setVisibility(View.GONE);
                GetUserInfoasyn mGetUserInfoasyn = new GetUserInfoasyn(SearchPlanActivity.this);
                mGetUserInfoasyn.postHttp(mQueue, user_id);
            }
        });
        adapter.notifyDataSetChanged();
        add_view_linear = (LinearLayout) findViewById(R.id.add_view_linear);
        bxgh_tv = (TextView) findViewById(R.id.bxgh_tv);
        bxgh_tv.setOnClickListener(this);
        //根据输入框输入值的改变来过滤搜索
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resetting to the full list before filtering means each keystroke filters
                // everything, so deleting characters widens the results again.
                SourceDateList = model2;
                search_name_listview.setVisibility(View.VISIBLE);
                search_scroll.setVisibility(View.GONE);
                filterData(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() <= 0){
                    no_values_tv.setVisibility(View.GONE);
                    no_values_tv.setText("暂无搜索结果");
                }
            }
        });
        addView();

        search_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
        // The skin button image loads asynchronously and becomes bxgh_tv's background only when
        // ready; nothing is done when the load is cleared.
        Glide.with(mContext).load("http://skin-assets.example/" + SkinPackageUtil.getLong_btn_bg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                bxgh_tv.setBackground(drawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {

            }
        });
    }

    public void changeColor() {
        // Colors come from skin strings; Color.parseColor throws IllegalArgumentException if a
        // string is not a valid color.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        // With a user_id the search bar and list are hidden and only that client's info is
        // requested.
        if (!TextUtils.isEmpty(mUserId)) {
            search_linear.setVisibility(View.GONE);
            search_name_listview.setVisibility(View.GONE);
            GetUserInfoasyn mGetUserInfoasyn = new GetUserInfoasyn(SearchPlanActivity.this);
            mGetUserInfoasyn.postHttp(mQueue, mUserId);
        } else {
            // Without one, the PROFESSION dictionary and the account's client list are requested;
            // SearchUserasyn delivers the list to searchUser.
            DicNameListasyn mDicNameListasyn = new DicNameListasyn(SearchPlanActivity.this);
            mDicNameListasyn.postHttp(mQueue, "PROFESSION");
            SearchUserasyn mSearchUserasyn = new SearchUserasyn(SearchPlanActivity.this);
            mSearchUserasyn.postHttp(mQueue);
        }
    }

    public void addView() {
        // The basic panel is added before the family panel, which fixes their on-screen order.
        mBasicPlanInfoUtil = new BasicPlanInfoUtil(this, true);
        add_view_linear.addView(mBasicPlanInfoUtil.getView());
        mFamilyPlanInfoUtil = new FamilyPlanInfoUtil(this, true);
        add_view_linear.addView(mFamilyPlanInfoUtil.getView());
    }

    /**
     * Builds one map per asset row and one per debt row and sums their money fields. It then
     * writes family_asset and family_debt as the larger of each sum and the family panel's entries
     * "1" and "2". For example, assets of "1000", "" and "500" sum to 1500.0; a panel value of
     * "2000" is kept as "2000", while "1200" gives "1500.0". Because it writes into the
     * submit_hashMap field, onClick fills that field with the basic values first.
     */
    public HashMap<String, Object> getFZValues() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        double zc_number = 0, fz_number = 0;
        for (int i = 0; i < serializableExtra.size(); i++) {
            HashMap<String, Object> child_hashMap = new HashMap<>();
            child_hashMap.put("total_amount", serializableExtra.get(i).getMoney());
            child_hashMap.put("purchase_date", serializableExtra.get(i).getPurchase_date());
            child_hashMap.put("asset_type", serializableExtra.get(i).getType());
            child_hashMap.put("asset_id", serializableExtra.get(i).getAsset_id());
            // Type "1" rows send their fund code as asset_name and other types their name; getType
            // must not be null here.
            if (serializableExtra.get(i).getType().equals("1")) {
                child_hashMap.put("asset_name", serializableExtra.get(i).getFund_code());
            } else {
                child_hashMap.put("asset_name", serializableExtra.get(i).getName());
            }
            child_hashMap.put("is_dingtou", serializableExtra.get(i).getIs_dingtou());

            child_hashMap.put("return_rate", serializableExtra.get(i).getReturn_rate());
            child_hashMap.put("asset_limit", serializableExtra.get(i).getAsset_limit());
            // Empty amounts are skipped in the sum; a non-numeric amount makes Double.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(serializableExtra.get(i).getMoney())) {
                zc_number += Double.valueOf(serializableExtra.get(i).getMoney());
            }
            list.add(child_hashMap);
        }
        List<HashMap<String, Object>> fzhashMapList = new ArrayList<>();
        for (int i = 0; i < fzserializableExtra.size(); i++) {
            HashMap<String, Object> fzchild_hashMap = new HashMap<>();
            fzchild_hashMap.put("debt_name", fzserializableExtra.get(i).getName());
            fzchild_hashMap.put("total_amount", fzserializableExtra.get(i).getMoney());
            fzchild_hashMap.put("return_date", fzserializableExtra.get(i).getPurchase_date());
            fzchild_hashMap.put("debt_type", fzserializableExtra.get(i).getType());
            if (!TextUtils.isEmpty(fzserializableExtra.get(i).getMoney())) {
                fz_number += Double.valueOf(fzserializableExtra.get(i).getMoney());
            }
            fzhashMapList.add(fzchild_hashMap);
        }
        // The casts hold because ArrayList is Serializable.
        submit_hashMap.put("asset", (Serializable) list);
        submit_hashMap.put("debt", (Serializable) fzhashMapList);
        // Without a family panel, family_asset and family_debt are never set.
        if (mFamilyPlanInfoUtil != null) {
            if (!TextUtils.isEmpty(mFamilyPlanInfoUtil.string("1"))) {
                if (zc_number >= Double.valueOf(mFamilyPlanInfoUtil.string("1"))) {
                    submit_hashMap.put("family_asset", zc_number + "");
                } else {
                    submit_hashMap.put("family_asset", mFamilyPlanInfoUtil.string("1"));
                }
            } else {
                submit_hashMap.put("family_asset", zc_number + "");
            }
            if (!TextUtils.isEmpty(mFamilyPlanInfoUtil.string("2"))) {
                if (fz_number >= Double.valueOf(mFamilyPlanInfoUtil.string("2"))) {
                    submit_hashMap.put("family_debt", fz_number + "");
                } else {
                    submit_hashMap.put("family_debt", mFamilyPlanInfoUtil.string("2"));
                }
            } else {
                submit_hashMap.put("family_debt", fz_number + "");
            }
        }

        return submit_hashMap;
    }

    /**
     * Runs the checks in order and stops at the first failure; only the asset-amount check shows
     * its own toast here.
     */
    public boolean isClickInsurancePlan() {
        if (mBasicPlanInfoUtil != null && !mBasicPlanInfoUtil.isValues()) {
            return false;
        }
        if (mFamilyPlanInfoUtil != null && !mFamilyPlanInfoUtil.isFlag()) {
            return false;
        }
        if (mFamilyPlanInfoUtil != null
                && !mFamilyPlanInfoUtil.isZC(serializableExtra)) {
            ToastUtils.show(this, "资产金额必须大于0");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.bxgh_tv) {
            // While the basic panel reports edit mode, the button opens InsurancePlanInfoActivity
            // instead of submitting.
            if (mBasicPlanInfoUtil != null && mBasicPlanInfoUtil.isEdit()) {
                Intent intent = new Intent(SearchPlanActivity.this, InsurancePlanInfoActivity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
            } else {
                if (isClickInsurancePlan()) {
                    // The basic values must replace the map before getFZValues adds the asset,
                    // debt and totals to it; the request is sent with type "1".
                    submit_hashMap = mBasicPlanInfoUtil.getValues();
                    HashMap<String, Object> mHashMap = getFZValues();
                    DealUserInfoasyn mDealUserInfoasyn = new DealUserInfoasyn(SearchPlanActivity.this);
                    mDealUserInfoasyn.postHttp(mQueue, mHashMap, "1");
                }
            }
        }
    }

    public void setClick() {
        if (mFamilyPlanInfoUtil != null) {
            mFamilyPlanInfoUtil.setClick();
        }
    }

    public void dicNameList(List<DicNameListModer> list, DicNameBean moder) {
        if (mBasicPlanInfoUtil != null) {
            // Forwards the Intent's "hint" extra together with the dictionary list.
            mBasicPlanInfoUtil.setDicNameList(list, getIntent().getStringExtra("hint"), moder);
        }
    }

    /**
     * The same list becomes both the full and the shown list. An empty result shows the no-results
     * label and disables the search field, so no filtering can start.
     */
    public void searchUser(List<SearchUserModer> list) {
        model2 = list;
        SourceDateList = list;
        if (list.size() > 0) {
            search_name_listview.setVisibility(View.VISIBLE);
            no_values_tv.setVisibility(View.GONE);
            adapter.setDate(SourceDateList);
        } else {
            no_values_tv.setVisibility(View.VISIBLE);
            search_et.setEnabled(false);
        }
    }

    /**
     * Positions in this list match the adapter rows. After searchUser or an empty filter it is the
     * same object as model2, so clearing it also empties model2.
     */
    List<SearchUserModer> SourceDateList = new ArrayList<>();
    List<SearchUserModer> sourcedate = new ArrayList<>();

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Names match if they contain the input anywhere, or if getSelling of the name starts with
        // it. Empty input falls back to the full fetched list in model2.
        List<SearchUserModer> filterDateList = new ArrayList<>();

        // Empty input restores the full list without looping.
        if (TextUtils.isEmpty(filterStr)) {
            SourceDateList = model2;
        } else {
            filterDateList.clear();
            for (SearchUserModer sortModel : SourceDateList) {
                String name = sortModel.getUsername();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            SourceDateList = filterDateList;
        }

        if (SourceDateList.size() > 0) {
            no_values_tv.setVisibility(View.GONE);
            search_name_listview.setVisibility(View.VISIBLE);
            no_values_tv.setText("你当前账户无任何客户信息,无法进行搜索");
        } else {
            no_values_tv.setVisibility(View.VISIBLE);
            no_values_tv.setText("暂无搜索结果");
            search_name_listview.setVisibility(View.GONE);
        }

        // The adapter gets this exact list, so row clicks index SourceDateList correctly.
        adapter.setDate(SourceDateList);
    }

    public void successValues(List<AddFamilyPeopleModer> list_value, GetUserInfoModer
            mGetUserInfoModer, List<InsuranceTypeModel> serializableExtra, List<InsuranceTypeModel> fzserializableExtra) {
        this.serializableExtra.clear();
        this.fzserializableExtra.clear();
        this.serializableExtra = serializableExtra;
        this.fzserializableExtra = fzserializableExtra;
        // setText("") fires onTextChanged, which runs filterData("") and shows the list again. The
        // hide and show calls that follow must therefore come after it to leave the details
        // visible.
        SourceDateList.clear();
        search_et.setText("");
        user_id = mGetUserInfoModer.getUser_id();
        search_name_listview.setVisibility(View.GONE);
        search_scroll.setVisibility(View.VISIBLE);
        search_linear.setVisibility(View.GONE);
        diagnose_titleBar.setVisibility(View.VISIBLE);
        if (mBasicPlanInfoUtil != null) {
            mBasicPlanInfoUtil.setViewValues(list_value, mGetUserInfoModer);
            // A client opened directly by user_id gets a non-clickable basic panel.
            if (!TextUtils.isEmpty(mUserId)) {
                mBasicPlanInfoUtil.setOnClick(false);
            }
        }
        if (mFamilyPlanInfoUtil != null) {
            mFamilyPlanInfoUtil.setViewValues(mGetUserInfoModer, serializableExtra, fzserializableExtra);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Code 1 returns a family member list for the
        // basic panel; code 2 returns asset and debt lists, which are kept here for getFZValues.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    if (mBasicPlanInfoUtil != null) {
                        mBasicPlanInfoUtil.setFillData((List<AddFamilyPeopleModer>) data.getSerializableExtra("list"));
                    }
                }
                break;
            case 2:
                if (data != null) {
                    if (mFamilyPlanInfoUtil != null) {
                        mFamilyPlanInfoUtil.setZCList((List<InsuranceTypeModel>) data.getSerializableExtra("zc_list"), (List<InsuranceTypeModel>) data.getSerializableExtra("fz_list"));
                        serializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("zc_list");
                        fzserializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("fz_list");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type "1" opens InsuranceInformationActivity and any other type opens
     * InvestmentPlanningActivity, each given the user_id.
     */
    public void dealUserInfo(String type, String user_id) {
        if ("1".equals(type)) {
            Intent intent = new Intent(this, InsuranceInformationActivity.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InvestmentPlanningActivity.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
        }


    }
}
