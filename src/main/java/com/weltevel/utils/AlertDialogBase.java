/*
 * Builds a themed confirmation dialog from one inflated layout. The constructor sizes the window,
 * looks up each child view once and tints both buttons with the skin color. Setters then fill in
 * the title, the message, the button labels and a price row. Both buttons and the close icon
 * report to the single onClick, which passes button presses to whichever OnBtnClickListener is
 * registered and dismisses only for the close icon.
 */
package com.weltevel.utils;

import com.jalvibex.utils.DensityUtil;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltevel.R;

import java.util.EventListener;

public class AlertDialogBase extends Dialog implements View.OnClickListener {
	private boolean isFlag = false;
	private TextView titleTV;
	private RelativeLayout rl;
	private TextView money_tv,gold_no;
	private TextView messageTV;
	private Button positiveBtn;
	private Button negativeBtn;
	private OnBtnClickListener okListner;
	private OnBtnClickListener cancleListner;
	private View view,line;
	Context mContext;
	ImageView ivDialogClose;
	public AlertDialogBase(Context context, double w1, double w2) {
		super(context, R.style.easy_dialog_style1);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_default_layout_live, null);
		setContentView(view);
		mContext = context;
		// Width is a fraction w1 of the shorter screen side. A 1080x1920 portrait display with w1
		// = 0.8 gives 864 px, and the same display in landscape also gives 864. Height is
		// overridden only when w2 is positive; otherwise the window keeps its existing height
		// attribute.
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();

		if(d.getHeight() > d.getWidth())
		{
			p.width = (int) (d.getWidth() * w1);
		}else
		{
			p.width = (int) (d.getHeight() * w1);
		}
		if(w2 > 0)
		{
			p.height = (int) (d.getHeight() * w2);
		}
		getWindow().setAttributes(p);

		titleTV = (TextView) view.findViewById(R.id.title);
		rl = (RelativeLayout) view.findViewById(R.id.rl);

		gold_no = (TextView) view.findViewById(R.id.gold_no);
		gold_no.setTextColor(SkinPackageUtil.getSkin_color());//主题颜色
		money_tv = (TextView) view.findViewById(R.id.money_tv);

		line = view.findViewById(R.id.line);
		messageTV = (TextView) view.findViewById(R.id.dlg_message);

		// The scrolling movement method lets the message be scrolled by touch when it is longer
		// than the view can show.
		messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());
		messageTV.setGravity(Gravity.LEFT);

		positiveBtn = (Button) view.findViewById(R.id.btn_ok);
		positiveBtn.setOnClickListener(this);
		negativeBtn = (Button) view.findViewById(R.id.btn_off);
		negativeBtn.setOnClickListener(this);

		// Both buttons get the same solid skin-color background with a 5 dp corner radius;
		// setOKorColor later repaints only the positive button.
		ChangeColorUtil.BitmapDra(positiveBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(mContext, 5));
		ChangeColorUtil.BitmapDra(negativeBtn, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(mContext, 5));
		ivDialogClose = (ImageView) view.findViewById(R.id.iv_dialog_close);
		ivDialogClose.setOnClickListener(this);
	}

	public void setClose(boolean isClose){
		if(isClose){
			ivDialogClose.setVisibility(View.VISIBLE);
		}else{
			ivDialogClose.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The flag is only stored here and handed back by getIsflag; nothing in this class reads it.
	 */
	public void setisFlag(boolean isF){
		isFlag = isF;
	}
	public boolean getIsflag(){
		return isFlag;
	}

	public void setMessage(String title) {
		if(title != null && messageTV != null) {
			messageTV.setText(title);
		}
	}
	/**
	 * The amount f is placed between two fixed text parts, inside a font tag colored with the skin
	 * color. The result is parsed as HTML, so f shows in that color.
	 */
	public void setMessages(String f) {
		if(f != null && messageTV != null) {
			messageTV.setText(Html.fromHtml("向平台支付<font color='"+SkinPackageUtil.getSkin_color()+"'>"+f+"</font>积分购买该课程"));
		}
	}
	/**
	 * 专栏
	 */
	public void setSubscriptionMessage(String f) {
		// Same markup as setMessages, with different fixed text around the amount.
		if(f != null && messageTV != null) {
			messageTV.setText(Html.fromHtml("向平台支付<font color='"+SkinPackageUtil.getSkin_color()+"'>"+f+"</font>积分订阅该专栏"));
		}
	}

	public void setTitle(String title){
		if(title != null && titleTV != null){
			titleTV.setText(title);
		}
	}
	public void setGond() {
		if(titleTV != null){
			titleTV.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}
	public void setOK(String s) {
		if(s != null) {
			if(positiveBtn != null){
				positiveBtn.setVisibility(View.VISIBLE);
			}
			positiveBtn.setText(s);
		}
	}
	public void setOKorColor(String s) {
		if(s != null) {
			if(positiveBtn != null){
				positiveBtn.setVisibility(View.VISIBLE);
			}
			positiveBtn.setText(s);
			ChangeColorUtil.BitmapDra(positiveBtn, ContextCompat.getColor(mContext, R.color.color_666666), DensityUtil.dip2px(mContext, 5));
		}
	}
	public void setCancle(String s) {
		if(s != null) {
			if(negativeBtn != null){
				negativeBtn.setVisibility(View.VISIBLE);
			}
			negativeBtn.setText(s);
		}
	}

	/**
	 * When the row is shown, gold_num only decides whether gold_no is visible: exactly "0" hides
	 * it and anything else shows it. A null gold_num throws NullPointerException. money_tv shows
	 * gold whatever gold_num is.
	 */
	public void setViewVisite(boolean isVisite,String gold,String gold_num) {
		if(rl != null) {
			if(isVisite) {
				rl.setVisibility(View.VISIBLE);
				money_tv.setText(gold);
				money_tv.setTextColor(SkinPackageUtil.getSkin_color());
				if(gold_num.equals("0")){
					gold_no.setVisibility(View.GONE);
				}else{
					gold_no.setVisibility(View.VISIBLE);
				}
			} else {
				rl.setVisibility(View.GONE);
			}
		}
	}

	public void setOkListner(OnBtnClickListener okListner) {
		this.okListner = okListner;
	}

	public void setCancleListner(OnBtnClickListener cancleListner) {
		this.cancleListner = cancleListner;
	}

	@Override
	public void onClick(View v) {
		// The two buttons only call their listeners and never dismiss the dialog, so a listener
		// must call dismiss itself. A button with no listener does nothing.
		int id = v.getId();
		if(id == R.id.btn_off) {
			if(cancleListner != null) {
				cancleListner.onBtnClicked();
			}
		} else if(id == R.id.btn_ok) {
			if(okListner != null) {
				okListner.onBtnClicked();
			}
		} else if(id == R.id.iv_dialog_close) {
			dismiss();
		}
	}

	public interface OnBtnClickListener extends EventListener {
		public abstract void onBtnClicked();
	}

}
