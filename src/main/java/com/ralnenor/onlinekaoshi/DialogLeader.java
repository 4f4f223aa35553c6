/*
 * Shows one of three full-screen guide overlays on a single Dialog and reacts to taps on their
 * buttons; the step given to the constructor picks the overlay. show() inflates the layout for
 * that step, stores its views in fields and registers this object as their click listener, so
 * onClick must come after show() and only works with views from that layout. In the exam overlay,
 * taps move through its pages; the second tap on the finishing button closes the dialog and may
 * raise a notice chosen by the ischeat and type flags.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.view.util.AlertDialogUtil;

/**
 * The dialog is built once in the constructor and reused by every show() call.
 */
@TargetApi(16)
public class DialogLeader implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    /**
     * Picks the layout in show(): 1, 2 or 3; any other value makes show() do nothing, and the
     * dialog stays hidden.
     */
    private int step;
    TextView tv_collect,tv_jiaojuan,tv_popxianshi;
    LinearLayout pop_layout,pop_layout2;
    RelativeLayout pop_collect,relative_one,relative_two;
    TextView yindao_jiaojuan;
    /**
     * Compared with "1" in onClick; when both this and type are "1", only the anti-cheat notice
     * appears, because it is checked first.
     */
    String ischeat="";
    String type="";
    /**
     * Starts at 0, so the first tap on tv_d only swaps the visuals and the second tap (n == 1)
     * closes the dialog; later taps never reach that branch again.
     */
    int n=0;//交卷点击的次数
    public DialogLeader(int step,Context mContext,String ischeat,String type) {
        this.mContext = mContext;
        this.step = step;
        this.ischeat = ischeat;
        this.type = type;
        dialog = new Dialog(mContext, R.style.FullDialog);
        // Cancelable, so Back closes the overlay without running any onClick branch.
        dialog.setCancelable(true);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        switch (step) {
            case 1:
                View   view = LayoutInflater.from(mContext).inflate(R.layout.exerciseaddpopwindom, null);
                TextView tv_dotwo= (TextView) view.findViewById(R.id.tv_dotwo);
                TextView tv_do= (TextView) view.findViewById(R.id.tv_do);
                pop_layout= (LinearLayout) view.findViewById(R.id.pop_layout);
                pop_layout2= (LinearLayout) view.findViewById(com.jalvibex.R.id.pop_layout2);
                // An alpha of 200 out of 255 leaves the backgrounds about 78 percent opaque, so
                // the screen underneath shows through.
                pop_layout2.getBackground().setAlpha(200);
                pop_layout.getBackground().setAlpha(200);
                tv_dotwo.setOnClickListener(this);
                tv_do.setOnClickListener(this);
                dialog.setContentView(view);
                dialog.show();
                break;
            case 2:
                View   view1 = LayoutInflater.from(mContext).inflate(R.layout.newexam_popwindom, null);
                TextView tv_dotwo1= (TextView) view1.findViewById(R.id.tv_dtw);
                TextView tv_do1= (TextView) view1.findViewById(R.id.tv_d);
                // This local shadows the pop_layout2 field, so the field is not set here and the
                // tv_dotwo branch of onClick does not use this view.
                RelativeLayout pop_layout2= (RelativeLayout) view1.findViewById(com.jalvibex.R.id.pop_layout2);
                pop_layout2.getBackground().setAlpha(200);
                relative_two= (RelativeLayout) view1.findViewById(R.id.relative_two);
                relative_one= (RelativeLayout) view1.findViewById(R.id.relative_one);
                yindao_jiaojuan= (TextView) view1.findViewById(R.id.yindao_jiaojuan);
                tv_jiaojuan= (TextView) view1.findViewById(R.id.tv_jiaojuan);
                tv_popxianshi= (TextView) view1.findViewById(R.id.tv_popxianshi);
                tv_dotwo1.setOnClickListener(this);
                tv_do1.setOnClickListener(this);
                dialog.setContentView(view1);
                dialog.show();
                break;
            case 3:
                View   view2= LayoutInflater.from(mContext).inflate(R.layout.collect, null);
                pop_collect= (RelativeLayout) view2.findViewById(R.id.pop_collect);
                pop_collect.getBackground().setAlpha(200);
                tv_collect= (TextView) view2.findViewById(R.id.tv_collect);
                tv_collect.setOnClickListener(this);
                dialog.setContentView(view2);
                dialog.show();
                break;
        }



    }

    @Override
    public void onClick(View v) {
        // Each case uses only fields filled by the matching branch of show(): tv_do and tv_dotwo
        // by step 1, tv_dtw and tv_d by step 2, tv_collect by step 3.
        switch (v.getId()) {
            case R.id.tv_do:
                dialog.dismiss();

                break;
            case R.id.tv_collect:
                dialog.dismiss();

                break;
            case R.id.tv_dtw:
                // Moves the exam overlay from its first page to its second.
                relative_one.setVisibility(View.GONE);
                relative_two.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_d:
                // These view changes repeat on every tap; only the dismissal below depends on the
                // count.
                yindao_jiaojuan.setBackgroundResource(R.drawable.yindao_jiaojuan);
                tv_jiaojuan.setVisibility(View.VISIBLE);
                tv_popxianshi.setVisibility(View.INVISIBLE);
                if(n==1){
                    dialog.dismiss();
                    if(ischeat.equals("1")){
                        dialogTs("本场考试已开启防作弊功能,退出考试界面三次将自动交卷");
                    }else if(type.equals("1")){
                        dialogTs("考试结束前请您点击交卷按钮提交试卷，否则本次考试无效");
                    }
                }

                // Incremented after the check, so the first tap sees 0 and the second sees 1.
                n++;
                break;
            case R.id.tv_dotwo:
                pop_layout2.setVisibility(View.GONE);
                pop_layout.setVisibility(View.VISIBLE);

                break;
        }

    }
    /**
     * Raises a notice through AlertDialogUtil with fixed title and confirm texts; onClick calls it
     * right after dismissing the guide dialog, on the same context.
     */
    public void dialogTs(String str){
        AlertDialogUtil.dialogShow(mContext, 2, str, "提示", "确定");
    }
}
