/*
 * Builds and shows a confirmation dialog for deleting a comment. Its cancel button just closes it,
 * and its delete button sends the delete request and then closes it.
 */
package com.renrolin.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.zenvafen.asyn.DeleteCommentasyn;
import com.zenvafen.util.AlertDialogBase;

public class DeleDialogUtil {

    public static void showDelDialog(final Context context,final RequestQueue mQueue,final String id,final int pos){
        final AlertDialogBase alertDialogBase = new AlertDialogBase(context,0.8,-1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否删除评论");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("删除");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                // The comment id and list position go unchanged to DeleteCommentasyn, and the
                // dialog is dismissed right after postHttp returns.
                new DeleteCommentasyn(context).postHttp(mQueue,id,pos);
                alertDialogBase.dismiss();
            }
        });

    }
}
