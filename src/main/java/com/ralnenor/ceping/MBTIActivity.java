/*
 * Runs a two-choice questionnaire that shows one question at a time, with two statements and six
 * answer boxes on each side, and records each click as a 0..5 choice keyed by question number. The
 * question list for paper_id is requested in initView; getList stores it and shows the first
 * question. Each choice goes through changeBac, which saves the answer, highlights the pick,
 * advances addNum and, after 200 ms, shows the next question. After the last question a dialog
 * lets the user post all answers or quit, and submit opens the result screen with the paper
 * details.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MBTIActivity extends BaseActivity implements View.OnClickListener {
  private Button leftBtn;
  private Button rightBtn;
  private TextView title;
  private RelativeLayout title_bar_layout;//标题栏
  private TextView mbti_a, mbti_b, mbti_title;
  /**
   * Parallel arrays: tv_one/rl_one hold the six boxes on the first side in order, tv_two/rl_two
   * those on the second side, each filled in initView from the id array declared below it.
   */
  private TextView[] tv_one = new TextView[6];
  private int[] tv_a =
      new int[] { R.id.mbti_one, R.id.mbti_two, R.id.mbti_three, R.id.mbti_four, R.id.mbti_five, R.id.mbti_six };
  private TextView[] tv_two = new TextView[6];
  private int[] tv_b = new int[] {
      R.id.mbti_d_one, R.id.mbti_d_two, R.id.mbti_d_three, R.id.mbti_d_four, R.id.mbti_d_five, R.id.mbti_d_six
  };
  private RelativeLayout[] rl_one = new RelativeLayout[6];
  private int[] rl_a = new int[] {
      R.id.mbti_rl_one, R.id.mbti_rl_two, R.id.mbti_rl_three, R.id.mbti_rl_four, R.id.mbti_rl_five, R.id.mbti_rl_six
  };
  private RelativeLayout[] rl_two = new RelativeLayout[6];
  private int[] rl_b = new int[] {
      R.id.mbti_rl_one_d, R.id.mbti_rl_two_d, R.id.mbti_rl_three_d, R.id.mbti_rl_four_d, R.id.mbti_rl_five_d,
      R.id.mbti_rl_six_d
  };
  /**
   * Maps the question number as a string ("1", "2", …) to the choice index as a string ("0".."5");
   * answering the same number again overwrites the entry.
   */
  HashMap<String, String> answer = new HashMap<String, String>();
  Handler handler = new Handler();
  int addNum = 1;//试题题号，从1开始
  /**
   * Empty until getList replaces it, so changeBac ignores clicks made before the list arrives.
   */
  List<GetCharacterQuesListTwoModel> characterQuesListModels = new ArrayList<GetCharacterQuesListTwoModel>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mbti);
    initView();
    changeColor();
  }

  public void changeColor() {
    title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
    title_bar_layout.setBackgroundColor(changeColorUtil.color());
  }

  private void initView() {
    new GetCharacterQuesListasyn(this).postHttp(mQueue, getIntent().getStringExtra("paper_id"));
    title = (TextView) findViewById(R.id.title_text);
    title.setText(getIntent().getStringExtra("title"));
    leftBtn = (Button) findViewById(R.id.leftBtn);
    leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
    leftBtn.setOnClickListener(this);
    rightBtn = (Button) findViewById(R.id.rightBtn);

    //不显示右侧按钮
    rightBtn.setVisibility(View.GONE);
    mbti_title = (TextView) findViewById(R.id.mbti_title);
    mbti_a = (TextView) findViewById(R.id.mbti_a);
    mbti_b = (TextView) findViewById(R.id.mbti_b);

    // Both sides share one click listener; onClick maps each box to a choice index.
    for (int i = 0; i < 6; i++) {
      tv_one[i] = (TextView) findViewById(tv_a[i]);
      tv_two[i] = (TextView) findViewById(tv_b[i]);
      rl_one[i] = (RelativeLayout) findViewById(rl_a[i]);
      rl_two[i] = (RelativeLayout) findViewById(rl_b[i]);
      rl_one[i].setOnClickListener(this);
      rl_two[i].setOnClickListener(this);
    }
  }

  /**
   * The drawable becomes the left compound drawable; setBounds to its minimum size is needed
   * because setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not size the
   * drawable itself.
   */
  public void chooseImage(TextView text_one, int userId) {
    Drawable drawable_one = getResources().getDrawable(userId);// 获取资源图片
    drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
    text_one.setCompoundDrawables(drawable_one, null, null, null);
  }

  public void changeBac(int choose_code) {
    // Covers both an empty list (addNum 1 > size 0) and any click past the end.
    if (addNum > characterQuesListModels.size()) {
      return;
    }
    //添加答案进集合
    answer.put(addNum + "", choose_code + "");

    // The second side is mirrored: choice i lights tv_one[i] and tv_two[5 - i], so choice 2 lights
    // tv_one[2] and tv_two[3], matching onClick, where mbti_rl_six_d gives 0.
    for (int i = 0; i < 6; i++) {
      if (i == choose_code) {
        chooseImage(tv_one[i], R.drawable.red_s_bac);
        chooseImage(tv_two[5 - i], R.drawable.red_s_bac);
      } else {
        chooseImage(tv_one[i], R.drawable.m_red_bac);
        chooseImage(tv_two[5 - i], R.drawable.m_red_bac);
      }
    }
    // On the last question the answer is saved and the dialog opened, returning before addNum++;
    // addNum stays at size, so another click overwrites that answer and opens the dialog again.
    if (addNum == characterQuesListModels.size()) {
      dialog("试题已完成,是否确认提交?", answer);
      return;
    } else {
      // The runnable runs after the addNum++ below, so addNum - 1 then indexes the next question:
      // answering question 1 (addNum 1) stores "1", addNum becomes 2, and 200 ms later index 1,
      // the second question, is shown with all boxes reset.
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          if (addNum <= characterQuesListModels.size()) {
            for (int i = 0; i < 6; i++) {
              chooseImage(tv_one[i], R.drawable.m_red_bac);
              chooseImage(tv_two[5 - i], R.drawable.m_red_bac);
            }
          }
          // The title reads qsno, the total count in parentheses, then the description.
          mbti_title.setText(
              characterQuesListModels.get(addNum - 1).getQsno()
                  + "("
                  + characterQuesListModels.size()
                  + ")."
                  + characterQuesListModels.get(addNum - 1).getQstdesc());
          mbti_a.setText(characterQuesListModels.get(addNum - 1).getOption1());
          mbti_b.setText(characterQuesListModels.get(addNum - 1).getOption2());
        }
      }, 200);
    }
    addNum++;
  }

  /**
   * Quitting closes the screen without posting; submitting posts the whole answer map and
   * dismisses the dialog; touches outside do not close it.
   */
  public void dialog(String title, final HashMap<String, String> map) {
    final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
    alertDialogBase.setTitle("提示");
    alertDialogBase.setMessage(title);
    alertDialogBase.setCanceledOnTouchOutside(false);
    alertDialogBase.show();
    alertDialogBase.setCancle("放弃测试");
    alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

      @Override public void onBtnClicked() {
        alertDialogBase.dismiss();
        finish();
      }
    });
    alertDialogBase.setOK("提交试题");
    alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
      @Override public void onBtnClicked() {
        //开始提交试题
        new CommitMBTIasyn(MBTIActivity.this).postHttp(mQueue, map);
        alertDialogBase.dismiss();
      }
    });
  }

  /**
   * Boxes one..six on the first side give 0..5; on the second side the order runs backwards, with
   * six_d..one_d giving 0..5.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.leftBtn:
        finish();
        break;
      case R.id.mbti_rl_one:
        changeBac(0);
        break;
      case R.id.mbti_rl_two:
        changeBac(1);
        break;
      case R.id.mbti_rl_three:
        changeBac(2);
        break;
      case R.id.mbti_rl_four:
        changeBac(3);
        break;
      case R.id.mbti_rl_five:
        changeBac(4);
        break;
      case R.id.mbti_rl_six:
        changeBac(5);
        break;
      case R.id.mbti_rl_six_d:
        changeBac(0);
        break;
      case R.id.mbti_rl_five_d:
        changeBac(1);
        break;
      case R.id.mbti_rl_four_d:
        changeBac(2);
        break;
      case R.id.mbti_rl_three_d:
        changeBac(3);
        break;
      case R.id.mbti_rl_two_d:
        changeBac(4);
        break;
      case R.id.mbti_rl_one_d:
        changeBac(5);
        break;
    }
  }

  /**
   * Replaces the question list; an empty list leaves the texts unchanged and, through the guard in
   * changeBac, makes every choice a no-op.
   */
  public void getList(List<GetCharacterQuesListTwoModel> characterQuesListModels) {
    this.characterQuesListModels = characterQuesListModels;

    if (characterQuesListModels.size() <= 0) {
      return;
    }
    mbti_title.setText(
        characterQuesListModels.get(0).getQsno()
            + "("
            + characterQuesListModels.size()
            + ")."
            + characterQuesListModels.get(0).getQstdesc());
    mbti_a.setText(characterQuesListModels.get(0).getOption1());
    mbti_b.setText(characterQuesListModels.get(0).getOption2());
  }

  /**
   * Same dialog as the two-argument overload, except that the confirm button only closes it, so
   * the test goes on.
   */
  public void dialog(String title) {
    final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
    alertDialogBase.setTitle("提示");
    alertDialogBase.setMessage(title);
    alertDialogBase.setCanceledOnTouchOutside(false);
    alertDialogBase.show();
    alertDialogBase.setCancle("放弃测试");
    alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

      @Override public void onBtnClicked() {
        alertDialogBase.dismiss();
        finish();
      }
    });
    alertDialogBase.setOK("继续测试");
    alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
      @Override public void onBtnClicked() {
        alertDialogBase.dismiss();
      }
    });
  }

  /**
   * Opens MBTIResultActivity with paper_id, title and type_code taken from this screen's Intent
   * plus firstTime, then closes this screen.
   */
  public void submit(String MBTIone, String MBTItwo, String MBTIthrea, String MBTIfour, String firstTime) {
    Intent intent = new Intent(MBTIActivity.this, MBTIResultActivity.class);
    intent.putExtra("paper_id", getIntent().getStringExtra("paper_id"));
    intent.putExtra("title", getIntent().getStringExtra("title"));
    intent.putExtra("type_code", getIntent().getStringExtra("type_code"));
    intent.putExtra("firstTime", firstTime);
    startActivity(intent);
    finish();
  }
}
