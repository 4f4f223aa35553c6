/*
 * List adapter that shows each InsureListModer as a row with its insure name and an editable
 * classify amount. Text typed into a row's field is written back into that row's model through a
 * bfTextWatcher, so after editing, getList returns the same models holding the entered amounts.
 * setDate swaps in a new list and redraws.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TypeAndMoneyAdapter extends BaseAdapter{
	Context context;
	List<InsureListModer> list=new ArrayList<InsureListModer>();
	/**
	 * Instance field reassigned on every getView call, so it only refers to the row currently
	 * being bound.
	 */
	ViewHolder holder;
	public TypeAndMoneyAdapter(Context context,List<InsureListModer> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view stays empty instead of failing.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView!=null&&convertView.getTag()==null){
			holder=(ViewHolder) convertView.getTag();
		}else{
			convertView=LayoutInflater.from(context).inflate(R.layout.activity_type_and_money, null);
			holder=new ViewHolder();
			holder.name_tv=(TextView) convertView.findViewById(R.id.name_tv);
			holder.forehead_tv=(EditText) convertView.findViewById(R.id.forehead_tv);
			convertView.setTag(holder);
		}
		DensityUtil.BitmapDraS(holder.forehead_tv,this.context.getResources().getColor(R.color.white),
				0.0F, 1, this.context.getResources().getColor(com.weltevel.R.color.color_dddddd));
		holder.name_tv.setText(list.get(position).getInsure_name());
		holder.forehead_tv.setText(list.get(position).getClassify_amount());
		// Type "2" sends this field's edits to setClassify_amount for the row at this position.
		holder.forehead_tv.addTextChangedListener(new bfTextWatcher(position, "2"));
		return convertView;
	}

	/**
	 * Replaces the backing list by reference and asks the attached view to redraw every row.
	 */
	public void setDate(List<InsureListModer> list){
		this.list=list;
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the list that the watchers write into, which is how callers read back the amounts
	 * typed by the user.
	 */
	public List<InsureListModer> getList(){
		return list;
	}
	
	class ViewHolder{
		TextView name_tv;
		EditText forehead_tv;
	}
	
	/**
	 * Copies a field's text into the model at a fixed position: type "1" sets classify cost, and
	 * any other type sets classify amount.
	 */
	class bfTextWatcher implements TextWatcher{
		private int position;
		private String type;
		public bfTextWatcher(int position,String  type){
			this.position=position;
			this.type=type;
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Null or empty text is ignored, so clearing the field keeps the last non-empty value
			// in the model. For example, with "500" stored, deleting every digit still leaves
			// "500".
			if(s!=null&&(!"".equals(s.toString()))){
				if("1".equals(type)){
					list.get(position).setClassify_cost(s.toString());
				}else{
					list.get(position).setClassify_amount(s.toString());
				}
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
		}
	}
}
