/*
 * Backs a list of editable score rows, each showing a unit score, a unit, a computed score and an
 * input field for a quantity. Per-row input and score are kept as strings in mData, a list of maps
 * indexed by row position that the caller supplies and reads back through getList. getView fills
 * each row from the model list and mData with that row's watcher detached. The watcher then writes
 * typed values into mData and recomputes the score as quantity times unit score, rounded to two
 * decimals. mData must have at least as many entries as the model list.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.Quarovex.R;
import com.galrero.model.NewGetMyProListModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@SuppressLint("UseValueOf")
public class SubmitgradeRightAdapter extends BaseAdapter {

	int posi;
	int num = 0;
	Context context;
	List<NewGetMyProListModel> list;
	public Map<String, String> editorValue = new HashMap<String, String>();

	/**
	 * One map per row, keyed "list_item_inputvalue" and "day_pro_score"; the adapter writes into
	 * existing maps but never adds or removes entries.
	 */
	private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();

	public SubmitgradeRightAdapter(Context context,
			List<NewGetMyProListModel> list, List<Map<String, String>> mData) {
		// Clears the field's initial empty list before mData is replaced, so the list the caller
		// passes in is not cleared.
		init();
		this.context = context;
		this.list = list;
		this.mData = mData;
	}

	/**
	 * Returns the same list the watchers write into, so the caller sees every edit without any
	 * extra step.
	 */
	public List<Map<String, String>> getList() {
		return mData;
	}

	private void init() {
		mData.clear();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		posi = position;
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.submitgrade_listview, null);
			holder = new ViewHolder();
			holder.danjian_jifen = (TextView) convertView
					.findViewById(R.id.danjian_jifen);
			holder.danwei = (TextView) convertView.findViewById(R.id.danwei);
			holder.jifen = (TextView) convertView.findViewById(R.id.jifen);
			holder.edittext = (EditText) convertView
					.findViewById(R.id.edittext);
			// The tag holds the row's current position, and the watcher reads it on every edit; it
			// is set again when a view is reused so edits land in the right map.
			holder.edittext.setTag(position);
			convertView.setTag(holder);
			// One watcher per inflated row, kept in the holder, so the same instance can be
			// removed and re-added on each bind.
			holder.watcher = new myWatcher(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.edittext.setTag(position);
		}

		// Text is bound on every call. The row's watcher is detached while the fields are set,
		// so binding does not write back into mData.
		holder.edittext.removeTextChangedListener(holder.watcher);

			NewGetMyProListModel item = list.get(position);
			holder.danjian_jifen.setText(item.getUnit_score());
			holder.danwei.setText(item.getUnit());
			// Parses the model's score string; a non-numeric value throws NumberFormatException.
			Double day_pro_score_noStatus = new Double(item.getDay_pro_score());

			NumberFormat numberFormat_inputvalue = NumberFormat.getInstance();
			// Grouping is off, so 12345.5 shows as "12345.5" rather than with separators; 3.0
			// shows as "3".
			numberFormat_inputvalue.setGroupingUsed(false);

			holder.jifen.setText(numberFormat_inputvalue.format(day_pro_score_noStatus));
			
			
			
			
			
			
			// mData must hold a map at every position with non-null "list_item_inputvalue" and
			// "day_pro_score" entries. An empty input shows an empty field.
			holder.edittext.setText("");
			if (!TextUtils.isEmpty(mData.get(position)
					.get("list_item_inputvalue").toString())) { // list_item_inputvalue

				Double list_item_inputvalue = new Double(mData.get(position)
						.get("list_item_inputvalue").toString()); 

				
				NumberFormat numberFormat_list_item = NumberFormat
						.getInstance(); 
				numberFormat_list_item.setGroupingUsed(false);

				//list_item_inputvalue 是输入值 0.0
				//day_pro_score 日积分 0
				 if(mData.get(position).get("list_item_inputvalue").toString().equals("0.0")|| 
						 mData.get(position).get("list_item_inputvalue").toString().equals("0")||
						 mData.get(position).get("day_pro_score").toString().equals("0") ||
						 mData.get(position).get("day_pro_score").toString().equals("0.0")){
					 holder.edittext.setHint("请填写");
				 }else{
					 holder.edittext.setText(numberFormat_list_item.format(list_item_inputvalue));

				 }
				
			}

			 // The row's one watcher is attached again after the fields are set.
			 holder.edittext.addTextChangedListener(holder.watcher);

		return convertView;
	}

	/**
	 * Replaces only the model list; mData is kept, so its positions must still match the new list.
	 */
	public void reloadData(List<NewGetMyProListModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView danjian_jifen;
		TextView danwei;
		TextView jifen;
		EditText edittext;
		myWatcher watcher;

	}

	/**
	 * 整数
	 */
	public boolean isInteger(String value) {
		// Digits without a leading zero: "0" and "15" match, "07" and "" do not.
		return Pattern.compile("^(0|[1-9][0-9]*)$").matcher(value).matches();
	}

	/**
	 * 小数 isIntegertwo
	 */
	public boolean isIntegertwo(String value) {
		// Digits with an optional dot and one to ten fraction digits: "07" and "3.25" match, "3."
		// and ".5" do not.
		return Pattern.compile("^[0-9]+(\\.[0-9]{1,10})?$").matcher(value)
				.matches();

	}

	class myWatcher implements TextWatcher {
		private ViewHolder mHolder;

		public myWatcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// A cleared field stores "0" as the input and sets the shown and stored score to "0".
			if (s == null || "".equals(s.toString())) {
				int position = (Integer) mHolder.edittext.getTag();
				mData.get(position).put("list_item_inputvalue", 0 + "");
				mHolder.jifen.setText("0");
				mHolder.edittext.setHint("请填写");
				mData.get(position).put("day_pro_score",
						mHolder.jifen.getText().toString());

			} else {
				// Text matching neither pattern, such as "3." while typing, leaves mData
				// unchanged.
				if (isInteger(s.toString()) || isIntegertwo(s.toString())) {
					
					int position = (Integer) mHolder.edittext.getTag();
					mData.get(position)
							.put("list_item_inputvalue", s.toString());
					// The input is already stored, so with an empty unit score the quantity is
					// kept but the score is not recomputed.
					if (TextUtils.isEmpty(mHolder.danjian_jifen.getText()
							.toString())) {
						return;
					}

					// For example, 3 × 0.125 = 0.375, rounded half-up to two places gives 0.38,
					// shown as "0.38".
					Double productor = Double.parseDouble(s.toString())
							* Double.parseDouble(mHolder.danjian_jifen
									.getText().toString());
					// BigDecimal.valueOf uses the double's canonical string, so rounding works on
					// the decimal digits the product prints as.
					BigDecimal scoreDecimal = BigDecimal.valueOf(productor.doubleValue());
					scoreDecimal = scoreDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
					Double day_pro_score = new Double(scoreDecimal.doubleValue());

					NumberFormat numberFormat_day_pro_score = NumberFormat
							.getInstance();
					numberFormat_day_pro_score.setGroupingUsed(false);

					mHolder.jifen.setText(""
							+ numberFormat_day_pro_score
									.format(day_pro_score));
					// The stored score is the formatted text, so mData holds exactly what the row
					// shows.
					mData.get(position).put("day_pro_score",
							mHolder.jifen.getText().toString());

				}
			}
		}
	}
}
