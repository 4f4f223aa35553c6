/*
 * Makes a ViewPager whose pages cycle. setAdapter wraps the caller's adapter in
 * LoopPagerAdapterWrapper, and positions are converted between the wrapper's inner positions and
 * the caller's real ones: on the way in through setCurrentItem, and on the way out to the caller's
 * listener. A private listener, registered on the superclass in init, watches scrolling, jumps
 * from an edge page to its real page without animation, and forwards mapped positions. Auto-play
 * runs through MyHandler: each tick moves one page, and the next tick is posted only when
 * scrolling turns idle again. Swiping is off until setSlide(true), and scroll animations are fixed
 * at 300 ms.
 */
package com.ly.viewpagerdemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("ClickableViewAccessibility")
public class LoopViewPager extends ViewPager {
    /**
     * Null until setAdapter runs; setCurrentItem and onPageSelected dereference it, so an adapter
     * must be set before they are used.
     */
    private LoopPagerAdapterWrapper mAdapter;
    /**
     * The caller's listener; it receives positions already mapped to real ones.
     */
    ViewPager.OnPageChangeListener mOuterPageChangeListener;
    private MyHandler mHandler;
    private static final int HANDLE_LOOP_MSG = 101;
    /**
     * Whether auto-play is on; the idle branch of the listener and onAttachedToWindow read it to
     * decide whether to post another tick.
     */
    private AtomicBoolean isAutoLoop = new AtomicBoolean();
    /**
     * While false, both touch methods return false, so drags and swipes are ignored and only code
     * can change the page.
     */
    private boolean isSlide = false; //是否可滑动


    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        // ViewPager itself only works with the wrapper; getAdapter unwraps it again for callers.
        mAdapter = new LoopPagerAdapterWrapper(adapter);

        super.setAdapter(mAdapter);
        //设置完Adapter，再设置到第二个
        isAutoLoop.set(false);
        // Goes through the override below, so real item 0 is converted to its inner position
        // before the unanimated jump.
        setCurrentItem(0, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false drops the event, so a drag never starts.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves every touch to the child views, even during horizontal
            // movement.
            return false;
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's own adapter, or null when none has been set.
        return mAdapter != null ? mAdapter.getRealAdapter() : mAdapter;
    }

    public int getRealItem() {
        // The current item is an inner position; it is mapped back to the real index, with 0
        // before any adapter exists.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Callers pass real indices; the wrapper turns each one into the inner position ViewPager
        // actually uses.
        item = mAdapter.toInnerPosition(item);
        System.out.println("aaaaaaaaaa" + item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored, not registered: the internal listener stays attached to ViewPager and
        // forwards to this one after mapping positions.
        mOuterPageChangeListener = listener;
    }

    private void init() {
        // Calling super keeps the internal listener out of reach of the override above, so a
        // caller's listener cannot replace it.
        super.setOnPageChangeListener(onPageChangeListener);
        try {
            Field mScroller;
            // ViewPager's private scroller field is replaced by reflection so the scroll duration
            // can be forced.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            // Reuses ViewPager's own interpolator, so only the duration differs from the default
            // animation.
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);

            Scroller scroller = new Scroller(getContext(), (Interpolator) sInterpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // 固定滚动时长
                    super.startScroll(startX, startY, dx, dy, 300);
                }
            };
            mScroller.set(this, scroller);
        } catch (Exception e) {
            // If either field is missing, the stock scroller stays and only the stack trace is
            // printed; paging then keeps its default timing.
            e.printStackTrace();
        }
    }

    /**
     * Posts auto-play ticks; the weak reference lets a tick do nothing once the context has been
     * collected.
     */
    private class MyHandler extends Handler {
        WeakReference<Context> mWeakReference;

        public MyHandler(Context context) {
            mWeakReference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mWeakReference.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case HANDLE_LOOP_MSG:
                    // getCurrentItem is not overridden, so cur is the inner position and the step
                    // is one inner page forward. No new message is posted here; the next one comes
                    // from the idle state in the listener.
                    int cur = getCurrentItem();
                    setCurrentItem(cur + 1);
                    break;
            }
        }
    }

    /**
     * Creates the handler on first use. true posts one tick after 2000 ms, and false removes every
     * pending message. The flag also drives the idle callback that keeps the cycle going.
     */
    public void autoLoop(boolean flag) {
        if (mHandler == null) {
            mHandler = new MyHandler(getContext());
        }
        if (flag) {
            mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 2000);
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
        isAutoLoop.set(flag);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching restarts the timer from a cleared queue, so only this tick is pending.
        if (mHandler != null && isAutoLoop.get()) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 2000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Dropping pending ticks stops anything from moving the pager while it is off screen;
            // onAttachedToWindow restarts them if auto-play is still on.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Last offset seen; a second consecutive 0 means the pager has come to rest rather than
        // just passing a page boundary.
        private float mPreviousOffset = -1;
        // Last real position reported; starting at -1 guarantees the first selection is forwarded.
        private float mPreviousPosition = -1;

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            // A selection that maps to the same real index as the previous one is not reported
            // again, e.g. when the jump off an edge page lands on that index.
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mAdapter != null) {
                int realPosition = mAdapter.toRealPosition(position);


                // The current and previous offsets must both be 0 and the page must be the first
                // or last inner page; only then is the pager moved, unanimated, to the real index
                // that page maps to.
                if (positionOffset == 0
                        && mPreviousOffset == 0
                        && (position == 0 || position == mAdapter.getCount() - 1)) {
                    // 停在首尾辅助页时，无动画跳到对应的真实页
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }
            mPreviousOffset = positionOffset;

            if (mOuterPageChangeListener != null) {
                // For every page except the last real one, the scroll is forwarded as is.
                // Scrolling from the last real page reports no fraction: past halfway it reports
                // page 0, otherwise the last page, both with offset 0.
                if (position != mAdapter.getRealCount() - 1) {
                    mOuterPageChangeListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        mOuterPageChangeListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Idle after any scroll, including a tick's own smooth scroll, posts the next
                    // tick 2000 ms later; this is what keeps auto-play looping.
                    if (isAutoLoop.get() == true) {
                        mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 2000);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // A user drag cancels pending ticks so the page does not jump under the
                    // finger; the idle that follows posts a new one.
                    if (isAutoLoop.get() == true) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
            if (mOuterPageChangeListener != null) {
                // Every state is forwarded unchanged after the auto-play bookkeeping.
                mOuterPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

}
