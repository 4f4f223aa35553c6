/*
 * Builds a detached list section from the kecheng_tuijian layout, with a title, an optional
 * message in the theme color and a list of CertificateListModel rows. All setup happens in the
 * constructor, so getView returns a finished view for the caller to attach. Tapping a row or the
 * again button starts NewExaminationTwoActivity, and a row tap also sends that certificate's kz_id
 * and kz_name.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.home.activity.NewExaminationTwoActivity;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class NewTikuUtils implements AdapterView.OnItemClickListener, View.OnClickListener {
    Context context;
    View view;
    NoScrollListView no_scroll_listview;
    TextView again;
    TextView text;
    String title;
    String KZmsg;
    ImageView line;
    ChangeColorUtil changeColorUtil;
    TextView title_tv;
    List<CertificateListModel> certificateListModels;

    public NewTikuUtils(Context context, String title, List<CertificateListModel> certificateListModels, String KZmsg) {
        this.context = context;
        this.title = title;
        this.KZmsg = KZmsg;
        // Inflated with no parent, so the view appears only once a caller adds the result of
        // getView to a layout.
        view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
        changeColorUtil = new ChangeColorUtil(context);
        this.certificateListModels = certificateListModels;
        // Called last so that title, KZmsg, the list and changeColorUtil are all set before
        // initView reads them.
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        text = view.findViewById(butterknife.R.id.text);
        // TextUtils.isEmpty is true for both null and an empty string, and in either case the
        // message view keeps the visibility and text the layout gives it.
        if (!TextUtils.isEmpty(KZmsg)) {
            text.setTextColor(changeColorUtil.color());
            text.setVisibility(View.VISIBLE);
            text.setText(KZmsg);
        }
        line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        title_tv = view.findViewById(butterknife.R.id.title);
        title_tv.setText(title);
        no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);

        // The adapter gets the same list object, so a row position is also an index into
        // certificateListModels.
        NewTikuAdapter ft_adapter = new NewTikuAdapter(context, "1", certificateListModels);
        no_scroll_listview.setAdapter(ft_adapter);
        ft_adapter.notifyDataSetChanged();
        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        no_scroll_listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, NewExaminationTwoActivity.class);
        intent.putExtra("last_class_id", "0");
        intent.putExtra("type", "1");
        intent.putExtra("name", "0");
        intent.putExtra("zs", "1");
        // For example, tapping the third row sends element 2's kz_id as item and its kz_name as
        // kz_name.
        intent.putExtra("item", certificateListModels.get(position).getKz_id());
        intent.putExtra("kz_name", certificateListModels.get(position).getKz_name());
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent intent = new Intent(context, NewExaminationTwoActivity.class);
                intent.putExtra("last_class_id", "0");
                intent.putExtra("type", "1");
                intent.putExtra("name", "0");
                // Unlike a row tap, this sends item as 0 and no kz_name.
                intent.putExtra("item", "0");
                intent.putExtra("zs", "1");
                context.startActivity(intent);
                break;
        }
    }
}
