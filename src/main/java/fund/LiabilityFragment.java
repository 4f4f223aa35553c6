/*
 * Fragment showing the liability (debt) entry form built by AssetInfoUtil from the application's
 * list_fz data. onCreateView builds the form and then requests the "DEBTTYPE" dictionary.
 * fzDicNameList passes returned dictionary entries to the form, and getListValues reads back what
 * the user filled in.
 */
package fund;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;

import java.util.List;

public class LiabilityFragment extends Fragment {
	List<String> groups;
	// 基础组件
	MyApplication mBaseApplication;
	RequestQueue mQueue;

	private LinearLayout zican_liner;
	/**
	 * Created once and reused on later onCreateView calls, so entered values survive view
	 * recreation.
	 */
	private AssetInfoUtil mAssetInfoUtil;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_zc_fragment,
				container, false);
		mBaseApplication = MyApplication.getInstance();
		mQueue = mBaseApplication.getRequestQueue();
		mContext = getActivity();
		// Builds the form before the dictionary request so fzDicNameList has a form to update;
		// before that it drops the list.
		initView(rootView);

		new DicNameListasyn(getActivity()).postHttp(mQueue, "DEBTTYPE");

		return rootView;
	}

	public void initView(View rootView) {
		zican_liner = (LinearLayout) rootView.findViewById(R.id.zican_liner);

		// 添加资产信息
		getValues();
	}

	public void getValues() {
		if (mAssetInfoUtil == null) {
			mAssetInfoUtil = new AssetInfoUtil(getActivity(),
					mBaseApplication.list_fz, true);
		}
		View utilView = mAssetInfoUtil.getView();
		// A View can have only one parent; without detaching it from the previous layout, addView
		// would throw IllegalStateException when the view is recreated.
		if (utilView.getParent() != null) {
			((ViewGroup) utilView.getParent()).removeView(utilView);
		}
		zican_liner.addView(utilView);
	}

	/**
	 * 获取服务器返回的负债字典
	 */
	public void fzDicNameList(List<DicNameListModer> list) {
		if (mAssetInfoUtil != null) {
			mAssetInfoUtil.fzDicNameList(list);
		}
	}

	/**
	 * 获取所有填写数据
	 */
	public List<InsuranceTypeModel> getListValues() {
		// Before onCreateView has run this returns null, so callers must handle null.
		if (mAssetInfoUtil != null) {
			return mAssetInfoUtil.getListValues();
		}
		return null;
	}
}
