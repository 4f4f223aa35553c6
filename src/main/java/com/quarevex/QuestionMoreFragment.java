/*
 * Shows one question inside a pager and handles answering it in three modes: practice (the
 * default), exam, and error review. The host configures it with setPosition, setExam or setError,
 * and setListener, then hands it the question through setValue. initData draws the text, image,
 * options, navigation labels and explanation from the bean, either at once or later when
 * onCreateView builds the view. Option taps toggle TextViews held in list_answer, and getAnswer
 * turns the selection into a comma-separated list of 1-based numbers. In practice mode the next
 * button submits that string through postHttp, whose success handler writes the result into the
 * bean and runs initData again; page changes are delegated to the hosting activity.
 */
package com.quarevex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.PhotoViewActivity;
import com.activity.QuestionActivity;
import com.activity.QuestionErrorActivity;
import com.activity.QuestionExamActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.QuestionBean;
import com.bumptech.glide.Glide;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 题库
 */
public class QuestionMoreFragment extends Fragment implements View.OnClickListener {

    Context context;
    /**
     * Exam mode keeps the options enabled and stores the current selection in the bean on every
     * tap, without sending anything to the server here.
     */
    boolean isExam = false;
    /**
     * Error-review mode is checked before exam mode in initData and locks all options for
     * read-only viewing.
     */
    boolean isError = false;
    /**
     * Inflated once and reused when the view is recreated; onDestroyView detaches it from its old
     * parent so it can be returned again.
     */
    View view;
    TextView tv_type;
    TextView tv_position;
    TextView tv_question;
    ImageView imageView;
    TextView tv_answer;
    TextView tv_explain;
    View ll_explain;
    /**
     * Option views in display order; list index i corresponds to answer number i+1 in the
     * comma-separated answer strings.
     */
    List<TextView> list_answer = new ArrayList<>();
    LinearLayout ll_answer;
    TextView tv_last;
    TextView tv_next;
    /**
     * The question being shown; this class also writes into it (myAnswer, and the answer fields
     * after a submission).
     */
    QuestionBean.PaperListBean bean;
    /**
     * Zero-based index of this question among pageNum questions.
     */
    int position;
    int pageNum;
    /**
     * Set when setValue arrives before the view exists, so that onCreateView knows to call
     * initData.
     */
    boolean waitInitData;
    /**
     * Told whether the pager may be swiped; practice mode blocks swiping until the question has
     * been answered.
     */
    QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener;
    RequestQueue mQueue;
    String subject_id;//科目

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is read again on every call, but the view and its data are built only the
        // first time.
        context = getActivity();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_question_selete, container, false);
            initView(view);
            if (waitInitData) {
                initData();
            }
            // postHttp relies on this queue, so answers can only be submitted after the view has
            // been created.
            mQueue = MyApplication.getInstance().getRequestQueue();
        }
        return view;
    }

    private void initView(View view) {
        tv_type = ((TextView) view.findViewById(R.id.tv_type));
        tv_position = ((TextView) view.findViewById(R.id.tv_position));
        // Needs position and pageNum to be set already; later changes arrive through setPosition.
        initPosition();
        ll_answer = ((LinearLayout) view.findViewById(R.id.ll_answer));
        imageView = ((ImageView) view.findViewById(R.id.imageView));
        // Opens the question image full-screen by passing its URL; initData shows the image only
        // when the bean has one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                intent.putExtra("url", bean.getQstpic());
                startActivity(intent);
            }
        });
        tv_question = ((TextView) view.findViewById(R.id.tv_question));
        tv_last = ((TextView) view.findViewById(R.id.tv_last));
        tv_last.setOnClickListener(this);
        tv_next = ((TextView) view.findViewById(R.id.tv_next));
        tv_next.setOnClickListener(this);

        ll_explain = view.findViewById(R.id.ll_explain);
        tv_answer = ((TextView) view.findViewById(R.id.tv_answer));
        tv_explain = ((TextView) view.findViewById(R.id.tv_explain));
    }

    private void initPosition() {
        // Example: position 4 with pageNum 10 gives "5/10", and the spans cover only the "5"; at
        // position 9 the text is "10/10" and they cover "10".
        SpannableString spanText = new SpannableString((position + 1) + "/" + pageNum);
        spanText.setSpan(new StyleSpan(Typeface.BOLD),
                0, String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//加粗
        spanText.setSpan(new AbsoluteSizeSpan(24, true),
                0, String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第一个是字号，第二个是否为dp
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.color_333333)),
                0, String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_position.setText(spanText);
    }

    /**
     * Builds one tappable option row; its id is passed to setSelect on tap, and in exam mode every
     * tap re-reads the whole selection into the bean.
     */
    private TextView createAnswerView(String text, int id) {
        int padding = DensityUtil.dip2px(context, 10.0F);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = padding;
        textView.setId(id);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.shape_answer_stoke_default);
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.weltevel.R.dimen.text_15dp));
        textView.setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
        textView.setText(text);
        textView.setSelected(false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(view.getId());
                if (isExam) {
                    String myAnswer = getAnswer();
                    bean.setMyAnswer(myAnswer);
                }
            }
        });
        return textView;
    }

    /**
     * Toggles only the entry whose list index equals the argument and leaves the others unchanged,
     * so several options can be selected at once.
     */
    private void setSelect(int position) {
        for (int i = 0; i < list_answer.size(); i++) {
            if (position == i) {
                if (!list_answer.get(i).isSelected()) {
                    list_answer.get(i).setSelected(true);
                    list_answer.get(i).setTextColor(getResources().getColor(R.color.color_40a2ff));
                    list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_select);
                } else {
                    list_answer.get(i).setSelected(false);
                    list_answer.get(i).setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
                    list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_default);
                }
            }
        }
    }

    /**
     * Disabled views receive no clicks, which is how answered or reviewed questions become
     * read-only.
     */
    private void setEnable(boolean enable) {
        for (int i = 0; i < list_answer.size(); i++) {
            list_answer.get(i).setEnabled(enable);
        }
    }

    /**
     * Collects the selected list indexes as 1-based numbers. For example, with the first and third
     * options selected it gives "1,3" after the trailing comma is cut. With nothing selected it
     * returns an empty string and warns the user only outside exam mode.
     */
    private String getAnswer() {
        String myAnswer = "";
        for (int i = 0; i < list_answer.size(); i++) {
            if (list_answer.get(i).isSelected()) {
                myAnswer = myAnswer + (i + 1) + ",";
            }
        }
        if (TextUtils.isEmpty(myAnswer)) {
            if (!isExam) {
                ToastUtils.show(context, "请选择答案后再提交");
            }
            return "";
        }
        myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
        return myAnswer;
    }

    /**
     * Updates the counter at once if the view exists; initData also reads position and pageNum for
     * the navigation buttons, so this call is expected before setValue.
     */
    public void setPosition(int position,int pageNum, String subject_id) {
        this.subject_id = subject_id;
        this.position = position;
        this.pageNum = pageNum;
        if (tv_position != null) {
            initPosition();
        }
    }

    /**
     * Draws the page now if the view exists and otherwise defers to onCreateView. The mode flags
     * and the listener should be set first, because initData reads them.
     */
    public void setValue(QuestionBean.PaperListBean bean) {
        this.bean = bean;
        if (view != null) {
            initData();
            waitInitData = false;
        } else {
            waitInitData = true;
        }
    }

    public void setListener(QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener) {
        this.onViewPagerCanScrollListener = onViewPagerCanScrollListener;
    }

    /**
     * Rebuilds the whole page from the bean, which is why it can run again after a submission to
     * show the result.
     */
    private void initData() {
        tv_question.setText(bean.getQstdesc());

        //是否存在图片
        if (!TextUtils.isEmpty(bean.getQstpic())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getQstpic()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        //1单选2多选3填空4判断
        if ("1".equals(bean.getQsttype())) {
            tv_type.setText("单选题");
        } else if ("2".equals(bean.getQsttype())) {
            tv_type.setText("多选题");
        } else if ("3".equals(bean.getQsttype())) {
            tv_type.setText("填空题");
        } else if ("4".equals(bean.getQsttype())) {
            tv_type.setText("判断题");
        }

        // Option rows are rebuilt from scratch, and an empty option field produces no row.
        list_answer.clear();//先置空
        if (!TextUtils.isEmpty(bean.getOption1())) {
            list_answer.add(createAnswerView(bean.getOption1(), 0));
        }
        if (!TextUtils.isEmpty(bean.getOption2())) {
            list_answer.add(createAnswerView(bean.getOption2(), 1));
        }
        if (!TextUtils.isEmpty(bean.getOption3())) {
            list_answer.add(createAnswerView(bean.getOption3(), 2));
        }
        if (!TextUtils.isEmpty(bean.getOption4())) {
            list_answer.add(createAnswerView(bean.getOption4(), 3));
        }
        if (!TextUtils.isEmpty(bean.getOption5())) {
            list_answer.add(createAnswerView(bean.getOption5(), 4));
        }
        if (!TextUtils.isEmpty(bean.getOption6())) {
            list_answer.add(createAnswerView(bean.getOption6(), 5));
        }

        // Once the user has answered, the selected rows are coloured against the whole
        // correct-answer string, not option by option. With myAnswer "1,3" and a correct answer of
        // "1,3", both rows turn green; with a correct answer of "1", both turn red. Without a
        // known correct answer they get the neutral selected style.
        ll_answer.removeAllViews();
        for (int i = 0; i < list_answer.size(); i++) {
            String myAnswer = bean.getMyAnswer();
            String correctAnswer = bean.getAnswer();
            String number = String.valueOf(i + 1);
            if (!TextUtils.isEmpty(myAnswer)) {
                if (myAnswer.contains(number)) {//我选择的答案中是否包含这个选项
                    list_answer.get(i).setSelected(true);
                    if (!TextUtils.isEmpty(correctAnswer)) {
                        if (correctAnswer.equals(myAnswer)) {//答案和我自己的答案一样是正确答案
                            list_answer.get(i).setTextColor(getResources().getColor(R.color.color_answer_right));
                            list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_right);
                        } else {
                            list_answer.get(i).setTextColor(getResources().getColor(R.color.color_answer_error));
                            list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_error);
                        }
                    } else {
                        list_answer.get(i).setTextColor(getResources().getColor(R.color.color_40a2ff));
                        list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_select);
                    }
                } else {
                    list_answer.get(i).setTextColor(getResources().getColor(com.weltevel.R.color.color_333333));
                    list_answer.get(i).setBackgroundResource(R.drawable.shape_answer_stoke_default);
                }
            }
            ll_answer.addView(list_answer.get(i));
        }

        // The previous button is hidden on the first question.
        if (position == 0) {
            tv_last.setVisibility(View.GONE);
        } else {
            tv_last.setVisibility(View.VISIBLE);
        }
        // Error-review and exam modes only move between pages, and the next button disappears on
        // the last page.
        if (isError) {
            if (position == pageNum - 1) {
                tv_next.setVisibility(View.GONE);
            } else {
                tv_next.setVisibility(View.VISIBLE);
            }
            tv_next.setText("下一题");
            setEnable(false);
        } else if (isExam) {
            if (position == pageNum - 1) {
                tv_next.setVisibility(View.GONE);
            } else {
                tv_next.setVisibility(View.VISIBLE);
            }
            tv_next.setText("下一题");
            setEnable(true);
        } else {
            // In practice mode an unanswered question shows a confirm button that submits, and
            // swiping is locked so it cannot be skipped. Once it is answered, the options lock,
            // swiping reopens and the last page offers finish.
            if (TextUtils.isEmpty(bean.getMyAnswer())) {//未作过答
                tv_next.setText("确定");
                setEnable(true);
                if (onViewPagerCanScrollListener != null) {
                    onViewPagerCanScrollListener.canScroll(false);
                }
            } else {
                if (position == pageNum - 1) {
                    tv_next.setText("完成");
                } else {
                    tv_next.setText("下一题");
                }
                setEnable(false);
                if (onViewPagerCanScrollListener != null) {
                    onViewPagerCanScrollListener.canScroll(true);
                }
            }
        }

        // The panel depends only on answer_text, which a practice submission fills in when the
        // server allows it.
        if (TextUtils.isEmpty(bean.getAnswer_text())) {
            ll_explain.setVisibility(View.GONE);
        } else {
            ll_explain.setVisibility(View.VISIBLE);
            tv_answer.setText("正确答案：" + bean.getAnswer_text());
            // The analysis is rendered as HTML markup.
            tv_explain.setText(Html.fromHtml(bean.getAnalysis()));
        }
    }

    public void setExam(boolean isExam) {
        this.isExam = isExam;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) (view.getParent())).removeView(view);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(tv_last)) {
            nextQuestion(position - 1);
        } else if (view.equals(tv_next)) {
            if (isExam || isError) {
                nextQuestion(position + 1);
            } else {
                if (TextUtils.isEmpty(bean.getMyAnswer())) {
                    String myAnswer = getAnswer();
                    postHttp(myAnswer);
                } else {
                    // The label serves as the signal; initData sets it to finish only for the last
                    // answered practice question.
                    if ("完成".equals(tv_next.getText().toString().trim())) {//完成
                        if (context instanceof QuestionActivity) {
                            ((QuestionActivity) context).commitPager();
                        }
                    } else {
                        nextQuestion(position + 1);
                    }
                }
            }
        }
    }

    /**
     * Page changes go through the hosting activity; if the host is none of these three types,
     * nothing happens.
     */
    private void nextQuestion(int position) {
        if (context instanceof QuestionActivity) {
            ((QuestionActivity) context).setCurrentItem(position);
        } else if (context instanceof QuestionErrorActivity) {
            ((QuestionErrorActivity) context).setCurrentItem(position);
        } else if (context instanceof QuestionExamActivity) {
            ((QuestionExamActivity) context).setCurrentItem(position);
        }
    }

    /**
     * Sends the answer as URL query parameters; an empty answer, which getAnswer returns when
     * nothing is selected, sends nothing.
     */
    public void postHttp(final String memanswer) {
        if (TextUtils.isEmpty(memanswer)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", subject_id);
        map.put("qstid", bean.getQstid());
        map.put("memanswer", memanswer);

        // The parameters are appended to the URL rather than sent as a form body; getParams below
        // returns an empty map.
        String url = MyJsonObjectRequest.appendParameter("https://route.showapi.com/213-3", map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Only a returncode of "0" counts as success; any other code shows the server's
                // returnmsg.
                String returnCode = jsonObject.optString("returncode");
                if ("0".equals(returnCode)) {
                    String is_correct = jsonObject.optString("is_correct");
                    String answer = jsonObject.optString("answer");
                    String answer_text = jsonObject.optString("answer_text");
                    String analysis = jsonObject.optString("analysis");
                    String show_answer = jsonObject.optString("show_answer");

                    // Recording the answer is what moves initData into the answered state: the
                    // options lock, swiping unlocks and the next button changes its label.
                    bean.setMyAnswer(memanswer);
                    // The correct answer, its text and the analysis are stored only when
                    // show_answer is "1"; otherwise the bean keeps whatever values it already had
                    // for them.
                    if ("1".equals(show_answer)) {
                        bean.setAnswer(answer);
                        bean.setAnswer_text(answer_text);
                        bean.setAnalysis(analysis);
                    }
                    // If no correct answer was returned, the chosen options are drawn in the plain
                    // selected colour rather than as right or wrong. A page whose screen was closed
                    // or rotated meanwhile has no host to draw with.
                    if (getActivity() == null) {
                        return;
                    }
                    initData();
                } else {
                    String returnMsg = jsonObject.optString("returnmsg");
                    ToastUtils.show(context, returnMsg);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or timeout failure leaves the bean unchanged, so the user can tap
                // confirm again.
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest exhibitionJr = new MyJsonObjectRequest(ConstGloble.vaildQuest, url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                return map;
            }
        };
        // A 15-second timeout with Volley's default retry count; the backoff multiplier of 1 keeps
        // the same timeout on each retry.
        exhibitionJr.setRetryPolicy(new DefaultRetryPolicy(
                15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0F));
        mQueue.add(exhibitionJr);
    }
}
