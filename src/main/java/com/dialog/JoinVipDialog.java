/*
 * Shows a full-width dialog that lets the user pick one of two membership kinds and then opens
 * VipInfoActivity for it. Tapping ll_teacher or ll_student sets info_id to "1" or "2" and swaps
 * the two highlight backgrounds; the join button sends the current info_id as the "info_id" extra
 * and dismisses. With a fragment, the activity is started for result with request code 10000 so
 * that fragment receives the result; without one it is started from the dialog's context.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.activity.VipInfoActivity;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.util.DensityUtil;

public class JoinVipDialog extends Dialog {

    public JoinVipDialog(@NonNull Context context, Fragment myFragment) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_join_vip);
        this.myFragment = myFragment;
        initWindow();
        initView();
        // tv_join is assigned in initView, so this styling has to come after it.
        DensityUtil.BitmapDra(tv_join, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(getContext(), 5));

    }

    private void initWindow() {
        setCancelable(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }


    TextView tv_join;

    /**
     * Defaults to "1", the teacher option, so joining without tapping either option sends "1".
     */
    String info_id = "1";
    View ll_teacher,ll_student;
    Fragment myFragment;
    private void initView() {
        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VipInfoActivity.class);
                intent.putExtra("info_id", info_id);
                // Only the fragment path can deliver a result back; the context path just opens
                // the screen.
                if(myFragment != null)
                    myFragment.startActivityForResult(intent, 10000);
                else{
                    getContext().startActivity(intent);
                }
                dismiss();

            }
        });

        ll_teacher = findViewById(R.id.ll_teacher);
        ll_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info_id = "1";
                ll_teacher.setBackgroundResource(R.drawable.solid_ddb472);
                // ll_student is assigned further down, but this body runs only on a click after
                // initView has finished, so it is set by then.
                ll_student.setBackgroundResource(R.drawable.solid_black);
            }
        });

        ll_student = findViewById(R.id.ll_student);
        ll_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info_id = "2";
                ll_teacher.setBackgroundResource(R.drawable.solid_black);
                ll_student.setBackgroundResource(R.drawable.solid_ddb472);
            }
        });
    }

}
