/*
 * Adapter for a list of scored items. Each row shows one label from number and five radio buttons
 * that stand for the scores 2, 4, 6, 8 and 10. With type "1" the row is read-only: all five
 * buttons are disabled and the one matching list_value at that position is checked. Any other type
 * attaches a CheckdeChange listener to each button. The listener reports the row, the button, the
 * new checked state and that button's score to the changeTextBac callback given in the
 * constructor.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class GiveStudentScoreAdapter extends BaseAdapter {
	/**
	 * Implemented by the host to learn of each check change; the type parameter receives the score
	 * string of the button that changed.
	 */
	public interface changeTextBac{
		void changeTextBack(int position,RadioButton checkBox,boolean result,String type);
	}
	Context context;
	changeTextBac textBac;
	/**
	 * A single holder field is reused by every getView call and refers only to the row currently
	 * being bound.
	 */
	ViewHolder holder;
	String[] number;
	List<String> list_value;
	ChangeColorUtil changeColorUtil;
	/**
	 * Score strings for the five buttons, in order; in read-only mode they are matched against
	 * list_value.
	 */
	String one = "2";
	String two = "4";
	String three = "6";
	String four = "8";
	String five = "10";
	String type;
	public GiveStudentScoreAdapter(Context context,String[] number,changeTextBac textBac,List<String> list_value,String type){
		this.context=context;
		this.number=number;
		this.textBac = textBac;
		this.list_value = list_value;
		this.type = type;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// The row count comes from number. When type is "1", list_value needs at least that many
		// entries, or get(position) throws.
		return number.length;
	}

	@Override
	public Object getItem(int position) {
		return number[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.studentscoreitem_listview, null);
			holder = new ViewHolder();
			holder.tv_power = (TextView) convertView.findViewById(R.id.tv_power);
			holder.rb_one = (RadioButton) convertView.findViewById(R.id.rb_one);
			holder.rb_two = (RadioButton) convertView.findViewById(R.id.rb_two);
			holder.rb_three = (RadioButton) convertView.findViewById(R.id.rb_three);
			holder.rb_four = (RadioButton) convertView.findViewById(R.id.rb_four);
			holder.rb_five = (RadioButton) convertView.findViewById(R.id.rb_five);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_power.setText(number[position]);
		// In read-only mode a list_value of "6" checks the third button, and a value outside the
		// five scores checks none.
		if(type.equals("1")){
			holder.rb_one.setEnabled(false);
			holder.rb_two.setEnabled(false);
			holder.rb_three.setEnabled(false);
			holder.rb_four.setEnabled(false);
			holder.rb_five.setEnabled(false);
			if(list_value.get(position).equals("2")){
				holder.rb_one.setChecked(true);
			}
			if(list_value.get(position).equals("4")){
				holder.rb_two.setChecked(true);
			}
			if(list_value.get(position).equals("6")){
				holder.rb_three.setChecked(true);
			}
			if(list_value.get(position).equals("8")){
				holder.rb_four.setChecked(true);
			}
			if(list_value.get(position).equals("10")){
				holder.rb_five.setChecked(true);
			}
		}else{
			// New listeners replace any left on a recycled row, so each callback carries this
			// row's position and its own score.
			holder.rb_one.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_one,one));
			holder.rb_two.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_two,two));
			holder.rb_three.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_three,three));
			holder.rb_four.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_four,four));
			holder.rb_five.setOnCheckedChangeListener(new CheckdeChange(context,position,holder.rb_five,five));
		}
		return convertView;
	}
	  class ViewHolder{
		TextView tv_power;
		RadioButton rb_one,rb_two,rb_three,rb_four,rb_five;
	}
	  
	  public class CheckdeChange implements CompoundButton.OnCheckedChangeListener{
		  Context context;
		  int position;
		  RadioButton textView;
		  String string;
		public CheckdeChange(Context context, int position,
				RadioButton textView,String string) {
			super();
			this.context = context;
			this.position = position;
			this.textView = textView;
			this.string = string;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			textBac.changeTextBack(position,textView,isChecked,string);
			
		}
	  }
	  public void leftimage(int image,RadioButton view){
		  // setCompoundDrawables draws nothing without bounds, so the drawable is sized to 25 dp
		  // square. The fourth argument places it below the text.
		  Drawable drawable = context.getResources().getDrawable(image);
		  drawable.setBounds(0, 0, DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 25));
		  view.setCompoundDrawables(null, null, null, drawable);
	  }
	  
	  public void setData(List<String> list){
		  // Rows pick up the new values on the next getView pass that the notify triggers.
		  this.list_value = list;
		  this.notifyDataSetChanged();
	  }
}
