/*
 * Builds Umeng share actions for one target chosen by an integer type: 3 for SHARE_MEDIA.QQ, 4 for
 * WEIXIN and 5 for WEIXIN_CIRCLE, while other values share nothing. The first constructor prepares
 * a web-link share that share(String) sends with title, description and thumbnail. The second
 * holds a bitmap that share() sends as an image to types 4 and 5 only. Every action reports to
 * umShareListener, and mContext is cast to Activity for each ShareAction, so it must be one.
 */
package com.weltevel.utils;

import com.jalvibex.utils.DensityUtil;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.weltevel.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @des :友盟分享
 */
public class ShareUtile {
    private Context mContext;
    //分享类型
    private int type = 0;
    private UMImage image;
    //内容
    private String content = "";
    //标题
    private String title = "";
    /**
     * Stays "" unless the constructor gets a non-empty link.
     */
    private String extendUrl = "";
    private Bitmap mBitmap;
    /**
     * @param context
     * @param type
     * @param content
     * @param title
     */
    public ShareUtile(Context context, int type, String content, String extendUrl, String title) {
        mContext = context;
        this.type = type;
        this.content =   content;
        this.title = title;
        if (!TextUtils.isEmpty(extendUrl)) {
            this.extendUrl = extendUrl;
        }
    }

    /**
     *
     *
     * @param type
     */
    public ShareUtile(Context context, int type,Bitmap bitmap) {
       this.mContext = context;
       this.type = type;
       this.content = content;
       this.title = title;
       mBitmap = bitmap;
    }

    /**
     * Success and start are ignored; only error and cancel show a toast through mContext.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * @param url
     */
    public void share(String url) {
        // The argument only picks the thumbnail: "2" or empty uses the bundled logo_share, and any
        // other value is appended to the fixed media base address, e.g. "a/b.png" becomes that
        // base followed by "a/b.png".
        if ("2".equals(url) || TextUtils.isEmpty(url)) {
            image = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share));
        } else {
            image = new UMImage(mContext, "http://media.example/" + url);
        }
        //分享形式
        UMWeb web = new UMWeb(extendUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        switch (type) {
            case 3:// 注释：QQ同理
                // With the bundled thumbnail, a QQ share first needs write-storage permission;
                // without it, permission is requested with code 1, nothing is shared in this call,
                // and the caller must share again after the grant.
                if ("2".equals(url) || TextUtils.isEmpty(url)) {
                    boolean permission = DensityUtil.hasPermission(mContext, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE);
                    if (permission) {
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .withMedia(web)
                                .share();
                    } else {
                        DensityUtil.requestPermission(mContext, 1,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                }
                break;
            case 4:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(web)
                        .share();
                break;
            case 5:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(web)
                        .share();

                break;
            default:
                break;
        }

    }

    /**
     * Sends mBitmap as an image with fixed text; type 3 falls to default, so no QQ image share
     * happens here.
     */
    public void share() {
        UMImage image = new UMImage(mContext, mBitmap);
        switch (type) {
            case 4:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText("哈哈")
                        .setCallback(umShareListener).withMedia(image).share();
                break;
            case 5:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("哈哈")
                        .setCallback(umShareListener).withMedia(image).share();
                break;
            default:
                break;
        }
    }

}
