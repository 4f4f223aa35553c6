/*
 * Opens a share dialog and turns each tapped item into a ShareUtile share. UmengDialog is built
 * with the icon models from UmengGloble, and the item listener maps positions 0, 1 and 2 to share
 * types 3, 4 and 5, passing the same content, link, title and type each time. Other positions do
 * nothing, and the close listener only dismisses the dialog.
 */
package com.weltevel.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.weltevel.R;

public class ShareDialogUtil {

    /**
     * 分享dialog
     * @param context
     * @param type 分享类型：参看ShareUtile里的type类型
     */
    public static void shareDialog(Context context, String content, String extendUrl, String title, String type) {
        // 动态注入icon图标和text文字
        final UmengDialog dialog = new UmengDialog(context, R.style.DialogControl, new UmengGloble().getAllIconModels());
        dialog.setItemLister(new UmengDialog.OnListItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> adapterView, View view, int positon, long id, Object o) {
                // 注意顺序
                switch (positon) {
                    case 0:
                        new ShareUtile(context, 3, content, extendUrl, title).share(type);
                        break;
                    case 1:
                        new ShareUtile(context, 4, content, extendUrl, title).share(type);
                        break;
                    case 2:
                        new ShareUtile(context, 5, content, extendUrl, title).share(type);
                        break;
                }
            }
        });
        // 注释：关闭dialog
        dialog.setClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
