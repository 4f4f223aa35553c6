/*
 * Shows a course library screen split into six course sections, each built from the same included
 * layout with a name label, a colored marker, a "more" arrow, a large lead image and a grid of
 * further courses. onCreate binds every section's views in initView, tints them with the theme
 * color in changeColor, and then posts a course-list request through GetCourseListasyn on mQueue.
 * sp_classlist takes one course list per section, shows the first course's picture in that
 * section's image and the remaining courses in its grid, and keeps those remaining courses in the
 * list_gltwo-style fields that the grid click listeners index into. Taps on a section header, its
 * image or its outer layout open KeChengManageActivity with that section's theme code and title,
 * while grid taps go to KechengListModel.listVaules.
 */
package com.zenvafen.home.activity;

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
import com.ralnenor.kechengku.GetCourseListasyn;
import com.ralnenor.kechengku.GetCourseModel;
import com.ralnenor.kechengku.KeChengGridviewAdapter;
import com.ralnenor.kechengku.KeChengManageActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KeChengFragmentActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private Button leftBtn;

    private RelativeLayout title_bar_layout;
    /**
     * Colored marker views, one per section, that changeColor paints; they are only valid after
     * initView has looked them up.
     */
    TextView kc_name_pic,yx_name_pic,sy_name_pic,ly_name_pic,nk_name_pic,zy_name_pic;

    Intent intent;

    RelativeLayout relativelayout;
    LinearLayout guanli, yingxiao, suyang, liyi, neikong, zhuanye;
    /**
     * The "more" arrow label of each section, recolored in changeColor with the good_more
     * drawable.
     */
    TextView more_tv,yx_more_tv,sy_more_tv,ly_more_tv,nk_more_tv,zy_more_tv;
    /**
     * Header rows of the sections; "one" to "five" and "sex" on the next line follow the order 管理,
     * 营销, 素养, 礼仪, 内控, 专业 as assigned in initView.
     */
    RelativeLayout textview_kecheng_mamage_one, textview_kecheng_mamage_two, textview_kecheng_mamage_three, textview_kecheng_mamage_four, textview_kecheng_mamage_five;
    RelativeLayout textview_kecheng_mamage_sex, guanli_rl, yingxiao_rl, suyang_rl, liyi_rl, neikong_rl, zhuanye_rl;
    MyGridView textview_guanli_gridview, textview_yingxiao_gridview, textview_suyang_gridview, textview_liyi_gridview, textview_neikong_gridview, textview_zhuanye_gridview;
    /**
     * Grid adapters, replaced with a new instance each time sp_classlist gets a non-empty list for
     * that section.
     */
    KeChengGridviewAdapter adapter_guanli, adapter_yingxiao, adapter_suyang, adapter_liyi, adapter_neikong, adapter_zhuanye;
    /**
     * Grid contents per section: the section's course list without its first element, so grid
     * position p maps to index p + 1 of the full list.
     */
    List<GetCourseModel> list_gltwo = new ArrayList<>();
    List<GetCourseModel> list_lytwo = new ArrayList<>();
    List<GetCourseModel> list_nktwo = new ArrayList<>();
    List<GetCourseModel> list_sytwo = new ArrayList<>();
    List<GetCourseModel> list_yxtwo = new ArrayList<>();
    List<GetCourseModel> list_zytwo = new ArrayList<>();

    TextView gl_name, yx_name, sy_name, ly_name, nk_name, zy_name;
    /**
     * Lead image of each section, using the same section order as the header rows: gl_one_pic is
     * 管理 and gl_sex_pic is 专业.
     */
    ImageView gl_one_pic, gl_two_pic, gl_three_pic, gl_four_pic, gl_five_pic, gl_sex_pic;

    /**
     * Full course lists as last passed to sp_classlist, including the first element shown in the
     * lead image.
     */
    List<GetCourseModel> list_gl = new ArrayList<>();
    List<GetCourseModel> list_ly = new ArrayList<>();
    List<GetCourseModel> list_nk = new ArrayList<>();
    List<GetCourseModel> list_sy = new ArrayList<>();
    List<GetCourseModel> list_yx = new ArrayList<>();
    List<GetCourseModel> list_zy = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before changeColor, because changeColor reads the marker and arrow
        // fields that initView fills; calling them the other way round would pass null views to
        // the color helpers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kechengfragmentactivity);
        initView();
        changeColor();
        // Starts the course-list request once all views exist, so sp_classlist can write into the
        // grids and images whenever it is called.
        new GetCourseListasyn(this).postHttp(mQueue);
    }

    /**
     * Applies changeColorUtil.color() three ways: as the title bar background, as a bitmap fill on
     * each section's marker using a size of 10 from DensityUtil.dip2px, and as a tint on each
     * section's good_more arrow through Util.newColorPic.
     */
    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);

        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(kc_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,more_tv,R.drawable.good_more,changeColorUtil.color());

        ChangeColorUtil.BitmapDra(yx_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,yx_more_tv,R.drawable.good_more,changeColorUtil.color());

        ChangeColorUtil.BitmapDra(sy_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,sy_more_tv,R.drawable.good_more,changeColorUtil.color());

        ChangeColorUtil.BitmapDra(ly_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,ly_more_tv,R.drawable.good_more,changeColorUtil.color());

        ChangeColorUtil.BitmapDra(nk_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,nk_more_tv,R.drawable.good_more,changeColorUtil.color());

        ChangeColorUtil.BitmapDra(zy_name_pic,changeColorUtil.color(),DensityUtil.dip2px(KeChengFragmentActivity.this,10.0F));
        Util.newColorPic(KeChengFragmentActivity.this,zy_more_tv,R.drawable.good_more,changeColorUtil.color());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens KeChengManageActivity for a section with its theme code, display title and an English
     * topic key. The activity is started for a result with request code 6, unlike getAsyn, which
     * sends no topic and expects no result.
     */
    public void intentActivity(String theme, String titleText, String topic) {
        Intent intent = new Intent(this, KeChengManageActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("title", titleText);
        intent.putExtra("topic", topic);

        startActivityForResult(intent, 6);
    }

    /**
     * Binds the title bar and the six sections and wires every listener. Each section container
     * includes the same child ids (kc_name, kc_name_pic, more_tv, relativelayout_kechengitem,
     * gl_one_pic, textview_kecheng_gridview), so lookups go through the container's findViewById.
     * The activity-level call would return only the first match for all six.
     */
    public void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("课程库");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        // This id comes from the com.jalvibex resource class, not from this app's R.
        relativelayout = (RelativeLayout) findViewById(com.jalvibex.R.id.relativelayout);
        //管理
        guanli = (LinearLayout) findViewById(R.id.guanli);
        gl_name = (TextView) guanli.findViewById(R.id.kc_name);
        kc_name_pic = (TextView) guanli.findViewById(R.id.kc_name_pic);
        gl_name.setText("管理");
        more_tv = (TextView) guanli.findViewById(R.id.more_tv);
        // Header row click goes through intentActivity, so it carries the topic key and expects a
        // result.
        textview_kecheng_mamage_one = (RelativeLayout) guanli.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("06", "管理", "manage");
            }
        });
        gl_one_pic = (ImageView) guanli.findViewById(R.id.gl_one_pic);
        textview_guanli_gridview = (MyGridView) guanli.findViewById(R.id.textview_kecheng_gridview);
        // The grid is set not focusable, so it does not take focus itself; its items still get
        // clicks through the item listener set further down.
        textview_guanli_gridview.setFocusable(false);

        //营销
        yingxiao = (LinearLayout) findViewById(R.id.yingxiao);
        yx_name = (TextView) yingxiao.findViewById(R.id.kc_name);
        yx_name.setText("营销");
        yx_name_pic = (TextView) yingxiao.findViewById(R.id.kc_name_pic);
        yx_more_tv = (TextView) yingxiao.findViewById(R.id.more_tv);
        textview_kecheng_mamage_two = (RelativeLayout) yingxiao.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("05", "营销", "market");
            }
        });
        gl_two_pic = (ImageView) yingxiao.findViewById(R.id.gl_one_pic);
        textview_yingxiao_gridview = (MyGridView) yingxiao.findViewById(R.id.textview_kecheng_gridview);
        textview_yingxiao_gridview.setFocusable(false);

        //素养
        suyang = (LinearLayout) findViewById(R.id.suyang);
        sy_name = (TextView) suyang.findViewById(R.id.kc_name);
        sy_name.setText("素养");
        sy_name_pic = (TextView) suyang.findViewById(R.id.kc_name_pic);
        sy_more_tv = (TextView) suyang.findViewById(R.id.more_tv);
        textview_kecheng_mamage_three = (RelativeLayout) suyang.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("03", "素养", "quality");
            }
        });
        gl_three_pic = (ImageView) suyang.findViewById(R.id.gl_one_pic);
        textview_suyang_gridview = (MyGridView) suyang.findViewById(R.id.textview_kecheng_gridview);
        textview_suyang_gridview.setFocusable(false);

        //礼仪
        liyi = (LinearLayout) findViewById(R.id.liyi);
        ly_name = (TextView) liyi.findViewById(R.id.kc_name);
        ly_name.setText("礼仪");
        ly_name_pic = (TextView) liyi.findViewById(R.id.kc_name_pic);
        ly_more_tv = (TextView) liyi.findViewById(R.id.more_tv);
        textview_kecheng_mamage_four = (RelativeLayout) liyi.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("02", "礼仪", "ceremony");
            }
        });
        gl_four_pic = (ImageView) liyi.findViewById(R.id.gl_one_pic);
        textview_liyi_gridview = (MyGridView) liyi.findViewById(R.id.textview_kecheng_gridview);
        textview_liyi_gridview.setFocusable(false);

        //内控
        neikong = (LinearLayout) findViewById(R.id.neikong);
        nk_name = (TextView) neikong.findViewById(R.id.kc_name);
        nk_name.setText("内控");
        nk_name_pic = (TextView) neikong.findViewById(R.id.kc_name_pic);
        nk_more_tv = (TextView) neikong.findViewById(R.id.more_tv);
        textview_kecheng_mamage_five = (RelativeLayout) neikong.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("01", "内控", "internal");
            }
        });
        gl_five_pic = (ImageView) neikong.findViewById(R.id.gl_one_pic);
        textview_neikong_gridview = (MyGridView) neikong.findViewById(R.id.textview_kecheng_gridview);
        textview_neikong_gridview.setFocusable(false);

        //专业
        zhuanye = (LinearLayout) findViewById(R.id.zhuanye);
        zy_name = (TextView) zhuanye.findViewById(R.id.kc_name);
        zy_name.setText("专业");
        zy_more_tv = (TextView) zhuanye.findViewById(R.id.more_tv);
        zy_name_pic = (TextView) zhuanye.findViewById(R.id.kc_name_pic);
        // The 专业 section is bound in a slightly different order, with more_tv before the marker
        // and the grid before the image, but it ends up with the same set of fields as the other
        // five.
        textview_kecheng_mamage_sex = (RelativeLayout) zhuanye.findViewById(R.id.relativelayout_kechengitem);
        textview_kecheng_mamage_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivity("04", "专业", "profession");
            }
        });
        textview_zhuanye_gridview = (MyGridView) zhuanye.findViewById(R.id.textview_kecheng_gridview);
        textview_zhuanye_gridview.setFocusable(false);
        gl_sex_pic = (ImageView) zhuanye.findViewById(R.id.gl_one_pic);


        // These outer section layouts are looked up on the activity, not inside a section
        // container, and their clicks go to the shared onClick switch below.
        guanli_rl = (RelativeLayout) findViewById(R.id.guanli_rl);
        guanli_rl.setOnClickListener(this);
        yingxiao_rl = (RelativeLayout) findViewById(R.id.yingxiao_rl);
        yingxiao_rl.setOnClickListener(this);
        suyang_rl = (RelativeLayout) findViewById(R.id.suyang_rl);
        suyang_rl.setOnClickListener(this);
        liyi_rl = (RelativeLayout) findViewById(R.id.liyi_rl);
        liyi_rl.setOnClickListener(this);
        neikong_rl = (RelativeLayout) findViewById(R.id.neikong_rl);
        neikong_rl.setOnClickListener(this);
        zhuanye_rl = (RelativeLayout) findViewById(R.id.zhuanye_rl);
        zhuanye_rl.setOnClickListener(this);


        // The position is used on list_gltwo, not list_gl, because the grid omits the first
        // course. For a server list of five courses, the image shows index 0 and the grid shows
        // indexes 1 to 4, so tapping grid position 2 opens list_gltwo.get(2), which is
        // list_gl.get(3). The grid position itself is passed on together with the constant
        // arguments "0" and "true".
        textview_guanli_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_gltwo.get(position).getCourse_type(), list_gltwo.get(position).getCourse_id(), position, "0", "true");
            }
        });
        textview_yingxiao_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_yxtwo.get(position).getCourse_type(), list_yxtwo.get(position).getCourse_id(), position, "0", "true");
            }
        });
        textview_suyang_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_sytwo.get(position).getCourse_type(), list_sytwo.get(position).getCourse_id(), position, "0", "true");
            }
        });
        textview_liyi_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_lytwo.get(position).getCourse_type(), list_lytwo.get(position).getCourse_id(), position, "0", "true");
            }
        });
        textview_neikong_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_nktwo.get(position).getCourse_type(), list_nktwo.get(position).getCourse_id(), position, "0", "true");
            }
        });
        textview_zhuanye_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KechengListModel.listVaules(KeChengFragmentActivity.this, list_zytwo.get(position).getCourse_type(), list_zytwo.get(position).getCourse_id(), position, "0", "true");
            }
        });


        // Tapping a lead image opens the section through getAsyn with the same theme code and
        // title as its outer layout in onClick.
        gl_one_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("manage", "06", "管理");
            }
        });
        gl_two_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("market", "05", "营销");
            }
        });
        gl_three_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("quality", "03", "素养");
            }
        });
        gl_four_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("ceremony", "02", "礼仪");
            }
        });
        gl_five_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("internal", "01", "内控");
            }
        });
        gl_sex_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAsyn("profession", "04", "专业");
            }
        });
    }

    /**
     * Starts KeChengManageActivity with only the theme and title extras, as a plain start with no
     * result expected; the route argument is not put into the intent.
     */
    public void getAsyn(String route, String theme, String title) {
        Intent intent = new Intent(this, KeChengManageActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the six outer section layouts are routed here; any other id
        // falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.leftBtn:
                // The back button closes this screen.
                finish();
                break;
            case R.id.guanli_rl:
                getAsyn("manage", "06", "管理");
                break;
            case R.id.yingxiao_rl:
                getAsyn("market", "05", "营销");
                break;
            case R.id.suyang_rl:
                getAsyn("quality", "03", "素养");
                break;
            case R.id.liyi_rl:
                getAsyn("ceremony", "02", "礼仪");
                break;
            case R.id.neikong_rl:
                getAsyn("internal", "01", "内控");
                break;
            case R.id.zhuanye_rl:
                getAsyn("profession", "04", "专业");
                break;
        }
    }


    /**
     * Fills the sections from six course lists, given in the order 管理, 礼仪, 内控, 素养, 营销, 专业. That
     * order differs from the image field numbering, so 礼仪 goes to gl_four_pic, 内控 to gl_five_pic
     * and 营销 to gl_two_pic. An empty list leaves that section's earlier image, list and adapter as
     * they were. A null list throws at size(). A list with one course shows its image and gives
     * the grid an empty adapter.
     */
    public void sp_classlist(List<GetCourseModel> list_gl, List<GetCourseModel> list_ly, List<GetCourseModel> list_nk, List<GetCourseModel> list_sy, List<GetCourseModel> list_yx, List<GetCourseModel> list_zy) {
        if (list_gl.size() > 0) {
            // The lead image URL is the fixed image host plus the first course's pic_path, loaded
            // with the application's shared display options and no listener.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_gl.get(0).getPic_path(), gl_one_pic, MyApplication.getInstance().getOptions(), null);
            this.list_gl = list_gl;
            // The list is cleared before it is refilled from index 1 onward, so repeated calls
            // replace the grid items instead of appending duplicates.
            list_gltwo.clear();
            for (int i = 1; i < list_gl.size(); i++) {
                list_gltwo.add(list_gl.get(i));
            }
            // A new adapter is built on the refilled list and set on the grid, so the grid shows
            // the new contents without a separate change notification.
            adapter_guanli = new KeChengGridviewAdapter(this, list_gltwo);
            textview_guanli_gridview.setAdapter(adapter_guanli);
        }
        if (list_ly.size() > 0) {
            // 礼仪 courses go to gl_four_pic, the 礼仪 section's image, even though this is the second
            // list parameter.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_ly.get(0).getPic_path(), gl_four_pic, MyApplication.getInstance().getOptions(), null);
            this.list_ly = list_ly;
            list_lytwo.clear();
            for (int i = 1; i < list_ly.size(); i++) {
                list_lytwo.add(list_ly.get(i));
            }
            adapter_liyi = new KeChengGridviewAdapter(this, list_lytwo);
            textview_liyi_gridview.setAdapter(adapter_liyi);
        }
        if (list_nk.size() > 0) {
            // 内控 courses go to gl_five_pic.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_nk.get(0).getPic_path(), gl_five_pic, MyApplication.getInstance().getOptions(), null);
            this.list_nk = list_nk;
            list_nktwo.clear();
            for (int i = 1; i < list_nk.size(); i++) {
                list_nktwo.add(list_nk.get(i));
            }
            adapter_neikong = new KeChengGridviewAdapter(this, list_nktwo);
            textview_neikong_gridview.setAdapter(adapter_neikong);
        }
        if (list_sy.size() > 0) {
            // 素养 courses go to gl_three_pic.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_sy.get(0).getPic_path(), gl_three_pic, MyApplication.getInstance().getOptions(), null);
            this.list_sy = list_sy;
            list_sytwo.clear();
            for (int i = 1; i < list_sy.size(); i++) {
                list_sytwo.add(list_sy.get(i));
            }
            adapter_suyang = new KeChengGridviewAdapter(this, list_sytwo);
            textview_suyang_gridview.setAdapter(adapter_suyang);
        }

        if (list_yx.size() > 0) {
            // 营销 courses go to gl_two_pic.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_yx.get(0).getPic_path(), gl_two_pic, MyApplication.getInstance().getOptions(), null);
            this.list_yx = list_yx;
            list_yxtwo.clear();
            for (int i = 1; i < list_yx.size(); i++) {
                list_yxtwo.add(list_yx.get(i));
            }
            adapter_yingxiao = new KeChengGridviewAdapter(this, list_yxtwo);
            textview_yingxiao_gridview.setAdapter(adapter_yingxiao);
        }
        if (list_zy.size() > 0) {
            // 专业 courses go to gl_sex_pic, the last section's image.
            ImageLoader.getInstance().displayImage("http://images.example/" + list_zy.get(0).getPic_path(), gl_sex_pic, MyApplication.getInstance().getOptions(), null);
            this.list_zy = list_zy;
            list_zytwo.clear();
            for (int i = 1; i < list_zy.size(); i++) {
                list_zytwo.add(list_zy.get(i));
            }
            adapter_zhuanye = new KeChengGridviewAdapter(this, list_zytwo);
            textview_zhuanye_gridview.setAdapter(adapter_zhuanye);
        }
    }
}
