/*
 * Shows one course theme, taken from the Intent extras "theme" and "title". The screen has a large
 * image for the first course, a grid of the following video courses and a list of hot articles.
 * onResume starts a course request. sp_classlist and firstpagetwo are public entry points that
 * receive course and article lists, and sp_classlist starts the article request itself, so
 * articles are requested only after a non-empty course list. Clicks open course details through
 * KechengListModel.listVaules or open the more-video and more-article screens. Leaving by the back
 * key or leftBtn sets result code 1000.
 */
package com.ralnenor.kechengku;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KeChengManageActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_bar_layout;
    Button leftBtn;
    TextView title_text;
    RelativeLayout relativelayout_kechengitem;
    ImageView gl_one_pic;
    KeChengGridviewAdapter adapter_neikong;
    MyGridView textview_kecheng_gridview;
    CustomListview kechengmanage_listview;
    /**
     * The courses shown in the grid: list_course without its first element, at most eight. Grid
     * clicks index into this list.
     */
    List<GetCourseModel> list_coursetwo = new ArrayList<>();
    MoPuWenZhangAdapter wenzhang_adapter;
    /**
     * The articles shown in the list, at most four. List clicks index into this list.
     */
    List<hotListBean> listtwo = new ArrayList<>();
    /**
     * The last non-empty course list received. Its element 0 backs the large image.
     */
    List<GetCourseModel> list_course = new ArrayList<>();
    TextView textview_videomore, textview_wenzhangmore;
    /**
     * Result code returned to the caller whenever this screen is left by the back key or leftBtn.
     */
    int NUMBER = 1000;
    TextView textview_line,textview_linetwo,kc_name,kc_name_pic;
    RelativeLayout tv_rl;
    ImageView pic_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kechengmanage);
        initView();
        changeColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the more screens, so the courses reload
        // each time. The first argument is the page number, as in the paging of
        // KeChengVideoMoreActivity.
        new getCourseTwoListAsyn(this).postHttp(mQueue, "1", "10", getIntent().getStringExtra("theme"));

    }

    /**
     * Must run after initView, because kc_name_pic and pic_image are assigned there and would
     * still be null before it.
     */
    public void  changeColor(){
        title_bar_layout= (RelativeLayout)findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());

        ChangeColorUtil.BitmapDra(kc_name_pic,changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        ChangeColorUtil.BitmapDra(pic_image,changeColorUtil.color(), DensityUtil.dip2px(this, 10));
    }

    private void initView() {
        tv_rl= (RelativeLayout) findViewById(R.id.tv_rl);
        pic_image= (ImageView) findViewById(R.id.pic_image);
        kc_name_pic = (TextView) findViewById(R.id.kc_name_pic);

        kc_name= (TextView) findViewById(R.id.textview_rewen);
        textview_linetwo= (TextView) findViewById(R.id.textview_linetwo);
        textview_line = (TextView) findViewById(R.id.textview_line);
        // The divider and the item container start hidden; nothing in this class shows them again.
        textview_line.setVisibility(View.GONE);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getIntent().getStringExtra("title"));
        relativelayout_kechengitem = (RelativeLayout) findViewById(R.id.relativelayout_kechengitem);
        relativelayout_kechengitem.setVisibility(View.GONE);
        gl_one_pic = (ImageView) findViewById(R.id.gl_one_pic);


        textview_kecheng_gridview = (MyGridView) findViewById(R.id.textview_kecheng_gridview);
        textview_kecheng_gridview.setFocusable(false);
        textview_kecheng_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is one less than the course's index in list_course, because
                // element 0 is shown separately as the large image.
                KechengListModel.listVaules(KeChengManageActivity.this,list_coursetwo.get(position).getCourse_type(),list_coursetwo.get(position).getCourse_id(),position,"0","true");
            }
        });
        kechengmanage_listview = (CustomListview) findViewById(R.id.kechengmanage_listview);
        kechengmanage_listview.setFocusable(false);
        kechengmanage_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengManageActivity.this,listtwo.get(position).getCourse_type(),listtwo.get(position).getCourse_id(),position,"0","true");
            }
        });

        gl_one_pic = (ImageView) findViewById(R.id.gl_one_pic);
        gl_one_pic.setOnClickListener(this);

        textview_videomore = (TextView) findViewById(R.id.textview_videomore);
        textview_wenzhangmore = (TextView) findViewById(R.id.textview_wenzhangmore);
        textview_videomore.setOnClickListener(this);
        textview_wenzhangmore.setOnClickListener(this);
    }

    /**
     * An empty list returns early, which keeps the previous grid and skips the article request.
     * Example: with 12 courses, item 0 goes to the large image, items 1 to 8 fill the grid and the
     * more link appears. With 5 courses, items 1 to 4 fill the grid. This method never hides the
     * more link.
     */
    public void sp_classlist(List<GetCourseModel> list_course) {
        if (list_course.size() == 0) {
            return;
        }
        this.list_course = list_course;
        list_coursetwo.clear();
        if (list_course.size() > 9) {
            textview_videomore.setText("查看更多" + getIntent().getStringExtra("title") + "视频课程>");
            textview_videomore.setVisibility(View.VISIBLE);
            for (int i = 1; i < 9; i++) {
                list_coursetwo.add(list_course.get(i));
            }
        } else {
            for (int i = 1; i < list_course.size(); i++) {
                list_coursetwo.add(list_course.get(i));
            }
        }
        // Unlike the adapter, this loads the first course's image even when pic_path is empty.
        ImageLoader.getInstance().displayImage("http://images.example/" + list_course.get(0).getPic_path(), gl_one_pic, MyApplication.getInstance().getOptions(), null);
        // A new adapter is built on each call rather than refreshing the existing one.
        adapter_neikong = new KeChengGridviewAdapter(KeChengManageActivity.this, list_coursetwo);
        textview_kecheng_gridview.setAdapter(adapter_neikong);
        // Articles are requested only from here, after a non-empty course list has been shown.
        new getDocByThemeAsyn(this).postHttp(mQueue, "10", "1", getIntent().getStringExtra("theme"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                setResult(NUMBER);
                finish();
                break;

            case R.id.textview_videomore:
                Intent videointent = new Intent(KeChengManageActivity.this, KeChengVideoMoreActivity.class);
                videointent.putExtra("theme", getIntent().getStringExtra("theme"));
                videointent.putExtra("title", getIntent().getStringExtra("title"));
                // Both more screens are opened with request code 10; on return, onResume reloads
                // this screen anyway.
                startActivityForResult(videointent, 10);
                break;

            case R.id.textview_wenzhangmore:
                Intent wenzhangintent = new Intent(KeChengManageActivity.this, KeChengWenZhangMoreActivity.class);
                wenzhangintent.putExtra("theme", getIntent().getStringExtra("theme"));
                wenzhangintent.putExtra("title", getIntent().getStringExtra("title"));
                startActivityForResult(wenzhangintent, 10);
                break;

            case R.id.gl_one_pic:
                // Guards against a tap on the large image before any course has arrived.
                if (list_course.size() > 0) {
                    KechengListModel.listVaules(KeChengManageActivity.this,list_course.get(0).getCourse_type(),list_course.get(0).getCourse_id(),0,"0","true");
                }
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
     * Keeps at most the first four articles. Example: 7 articles show 4 and reveal the more link;
     * 3 articles show all 3. An empty list returns early, and the article header stays hidden,
     * since tv_rl is only made visible here.
     */
    public void firstpagetwo(List<hotListBean> list) {
        if (list.size() == 0) {
            return;
        }
        listtwo.clear();
        if (list.size() > 4) {
            textview_wenzhangmore.setVisibility(View.VISIBLE);
            textview_wenzhangmore.setText("查看更多" + getIntent().getStringExtra("title") + "热文课程>");
            for (int i = 0; i < 4; i++) {
                listtwo.add(list.get(i));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                listtwo.add(list.get(i));
            }
        }
        tv_rl.setVisibility(View.VISIBLE);
        kc_name.setText(getIntent().getStringExtra("title")+"类热文");
        textview_linetwo.setVisibility(View.VISIBLE);
        wenzhang_adapter = new MoPuWenZhangAdapter(KeChengManageActivity.this, listtwo);
        kechengmanage_listview.setAdapter(wenzhang_adapter);
    }

}
