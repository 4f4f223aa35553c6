/*
 * Gets one location fix with the AMap client and uses it to sign in. The constructor builds and
 * configures the client at once, and startLocation re-applies the option and starts it. The
 * listener handles a callback and then always stops the client. On success it posts the longitude,
 * latitude and address with the privilege code through signInAsyn; on failure it shows a prompt
 * dialog. destroyLocation releases the client, so startLocation and stopLocation must not be
 * called after it.
 */
package com.renrolin.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenvafen.asyn.signInAsyn;
import com.zenvafen.util.AlertDialogBase;

public class Location {

	Context context;
	String privilege_code;
	/**
	 * privilege_code is kept only so the listener can pass it to the sign-in request.
	 */
	public Location(Context context,String privilege_code) {
		this.context = context;
		this.privilege_code = privilege_code;
		initLocation();
	}
	
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	private  void initLocation(){
		//初始化client
		locationClient = new AMapLocationClient(context);
		locationOption = getDefaultOption();
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
	}


	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setGpsFirst(true);//设置gps优先
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//设置返回逆地理地址信息
		// Continuous mode repeats every 2000 ms; it is the stopLocation call inside the listener
		// that limits each start to one handled result.
		mOption.setOnceLocation(false);//设置是否单次定位
		mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
		mOption.setSensorEnable(false);//设置是否使用传感器
		mOption.setWifiScan(true); //设置开启wifi扫描
		mOption.setLocationCacheEnable(false); //设置不使用缓存定位
		return mOption;
	}

	
	AMapLocationListener locationListener = new AMapLocationListener() {

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (null != aMapLocation) {
			if(aMapLocation.getErrorCode() == 0){
				//可在其中解析amapLocation获取相应内容。
				System.out.println("定位类型: " + aMapLocation.getLocationType() + "\n");
				System.out.println("经    度    : " + aMapLocation.getLongitude() + "\n");
				System.out.println("纬    度    : " + aMapLocation.getLatitude() + "\n");
				System.out.println("精    度    : " + aMapLocation.getAccuracy() + "米\n");
				// getAddress() has content here because setNeedAddress(true) asks for the
				// reverse-geocoded address. The coordinates are sent as their double string form.
				new signInAsyn(context).postHttp(privilege_code,aMapLocation.getLongitude()+"",aMapLocation.getLatitude()+"",aMapLocation.getAddress().toString());
			}else {
				//如果不为0标识定位失败
				System.out.println("错误码..."+aMapLocation.getErrorCode());
				System.out.println("错误信息:"+aMapLocation.getErrorInfo());
				System.out.println("错误描述:"+aMapLocation.getLocationDetail());
				// Error code 13 gets a fixed prompt asking the user to allow location in the app
				// manager; any other code shows the SDK's error info.
				if(aMapLocation.getErrorCode() == 13){
					dialog("请到应用管理器里设置允许定位服务");
				}else {
					dialog(aMapLocation.getErrorInfo() + "");
				}
			}
			//定位结束后需要停止定位
			stopLocation();
		}else{
			dialog("定位失败");
			stopLocation();
		}
	}
};

	
	/**
	 * Each call builds a new dialog that cannot be closed by touching outside; its single OK
	 * button only dismisses it.
	 */
	public void dialog(String content) {
		final AlertDialogBase dialogs = new AlertDialogBase(context,
				0.8, -1);
		dialogs.setMessage(content);
		dialogs.setTitle("提示");
		dialogs.setCanceledOnTouchOutside(false);
		dialogs.show();
		dialogs.setOK("我知道了");
		dialogs.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialogs.dismiss();
			}
		});
	}
	
	
	public void startLocation(){
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}
	public void stopLocation(){
		// 停止定位
		locationClient.stopLocation();
	}

	public void destroyLocation(){
		// The null check lets destroyLocation be called more than once; clearing the fields drops
		// the references to the released client.
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	
}
