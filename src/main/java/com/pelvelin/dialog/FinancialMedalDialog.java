/*
 * Shows queued medal entries one at a time in a full-screen dialog. ParseMedalData maps the "cups"
 * JSON array to CupsBean objects with Gson. ShowMedalDialog appends them to the static list that
 * every instance shares and opens a new dialog. Each tap on the root layout, and each back press,
 * takes the head of the list, loads its picture and name, and replays the entrance animation. Once
 * the list is empty, the dialog dismisses itself.
 */
package com.pelvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;
import com.pelvelin.model.CupsBean;
import com.zenvafen.application.MyApplication;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinancialMedalDialog extends Dialog implements View.OnClickListener{

    /**
     * Static, so entries from every call accumulate here and are consumed from index 0 by
     * whichever dialog advances next.
     */
    public static List<CupsBean> list = new ArrayList<>(); //弹出奖章的数据源
    Animation anim;

    FrameLayout fl_medal_layout;
    View root_layout;
    ImageView imageView;
    TextView textView;
    public FinancialMedalDialog(@NonNull Context context) {
        super(context, R.style.FullDialog);
        setContentView(R.layout.dialog_medal);
        getWindow().setWindowAnimations(R.style.Dialog_Anim);
        root_layout = findViewById(R.id.root_layout);
        root_layout.setOnClickListener(this);
        fl_medal_layout = findViewById(R.id.fl_medal_layout);
        imageView = findViewById(R.id.imageView);
        textView = findViewById(R.id.textView);

        anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_activity_center_in);
        // Keeps the layout at the animation's end state instead of snapping back when it finishes.
        anim.setFillAfter(true);

    }

    //解析json中的cups奖章数据集合，并弹出奖章
    public static void ParseMedalData(JSONObject json, Context mContext){
        JSONArray arr = json.optJSONArray("cups");
        List<CupsBean> m_list = new ArrayList<>();
        Gson gson = new Gson();
        // With no "cups" key the list stays empty. A dialog is still created, but showNextImage
        // dismisses it unless earlier entries remain queued.
        if(arr!=null){
            for(int i=0;i<arr.length();i++){
                JSONObject object = arr.optJSONObject(i);
                String json2 = object.toString();
                CupsBean bean=gson.fromJson(json2,CupsBean.class);
                m_list.add(bean);
            }
        }
        ShowMedalDialog(m_list ,mContext);
    }


    public static void ShowMedalDialog(List<CupsBean> m_list ,Context mContext){
        //如果没有奖章数据  则不进行操作
        if(m_list==null) {
            return;
        }
        list.addAll(m_list);

        FinancialMedalDialog dialog = new FinancialMedalDialog(mContext);
        // The dialog is shown only inside showNextImage, and only when the queue has at least one
        // entry.
        dialog.showNextImage();
    }


    public void showNextImage(){
        if(list.size()>0){
            if(!isShowing()) {
                try{
                    // Any exception from show is swallowed, and the entry below is still consumed.
                    show();
                }
                catch (Exception e){

                }
            }

            // Clearing and hiding before the content swap lets the animation start again from the
            // beginning for every medal.
            fl_medal_layout.clearAnimation();
            fl_medal_layout.setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage("http://medal-images.example/"+list.get(0).getCup_pic(),imageView,
                    MyApplication.getInstance().getOptions());
            textView.setText(list.get(0).getCup_name());
            // Removed after its picture and name are read, so each entry is shown exactly once.
            list.remove(0);

            fl_medal_layout.setVisibility(View.VISIBLE);
            fl_medal_layout.startAnimation(anim);
        }else {
            dismiss();
        }

    }


    @Override
    public void onBackPressed(){
        // Back advances the queue rather than closing at once. It only closes through dismiss when
        // no entries remain.
        showNextImage();
    }
    @Override
    public void onClick(View view) {
        if(view.equals(root_layout)){
            showNextImage();
        }
    }
}
