/*
 * Shows the user's collected short-answer questions as swipeable pages and lets the user remove
 * the current one from the collection. initView reads the collected count, starts the
 * question-list request (the "zs" extra picks the endpoint) and wires up the title bar and the
 * pager. join_short then turns the received list into one MyCollectShortFragment per question and
 * attaches a RadioAdapter. The pager listener keeps num on the visible page: onClick uses it to
 * choose the question sent to CollectOperateasyn, and quxiaojianda uses it to drop that question
 * and rebuild every page. list_bean, list, num and collect_num are the state shared by these
 * steps.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyCollectShortActivity extends BaseFragmentActivity implements View.OnClickListener {
    MyViewPager myradio_viewpager;
    MyCollectShortFragment radiofragment;
    RadioAdapter radioAdapter;
    TextView tv_no;
    List<Fragment> list = new ArrayList<Fragment>();
    int image_id[] = {R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two};
    boolean flag = false;
    Button leftBtn, rightBtnfour;
    TextView title_text;
    int num;
    ScrollView sl;
    DialogLeader dia;
    private RelativeLayout title_bar_layout;
    List<GetQuesListByTypeBean> list_bean = new ArrayList<GetQuesListByTypeBean>();
    String type = "0";
    int count = 0;
@Override
protected void onCreate(Bundle savedInstanceState) {
    // Drops the saved fragments before super.onCreate, which is where the fragment manager would
    // restore them, so pages only ever come from freshly built fragments.
    if (savedInstanceState != null) {
        Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (state != null) state.remove("android:support:fragments");
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mycollectradio);
    initView();
    changeColor();
}

    public void changeColor() {

        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        int number;
        // A missing extra makes parseInt throw on null, and non-numeric text throws too; both
        // cases fall back to 0.
        try {
            number = Integer.parseInt(getIntent().getStringExtra("collect_num"));
        } catch (Exception e) {
            number = 0;
        }
        collect_num = number;
        // A "zs" value of "2" selects the zs question-list endpoint; any other value uses the
        // default endpoint with the same subject and other arguments.
        if (getIntent().getStringExtra("zs").equals("2")) {
            new GetQuesListByTypeasyn(MyCollectShortActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), "1000", "1", "3", ConstGloble.zs_getQuesListByType);
        } else {
            new GetQuesListByTypeasyn(MyCollectShortActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), "1000", "1", "3", ConstGloble.getQuesListByType);
        }
        rightBtnfour = (Button) findViewById(com.weltevel.R.id.rightBtnfour);
        rightBtnfour.setVisibility(View.VISIBLE);
        rightBtnfour.setOnClickListener(this);
        rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("简答");
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        tv_no = (TextView) findViewById(R.id.tv_noshou);
        sl = (ScrollView) findViewById(R.id.sl);
        myradio_viewpager = (MyViewPager) findViewById(R.id.myradio_viewpager);
        // num follows the selected page so that onClick and quxiaojianda act on the question the
        // user is looking at.
        myradio_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                num = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == com.weltevel.R.id.rightBtnfour) {
            // nothing to (un)collect while no question is loaded
            if (list_bean.isEmpty()) {
                return;
            }
            // When flag is set the first question is used; otherwise the question at num is used,
            // sent together with type.
            if (flag) {
                new CollectOperateasyn(MyCollectShortActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(0).getQstid().toString(), type);
            } else {
                new CollectOperateasyn(MyCollectShortActivity.this).postHttp(mQueue, getIntent().getStringExtra("subject_id"), list_bean.get(num).getQstid().toString(), type);
            }
        }
    }

    /**
     * Collected total shown in each page header after a removal; it starts from the collect_num
     * extra and drops by one in each quxiaojianda call.
     */
    int collect_num;

    /**
     * Serves the prebuilt fragments in list by position; a new instance is made every time the
     * pages are rebuilt.
     */
    public class RadioAdapter extends FragmentStatePagerAdapter {

        public RadioAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Left empty: the saved pages were dropped in onCreate, so the pager's saved state names
         * fragments that no longer exist. Every page comes from list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }

    public void join_short(List<GetQuesListByTypeBean> list_bean) {
        // An empty result returns before the pager gets an adapter, so no pages appear.
        if (list_bean.size() <= 0) {
            return;
        }
        // The "collect" preference is saved as "true" right after the dialog is shown, so the
        // dialog only appears while that preference is empty.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("collect", MyCollectShortActivity.this))) {
            dia = new DialogLeader(3, MyCollectShortActivity.this, "0", "100");
            dia.show();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("collect", "true");
            SPFUtile.saveSharePreferensFinals(map, MyCollectShortActivity.this);
        }
        this.list_bean = list_bean;
        rightBtnfour.setVisibility(View.VISIBLE);
        count = list_bean.size();
        for (int i = 0; i < list_bean.size(); i++) {
            // Pages are numbered from 1, and the total passed here is the raw collect_num extra
            // string, not the parsed collect_num field.
            radiofragment = new MyCollectShortFragment(list_bean.get(i), getIntent().getStringExtra("collect_num"), i + 1);
            list.add(radiofragment);
        }
        radioAdapter = new RadioAdapter(getSupportFragmentManager());
        // A limit equal to the question count keeps every page alive; for example, 5 questions
        // keep all 5 fragments created at once.
        myradio_viewpager.setOffscreenPageLimit(list_bean.size());
        myradio_viewpager.setAdapter(radioAdapter);

    }

    /**
     * Removes the question at num from the shown collection and rebuilds all pages with the
     * reduced total.
     */
    public void quxiaojianda() {
        collect_num = collect_num - 1;
        // Clearing list and notifying before the bean is removed makes the current adapter report
        // zero pages while the new set is built.
        list.clear();

        radioAdapter.notifyDataSetChanged();
        list_bean.remove(num);
        if (list_bean.size() > 0) {
            for (int i = 0; i < list_bean.size(); i++) {
                radiofragment = new MyCollectShortFragment(list_bean.get(i), collect_num + "", i + 1);
                list.add(radiofragment);
            }

            // Keeps num in range after the last page is removed; for example, with 3 questions and
            // num 2 the size drops to 2, so num becomes 1.
            if (num >= list_bean.size()) {
                num = num - 1;
            }

            radioAdapter = new RadioAdapter(getSupportFragmentManager());
            myradio_viewpager.setAdapter(radioAdapter);
            myradio_viewpager.setCurrentItem(num);
        } else {
            // With the last question removed, the pager area and collect button are hidden and the
            // empty-state text is shown.
            sl.setVisibility(View.GONE);
            rightBtnfour.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);

        }
    }
}
