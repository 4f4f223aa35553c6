/*
 * Turns connectivity broadcasts into a single code passed to the NetEvevt given at construction:
 * -1 for no connection, 0 for mobile and 1 for wifi.
 */
package com.ralnenor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver{
	NetEvevt netevent;
	public NetBroadcastReceiver(NetEvevt netevent){
		this.netevent = netevent;
	}
	public interface NetEvevt {
		public abstract void onNetChange(int netMobile);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try {
			// Each NetworkInfo may be null, so a null counts the same as disconnected.
			if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {// 无网络
				netevent.onNetChange(-1);
			}
			else if (mobNetInfo != null && mobNetInfo.isConnected())//移动网络连接
			{
				netevent.onNetChange(0);
			}
			else if(wifiNetInfo != null && wifiNetInfo.isConnected())//wifi连接
			{
				netevent.onNetChange(1);
			}
		} catch (Exception e) {

		}

	}

}
