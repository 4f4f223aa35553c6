/*
 * Static helpers give a view a solid-colour rounded background by building a fresh
 * GradientDrawable and setting it through the deprecated setBackgroundDrawable. Variants add a
 * stroke or round only two adjacent corners through setCornerRadii.
 */
package com.jalvibex.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ChangeColorUtil {

	Context context;

	public ChangeColorUtil(Context context) {
		this.context = context;
	}


	@SuppressWarnings("deprecation")
	public static void BitmapDra(View view,int color,float value){
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		myGrad.setCornerRadius(value);
		view.setBackgroundDrawable(myGrad);
	}


	@SuppressWarnings("deprecation")
	public static void BitmapDraS(View view,int color,float value,int integer,int color1){
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		// integer is the stroke width in pixels and color1 is its colour, drawn around the fill.
		myGrad.setStroke(integer, color1);
		myGrad.setCornerRadius(value);
		view.setBackgroundDrawable(myGrad);
	}

	@SuppressWarnings("deprecation")
	public static void BitmapDraSb(View view,int color,float value){
		final GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		// Rounds top-left and top-right only. The other Sb variants round the left side, the right
		// side and the bottom edge respectively.
		setCornerRadii(myGrad, value, value, 0, 0);
		view.setBackgroundDrawable(myGrad);
	}

	@SuppressWarnings("deprecation")
	public static void BitmapDraSbtwo(View view,int color,float value){
		final GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		setCornerRadii(myGrad, value, 0, 0,value);
		view.setBackgroundDrawable(myGrad);
	}
	@SuppressWarnings("deprecation")
	public static void BitmapDraSbthree(View view,int color,float value){
		final GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		setCornerRadii(myGrad, 0, value, value,0);
		view.setBackgroundDrawable(myGrad);
	}

	@SuppressWarnings("deprecation")
	public static void BitmapDraSbfour(View view,int color,float value){
		final GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		setCornerRadii(myGrad, 0, 0, value, value);
		view.setBackgroundDrawable(myGrad);
	}

	/**
	 * 裁剪个性化圆角矩形
	 */
	public static void setCornerRadii(GradientDrawable drawable, float tl,
			float tr, float br, float bl) {
		// GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
		// bottom-right, bottom-left. Duplicating each value keeps every corner circular, and this
		// array overrides any single corner radius.
		drawable.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
	}
}
