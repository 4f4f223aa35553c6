/*
 * Ties the player to the lesson pages. Each setUp variant goes through bind, which stores the
 * lesson's fields and calls the base setUp with a key of memid, group id and course id, and then
 * sets the watched time. Every progress tick adds its played time to that total. A start is
 * refused while isPay is false. On completion the hosting activity, found by its type, gets
 * submitTime and then nextStart with the lesson's place. The chosen speed is applied when playback
 * starts and whenever it is changed during play.
 */
package com.zenvafen.citypicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrolin.util.SPFUtile;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.homeutil.ZSSCJDInformationActivity;
import com.zenvafen.homeutil.ZSSTKCInformationActivity;
import com.zenvafen.homeutil.ZSWKInformationActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.model.GetSeriesCourseDetailModel;

/**
 * The course player of the course, series and certificate-class pages. setUp binds a lesson:
 * its progress is kept under memid + (series / class / book id) + course_id and the time watched
 * (milliseconds) under "viewtime" + that key, which the pages report to the server. At the end
 * of a lesson it asks the page to record the time and go on to the next lesson. A lesson not yet
 * paid for doesn't play; the page is asked to sell it. The speed button steps through the speeds
 * kept in MyApplication.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    /**
     * The speed button cycles through these in order, and MyApplication's count is the index of
     * the current speed.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    public String course_type;
    public String course_id;
    public String group_id;
    public int position_group;
    public int position_item;
    public boolean isPay;
    /**
     * Watched time in milliseconds. The first setUp takes it in seconds from the caller; the other
     * variants read the saved value.
     */
    public long times;
    public GetSeriesCourseDetailModel model;
    public TextView speedTextView;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        speedTextView = new TextView(context);
        speedTextView.setTextColor(Color.WHITE);
        speedTextView.setText(speedText(MyApplication.getInstance().getSpeeding()));
        speedTextView.setOnClickListener(this);
        // Inserted before the last child, the fullscreen button, so it sits between the total time
        // and that button.
        bottomContainer.addView(speedTextView, bottomContainer.getChildCount() - 1);
    }

    /** A single course (course page, certificate teaching materials): class_id "0" for courses. */
    public void setUp(String course_type, String pic_path, String course_id, String class_id,
                      String filepath, int screen, String title, boolean isPay, long viewtime) {
        bind(course_type, course_id, class_id, filepath, screen, title, 0, 0, isPay);
        // The caller gives seconds here: 90 becomes 90000. Nothing is saved until a tick or a
        // setTimes call.
        this.times = viewtime * 1000;
    }

    /** A lesson of a series, at (group, item) of its chapter list. */
    public void setUp(String course_type, String course_id, GetSeriesCourseDetailModel model,
                      String series_id, String filepath, int screen, String title, int group, int item) {
        this.model = model;
        // Series lessons always count as paid.
        bind(course_type, course_id, series_id, filepath, screen, title, group, item, true);
        // Read after bind, because progressKey is set only there; the same holds for the
        // certificate-class variant.
        this.times = JZUtils.getSavedProgress(getContext(), "viewtime" + progressKey);
    }

    /** A lesson of a certificate class's book, at (m, n) of its chapter list; is_pay "1" plays. */
    public void setUp(String course_type, String course_id, String book_id, String filepath, int screen,
                      String title, int m, int n, String is_pay, String pic_url) {
        bind(course_type, course_id, book_id, filepath, screen, title, m, n, "1".equals(is_pay));
        this.times = JZUtils.getSavedProgress(getContext(), "viewtime" + progressKey);
        if (!TextUtils.isEmpty(pic_url)) {
            ImageLoader.getInstance().displayImage(pic_url, thumbImageView, MyApplication.getInstance().getOptions());
        }
    }

    private void bind(String course_type, String course_id, String group_id, String filepath, int screen,
                      String title, int group, int item, boolean isPay) {
        this.course_type = course_type;
        this.course_id = course_id;
        this.group_id = group_id;
        this.position_group = group;
        this.position_item = item;
        this.isPay = isPay;
        String memid = SPFUtile.getSharePreferensFinals("memid", getContext());
        // A null filepath becomes "", which startVideo ignores, so the lesson cannot play. The key
        // joins its three parts with no separator.
        setUp(filepath == null ? "" : filepath, memid + group_id + course_id, screen);
        setTitle(title);
    }

    public void setModel(GetSeriesCourseDetailModel model) {
        this.model = model;
    }

    public void setPay() {
        this.isPay = true;
    }

    /** Sets the watched time (milliseconds) that is kept for the lesson. */
    public void setTimes(long times) {
        this.times = times;
        // Saved at once under the viewtime key, so a later setUp of this lesson reads it back.
        JZUtils.saveProgress(getContext(), "viewtime" + progressKey, times);
    }

    /** Starts the bound lesson as the start button does. */
    public void setStart() {
        onClickStart();
    }

    /** The last lesson has played: the player stops and shows its cover. */
    public void setEndPlay() {
        if (JZVideoPlayerManager.getCurrentJzvd() == this) {
            // Releases the media, which saves its position, only when this is the current player.
            // The state is then forced to completed, so a click starts the lesson again.
            JZVideoPlayerManager.completeAll();
        }
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        thumbImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClickStart() {
        // An unpaid lesson never reaches the network check or startVideo.
        if (!isPay) {
            Context context = getContext();
            // That page handles the purchase itself; any other page shows a toast asking the user
            // to buy the course first.
            if (context instanceof CaiSiInformationActivity) {
                ((CaiSiInformationActivity) context).getStop();
            } else {
                Toast.makeText(context, "请先购买本课程", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onClickStart();
    }

    @Override
    protected void onMobileDataAllowed() {
        super.onMobileDataAllowed();
        Context context = getContext();
        // Tells the hosting page that mobile data was allowed. Pages of any other type are not
        // told.
        if (context instanceof CoursePackageInformationActivity) {
            ((CoursePackageInformationActivity) context).setWifiState();
        } else if (context instanceof CaiSiInformationActivity) {
            ((CaiSiInformationActivity) context).setWifiState();
        } else if (context instanceof ZSWKInformationActivity) {
            ((ZSWKInformationActivity) context).setWifiState();
        } else if (context instanceof ZSSCJDInformationActivity) {
            ((ZSSCJDInformationActivity) context).setWifiState();
        } else if (context instanceof ZSSTKCInformationActivity) {
            ((ZSSTKCInformationActivity) context).setWifiState();
        } else if (context instanceof AntiVideoCourseActivity) {
            ((AntiVideoCourseActivity) context).setWifiState();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        // Applied only when the base method ended in PLAYING, not when a pause during preparing
        // left the player in PAUSE.
        if (mp == mediaPlayer && currentState == CURRENT_STATE_PLAYING) {
            applySpeed(mp, MyApplication.getInstance().getSpeeding());
        }
    }

    @Override
    protected void onProgress(int position, int duration, long played) {
        super.onProgress(position, duration, played);
        // played is the 1000 ms the base task passes every second, so ten ticks add 10000 to
        // times.
        times += played;
        JZUtils.saveProgress(getContext(), "viewtime" + progressKey, times);
    }

    @Override
    protected void onAutoCompletion() {
        Context context = getContext();
        // No callbacks go to a page that is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Each page records the time first and then gets the course id and the lesson's place
        // (group, item) to pick the next one. Other page types get nothing.
        if (context instanceof CoursePackageInformationActivity) {
            ((CoursePackageInformationActivity) context).submitTime(course_id);
            ((CoursePackageInformationActivity) context).nextStart(course_id, position_group, position_item);
        } else if (context instanceof ZSWKInformationActivity) {
            ((ZSWKInformationActivity) context).submitTime(course_id);
            ((ZSWKInformationActivity) context).nextStart(course_id, position_group, position_item);
        } else if (context instanceof ZSSCJDInformationActivity) {
            ((ZSSCJDInformationActivity) context).submitTime(course_id);
            ((ZSSCJDInformationActivity) context).nextStart(course_id, position_group, position_item);
        } else if (context instanceof AntiVideoCourseActivity) {
            ((AntiVideoCourseActivity) context).submitTime(course_id);
            ((AntiVideoCourseActivity) context).nextStart(course_id, position_group, position_item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == speedTextView) {
            MyApplication app = MyApplication.getInstance();
            // Steps to the next speed and wraps round: count 3 (2.0) goes to 0 (1.0).
            int count = (app.getCount() + 1) % SPEEDS.length;
            app.setCount(count);
            app.setSpeeding(SPEEDS[count]);
            speedTextView.setText(speedText(SPEEDS[count]));
            // A playing player changes speed at once; a preparing one takes the stored speed in
            // onPrepared.
            if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
                applySpeed(mediaPlayer, SPEEDS[count]);
            }
            return;
        }
        super.onClick(v);
    }

    private static void applySpeed(MediaPlayer mp, float speed) {
        // A speed of 0 or less is skipped. setPlaybackParams can throw IllegalStateException in
        // some player states; the exception is printed and ignored.
        if (speed > 0) {
            try {
                PlaybackParams params = new PlaybackParams();
                params.setSpeed(speed);
                mp.setPlaybackParams(params);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private static String speedText(float speed) {
        // The float's text with an X appended: 1.25f shows as "1.25X" and 1.0f as "1.0X".
        return speed + "X";
    }
}
