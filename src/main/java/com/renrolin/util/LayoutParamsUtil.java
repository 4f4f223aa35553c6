/*
 * Sizes an ImageView to the full display width and sets its height so it keeps the imgW:imgH
 * aspect ratio.
 */
package com.renrolin.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LayoutParamsUtil {
	public static void imgWH(Activity activity,int imgW,int imgH,ImageView img){
		ViewGroup.LayoutParams params = img.getLayoutParams();
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		params.width =w;
		// For a width of 1080 with imgW 750 and imgH 375, the ratio is 2.0 and the height is 540.
		params.height =(int) (w/((float)imgW/(float)imgH));
		img.setLayoutParams(params);
	}
}
