/*
 * Shows a two-column percentage table: a fixed list of names runs down the left and a matching
 * column of percentage cells runs down the right, and the right cells are filled once a result
 * arrives. onCreateView reads group_id and round_order from the fragment arguments, sends them in
 * a request through the application's shared Volley queue, and builds both tables through
 * initData. initData fills list_textview with one right-hand cell per label, in label order.
 * success_four later writes into those cells by index, so it relies on initData having run first.
 */
package com.ralnenor.activity.vip.resultform;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.RimResourcesHaveasynResult;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ResultFromSexFragment extends Fragment {

	View view;
	RequestQueue mQueue;


	// 数据
	String group_id, round_order;
	
	/**
	 * The left table holds one row per label. The right table has an extra header row on top, so
	 * right row k+1 lines up with left row k.
	 */
	TableLayout t_leftlayout, t_rightlayout;
	LinearLayout search_layout;
	RelativeLayout relativelayout;

	 String[] labels  = {"恒兴地产","永泰煤业","红旗餐饮","金陵酒店","生益电子","华丰造纸","华强环保","金山电缆","星光农机","玉华美食","永新家装","新界养牛","田园养鸡","宜家家装","三力仪器","川华仪器","食香阁餐饮","友鹏海鲜餐饮","翔龙建材批发市场","红星鞋帽服装市场","金鹰百货商场","当代商场","长山花园","美景天城","星火科技大厦","现代城"};
	String  name="资源占比";
	
/**
 * Holds the right-hand data cells in label order, so index i belongs to labels[i]. The header cell
 * is not in this list.
 */
List<TextView> list_textview=new ArrayList<TextView>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.resultfromsexfragment_four, null);
		mQueue = ((MyApplication) getActivity()
				.getApplicationContext()).getRequestQueue();
		Bundle arguments = getArguments();
		// The fragment must be created with an arguments Bundle, since getString is called on it
		// directly. These two values are passed straight into the request below.
		group_id =  arguments.getString("group_id");
		round_order=  arguments.getString("round_order");
		// 请求接口
		RimResourcesHaveasynResult loginandregister = new RimResourcesHaveasynResult(getActivity());
		loginandregister.postHttp(mQueue,group_id,round_order);



		t_leftlayout = (TableLayout) view.findViewById(R.id.t_leftlayout);
		t_rightlayout = (TableLayout) view.findViewById(R.id.t_rightlayout);
		search_layout= (LinearLayout) view.findViewById(R.id.search_layout);
		search_layout.setVisibility(View.GONE);
		relativelayout= (RelativeLayout) view.findViewById(com.jalvibex.R.id.relativelayout);
		relativelayout.setVisibility(View.INVISIBLE);


		initData();
		return view;
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		// Cleared so that rebuilding the view does not leave cells from the old tables at the
		// front of the list, which would shift every index success_four writes to.
		list_textview.clear();
		// 表格每行数据


			for (int i = 0; i < labels.length; i++) {
				TableRow row = new TableRow(getActivity());
				for (int j = 0; j < 1; j++) {
					TextView tv = new TextView(getActivity());
					tv.setWidth(DensityUtil.dip2px(getActivity(), 120));
					tv.setHeight(DensityUtil.dip2px(getActivity(), 30));
					tv.setTextSize(10);
					tv.setGravity(Gravity.CENTER);
					tv.setText(labels[i]);
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setBackground(getResources().getDrawable(R.drawable.table_two));
					row.addView(tv);
				}
				t_leftlayout.addView(row);

			}
		// Runs labels.length + 1 times, giving 27 rows for the 26 labels. Row 0 is the header
		// showing name, and rows 1 to 26 are "%" placeholders that are registered in
		// list_textview.
		for (int i = 0; i < labels.length+1; i++) {
			TableRow row = new TableRow(getActivity());
			for (int j = 0; j < 1; j++) {
				if (i==0){
					TextView tv = new TextView(getActivity());
					tv.setWidth(DensityUtil.dip2px(getActivity(), 100));
					tv.setHeight(DensityUtil.dip2px(getActivity(), 30));
					tv.setTextSize(10);
					tv.setGravity(Gravity.CENTER);
					tv.setText(name);
					tv.setTextColor(getResources().getColor(R.color.black));
					tv.setBackground(getResources().getDrawable(R.drawable.table_three));
					row.addView(tv);
				}else {
					TextView tv = new TextView(getActivity());
					tv.setWidth(DensityUtil.dip2px(getActivity(), 100));
					tv.setHeight(DensityUtil.dip2px(getActivity(), 30));
					tv.setTextSize(10);
					tv.setGravity(Gravity.CENTER);
					tv.setText("%");
					tv.setTextColor(getResources().getColor(R.color.black));
					tv.setBackground(getResources().getDrawable(R.drawable.table));
					row.addView(tv);
					list_textview.add(tv);
				}
			}
			t_rightlayout.addView(row);

		}

	}

/**
 * The answers text is split on ';' and the pieces are written in order to the cells, each with a
 * percent sign added. For example, "12;30.5" sets the first two cells to "12%" and "30.5%" and
 * leaves the rest showing "%". Empty answers return early and keep the placeholders.
 */
public void success_four(VipModel vipModel){
	if (TextUtils.isEmpty(vipModel.getAnswers().toString())) return;
	String s= vipModel.getAnswers().toString();
	String[] split = s.split(";");
	List<String> list=new ArrayList<>();
	for (int j = 0; j < split.length; j++) {
		list.add(split[j]);
	}
	for (int i = 0; i < list.size(); i++) {
		list_textview.get(i).setText(list.get(i).toString()+"%");
	}


}

}
