/*
 * Shows a VIP promotion dialog that only its own buttons or dismissVIPDialog can close. Enter
 * starts OpenUpVIPActivity, and cancel just dismisses. The static vipDialog remembers the dialog
 * currently open so other code can close it through dismissVIPDialog.
 */
package com.zenvafen.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.Quarovex.R;
import com.zenvafen.main.bean.ClassInfoBean;
import com.zenvafen.me.activity.OpenUpVIPActivity;
import com.squareup.picasso.Picasso;

public class DialogUtil {
    private static AlertDialog vipDialog;

    public static void showVIPDialog(final Context context, ClassInfoBean classInfoBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        builder.setView(view);
        // Back presses and outside touches cannot close this dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        ImageView cancel = view.findViewById(R.id.iv_vip_cancel);
        ImageView content = view.findViewById(R.id.iv_vip_content);
        ImageView enter = view.findViewById(R.id.iv_vip_enter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's context starts the activity. A non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(context, OpenUpVIPActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        // The static field is set before show() and cleared when this dialog is dismissed. The
        // listeners dismiss their own dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops a dismissed older dialog from clearing the reference to
                // a newer one that has replaced it.
                if (vipDialog == dialog) {
                    vipDialog = null;
                }
            }
        });
        vipDialog = dialog;
        dialog.show();
        // Without a bean or image URL, the layout's own content image stays. A failed load shows
        // img_vip_content.
        if (classInfoBean != null && !TextUtils.isEmpty(classInfoBean.getShow_popout_img())) {
            Picasso.with(context).load(classInfoBean.getShow_popout_img()).error(R.drawable.img_vip_content).into(content);
        }
    }

    public static void dismissVIPDialog() {
        // Does nothing when no VIP dialog is open. Exceptions from dismiss are printed and not
        // rethrown.
        if (vipDialog != null && vipDialog.isShowing()) {
            try {
                vipDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
