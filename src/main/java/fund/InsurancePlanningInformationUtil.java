/*
 * Builds the basic-information section of the planning report as a standalone view. The
 * constructor stores the member list, age, income, expense and name, inflates the layout, and then
 * initView fills it in. getView returns that view for a caller to add to its own container, and
 * each instance inflates its own copy.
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

// 保险规划 基本信息
public class InsurancePlanningInformationUtil {
	Context context;
	TextView start_name, start_age, expenditure_tv, income_tv;
	List<FamilyModer> list = new ArrayList<FamilyModer>();
	NoScrollListView listview;
	View view;
	String age,family_expend,family_income,username;

	public InsurancePlanningInformationUtil(Context context,
			List<FamilyModer> list,String age,String family_income,
			String username, String family_expend) {
		this.context = context;
		this.list = list;
		this.age = age;
		this.family_expend = family_expend;
		this.family_income = family_income;
		this.username = username;
		// Every field is assigned before inflation and initView, because initView reads all of
		// them.
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_bx_information_util, null);
		initView();
	}

	public View getView() {
		return view;
	}

	public void initView() {
		start_age = (TextView) view.findViewById(R.id.start_age);
		// Adds 岁 after the age and 万元 after both money figures; for example, an income of "30" is
		// shown as 30万元.
		start_age.setText(age + "岁");
		start_name = (TextView) view.findViewById(R.id.start_name);
		start_name.setText(username);
		income_tv = (TextView) view.findViewById(R.id.income_tv);
		income_tv.setText(family_income + "万元");
		expenditure_tv = (TextView) view.findViewById(R.id.expenditure_tv);
		expenditure_tv.setText(family_expend+ "万元");
		listview = (NoScrollListView) view.findViewById(R.id.listview);
		// An empty member list hides the list view, but an adapter is still attached to it below.
		if (list.size() <= 0) {
			listview.setVisibility(View.GONE);
		}
		InsurancePlaningInformationAdapter adapter = new InsurancePlaningInformationAdapter(
				context, list);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
