/*
 * Builds a recommendation panel by inflating activity_insurance_scheme_util, then returns it
 * through getView. initView shows the HTML note section only when pzsm is non-empty, and lists the
 * RecommendModer entries through InsuranceSchemeAdapter. Tapping a row that has a detail value
 * opens WebInformationActivity with the entry name as its title and two URLs built from the entry.
 * Rows with an empty detail ignore taps, which matches the adapter hiding their arrow.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

//推荐理財Util
public class InsuranceSchemeUtil {
	Context context;
	View view;
	TextView pzsm_tv;
	LinearLayout pzsm_linear;
	
	List<RecommendModer> list = new ArrayList<>();
	NoScrollListView listview;
	
    String pzsm = "";

	public InsuranceSchemeUtil(Context context,
			List<RecommendModer> list,String pzsm) {
		super();
		this.context = context;
		this.list = list;
		this.pzsm = pzsm;
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_insurance_scheme_util,
				null);
		// initView relies on context, list and pzsm, so it runs only after all three are stored.
		initView();
	}

	public View getView() {
		return view;
	}

	public void initView() {
		pzsm_tv = (TextView) view.findViewById(R.id.pzsm_tv);
		pzsm_linear = (LinearLayout) view.findViewById(R.id.pzsm_linear);
		listview = (NoScrollListView) view
				.findViewById(R.id.listview);
		listview.setFocusable(false);
		if (TextUtils.isEmpty(pzsm)) {
			pzsm_linear.setVisibility(View.GONE);
		} else {
			pzsm_linear.setVisibility(View.VISIBLE);
			pzsm_tv.setText(Html.fromHtml(pzsm));
		}
		// list must be non-null because size() is called on it directly.
		if (list.size() > 0) {
			listview.setVisibility(View.VISIBLE);
			InsuranceSchemeAdapter adapter = new InsuranceSchemeAdapter(
					context, list);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// An empty detail means the row has no page to open, so the tap is ignored.
					if (TextUtils.isEmpty(list.get(position).getDetail())) {
					} else {
						Intent intent = new Intent(context,
								WebInformationActivity.class);
						intent.putExtra("title",
								list.get(position).getInsure_name());
						// The detail is appended to a fixed base and then "&source=zhlcs" is
						// added. For example, a detail of "a.php?id=7" ends the URL as
						// a.php?id=7&source=zhlcs, so the detail is expected to already carry a
						// query.
						intent.putExtra(
								"url",
								"http://www.fund-portal.example/fund_module/"
										+ list.get(position).getDetail() + "&source=zhlcs");
						// Unlike url, web_url gets no base prefix, so an empty yxhs_detail gives
						// just "&source=zhlcs".
						intent.putExtra("web_url",
								list.get(position).getYxhs_detail() + "&source=zhlcs");
						context.startActivity(intent);
					}
				}
			});
		} else {
			listview.setVisibility(View.GONE);
		}
	}

}
