/*
 * Builds the hot questions card in the same layout as the headline card, with a ZSRMWDListAdapter
 * created with "0" over an initially empty list. The constructor inflates the view and styles its
 * container with white and 5dp through ChangeColorUtil.BitmapDra. setValue fills the title,
 * adapter data and logo, then installs the clicks. An item opens ZSWDDetailActivity for its
 * discuss_id, and the more text opens ZSWDListActivity for the cert_id given to setValue.
 * changeColor only asks the adapter to redraw its rows.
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
import com.zenvafen.adapter.ZSRMWDListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ZSHotQuestionUtils {
    Context context;
    View view;
    List<ZSIndexModel.Wdlist> list = new ArrayList<>();
    TextView title_tv;
    ImageView logo_iv;
    NoScrollListView no_scroll_listview;
    ZSRMWDListAdapter adapter;
    TextView again_tv;
    LinearLayout linear;
    ChangeColorUtil changeColorUtil;
    public ZSHotQuestionUtils(Context context) {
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
        no_scroll_listview.setFocusable(false);
        no_scroll_listview.setDividerHeight(0);
        adapter = new ZSRMWDListAdapter(context, list,"0");
        no_scroll_listview.setAdapter(adapter);
        again_tv=view.findViewById(R.id.again_tv);
    }

    /**
     * list, cert_id and title are captured by the listeners below, so a later call replaces both
     * listeners with ones that read the new values.
     */
    public void setValue(String title, String img , final List<ZSIndexModel.Wdlist> list, final String cert_id){
        title_tv.setText(title);
        adapter.setData(list);
        ImageLoader.getInstance().displayImage(img, logo_iv, MyApplication.getInstance().getOptions(), null);
        no_scroll_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ZSWDDetailActivity.class);
                // Indexes the list passed to setValue, not the field.
                intent.putExtra("discuss_id",list.get(position).getDiscuss_id());
                context.startActivity(intent);
            }
        });

        again_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ZSWDListActivity.class);
                intent.putExtra("cert_id",cert_id);
                // Forwards the card title along with cert_id.
                intent.putExtra("title",title);
                context.startActivity(intent);
            }
        });
    }

    public void changeColor(){
        // Rebinds the current rows without changing their data.
        adapter.notifyDataSetChanged();
    }
}
