/*
 * Rebuilds the home page's modules inside a given LinearLayout, creating one card view per module
 * based on its type or id. Two objects persist across calls. One is the media player helper, which
 * stopPlay and onDestroy manage. The other is the option fund card, which refreshOptionFund asks
 * to reload.
 */
package com.pelvelin.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.pelvelin.model.FinancialHomeUtilsModel;

public class FinancialViewUtils {

    Context context;
    FinancialHomeUtilsModel model;
    FinancialOptionFundView optionFundView;
    FinancialMediaPlayViewUtils mediaPlayViewUtil;
    public FinancialViewUtils(Context context){
        this.context=context;
    }

    public void updateView(FinancialHomeUtilsModel model,LinearLayout linearLayout){
        // Clears the previous cards first, so each call rebuilds the whole page from the new model
        // in list order.
        linearLayout.removeAllViews();
        this.model=model;

        for(int i=0;i<model.getModuleList().size();i++){
            // Module type "4" is checked before the id switch, so such a module becomes a study
            // charging card even if its id matches a case below. For example, type "4" with id "2"
            // gives a study charging card, not an important-info card.
            if("4".equals(model.getModuleList().get(i).getModule_type())){
                linearLayout.addView(new FinancialStudyChargingView(context,model.getModuleList().get(i)).getView());
				continue;
            }
            switch (model.getModuleList().get(i).getModule_id()){
                case "1":
                    // Playback is stopped and reset before the card is re-added. The helper is
                    // built only once, so later updates keep the file path, title, doc id and
                    // duration from the first build until onDestroy clears it.
                    stopPlay();
                    if(mediaPlayViewUtil==null){
                        mediaPlayViewUtil=new FinancialMediaPlayViewUtils(context,"http://course-media.example/"+model.getModuleList().get(i).getDailyMap().getFilepath(),model.getModuleList().get(i).getDailyMap().getTitle(),model.getModuleList().get(i).getDailyMap().getDocid(),model.getModuleList().get(i).getDailyMap().getDuration());
                    }
                    linearLayout.addView(new FinancialMediaPlayView(context,model.getModuleList().get(i),mediaPlayViewUtil).getView());
                    break;
                case "2":
                    linearLayout.addView(new FinancialImportantInfoView(context,model.getModuleList().get(i)).getView());
                    break;
                case "3":
                    linearLayout.addView(new FinancialCounselorView(context,model.getModuleList().get(i)).getView());
                    break;
                case "4":
                    linearLayout.addView(new FinancialMarketWordsView(context,model.getModuleList().get(i)).getView());
                    break;
                case "5":
                    linearLayout.addView(new FinancialWorkManagerUtilsView(context,model.getModuleList().get(i)).getView());
                    break;
                case "6":
                    linearLayout.addView(new FinancialPromoteView(context,model.getModuleList().get(i)).getView());
                    break;
                case "7":
                case "8":
                case "9":
                case "10":
                case "18":
                    // These five ids share the manager card.
                    linearLayout.addView(new FinancialManagerView(context,model.getModuleList().get(i)).getView());
                    break;
                case "11":
                    linearLayout.addView(new FinancialToolsView(context,model.getModuleList().get(i)).getView());
                    break;
                case "15":

                    // Kept so refreshOptionFund can reload it. With several id "15" modules, the
                    // last one is kept, and a rebuild without one keeps the earlier reference.
                    optionFundView=new FinancialOptionFundView(context,model.getModuleList().get(i));

                    linearLayout.addView(optionFundView.getView());
                    break;
                case "16":
                    linearLayout.addView(new FinancialInvestFundView(context,model.getModuleList().get(i)).getView());
                    break;
                case "17":
                    linearLayout.addView(new FinancialInterpretFundView(context,model.getModuleList().get(i)).getView());
                    break;


            }
        }
    }

    /**
     * Does nothing until an option fund card has been built.
     */
    public void refreshOptionFund(RequestQueue mQueue){
        if(optionFundView!=null){
            optionFundView.postHttp(mQueue);
        }
    }

    public void stopPlay() {
        if(mediaPlayViewUtil!=null){
            mediaPlayViewUtil.stopPlay();
            mediaPlayViewUtil.recoverStater();
        }
    }

    /**
     * Nulling the helper makes the next updateView build a fresh one from that model's daily item.
     */
    public void onDestroy() {
        if(mediaPlayViewUtil!=null){
            mediaPlayViewUtil.finishActivity();
            mediaPlayViewUtil=null;
        }
    }
}
