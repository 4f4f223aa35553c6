package com.renrolin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvafen.view.util.ObservableScrollView;

import java.io.File;
import java.util.Locale;

/** Skin colouring of icons, time and number formats and small helpers shared by the screens. */
public class Util {
	/** Alpha last given to the title by initListenersindex; screens reset it to 0 on reload. */
	public static int old_alpha_index = 0;
	private static long lastClickTime;

	/** Sets the view's background to the picture recoloured in the skin colour (alpha kept). */
	public static void newColorPic(Context context, View view, int picID, int color) {
		view.setBackground(new BitmapDrawable(context.getResources(), tint(BitmapFactory.decodeResource(context.getResources(), picID), color)));
	}

	/** Sets the image of the view to the picture recoloured in the skin colour. */
	public static void newColorPicIV(Context context, ImageView view, int picID, int color) {
		view.setImageBitmap(tint(BitmapFactory.decodeResource(context.getResources(), picID), color));
	}

	/** The bitmap recoloured to r, g, b, keeping its alpha. */
	public static Drawable ChangeBitmap(Bitmap bitmap, int r, int g, int b) {
		return new BitmapDrawable(tint(bitmap, Color.rgb(r, g, b)));
	}

	private static Bitmap tint(Bitmap src, int color) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
				0, 0, 0, 0, Color.red(color),
				0, 0, 0, 0, Color.green(color),
				0, 0, 0, 0, Color.blue(color),
				0, 0, 0, 1, 0})));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/**
	 * As the page scrolls over the first height pixels the title bar turns from clear to the skin
	 * colour and the top picture fades out.
	 */
	public static void initListenersindex(final int r, final int g, final int b, final View top_bac_iv,
			ObservableScrollView scrollview, final View title, final int height) {
		scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				int alpha = y <= 0 || height <= 0 ? 0 : y >= height ? 255 : 255 * y / height;
				if (alpha != old_alpha_index) {
					old_alpha_index = alpha;
					title.setBackgroundColor(Color.argb(alpha, r, g, b));
					top_bac_iv.setAlpha(1f - alpha / 255f);
				}
			}
		});
	}

	/** The text without spaces, tabs and line breaks; null gives "". */
	public static String removeBlanks(String s) {
		return s == null ? "" : s.replaceAll("\\s", "");
	}

	/** A duration in seconds for people: "45秒", "12分钟", "1小时5分钟". */
	public static String formatNum(int seconds) {
		if (seconds < 60) {
			return seconds + "秒";
		}
		if (seconds < 3600) {
			return seconds / 60 + "分钟";
		}
		return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
	}

	/** Milliseconds as mm:ss, or hh:mm:ss from one hour. */
	public static String formatTime(long ms) {
		long s = ms / 1000;
		if (s >= 3600) {
			return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
		}
		return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
	}

	/** Seconds as h:mm:ss. */
	public static String formatTimeS(long s) {
		return String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
	}

	/** True when the last click was less than a second ago. */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/** Deletes the file or the folder with all it holds. */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	public static int getWindowHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
