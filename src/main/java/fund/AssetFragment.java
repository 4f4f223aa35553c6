/*
 * Fragment that shows the view built by AssetInfoUtil and forwards calls to that util.
 * onCreateView inflates the layout, takes the application request queue, adds the util's view to
 * zican_liner and starts a DicNameListasyn request with "ASSETTYPE". onActivityCreated registers a
 * local receiver for the "zichan" action, which passes name and code to the util; onDestroy
 * unregisters it. setCode, zcDicNameList and getListValues only reach the util after onCreateView
 * has created it.
 */
package fund;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 各种资产信息Util
 */
public class AssetFragment extends Fragment{
	LocalBroadcastManager mLocalBroadcastManager;
	private ZiChanBroadCast mZiChanBroadCast;
	private AssetInfoUtil mAssetInfoUtil;
	private LinearLayout zican_liner;
	List<String> groups = new ArrayList<String>();
	private Context mContext;
	RequestQueue mQueue;
	MyApplication mBaseApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mLocalBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		// The null check keeps the receiver from being registered twice if onActivityCreated runs
		// again on the same instance.
		if (mZiChanBroadCast == null) {
			mZiChanBroadCast = new ZiChanBroadCast();
			IntentFilter filter = new IntentFilter();
			filter.addAction("zichan"); // 只有持有相同的action的接受者才能接收此广播
			mLocalBroadcastManager.registerReceiver(mZiChanBroadCast, filter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_asset_fragment, container,
				false);
		mBaseApplication = MyApplication.getInstance();
		mContext = getActivity();
		mQueue = mBaseApplication.getRequestQueue();
		initView(view);
		new DicNameListasyn(getActivity()).postHttp(mQueue,"ASSETTYPE");
		return view;
	}

	public void initView(View view) {
		zican_liner = (LinearLayout) view.findViewById(R.id.zican_liner);
		getValues();
	}

	public void getValues() {
		// The util is created only once per fragment instance and added to each new container.
		if (mAssetInfoUtil == null) {
			mAssetInfoUtil = new AssetInfoUtil(getActivity(), mBaseApplication.list_zc,false);
		}
		View utilView = mAssetInfoUtil.getView();
		// A view can have only one parent, so when a recreated fragment view reuses the util, the
		// old parent must let go before addView.
		if (utilView.getParent() != null) {
			((ViewGroup) utilView.getParent()).removeView(utilView);
		}
		zican_liner.addView(utilView);
	}

	public void zcDicNameList(List<DicNameListModer> list){
		if (mAssetInfoUtil != null) {
			mAssetInfoUtil.zcDicNameList(list);
		}

	}

	public void setCode(String name,String mCode) {
		if (mAssetInfoUtil != null) {
			 mAssetInfoUtil.setCode(name,mCode);
		}
	}

	public List<InsuranceTypeModel> getListValues(){
		if (mAssetInfoUtil != null) {
			 return mAssetInfoUtil.getListValues();
		}
		// Before onCreateView has built the util, this returns null, and
		// AssetInfoActivity.isFinish then puts null into its result.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消注册广播接收器
		mLocalBroadcastManager.unregisterReceiver(mZiChanBroadCast);
	}
	
	public class ZiChanBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("zichan")) {
				String name = intent.getStringExtra("name");
				String code = intent.getStringExtra("code");
				// mAssetInfoUtil is set here because onCreateView runs before onActivityCreated,
				// where the receiver is registered.
				mAssetInfoUtil.setData(name,code);
			}
		}
	}

}
