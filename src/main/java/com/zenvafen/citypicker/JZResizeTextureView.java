/*
 * Sizes a TextureView to a video's dimensions, using the parent's already measured size and the
 * view's rotation. setVideoSize and setRotation store new values and request a layout only when
 * something changed. onMeasure then fits the video aspect ratio into the measure specs. Last, it
 * applies the display mode read from JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE: mode 1 stretches the
 * video height to the parent's ratio before fitting, mode 2 scales up to cover the parent, and
 * mode 3 keeps the raw video size.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

@SuppressLint("NewApi")
public class JZResizeTextureView extends TextureView {
    /**
     * Zero means the size is not known yet; onMeasure then ends with plain spec-based sizing.
     */
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public JZResizeTextureView(Context context) {
        super(context);
    }

    public JZResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests a layout only on a real change, so repeated calls with the same size cost no
     * measure pass.
     */
    public void setVideoSize(int currentVideoWidth, int currentVideoHeight) {
        if (this.currentVideoWidth != currentVideoWidth || this.currentVideoHeight != currentVideoHeight) {
            this.currentVideoWidth = currentVideoWidth;
            this.currentVideoHeight = currentVideoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Rotation changes which axis is width, so a new rotation needs a fresh measure.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int measureSpec, int heightMeasureSpec) {
        // Rotation is truncated to int, so only exactly 90 or 270 degrees swap the axes.
        int rotate = (int) getRotation();
        int widthMeasureSpec = measureSpec;
        int videoWidth = this.currentVideoWidth;
        int videoHeight = this.currentVideoHeight;

        // Requires the parent to be a View that has already been measured; if either parent size
        // is 0, the method ends after the spec fitting below.
        int w = ((View) getParent()).getMeasuredWidth();
        int h = ((View) getParent()).getMeasuredHeight();

        // 类型1：按父视图的宽高比拉伸视频高度
        if (videoWidth != 0 && videoHeight != 0 && w != 0 && h != 0 && JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE == 1) {
            if (rotate == 90 || rotate == 270) {
                int hh = h;
                h = w;
                w = hh;
            }

            // Gives the video the parent's ratio. For example, a 1280-wide video in a 1080x1920
            // parent gets height 1280*1920/1080 = 2275 after integer division.
            videoHeight = videoWidth * h / w;
        }

        // When the view is drawn turned by 90 or 270 degrees, the specs swap so the measured box
        // matches the rotated frame.
        if (rotate == 90 || rotate == 270) {
            int hh = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = hh;
        }

        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed, adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int ht = height;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > ht) {
                    // not enough space to fit, constrain to smaller size
                    width = ht * videoWidth / videoHeight;
                    height = ht;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int wt = width;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > wt) {
                    // not enough space to fit, constrain to smaller size
                    width = wt;
                    height = wt * videoHeight / videoWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int wt = width;
                int ht = height;
                width = videoWidth;
                height = videoHeight;
                // Both caps run in turn, so a size already reduced for height can be reduced again
                // for width.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > ht) {
                    // too tall, decrease both width and height
                    height = ht;
                    width = ht * videoWidth / videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > wt) {
                    // too wide, decrease both width and height
                    width = wt;
                    height = wt * videoHeight / videoWidth;
                }
            }
        }

        // Without a known parent and video size, the spec-fitted size is final and no display mode
        // applies.
        if (w == 0 || h == 0 || videoWidth == 0 || videoHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        switch (JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE) {
            case 2: {
                // 按比例放大铺满父视图，超出的一边被裁剪
                if (rotate == 90 || rotate == 270) {
                    int hh = h;
                    h = w;
                    w = hh;
                }
                // Example: a 1920x1080 video fitted to 1080x607 in a 1080x1920 parent has
                // videoRatio 0.5625 below viewRatio 1.78. The width becomes (int)(1920/607*1080) =
                // 3416 and the height becomes 1920, and the parent crops the overflow.
                double videoRatio = (double) videoHeight / (double) videoWidth;
                double viewRatio = (double) h / (double) w;
                if (videoRatio > viewRatio) {
                    videoHeight = (int) ((double) w / (double) width * (double) height);
                    videoWidth = w;
                } else if (videoRatio < viewRatio) {
                    videoWidth = (int) ((double) h / (double) height * (double) width);
                    videoHeight = h;
                } else {
                    videoWidth = width;
                    videoHeight = height;
                }
            }
            break;
            // Measures at the size stored by setVideoSize and skips the spec fitting.
            case 3:
                // 保持视频尺寸不变
                break;
            // Any other mode, including 0 and 1, uses the spec-fitted size.
            default:
                videoWidth = width;
                videoHeight = height;
                break;
        }

        setMeasuredDimension(videoWidth, videoHeight);
    }



}
