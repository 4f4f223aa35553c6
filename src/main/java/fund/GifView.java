/*
 * Decodes a GIF resource into a Movie and redraws it frame by frame. onDraw derives the playback
 * time from the uptime clock, draws that frame scaled to fit and centred, and schedules the next
 * frame while not paused. Pausing freezes currentTime, and resuming moves movieStart back by that
 * time so playback continues where it stopped. If decoding fails or the Movie has no size, nothing
 * is drawn and measuring falls back to the default.
 */
package fund;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource (the "计算中..." animation of the report screens) until
 * setPaused(true).
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;
    private int currentTime;
    private boolean paused;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int movieResId) {
        InputStream in = getResources().openRawResource(movieResId);
        try {
            movie = Movie.decodeStream(in);
        } catch (RuntimeException | LinkageError e) {
            // a platform without the GIF decoder shows no animation
            movie = null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
        // A movieStart of 0 makes the next draw restart timing from that frame's clock.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // Example: start 1000, now 3500 and duration 1200 give 2500 % 1200 = 100 ms into the
            // loop. A duration of 0 is treated as 1000 ms.
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        // Fit scale: a 300x200 view with a 100x100 movie gives min(3, 2) = 2. The frame is then
        // offset by (150-100)/2 = 25 scaled units, which is 50 px, to centre it horizontally.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
