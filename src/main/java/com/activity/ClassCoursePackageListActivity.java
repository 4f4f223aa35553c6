/*
 * Shows a class's course packages. onCreate sets up the title bar, adds a ClassListFragment for
 * the class_id extra, and starts a page-1 list request through GetClassSericesCourseListAsyn.
 * Lists passed to successList go straight to that fragment. The search button and the Enter key
 * both send the trimmed, URL-encoded text to the fragment's search. Every callback uses the
 * list_fragment field, so initView must create it before any of them run. A result code of 1 from
 * a child activity leads to a call to setAsyn on the fragment.
 */
package com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.GetClassSericesCourseListAsyn;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.citypicker.ClassListFragment;
import com.zenvafen.model.SeriesListModel;
import com.renrolin.util.Util;

import java.util.List;

/**
 * 班级首页:课程页面
 *
 */
@SuppressLint({"InflateParams", "NewApi"})
public class ClassCoursePackageListActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnKeyListener {

    ClassListFragment list_fragment;
    Context context;
    Button btn_search;
    EditText et_search;
    ImageView leftBtn;
    TextView title;
    // Read from the IsClassPage extra (0 when absent) and passed to both the fragment and the list
    // request.
    int IsClassPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the saved fragment state before super.onCreate stops the fragment manager
            // from restoring the old list fragment; initView always adds a new one.
            Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (state != null) state.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_course_package_list);
        context = this;
        IsClassPage=getIntent().getIntExtra("IsClassPage",0);
        // initView must run before changeColor, which tints the leftBtn assigned there.
        initView();
        changeColor();
        GetClassSericesCourseListAsyn getListAsyn = new GetClassSericesCourseListAsyn(this);
        // Requests page 1 for the class_id extra, with an empty string as the third argument and
        // the IsClassPage flag as the last.
        getListAsyn.postHttp(mQueue, 1, getIntent().getStringExtra("class_id"),"",IsClassPage);
    }

    public void changeColor() {

        View titleLayout = findViewById(R.id.title_bar_layout);
        titleLayout.setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, leftBtn, R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getStringExtra("title"));
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        list_fragment = new ClassListFragment(getIntent().getStringExtra("class_id"));
        list_fragment.setIsClassPage(IsClassPage);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, list_fragment);
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost that
        // this add is not recorded in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnKeyListener(this);

        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.btn_search:
                // Clicks that arrive while Util.isFastClick() reports true are ignored, so
                // repeated taps do not start several searches.
                if (!Util.isFastClick())
                    search();
                break;
        }
    }


    private void search() {
        // The text is trimmed and percent-encoded before the fragment sees it: "  math 1 " becomes
        // "math%201".
        list_fragment.search(Uri.encode(et_search.getText().toString().trim()));
    }



    public void successList(List<SeriesListModel> teacherList, int totalPagenum) {
        list_fragment.setValues(teacherList, totalPagenum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on, and the request code is not checked.
        if (resultCode == 1) {
            list_fragment.setAsyn();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed only on key-up, so the search runs once per press; the key-down event
        // returns false and is handled normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (!Util.isFastClick()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                search();
            }
            return true;
        } else {
            return false;
        }
    }

}
