/*
 * Shows a DISC personality test result. initView binds the views and sends the analysis request
 * through GetAnalysisasyn. That request calls getInfor back with the result list, the person's
 * name and class, the raw D/I/S/C scores and their percentages. getInfor fills either a plain
 * keyword view or the full report. For the full report it highlights the top-scoring type, sorts
 * the four scores into three groups around 10, and passes the percentages to a chart page in the
 * WebView. changeColor must run after initView because it colors views that initView looks up.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DISCResultActivity extends BaseActivity implements View.OnClickListener {

    private  TextView information_tv;

    private LinearLayout linearlayout,xglxtb_linear,xglx_linear;
    private  ScrollView scrollview;
    private TextView  xingge_leixing_tv,xingge_tubiao_tv,xingge_tv,basick_tv; //disc 显示
    private LinearLayout linear;
    private TextView name_tv,team_tv;  //姓名、班级
    private TextView disc_xingge_ll,disc_gjc_ll,disc_rjgx_ll,disc_jbtz_ll,disc_gzfm_ll,disc_rs_ll,disc_ys_ll;

    private TextView jibenxianming,henxianming,buxianming;
    private NoScrollListView jibenxianming_list,henxianming_list,buxianming_list;
    /**
     * disc_tv, disc_id and img are parallel arrays in D, I, S, C order, so index i of each refers
     * to the same type; disc_count and name_disc below follow the same order.
     */
    private TextView[] disc_tv = new TextView[4];
    private int[] disc_id = {R.id.d_tv,R.id.i_tv,R.id.s_tv,R.id.c_tv};
    private int[] img = {R.drawable.d_pro_pic,R.drawable.i_pro_pic,R.drawable.s_pro_pic,R.drawable.c_pro_pic};
    private WebView webview;

    /**
     * Filled in getInfor from the score strings; a type whose score string is empty keeps its
     * current value, 0 on first use.
     */
    int[] disc_count = {0,0,0,0};
    /**
     * Label put in front of each score in the grouped lists, so an entry is this label followed by
     * the number, for example the first label plus 12.
     */
    String[] name_disc = {"老虎型:","孔雀型:","考拉型:","猫头鹰型:"};
    private RelativeLayout title_bar_layout;
    Gson gson = new Gson();
    private TextView title;
    private Button leftBtn;
    private Button rightBtn;

    private TextView anew_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discresult);
        initView();
        changeColor();

    }
    /**
     * Reads the theme color from changeColorUtil for each call and applies it to the title bar and
     * the four section headers; it dereferences fields assigned in initView, so onCreate calls it
     * second.
     */
    public void changeColor(){
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        basick_tv.setBackgroundColor(changeColorUtil.color());
        xingge_tv.setBackgroundColor(changeColorUtil.color());
        xingge_tubiao_tv.setBackgroundColor(changeColorUtil.color());
        xingge_leixing_tv.setBackgroundColor(changeColorUtil.color());
        // The three group labels get fixed resource colors instead of the theme color, each passed
        // with 5dp converted to pixels for the current screen.
        ChangeColorUtil.BitmapDra(henxianming,ContextCompat.getColor(this, R.color.eb),DensityUtil.dip2px(this,5));
        ChangeColorUtil.BitmapDra(jibenxianming,ContextCompat.getColor(this, R.color.eba),DensityUtil.dip2px(this,5));
        ChangeColorUtil.BitmapDra(buxianming,ContextCompat.getColor(this, R.color.b_six),DensityUtil.dip2px(this,5));
    }

    /**
     * Starts the analysis request before looking up any view; Volley delivers the response later
     * on the main thread, after onCreate has finished, so getInfor finds the fields bound. The
     * paper_id and firstTime extras are passed to the request unchanged.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        GetAnalysisasyn get = new GetAnalysisasyn(DISCResultActivity.this);
        get.postHttp(mQueue, getIntent().getStringExtra("paper_id"),getIntent().getStringExtra("firstTime"));
        for(int i=0;i<disc_tv.length;i++){
            disc_tv[i] = (TextView)findViewById(disc_id[i]);
        }
        // This id is taken from a different R class than the other views in this activity.
        webview = (WebView)findViewById(com.weltevel.R.id.webview);
        buxianming = (TextView)findViewById(R.id.buxianming);

        buxianming_list = (NoScrollListView)findViewById(R.id.buxianming_list);
        // The three lists are shown inside the scroll view; each one is made non-focusable and has
        // its dividers set to zero height.
        buxianming_list.setFocusable(false);
        buxianming_list.setDividerHeight(0);
        jibenxianming = (TextView)findViewById(R.id.jibenxianming);
        jibenxianming_list = (NoScrollListView)findViewById(R.id.jibenxianming_list);
        jibenxianming_list.setDividerHeight(0);
        jibenxianming_list.setFocusable(false);
        henxianming_list = (NoScrollListView)findViewById(R.id.henxianming_list);
        henxianming_list.setDividerHeight(0);
        henxianming_list.setFocusable(false);
        henxianming = (TextView)findViewById(R.id.henxianming);
        anew_tv = (TextView)findViewById(R.id.anew_tv);
        anew_tv.setOnClickListener(this);

      information_tv = (TextView)findViewById(R.id.information_tv);
        linearlayout = (LinearLayout)findViewById(R.id.linearlayout);
        xglxtb_linear = (LinearLayout)findViewById(R.id.xglxtb_linear);
        xglx_linear = (LinearLayout)findViewById(R.id.xglx_linear);
        scrollview = (ScrollView)findViewById(R.id.scrollview);

        //disc 显示
        linear = (LinearLayout)findViewById(R.id.linear);
        xingge_leixing_tv = (TextView)findViewById(R.id.xingge_leixing_tv);
        xingge_tubiao_tv = (TextView)findViewById(R.id.xingge_tubiao_tv);
        disc_gzfm_ll = (TextView)findViewById(R.id.disc_gzfm_ll);
        disc_rjgx_ll = (TextView)findViewById(R.id.disc_rjgx_ll);
        xingge_tv = (TextView)findViewById(R.id.xingge_tv);
        basick_tv = (TextView)findViewById(R.id.basick_tv);
        name_tv = (TextView)findViewById(R.id.name);
        team_tv = (TextView)findViewById(R.id.team);
        //TITLE
        title = (TextView) findViewById(R.id.title_text);
        // The title comes from the launching intent; the same extra is forwarded again when the
        // test is retaken.
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        // Only the left button is used, as a back button that finishes the screen.
        rightBtn.setVisibility(View.GONE);
        //end title
        //disc 显示
        disc_xingge_ll = (TextView)findViewById(R.id.disc_xingge_ll);
        disc_gjc_ll = (TextView)findViewById(R.id.disc_gjc_ll);
        disc_jbtz_ll = (TextView)findViewById(R.id.disc_jbtz_ll);
        disc_ys_ll = (TextView)findViewById(R.id.disc_ys_ll);
        disc_rs_ll = (TextView)findViewById(R.id.disc_rs_ll);


    }
    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before super.onDestroy so its page and scripts stop with
        // the activity; the field is set to null afterwards in either case.
        if(webview != null){
            webview.stopLoading();
            webview.clearView();
            webview.destroy();
        }
        webview = null;

        super.onDestroy();
    }

    @Override
    public void onClick(View arg0) {
        switch(arg0.getId()){
            case R.id.anew_tv :
                // Retake: opens DISCActivity with the same paper_id and title, then finishes so
                // Back does not return to this old result.
                Intent in = new Intent(this,DISCActivity.class);
                in.putExtra("paper_id",getIntent().getStringExtra("paper_id"));
                in.putExtra("title", getIntent().getStringExtra("title"));
                startActivity(in);
                finish();
                break;
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Callback from GetAnalysisasyn. Only a list of exactly one entry is drawn; for any other size
     * just the name and class appear in the now visible scroll view. countmbti carries the raw
     * scores as strings, countpercentage the chart values.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void getInfor(List<CommitDISCModel> list,String name,String team,CommitDISCModel countmbti,CommitDISCModel countpercentage) {
        scrollview.setVisibility(View.VISIBLE);
        name_tv.setText(name);
        team_tv.setText(team);
        if(list.size() ==1){
            // A disc_code of "DISC" shows only the keyword text and hides the type sections; any
            // other code gets the full report below.
            if(list.get(0).getDisc_code().equals("DISC")){
                linearlayout.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
                xglxtb_linear.setVisibility(View.GONE);
                xglx_linear.setVisibility(View.GONE);
                information_tv.setText(list.get(0).getKey_word());
            }else{
                linear.setVisibility(View.VISIBLE);
                disc_xingge_ll.setText(list.get(0).getDisc_name());
                // Each section is a heading, a line break, then the server text in gray, all
                // parsed as HTML, so any markup inside the server text is interpreted as well.
                disc_gjc_ll.setText(Html.fromHtml("关键词:<br/><font color='#bbbbbb'>"+list.get(0).getKey_word()+"</font>"));
                disc_jbtz_ll.setText(Html.fromHtml("基本特质:<br/><font color='#bbbbbb'>"+list.get(0).getBasic_feature()+"</font>"));
                disc_ys_ll.setText(Html.fromHtml("行为优势:<br/><font color='#bbbbbb'>"+list.get(0).getAdvantage()+"</font>"));
                disc_rs_ll.setText(Html.fromHtml("行为弱势:<br/><font color='#bbbbbb'>"+list.get(0).getWeak()+"</font>"));
                disc_gzfm_ll.setText(Html.fromHtml("工作方面:<br/><font color='#bbbbbb'>"+list.get(0).getWork()+"</font>"));
                disc_rjgx_ll.setText(Html.fromHtml("人际关系方面:<br/><font color='#bbbbbb'>"+list.get(0).getInterpersonal()+"</font>"));

                if (!TextUtils.isEmpty(countmbti.getD()))disc_count[0] = Integer.valueOf(countmbti.getD());
                if (!TextUtils.isEmpty(countmbti.getI()))disc_count[1] = Integer.valueOf(countmbti.getI());
                if (!TextUtils.isEmpty(countmbti.getS()))disc_count[2] = Integer.valueOf(countmbti.getS());
                if (!TextUtils.isEmpty(countmbti.getC()))disc_count[3] = Integer.valueOf(countmbti.getC());

                // Finds the first highest score: the strict > keeps the earliest index on a tie.
                // With D=12, I=8, S=12, C=5 the index stays 0.
                int index = 0;
                for(int i=1 ;i<disc_count.length;i++){
                    if(disc_count[i]>disc_count[index]){
                        index = i;
                    }
                }
                // Every type equal to that maximum gets its picture, so in the example both D and
                // S are highlighted.
                for(int i=0 ;i<disc_count.length;i++){
                    if(disc_count[index] == disc_count[i]){
                        disc_tv[i].setBackgroundResource(img[i]);
                    }
                }
                // These local lists hide the view fields of the same names; the views are reached
                // through this. further down.
                List<String> henxianming_list = new ArrayList<String>();
                List<String> jibenxianming_list = new ArrayList<String>();
                List<String> buxianming_list = new ArrayList<String>();
                for(int i=0;i<4;i++){
                    if(disc_count[i]>10){
                        henxianming_list.add(name_disc[i]+disc_count[i]);
                    }
                    if(disc_count[i]==10){
                        jibenxianming_list.add(name_disc[i]+disc_count[i]);

                    }
                    if(disc_count[i]<10){
                        buxianming_list.add(name_disc[i]+disc_count[i]);
                    }
                }
                // An empty group hides its label; a non-empty group gets a new DISCAdapter, with
                // "1" for the below-10 group and "0" for the other two.
                if(henxianming_list.size()<=0){
                    henxianming.setVisibility(View.GONE);
                }else{
                    DISCAdapter dapter = new DISCAdapter(DISCResultActivity.this,henxianming_list,"0");
                    this.henxianming_list.setAdapter(dapter);
                    dapter.notifyDataSetChanged();
                }
                if(jibenxianming_list.size()<=0){
                    jibenxianming.setVisibility(View.GONE);
                }else{
                    DISCAdapter dapter = new DISCAdapter(DISCResultActivity.this,jibenxianming_list,"0");
                    this.jibenxianming_list.setAdapter(dapter);
                    dapter.notifyDataSetChanged();
                }
                if(buxianming_list.size()<=0){
                    buxianming.setVisibility(View.GONE);
                }else{
                    DISCAdapter dapter = new DISCAdapter(DISCResultActivity.this,buxianming_list,"1");
                    this.buxianming_list.setAdapter(dapter);
                    dapter.notifyDataSetChanged();
                }

                //变态线图
                final HashMap<String, String> list_ra = new HashMap<String, String>();

                    // The chart receives the percentage strings keyed by letter, which Gson turns
                    // into one JSON object.
                    list_ra.put("D",countpercentage.getD());
                    list_ra.put("I",countpercentage.getI());
                    list_ra.put("S",countpercentage.getS());
                    list_ra.put("C",countpercentage.getC());
                    // The page loads asynchronously, so the JavaScript setting and the client set
                    // right after this call are in place when loading finishes.
                    webview.loadUrl("file:///android_asset/discBt.html");
                    webview.getSettings().setJavaScriptEnabled(true);
                    // Once the asset page has loaded, calls its adddata function with the
                    // percentages and a width. The width is the screen width in pixels converted
                    // by px2dip, minus 20 pixels converted the same way.
                    webview.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            //调用js方法
                            view.loadUrl("javascript:adddata("+gson.toJson(list_ra)+"," + (DensityUtil.px2dip(DISCResultActivity.this,
                                    DensityUtil.getScreenWidth(DISCResultActivity.this)) - DensityUtil.px2dip(DISCResultActivity.this, 20)) +")");
                            super.onPageFinished(view, url);
                        }
                    });


            }
        }
    }

}
