/*
 * Inflates a summary panel for insurance planning and fills it with a person's name and age,
 * family income and expenditure, and a list of family members. The constructor stores its
 * arguments, inflates the layout and then calls initView, which finds each child view and binds
 * it. The filled panel is returned by getView.
 */
package fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class UtilInsurancePlanningInformation {
	TextView start_name,start_age,income_tv,expenditure_tv;
	NoScrollListView listview;
	Context context;
	List<FamilyModer> list=new ArrayList<FamilyModer>();
	String age;
	String family_income;
	String family_expend;
	String username;
	View view;
	/**
	 * Arguments come in the order age, income, username, expenditure, which differs from the order
	 * of the fields, so callers must pass them carefully.
	 */
	public UtilInsurancePlanningInformation(Context context,List<FamilyModer> list,String age,String family_income,String username,String family_expend){
		this.context=context;
		this.list=list;
		this.age=age;
		this.family_expend=family_expend;
		this.family_income=family_income;
		this.username=username;
		// The layout must be inflated before initView runs, because initView finds every child in
		// this view.
		view=LayoutInflater.from(context).inflate(R.layout.util_insurance_planning_info, null);
		initView();
	}
	public View getView(){
		return view;
	}
	
	public void initView(){
		start_age=(TextView) view.findViewById(R.id.start_age);
		// Adds a unit to the raw value, so an age of "35" is shown as "35岁". Income and
		// expenditure get "万元" in the same way.
		start_age.setText(this.age+"岁");
		start_name=(TextView) view.findViewById(R.id.start_name);
		start_name.setText(username);
		income_tv=(TextView) view.findViewById(R.id.income_tv);
		income_tv.setText(family_income+"万元");
		expenditure_tv=(TextView) view.findViewById(R.id.expenditure_tv);
		expenditure_tv.setText(family_expend+"万元");
		listview=(NoScrollListView) view.findViewById(R.id.listview);
		// With no family members the list is hidden, but an adapter is still attached below.
		if(list.size()<=0){
			listview.setVisibility(View.GONE);
		}
		InsurancePlaningInformationAdapter adapter=new InsurancePlaningInformationAdapter(context,list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
