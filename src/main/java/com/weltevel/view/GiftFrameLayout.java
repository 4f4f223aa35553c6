/*
 * Drives one gift slot through a fixed sequence. setModel fills in the sender's name, signature
 * and default head picture, and setPicType picks the gift picture. startAnimation then runs the
 * bar slide-in, gift slide-in, count-up and fade-out one after another. The showing flag is true
 * from startAnimation until the whole sequence ends, so callers can check isShowing to find a free
 * slot, or getModel to see whose gift it holds.
 */
package com.weltevel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevel.R;
import com.weltevel.model.GiftSendModel;

/**
 * One gift slot of the live room: the sender's bar slides in from the left, the gift picture
 * flies onto it, the count counts up to the combo ("x1" .. "xN"), then the slot fades out and is
 * free again (isShowing false).
 */
public class GiftFrameLayout extends FrameLayout {
    RelativeLayout animation_person_rl;
    ImageView animation_gift;
    ImageView animation_light;
    TextView animation_num;
    TextView gift_usernickname_tv;
    TextView gift_usersign_tv;
    ImageView gift_userheader_iv;
    GiftSendModel model;
    boolean showing = false;

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.animation, this);
        animation_person_rl = (RelativeLayout) view.findViewById(R.id.animation_person_rl);
        animation_gift = (ImageView) view.findViewById(R.id.animation_gift);
        animation_light = (ImageView) view.findViewById(R.id.animation_light);
        animation_num = (TextView) view.findViewById(R.id.animation_num);
        gift_usernickname_tv = (TextView) view.findViewById(R.id.gift_usernickname_tv);
        gift_usersign_tv = (TextView) view.findViewById(R.id.gift_usersign_tv);
        gift_userheader_iv = (ImageView) view.findViewById(R.id.gift_userheader_iv);
        // The slot starts hidden but still takes its layout space; only startAnimation makes it
        // visible.
        setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    public GiftSendModel getModel() {
        return model;
    }

    public void setModel(GiftSendModel model) {
        this.model = model;
        gift_usernickname_tv.setText(model.getNickname());
        gift_usersign_tv.setText(model.getSig());
        // The head picture is always the default one, whatever the model holds.
        gift_userheader_iv.setImageResource(R.drawable.moren_touxiang);
    }

    /** The gift picture of type "1" (flowers) to "5" (poetry); other types show no picture. */
    public void setPicType(String type) {
        int pic = 0;
        if ("1".equals(type)) {
            pic = R.drawable.flower_two_zb;
        } else if ("2".equals(type)) {
            pic = R.drawable.momoda_two_zb;
        } else if ("3".equals(type)) {
            pic = R.drawable.heijinka_two_zb;
        } else if ("4".equals(type)) {
            pic = R.drawable.jichao;
        } else if ("5".equals(type)) {
            pic = R.drawable.siyuyuanfang_two_zb;
        }
        // Any type outside "1" to "5" leaves pic at 0, which clears the picture.
        animation_gift.setImageResource(pic);
    }

    /**
     * Plays the whole slot animation; repeat is the number of extra counts after "x1". The
     * returned animator is already started, so callers may only add listeners.
     */
    public Animator startAnimation(final int repeat) {
        showing = true;
        setVisibility(VISIBLE);
        // Alpha is reset because the previous run's fade-out left the slot at 0.
        setAlpha(1f);
        animation_num.setText("x1");
        int width = getResources().getDisplayMetrics().widthPixels;
        // Starting at minus the screen width puts the bar fully off the left edge before it slides
        // into place.
        ObjectAnimator barIn = ObjectAnimator.ofFloat(animation_person_rl, "translationX", -width, 0f);
        barIn.setDuration(400);
        ObjectAnimator giftIn = ObjectAnimator.ofFloat(animation_gift, "translationX", -width, 0f);
        giftIn.setDuration(400);
        // A negative repeat counts as 0; with repeat 2 the text goes x1, x2, x3 over 900 ms, that
        // is 300 ms per number shown.
        ValueAnimator count = ValueAnimator.ofInt(1, 1 + Math.max(0, repeat));
        count.setDuration(300L * (Math.max(0, repeat) + 1));
        count.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animation_num.setText("x" + animation.getAnimatedValue());
            }
        });
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // The final count stays readable for one second before the fade; with repeat 2 the whole
        // set takes 400 + 400 + 900 + 1000 + 400 = 3100 ms.
        fadeOut.setStartDelay(1000);
        fadeOut.setDuration(400);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(barIn, giftIn, count, fadeOut);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the slot and marking it free happen only here, at the end of the whole
                // set.
                setVisibility(INVISIBLE);
                showing = false;
            }
        });
        set.start();
        // The set is returned already running, and listeners added to it still receive its end.
        return set;
    }
}
