/*
 * Builds a home-page block: a title header, a non-scrolling list of recommended columns, and an
 * "again" link to the full column list. The constructor inflates the layout and wires it through
 * initVie, and callers add getView's result to their own layout. Row taps open the column detail
 * screen and the link opens the list screen, both started from the stored context with title and
 * class id, or column id and name, as extras.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.RecommendationAdapter;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ColumnRecommendationUtils implements AdapterView.OnItemClickListener {

    View view;
    Context context;
    LinearLayout add_view;
    NoScrollListView no_scroll_listview;
    String title, class_id;
    TextView again;
    List<ColumnListModel> columnListModels;
    ChangeColorUtil changeColorUtil;
    public ColumnRecommendationUtils(Context context, String title, List<ColumnListModel> columnListModels, String class_id) {
        this.context = context;
        this.title = title;
        this.class_id = class_id;
        // Inflated with a null parent, so layout params come from whichever container the caller
        // adds it to.
        view = LayoutInflater.from(context).inflate(R.layout.column_recommendation, null);
        changeColorUtil = new ChangeColorUtil(context);
        // Must be set before initVie, which hands it to the adapter and whose row clicks index it.
        this.columnListModels = columnListModels;
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        again =  view.findViewById(R.id.again);
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ZhuanlanListActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("class_id",class_id);
                context.startActivity(intent);
            }
        });
        HomeTitleUtil homeTitleUtil = new HomeTitleUtil(context, title);
        add_view = view.findViewById(R.id.add_view);
        // Clearing add_view first leaves exactly one header in it.
        add_view.removeAllViews();
        add_view.addView(homeTitleUtil.getView());
        no_scroll_listview = view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setOnItemClickListener(this);
        RecommendationAdapter adapter = new RecommendationAdapter(context,columnListModels);
        no_scroll_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ZhuanlanInformationActivity.class);
        // position indexes columnListModels directly, with no header offset, so row 0 opens item
        // 0; type "1" is passed as it stands.
        intent.putExtra("column_id",columnListModels.get(position).getColumn_id());
        intent.putExtra("column_name",columnListModels.get(position).getColumn_name());
        intent.putExtra("type","1");
        context.startActivity(intent);
    }
}
