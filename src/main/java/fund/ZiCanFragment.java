/*
 * Embeds a view built by ZicanFuzaiUtil into its zican_liner container and relays asset data to
 * it. onCreateView takes the shared Volley queue from MyApplication, builds the view, then posts a
 * DicNameListasyn request with "ASSETTYPE". zcDicNameList, setCode and getListValues forward to
 * the helper once it exists. A local broadcast receiver, registered in onActivityCreated for the
 * action "zichan", passes each intent's name and code extras to the helper's setData, and
 * onDestroy unregisters it.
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

public class ZiCanFragment extends Fragment
{

	MyApplication mBaseApplication;

	private LinearLayout zican_liner;

	private ZicanFuzaiUtil fuzaiUtil;

	List<String> groups = new ArrayList<String>();

	LocalBroadcastManager mLocalBroadcastManager;

	private ZiChanBroadCast mZiChanBroadCast;

	RequestQueue mQueue;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		// Removes a receiver left from an earlier call, so only one receiver is registered per
		// fragment instance.
		if (null != mZiChanBroadCast)
		{
			mLocalBroadcastManager.unregisterReceiver(mZiChanBroadCast);
		}
		mZiChanBroadCast = new ZiChanBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("zichan");
		mLocalBroadcastManager.registerReceiver(mZiChanBroadCast, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.activity_zc_fragment, container, false);
		// mBaseApplication must be set before initView, because getValues reads its list_zc.
		mBaseApplication = MyApplication.getInstance();
		mQueue = mBaseApplication.getRequestQueue();
		initView(view);
		// 加载资产类型
		new DicNameListasyn(getActivity()).postHttp(mQueue, "ASSETTYPE");
		return view;
	}

	public void initView(View view)
	{
		zican_liner = (LinearLayout) view.findViewById(R.id.zican_liner);
		getValues();
	}

	/** 获取初始数据 **/
	public void getValues()
	{
		// The helper is created once per fragment; when the view is rebuilt, its view is detached
		// from the old parent first, since adding a view that still has a parent throws
		// IllegalStateException.
		if (null == fuzaiUtil)
		{
			fuzaiUtil = new ZicanFuzaiUtil(getActivity(), mBaseApplication.list_zc, false);
		}
		View fuzaiView = fuzaiUtil.getView();
		if (fuzaiView.getParent() instanceof ViewGroup)
		{
			((ViewGroup) fuzaiView.getParent()).removeView(fuzaiView);
		}
		zican_liner.addView(fuzaiView);
	}

	public void zcDicNameList(List<DicNameListModer> listValue)
	{
		if (null != fuzaiUtil)
		{
			fuzaiUtil.zcDicNameList(listValue);
		}
	}

	public void setCode(String name, String code)
	{
		if (null != fuzaiUtil)
		{
			fuzaiUtil.setCode(name, code);
		}
	}

	/** 获取数据列表 **/
	public List<InsuranceTypeModel> getListValues()
	{
		if (null != fuzaiUtil)
		{
			return fuzaiUtil.getListValues();
		}

		// Returns null until the helper exists, so callers must handle null.
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Uses the manager obtained in onActivityCreated, which must have run for this call to
		// find it.
		mLocalBroadcastManager.unregisterReceiver(mZiChanBroadCast);
	}

	public class ZiChanBroadCast extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The filter admits only "zichan"; a missing name or code extra reaches setData as
			// null.
			if (intent.getAction().equals("zichan"))
			{
				String name = intent.getStringExtra("name");
				String code = intent.getStringExtra("code");
				fuzaiUtil.setData(name, code);

			}

		}
	}

}
