/*
 * Shows a column's detail screen: a header image, a title, up to three section tabs and a paged
 * list of items for the selected tab. On creation it requests the column detail, and success
 * receives it. success fills the header, decides whether the subscribe button shows, binds the
 * adapter, reveals one tab per section and loads the first tab. Tab clicks, pull-to-refresh and
 * load-more all change the shared position and page fields and then call asynValues.
 * successSectionDetail receives each page and either replaces or extends list_model. A
 * subscription result fetches the detail again.
 */
package com.zenvafen.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ColumnDetailasyn;
import com.zenvafen.asyn.SectionDetailasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.ColumnDetailModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.weltevel.adapter.LiveAdapter;
import com.weltevel.model.LiveListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情
 *
 */
public class ColumnInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private Button btnColumnDetailsSubscription;
    private TextView title;
    private Button leftBtn;
    ImageView pic_image;
    /**
     * These three pairs of arrays line up by tab index 0 to 2; initView turns each id into the
     * view in the matching slot.
     */
    TextView[] textViews = new TextView[3];
    int[] textId = {R.id.one_text, R.id.two_text, R.id.three_text};
    ImageView[] imageViews = new ImageView[3];
    int[] imageId = {R.id.one_line, R.id.two_line, R.id.three_line};
    LinearLayout[] linearLayouts = new LinearLayout[3];
    int[] linearId = {R.id.one_linear, R.id.two_linear, R.id.three_linear};
    LiveAdapter adapter;
    MorePageListView no_scroll_listview;
    /**
     * page counts from 1: tab switches and refreshes reset it to 1, and load-more increments it.
     */
    int page = 1;
    /**
     * IsSubscription and ShowBuy stay null until success assigns them, and then they are passed on
     * to adapter.setData.
     */
    String columnId = "", IsSubscription, ShowBuy;
    /**
     * position indexes the selected tab into model, and asynValues checks it against model.size()
     * before using it.
     */
    int position = 0;
    List<ColumnDetailModel> model = new ArrayList<>();
    String class_id = "0", column_name = "", pic_path = "";
    /**
     * list_model is the one list the adapter shows; page 1 results replace its contents and later
     * pages are appended.
     */
    List<LiveListModel> list_model = new ArrayList<>();
    LinearLayout biaoqian;
    TextView textview_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_information);
        initView();
        // changeColor must run after initView, because it colours btnColumnDetailsSubscription,
        // which initView assigns.
        changeColor();
    }

    public void changeColor() {
        RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        btnColumnDetailsSubscription.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        biaoqian = (LinearLayout) findViewById(R.id.biaoqian);
        btnColumnDetailsSubscription = (Button) findViewById(R.id.btn_column_details_subscription);
        btnColumnDetailsSubscription.setOnClickListener(this);
        for (int i = 0; i < 3; i++) {
            textViews[i] = (TextView) findViewById(textId[i]);
            imageViews[i] = (ImageView) findViewById(imageId[i]);
            linearLayouts[i] = (LinearLayout) findViewById(linearId[i]);
        }
        textview_share = (TextView) findViewById(com.weltevel.R.id.textview_share);
        // Comparing on the literal keeps a missing "type" extra from throwing, and in that case
        // the share view stays in its layout default.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            textview_share.setVisibility(View.VISIBLE);
            textview_share.setOnClickListener(this);
        }
        title = (TextView) findViewById(R.id.title_text);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        pic_image = (ImageView) findViewById(R.id.pic_image);
        DensityUtil.setParams(this, 750, 374, pic_image);
        columnId = getIntent().getStringExtra("column_id");
        new ColumnDetailasyn(this).postHttp(mQueue, columnId);
        no_scroll_listview = (MorePageListView) findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setOnItemClickListener(this);
        no_scroll_listview.setCanRefresh(true);
        no_scroll_listview.setCanLoadMore(true);
        no_scroll_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the request, so the first load-more asks for page 2.
                page++;
                asynValues();
            }
        });
        no_scroll_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asynValues();
            }
        });
    }

    protected void asynValues() {
        // Until success supplies sections, model is empty, so a refresh only stops the indicators
        // instead of indexing past the list.
        if (position >= model.size()) {
            overRefresh();
            return;
        }
        new SectionDetailasyn(this).postHttp(mQueue, model.get(position).getSection_id(), page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab sets position, highlights itself and resets page to 1, so the reply
            // replaces the list instead of appending.
            case R.id.one_linear:
                position = 0;
                setVisi(0);
                page = 1;
                asynValues();
                break;
            case R.id.two_linear:
                position = 1;
                setVisi(1);
                page = 1;
                asynValues();
                break;
            case R.id.three_linear:
                position = 2;
                setVisi(2);
                page = 1;
                asynValues();
                break;
            case R.id.btn_column_details_subscription:
                //订阅专栏
                Intent intent = new Intent(this, SubscriptionActivity.class);
                intent.putExtra("columnId", columnId);
                // onActivityResult tests the result code, not the request code, against this same
                // 674.
                startActivityForResult(intent, 674);
                break;
            case R.id.leftBtn:
                finish();
                break;
            case com.weltevel.R.id.textview_share:
                // The share link joins ConstGloble.url with the column id from the intent;
                // column_name and pic_path stay empty until success fills them.
                ShareDialogUtil.shareDialog(this, "专业营销教练,金融职业导师", ConstGloble.url
                                + "geniiCustom/columnShare.php?column_id="
                                + getIntent().getStringExtra("column_id")
                                + "&type=13", column_name,
                        pic_path);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter hides the position field, so this only restyles the tabs and leaves the
     * selection itself unchanged.
     */
    public void setVisi(int position) {
        for (int i = 0; i < 3; i++) {
            if (position == i) {
                textViews[i].setTextColor(changeColorUtil.color());
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setBackgroundColor(changeColorUtil.color());
            } else {
                // Only the selected tab gets the theme colour; all the others fall back to
                // R.color.b_six and hide their underline.
                textViews[i].setTextColor(getResources().getColor(R.color.b_six));
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void success(String class_id,
                        String column_name,
                        String pic_path,
                        List<ColumnDetailModel> model,
                        String IsSubscription,
                        String ShowBuy) {
        this.model = model;
        this.class_id = class_id;
        this.column_name = column_name;
        this.pic_path = pic_path;
        title.setText(column_name);
        this.IsSubscription = IsSubscription;
        this.ShowBuy = ShowBuy;
        // The button shows only when ShowBuy is "1" and IsSubscription is not "1": ShowBuy "1"
        // with IsSubscription "0" shows it. Both values must be non-null here.
        if (ShowBuy.equals("1")) {
            if (IsSubscription.equals("1")) {
                btnColumnDetailsSubscription.setVisibility(View.GONE);
            } else {
                btnColumnDetailsSubscription.setVisibility(View.VISIBLE);
            }
        } else {
            btnColumnDetailsSubscription.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().

                displayImage("http://media.example/" + pic_path, pic_image,

                        MyApplication.getInstance().

                                getOptions());
        // A new adapter is built on every success over the shared list_model, so a detail fetched
        // again after subscribing rebinds the list.
        adapter = new

                LiveAdapter(this, list_model, "3", "0", class_id);
        no_scroll_listview.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // The loop expects at most three sections, since only three tab slots exist.
        for (int i = 0; i < model.size(); i++) {
            linearLayouts[i].setVisibility(View.VISIBLE);
            linearLayouts[i].setOnClickListener(this);
            textViews[i].setText(model.get(i).getSection_name());
            // The first pass selects tab 0 and loads its first page.
            if (i == 0) {
                position = 0;
                setVisi(0);
                page = 1;
                asynValues();
            }
        }
        // With a single section the tab strip is hidden entirely.
        if (model.size() == 1) {
            biaoqian.setVisibility(View.GONE);
        }
    }

    public void

    successSectionDetail(List<LiveListModel> list) {
        // The indicators stop before the data is applied, so they end even when the list comes
        // back empty.
        overRefresh();
        if (page == 1) {
            list_model.clear();
        }
        list_model.addAll(list);
        // A page with fewer than 10 items counts as the last one: 7 items on page 3 turns
        // load-more off, while exactly 10 leaves it on.
        if (list.size() < 10) {
            no_scroll_listview.setCanLoadMore(false);
        } else {
            no_scroll_listview.setCanLoadMore(true);
        }
        adapter.setData(list_model, IsSubscription, ShowBuy);
        adapter.notifyDataSetChanged();
    }

    public void overRefresh() {
        no_scroll_listview.onRefreshComplete();
        no_scroll_listview.onLoadMoreComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of list_model, so list item 1 opens list_model index 0.
        KechengListModel.listVaules(this, list_model.get(position - 1).getKc_course_type(), list_model.get(position - 1).getKc_course_id(), position - 1, class_id, "true");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is paired with onPageStart in onResume under the same page name, so each visible
        // stretch is recorded.
        StatService.onPageEnd(this, "专栏详情页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "专栏详情页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a subscription result the detail is fetched again, which rebuilds the button state
        // and list, and an "lyt" broadcast is sent for any registered receivers.
        if (resultCode == 674) {
            //刷新
            new ColumnDetailasyn(this).postHttp(mQueue, columnId);
            Intent intent = new Intent();
            intent.setAction("lyt");
            sendBroadcast(intent);
        }
    }
}
