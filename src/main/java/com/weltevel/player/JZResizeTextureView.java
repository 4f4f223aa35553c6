/*
 * Sizes a TextureView so the video keeps its proportions within the measure specs, then reshapes
 * it against the parent's measured size according to the static
 * JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE. setVideoSize and setRotation store their inputs and
 * request a layout only when something changes. onMeasure may first stretch the video height to
 * the parent ratio (type 1), then fits the video into the specs, and finally picks cover sizing
 * (type 2), the raw video size (type 3) or the fitted size. Rotations of 90 and 270 swap the width
 * and height inputs.
 */
package com.weltevel.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * 切换视频显示比例
 * JZResizeTextureView
 */
@SuppressLint("NewApi")
public class JZResizeTextureView extends TextureView {

    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public JZResizeTextureView(Context context) {
        super(context);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public JZResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    /**
     * Skipping requestLayout when the size is unchanged avoids a layout pass on every repeated
     * call.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (currentVideoWidth != videoWidth || currentVideoHeight != videoHeight) {
            currentVideoWidth = videoWidth;
            currentVideoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        // onMeasure reads the rotation, so a real change must trigger a new measure.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = (int) getRotation();
        int videoWidth = currentVideoWidth;
        int videoHeight = currentVideoHeight;
        // The parent must be a View; its sizes are whatever it last measured, and they are zero
        // before that, which turns off the display-type adjustments below.
        int tempHeight = ((View) getParent()).getMeasuredHeight();
        int tempWidth = ((View) getParent()).getMeasuredWidth();

        // display type 1: give the video the parent's aspect ratio
        if (tempWidth != 0 && tempHeight != 0 && videoWidth != 0 && videoHeight != 0
                && JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE == 1) {
            if (rotation == 90 || rotation == 270) {
                int temp = tempWidth;
                tempWidth = tempHeight;
                tempHeight = temp;
            }
            // The width stays and the height takes the parent's ratio: a 1080x1920 parent and a
            // 1280x720 video give 1280*1920/1080 = 2275.
            videoHeight = videoWidth * tempHeight / tempWidth;
        }

        if (rotation == 90 || rotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // These defaults survive only when the video size is zero; otherwise both are replaced
        // from the specs below.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Cross-multiplying compares the ratios without division: specs of 1080x1920 and a
                // 1280x720 video give 2457600 against 777600, so the height shrinks to 777600/1280
                // = 607.
                int scaledWidth = videoWidth * height;
                int scaledHeight = width * videoHeight;
                if (scaledWidth < scaledHeight) {
                    width = scaledWidth / videoHeight;
                } else if (scaledWidth > scaledHeight) {
                    height = scaledHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // The width is fixed and the height follows the video ratio, but if that would
                // exceed an AT_MOST height, the width shrinks instead.
                int scaledHeight = width * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && scaledHeight > height) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = scaledHeight;
                }
            } else {
                int scaledWidth;
                if (heightSpecMode == MeasureSpec.EXACTLY) {
                    scaledWidth = height * videoWidth / videoHeight;
                    if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                        height = width * videoHeight / videoWidth;
                    } else {
                        width = scaledWidth;
                    }
                } else {
                    // With neither side exact, the code starts from the video size, scales it down
                    // to an AT_MOST height, then to an AT_MOST width.
                    if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                        scaledWidth = height * videoWidth / videoHeight;
                    } else {
                        scaledWidth = videoWidth;
                        height = videoHeight;
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                        height = width * videoHeight / videoWidth;
                    } else {
                        width = scaledWidth;
                    }
                }
            }
        }

        if (tempWidth != 0 && tempHeight != 0 && videoWidth != 0 && videoHeight != 0) {
            // display type 3 keeps the original video size
            if (JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE != 3) {
                // display type 2: scale to cover the parent
                if (JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE == 2) {
                    if (rotation == 90 || rotation == 270) {
                        int temp = tempWidth;
                        tempWidth = tempHeight;
                        tempHeight = temp;
                    }
                    // In cover mode, the side where the video is relatively narrower is set to the
                    // parent's size and the other side is scaled up: 1080x607 inside 1080x1920
                    // becomes 1920/607*1080 = 3416 by 1920.
                    double videoRatio = (double) videoHeight / (double) videoWidth;
                    double parentRatio = (double) tempHeight / (double) tempWidth;
                    if (videoRatio > parentRatio) {
                        videoHeight = (int) ((double) tempWidth / (double) width * (double) height);
                        videoWidth = tempWidth;
                    } else if (videoRatio < parentRatio) {
                        videoWidth = (int) ((double) tempHeight / (double) height * (double) width);
                        videoHeight = tempHeight;
                    } else {
                        videoWidth = width;
                        videoHeight = height;
                    }
                } else {
                    // Any display type other than 2 and 3 uses the fitted size.
                    videoWidth = width;
                    videoHeight = height;
                }
            }
        } else {
            // When the parent has no size yet, or the video has no size, every display type falls
            // back to the fitted size.
            videoWidth = width;
            videoHeight = height;
        }

        setMeasuredDimension(videoWidth, videoHeight);
    }
}
