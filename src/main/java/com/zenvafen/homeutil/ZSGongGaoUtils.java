/*
 * Wraps an inflated notice layout that holds a scrolling MarqueeView text. Callers place getView
 * into their own layout and call setValue to show one notice title; tapping it opens
 * ZSWebViewtActivity with type "1" and the notice id.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.Quarovex.R;
import com.renrolin.util.MarqueeView;

@SuppressLint("InflateParams")
public class ZSGongGaoUtils {
    Context context;
    View view;
    MarqueeView noticetext;
    public ZSGongGaoUtils(Context context) {
        super();
        this.context = context;
        // Inflated with no parent, so the caller must add the returned view to a container itself.
        view=LayoutInflater.from(context).inflate(R.layout.zs_gonggao, null);
        initVie(view);
    }

    public View getView(){
        return view;
    }

    public void initVie(View view){
        noticetext=view.findViewById(R.id.noticetext);
    }

    public void setValue(String title,String id){
        noticetext.setContent(title);
        noticetext.setClickStop(false);
        noticetext.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZSWebViewtActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
    }
}
