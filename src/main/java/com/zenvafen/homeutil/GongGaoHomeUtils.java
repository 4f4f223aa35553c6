/*
 * Builds a notice bar from activity_marquee whose text scrolls once getValue supplies a title.
 * Tapping show_dialog posts a "classGongGao" request and opens a dialog with the full title, but
 * only after a title has been set.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.MarqueeView;

public class GongGaoHomeUtils implements View.OnClickListener{
    MarqueeView notice_vaule;
    TextView show_dialog;
    View view;
    Context context;
    String title;
    RequestQueue mQueue;
    /**
     * The layout is inflated with no parent, so the caller must attach getView() to its own
     * hierarchy.
     */
    public GongGaoHomeUtils(Context context, RequestQueue mQueue){
        this.context=context;
        this.mQueue=mQueue;
        view= LayoutInflater.from(context).inflate(R.layout.activity_marquee,null);
        initVie(view);
    }
    public View getView(){
        return view;
    }
    public void initVie(View view) {
        notice_vaule=(MarqueeView)view. findViewById(R.id.notice_vaule);
        show_dialog=(TextView)view.findViewById(R.id.show_dialog);
        show_dialog.setClickable(true);
        show_dialog.setOnClickListener(this);
    }
    public void getValue(String title){
        this.title=title;
        try {
            // Failures from startWithText are only printed; the title is still kept for the
            // dialog.
            notice_vaule.startWithText(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.show_dialog:
               // Before getValue runs there is no title, so a tap neither sends the request nor
               // opens a dialog.
               if (TextUtils.isEmpty(title)){
                   return;
               }
               new Getasyn(context).postHttps(mQueue,"classGongGao","class");
               AlertDialogUtil.dialogShow(context, 2, title, "公告", "确定");
               break;
       }
    }
}
