/*
 * Builds the about screen in code: a back button, a title, the app label from the manifest and the
 * installed version name.
 */
package com.zenvafen.homeutil;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.base.BaseOtherActivity;

/**
 * "关于我们" from the settings: the app's name and the installed version.
 */
public class AboutActivity extends BaseOtherActivity implements View.OnClickListener {

	Button leftBtn;
	TextView version_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		leftBtn = new Button(this);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setText("返回");
		leftBtn.setOnClickListener(this);
		TextView titlebar_tv = new TextView(this);
		titlebar_tv.setText("关于我们");
		TextView name_tv = new TextView(this);
		// loadLabel returns the manifest's application label, so the name shown follows the
		// packaged app rather than a fixed string.
		name_tv.setText(getApplicationInfo().loadLabel(getPackageManager()));
		version_tv = new TextView(this);
		// Stays empty if the package lookup fails, and the screen then shows just "版本号 V";
		// otherwise the version comes from the installed package.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version_tv.setText("版本号 V" + version);
		layout.addView(leftBtn);
		layout.addView(titlebar_tv);
		layout.addView(name_tv);
		layout.addView(version_tv);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Only the back button gets this listener, but comparing against leftBtn means no other
		// view can close the screen.
		if (v == leftBtn) {
			finish();
		}
	}
}
