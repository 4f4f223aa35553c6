/*
 * Sends a payment request to the WeChat app through its open SDK. The constructor creates and
 * registers the API handle. testWxPay then checks the app and builds a PayReq from the caller's
 * prepay fields.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinPayUtils {
	private IWXAPI api;
	private Activity activity;

	public WeiXinPayUtils(Activity activity) {
		this.activity = activity;
		toPay();
	}


	public void toPay() {

		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp("YOUR_WX_APP_ID");

	}

	public void testWxPay(String partnerId,String nonceStr ,String timeStamp,String prepayId ,String sign) {
		// Stops with a toast if the app is missing or its support level is below the constant, so
		// no request is sent then.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(activity, "请检测是否安装微信APP", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		final boolean isSupportWx = api.getWXAppSupportAPI() >= 0x22000001;
		if (!isSupportWx) {
			Toast.makeText(activity, "请检测是否安装最新版本微信APP",
					Toast.LENGTH_SHORT).show();

			return;
		}
		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		api.sendReq(req);

	}

}
