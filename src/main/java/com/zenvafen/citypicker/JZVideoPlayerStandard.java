/*
 * Adds a cover image and a title over the base player and gates each start on the network state.
 * With no network it shows a toast and stops; on mobile data it asks in a dialog and starts only
 * if the user confirms; any other state starts at once. Confirming marks mobile data as allowed,
 * so later starts skip the dialog.
 */
package com.zenvafen.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvafen.application.MyApplication;

/**
 * The player with its cover picture and title. Before it starts it checks the network kept in
 * MyApplication.wifiState ("1" Wi-Fi, "0" mobile data, "-1" none, "-2" the user allowed mobile
 * data): on mobile data it asks first.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    /** "-1" on class pages, where the player offers no sharing; "0" elsewhere. */
    public static String share_type = "0";

    public ImageView thumbImageView;
    public TextView titleTextView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 1 puts the cover just above the texture container and under the control bar and
        // start button.
        addView(thumbImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void onClickStart() {
        String wifiState = MyApplication.wifiState;
        if ("-1".equals(wifiState)) {
            Toast.makeText(getContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only "0" prompts; "1" and "-2" fall through to startVideo below.
        if ("0".equals(wifiState)) {
            new AlertDialog.Builder(getContext())
                    .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The state changes before startVideo, so the choice also holds for
                            // later starts.
                            onMobileDataAllowed();
                            startVideo();
                        }
                    })
                    .setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining just closes the dialog and leaves the player as it was.
                            dialog.dismiss();
                        }
                    }).create().show();
            return;
        }
        startVideo();
    }

    /** The user chose to play on mobile data. */
    protected void onMobileDataAllowed() {
        MyApplication.wifiState = "-2";
    }

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        // The cover shows again whenever the player returns to normal, as after setUp or release.
        if (thumbImageView != null) {
            thumbImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        // Hidden once playback starts so the video shows; a pause leaves it hidden.
        thumbImageView.setVisibility(View.GONE);
    }
}
