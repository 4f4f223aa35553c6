/*
 * Starts the screen for the live at a given list position. The model's live_status picks either
 * the replay screen or the live room, and the model's fields are copied into that screen's extras
 * under its own key names. The caller's class_id is added in both cases.
 */
package com.weltevel.utils;

import android.content.Context;
import android.content.Intent;

import com.weltevel.activity.LiveBackStreamingActivity;
import com.weltevel.activity.LiveStreamingActivity;
import com.weltevel.model.LiveListModel;

import java.util.List;

/**
 * Opens the screen for one live of a list: a finished live (live_status "2") opens its replay,
 * any other the live room. The extras are the ones those screens read.
 */
public class LiveIntentModel {
    Context context;

    public LiveIntentModel(Context context) {
        this.context = context;
    }

    public void intentActivity(List<LiveListModel> list, int position, String class_id) {
        // position must be a valid index into list; an out-of-range one throws before any screen
        // starts.
        LiveListModel model = list.get(position);
        Intent intent;
        if ("2".equals(model.getLive_status())) {
            intent = new Intent(context, LiveBackStreamingActivity.class);
            intent.putExtra("memon", model.getMemno());
            intent.putExtra("intro", model.getIntro());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("cover", model.getCover());
            intent.putExtra("live_id", model.getLive_id());
            intent.putExtra("device_type", model.getPlay_type());
        } else {
            intent = new Intent(context, LiveStreamingActivity.class);
            intent.putExtra("title", model.getTitle());
            intent.putExtra("live_id", model.getLive_id());
            intent.putExtra("memid", model.getMemid());
            // The same cover goes under "pic" here but under "cover" for the replay, and play_type
            // goes under "isFlag" instead of "device_type".
            intent.putExtra("pic", model.getCover());
            intent.putExtra("type", "0");
            intent.putExtra("isFlag", model.getPlay_type());
        }
        intent.putExtra("class_id", class_id);
        context.startActivity(intent);
    }
}
