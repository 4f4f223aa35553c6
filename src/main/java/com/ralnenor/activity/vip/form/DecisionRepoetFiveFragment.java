/*
 * Shows a read-only five-column result table: a header row of five ability labels over ten rows of
 * value cells, plus ten name slots. onCreateView collects the ten name TextViews into
 * list_textview, builds the grid through initData, which fills textViews with the 50 value cells
 * in row order, and then sends two requests through the shared Volley queue. infer3 writes member
 * names into the name slots and success_decisionreport writes parsed answer values into the grid.
 * Both rely on the lists onCreateView fills, so they must run after it. The layout's editing,
 * saving and searching controls are hidden.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.shapan.PersonStatsasynResult;
import com.ralnenor.shapan.QueryMarketMemberasyn;
import com.ralnenor.shapan.VipModel;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
@TargetApi(16)
public class DecisionRepoetFiveFragment extends Fragment {
	View view;
	/**
	 * Header labels; their count (5) sets the number of cells in every grid row built by initData.
	 */
	String[] string = new String[] { "业务/服务能力/客户维护",
			"对私产品营销能力", "对公营销能力", "对公客户维护能力", "外拓能力" };
	TableLayout nine_table;
	TextView textview;
	String or_look;
	String group_id;
	String round_order;
	String class_id;
	EditText edittext;
	RequestQueue mQueue;
	String note = "注：初始值都是100，从第二轮开始，上一轮的结果作为下一轮的输入表";
	TextView textview_save;
	TextView textview_deal;
	LinearLayout search_layout;
	TextView tt;
	TextView textview_a;
	TextView textview_b;
	TextView textview_c;
	TextView textview_d;
	TextView textview_e;
	TextView textview_f;
	TextView textview_g;
	TextView textview_h;
	TextView textview_i;
	TextView textview_j;
	List<TextView> list_textview = new ArrayList<TextView>();// textview模板集合
	/**
	 * Replaced by infer3 with the latest member list.
	 */
	List<VipModel> list_model = new ArrayList<VipModel>();
@SuppressLint("ShowToast")
@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.resultfromfourfragment, null);
		mQueue = ((MyApplication)getActivity().getApplicationContext()).getRequestQueue();
		Bundle bundle=getArguments();
		group_id=bundle.getString("group_id");
		round_order=bundle.getString("round_order");
		class_id=bundle.getString("class_id");
		or_look=bundle.getString("or_look");
		search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
		textview_save=(TextView) view.findViewById(R.id.textview_save);
		textview_deal=(TextView) view.findViewById(R.id.textview_deal);
		// The layout also carries search, save and submit controls; this screen only displays
		// results, so they are hidden and the text box below is made non-focusable.
		search_layout.setVisibility(View.GONE);
		textview_save.setVisibility(View.GONE);
		textview_deal.setVisibility(View.GONE);
		tt=(TextView) view.findViewById(R.id.tt);
		tt.setVisibility(View.GONE);
		nine_table=(TableLayout) view.findViewById(R.id.nine_table);
		edittext=(EditText) view.findViewById(R.id.edittext);
		edittext.setFocusable(false);
		// Cleared before refilling so the list holds only this view's slots; the order a to j is
		// the order in which infer writes names.
		list_textview.clear();
		textview_a=(TextView) view.findViewById(R.id.textview_a);
		textview_b=(TextView) view.findViewById(R.id.textview_b);
		textview_c=(TextView) view.findViewById(R.id.textview_c);
		textview_d=(TextView) view.findViewById(R.id.textview_d);
		textview_e=(TextView) view.findViewById(R.id.textview_e);
		textview_f=(TextView) view.findViewById(R.id.textview_f);
		textview_g=(TextView) view.findViewById(R.id.textview_g);
		textview_h=(TextView) view.findViewById(R.id.textview_h);
		textview_i=(TextView) view.findViewById(R.id.textview_i);
		textview_j=(TextView) view.findViewById(R.id.textview_j);
		list_textview.add(textview_a);
		list_textview.add(textview_b);
		list_textview.add(textview_c);
		list_textview.add(textview_d);
		list_textview.add(textview_e);
		list_textview.add(textview_f);
		list_textview.add(textview_g);
		list_textview.add(textview_h);
		list_textview.add(textview_i);
		list_textview.add(textview_j);
		initData();
		// Sent after initData has built the grid, with the group and round read from the
		// arguments; the first request also passes the fixed value "2".
		new QueryMarketMemberasyn(getActivity()).postHttp(mQueue, group_id, round_order,"2");
		new PersonStatsasynResult(getActivity()).postHttp(mQueue, group_id, round_order);
		return view;
	}

	/**
	 * Builds 11 table rows of string.length cells: row 0 holds the header labels and rows 1 to 10
	 * hold blank value cells. With 5 labels this adds 50 cells to textViews row by row, so cell k
	 * sits in table row k/5 + 1, column k%5. textViews is cleared first so it refers only to this
	 * grid's cells.
	 */
	private void initData() {
		textViews.clear();
			for (int i = 0; i < 11; i++) {
				TableRow tableRow = new TableRow(getActivity());
				for (int j = 0; j < string.length; j++) {
					if(i==0){
						TextView textView = new TextView(getActivity());
						textView.setSingleLine(true);
						textView.setEnabled(true);
						textView.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textView.setText(string[j]);
						textView.setPadding(30, 0, 30, 0);
						textView.setTextSize(10);
						textView.setGravity(Gravity.CENTER);
						textView.setTextColor(getResources().getColor(R.color.black));
						textView.setBackground(getResources().getDrawable(R.drawable.table_three));
						tableRow.addView(textView);
					}else{
						textview = new TextView(getActivity());
						textview.setSingleLine(true);
						textview.setEnabled(true);
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setTextColor(getResources().getColor(R.color.black));
						textview.setTextSize(10);
						textview.setPadding(5, 0, 5, 0);
						textview.setGravity(Gravity.CENTER);
						textview.setBackground(getResources().getDrawable(R.drawable.table));
						textViews.add(textview);
						tableRow.addView(textview);
					}
				}
				nine_table.addView(tableRow);
			}
	}
	/**
	 * Writes member names into the first slots in list order, stopping at 10 or at the end of the
	 * list, whichever comes first; slots past the last name keep their text. For example, 3 models
	 * fill slots 0 to 2. textviews must hold at least min(models.size(), 10) entries.
	 */
	public void infer(List<VipModel> models, List<TextView> textviews) {
		if(models.size()>10){
			for (int i = 0; i < 10; i++) {
				textviews.get(i).setText(models.get(i).getMember_name().toString());
			}
		}else{
			for (int i = 0; i < models.size(); i++) {
				textviews.get(i).setText(models.get(i).getMember_name().toString());
			}
		}
	}
	/**
	 * 显示成员名称
	 * @param models
	 */
	public void infer3(List<VipModel> models) {
		// Keeps the list last shown; relies on list_textview having been filled in onCreateView.
		this.list_model=models;
		infer(list_model,list_textview);
	}
	/**
	 * 将answers填入表格
	 * @param model
	 */
List<TextView> textViews=new ArrayList<TextView>();
public void success_decisionreport(VipModel model){
		// An empty answers string leaves the grid unchanged.
		if(TextUtils.isEmpty(model.getAnswers().toString())){
			
		}else{
			String	answers=model.getAnswers().toString();//answers
			// Answers are rows split by ';' and values split by ','. All values are flattened into
			// one sequence, so only their order matters, not the row boundaries: "100,0;90" gives
			// "100", "", "90".
			String[] answers_arry=answers.split(";");
			List<String> a=new ArrayList<String>();
			for(int i=0;i<answers_arry.length;i++){
				String[] abs=answers_arry[i].split(",");
				for(int j=0;j<abs.length;j++){
					// A stored 0 is shown as an empty cell.
					if(abs[j].equals("0")){
						a.add("");
					}else{
						a.add(abs[j]);
					}
				}
			}
			// Value k goes to cell k, so with 5 columns value 7 lands in the second value row,
			// third column. Cells past the last value keep their text.
			for(int j=0;j<textViews.size()&&j<a.size();j++){
				textViews.get(j).setText(a.get(j).toString());
			}
		}
	}
}
