/*
 * Shows a one-off alert through AlertDialogBase at 80% of the screen's shorter side, and keeps the
 * last created dialog in a static field so dismiss() can close it later. The buttons this class
 * sets up dismiss the dialog when tapped.
 */
package com.jalvibex.base;

import android.content.Context;

public class AlertDialogUtil {
    static AlertDialogBase alertDialogBase;

    /**
     * type 4 also shows a cancel button
     */
    public static void dialogShow(Context mContext, int type, String title, String msg, String OK) {
        // Each call replaces the static reference, so dismiss() reaches only the most recently
        // created dialog.
        alertDialogBase = new AlertDialogBase(mContext, 0.8, -1);
        final AlertDialogBase dialog = alertDialogBase;
        alertDialogBase.setTitle(msg);

        alertDialogBase.setMessage(title);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();

        // Only type 4 adds a cancel button; every other type shows only the OK button.
        if (4 == type) {
            alertDialogBase.setCancle("取消");
            alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                @Override
                public void onBtnClicked() {
                    dialog.dismiss();
                }
            });
        }

        alertDialogBase.setOK(OK);
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
    }

    public static void dismiss() {
        if (alertDialogBase != null)
            alertDialogBase.dismiss();
    }
}
