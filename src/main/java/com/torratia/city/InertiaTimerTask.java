/*
 * Timer task that plays out a fling on a WheelView by moving its totalScrollY a little on each
 * tick while slowing down. The first run caps the starting velocity at ±2000. Each later run
 * shifts the wheel, reduces the speed by 20 toward zero, and posts message 1000 to the wheel's
 * handler. Once the speed is 20 or less, the task cancels the wheel's scheduled future and posts
 * 2000 instead. On a non-looping wheel, reaching the first or last item pins totalScrollY to that
 * edge.
 */
package com.torratia.city;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    float currentVelocityY;
    final float velocityY;
    final WheelView loopView;

    InertiaTimerTask(WheelView loopview, float velocityY) {
        super();
        this.loopView = loopview;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks the velocity as not yet initialised
        this.currentVelocityY = Integer.MAX_VALUE;
    }

    @Override
	public final void run() {
        // Runs only on the first tick, because the MAX_VALUE marker is replaced here.
        if (this.currentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(this.velocityY) > 2000F) {
                if (this.velocityY > 0.0F) {
                    this.currentVelocityY = 2000F;
                } else {
                    this.currentVelocityY = -2000F;
                }
            } else {
                this.currentVelocityY = this.velocityY;
            }
        }
        if (Math.abs(this.currentVelocityY) >= 0.0F && Math.abs(this.currentVelocityY) <= 20F) {
            this.loopView.cancelFuture();
            this.loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // The velocity is scaled to a per-tick step, so a capped 2000 gives i = 20 pixels and 500
        // gives 5.
        int i = (int) ((this.currentVelocityY * 10F) / 1000F);
        WheelView loopview = this.loopView;
        loopview.totalScrollY = loopview.totalScrollY - i;
        float scrollY = loopview.totalScrollY;
        if (!this.loopView.isLoop) {
            float itemHeight = this.loopView.itemHeight;
            float top = (-this.loopView.initPosition) * itemHeight;
            float bottom = (this.loopView.getItemsCount() - 1 - this.loopView.initPosition) * itemHeight;
            // Within a quarter item of an edge, that edge becomes the pre-step position scrollY +
            // i, so the checks below compare against where the wheel stood.
            double threshold = itemHeight * 0.25;
            if (scrollY - threshold < top) {
                top = scrollY + i;
            } else if (scrollY + threshold > bottom) {
                bottom = scrollY + i;
            }
            if (scrollY <= top) {
                // Pinning sets a speed of ±40, which the decay below reduces to ±20, so the next
                // run stops the fling.
                this.currentVelocityY = 40F;
                this.loopView.totalScrollY = ((int) top);
            } else if (scrollY >= bottom) {
            	this.loopView.totalScrollY = (int) bottom;
                this.currentVelocityY = -40F;
            }
        }
        if (this.currentVelocityY < 0.0F) {
            this.currentVelocityY = this.currentVelocityY + 20F;
        } else {
            this.currentVelocityY = this.currentVelocityY - 20F;
        }
        this.loopView.handler.sendEmptyMessage(1000);
    }
}
