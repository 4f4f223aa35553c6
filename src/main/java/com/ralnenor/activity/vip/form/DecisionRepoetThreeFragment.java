/*
 * Shows a survey table of markets: two wholesale markets and two combined malls, each row with a
 * name, five figures and a remark, plus a three-line legend of merchant size bands. onCreateView
 * reads class_id from the arguments, sends it through WaiTuoWholesaleSynthesizeMarketasyn on the
 * shared request queue, hides the search and button views, and calls iniData to build the tables.
 * iniData collects the 24 answer cells of the four market rows in list_textview, six per row with
 * the remark last, and success_thirteen later writes the server answer into them by position.
 * Tapping a remark cell opens customdailog with that remark's full text.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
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
import com.ralnenor.shapan.VipModel;
import com.ralnenor.shapan.WaiTuoWholesaleSynthesizeMarketasyn;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场考察情况
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DecisionRepoetThreeFragment extends Fragment {
	/**
	 * Containers looked up in onCreateView; they must be assigned before iniData adds rows to
	 * them.
	 */
	TableLayout table_one,table_two,table_three,table_four,table_five,table_eight,table_seven,table_sex;
	View view;
	/**
	 * Holds the last remark cell built for table_seven; the locals of the same name declared in
	 * the other branches shadow it.
	 */
	TextView textview;
	/**
	 * Holds the last remark cell built for table_three.
	 */
	TextView textview1;
	// 网络链接请求的队列
	RequestQueue mQueue;
	String or_look;
	String columns;
	String class_id;
	
	/**
	 * Header labels of table_one; its length, seven, also sets the number of columns in each
	 * market row.
	 */
	String[] string={"名称","商户数量","小商户占比","中商户比例","大商户比例","年营业额","备注"};
	String[] string_oen={"名称","商户数量","小商户占比","中商户比例","大商户比例","年营业额","备注"};
	/**
	 * Row data for table_three and table_seven: iniData reads index 0, the market name, and the
	 * figure cells start empty.
	 */
	String[] string_two={"翔龙建材批发市场","200","85%","15%","0%","6000万"};
	String[] string_three={"红星鞋帽服装市场","200","90%","10%","0%","5000万"};
	/**
	 * Legend lines, shown one per row in table_eight.
	 */
	String[] string_four={"小商户：年营业额<100万","中商户：100万<年营业额<1000万","大商户：年营业额>1000万"};
	String[] string_five={"金鹰百货商场","150","93%","4.60%","2%","8000万"};
	String[] string_sex={"当代商场","150","96%","3.33%","0.67%","7000万"};
	/**
	 * The 24 answer cells in fill order: indices 0-5 and 6-11 are the two wholesale rows, 12-17
	 * and 18-23 the two combined-mall rows, with the remark at the sixth place of each.
	 */
	List<TextView> list_textview = new ArrayList<TextView>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.decisionrepoetthreefragment, null);
		mQueue = ((MyApplication) getActivity().getApplicationContext()).getRequestQueue();
		Bundle bundle = getArguments();
		// The fragment must be created with arguments; getArguments returns null otherwise and
		// this line would throw.
		or_look =bundle.getString("or_look");
		class_id = bundle.getString("class_id");
		// Sends class_id on the application's shared request queue.
		new WaiTuoWholesaleSynthesizeMarketasyn(getActivity()).postHttp(mQueue, class_id);

		search_layout=(LinearLayout) view.findViewById(R.id.search_layout);
		textview_save=(TextView) view.findViewById(R.id.button_save);
		textview_deal=(TextView) view.findViewById(R.id.button_deal);
		table_one=(TableLayout) view.findViewById(R.id.table_one);
		table_two=(TableLayout) view.findViewById(R.id.table_two);
		table_three=(TableLayout) view.findViewById(R.id.table_three);
		table_four=(TableLayout) view.findViewById(R.id.table_four);
		table_five=(TableLayout) view.findViewById(R.id.table_five);
		table_sex=(TableLayout) view.findViewById(R.id.table_sex);
		table_seven=(TableLayout) view.findViewById(R.id.table_seven);
		table_eight=(TableLayout) view.findViewById(R.id.table_eight);
		edittext=(EditText) view.findViewById(R.id.edittext);
		// The text field cannot take focus, so it cannot be typed into here; the search bar and
		// both buttons are hidden as well.
		edittext.setFocusable(false);
		search_layout.setVisibility(View.GONE);
		textview_save.setVisibility(View.GONE);
		textview_deal.setVisibility(View.GONE);
        // Runs after every table has been looked up, since it adds rows to each.
        iniData();
		return view;

	}
	/**
	 * Builds the tables in layout order; the order in which cells are added to list_textview is
	 * what success_thirteen and the remark click handlers rely on.
	 */
	private void iniData(){
		list_textview.clear();
		// One header row; the name column is 180dp, the remark 200dp and each figure 80dp.
		for (int i = 0; i <1; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j <string.length; j++) {
				if(j==0){
					TextView textview=new TextView(getActivity());	
					textview.setWidth(DensityUtil.dip2px(getActivity(), 180));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
					textview.setGravity(Gravity.CENTER);
					textview.setText(string[j]);
					textview.setTextColor(getResources().getColor(R.color.white));
					textview.setTextSize(10f);
					textview.setBackground(getResources().getDrawable(R.drawable.table_two));
					tableRow.addView(textview);
				}else if(j==6){
					TextView textview=new TextView(getActivity());	
					textview.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
					textview.setGravity(Gravity.CENTER);
					textview.setText(string[j]);
					textview.setTextSize(10f);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textview);
				}else{
					TextView textview=new TextView(getActivity());	
					textview.setWidth(DensityUtil.dip2px(getActivity(), 80));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
					textview.setGravity(Gravity.CENTER);
					textview.setText(string[j]);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setTextSize(10f);
					textview.setBackground(getResources().getDrawable(R.drawable.table_three));
					tableRow.addView(textview);
				}
			}
			table_one.addView(tableRow);
		}
		
		// Side label for the wholesale rows; its 60dp height is twice the 30dp of each of
		// table_three's two rows.
		for (int i = 0; i <1; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j < 1; j++) {
				TextView textview=new TextView(getActivity());
				textview.setWidth(DensityUtil.dip2px(getActivity(), 60));
				textview.setHeight(DensityUtil.dip2px(getActivity(), 60));
				textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
				textview.setGravity(Gravity.CENTER);
				textview.setTextSize(10f);
				textview.setText("批发市场");
				textview.setTextColor(getResources().getColor(R.color.white));
				textview.setBackground(getResources().getDrawable(R.drawable.table_two));
				tableRow.addView(textview);
			}
			table_two.addView(tableRow);
		}
		
		// Two wholesale rows: for row 0, figures j=1..5 become indices 0-4 and the remark index 5;
		// row 1 gives 6-10 and 11. The name cell at j=0 is not added.
		for (int i = 0; i <2; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j < string.length; j++) {
				if(j==6){
					textview1=new TextView(getActivity());
					textview1.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textview1.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview1.setGravity(Gravity.CENTER);
					// Long remarks stay on one line and end with an ellipsis; the dialog shows the
					// full text.
					textview1.setEllipsize(TruncateAt.valueOf("END")); 
					textview1.setSingleLine(true);
					textview1.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
					textview1.setTextSize(10f);
					textview1.setTextColor(getResources().getColor(R.color.black));
					textview1.setBackground(getResources().getDrawable(R.drawable.table));
					// The tag identifies the row so a click opens the full remark of that row
					textview1.setTag(""+(i+j));
			    	textview1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The listener runs at click time, when all 24 cells exist. Row 0's
							// remark has tag "6" and row 1's tag "7" (i plus j=6), so a click on
							// row 0 matches index 5, a click on row 1 matches index 11, and only
							// that row's dialog opens.
							if(arg0.getTag().equals(list_textview.get(5).getTag())){
								customdailog(list_textview.get(5));
							}
							if(arg0.getTag().equals(list_textview.get(11).getTag())){
								customdailog(list_textview.get(11));
							}
						}
					});
					tableRow.addView(textview1);
					list_textview.add(textview1);
				}else if(i==0&&j!=6){
					if(j==0){
						TextView textview=new TextView(getActivity());
						textview.setWidth(DensityUtil.dip2px(getActivity(), 120));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setGravity(Gravity.CENTER);
						textview.setText(string_two[j]);
						textview.setTextColor(getResources().getColor(R.color.white));
						textview.setTextSize(10f);
						textview.setBackground(getResources().getDrawable(R.drawable.table_two));
						tableRow.addView(textview);
					}else{
						TextView textview=new TextView(getActivity());
						textview.setWidth(DensityUtil.dip2px(getActivity(), 80));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
						textview.setGravity(Gravity.CENTER);
						textview.setTextSize(10f);
						textview.setTextColor(getResources().getColor(R.color.black));
						textview.setBackground(getResources().getDrawable(R.drawable.table));
						tableRow.addView(textview);
						list_textview.add(textview);
					}
				}else if(i==1&&j!=6){
					if(j==0){
						TextView textview=new TextView(getActivity());	
						textview.setWidth(DensityUtil.dip2px(getActivity(), 120));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setGravity(Gravity.CENTER);
						textview.setText(string_three[j]);
						textview.setTextColor(getResources().getColor(R.color.white));
						textview.setTextSize(10f);
						textview.setBackground(getResources().getDrawable(R.drawable.table_two));
						tableRow.addView(textview);
					}else{
						TextView textview=new TextView(getActivity());	
						textview.setWidth(DensityUtil.dip2px(getActivity(), 80));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
						textview.setGravity(Gravity.CENTER);
						textview.setTextColor(getResources().getColor(R.color.black));
						textview.setTextSize(10f);
						textview.setBackground(getResources().getDrawable(R.drawable.table));
						tableRow.addView(textview);
						list_textview.add(textview);
					}
				}
			}
			table_three.addView(tableRow);
		}
		
		/******** 
		 * 综合商场
		 */
		for (int i = 0; i <1; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j < 1; j++) {
				TextView textview=new TextView(getActivity());	
				textview.setWidth(DensityUtil.dip2px(getActivity(), 60));
				// 150dp equals the five 30dp rows of table_seven and table_eight together.
				textview.setHeight(DensityUtil.dip2px(getActivity(), 150));
				textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
				textview.setGravity(Gravity.CENTER);
				textview.setText("综合商场");
				textview.setTextSize(10f);
				textview.setTextColor(getResources().getColor(R.color.white));
				textview.setBackground(getResources().getDrawable(R.drawable.table_two));
				tableRow.addView(textview);
			}
			table_sex.addView(tableRow);
		}
		// Two combined-mall rows built like those of table_three; their cells continue the list at
		// indices 12-17 and 18-23.
		for (int i = 0; i <2; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j <string.length; j++) {
				if(j==6){
					// Assigns the field; the branches below declare locals of the same name.
					textview=new TextView(getActivity());	
					textview.setWidth(DensityUtil.dip2px(getActivity(), 200));
					textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setGravity(Gravity.CENTER);
					textview.setEllipsize(TruncateAt.valueOf("END")); 
					textview.setSingleLine(true);
					textview.setMinHeight(DensityUtil.dip2px(getActivity(), 30));
					textview.setTextSize(10f);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setBackground(getResources().getDrawable(R.drawable.table));
					// Tags repeat those of table_three ("6" and "7"), but this listener compares
					// only with indices 17 and 23, which both belong to this table, so the two
					// tables never open each other's remark.
					textview.setTag(""+(i+j));
			    	textview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if(arg0.getTag().equals(list_textview.get(17).getTag())){
								customdailog(list_textview.get(17));
							}
							if(arg0.getTag().equals(list_textview.get(23).getTag())){
								customdailog(list_textview.get(23));
							}
						}
					});
					
					tableRow.addView(textview);
					list_textview.add(textview);
				}else if(i==0&&j!=6){
					if(j==0){
						TextView textview=new TextView(getActivity());	
						textview.setWidth(DensityUtil.dip2px(getActivity(), 120));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setGravity(Gravity.CENTER);
						textview.setText(string_five[j]);
						textview.setTextSize(10f);
						textview.setTextColor(getResources().getColor(R.color.white));
						textview.setBackground(getResources().getDrawable(R.drawable.table_two));
						tableRow.addView(textview);
					}else{
						TextView textview=new TextView(getActivity());	
						textview.setWidth(DensityUtil.dip2px(getActivity(), 80));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
						textview.setGravity(Gravity.CENTER);
						textview.setTextColor(getResources().getColor(R.color.black));
						textview.setTextSize(10f);
						textview.setBackground(getResources().getDrawable(R.drawable.table));
						tableRow.addView(textview);
						list_textview.add(textview);
					}
				}else if(i==1&&j!=6){
					if(j==0){
						TextView textview=new TextView(getActivity());
						textview.setWidth(DensityUtil.dip2px(getActivity(), 120));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setGravity(Gravity.CENTER);
						textview.setText(string_sex[j]);
						textview.setTextSize(10f);
						textview.setTextColor(getResources().getColor(R.color.white));
						textview.setBackground(getResources().getDrawable(R.drawable.table_two));
						tableRow.addView(textview);
					}else{
						TextView textview=new TextView(getActivity());	
						textview.setWidth(DensityUtil.dip2px(getActivity(), 80));
						textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
						textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
						textview.setGravity(Gravity.CENTER);
						textview.setTextSize(10f);
						textview.setTextColor(getResources().getColor(R.color.black));
						textview.setBackground(getResources().getDrawable(R.drawable.table));
						tableRow.addView(textview);
						list_textview.add(textview);
					}
				}
			}
			table_seven.addView(tableRow);
		}
		// Legend rows of table_eight, one 720dp left-aligned cell per entry of string_four.
		for (int i = 0; i <3; i++) {
			TableRow tableRow=new TableRow(getActivity());
			for (int j = 0; j <1; j++) {
				TextView textview=new TextView(getActivity());
				textview.setWidth(DensityUtil.dip2px(getActivity(), 720));
				textview.setHeight(DensityUtil.dip2px(getActivity(), 30));
				textview.setPadding(0, DensityUtil.dip2px(getActivity(), 5f), 0, DensityUtil.dip2px(getActivity(), 5f));
				textview.setGravity(Gravity.LEFT);
				textview.setTextSize(10f);
				textview.setText(string_four[i]);
				textview.setTextColor(getResources().getColor(R.color.black));
				textview.setBackground(getResources().getDrawable(R.drawable.table));
				tableRow.addView(textview);
			}
			table_eight.addView(tableRow);
		    }
	}

	// Answers are ';'-separated rows of ','-separated cells
	public void success_thirteen(VipModel model) {
		// An empty answer leaves every cell as it is.
		if (TextUtils.isEmpty(model.getAnswers().toString())) {
			return;
		}
		String str = model.getAnswers().toString();
		// Without a limit, split drops trailing empty rows, so "a;b;;" yields two rows.
		String[] string = str.split(";");
		List<String> list = new ArrayList<String>();
		// Values are flattened row by row, so six per row (five figures, then the remark) line up
		// with list_textview. For example, "200,85%,15%,0%,6000万,x;..." fills cells 0-5.
		// split(",", -1) keeps trailing empty fields, so a blank remark at the end of a row still
		// takes its cell.
		for (int i = 0; i < string.length; i++) {
			String[] strings = string[i].split(",", -1);
			for (int j = 0; j < strings.length; j++) {
				if (strings[j].equals("0")) {
					list.add("0");
				} else {
					list.add(strings[j]);
				}
			}
		}
		// Each value goes to the cell at the same index, so the answer must hold at most 24
		// values; fewer values leave the later cells untouched.
		for (int i = 0; i < list.size(); i++) {
			list_textview.get(i).setText(list.get(i).toString());
		}
	}

	/**
	 * Dialog state shared across calls; each call to customdailog replaces myDialog and name.
	 */
	AlertDialog.Builder alertDialog;
	AlertDialog myDialog;
	TextView name;

	/**
	 * Opens a dialog showing the full text of the given cell, whose own display is cut to one
	 * line.
	 */
	public void customdailog(TextView textview2) {
		myDialog = new AlertDialog.Builder(getActivity()).create();
		// show comes first: AlertDialog installs its own content when shown, and setContentView
		// afterwards replaces it with customdialog_two.
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.customdialog_two);
		// tv_name and delect_image are looked up in the dialog window, not in the fragment's view.
		name = (TextView) myDialog.getWindow().findViewById(R.id.tv_name);
		name.setText(textview2.getText().toString());
		// The close icon only dismisses the dialog; nothing is saved.
		myDialog.getWindow().findViewById(R.id.delect_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Views looked up and made inactive in onCreateView.
	 */
	EditText edittext;
	TextView textview_save;
	TextView textview_deal;
	LinearLayout search_layout;

}
