/*
 * Starts an Alipay payment for the order string given to payV2 on a new thread, off the main
 * thread, then passes the result map to a Handler. When the result status is "9000", the action
 * depends on type: "-1" starts GetMembalAsyn, "-2" sends the package-scoped "zs_pay" broadcast,
 * and any other value sends "home_pay". Both broadcasts carry type as class_id. A success toast
 * follows.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.zenvafen.asyn.GetMembalAsyn;

import java.util.Map;

/**
 *
 * 支付宝调取支付过程
 *
 */
public class ZhiFuBaoUtils {

	private Activity activity;
	private String type;
	private RequestQueue mQueue;

	public ZhiFuBaoUtils(Activity activity,RequestQueue mQueue,String type){
		this.activity=activity;
		this.mQueue=mQueue;
		this.type=type;
	}
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Created with the no-argument constructor, so it uses the Looper of the thread that built
	 * this object. Any status other than "9000" is ignored without a message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						if(type.equals("-1")){
							new GetMembalAsyn(activity).postHttp(mQueue);
						}else if(type.equals("-2")){
							Intent intent=new Intent("zs_pay");
							intent.setPackage(activity.getPackageName());
							intent.putExtra("class_id", type);
							activity.sendBroadcast(intent);
						}else{
							Intent intent=new Intent("home_pay");
							intent.setPackage(activity.getPackageName());
							intent.putExtra("class_id", type);
							activity.sendBroadcast(intent);
						}
						Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * 支付宝支付
	 */
	public void payV2(final String orderInfo) {

			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask(activity);
					// Blocks this worker thread until the payment flow returns. Passing true lets
					// the SDK show its own loading indicator.
					Map<String, String> result = alipay.payV2(orderInfo, true);

					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			// 在子线程中调用支付
			Thread payThread = new Thread(payRunnable);
			payThread.start();
	}
}
