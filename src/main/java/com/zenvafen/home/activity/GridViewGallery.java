/*
 * Lays out a list of module buttons as pages of a CustomViewPager, ten per page in a four-column
 * grid. The data constructor stores the list, request queue and ids, builds the pager view, works
 * out the page count in initDots and then creates one grid per page in setAdapter, in that order
 * because setAdapter loops over viewPager_size. A tap on a grid cell maps back to its list entry
 * and opens a screen chosen by that entry's module id. Two indicator views, one and two, are shown
 * only when there are more than ten buttons and are recoloured as page 0 or 1 is selected.
 */
package com.zenvafen.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.Quarovex.R;
import com.activity.ClassCoursePackageListActivity;
import com.activity.HomeExamActivity;
import com.activity.HomeQuestionActivity;
import com.android.volley.RequestQueue;
import com.bean.CollegeBean;
import com.zenvafen.adapter.ViewPager_GV_ItemAdapter;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.home.view.CaptureActivity;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CustomViewPager;
import com.zenvafen.view.util.MyGridView;
import com.weltevel.activity.CaisiNowLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class GridViewGallery extends LinearLayout implements OnPageChangeListener{
    private CustomViewPager viewPager;
    private List<CollegeBean.ButtonListBean> list=new ArrayList<CollegeBean.ButtonListBean>();
    private Context context;
    /**
     * Buttons per page. The click handler computes list indexes with a literal 10, so the two must
     * stay equal.
     */
    private int pageItemCount=10;
    ChangeColorUtil changeColorUtil;
    String class_id,label_ids;
    RequestQueue mQueue;
    private TextView one, two;
    private List<View> list_Views;
    /**
     * Page count from initDots; it is zero for an empty list, in which case setAdapter adds no
     * pages.
     */
    private int viewPager_size;

    /**
     * Layout-inflation constructor: the list is empty, so initView hides the indicators, and no
     * page count or adapter is set up.
     */
    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        list = new ArrayList<CollegeBean.ButtonListBean>();
        changeColorUtil = new ChangeColorUtil(context);
        initView();
    }

    public GridViewGallery(Context context,List<CollegeBean.ButtonListBean> list, RequestQueue mQueue, String class_id, String label_ids) {
        super(context);
        this.context=context;
        // The list must be assigned before initView, which reads its size to decide whether the
        // indicators show.
        this.list=list;
        this.mQueue = mQueue;
        this.class_id = class_id;
        this.label_ids = label_ids;
        changeColorUtil = new ChangeColorUtil(context);
        initView();
        initDots();
        setAdapter();
    }

    SanAndProfessionInfoModel andProfessionInfoModel;

    private void setAdapter() {
        // One view per page, built in page order, so pager position i shows page i of the list.
        list_Views = new ArrayList<>();
        for(int i=0;i<viewPager_size;i++){
            list_Views.add(getViewPagerItem(i));
        }
        ViewPager_GridView_Adapter viewpager_gv_cAdapter = new ViewPager_GridView_Adapter(list_Views);
        viewPager.setAdapter(viewpager_gv_cAdapter);
        viewpager_gv_cAdapter.notifyDataSetChanged();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.channel_activity, null);
        viewPager = (CustomViewPager) view.findViewById(R.id.vPager);
        viewPager.setOnPageChangeListener(this);
        one = (TextView) view.findViewById(R.id.one);
        two = (TextView) view.findViewById(R.id.two);
        // Starts with indicator one in the theme colour and two in the plain text colour, matching
        // page 0.
        changeColorUtil.BitmapDra(one,changeColorUtil.color(),200);
        changeColorUtil.BitmapDra(two,ContextCompat.getColor(context, R.color.text),200);
        // More than ten buttons means at least two pages.
        if (list.size() > 10) {
            two.setVisibility(VISIBLE);
            one.setVisibility(VISIBLE);
        } else {
            two.setVisibility(GONE);
            one.setVisibility(GONE);
        }
        addView(view);
    }

    private void initDots() {
        // Ceiling division of the list size by pageItemCount: 20 buttons give 2 pages, 23 give 2
        // plus 1 = 3, and 0 give 0.
        if(list.size() % pageItemCount == 0){
            viewPager_size = list.size() / pageItemCount;
        }else if(list.size() % pageItemCount != 0){
            viewPager_size = (list.size() / pageItemCount) + 1;
        }
    }

    private View getViewPagerItem(int i) {
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout=layoutInflater.inflate(R.layout.channel_viewpage_gridview, null);
        MyGridView gv=(MyGridView) layout.findViewById(R.id.vp_gv);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setNumColumns(4);
        // The adapter gets the whole list together with the page index and page size rather than a
        // sub-list.
        ViewPager_GV_ItemAdapter adapter=new ViewPager_GV_ItemAdapter(context, list, i, pageItemCount);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,final int position, long arg3) {
                // 按模块 id 跳转到对应页面
                if(TextUtils.isEmpty(list.get(i * 10 + position).getModule_id())){
                    return;
                }
                // Cell position is local to page i, so the list index is i * 10 + position; the
                // third cell (position 2) on page 1 is entry 12. Empty module ids are skipped
                // above, other ids are parsed as integers, and values outside 1 to 6 do nothing.
                switch (Integer.valueOf(list.get(i * 10 + position).getModule_id())){
                    case 1:
                        Intent intent=new Intent(context,HomeExamActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent_1 =new Intent(context,CaiSiZuoyeActivity.class);
                        intent_1.putExtra("class_id",class_id);
                        context.startActivity(intent_1);
                        break;
                    case 3:
                        Intent passIntent = new Intent(context,ClassCoursePackageListActivity.class);
                        passIntent.putExtra("class_id",class_id);
                        passIntent.putExtra("title","课程");
                        passIntent.putExtra("IsClassPage", 1);
                        context.startActivity(passIntent);
                        break;
                    case 4:
                        Intent intent2=new Intent(context,HomeQuestionActivity.class);
                        context.startActivity(intent2);
                        break;
                    case 5:
                        // Opens CaptureActivity only if both camera and coarse location are
                        // granted; otherwise it asks for both with request code 3. The context is
                        // cast to Activity for that request, so this view must sit in an Activity.
                        int hasCameraPermission = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.CAMERA);
                        int ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                                && ACCESS_COARSE_LOCATION == PackageManager.PERMISSION_GRANTED) {
                            Intent intent3 = new Intent(context, CaptureActivity.class);
                            intent3.putExtra("type", "1");
                            context.startActivity(intent3);
                        } else { // 没有权限申请权限。
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
                        }
                        break;
                    case 6:
                        Intent intent4=new Intent(context,CaisiNowLiveActivity.class);
                        intent4.putExtra("class_id", class_id);

                        intent4.putExtra("live_type","1");
                        intent4.putExtra("source","");
                        // The title comes from the tapped entry's module name, and the URL is a
                        // fixed live-list endpoint.
                        intent4.putExtra("title",list.get(i * 10 + position).getModule_name());
                        intent4.putExtra("url_path", "http://www.liveservice.example/live_module/live/getLiveList.php");
                        context.startActivity(intent4);
                        break;
                }
            }
        });
        return layout;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Gives the selected page's indicator the theme colour and the other the text colour. Only
        // pages 0 and 1 have indicators, so selecting a later page leaves the colours as they
        // were.
        switch (arg0) {
            case 0:
                changeColorUtil.BitmapDra(one,changeColorUtil.color(),200);
                changeColorUtil.BitmapDra(two,ContextCompat.getColor(context, R.color.text),200);
                break;
            case 1:
                changeColorUtil.BitmapDra(two,changeColorUtil.color(),200);
                changeColorUtil.BitmapDra(one,ContextCompat.getColor(context, R.color.text),200);
                break;
            default:
                break;
        }
    }
}
