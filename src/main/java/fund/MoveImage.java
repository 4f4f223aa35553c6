/*
 * Moves the view by changing its translation while the finger drags, keeping it within the
 * parent's bounds. Movement starts only once the finger passes the touch slop. Every event still
 * reaches ImageView, so pressed state and clicks behave as usual. After a drag, the release is
 * replaced by a cancel so no click fires.
 */
package fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating button of the report screens that the user can drag anywhere inside its parent; a tap
 * without dragging still counts as a click.
 */
public class MoveImage extends ImageView {

    private float downX, downY;
    private float startTransX, startTransY;
    private boolean moved;
    private final int touchSlop;

    public MoveImage(Context context) {
        this(context, null);
    }

    public MoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // is translated.
                downX = event.getRawX();
                downY = event.getRawY();
                startTransX = getTranslationX();
                startTransY = getTranslationY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    View parent = (View) getParent();
                    // These limits keep the view inside the parent. With left 100, right 200 and
                    // parent width 1080, x stays within [-100, 880].
                    float x = clamp(startTransX + dx, -getLeft(), parent.getWidth() - getRight());
                    float y = clamp(startTransY + dy, -getTop(), parent.getHeight() - getBottom());
                    setTranslationX(x);
                    setTranslationY(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel is a copy that is recycled after use, so the original event is
                    // left unchanged.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }
}
