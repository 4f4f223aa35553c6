/*
 * Compares the server's version code with the installed one and, when the server's is newer, shows
 * a dialog whose OK button downloads the package through DownloadManager into the public Downloads
 * folder. If the storage write permission is missing, the url is kept in pendingUrl and the
 * permission is requested. The activity must then forward the result to
 * onActRequestPermissionsResult, which retries the download once when granted and clears the saved
 * url either way.
 */
package com.renrolin.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.jalvibex.utils.ToastUtils;
import com.zenvafen.util.AlertDialogBase;

/**
 * Version check against the class info of the start: when the server's version code is above the
 * app's, a dialog offers the new package (forced: no way to skip it); the package is downloaded
 * once storage may be written.
 */
public class UpdateAppUtils {
	private static final int REQUEST_STORAGE = 1011;
	/**
	 * Shared by all calls, it holds one url between the permission request and its result.
	 */
	private static String pendingUrl;

	public static void UpdateApp(final Activity activity, Fragment fragment, int serverVersionCode, String message,
			final String url, boolean force, boolean showLatest) {
		int versionCode = 0;
		try {
			// If the package lookup fails, versionCode stays 0, so any positive server code shows
			// the dialog.
			versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Equal codes count as up to date: with server 12 and app 12, only the optional toast
		// appears.
		if (serverVersionCode <= versionCode) {
			if (showLatest) {
				ToastUtils.show(activity, "已是最新版本");
			}
			return;
		}
		final AlertDialogBase dialog = new AlertDialogBase(activity, 0.8, -1);
		dialog.setTitle("发现新版本");
		dialog.setMessage(message);
		dialog.setOK("立即更新");
		// When force is true the dialog cannot be cancelled with the back key and setClose
		// receives false; a touch outside never dismisses it.
		dialog.setClose(!force);
		dialog.setCancelable(!force);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				download(activity, url);
			}
		});
		dialog.show();
	}

	private static void download(Activity activity, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			pendingUrl = url;
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The file is named after the url's last path segment, so a url ending in app-release.apk
		// saves as app-release.apk.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		ToastUtils.show(activity, "正在下载新版本");
	}

	/** Continues the download that waited for the storage permission. */
	public static void onActRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
			Activity activity, Fragment fragment) {
		if (requestCode != REQUEST_STORAGE || pendingUrl == null) {
			return;
		}
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			download(activity, pendingUrl);
		} else {
			ToastUtils.show(activity, "没有存储权限，无法下载新版本");
		}
		// Cleared whether the permission was granted or refused, so a later result with the same
		// request code does nothing.
		pendingUrl = null;
	}
}
