/*
 * Shows a list of module tiles as swipeable pages in a ViewPager, where each page is a four-column
 * grid of up to eight tiles, and two indicator labels mark which page is shown. The full
 * constructors run initView, then initDots to count pages, then setAdapter to build one grid per
 * page. Each grid's click listener turns the page index and cell position back into an index in
 * the shared list. It then dispatches on the `type` field and the tile's module id to start an
 * activity or a request. The `type` field, ids and `zt_list` are fixed at construction and are
 * read at click time.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.adapter.ViewPager_ZS_ItemAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSGetExamApplyInfoasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.homeutil.EmptyActivity;
import com.zenvafen.homeutil.FIAActivity;
import com.zenvafen.homeutil.FIAIndexActivity;
import com.zenvafen.homeutil.FIANoActivity;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.homeutil.ZSCJCXActivity;
import com.zenvafen.homeutil.ZSExamListActivity;
import com.zenvafen.homeutil.ZSInformationActivity;
import com.zenvafen.homeutil.ZSSCJDListActivity;
import com.zenvafen.homeutil.ZSWDListActivity;
import com.zenvafen.homeutil.ZSWKActivity;
import com.zenvafen.homeutil.ZSZSSQActivity;
import com.zenvafen.homeutil.ZSZuoyeActivity;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.activity.CaisiNowLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class ZSGridViewGallery extends LinearLayout implements
        ViewPager.OnPageChangeListener {

    /**
     * Paging container found in the inflated layout; setAdapter fills it with one grid view per
     * page.
     */
    private CustomViewPager viewPager;
    /**
     * Two page indicators; onPageSelected gives the current page's label the highlight colour and
     * the other label the R.color.text colour.
     */
    private TextView one, two;
    /**
     * Number of pages, computed by initDots as the list size divided by pageItemCount and rounded
     * up; setAdapter builds this many grids.
     */
    private int viewPager_size;
    private List<View> list_Views;
    /**
     * Every grid page reads from this one list, and click handlers index into it with
     * page-relative positions converted to absolute ones.
     */
    private List<ZSIndexModel.Top_modlist> list = new ArrayList<ZSIndexModel.Top_modlist>();//九宫格的列表
    private Context context;
    /**
     * Certificate entries searched by cert_id when type is "1"; only the three-argument
     * constructor fills it, so the seven-argument one leaves it empty.
     */
    List<ZSIndexModel.CertZt> zt_list = new ArrayList<ZSIndexModel.CertZt>();
    /**
     * Page capacity used for the page count, the indicator visibility check and the click index
     * arithmetic, so all three stay consistent only while this one value drives them.
     */
    private int pageItemCount = 8; // 每页显示的item数量
    /**
     * Chooses the click-dispatch table: "1" for the certificate modules, "2" for the class
     * modules; the three-argument constructor leaves it at "1".
     */
    String type="1";
    String cert_id="";
    String class_id="";
    String exam_id="";
    /**
     * Compared against "0" and "1" for module 11 to choose between starting the assessment and
     * showing its result page.
     */
    String hasRecord="";

    ChangeColorUtil changeColorUtil;


    /**
     * Layout-inflation path: the list is set to null, so initView hides both indicators and
     * neither initDots nor setAdapter runs, leaving the pager without pages.
     */
    public ZSGridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.list = null;
        // Must exist before initView, which calls BitmapDra on the indicators.
        changeColorUtil = new ChangeColorUtil(context);
        initView();
    }

    /**
     * Class-module variant: stores the ids the type "2" handlers pass on, then builds pages in the
     * order initView, initDots, setAdapter, since setAdapter loops over the page count that
     * initDots computes.
     */
    public ZSGridViewGallery(Context context, List<ZSIndexModel.Top_modlist> list,String type,String cert_id,String class_id,String exam_id,String hasRecord) {
        super(context);
        this.context = context;
        this.list = list;
        this.type=type;
        this.cert_id=cert_id;
        this.class_id=class_id;
        this.exam_id=exam_id;
        this.hasRecord=hasRecord;
        changeColorUtil = new ChangeColorUtil(context);
        initView();
        initDots();
        setAdapter();
    }
    /**
     * Certificate-module variant: type stays "1" and the supplied zt_list is what the module 1 and
     * 2 handlers search.
     */
    public ZSGridViewGallery(Context context, List<ZSIndexModel.Top_modlist> list,List<ZSIndexModel.CertZt> zt_list) {
        super(context);
        this.context = context;
        this.list = list;
        this.zt_list=zt_list;
        changeColorUtil = new ChangeColorUtil(context);
        initView();
        initDots();
        setAdapter();
    }

    /**
     * Builds one grid per page and wraps them in the pager adapter; if initDots has not run,
     * viewPager_size is 0 and the pager gets no pages.
     */
    private void setAdapter() {
        list_Views = new ArrayList<View>();
        for (int i = 0; i < viewPager_size; i++) {
            list_Views.add(getViewPagerItem(i));
        }


        ViewPager_GridView_Adapter mAdapter = new ViewPager_GridView_Adapter(
                list_Views);
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the pager layout, paints the first indicator as selected and the second as
     * unselected, and then adds the whole layout as this view's child.
     */
    private void initView() {
        View parent = LayoutInflater.from(context).inflate(
                R.layout.channel_activity_zs, null);
        viewPager = (CustomViewPager) parent.findViewById(R.id.vPager);
        viewPager.setOnPageChangeListener(this);
        one = (TextView) parent.findViewById(R.id.one);
        two = (TextView) parent.findViewById(R.id.two);
        changeColorUtil.BitmapDra(one,changeColorUtil.color(),200);

        changeColorUtil.BitmapDra(two, ContextCompat.getColor(context,R.color.text),200);

        // Indicators appear only when more than one page is needed; for example, 8 items fill one
        // page and stay hidden, while 9 items need two pages and show them.
        if (list != null && list.size() > pageItemCount) {
            two.setVisibility(View.VISIBLE);
            one.setVisibility(View.VISIBLE);

        } else {
            two.setVisibility(View.GONE);
            one.setVisibility(View.GONE);
        }
        addView(parent);
    }

    /**
     * Rounds up the page count; for example, 10 items give 10 / 8 = 1 with remainder 2, so 2
     * pages, 16 items give exactly 2, and an empty list gives 0. The list must be non-null here.
     */
    private void initDots() {
        if (list.size() % pageItemCount == 0) {
            viewPager_size = list.size() / pageItemCount;
        } else if (list.size() % pageItemCount != 0) {
            viewPager_size = list.size() / pageItemCount + 1;
        }
    }

    // 定义每个viewpage图片和要跳转的activity
    private View getViewPagerItem(final int pageIndex) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page layout is inflated only to reach its grid, and the grid itself is what the
        // method returns as the page view.
        View lay_item = mInflater.inflate(
                R.layout.channel_viewpage_gridview_zs, null);
        MyGridView gv = (MyGridView) lay_item.findViewById(R.id.vp_gv);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除GridView边框
        gv.setNumColumns(4);
        // The item adapter gets the whole list along with the page index and page size, so the
        // same list backs every page.
        ViewPager_ZS_ItemAdapter adapter=new ViewPager_ZS_ItemAdapter(context, list, pageIndex,
                pageItemCount);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position_, long id) {
                // Converts the cell position to a list index; for example, the third cell
                // (position 2) on the second page (index 1) is 1 * 8 + 2 = 10.
                int position = pageIndex * pageItemCount + position_; // 当前点击的元素是第几个

                // Tiles without a module id do nothing when clicked; a non-empty id is parsed as
                // an integer for the switches below.
                if (TextUtils.isEmpty(list.get(position).getModule_id())) {
                    return;
                }
                if(type.equals("1")){
                    switch (Integer.valueOf(list.get(position).getModule_id())) {
                        case 1:
                            // The loop does not stop at the first match, so every entry with
                            // cert_id "1" starts an activity based on its has_sign value, and a
                            // has_sign value outside 0 to 3 starts nothing.
                            for (int i=0;i<zt_list.size();i++){
                                if (zt_list.get(i).getCert_id().equals("1")){
                                    if (zt_list.get(i).getHas_sign().equals("0")||zt_list.get(i).getHas_sign().equals("1")){
                                        Intent intent = new Intent(context, FIAActivity.class);
                                        intent.putExtra("cert_id",zt_list.get(i).getCert_id());
                                        context.startActivity(intent);
                                    }else if (zt_list.get(i).getHas_sign().equals("3")){
                                        Intent intent = new Intent(context, FIAIndexActivity.class);
                                        intent.putExtra("cert_id",zt_list.get(i).getCert_id());
                                        context.startActivity(intent);
                                    }else if (zt_list.get(i).getHas_sign().equals("2")){
                                        // The has_sign "2" route is the only one here that passes
                                        // no cert_id.
                                        Intent intent = new Intent(context, FIANoActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                            break;
                        case 2:
                            // Same has_sign routing as module 1, but for entries whose cert_id is
                            // "2".
                            for (int i=0;i<zt_list.size();i++){
                                if (zt_list.get(i).getCert_id().equals("2")){
                                    if (zt_list.get(i).getHas_sign().equals("0")||zt_list.get(i).getHas_sign().equals("1")){
                                        Intent intent = new Intent(context, FIAActivity.class);
                                        intent.putExtra("cert_id",zt_list.get(i).getCert_id());
                                        context.startActivity(intent);
                                    }else if (zt_list.get(i).getHas_sign().equals("3")){
                                        Intent intent = new Intent(context, FIAIndexActivity.class);
                                        intent.putExtra("cert_id",zt_list.get(i).getCert_id());
                                        context.startActivity(intent);
                                    }else if (zt_list.get(i).getHas_sign().equals("2")){
                                        Intent intent = new Intent(context, FIANoActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                            break;
                        case 4:
                            Intent m = new Intent(context, ZSWDListActivity.class);
                            // In the certificate table the Q&A list is opened with an empty
                            // cert_id, whereas type "2" module 6 opens the same activity with the
                            // stored cert_id.
                            m.putExtra("cert_id", "");
                            m.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(m);
                            break;
                        case 5:
                            Intent i = new Intent(context, ZSInformationActivity.class);
                            i.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(i);
                            break;
                    }
                }else if (type.equals("2")){
                    // Class-module table, fed by the ids from the seven-argument constructor;
                    // module ids with no case are ignored.
                    switch (Integer.valueOf(list.get(position).getModule_id())){
                        case 1:
                            Intent intent = new Intent(context, CaisiNowLiveActivity.class);
                            intent.putExtra("class_id", class_id);
                            intent.putExtra("live_type", "1");
                            intent.putExtra("source", "sjw");
                            intent.putExtra("title",list.get(position).getModule_name());
                            // The live list endpoint is fixed here rather than taken from
                            // ConstGloble, and the source and live_type extras are constants.
                            intent.putExtra("url_path",
                                    "http://www.live-host.example/live_module/live/getLiveList.php");
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent brochure = new Intent(context, ZSWKActivity.class);
                            brochure.putExtra("class_id", class_id);
                            brochure.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(brochure);


                            break;
                        case 3:
                            Intent scjdlist = new Intent(context, ZSSCJDListActivity.class);
                            scjdlist.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(scjdlist);
                            break;
                        case 4://作业
                            Intent zuoye = new Intent(context, ZSZuoyeActivity.class);
                            zuoye.putExtra("title",list.get(position).getModule_name());
                            zuoye.putExtra("class_id", class_id);
                            context.startActivity(zuoye);
                            break;
                        case 5:
                            // The exam screen receives the class id under the key last_class_id,
                            // together with the fixed flags type "2" and zs "2".
                            Intent exam = new Intent(context, NewExaminationTwoActivity.class);
                            exam.putExtra("last_class_id", class_id);
                            exam.putExtra("type", "2");
                            exam.putExtra("zs", "2");
                            exam.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(exam);
                            break;
                        case 6://问答
                            Intent wd = new Intent(context, ZSWDListActivity.class);
                            wd.putExtra("cert_id", cert_id);
                            wd.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(wd);
                            break;
                        case 7:
                            // Module 7 starts no activity itself; it posts a request through the
                            // application's shared request queue using the stored class and
                            // certificate ids.
                            new ZSGetExamApplyInfoasyn(context).postHttp(MyApplication.getInstance().getRequestQueue(),class_id,cert_id);
                            break;
                        case 8:
                            Intent getcj = new Intent(context, ZSCJCXActivity.class);
                            getcj.putExtra("cert_id",cert_id);
                            getcj.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(getcj);
                            break;
                        case 9://证书
                            Intent getzs = new Intent(context, ZSZSSQActivity.class);
                            getzs.putExtra("cert_id",cert_id);
                            getzs.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(getzs);
                            break;
                        case 10://考试
                            Intent exam_activity = new Intent(context, ZSExamListActivity.class);
                            exam_activity.putExtra("cert_id",cert_id);
                            exam_activity.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(exam_activity);
                            break;
                        case 11://测试
                            // With hasRecord "0" the assessment is started; with "1" its result
                            // page opens in a web view; any other value does nothing. Both routes
                            // use a fixed title instead of the tile's name.
                            if ("0".equals(hasRecord)) {
                                Intent sq = new Intent(context,
                                        ZSPostProceedActivity.class);
                                sq.putExtra("exam_id", exam_id);
                                sq.putExtra("type", "1");
                                sq.putExtra("cert_id", cert_id);
                                sq.putExtra("title","学前测评");
                                context.startActivity(sq);
                            } else if ("1".equals(hasRecord)) {
                                Intent web = new Intent(context,
                                        StudyWebViewtActivity.class);
                                web.putExtra("title","学前测评");
                                web.putExtra("type", "10");
                                // The result URL joins the base URL from ConstGloble, the exam id
                                // and the cert_token stored in shared preferences at the time of
                                // the click.
                                web.putExtra("url", ConstGloble.zs_url + "learnexam/result.php?exam_id=" + exam_id + "&cert_token=" + SPFUtile.getSharePreferensFinals("cert_token", context));
                                context.startActivity(web);
                            }
                            break;
                        case 12:
                            // Module 12 opens EmptyActivity with the certificate id and the tile's
                            // title.
                            Intent grouptalk = new Intent(context, EmptyActivity.class);
                            grouptalk.putExtra("cert_id",cert_id);
                            grouptalk.putExtra("title",list.get(position).getModule_name());
                            context.startActivity(grouptalk);
                            break;
                    }
                }
            }
        });
        return gv;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only pages 0 and 1 recolour the indicators, matching the two labels; for any later page the
     * colours remain as they were last set.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                changeColorUtil.BitmapDra(one,changeColorUtil.color(),200);
                changeColorUtil.BitmapDra(two, ContextCompat.getColor(context,R.color.text),200);
                break;
            case 1:
                changeColorUtil.BitmapDra(two,changeColorUtil.color(),200);
                changeColorUtil.BitmapDra(one, ContextCompat.getColor(context,R.color.text),200);
                break;

        }
    }


}
