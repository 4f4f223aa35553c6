/*
 * Shows one member's six-skill rating form and either collects a new rating or displays a saved
 * one, depending on the is_evaluate extra. In edit mode, adapter callbacks write each checked
 * score into map under a fixed key per row. onClick then checks that all six keys and the comment
 * are filled and posts them with the anonymity flag. In view mode a detail request is started
 * instead, and getInfor fills the comment, the anonymity switch and list_value, then builds the
 * adapter for the list already disabled in initView. submit reports result 200 and closes.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * API 16 is needed because View.setBackground is used below, on the submit button and on the
 * anonymity switch.
 */
@SuppressLint("UseSparseArrays")
@TargetApi(16) public class GiveStudentScoreItemActivity extends BaseActivity
    implements View.OnClickListener {
  NoScrollListView student_listview;
  Button leftBtn, rightBtn;
  EditText ed_say;
  TextView title_text, name, tv_niming, tv_niming_pic;
  CircleImageView select_studentimage;
  GiveStudentScoreAdapter adapter;
  /**
   * Score per skill, keyed by the request field names; all six entries must be non-empty before
   * onClick will submit.
   */
  HashMap<String, String> map;
  /**
   * flag mirrors isAnonymous: it is true exactly when isAnonymous is "1", and onClick changes both
   * together.
   */
  boolean flag = false;
  String isAnonymous = "0";//是否匿名评价，0不匿名，1匿名
  /**
   * Row labels in adapter order; positions 0..5 here match the keys leadership, effect,
   * communicate, impliment, profession, expression used in the callbacks and in onClick.
   */
  String[] titles = { "领导力", "影响力", "沟通力", "执行力", "专业度", "表达能力" };
  String[] titles_two = new String[6];
  String[] titles_three = new String[6];
  List<HashMap> list_map = new ArrayList<HashMap>();
  getMemListBean bean = new getMemListBean();
  List<String> list = new ArrayList<String>();
  /**
   * Existing scores handed to the adapter; it stays empty in edit mode and is filled, in titles
   * order, only by getInfor.
   */
  List<String> list_value = new ArrayList<String>();
  String type = "0";//0为打分编辑，1为查看已有的打分

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_givestudentscoreitem);
    initData();
    initView();
    changeColer();
  }

  public void changeColer() {
    RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
    title_bar_layout.setBackgroundColor(changeColorUtil.color());
  }

  /**
   * Seeds every key with an empty string, so the checks in onClick find all six keys and treat an
   * unscored skill as empty.
   */
  private void initData() {
    map = new HashMap<String, String>();
    map.put("leadership", "");
    map.put("effect", "");
    map.put("communicate", "");
    map.put("impliment", "");
    map.put("profession", "");
    map.put("expression", "");
  }

  private void initView() {
    student_listview = (NoScrollListView) findViewById(R.id.student_listview);
    rightBtn = (Button) findViewById(R.id.rightBtn);
    // is_evaluate "1" means a rating already exists: the list is disabled, the submit button
    // hidden and the saved rating requested; the adapter for this mode is built later, in
    // getInfor.
    if (getIntent().getStringExtra("is_evaluate").equals("1")) {
      //查看已评价信息
      student_listview.setEnabled(false);
      type = "1";
      new getEvaluationDetailAsyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"),
          getIntent().getStringExtra("to_memid"));
      rightBtn.setVisibility(View.GONE);
    } else {
      //未评价
      rightBtn.setVisibility(View.VISIBLE);
      type = "0";
      //每一项选中的分数记入map
      adapter = new GiveStudentScoreAdapter(this, titles, new GiveStudentScoreAdapter.changeTextBac() {

        // Only checked events are stored, so each row keeps the last score checked; a position
        // outside 0..5 is ignored.
        @Override public void changeTextBack(int positon, final RadioButton mCb, boolean isChecked, String str) {
          if (isChecked) {
            if (positon == 0) {
              map.put("leadership", str);
            } else if (positon == 1) {
              map.put("effect", str);
            } else if (positon == 2) {
              map.put("communicate", str);
            } else if (positon == 3) {
              map.put("impliment", str);
            } else if (positon == 4) {
              map.put("profession", str);
            } else if (positon == 5) {
              map.put("expression", str);
            }
          }
        }
      }, list_value, type);
      student_listview.setAdapter(adapter);
    }
    name = (TextView) findViewById(R.id.name);
    name.setText(getIntent().getStringExtra("memno"));
    ed_say = (EditText) findViewById(R.id.ed_say);
    tv_niming = (TextView) findViewById(R.id.tv_niming);
    tv_niming_pic = (TextView) findViewById(R.id.tv_niming_pic);
    tv_niming_pic.setOnClickListener(this);
    select_studentimage = (CircleImageView) findViewById(R.id.select_studentimage);
    // Giving the avatar focus at start keeps the initial focus off the comment field.
    select_studentimage.setFocusable(true);
    select_studentimage.setFocusableInTouchMode(true);
    select_studentimage.requestFocus();
    select_studentimage.requestFocusFromTouch();
    // With no memimg extra the default avatar drawable is shown; otherwise the image name is
    // appended to the image host and loaded by ImageLoader with the application's display options.
    if (TextUtils.isEmpty(getIntent().getStringExtra("memimg"))) {
      select_studentimage.setImageResource(R.drawable.moren_touxiang);
    } else {
      ImageLoader.getInstance().displayImage(
          "http://images.example/" + getIntent().getStringExtra("memimg"),
          select_studentimage,
          MyApplication.getInstance().getOptions(), null);
    }

    title_text = (TextView) findViewById(R.id.title_text);
    title_text.setText("打分");
    leftBtn = (Button) findViewById(R.id.leftBtn);
    leftBtn.setOnClickListener(this);

    // Styled even in view mode, where the button is already hidden.
    rightBtn.setText("提交");
    rightBtn.setBackground(null);
    rightBtn.setTextSize(14);
    rightBtn.setOnClickListener(this);
    tv_niming_pic.setBackgroundResource(R.drawable.bukai_three);        //默认是实名评价
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.leftBtn:
        finish();
        break;
      case R.id.rightBtn:
        //提交打分
        if (TextUtils.isEmpty(map.get("leadership"))) {
          Toast.makeText(this, "领导力没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(map.get("effect"))) {
          Toast.makeText(this, "影响力没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(map.get("communicate"))) {
          Toast.makeText(this, "沟通力没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(map.get("impliment"))) {
          Toast.makeText(this, "执行力没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(map.get("profession"))) {
          Toast.makeText(this, "专业度没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(map.get("expression"))) {
          Toast.makeText(this, "表达能力没有打分", Toast.LENGTH_LONG).show();
          return;
        }
        // The comment must be non-blank after trimming; the trimmed text is URI-encoded and posted
        // together with isAnonymous and the whole map.
        if (TextUtils.isEmpty(ed_say.getText().toString().trim())) {
          Toast.makeText(this, "请填写评论", Toast.LENGTH_LONG).show();
          return;
        }

        new addMemEvaluationAsyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"),
            getIntent().getStringExtra("to_memid"), Uri.encode(ed_say.getText().toString().trim()),
            isAnonymous, map);
        break;
      case R.id.tv_niming_pic:
        //切换匿名评价
        if (flag) {
          isAnonymous = "0";
          flag = false;
          tv_niming_pic.setBackgroundResource(R.drawable.bukai_three);
        } else {
          isAnonymous = "1";
          flag = true;
          tv_niming_pic.setBackground(Util.ChangeBitmap(
              BitmapFactory.decodeResource(getResources(), R.drawable.kai_three),
              changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
        }
        break;
    }
  }

  /**
   * Returns result code 200 with an empty Intent to the caller and closes.
   */
  public void submit() {
    Intent intent = new Intent();
    setResult(200, intent);
    finish();
  }

  /**
   * Fills the view from a saved rating: an empty comment shows a placeholder, and the anonymity
   * switch is drawn from isanonymous and disabled in both cases.
   */
  public void getInfor(getEvaluationDetailBean getEvaluationdetailbean) {
    if (TextUtils.isEmpty(getEvaluationdetailbean.getComment())) {
      ed_say.setText("暂无评论");
    } else {
      ed_say.setText(getEvaluationdetailbean.getComment());
    }
    if (getEvaluationdetailbean.getIsanonymous().equals("1")) {
      tv_niming_pic.setBackground(Util.ChangeBitmap(
          BitmapFactory.decodeResource(getResources(), R.drawable.kai_three),
          changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
      tv_niming_pic.setEnabled(false);
    } else {
      tv_niming_pic.setBackgroundResource(R.drawable.bukai_three);
      tv_niming_pic.setEnabled(false);
    }
    // Appended in the same order as titles, so adapter row i gets its saved score.
    list_value.add(getEvaluationdetailbean.getLeadership());
    list_value.add(getEvaluationdetailbean.getEffect());
    list_value.add(getEvaluationdetailbean.getCommunicate());
    list_value.add(getEvaluationdetailbean.getImpliment());
    list_value.add(getEvaluationdetailbean.getProfession());
    list_value.add(getEvaluationdetailbean.getExpression());

    // Built here rather than in initView because list_value only holds scores at this point; type
    // is "1" on this path.
    adapter = new GiveStudentScoreAdapter(this, titles, new GiveStudentScoreAdapter.changeTextBac() {
      @Override public void changeTextBack(int positon, final RadioButton mCb, boolean isChecked, String str) {
        if (isChecked) {
          if (positon == 0) {
            map.put("leadership", str);
          } else if (positon == 1) {
            map.put("effect", str);
          } else if (positon == 2) {
            map.put("communicate", str);
          } else if (positon == 3) {
            map.put("impliment", str);
          } else if (positon == 4) {
            map.put("profession", str);
          } else if (positon == 5) {
            map.put("expression", str);
          }
        }
      }
    }, list_value, type);
    student_listview.setAdapter(adapter);
  }
}
