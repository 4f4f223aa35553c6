/*
 * Lists all video courses of one theme in a pull-to-refresh grid that loads page by page. Requests
 * start from onCreate, onResume, onRefresh and onLoadMore, and courselist receives each page. Page
 * 1 drops its first item and replaces the grid contents; later pages are appended. The field
 * string records whether the last gesture was a refresh ("2") or a load-more ("3"), so the
 * matching finish call is made on pullToRefreshLayout. When flag is set there is no further page,
 * and onLoadMore finishes at once without a request.
 */
package com.ralnenor.kechengku;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import java.util.ArrayList;
import java.util.List;

public class KeChengVideoMoreActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * The initial "1" matches neither gesture, so loads before any gesture make no finish call.
     */
    String string = "1";
    /**
     * The page last requested; onResume and onRefresh reset it to 1.
     */
    int page = 1;
    boolean flag = false;
    PullableGridView kechengvideomore_gridview;
    Button leftBtn;
    RelativeLayout head_view;
    PullToRefreshLayout pull, pullToRefreshLayout;
    RelativeLayout loadmore_view;
    KeChengGridviewAdapter adapter_neikong;
    TextView title_text;
    List<GetCourseModel> list_coursetwo = new ArrayList<>();
    int NUMBER = 1000;
    String stringtwo = "1";
    boolean flagtwo = false;
    private RelativeLayout title_bar_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kechengvideomore);
        new getCourseTwoListAsyn(this).postHttp(mQueue, "1", "10", getIntent().getStringExtra("theme"));
        initView();
        changeColor();
    }

    public void changeColor(){
        title_bar_layout= (RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }
    private void initView() {
        loadmore_view = (RelativeLayout) findViewById(R.id.loadmore_view);
        head_view = (RelativeLayout) findViewById(R.id.head_view);
        pull = (PullToRefreshLayout) findViewById(R.id.refresh_viewtwo);
        pull.setOnRefreshListener(this);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getIntent().getStringExtra("title"));

        kechengvideomore_gridview = (PullableGridView) findViewById(R.id.kechengvideomore_gridview);
        kechengvideomore_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The course index is position, so position 0 opens the first course.
                KechengListModel.listVaules(KeChengVideoMoreActivity.this,list_coursetwo.get(position).getCourse_type(),list_coursetwo.get(position).getCourse_id(),position,"0","true");
            }
        });
        // The adapter holds list_coursetwo itself, so later setData calls pass back the same list.
        adapter_neikong = new KeChengGridviewAdapter(KeChengVideoMoreActivity.this, list_coursetwo);
        kechengvideomore_gridview.setAdapter(adapter_neikong);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                setResult(NUMBER);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(NUMBER);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page-1 list passed in is changed in place by the removal below.
     */
    public void courselist(List<GetCourseModel> list) {
        /**
         * 删除推荐的课程
         * */
        if (page == 1) {
            list.remove(0);
        }
        // An empty page stops paging, ends any pending gesture and hides the footer, but leaves
        // the grid as it was.
        if (list.size() == 0) {
            flag = true;
            if (string.equals("2")) {
                // pullToRefreshLayout is assigned only in onRefresh and onLoadMore, which are also
                // the only places string becomes "2" or "3", so it is set whenever these calls are
                // reached.
                pullToRefreshLayout.refreshFinish(0);
            }
            if (string.equals("3")) {
                pullToRefreshLayout.loadmoreFinish(0);
            }
            loadmore_view.setVisibility(View.GONE);
            return;
        }
        if (page == 1) {
            // Page 1 replaces the grid contents instead of appending to them.
            list_coursetwo.clear();
        }
        // Fewer than 10 items (9 on page 1, after the removal) marks the last page and hides the load-more footer.
        if (list.size() < (page == 1 ? 9 : 10)) {
            // Example: page 2 with 7 items sets flag, so the next onLoadMore returns at once.
            flag = true;
            loadmore_view.setVisibility(View.GONE);
        } else {
            flag = false;
            loadmore_view.setVisibility(View.VISIBLE);
        }
        list_coursetwo.addAll(list);
        // Passing the same list still calls notifyDataSetChanged, which redraws the appended
        // items.
        adapter_neikong.setData(list_coursetwo);
        if (string.equals("2")) {
            pullToRefreshLayout.refreshFinish(0);
        }
        if (string.equals("3")) {
            pullToRefreshLayout.loadmoreFinish(0);
        }
    }

    //刷新
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Reloads page 1 each time the screen returns to the foreground.
        new getCourseTwoListAsyn(this).postHttp(mQueue, "1", "10", getIntent().getStringExtra("theme"));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        string = "2";
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        new getCourseTwoListAsyn(this).postHttp(mQueue, "1", "10", getIntent().getStringExtra("theme"));
    }

    //加载

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        // The last page has been reached: the gesture is finished immediately and page stays
        // unchanged.
        if(flag){
            pullToRefreshLayout.loadmoreFinish(0);
        }else{
            string = "3";
            // page is raised before the request. Example: page 1 becomes 2 and "2" is sent as the
            // page argument.
            page += 1;
            new getCourseTwoListAsyn(this).postHttp(mQueue, page + "", "10", getIntent().getStringExtra("theme"));
        }
    }

}
