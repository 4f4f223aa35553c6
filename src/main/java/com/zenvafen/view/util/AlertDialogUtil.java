/*
 * Shows a modal dialog whose OK button runs one of several navigation actions picked by an integer
 * type, and keeps the latest dialog in a static field so dismiss() can close it from elsewhere.
 * Each call builds a new dialog and shows it before wiring its buttons. The OK handler runs the
 * action for the type and then closes the dialog it belongs to.
 */
package com.zenvafen.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.zenvafen.homeutil.MRYCActivity;
import com.zenvafen.main.activity.LoginActivity;
import com.zenvafen.util.AlertDialogBase;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class AlertDialogUtil {
	/**
	 * Holds only the most recently shown dialog. Each dialogShow call replaces it, so dismiss()
	 * acts on the latest dialog; each dialog's buttons close that dialog.
	 */
	static AlertDialogBase alertDialogBase;
	//type 3.参加实名认证 4.补录认证 5.重新登录 6.返回上一级
	public static void dialogShow(final Context context, final int type, String message,String title,String textOK){
		alertDialogBase = new AlertDialogBase(context, 0.8, -1);
		// The listeners capture this local instead of the static field, so a later dialogShow that
		// replaces the field does not send these buttons to the newer dialog.
		final AlertDialogBase dialog = alertDialogBase;
		alertDialogBase.setTitle(title);
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		// Only type 4 gets a Cancel button; every other type offers OK alone, and touches outside
		// the dialog do not close it (set above).
		if(4==type){//显示取消
			alertDialogBase.setCancle("取消");
			alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					dialog.dismiss();
				}
			});
		}
		alertDialogBase.setOK(textOK);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				switch (type) {
					case 3:
						// Types 3, 5 and 6 cast context to Activity, so they need an Activity
						// context. Request code 1 is how the caller's onActivityResult recognises
						// the return from this screen.
						Intent intentReal = new Intent(context, BanquanUserRenzhengActivity.class);
						intentReal.putExtra("type", "2");
						((Activity)context).startActivityForResult(intentReal,1);
						break;
					case 4:
						Intent intentBU = new Intent(context, MRYCActivity.class);
						intentBU.putExtra("qstid", "");
						context.startActivity(intentBU);
						break;
					case 5:
						// Type 5 overwrites the stored memid and token with empty values, opens
						// the login screen and finishes the current Activity.
						HashMap<String,String> map=new HashMap<>();
						map.put("memid","");
						map.put("token","");
						SPFUtile.saveSharePreferensFinals(map,context);
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
						((Activity)context).finish();
						break;
					case 6:
						((Activity)context).finish();
						break;
				}
				// Runs after every branch, including unknown type values, so OK always closes this
				// dialog.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Closes only the most recently created dialog, and does nothing if dialogShow was never
	 * called.
	 */
	public static void dismiss() {
		if (alertDialogBase != null) {
			alertDialogBase.dismiss();
		}

	}
}
