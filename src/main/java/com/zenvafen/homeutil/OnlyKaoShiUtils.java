/*
 * Builds a detached exam-list section from the live layout, topped by a header from HomeTitleUtil.
 * The constructor stores its arguments and calls initVie, after which getView returns the finished
 * view. The again button opens NewExaminationTwoActivity for the given class_id with type 2. A row
 * tap starts TextSystenFragment with that exam's id and name.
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
import com.ralnenor.onlinekaoshi.TextSystenFragment;
import com.zenvafen.adapter.OnlyKaoShiAdapter;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class OnlyKaoShiUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    View view;
    NoScrollListView no_scroll_listview;
    TextView again;
    String title;
    String class_id;
    List<QuestionnaireListModel> examListModels;
    LinearLayout add_view;
    ChangeColorUtil changeColorUtil;

    public OnlyKaoShiUtils(Context context, String title, List<QuestionnaireListModel> examListModels, String class_id) {
        this.context = context;
        this.title = title;
        this.class_id = class_id;
        view = LayoutInflater.from(context).inflate(R.layout.live, null);
        changeColorUtil = new ChangeColorUtil(context);
        this.examListModels = examListModels;
        // Runs last so that title, class_id, examListModels and changeColorUtil are set first;
        // initVie reads title and the list.
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View v) {
        HomeTitleUtil homeTitleUtil = new HomeTitleUtil(context, title);
        add_view = v.findViewById(R.id.add_view);
        // Any children the layout puts in add_view are removed first, so it holds only the header.
        add_view.removeAllViews();
        add_view.addView(homeTitleUtil.getView());
        no_scroll_listview = (NoScrollListView) v.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        // The adapter gets the same list object, so a row position indexes examListModels
        // directly.
        OnlyKaoShiAdapter ft_adapter = new OnlyKaoShiAdapter(context, examListModels, "1");
        no_scroll_listview.setAdapter(ft_adapter);
        ft_adapter.notifyDataSetChanged();
        again = (TextView) v.findViewById(R.id.again);
        again.setOnClickListener(this);
        no_scroll_listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent intent = new Intent(context, NewExaminationTwoActivity.class);
                // class_id comes from the constructor and is sent as last_class_id, together with
                // the section title.
                intent.putExtra("last_class_id", class_id);
                intent.putExtra("type", "2");
                intent.putExtra("title", title);
                intent.putExtra("zs", "1");
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, TextSystenFragment.class);
        // For example, tapping the first row sends element 0's exam_id as subject_id and its
        // exam_name as title.
        intent.putExtra("subject_id", examListModels.get(position).getExam_id());
        intent.putExtra("type", "1");
        intent.putExtra("zs", "1");
        intent.putExtra("title", examListModels.get(position).getExam_name());
        context.startActivity(intent);
    }
}
