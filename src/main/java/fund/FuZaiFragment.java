/*
 * Shows the view of a ZicanFuzaiUtil inside a fragment. On view creation the fragment inflates the
 * layout, builds the util from the application's list_fz with the flag true, adds its view to the
 * zican_liner container and requests the DEBTTYPE dictionary. Dictionary entries reach the util
 * through fzDicNameList, and its entries are read back through getListValues; while no util exists
 * the first does nothing and the second returns null.
 */
package fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenvafen.application.MyApplication;

import java.util.List;

public class FuZaiFragment extends Fragment {
	private LinearLayout zican_liner;
	List<String> groups;
	private  ZicanFuzaiUtil fuzaiUtil;
	MyApplication applacation;
	// 声明一个请求队列对象
	RequestQueue mQueue;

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
		View view = inflater.inflate(R.layout.activity_zc_fragment, container, false);
		applacation = (MyApplication) getActivity().getApplicationContext();
		// The queue is made once per fragment instance and is reused when the view is recreated.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getActivity());
		}
		initView(view);
		new DicNameListasyn(getActivity()).postHttp(mQueue, "DEBTTYPE");
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the util makes the next onCreateView build a fresh one and add it to the new
		// layout; without this getValues would skip the new container.
		fuzaiUtil = null;
	}

	public void initView(View view) {
		zican_liner = (LinearLayout)view.findViewById(R.id.zican_liner);
		getValues();
	}
	
	public void getValues(){
		if (fuzaiUtil ==  null) {
			fuzaiUtil = new ZicanFuzaiUtil(getActivity(),applacation.list_fz, true);
			zican_liner.addView(fuzaiUtil.getView());
		}
	};

	public void fzDicNameList(List<DicNameListModer> listDicNamefz) {
		if (fuzaiUtil != null) {
			fuzaiUtil.fzDicNameList(listDicNamefz);
		}
	}

	public List<InsuranceTypeModel> getListValues() {
		if (fuzaiUtil != null) {
			return fuzaiUtil.getListValues();
		}
		// Reached before the first onCreateView and after onDestroyView.
		return null;
	}
}
