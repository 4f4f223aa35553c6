/*
 * Makes a new coloured heart bitmap each time a colour is set. The current border drawable is
 * drawn into a fresh bitmap, the heart drawable is tinted with the colour and drawn over it, and
 * that bitmap becomes the view's image. setColorAndDrawables stores the new drawable pair first,
 * so it is used for that colour and for later ones.
 */
package com.weltevel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weltevel.R;

/**
 * One floating heart: the heart picture filled with a colour, drawn under its border picture.
 */
public class HeartView extends ImageView {

    private int mHeartResId = R.drawable.heart;
    private int mHeartBorderResId = R.drawable.heart_border;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setImageBitmap(createHeart(color));
    }

    public void setColorAndDrawables(int color, int heartResId, int heartBorderResId) {
        if (heartResId != mHeartResId || heartBorderResId != mHeartBorderResId) {
            mHeartResId = heartResId;
            mHeartBorderResId = heartBorderResId;
        }
        setColor(color);
    }

    private Bitmap createHeart(int color) {
        Drawable heart = ContextCompat.getDrawable(getContext(), mHeartResId);
        Drawable border = ContextCompat.getDrawable(getContext(), mHeartBorderResId);
        // The bitmap takes the larger of the two intrinsic sizes, and at least 1 pixel. A drawable
        // without an intrinsic size reports -1, and createBitmap needs positive sizes.
        int w = Math.max(1, Math.max(border.getIntrinsicWidth(), heart.getIntrinsicWidth()));
        int h = Math.max(1, Math.max(border.getIntrinsicHeight(), heart.getIntrinsicHeight()));
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        border.setBounds(0, 0, w, h);
        border.draw(canvas);
        // mutate keeps the colour filter off other drawables loaded from the same resource.
        // SRC_ATOP paints the colour only where the heart's own pixels are opaque, so the heart's
        // shape is kept over the border.
        Drawable filled = heart.mutate();
        filled.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        filled.setBounds(0, 0, w, h);
        filled.draw(canvas);
        return bm;
    }
}
