/*
 * Builds a standalone view that shows a list of report records. The constructor inflates the
 * layout, binds three table-header TextViews through ButterKnife, then calls initView to wire up
 * the list, the empty-state text and the skin colours. The caller takes the inflated view from
 * getView and refreshes it with setValues. Tapping a row opens InsurancePlanPlanningActivity for
 * that row's info_id.
 */
package fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class HistoryPlanUtil {
    Context context;
    View view;
    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;
    ListView listview;
    HistoralRecordAdapter adapter;
    /**
     * The constructor replaces this default with the caller's list object, which is also the list
     * handed to the adapter.
     */
    List<GetReportModer> list = new ArrayList<>();
    MyApplication mBaseApplication;
    TextView no_values_tv;

    public HistoryPlanUtil(Context context, List<GetReportModer> values, String user_id) {
        this.context = context;
        list = values;
        mBaseApplication = MyApplication.getInstance();
        view = LayoutInflater.from(context).inflate(R.layout.activity_historical_record_util, null);
        // Binding has to happen before initView, because initView colours tvTable1 to tvTable3 and
        // they would still be null otherwise.
        ButterKnife.bind(this, view);
        initView();
    }

    public View getView() {
        return view;
    }

    public void initView() {
        no_values_tv = (TextView) view.findViewById(R.id.no_values_tv);
        // An empty list shows the no-values text; a list with one or more records hides it.
        if (list.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
        } else {
            no_values_tv.setVisibility(View.GONE);
        }
        listview = (ListView) view.findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, InsurancePlanPlanningActivity.class);
                // The string "false" is sent here, while InsuranceInformationActivity sends "true"
                // when it opens planning directly.
                intent.putExtra("to_activity", "false");
                // The clicked position indexes the list held in this field, for example the third
                // row gives list.get(2).
                intent.putExtra("info_id", list.get(i).getInfo_id());
                context.startActivity(intent);
            }
        });
        adapter = new HistoralRecordAdapter(context, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Color.parseColor throws IllegalArgumentException if the skin colour strings are not
        // valid colour text.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }

    public void setValues(List<GetReportModer> values) {
        // The empty-state text is switched the same way as in initView; the new records then go to
        // the adapter through setData.
        if (values.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
        } else {
            no_values_tv.setVisibility(View.GONE);
        }
        if(adapter!=null){
            adapter.setData(values);
        }
    }
}
