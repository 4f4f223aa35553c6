/*
 * Builds the purchased-policy analysis block that the planning activity appends to its page. The
 * constructor inflates the layout and binds the three table header views. It then fills in a list
 * of bought policies through InsurancePlanningAdapter, an HTML suggestion text, and a chart drawn
 * by a bundled HTML page fed with the JSON array. A header button collapses and expands the info
 * area.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 计划规划
 */
@SuppressLint("InflateParams")
public class InsurancePlanPlanningUtil implements View.OnClickListener {
    /**
     * Draws the chart from a bundled asset page; it is only loaded when jsonArray has entries.
     */
    private WebView performance_web;
    private TextView pzsm_tv;
    private LinearLayout fxsm_linear;

    private TextView open_or_close_tv;
    private LinearLayout tb_pzsm_linear;
    private LinearLayout title_linear;
    private NoScrollListView listview;
    private LinearLayout infor_linear;
    private TextView title_tv;

    private Context mContext;
    private MyApplication mBaseApplication;
    private View view;

    private String suggest;
    private JSONArray jsonArray;
    private List<InsureListModer> list = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind in the constructor, and given the table skin colors in initView.
     */
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;

    public InsurancePlanPlanningUtil(Context mContext, List<InsureListModer> list, JSONArray jsonArray, String suggest) {
        this.mContext = mContext;
        this.list = list;
        this.jsonArray = jsonArray;
        this.suggest = suggest;
        mBaseApplication = MyApplication.getInstance();
        view = LayoutInflater.from(mContext).inflate(R.layout.util_insurance_planning, null);
        // Binding must happen before initView, which colors tvTable1 to tvTable3.
        ButterKnife.bind(this, view);
        initView();
    }

    public View getView() {
        return view;
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        pzsm_tv = (TextView) view.findViewById(R.id.pzsm_tv);
        infor_linear = (LinearLayout) view.findViewById(R.id.infor_linear);
        open_or_close_tv = (TextView) view.findViewById(R.id.open_or_close_tv);
        open_or_close_tv.setOnClickListener(this);
        tb_pzsm_linear= (LinearLayout) view.findViewById(R.id.tb_pzsm_linear);
        title_linear=(LinearLayout) view.findViewById(R.id.title_linear);
        fxsm_linear=(LinearLayout) view.findViewById(R.id.fxsm_linear);
        performance_web = (WebView) view.findViewById(R.id.performance_web);
        listview = (NoScrollListView) view.findViewById(R.id.listview);
        // The list is made non-focusable, so it does not take focus inside the page.
        listview.setFocusable(false);
        // With no policies, the column headers, the list and the section title are all hidden.
        if (list.size() > 0) {
            title_linear.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            InsurancePlanningAdapter adapter = new InsurancePlanningAdapter(mContext,list);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            title_linear.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            title_tv.setVisibility(View.GONE);
        }
        // An empty or null suggest hides the block, but the text below is still set.
        if(TextUtils.isEmpty(suggest)){
            tb_pzsm_linear.setVisibility(View.GONE);
        }else {
            tb_pzsm_linear.setVisibility(View.VISIBLE);
        }
        // The suggestion is treated as HTML, so its tags are rendered instead of shown as text.
        pzsm_tv.setText(Html.fromHtml(suggest));
        // The chart section is shown only when there is data to pass to the page.
        if (jsonArray.length() > 0) {
            fxsm_linear.setVisibility(View.VISIBLE);
            // The client set below waits for this page to finish before calling into it.
            performance_web.loadUrl("file:///android_asset/baoxian.html");
            performance_web.getSettings().setJavaScriptEnabled(true);
            performance_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    //调用页面中的 getappdata 方法,传入数据和屏幕宽度(dp)
                    performance_web.loadUrl("javascript:getappdata(" + jsonArray + "," + DensityUtil.px2dip(mContext, DensityUtil.getScreenWidth(mContext)) + ")");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            fxsm_linear.setVisibility(View.GONE);
        }
        // Color.parseColor throws IllegalArgumentException if a skin string is not a valid color.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));

        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));

    }


    /**
     * True means the info area is expanded. It starts true, so the first tap collapses it.
     */
    boolean isOprnOrClose = true;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_or_close_tv) {
            // Collapsing shows close_pic and expanding shows open_pic, and the flag flips to
            // match.
            if (isOprnOrClose) {
                infor_linear.setVisibility(View.GONE);
                open_or_close_tv.setBackgroundResource(R.drawable.close_pic);
                isOprnOrClose = false;
            } else {
                infor_linear.setVisibility(View.VISIBLE);
                open_or_close_tv.setBackgroundResource(R.drawable.open_pic);
                isOprnOrClose = true;
            }
        }
    }
}
