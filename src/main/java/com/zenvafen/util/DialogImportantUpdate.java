/*
 * Builds a dialog from dialog_important_update and binds its root layout and close button. It
 * parses the "classInfo" JSON kept in SPUtil into a ClassInfoBean and, when that succeeds, loads a
 * remote logo image with Picasso as the root layout's background. The close button only forwards
 * to the listener given through setCancleListner, which is responsible for any dismissal.
 */
package com.zenvafen.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Quarovex.R;
import com.zenvafen.main.bean.ClassInfoBean;
import com.renrolin.util.SPUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.EventListener;

public class DialogImportantUpdate extends Dialog implements View.OnClickListener {

	private boolean isFlag = false;
	Context mContext;
	@BindView(R.id.rv_dialog_sign_in)
	RelativeLayout rvDialogSignIn;
	@BindView(R.id.btn_off)
	Button btnOff;
	private View view;
	private OnBtnClickListener cancleListner;
	private ChangeColorUtil changeColorUtil;
	Gson mGson;
	ClassInfoBean mClassInfoBean;
	/**
	 * Picasso holds a Target only weakly, so keeping it in this field stops it being collected
	 * before the image arrives.
	 */
	private Target mBgTarget;
	public DialogImportantUpdate(Context context, double wPer, double sPer) {
		super(context, R.style.easy_dialog_style1);
		view = LayoutInflater.from(context).inflate(
				R.layout.dialog_important_update, null);
		ButterKnife.bind(this, view);
		setContentView(view);
		mContext=context;
		changeColorUtil=new ChangeColorUtil(mContext);
		String mClassInfo = (String) SPUtil.getData("classInfo", "");
		mGson=new Gson();
		// Gson returns null for the empty default, and initData then skips the image load.
		mClassInfoBean = mGson.fromJson(mClassInfo, ClassInfoBean.class);
		initView();
		initData();
	}

	private void initData() {
		if (mClassInfoBean != null) {
			Picasso.with(mContext).load("http://images.example/"+mClassInfoBean.getShow_new_logo_img())
					.error(R.drawable.img_important_update)
					.into(mBgTarget = new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
							// Only a successful load changes the background. On failure the error
							// drawable reaches onBitmapFailed, which ignores it, so the layout's
							// own background stays.
							rvDialogSignIn.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
						}
						@Override
						public void onBitmapFailed(Drawable errorDrawable) {

						}
						@Override
						public void onPrepareLoad(Drawable placeHolderDrawable) {

						}
					});
		}
	}

	public void setCancleListner(OnBtnClickListener cancleListner) {
		this.cancleListner = cancleListner;
	}
	private void initView() {
	}
	
	@OnClick({R.id.btn_off})
	@Override
	public void onClick(View v) {
		// The dialog does not dismiss itself here. With no listener set, tapping btn_off does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_off:
			if (cancleListner != null) {
				cancleListner.onBtnClicked();
			}
			break;
		default:
		
			break;
		}
	}


	/**
	 * Callback for the close button, set through setCancleListner.
	 */
	public interface OnBtnClickListener extends EventListener {
        void onBtnClicked();
    }
}
