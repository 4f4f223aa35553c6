/*
 * Builds a certificate home page inside a fragment by chaining two requests and then rendering the
 * result. Creating the view, pulling to refresh, and a request-code 2 / result 10 activity result
 * each call postAsyn, which sends CertTokenasyn. getCertToken stores a received token under
 * "cert_token" and sends ZSIndexasyn. getZSIndex then turns a ZSIndexModel into a top view plus an
 * ordered list of bottom modules. The module helpers and the floating ask button are created once
 * and kept in fields, so each later getZSIndex reuses them after clearing both containers, and the
 * field tw links updateAskButton to the button's click handler.
 */
package com.zenvafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CertTokenasyn;
import com.zenvafen.asyn.ZSIndexasyn;
import com.zenvafen.certificate.view.CertificateStudyReportView;
import com.zenvafen.homeutil.ZSContinuingEducationUtils;
import com.zenvafen.homeutil.ZSDemoLessonUtils;
import com.zenvafen.homeutil.ZSGongGaoUtils;
import com.zenvafen.homeutil.ZSHeadlineConsultationUtils;
import com.zenvafen.homeutil.ZSHotQuestionUtils;
import com.zenvafen.homeutil.ZSLearnHistoryUtils;
import com.zenvafen.homeutil.ZSQuizActivity_Mine;
import com.zenvafen.homeutil.ZSTrainingIntroducedUtils;
import com.zenvafen.homeutil.ZSWDListActivity_Mine;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CertificateTopView;
import com.zenvafen.view.util.CustomSwipe;
import com.zenvafen.view.util.FloatDragView;
import com.zenvafen.view.util.ObservableScrollView;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class CertificateFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    // gridview_linear receives only the top view; add_view_linear receives the notice and then the
    // bottom modules, in the order the model lists them.
    LinearLayout gridview_linear,add_view_linear;
    ObservableScrollView scrollview;
    CustomSwipe swipe_ly;
    MyApplication application;
    RequestQueue mQueue;
    ZSGongGaoUtils zs_gg;
    RelativeLayout float_drag_container;
    // Created lazily by updateAskButton the first time the button must be shown, and null until
    // then.
    ImageView floatDragView;

    ChangeColorUtil changeColorUtil;

    // The helpers below are created on the first getZSIndex and reused afterwards. Each owns a
    // single view that is detached by removeAllViews and re-added on every render.
    ZSTrainingIntroducedUtils trainingIntroducedUtils; //培训课程介绍
    ZSHeadlineConsultationUtils headlineConsultationUtils;//头条资讯
    ZSDemoLessonUtils demoLessonUtils;//试听课程
    ZSContinuingEducationUtils continuingEducationUtils;//继续教育课程
    ZSHotQuestionUtils hotQuestionUtils; //热门问题
    CertificateStudyReportView mCertificateStudyReportView;
    ZSLearnHistoryUtils zsLearnHistoryUtils; //学习历史

    TextView logo_name;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_certificateframe, null, false);

        // The application object supplies the shared Volley queue that every request from this
        // fragment goes through.
        application= (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        initView(view);
        // Loading starts as soon as the view exists, so the first render does not wait for a
        // pull-to-refresh.
        postAsyn();
        return view;
    }


    // First step of the load chain. The same call serves the first load, pull-to-refresh and the
    // request-code 2 result in onActivityResult.
    public void postAsyn(){
        new CertTokenasyn(getActivity()).postHttp(mQueue);
    }

    public void initView(View view) {

        add_view_linear= (LinearLayout) view.findViewById(R.id.add_view_linear);
        swipe_ly= (CustomSwipe) view.findViewById(R.id.swipe_ly);
        swipe_ly.setOnRefreshListener(this);
        logo_name = (TextView) view.findViewById(R.id.logo_name);

        swipe_ly.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false leaves the touch unconsumed, so the swipe layout still handles
                // it normally.
                return false;
            }
        });

        scrollview= (ObservableScrollView) view.findViewById(R.id.scrollview);
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only when the content is scrolled fully to the top. At
                // scrollY 40, for example, a downward drag scrolls the page instead of triggering
                // onRefresh.
                swipe_ly.setEnabled(scrollview.getScrollY() == 0);
            }
        });
        gridview_linear= (LinearLayout) view.findViewById(R.id.gridview_linear);

        float_drag_container = (RelativeLayout)view.findViewById(R.id.float_drag_container);
    }

    @Override
    public void onRefresh() {
        postAsyn();
    }


    // Forwards a colour change to whichever helpers exist. The early return covers calls made
    // before onCreateView has built changeColorUtil, and the null checks cover calls made before
    // the first getZSIndex.
    public void changeCloer(String close){
        if(null==changeColorUtil){
            return;
        }
        if(null!=trainingIntroducedUtils){
            trainingIntroducedUtils.changeColor();
        }
        if(null!=hotQuestionUtils){
            hotQuestionUtils.changeColor();
        }
    }

    // Success path of the token step. It stops the refresh spinner, persists the token in shared
    // preferences, then requests the index data that getZSIndex renders.
    public void getCertToken(String string) {
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("cert_token", string);
        SPFUtile.saveSharePreferensFinals(values, getActivity());

        new ZSIndexasyn(getActivity()).postHttp(mQueue);
    }
    // Failure path of the token step. Only the spinner is stopped, so whatever page was shown
    // before stays on screen.
    public void getErrorCertToken() {
        if (swipe_ly.isRefreshing()) {
            swipe_ly.setRefreshing(false);
        }
    }

    // Rebuilds the whole page from the model. The ask button is updated first, then both
    // containers are emptied so a refresh replaces content instead of appending to it.
    public void getZSIndex(ZSIndexModel model) {
        updateAskButton(model.getShow_tw(), model.getTw());
        gridview_linear.removeAllViews();
        add_view_linear.removeAllViews();

        // A fresh top view is made on every render, unlike the bottom helpers, which are reused.
        CertificateTopView topView = new CertificateTopView(getActivity(),this,model.getTop_modlist(),model.getCertZt());
        gridview_linear.addView(topView);

        if(null==zs_gg){
            zs_gg=new ZSGongGaoUtils(getActivity());
        }
        // The notice view is always added and then hidden when the title is empty, so it keeps the
        // first slot of add_view_linear either way.
        add_view_linear.addView(zs_gg.getView());
        if(TextUtils.isEmpty(model.getNotice().getTitle())){
            zs_gg.getView().setVisibility(View.GONE);
        }else{
            zs_gg.getView().setVisibility(View.VISIBLE);
            zs_gg.setValue(model.getNotice().getTitle(), model.getNotice().getNotice_id());
        }



        if(null==trainingIntroducedUtils){
            trainingIntroducedUtils = new ZSTrainingIntroducedUtils(getActivity());
        }
        if(null==headlineConsultationUtils){
            headlineConsultationUtils = new ZSHeadlineConsultationUtils(getActivity());
        }
        if(null==demoLessonUtils){
            demoLessonUtils = new ZSDemoLessonUtils(getActivity());
        }
        if(null==continuingEducationUtils){
            continuingEducationUtils = new ZSContinuingEducationUtils(getActivity());
        }
        if(null==hotQuestionUtils){
            hotQuestionUtils = new ZSHotQuestionUtils(getActivity());
        }
        if(null==mCertificateStudyReportView){
            mCertificateStudyReportView = new CertificateStudyReportView(getActivity());
        }
        if(null==zsLearnHistoryUtils){
            zsLearnHistoryUtils = new ZSLearnHistoryUtils(getActivity());
        }

        // Module ids 101 and 106 are always added; 102 to 105 only when their list has items; 107
        // only when the learning history has a series id; any other id adds nothing. For a list
        // [104, 101] with an empty continuing-education list, only the training view is added
        // after the notice.
        for (int i = 0; i < model.getBottom_modlist().size(); i++) {

            switch (model.getBottom_modlist().get(i).getModule_id()) {
                case "101":
                    add_view_linear.addView(trainingIntroducedUtils.getView());
                    trainingIntroducedUtils.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model);
                    break;
                case "102":
                    if(model.getZxlist().size()>0){
                        add_view_linear.addView(headlineConsultationUtils.getView());
                        headlineConsultationUtils.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model.getZxlist());
                    }

                    break;
                case "103":
                    if(model.getStkclist().size()>0){
                        add_view_linear.addView(demoLessonUtils.getView());
                        demoLessonUtils.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model.getStkclist());
                    }

                    break;
                case "104":
                    if(model.getJxjylist().size()>0){
                        add_view_linear.addView(continuingEducationUtils.getView());
                        continuingEducationUtils.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model.getJxjylist());
                    }

                    break;
                case "105":
                    if(model.getWdlist().size()>0){
                        add_view_linear.addView(hotQuestionUtils.getView());
                        hotQuestionUtils.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model.getWdlist(),"");
                    }
                    break;
                case "106":
                    add_view_linear.addView(mCertificateStudyReportView.getView());
                    mCertificateStudyReportView.setValue(model.getBottom_modlist().get(i).getModule_name(),model.getBottom_modlist().get(i).getModule_pic(), model);
                    break;
                case "107":
                    if(!TextUtils.isEmpty(model.getLearnHistory().getSeries_id())){
                        add_view_linear.addView(zsLearnHistoryUtils.getView());
                        zsLearnHistoryUtils.setValue(model.getBottom_modlist().get(i).getModule_pic(),model.getBottom_modlist().get(i).getModule_name(), model.getLearnHistory());
                    }

                    break;
            }

        }
    }


    String tw;
    // Stores openAsk in tw for the click handler, then shows the floating button when
    // showAskDoctor is "1" and hides it otherwise. When the button must be hidden and was never
    // created, nothing is created.
    private void updateAskButton(String showAskDoctor, String openAsk){
        tw = openAsk;
        if("1".equals(showAskDoctor)){
            if(floatDragView == null){
                // The button is attached to float_drag_container once and afterwards only toggled,
                // so repeated renders do not stack copies.
                floatDragView = FloatDragView.addFloatDragView(getActivity(), float_drag_container, swipe_ly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAskActivity();
                    }
                });

            }
            floatDragView.setVisibility(View.VISIBLE);
        }else{
            if(floatDragView == null){
                return;
            }
            floatDragView.setVisibility(View.GONE);
        }

    };

    // With tw equal to "1" the list screen opens plainly. Any other value opens the quiz screen
    // for a result with request code 1, which onActivityResult handles.
    private void openAskActivity(){
        if("1".equals(tw)){
            Intent intent = new Intent(getActivity(), ZSWDListActivity_Mine.class);
             startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), ZSQuizActivity_Mine.class);
            startActivityForResult(intent,1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the quiz screen switches the button to the "1"/"1" state, so the next tap
        // opens the list screen instead of the quiz.
        if(requestCode == 1 && resultCode == 1){
            updateAskButton("1", "1");
        }
        // Request code 2 with result 10 reloads the page through the full token-then-index chain.
        if(requestCode == 2 && resultCode ==10){
            postAsyn();
        }

    }
}
