/*
 * Shows a screen for finding a customer and then viewing or editing their personal details and
 * family assets and debts before moving on to planning. With a user_id extra it loads that
 * customer at once. Without one it fetches a dictionary and the customer list, and typing in the
 * search box filters that list by name or pinyin. Picking a result fetches that customer's data.
 * The public methods dicNameList, searchUser, successValues and dealUserInfo accept the results of
 * requests whose helpers are built with this activity. The action button either goes straight to
 * investment planning or validates the form, gathers its values into submit_hashMap and posts
 * them.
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

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    ImageView leftBtn;
    ClearEditText search_et;
    ListView search_name_listview;
    /**
     * Only the adapter's starting (empty) list; later data reaches the adapter through setDate.
     */
    List<SearchUserModer> model = new ArrayList<>();
    SearchUserAdapter adapter;
    private MyApplication mBaseApplication;
    /**
     * Id of the customer being shown, set by a list click or by successValues, and sent on to the
     * next screen.
     */
    String user_id = "";
    LinearLayout add_view_linear, search_linear;
    RequestQueue mQueue;
    Context mContext;
    HashMap<String ,Object> submit_hashMap = new HashMap<>();
    BasicInformationUtil basicInformationUtil;
    FamilyMoneyUtil familyMoneyUtil;
    /**
     * Asset rows, replaced by successValues or by the "zc_list" extra in onActivityResult and read
     * by getFZValues and the asset check.
     */
    List<InsuranceTypeModel> serializableExtra = new ArrayList<>();
    /**
     * Debt rows, filled from the same places as serializableExtra, using "fz_list".
     */
    List<InsuranceTypeModel> fzserializableExtra = new ArrayList<>();
    TextView no_values_tv;
    /**
     * Full customer list from searchUser; every filter pass starts from it, not from the previous
     * result.
     */
    List<SearchUserModer> model2 = new ArrayList<>();
    /**
     * Customer id passed in by the caller; when set, the search UI is hidden and the basic-info
     * section is made read-only.
     */
    String mUserId;
    /**
     * 汉字转换成拼音的类
     */
    CharacterParser characterParser;
    /**
     * List currently handed to the adapter, so list positions in the click handler index into it.
     */
    List<SearchUserModer> SourceDateList = new ArrayList<>();
    List<SearchUserModer> sourcedate = new ArrayList<>();
    ScrollView search_scroll;
    TextView search_tv;
    TextView tzgh_tv;
    View diagnose_titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.Quarovex.R.layout.activity_search2);
        mBaseApplication = MyApplication.getInstance();
        mQueue = mBaseApplication.getRequestQueue();
        mBaseApplication.addActivity(this);
        mContext = this;
        // Must be set before initView, because typing can call filterData, which uses it.
        characterParser = CharacterParser.getInstance();
        // initView must run before initData and changeColor, since both touch views it looks up.
        initView();
        initData();
        changeColor();
    }

    public void initView() {
        TextView title_text = (TextView) findViewById(com.Quarovex.R.id.title_text);
        title_text.setText("客户信息");
        leftBtn = (ImageView) findViewById(com.Quarovex.R.id.leftBtn);
        leftBtn.setOnClickListener(this);

        search_linear = (LinearLayout) findViewById(com.jalvibex.R.id.search_linear);
        diagnose_titleBar = findViewById(com.jalvibex.R.id.diagnose_titleBar);
        no_values_tv = (TextView) findViewById(com.Quarovex.R.id.no_values_tv);
        search_scroll = (ScrollView) findViewById(com.Quarovex.R.id.search_scroll);
        search_tv = (TextView) findViewById(com.Quarovex.R.id.search_tv);
        search_tv.setVisibility(View.GONE);;

        search_et = (ClearEditText) findViewById(com.Quarovex.R.id.search_et);
        search_name_listview = (ListView) findViewById(com.Quarovex.R.id.search_name_listview);

        // The adapter starts with the empty model list; server data replaces it through
        // adapter.setDate.
        adapter = new SearchUserAdapter(this, model);
        search_name_listview.setAdapter(adapter);
        search_name_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from SourceDateList, the same list last given to the adapter, so position
                // matches the visible row.
                user_id = SourceDateList.get(position).getUser_id() ;
                // Setting the text fires onTextChanged, which shows the list again while filtering
                // by the chosen name; hiding it on the next line must come after.
                search_et.setText(SourceDateList.get(position).getUsername());
                search_name_listview.setVisibility(View.GONE);
                new GetUserInfoasyn(SearchActivity.this).postHttp(mQueue, user_id);
            }
        });

        adapter.notifyDataSetChanged();

        add_view_linear = (LinearLayout) findViewById(com.Quarovex.R.id.add_view_linear);

        tzgh_tv = (TextView) findViewById(com.Quarovex.R.id.tzgh_tv);
        tzgh_tv.setOnClickListener(this);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets to the full list so that deleting characters widens the results again
                // instead of filtering an already narrowed list.
                SourceDateList = model2;
                search_name_listview.setVisibility(View.VISIBLE);
                search_scroll.setVisibility(View.GONE);
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is cleared the no-results label is hidden and its text reset to the
                // no-search-results message.
                if(s.length() <= 0) {
                    no_values_tv.setVisibility(View.GONE);
                    no_values_tv.setText("暂无搜索结果");
                }
            }
        });
        // Builds the two form sections now so basicInformationUtil and familyMoneyUtil exist
        // before any server result arrives.
        addView();

        // Loads the button background from a remote path chosen by the skin settings;
        // onLoadCleared does nothing, so the last image stays.
        Glide.with(mContext).load("http://assets.example/" +
                SkinPackageUtil.getLong_btn_bg()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                tzgh_tv.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException if a skin value is not a valid color
     * string. leftBtn and search_tv must already be set by initView.
     */
    public void changeColor() {
        findViewById(com.Quarovex.R.id.title_bar_layout)
                .setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(mContext, leftBtn, com.Quarovex.R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));

        TextView title_text = (TextView) findViewById(com.Quarovex.R.id.title_text);
        title_text.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        search_tv.setTextColor(Color.parseColor(SkinPackageUtil.getSkin_colors()));
    }

    private void initData() {
        mUserId = getIntent().getStringExtra("user_id");
        // Two start modes: a known customer is fetched directly with the search UI hidden;
        // otherwise the PROFESSION dictionary and the searchable customer list are both requested.
        if(!TextUtils.isEmpty(mUserId)) {
            search_linear.setVisibility(View.GONE);
            search_name_listview.setVisibility(View.GONE);
            new GetUserInfoasyn(SearchActivity.this).postHttp(mQueue, mUserId);
        } else {
            new DicNameListasyn(this).postHttp(mQueue, "PROFESSION");
            new SearchUserasyn(this).postHttp(mQueue);
        }

    }

    public void addView() {
        //个人基本资料
        basicInformationUtil = new BasicInformationUtil(this, true);
        add_view_linear.addView(basicInformationUtil.getView());

        //家庭收支
        familyMoneyUtil = new FamilyMoneyUtil(this, true);
        add_view_linear.addView(familyMoneyUtil.getView());
    }

    /**
     * Writes "asset" and "debt" row lists into submit_hashMap and sets family_asset and
     * family_debt. Each total is the larger of the summed rows and the figure entered in the
     * family-money section. It changes and returns the shared submit_hashMap, so the basic values
     * must already be in it.
     */
    public HashMap<String ,Object> getFZValues() {
        List<HashMap<String, Object>> list = new ArrayList();
        double assetsum = 0, debtsum = 0;

        for(int i = 0; i < serializableExtra.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("total_amount", serializableExtra.get(i).getMoney());
            map.put("purchase_date", serializableExtra.get(i).getPurchase_date());
            map.put("asset_type", serializableExtra.get(i).getType());
            map.put("asset_id", serializableExtra.get(i).getAsset_id());
            // Type "1" rows send their fund code as asset_name; every other type sends its name.
            if(serializableExtra.get(i).getType().equals("1")) {
                map.put("asset_name", serializableExtra.get(i).getFund_code());
            } else {
                map.put("asset_name", serializableExtra.get(i).getName());
            }
            map.put("is_dingtou", serializableExtra.get(i).getIs_dingtou());
            map.put("return_rate", serializableExtra.get(i).getReturn_rate());
            map.put("asset_limit", serializableExtra.get(i).getAsset_limit());
            // Empty amounts are skipped. A non-numeric amount makes Double.valueOf throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(serializableExtra.get(i).getMoney())) {
                assetsum = assetsum + Double.valueOf(serializableExtra.get(i).getMoney());
            }

            list.add(map);
        }

        List<HashMap<String, Object>> list2 = new ArrayList();
        for(int i = 0; i < fzserializableExtra.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("debt_name", fzserializableExtra.get(i).getName());
            map.put("total_amount", fzserializableExtra.get(i).getMoney());
            map.put("return_date", fzserializableExtra.get(i).getPurchase_date());
            map.put("debt_type", fzserializableExtra.get(i).getType());
            if(!TextUtils.isEmpty(fzserializableExtra.get(i).getMoney())) {
                debtsum = debtsum + Double.valueOf(fzserializableExtra.get(i).getMoney());
            }
            list2.add(map);
        }

        submit_hashMap.put("asset", (Serializable) list);
        submit_hashMap.put("debt", (Serializable) list2);

        // Example: rows 3000 and 2000 give assetsum 5000.0. An entered "4000" yields "5000.0", an
        // entered "8000" is kept as "8000", and an empty field yields "5000.0". Debts follow the
        // same rule with field "2".
        if(familyMoneyUtil != null) {
            if(!TextUtils.isEmpty(familyMoneyUtil.string("1"))) {
                if(assetsum >= Double.valueOf(familyMoneyUtil.string("1"))) {
                    submit_hashMap.put("family_asset", "" + assetsum);
                } else {
                    submit_hashMap.put("family_asset", familyMoneyUtil.string("1"));
                }

            } else {
                submit_hashMap.put("family_asset", ""+ assetsum);
            }

            if(!TextUtils.isEmpty(familyMoneyUtil.string("2"))) {
                if(debtsum >= Double.valueOf(familyMoneyUtil.string("2"))) {
                    submit_hashMap.put("family_debt", ""+ debtsum);
                } else {
                    submit_hashMap.put("family_debt", familyMoneyUtil.string("2"));
                }
            } else {
                submit_hashMap.put("family_debt", ""+ debtsum);
            }

        }

        return submit_hashMap;
    }

    /**
     * 是否可以进行保险规划
     */
    public boolean isClickInsurancePlan(){
        /**
         * 个人基本信息 验证
         */
        if (basicInformationUtil != null && !basicInformationUtil.isValues()){
            return false;
        }
        /**
         * 家庭收支 验证
         */
        if (familyMoneyUtil != null && !familyMoneyUtil.isFlag()){
            return false;
        }

        /**
         * 家庭收支资产 验证
         */
        if (familyMoneyUtil != null &&  !familyMoneyUtil.isZC(serializableExtra)){
            ToastUtils.show(this, "资产金额必须大于0");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.Quarovex.R.id.leftBtn) {
            finish();
        } else if (id == com.Quarovex.R.id.tzgh_tv) {
            // In edit mode the form is not validated or sent; the current user_id goes straight to
            // the planning screen.
            if(basicInformationUtil != null && basicInformationUtil.isEdit()) {
                Intent intent2 = new Intent(SearchActivity.this, InvestmentPlanningActivity.class);
                intent2.putExtra("user_id", user_id);
                startActivity(intent2);
            } else {


                if (isClickInsurancePlan()) {
                    // Replaces submit_hashMap with the basic-info values first; getFZValues then
                    // adds the asset and debt entries to that same map, so this order is required.
                    submit_hashMap = basicInformationUtil.getValues();
                    getFZValues();
                    // The "2" argument is sent with the collected values; dealUserInfo accepts an
                    // insurance status and a user id and picks the next screen from them.
                    new DealUserInfoasyn(SearchActivity.this).postHttp(mQueue, submit_hashMap, "2");

                }
            }
        }
    }

    public void setClick() {
        if(familyMoneyUtil != null) {
            familyMoneyUtil.setClick();
        }

    }


    /**
     * Passes the dictionary list and the caller's "hint" extra to the basic-info section, if it
     * has been built.
     */
    public void dicNameList(List<DicNameListModer> list) {
        if(basicInformationUtil != null) {
            basicInformationUtil.setDicNameList(list, getIntent().getStringExtra("hint"));
        }

    }

    /**
     * Stores the server list both as the full list and as the shown list. An empty list shows the
     * no-values label and disables the search box, so no search can start.
     */
    public void searchUser(List<SearchUserModer> list) {
        model2 = list;
        SourceDateList = list;
        if(list.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
            search_et.setEnabled(false);
        } else {
            search_name_listview.setVisibility(View.VISIBLE);
            no_values_tv.setVisibility(View.GONE);
            adapter.setDate(SourceDateList);

        }

    }

    /**
     * Keeps a customer if the typed text appears anywhere in the name, or if the pinyin from
     * characterParser starts with it. An empty filter shows the full list model2 instead of filtering.
     */
    private void filterData(String filterStr) {
        List<SearchUserModer> filterDateList = new ArrayList<SearchUserModer>();
        if (TextUtils.isEmpty(filterStr)) {
            SourceDateList = model2;
        } else {
            filterDateList.clear();
            for (SearchUserModer sortModel : SourceDateList) {
                String name = sortModel.getUsername();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            SourceDateList = filterDateList;
        }
        // The label's text is set even when it is hidden. In that case it becomes the no-customers
        // message, which stays on the label when searchUser later shows it.
        if(SourceDateList.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
            no_values_tv.setText("暂无搜索结果");
            search_name_listview.setVisibility(View.GONE);
        } else {
            no_values_tv.setVisibility(View.GONE);
            search_name_listview.setVisibility(View.VISIBLE);
            no_values_tv.setText("你当前账户无任何客户信息,无法进行搜索");
        }

        adapter.setDate(SourceDateList);
    }

    /**
     * Takes in one customer's data: the asset and debt lists, the user id and the section values,
     * then switches from search results to the form.
     */
    public void successValues(List<AddFamilyPeopleModer> list, GetUserInfoModer model,
                              List<InsuranceTypeModel> list2, List<InsuranceTypeModel> list3) {
        serializableExtra.clear();
        fzserializableExtra.clear();
        serializableExtra = list2;
        fzserializableExtra = list3;
        // SourceDateList may be the same list object as model2, since both were set from one list
        // in searchUser and onTextChanged.
        SourceDateList.clear();
        // Clearing the text fires onTextChanged, which shows the result list; the next lines hide
        // it again and reveal the form, so they must follow.
        search_et.setText("");
        user_id = model.getUser_id();
        search_name_listview.setVisibility(View.GONE);
        search_scroll.setVisibility(View.VISIBLE);
        search_linear.setVisibility(View.GONE);
        diagnose_titleBar.setVisibility(View.VISIBLE);


        if(basicInformationUtil != null) {
            basicInformationUtil.setViewValues(list, model);
            // A customer opened by id from the caller gets a basic-info section that does not
            // respond to clicks.
            if(!TextUtils.isEmpty(mUserId)) {
                basicInformationUtil.setOnClick(false);
            }
        }
        if(familyMoneyUtil != null) {
            familyMoneyUtil.setViewValues(model, list2,list3);
        }

    }

    /**
     * @param resultCode  : 1个人基本资料  2 家庭资产
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode rather than requestCode: 1 returns filled personal data in
        // "list", and 2 returns asset and debt lists in "zc_list" and "fz_list". Any other code,
        // or missing data, changes nothing.
        switch (resultCode) {
            case 1:
                if (data != null && basicInformationUtil != null) {
                    basicInformationUtil.setFillData((List) data.getSerializableExtra("list"));
                }
                break;
            case 2:
                if (data != null && familyMoneyUtil != null) {
                    familyMoneyUtil.setZCList((List<InsuranceTypeModel>) data.getSerializableExtra("zc_list"),
                            (List<InsuranceTypeModel>) data.getSerializableExtra("fz_list"));
                    // Keeps this activity's lists in step with the family-money section, so
                    // getFZValues and isClickInsurancePlan read the returned rows.
                    serializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("zc_list");
                    fzserializableExtra = (List<InsuranceTypeModel>) data.getSerializableExtra("fz_list");
                }
                break;
        }
    }

    public void dealUserInfo(String insurance_status, String user_id) {
        // Only the exact string "1" opens the insurance-information screen; anything else, null
        // included, opens investment planning. The id passed in is forwarded, not the user_id
        // field.
        if("1".equals(insurance_status)) {
            Intent intent = new Intent(SearchActivity.this, InsuranceInformationActivity.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SearchActivity.this, InvestmentPlanningActivity.class);
            intent.putExtra("user_id", user_id);
            startActivity(intent);
        }

    }
}
