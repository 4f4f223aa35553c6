/*
 * A fragment that shows one fill-in-the-blank question inside a pager. The question is drawn by a
 * local HTML asset in a WebView. After the page loads, the fragment calls the page's initShortQus
 * with the escaped question, the user's answer and a correctness flag, and the page sends typed
 * text back through AndroidToast.writeAnswer. View lookup is lazy: delayLoad runs once, and only
 * after the view has been inflated and the fragment is visible. setValue either binds at once or
 * leaves a flag for delayLoad to bind later. In practice mode the next button first submits the
 * answer through postHttp, whose reply stores the answer and may reveal the correct one. In exam
 * or error-book mode the next button only moves to another question in the host activity.
 */
package com.quarevex;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.QuestionActivity;
import com.activity.QuestionErrorActivity;
import com.activity.QuestionExamActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.QuestionBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//填空题
public class QuestionFillBlankFragment extends Fragment implements View.OnClickListener {
    Context context;
    View view;
    TextView tv_type;//类型名称
    WebView webView;
    TextView tv_position, tv_last, tv_next;//题目序号, 上一题, 下一题
    View ll_explain;//解析
    TextView tv_answer, tv_explain;//正确答案,解析
    /**
     * initData tells the pager whether swiping is allowed. In practice mode swiping stays locked
     * until the question has been answered.
     */
    QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener;
    /**
     * Stays null until setValue is called. initData and initWebView read it, so they run only
     * after setValue.
     */
    QuestionBean.PaperListBean bean;

    /**
     * answer holds the latest text the page reported and is what postHttp submits. is_correct is
     * either the server's verdict or "1"/"0" worked out in onPageFinished.
     */
    String subject_id, is_correct, answer;
    int pageNum, position;//总页数, 当前位置
    boolean isExam = false;//是否是考试模式
    boolean isError = false;//是不是错题本
    RequestQueue mQueue;
    /**
     * Set after the first full pass of delayLoad, so the views are looked up only once.
     */
    boolean isInit = false;
    protected boolean isVisible;
    /**
     * Set when setValue arrives before delayLoad has looked up the views; delayLoad then binds the
     * question the first time the page is visible.
     */
    boolean waitInitData;
    /**
     * Set once the layout is inflated, so delayLoad cannot look up views that do not exist yet.
     */
    boolean isReady;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        mQueue = MyApplication.getInstance().getRequestQueue();
        // The view is kept across onCreateView calls and inflated only once. delayLoad called here
        // completes only if the visibility hint already arrived.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_question_fill_blank, container, false);
            isReady = true;
            delayLoad();
        }
        //重建fragment时避免view重复添加的问题
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view that still has a parent cannot be added to another, so it is detached before
        // being returned for reattachment.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 可见时触发懒加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView. In that case delayLoad stops at the isReady
        // check, and the later call from onCreateView finishes the setup.
        if (getUserVisibleHint()) {
            isVisible = true;
            delayLoad();
        } else {
            isVisible = false;
        }
    }

    //数据懒加载处理
    private void delayLoad() {
        if (!isReady || !isVisible) {
            return;
        }
        if (isInit) {
            return;
        }
        initView(view);
        // Binds now only if setValue already ran. Otherwise isInit still becomes true, so a later
        // setValue binds straight away.
        if (waitInitData) {
            initData();
            initWebView();
        }
        isInit = true;
    }


    private void initView(View view) {
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        webView = (WebView) view.findViewById(R.id.webView);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        initPosition();
        tv_last = (TextView) view.findViewById(R.id.tv_last);
        tv_last.setOnClickListener(this);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        ll_explain = view.findViewById(R.id.ll_explain);
        tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        tv_explain = (TextView) view.findViewById(R.id.tv_explain);
    }

    private void initPosition() {
        // Position 0 of 20 shows "1/20". Only the current number ("1", or "12" for position 11) is
        // bold, 24dp and dark grey, because each span ends at that number's length.
        SpannableString msp = new SpannableString((position + 1) + "/" + pageNum);
        msp.setSpan(new StyleSpan(Typeface.BOLD), 0, ((position + 1) + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(24, true), 0, ((position + 1) + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(com.weltevel.R.color.color_333333)), 0, ((position + 1) + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_position.setText(msp);
    }

    /**
     * Updates the label at once only if the views have been looked up. Otherwise initView later
     * shows the stored values.
     */
    public void setPosition(int position, int pageNum, String subject_id) {
        this.subject_id = subject_id;
        this.position = position;
        this.pageNum = pageNum;
        if (tv_position != null) {
            initPosition();
        }
    }

    /**
     * Binds right away once delayLoad has looked up the views; otherwise it defers to delayLoad
     * through waitInitData.
     */
    public void setValue(QuestionBean.PaperListBean bean) {
        this.bean = bean;
        if (isInit) {
            initData();
            initWebView();
            // Cleared after binding so that delayLoad does not bind the same question a second
            // time.
            waitInitData = false;
        }else{
            waitInitData = true;
        }
    }

    public void setListener(QuestionActivity.OnViewPagerCanScrollListener onViewPagerCanScrollListener) {
        this.onViewPagerCanScrollListener = onViewPagerCanScrollListener;
    }

    private void initData() {
        // Only codes 1 to 4 set a label. Any other code leaves the previous text in place.
        if ("1".equals(bean.getQsttype())) {
            tv_type.setText("单选题");
        } else if ("2".equals(bean.getQsttype())) {
            tv_type.setText("多选题");
        } else if ("3".equals(bean.getQsttype())) {
            tv_type.setText("填空题");
        } else if ("4".equals(bean.getQsttype())) {
            tv_type.setText("判断题");
        }
        //判断是否是第一题
        if (position == 0) {
            tv_last.setVisibility(View.GONE);
        } else {
            tv_last.setVisibility(View.VISIBLE);
        }
        // In exam and error-book modes the button only navigates and is hidden on the last
        // question.
        if (isExam || isError) {
            //判断是否是最后一题
            if (position == (pageNum - 1)) {
                tv_next.setVisibility(View.GONE);
            } else {
                tv_next.setVisibility(View.VISIBLE);
            }
            tv_next.setText("下一题");
        } else {
            // In practice mode an unanswered question shows "确定" (submit) and locks swiping. An
            // answered one shows "完成" (finish) on the last question and "下一题" (next) elsewhere,
            // and unlocks swiping. onClick branches on these labels.
            if (TextUtils.isEmpty(bean.getMyAnswer())) {
                tv_next.setText("确定");
                if (onViewPagerCanScrollListener != null) {
                    onViewPagerCanScrollListener.canScroll(false);
                }
            } else {
                if (position == pageNum - 1) {
                    tv_next.setText("完成");
                } else {
                    tv_next.setText("下一题");
                }
                if (onViewPagerCanScrollListener != null) {
                    onViewPagerCanScrollListener.canScroll(true);
                }
            }
        }
        //显示正确答案和解析
        if (TextUtils.isEmpty(bean.getAnswer_text())) {
            // The answer and explanation panel appears only when answer_text is non-empty. The
            // analysis text is rendered as HTML.
            ll_explain.setVisibility(View.GONE);
        } else {
            ll_explain.setVisibility(View.VISIBLE);
            tv_answer.setText("正确答案：" + bean.getAnswer_text());
            tv_explain.setText(Html.fromHtml(bean.getAnalysis()));
        }
    }

    public void setExam(boolean isExam) {
        this.isExam = isExam;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    //转义后放入JS单引号字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            // A null string becomes the text "null", so the page receives the literal word null.
            return String.valueOf(value);
        }
        // Backslashes are escaped first. If quotes were escaped first, their added backslashes
        // would be doubled: it's would become it\\'s, which ends the JS string early, instead of
        // it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 初始化题目内容
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Clears the cache and history on every bind so that a reused fragment starts from a fresh
        // page.
        webView.clearCache(true);
        webView.clearHistory();
        String cacheDirPath = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setDrawingCacheEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposes the AndroidToast object to page scripts under that name, so its two
        // @JavascriptInterface methods can be called from the page.
        webView.addJavascriptInterface(new AndroidToast(), "AndroidToast");//可直接通过AndroidToast 调用到Java代码中
        webView.loadUrl("file:///android_asset/short.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the page open in the same WebView and not in an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // initShortQus receives one of three argument shapes. Unanswered: the question and
                // an empty second argument. Answered, with no stored correct answer: the question
                // and the user's answer. Otherwise: the question, the user's answer and the flag.
                // For example, answer "A" and user answer "A" give flag "1".
                String jsParam = "";
                String qstdesc = escapeJs(bean.getQstdesc());
                if (TextUtils.isEmpty(bean.getMyAnswer())) {//判断是不是已做过的题目
                    jsParam = qstdesc + "','";
                } else if (TextUtils.isEmpty(bean.getAnswer())) {//题库没有答案
                    jsParam = qstdesc + "','" + escapeJs(bean.getMyAnswer());
                } else {
                    // The flag is worked out only when it is empty, so a verdict already set by
                    // postHttp is kept.
                    if (TextUtils.isEmpty(is_correct)) {
                        if (TextUtils.equals(bean.getAnswer(), bean.getMyAnswer())) {
                            is_correct = "1";
                        } else {
                            is_correct = "0";
                        }
                    }
                    jsParam = qstdesc + "','" + escapeJs(bean.getMyAnswer()) + "','" + escapeJs(is_correct);
                }
                webView.loadUrl("javascript:initShortQus('" + jsParam + "')");
                super.onPageFinished(view, url);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key first steps back through the WebView's history. Only when there is
                // none does the key pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /*****
     * JS调用Java的函数
     */
    public class AndroidToast {

        /**
         * @param answer 用户填写的答案
         */
        @JavascriptInterface
        public void writeAnswer(String answer) {
            // Android calls this on a WebView thread, not the UI thread. In exam mode the text is
            // also written straight into the bean, so it is recorded without a submit.
            QuestionFillBlankFragment.this.answer = answer;
            if (isExam) {
                bean.setMyAnswer(answer);
            }
        }

        /**
         * Receives a height from the page and does nothing with it.
         */
        @JavascriptInterface
        public void resize(int height) {

        }
    }


    @Override
    public void onDestroyView() {
        // The view field outlives the view hierarchy, so it is detached here so that onCreateView
        // can reattach it.
        super.onDestroyView();
        //从父布局中移除view
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }


    @Override
    public void onClick(View v) {
        // There is no lower bound check because tv_last is hidden at position 0.
        if (v.equals(tv_last)) {
            nextQuestion(position - 1);
        } else if (v.equals(tv_next)) {
            if (isExam || isError) {
                nextQuestion(position + 1);
            } else {
                if (TextUtils.isEmpty(bean.getMyAnswer())) {
                    //还未提交答案时，提交答案
                    postHttp(answer);
                } else {
                    // The choice depends on the label set in initData: "完成" submits the whole
                    // paper through QuestionActivity, and any other label moves forward.
                    String tvName = tv_next.getText().toString().trim();
                    if ("完成".equals(tvName)) {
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
     * Forwards to whichever of the three activity types hosts the fragment. Any other host does
     * nothing.
     */
    private void nextQuestion(int position) {
        //跳转到指定题目
        if (context instanceof QuestionActivity) {
            ((QuestionActivity) context).setCurrentItem(position);
        } else if (context instanceof QuestionErrorActivity) {
            ((QuestionErrorActivity) context).setCurrentItem(position);
        } else if (context instanceof QuestionExamActivity) {
            ((QuestionExamActivity) context).setCurrentItem(position);
        }
    }

    /**
     * @param memanswer 用户提交的答案
     */
    public void postHttp(final String memanswer) {
        // answer stays null until the page calls writeAnswer. An empty answer only shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(memanswer)) {
            ToastUtils.show(context, "请填写答案后再提交");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("subject_id", subject_id);
        maps.put("qstid", bean.getQstid());
        maps.put("memanswer", memanswer);
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", maps);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A returncode of "0" means success. Any other value shows returnmsg and leaves
                // the question unanswered.
                if ("0".equals(response.optString("returncode"))) {
                    is_correct = response.optString("is_correct");//回答结果
                    String correctAnswer = response.optString("answer");//正确答案
                    String answer_text = response.optString("answer_text");//正确答案描述
                    String analysis = response.optString("analysis");//解析
                    String show_answer = response.optString("show_answer");//是否显示答案，1显示答案，其他不显示答案
                    // The answer is stored before initData runs, so initData swaps "确定" for "下一题"
                    // or "完成" and unlocks swiping.
                    bean.setMyAnswer(memanswer);
                    if ("1".equals(show_answer)) {
                        bean.setAnswer(correctAnswer);
                        bean.setAnswer_text(answer_text);
                        bean.setAnalysis(analysis);
                        webView.loadUrl("javascript:initShortQus('" + escapeJs(bean.getQstdesc()) + "','" + escapeJs(bean.getMyAnswer()) + "','" + escapeJs(is_correct) + "')");
                    } else {
                        // When the server hides the correct answer, the page gets 2 in place of
                        // the correctness flag.
                        webView.loadUrl("javascript:initShortQus('" + escapeJs(bean.getQstdesc()) + "','" + escapeJs(bean.getMyAnswer()) + "','" + 2 + "')");
                    }
                    initData();
                } else {
                    ToastUtils.show(context, response.optString("returnmsg"));
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(context, context.getResources().getString(R.string.app_nonetwork));
            }
        };
        MyJsonObjectRequest myJsonRequest = new MyJsonObjectRequest(ConstGloble.vaildQuest,
                url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        // Allows 15 seconds per attempt, with Volley's default retries and backoff.
        myJsonRequest.setRetryPolicy(
                new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(myJsonRequest);
    }

}
