/*
 * Shows one short-answer practice question and runs its answer cycle: a question bean passed to
 * join is held until onCreateView has built the views, then rendered. Tapping confirm posts the
 * typed answer through CommitPracQuesasyn, and commit switches the screen to the answered state
 * with the analysis text. Tapping next resets that state and requests another question through
 * AntiGetQuseAsyn. joinstring replaces the question area with a message. The star button toggles
 * the question's collected state through ZSCollectOperateasyn, and flag tracks the state the star
 * currently shows.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ImgDetailsActivity;
import com.zenvafen.kecheng.GetPracQuesBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 简答题
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class QuesShortAnswerFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    RequestQueue mQueue;
    TextView tv_short_content, tv_short_sure, title_text;
    TextView tv_short_rightanswer, tv_short_next, tv_consultanswer;
    EditText et_my_content;//我的答案、
    TextView tv_short_number;
    String qstid, analysis_content;
    MyApplication application;
    ChangeColorUtil changeColorUtil;
    private RelativeLayout title_bar_layout;
    /* 视图是否已初始化，未初始化时先缓存试题*/
    boolean isInit = false;
    String isLastQues;//是否最后一题
    /**
     * Question bean waiting to be rendered; it is set only while the views are not yet built and
     * is cleared by join once rendering starts.
     */
    GetPracQuesBean getPracQuesBean;
    ImageView imageview;
    View gone_view;
    View rootView;//缓存Fragment view
    int[] image_id = {R.drawable.yisc_tao, com.weltevel.R.drawable.sc_two};
    /**
     * True when the current question is shown as collected; it decides whether the next star tap
     * sends "0" or "1".
     */
    boolean flag = false;
    /**
     * Set to "2" when a question is rendered and to "1" once the analysis has been revealed by
     * commit.
     */
    String sure = "";
    Button rightBtnfour, leftBtn;
    LinearLayout linear, linearlayout;
    TextView tv_no;
    ScrollView sl;
    int n = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so building the views, theming and replaying a pending
        // question happen only on the first call; later calls return the same tree with its
        // current state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ques_short_answer, null);
            mContext = getActivity();
            changeColorUtil = new ChangeColorUtil(getActivity());
            application = (MyApplication) getActivity().getApplicationContext();
            mQueue = application.getRequestQueue();// 获取请求队列
            initView();
            changeColor();
            // Must be set before the pending bean is replayed, otherwise join would just buffer it
            // again instead of rendering it.
            isInit = true;

            if (getPracQuesBean != null) {
                join(getPracQuesBean);
            }
        }
        return rootView;
    }

    /**
     * Relies on initView having run first, because it tints tv_short_sure and tv_short_next, which
     * initView looks up.
     */
    public void changeColor() {
        title_bar_layout = (RelativeLayout) rootView.findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(tv_short_sure, changeColorUtil.color(), 15);
        ChangeColorUtil.BitmapDra(tv_short_next, changeColorUtil.color(), 15);
    }

    private void initView() {
        imageview = (ImageView) rootView.findViewById(R.id.imageview);
        sl = (ScrollView) rootView.findViewById(R.id.sl);
        tv_no = (TextView) rootView.findViewById(R.id.tv_no);
        gone_view = rootView.findViewById(R.id.gone_view);
        linearlayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);
        rightBtnfour = (Button) rootView.findViewById(com.weltevel.R.id.rightBtnfour);
        rightBtnfour.setVisibility(View.VISIBLE);
        rightBtnfour.setOnClickListener(this);
        title_text = (TextView) rootView.findViewById(R.id.title_text);
        title_text.setText("简答");
        leftBtn = (Button) rootView.findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        tv_short_number = (TextView) rootView.findViewById(R.id.tv_short_number);
        tv_short_content = (TextView) rootView.findViewById(R.id.tv_short_content);

        tv_short_sure = (TextView) rootView.findViewById(R.id.tv_short_sure);

        tv_short_rightanswer = (TextView) rootView.findViewById(R.id.tv_short_rightanswer);
        tv_short_next = (TextView) rootView.findViewById(R.id.tv_short_next);
        tv_consultanswer = (TextView) rootView.findViewById(R.id.tv_consultanswer);
        et_my_content = (EditText) rootView.findViewById(R.id.et_my_content);
        tv_short_sure.setOnClickListener(this);
        et_my_content.setOnClickListener(this);
        tv_short_next.setOnClickListener(this);
        linear = (LinearLayout) rootView.findViewById(R.id.linear);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.et_my_content://我的答案
                // Shows the cursor once the answer box is tapped.
                et_my_content.setCursorVisible(true);
                break;
            case R.id.leftBtn:
                getActivity().finish();
                break;
            case com.weltevel.R.id.rightBtnfour:
                // The star background and flag change right away, without waiting for the
                // request's response. For example, with flag true a tap posts "0" for qstid and
                // switches to the uncollected drawable.
                if (flag) {//已收藏，点击变成未收藏
                    new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1", qstid, "0");
                    rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
                    flag = false;
                } else {//未收藏，点击变成收藏
                    new ZSCollectOperateasyn(mContext).postHttp(mQueue, "1", qstid, "1");
                    rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
                    flag = true;
                }
                break;
            case R.id.tv_short_sure://确定
                // Posts whatever is in the answer box, including an empty string. This handler
                // does not change the screen; the answered layout comes from commit.
                new CommitPracQuesasyn(mContext).postHttp(mQueue, "", qstid, et_my_content.getText().toString(), mContext, ConstGloble.anti_commitPracQues);
                break;
            case R.id.tv_short_next://下一题
                // Undoes everything commit shows and clears the star before the next question
                // arrives: the analysis and next button are hidden and confirm is shown again.
                et_my_content.setText("");
                flag = false;
                rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
                tv_consultanswer.setVisibility(View.GONE);
                tv_short_sure.setVisibility(View.VISIBLE);
                tv_short_next.setVisibility(View.GONE);
                tv_short_rightanswer.setVisibility(View.GONE);
                tv_short_rightanswer.setText("");

                new AntiGetQuseAsyn(mContext).postHttp(mQueue, "0", mContext, ConstGloble.anti_getPracQues);
                break;
            default:
                break;
        }
    }

    /**
     * Renders a question, or only stores it when the views are not built yet; onCreateView then
     * calls this again with the stored bean.
     */
    public void join(GetPracQuesBean getPracQuesBean) {
        if (!isInit) {
            this.getPracQuesBean = getPracQuesBean;
            return;
        } else {
            this.getPracQuesBean = null;
        }

        sure = "2";
        GetPracQuesBean quesList = getPracQuesBean;
        isLastQues = getPracQuesBean.getIsLastQues();
        // The guide dialog is shown only while the "postradio" preference is empty; saving "true"
        // right after makes every later question skip it.
        String postradio = SPFUtile.getSharePreferensFinals("postradio", mContext);
        if(TextUtils.isEmpty(postradio)) {
            new DialogLeader(1, mContext, "0", "100").show();
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap.put("postradio", "true");
            SPFUtile.saveSharePreferensFinals(hashmap, mContext);
        }

        // Makes the question area and star visible again in case joinstring hid them for a
        // message.
        sl.setVisibility(View.VISIBLE);
        tv_no.setVisibility(View.GONE);
        rightBtnfour.setVisibility(View.VISIBLE);
        tv_short_content.setText(quesList.getQstdesc());
        analysis_content = quesList.getAnalysis();
        qstid = quesList.getQstid();
        // Only "0" counts as not collected; any other value, including null, shows the question as
        // collected.
        if ("0".equals(quesList.getIs_collect())) {
            rightBtnfour.setBackgroundResource(R.drawable.new_eaxmscn);
            flag = false;
        } else {
            rightBtnfour.setBackgroundResource(R.drawable.new_examscy);
            flag = true;
        }
        // "1" marks the last question of this practice type; the dialog tells the user that a new
        // round has started.
        if (isLastQues.equals("1")) {
            dialogs();
        }
        // An empty or blank picture path hides the image. Otherwise the image is loaded with the
        // application's shared display options, and tapping it opens ImgDetailsActivity with the
        // same path.
        if (TextUtils.isEmpty(Util.removeBlanks(quesList.getQstpic()))) {
            imageview.setVisibility(View.GONE);
        } else {
            imageview.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("http://media.example/" + getPracQuesBean.getQstpic(), imageview, MyApplication.getInstance().getOptions(), null);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImgDetailsActivity.class);
                    intent.putExtra("imgPath", "http://media.example/" + getPracQuesBean.getQstpic());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.anim_activity_center_in, R.anim.anim_activity_center_out);
                }
            });
        }
    }

    /**
     * Switches to the answered state: confirm is swapped for next, and the reference answer is
     * shown. The text comes from the analysis_content parameter, not the field of the same name,
     * and a placeholder is shown when it is empty.
     */
    public void commit(String commit, String analysis_content) {
        tv_consultanswer.setVisibility(View.VISIBLE);
        tv_short_sure.setVisibility(View.GONE);
        tv_short_next.setVisibility(View.VISIBLE);
        tv_short_rightanswer.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(analysis_content)) {
            tv_short_rightanswer.setText("暂无解析");
        } else {
            tv_short_rightanswer.setText(analysis_content);
        }
        sure = "1";

    }

    /**
     * Shows message in place of the question, hiding the scroll area, linearlayout and the star;
     * join makes the scroll area and star visible again.
     */
    public void joinstring(String message) {
        linearlayout.setVisibility(View.GONE);
        sl.setVisibility(View.GONE);
        tv_no.setVisibility(View.VISIBLE);
        tv_no.setText(message);
        rightBtnfour.setVisibility(View.GONE);
    }

    /**
     * Dialog shown by join when the last question of the current round is reached.
     */
    public void dialogs() {
        AlertDialogUtil.dialogShow(mContext, 2, "此类型练习题做完了，新的一轮已经开始!", "提示", "确定");
    }
}
