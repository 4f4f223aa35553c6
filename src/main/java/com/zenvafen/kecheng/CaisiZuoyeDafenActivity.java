/*
 * A star-rating screen where the user scores an item, optionally writes a remark and marks it
 * anonymous, then submits it. The intent extra "type" picks the mode: "1" hides the remark area
 * and submits a course score, and other values submit a homework score with a remark. Positive
 * "myscore" or "score" extras make the bar read-only and preset it. The rating listener writes the
 * points into tv_xingfen, and onClick reads the score back from that label's text, so the label is
 * the state they share. The two success methods close the screen with result code 100.
 */
package com.zenvafen.kecheng;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.renrolin.util.Util;
import com.fenvilor.activity.addCommentasyn;

/**
 * 精彩作业评分评论
 *
 */
public class CaisiZuoyeDafenActivity extends BaseActivity implements View.OnClickListener {
    TextView title_text, tv_niming, tv_post_name;
    ImageView leftBtn;
    /**
     * Records whether the anonymous toggle is on. It changes together with isAnonymous, which is
     * "1" when on and "0" when off.
     */
    boolean flag = false;
    TextView tv_xingfen, tv_dafenduitashuo;
    LinearLayout dafen_linear;
    EditText ed_dafenduitashuo;
    RatingBar room_ratingbar;
    String isAnonymous = "0";
    /**
     * Becomes "1" only in the success methods, which return it as the "type" result extra.
     */
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoyedafen);
        initView();
        // Runs after initView because it uses leftBtn and tv_xingfen, which initView assigns.
        // Called earlier, those fields would still be null.
        changeColer();
    }


    public void changeColer() {
        // The skin values are colour strings, and Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(this, leftBtn, R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        tv_xingfen.setTextColor(SkinPackageUtil.getSkin_color());
    }

    private void initView() {
        tv_dafenduitashuo = (TextView) findViewById(R.id.tv_dafenduitashuo);
        dafen_linear = (LinearLayout) findViewById(R.id.dafen_linear);
        ed_dafenduitashuo = (EditText) findViewById(R.id.ed_dafenduitashuo);
        room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
        // The listener is attached before the setRating calls below, so preset ratings also update
        // the label. For example, myscore 6 gives 3 stars and the label shows "6分".
        room_ratingbar.setOnRatingBarChangeListener(new RatingBarListener());
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("打分");
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
        tv_post_name.setText("完成");
        tv_post_name.setOnClickListener(this);
        tv_post_name.setVisibility(View.VISIBLE);
        tv_niming = (TextView) findViewById(R.id.tv_niming);
        tv_niming.setOnClickListener(this);
        tv_xingfen = (TextView) findViewById(R.id.tv_xingfen);
        // "0分" means no score yet, and onClick refuses to submit while the label shows it.
        tv_xingfen.setText("0分");
        if (getIntent().getStringExtra("type").equals("1")) {//课程点评
            dafen_linear.setVisibility(View.GONE);
            tv_xingfen.setVisibility(View.INVISIBLE);
        } else {
            // A positive myscore locks the bar and converts points to stars by halving them, so 8
            // gives 4.0 stars. Only the even values 2 to 10 set a rating; any other positive value
            // leaves the bar empty.
            if (getIntent().getIntExtra("myscore", 0) > 0) {//已打分
                room_ratingbar.setIsIndicator(true);
                if (getIntent().getIntExtra("myscore", 0) == 2) {
                    room_ratingbar.setRating(1.0f);
                }
                if (getIntent().getIntExtra("myscore", 0) == 4) {
                    room_ratingbar.setRating(2.0f);
                }
                if (getIntent().getIntExtra("myscore", 0) == 6) {
                    room_ratingbar.setRating(3.0f);
                }
                if (getIntent().getIntExtra("myscore", 0) == 8) {
                    room_ratingbar.setRating(4.0f);
                }
                if (getIntent().getIntExtra("myscore", 0) == 10) {
                    room_ratingbar.setRating(5.0f);
                }
                // In read-only mode the toggle, submit button and editor are hidden, and the
                // stored remark appears as plain text. An empty remark shows the "暂无评论"
                // placeholder instead.
                tv_niming.setVisibility(View.GONE);
                tv_post_name.setVisibility(View.GONE);
                ed_dafenduitashuo.setVisibility(View.GONE);
                tv_dafenduitashuo.setVisibility(View.VISIBLE);
                if (getIntent().getStringExtra("mycomment").equals("")) {
                    tv_dafenduitashuo.setText("暂无评论");
                } else {
                    tv_dafenduitashuo.setText(getIntent().getStringExtra("mycomment"));
                }
            }
        }
        // This check runs in both modes with the same halving. When both myscore and score are
        // positive, this rating is applied last and replaces the earlier one.
        if (getIntent().getIntExtra("score", 0) > 0) {//已打分
            tv_post_name.setVisibility(View.GONE);
            room_ratingbar.setIsIndicator(true);
            if (getIntent().getIntExtra("score", 0) == 2) {
                room_ratingbar.setRating(1.0f);
            }
            if (getIntent().getIntExtra("score", 0) == 4) {
                room_ratingbar.setRating(2.0f);
            }
            if (getIntent().getIntExtra("score", 0) == 6) {
                room_ratingbar.setRating(3.0f);
            }
            if (getIntent().getIntExtra("score", 0) == 8) {
                room_ratingbar.setRating(4.0f);
            }
            if (getIntent().getIntExtra("score", 0) == 10) {
                room_ratingbar.setRating(5.0f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The submit button's id comes from a different R class than
        // the other views.
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.tv_niming) {
            // Each tap flips the state. Off restores the bukai_three background, and on shows
            // kai_three tinted with the skin RGB values.
            if (flag) {
                isAnonymous = "0";
                flag = false;
                tv_niming.setBackgroundResource(R.drawable.bukai_three);

            } else {
                isAnonymous = "1";
                flag = true;
                tv_niming.setBackground(Util.ChangeBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.kai_three), changeColorUtil.rgb()[0], changeColorUtil.rgb()[1], changeColorUtil.rgb()[2]));
            }
        } else if (id == com.weltevel.R.id.tv_post_name_three) {
            // Homework mode needs both a nonzero score and a non-empty remark. If either is
            // missing, a toast is shown and nothing is sent.
            if (getIntent().getStringExtra("type").equals("0")) {//作业打分评论
                if (tv_xingfen.getText().toString().equals("0分")) {
                    Toast.makeText(this, "请打分", Toast.LENGTH_LONG).show();
                } else {
                    if (TextUtils.isEmpty(ed_dafenduitashuo.getText().toString())) {
                        Toast.makeText(this, "请输入评语", Toast.LENGTH_LONG).show();
                    } else {
                        // the score is sent without the trailing "分"
                        if (getIntent().getStringExtra("num").equals("1")) {
                            // The "num" extra picks the endpoint: "1" posts to
                            // ConstGloble.addComment and "2" to zs_work_addComment. Any other
                            // value sends nothing. Dropping the last character turns "8分" into
                            // "8".
                            new addCommentasyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),
                                    ed_dafenduitashuo.getText().toString(), "", "3",
                                    tv_xingfen.getText().toString().substring(0, tv_xingfen.getText().toString().length() - 1),
                                    isAnonymous, getIntent().getStringExtra("class_id"
                                    ), ConstGloble.addComment);
                        } else if (getIntent().getStringExtra("num").equals("2")) {
                            new addCommentasyn(this).postHttp(mQueue, getIntent().getStringExtra("work_id"),
                                    ed_dafenduitashuo.getText().toString(), "", "3", tv_xingfen.getText().toString().substring(0, tv_xingfen.getText().toString().length() - 1),
                                    isAnonymous, getIntent().getStringExtra("class_id"
                                    ), ConstGloble.zs_work_addComment);
                        }
                    }
                }
            } else {
                //课程打分
                if (tv_xingfen.getText().toString().equals("0分")) {
                    Toast.makeText(this, "请打分", Toast.LENGTH_LONG).show();
                } else {
                    // Course mode needs only a nonzero score. The remark text is not sent, only
                    // the course id, the numeric score and the class id.
                    new CourseScoreAsyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"),
                            tv_xingfen.getText().toString().substring(0, tv_xingfen.getText().toString().length() - 1), getIntent().getStringExtra("class_id"));
                }
            }
        }
    }

    /**
     * 提交成功了
     */
    public void sucess_two() {
        // sucess_two and sucess_three do the same thing: set type, return it with result code 100,
        // and close the screen.
        type = "1";
        Intent intent = new Intent();
        intent.putExtra("type", type);
        this.setResult(100, intent);
        finish();
    }

    public void sucess_three() {
        type = "1";
        Intent intent = new Intent();
        intent.putExtra("type", type);
        this.setResult(100, intent);
        finish();
    }

    // maps 1-5 stars to a score of 2-10
    private class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Only exact whole-star values show a score. Any other rating, including 0, shows
            // "0分". Each star is worth 2 points, so 4 stars shows "8分".
            tv_xingfen.setText("0分");
            // The float rating is widened to double for each comparison, so only exact whole-star
            // values match.
            if (rating == 1.0d) {
                tv_xingfen.setText("2分");
            }
            if (rating == 2.0d) {
                tv_xingfen.setText("4分");
            }
            if (rating == 3.0d) {
                tv_xingfen.setText("6分");
            }
            if (rating == 4.0d) {
                tv_xingfen.setText("8分");
            }
            if (rating == 5.0d) {
                tv_xingfen.setText("10分");
            }
        }
    }
}
