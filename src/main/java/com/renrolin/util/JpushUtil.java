/*
 * Registers the member id stored in preferences as the push alias. setAlias posts a message to
 * mHandler, whose handler passes the id to JPushInterface.setAliasAndTags with null tags. The
 * callback resumes stopped push on code 0. On code 6002, if the device is connected, it posts the
 * returned alias again after ten seconds, which loops back through the same handler.
 */
package com.renrolin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class JpushUtil {
	Context context;

	public JpushUtil(Context context) {
		this.context = context;
	}

	public void setAlias() {
		// The alias is read from preferences under the key "memid" each time this is called.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
				SPFUtile.getSharePreferensFinals("memid", context)));
	}

	private static final int MSG_SET_ALIAS = 1001;

	/**
	 * A Handler built with no Looper argument binds to the creating thread's looper, so this
	 * object must be created on a thread that has one.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(context, (String) msg.obj, null,
						mAliasCallback);
				break;
			default:
				break;
			}
		}
	};

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				if (JPushInterface.isPushStopped(context)) {
					JPushInterface.resumePush(context);
				}
				break;
			// Codes other than 0 and 6002 fall through with no retry and no resume.
			case 6002:
				// Retry setting the alias after a delay when the network is available
				if (ExampleUtil.isConnected(context)) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							10 * 1000);
				}
				break;
			}
		}
	};

}
