/*
 * Builds a fragment holding an editable three-row, four-column grid of empty EditText cells inside
 * eleven_table. The code shown here neither reads nor stores what is typed into them.
 */
package com.ralnenor.activity.vip.form;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ElevenActivity extends Fragment {
    TableLayout eleven_table;
    View view;
    String[] string = {"上级沟通/会议", "内部管理", "绩效督促", "外拓营销"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_eleven, null);

        eleven_table = (TableLayout) view.findViewById(R.id.eleven_table);
        initData();
        return view;
    }

    private void initData() {
        // Three rows of four cells. Only the top-left cell is 100 dp wide and the rest are 80 dp,
        // all 40 dp high. dip2px converts these sizes to pixels for the current screen.
        for (int m = 0; m < 3; m++) {
            TableRow tableRow = new TableRow(getActivity());
            for (int n = 0; n < 4; n++) {
                if (m == 0 && n == 0) {
                    EditText textView = new EditText(getActivity());
                    textView.setWidth(DensityUtil.dip2px(getActivity(), 100));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
                    textView.setBackground(getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textView);
                } else {
                    EditText textView = new EditText(getActivity());

                    textView.setWidth(DensityUtil.dip2px(getActivity(), 80));
                    textView.setHeight(DensityUtil.dip2px(getActivity(), 40));
                    textView.setBackground(getResources().getDrawable(R.drawable.table));
                    tableRow.addView(textView);
                }
            }
            eleven_table.addView(tableRow);
        }
    }
}
