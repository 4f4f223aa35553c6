/*
 * Builds one panel for a list of report records: a header row, a list view fed by
 * HistoralRecordAdapter, and a message shown when the list is empty. The constructor inflates the
 * layout, binds the header cells and wires the list. The owner then adds getView() to a container
 * and calls setValues to change what the list shows. type decides which screen an item tap opens.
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

public class HistoricalRecordUtil {
    MyApplication mBaseApplication;

    @BindView(R.id.tv_table_1)
    TextView tvTable1;
    @BindView(R.id.tv_table_2)
    TextView tvTable2;
    @BindView(R.id.tv_table_3)
    TextView tvTable3;

    Context context;
    List<GetReportModer> list = new ArrayList<>();

    TextView no_values_tv;
    String type;

    public HistoricalRecordUtil(Context context, List<GetReportModer> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // Inflated without a parent; the caller adds the view to a container afterwards.
        view = LayoutInflater.from(context).inflate(R.layout.activity_historical_record_util, null);
        // Binding must come before initView, which colors the header cells through these fields.
        ButterKnife.bind(this, view);
        mBaseApplication = MyApplication.getInstance();
        initView();
    }

    private View view;

    public View getView() {
        return view;
    }


    ListView listview;
    HistoralRecordAdapter adapter;

    public void initView() {
        no_values_tv = (TextView) view.findViewById(R.id.no_values_tv);
        // An empty list shows the no-values text in place of rows.
        if (list.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
        } else {
            no_values_tv.setVisibility(View.GONE);
        }
        listview = (ListView) view.findViewById(R.id.listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Type "1" opens the investment planning screen, and any other type opens the
                // insurance one. Both pass to_activity "false" and the info_id of the record at
                // the tapped position in the list given to the constructor.
                if (type.equals("1")) {
                    Intent intent = new Intent(context, StartPlanningActivity.class);
                    intent.putExtra("to_activity", "false");
                    intent.putExtra("info_id", list.get(position).getInfo_id());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, InsurancePlanningActivity.class);
                    intent.putExtra("to_activity", "false");
                    intent.putExtra("info_id", list.get(position).getInfo_id());
                    context.startActivity(intent);
                }
            }
        });
        adapter = new HistoralRecordAdapter(context, list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Header cells take their background and text colors from the current skin.
        tvTable1.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable2.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable3.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        tvTable1.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable2.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        tvTable3.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
    }

    /**
     * Updates the empty-state text and hands the new list to the adapter; the list field of this
     * class stays as it was.
     */
    public void setValues(List<GetReportModer> list) {
        if (list.size() <= 0) {
            no_values_tv.setVisibility(View.VISIBLE);
        } else {
            no_values_tv.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setData(list);
        }
    }
}
