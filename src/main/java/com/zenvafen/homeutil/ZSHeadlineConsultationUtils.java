/*
 * Builds the headline news card. The constructor inflates the card layout, styles its container
 * with white and 5dp through ChangeColorUtil.BitmapDra, and attaches a ZSTTZXListAdapter over an
 * initially empty list. setValue then sets the title, hands the items to the adapter, loads the
 * logo with Universal Image Loader using the application's shared options, and installs the click
 * handlers. Tapping an item opens ZSWebViewtActivity, and tapping the more text opens
 * ZSInformationActivity with the same title.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.ZSTTZXListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSHeadlineConsultationUtils {
    Context context;
    View view;
    List<ZSIndexModel.ZSlist> list = new ArrayList<>();
    TextView title_tv;
    ImageView logo_iv;
    NoScrollListView no_scroll_listview;
    ZSTTZXListAdapter adapter;
    TextView again_tv;
    LinearLayout linear;
    ChangeColorUtil changeColorUtil;
    public ZSHeadlineConsultationUtils(Context context) {
        super();
        this.context = context;
        view=LayoutInflater.from(context).inflate(R.layout.activity_zs_ttzx, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView(){
        return view;
    }

    public void initVie(View view){
        linear=view.findViewById(R.id.linear);
        changeColorUtil.BitmapDra(linear, ContextCompat.getColor(context, R.color.white),DensityUtil.dip2px(context, 5));
        title_tv=view.findViewById(R.id.title_tv);
        logo_iv=view.findViewById(R.id.logo_iv);
        no_scroll_listview = view.findViewById(R.id.no_scroll_listview);
        // Keeps the nested list from taking focus, and divider height 0 removes the line between
        // rows.
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setDividerHeight(0);
        adapter = new ZSTTZXListAdapter(context, list);
        no_scroll_listview.setAdapter(adapter);
        again_tv=view.findViewById(R.id.again_tv);
    }

    /**
     * Call after construction and again whenever the data changes. Each call replaces both click
     * listeners, which read the list passed here rather than the field.
     */
    public void setValue(final String title, String img , List<ZSIndexModel.ZSlist> list){
        title_tv.setText(title);
        adapter.setData(list);
        ImageLoader.getInstance().displayImage(img, logo_iv, MyApplication.getInstance().getOptions(), null);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, ZSWebViewtActivity.class);
                intent.putExtra("type","2");
                // Sends type "2" with the tapped item's info_id, plus the fixed zs_url as
                // share_url.
                intent.putExtra("id",list.get(position).getInfo_id());
                intent.putExtra("share_url", ConstGloble.zs_url);
                context.startActivity(intent);
            }
        });

        again_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ZSInformationActivity.class);
                intent.putExtra("title", title);
                // Only title and show_type are sent, so ZSInformationActivity reads null for
                // class_id and cert_id when it requests its list.
                intent.putExtra("show_type","show_from");
                context.startActivity(intent);
            }
        });
    }
}
