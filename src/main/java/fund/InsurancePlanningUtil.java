/*
 * Builds an insurance planning panel from an inflated layout, which a host screen gets through
 * getView and embeds. The constructor stores the item list, the JSON chart data and the HTML
 * suggestion text, then calls initView. initView binds the widgets and fills the list through
 * InsurancePlanningAdapter. It shows or hides each section according to whether its data is
 * present, and loads a local HTML page into the WebView when the JSON array is non-empty. When
 * that page finishes loading, the data and the screen width are passed to the page's getappdata
 * script function, and a click on the toggle text view shows or hides the info section.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//保险规划页面Util
@SuppressLint("InflateParams")
public class InsurancePlanningUtil implements View.OnClickListener {
    Context context;
    View view;

    LinearLayout infor_linear;
    TextView title_tv;
    TextView pzsm_tv;
    TextView open_or_close_tv;
    private WebView performance_web;// 绩效图
    NoScrollListView listview;
    LinearLayout title_linear;
    LinearLayout tb_pzsm_linear;
    LinearLayout fxsm_linear;
    List<InsureListModer> list = new ArrayList<InsureListModer>();
    JSONArray jsonArray;
    String suggest;
    /**
     * True while infor_linear is shown; it starts true, so the first click on the toggle hides the
     * section and sets the close_pic background.
     */
    boolean isOprnOrClose = true;

    public InsurancePlanningUtil(Context context, List<InsureListModer> list,
                                 JSONArray jsonArray, String suggest) {
        super();
        this.context = context;
        this.list = list;
        this.jsonArray = jsonArray;
        this.suggest = suggest;
        // Inflated with no parent, so the caller must attach the returned view to its own
        // container.
        view = LayoutInflater.from(context).inflate(
                R.layout.activity_insurance_planning_util,
                null);
        // initView reads list, jsonArray and suggest, so it must run after they are assigned
        // above.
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
        tb_pzsm_linear = (LinearLayout) view
                .findViewById(R.id.tb_pzsm_linear);
        title_linear = (LinearLayout) view.findViewById(R.id.title_linear);
        fxsm_linear = (LinearLayout) view.findViewById(R.id.fxsm_linear);

        performance_web = (WebView) view.findViewById(R.id.performance_web);
        listview = (NoScrollListView) view
                .findViewById(R.id.listview);
        listview.setFocusable(false);
        // Both list and jsonArray must be non-null, because size() and length() are called on them
        // directly.
        if (list.size() > 0) {
            title_linear.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            InsurancePlanningAdapter adapter = new InsurancePlanningAdapter(context,
                    list);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            title_linear.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            // title_tv is hidden only here and is never set back to VISIBLE in the other branch,
            // so it keeps whatever visibility the layout gave it.
            title_tv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(suggest)) {
            tb_pzsm_linear.setVisibility(View.GONE);
        } else {
            tb_pzsm_linear.setVisibility(View.VISIBLE);
        }
        // The text is set even when suggest is empty, but its container is GONE then, so nothing
        // shows.
        pzsm_tv.setText(Html.fromHtml(suggest));
        if (jsonArray.length() > 0) {
            fxsm_linear.setVisibility(View.VISIBLE);
            performance_web.loadUrl("file:///android_asset/baoxian.html");
            performance_web.getSettings().setJavaScriptEnabled(true);
            // 页面加载完成后把数据和屏幕宽度传给页面脚本
            performance_web.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Produces a call of the form javascript:getappdata([...],W), where the array
                    // is inlined as a script literal and W is the screen width converted from
                    // pixels to dp by DensityUtil.
                    performance_web.loadUrl("javascript:getappdata("
                            + toScriptLiteral(jsonArray)
                            + ","
                            + (DensityUtil.px2dip(context,
                            DensityUtil.getScreenWidth(context))) + ")");
                    super.onPageFinished(view, url);
                }
            });
        } else {
            fxsm_linear.setVisibility(View.GONE);
        }

    }

    // javascript: 地址会先做百分号解码,且行分隔符在脚本中会断开字符串
    private static String toScriptLiteral(JSONArray array) {
        // Escaping every % to %25 lets, for example, the value "5%" travel as "5%25" and decode
        // back to "5%" inside the script.
        return array.toString()
                .replace("%", "%25")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    public void onClick(View v) {
        // Only the toggle view registers this listener, so any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.open_or_close_tv:// 展开或收起信息
                if (isOprnOrClose) {
                    infor_linear.setVisibility(View.GONE);
                    open_or_close_tv.setBackgroundResource(R.drawable.close_pic);
                    isOprnOrClose = false;
                } else {
                    infor_linear.setVisibility(View.VISIBLE);
                    open_or_close_tv.setBackgroundResource(R.drawable.open_pic);
                    isOprnOrClose = true;
                }
                break;
        }

    }

}
