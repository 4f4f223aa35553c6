/*
 * Inflates findfragment_gonggao and sets the scrolling notice to the title given at construction.
 * There is no setter, so a new title needs a new instance.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.MarqueeView;

public class GongGaoUtils {
    View view;
    Context context;
    MarqueeView noticetext;
    String title;
    ChangeColorUtil changeColorUtil;
    public GongGaoUtils(Context context,String title){
        this.context=context;
        this.title=title;
        view= LayoutInflater.from(context).inflate(R.layout.findfragment_gonggao,null);
        // Created before initVie and held in a field.
        changeColorUtil=new ChangeColorUtil(context);
        initVie(view);
    }
    public View getView(){
        return view;
    }

    public void initVie(View view) {
        noticetext=(MarqueeView)view. findViewById(R.id.noticetext);
        noticetext.setContent(title);
        noticetext.setClickStop(false);

    }
}
