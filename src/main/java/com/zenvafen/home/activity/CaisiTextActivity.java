/*
 * Shows a screen with two views, toggled by the tv_text and tv_comment tabs: a list of papers and
 * a ViewPager holding a single CaisiTextstudentFragment built with the class id from the launching
 * intent. onCreate loads the paper list with GetCharacterListasyn using "0"; getList installs
 * whatever list it is handed, and tapping a paper opens TestInforActivity with that paper's
 * fields. getInfor passes its arguments unchanged to the fragment, so initFragment must have run
 * first. The order in onCreate matters: class_id is read before the fragment is built, and the
 * fragment list is filled before the pager adapter is attached.
 */
package com.zenvafen.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.baidu.mobstat.StatService;
import com.ralnenor.ceping.CaisiTextstudentFragment;
import com.ralnenor.ceping.GetCharacterListModel;
import com.ralnenor.ceping.GetCharacterListasyn;
import com.ralnenor.ceping.GetCourseEvaluationBean;
import com.ralnenor.ceping.GetMyEvaluationModel;
import com.ralnenor.ceping.TestAdapter;
import com.ralnenor.ceping.TestInforActivity;
import com.zenvafen.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CaisiTextActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView title;
    private Button leftBtn;
    private Button rightBtn;
    private TextView cp_line;
    private TextView pl_line;
    private TextView tv_text;
    private TextView tv_comment;
    ViewPager text_viewPager;
    /**
     * Pages of the ViewPager; DiagnoseAdapter reads it directly, so its size is the page count.
     */
    List<Fragment> list = new ArrayList<Fragment>();

    Intent intent;
    private ListView test_listview;
    String class_id;
    List<GetCharacterListModel> characterListModels = new ArrayList<>();
    /**
     * The fragment getInfor forwards to; it is the instance created in initFragment.
     */
    CaisiTextstudentFragment student_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes saved fragment state before super.onCreate restores it, so old fragment
        // instances are not brought back and the freshly built student_fragment is the one shown.
        if (savedInstanceState != null) {
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caisitext);
        class_id = getIntent().getStringExtra("class_id");
        initFragment();
        initView();
        changeColer();
        // Sent after initView, so test_listview already exists by the time getList attaches an
        // adapter to it.
        new GetCharacterListasyn(this).postHttp(mQueue, "0");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "测评页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "测评页面");
    }

    public void changeColer() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout))
                .setBackgroundColor(changeColorUtil.color());
        tv_text.setTextColor(changeColorUtil.color());
        cp_line.setBackgroundColor(changeColorUtil.color());
    }

    public void initFragment() {
        // Appends one fragment per call; running initFragment again would add another page.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Depends on class_id, which onCreate reads before calling this method.
        student_fragment = new CaisiTextstudentFragment(class_id);
        list.add(student_fragment);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText("测评");
        cp_line = (TextView) findViewById(R.id.cp_line);
        pl_line = (TextView) findViewById(R.id.pl_line);
        text_viewPager = (ViewPager) findViewById(R.id.text_viewPager);
        text_viewPager.setCurrentItem(0);// 默认选择第一个
        tv_text = (TextView) findViewById(R.id.tv_text);
        // The pager takes its pages from list, which initFragment filled earlier in onCreate.
        text_viewPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));// 绑定适配器
        text_viewPager.setOnPageChangeListener(this);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_text.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);
        test_listview = (ListView) findViewById(R.id.test_listview);
        // A zero divider height removes the gap lines between rows.
        test_listview.setDividerHeight(0);
        test_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reuses the intent field and copies the tapped paper's name, id, type code and
                // attention text from characterListModels at that position.
                intent = new Intent(CaisiTextActivity.this, TestInforActivity.class);
                intent.putExtra("title", characterListModels.get(position).getPaper_name());
                intent.putExtra("paper_id", characterListModels.get(position).getPaper_id());
                intent.putExtra("type_code", characterListModels.get(position).getType_code());
                intent.putExtra("paperAttention", characterListModels.get(position).getPaperAttention());
                startActivity(intent);
            }
        });
    }

    /**
     * FragmentViewPager适配器
     */
    public class DiagnoseAdapter extends FragmentPagerAdapter {

        public DiagnoseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to list.size() - 1, so here only 0; the same fragment instance
            // is returned each time it is asked for.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            // Shows the paper list and hides the pager; the colors move the highlight to tv_text
            // and cp_line, matching changeColer's start-up state.
            case R.id.tv_text://学生测评
                cp_line.setBackgroundColor(changeColorUtil.color());
                pl_line.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tv_text.setTextColor(changeColorUtil.color());
                tv_comment.setTextColor(ContextCompat.getColor(this, R.color.nine_six));
                test_listview.setVisibility(View.VISIBLE);
                text_viewPager.setVisibility(View.GONE);
                break;
            // Hides the paper list and shows the pager; the highlight moves to tv_comment and
            // pl_line, and the other tab falls back to plain colors.
            case R.id.tv_comment://教师点评
                cp_line.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                pl_line.setBackgroundColor(changeColorUtil.color());
                tv_comment.setTextColor(changeColorUtil.color());
                tv_text.setTextColor(ContextCompat.getColor(this, R.color.nine_six));
                test_listview.setVisibility(View.GONE);
                text_viewPager.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The field is pointed at the same list the new adapter shows, so the item click handler
     * resolves positions against what is displayed.
     */
    public void getList(List<GetCharacterListModel> characterListModels) {
        this.characterListModels = characterListModels;
        TestAdapter adapter = new TestAdapter(CaisiTextActivity.this,
                characterListModels);
        test_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void getInfor(List<GetMyEvaluationModel> advises,String analyze_char,
                         String test_data, String author, String project, String time,
                         String like_type197, String like_str197, String emote_type197, String emote_str197) {
        // All ten arguments are passed through unchanged, in the same order.
        student_fragment.getInfor(advises,analyze_char, test_data, author, project, time, like_type197, like_str197, emote_type197, emote_str197);
    }

    public void jjxz(String time, String content, List<GetCourseEvaluationBean> textList, List<GetCourseEvaluationBean> uploadList) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }


}
