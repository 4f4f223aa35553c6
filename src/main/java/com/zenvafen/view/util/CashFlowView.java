/*
 * Draws a horizontally scrollable bar chart of Cash entries around an axis at mid-height.
 * Non-negative amounts become red bars above the axis and negative ones green bars below, each
 * labelled with its time and amount. setCashFlow stores the data and derives maxValue, which
 * scales every bar height. onDraw sizes everything from the view on the first draw and records
 * total_Width. onTouchEvent drags the content, and on release the Scroller springs it back into
 * range, with computeScroll stepping that animation.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;

// 现金流的View
public class CashFlowView extends View {
	private ArrayList<Cash> listCash = null; // 数据源
	/**
	 * Field initialisers run after the super constructor, so getContext() is already set. The 30dp
	 * gap becomes, for example, 90px at density 3.
	 */
	private final int CashJ = DensityUtil.dip2px(getContext(), 30);// 矩形间隔距离
	/**
	 * A raw pixel value, unlike CashJ, which is converted from dp.
	 */
	private final int Start_Offset = 50;// 起始偏移量
	private Scroller scroller; // 移动速度
	private float lastX, lastY;
	private float screenW, screenH, halfScreenH, baseHeight, CashW; // 屏幕宽高度与一半高度,单个矩形宽度
	private Paint paint;
	private float Size_Text; // 文字大小
	private float widthDate; // 记录日期字符长度
	int maxValue; // 最大值
	/**
	 * Recomputed on every onDraw and read on ACTION_UP as the right scroll bound; it stays 0 until
	 * the first draw.
	 */
	private float total_Width = 0;// 所有矩形宽度+间距

	public CashFlowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CashFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
	}

	private void initDraw() {
		// Metrics are computed once, on the first draw with a non-zero width, so later size
		// changes are not picked up. For a 800x500 view: halfScreenH 250, baseHeight 10, CashW
		// 100, Size_Text 800/10/3 ≈ 26.7.
		if (screenW > 0)
			return;
		screenW = getWidth();
		screenH = getHeight();
		halfScreenH = screenH / 2;
		baseHeight = screenH / 50;
		CashW = screenW / 8;
		Size_Text = screenW / 10 / 3;
		paint.setTextSize(Size_Text);
		widthDate = paint.measureText("金魔仆APP");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initDraw();
		if (listCash == null || listCash.size() == 0)
			return;
		int index = 0;
		int indexNum = listCash.size();
		float CashX = 0; // 单个矩形绘制起始横坐标
		float cashY = 0;// 单个矩形的起始纵坐标
		for (int i = 0; i < indexNum; i++) {
			Cash cash = listCash.get(i);
			index = i;
			// Bars are laid out left to right. With CashW 100 and CashJ 90, bar i=2 starts at
			// 2*190+50 = 430.
			CashX = (int) (index * (CashW + CashJ) + Start_Offset);
			if (cash.money >= 0) { // 正数矩形绘制
				paint.setColor(Color.argb(255, 168, 18, 18));
				// A bar for maxValue rises 3*baseHeight above the axis. For money 50, maxValue 100
				// and baseHeight 10, top = 250 - 15 = 235. The clamp keeps room above for the
				// amount label.
				cashY = (int) (halfScreenH - 3 * baseHeight * cash.money / maxValue);
				if (cashY < Size_Text + 9)
					cashY = (int) (Size_Text + 9);
				canvas.drawRect(CashX, cashY, CashX + CashW, halfScreenH, paint);
				paint.setColor(Color.argb(255, 41, 41, 43));
				// The time label is centred using widthDate, the width of a fixed sample string,
				// not the width of the actual time text.
				canvas.drawText(cash.time, CashX + (CashW - widthDate) / 2, halfScreenH + Size_Text + 9, paint); // 绘制时间
				String cashString = cash.money + "";
				float Text_Length = paint.measureText(cashString);
				canvas.drawText(cashString, CashX + (CashW - Text_Length) / 2, cashY - Size_Text / 2, paint);// 绘制金额
			} else { // 负数矩形绘制
				paint.setColor(Color.argb(255, 39, 151, 23));
				// money is negative here, so cashY lands below the axis at one third of the
				// positive scale. For money -100 with maxValue 100: 250 + 10 = 260. It is clamped
				// to leave room for the label at the bottom.
				cashY = (int) (halfScreenH - baseHeight * 1 * cash.money / maxValue);
				if (cashY > screenH - Size_Text - 10)
					cashY = (int) (screenH - Size_Text - 10);
				canvas.drawRect(CashX, halfScreenH, CashX + CashW, cashY, paint);
				paint.setColor(Color.argb(255, 41, 41, 43));
				// For negative bars, the time sits just above the axis rather than below it.
				canvas.drawText(cash.time, CashX + (CashW - widthDate) / 2, halfScreenH - 12, paint); // 绘制时间
				String cashString = cash.money + "";
				float Text_Length = paint.measureText(cashString);
				canvas.drawText(cashString, CashX + (CashW - Text_Length) / 2, cashY + 1.2f * Size_Text, paint);// 绘制金额
			}
		}

		paint.setColor(Color.argb(255, 41, 41, 43));
		// After the loop, CashX is the last bar's left edge. Content width is its right edge plus
		// 50, or the screen width when everything fits, so the right scroll bound is never
		// negative.
		if ((CashX + CashW + 50) > screenW) {
			total_Width = CashX + CashW + 50;
			canvas.drawLine(0, screenH / 2, total_Width, screenH / 2, paint);
		} else {
			total_Width = screenW;
			canvas.drawLine(0, screenH / 2, screenW, screenH / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			// Returning true on DOWN is what makes this view receive the following MOVE and UP
			// events.
			return true;

		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			// The content moves half as far as the finger. Dragging 100px to the left scrolls 50px
			// toward later bars; vertical drags move it too.
			int dx = (int) ((lastX - x) * 0.5);
			int dy = (int) ((lastY - y) * 0.5);
			scrollBy(dx, dy);
			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_UP:
			int scrollX = getScrollX(), scrollY = getScrollY();
			// Order matters: the cases that reset both axes are tested before the horizontal-only
			// ones. A vertical offset within ±10 is left in place. Example: scrollX -40, scrollY
			// 25 animates by (40, -25) back to (0, 0).
			if (scrollX < 0 && (scrollY < -10 || scrollY > 10)) { // 左下弹动
				scroller.startScroll(scrollX, scrollY, -scrollX, -scrollY);
				invalidate();
			} else if (scrollX > total_Width - screenW && (scrollY < -10 || scrollY > 10)) {// 右上弹动
				scroller.startScroll(scrollX, scrollY, (int) (total_Width - screenW - scrollX), -scrollY);
				invalidate();
			} else if (scrollX < 0) { // 靠左回弹
				scroller.startScroll(scrollX, scrollY, -scrollX, 0);
				invalidate();
			} else if (scrollX > total_Width - screenW) { // 靠右回弹
				scroller.startScroll(scrollX, scrollY, (int) (total_Width - screenW - scrollX), 0);
				invalidate();
			} else if (scrollY < -10 || scrollY > 10) {//着陆
				scroller.startScroll(scrollX, scrollY, 0, -scrollY);
				invalidate();
			}
			break;

		default:
			break;
		}

		// MOVE and UP return the superclass result; DOWN has already returned true.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置滚动的视图内容
	 */
	@Override
	public void computeScroll() {
		// While the Scroller is running, each frame jumps to its current position and invalidates,
		// which causes another computeScroll until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());// 产生移动效果
			invalidate();

		} else {
			super.computeScroll();
		}

	}
	//cashvalues 为更新的后的数据
	public void setCashFlow(ArrayList<Cash> cashvalues, int position) {
		// cashvalues must be non-null, because size() is called on it. An empty list is stored but
		// leaves maxValue unchanged, and onDraw then draws nothing.
		listCash = cashvalues;
		invalidate();   //重新绘制
		if (listCash.size() <= 0)
			return;
		// maxValue becomes the largest amount and is forced to 1 when that is 0, so onDraw never
		// divides by zero.
		maxValue = listCash.get(0).money;
		for (int i = 0; i < listCash.size(); i++) {
			if (listCash.get(i).money > maxValue) {
				maxValue = listCash.get(i).money;
			}
		}
		if (maxValue == 0)
			maxValue = 1;
		// When every amount is negative, the scale becomes the magnitude of the most negative one.
		// For [-30, -80] the max of -30 becomes -80, then 80, so the -80 bar reaches baseHeight
		// below the axis.
		if (maxValue < 0) {
			for (int i = 0; i < listCash.size(); i++) {
				if (listCash.get(i).money < maxValue) {
					maxValue = listCash.get(i).money;
				}
			}
			maxValue = -maxValue;
		}
	}
}
