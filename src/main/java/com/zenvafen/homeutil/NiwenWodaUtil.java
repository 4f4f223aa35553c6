/*
 * Builds a detached list section of discussions from the kecheng_tuijian layout. The constructor
 * stores the list and runs initView. initView first copies each discussion's text and image
 * sources out of its JSON content array into the model, and only then hands the list to
 * NiwenWodaAdapter, so the rows see those values. A row tap opens CaiSiWenDaDetailActivity with
 * that discussion's fields, and the again button opens WenDaActivity with the section title.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.Quarovex.R;
import com.zenvafen.adapter.NiwenWodaAdapter;
import com.zenvafen.home.activity.WenDaActivity;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.view.util.NoScrollListView;
import com.fenvilor.activity.CaiSiWenDaDetailActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NiwenWodaUtil implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    View view;
    NoScrollListView no_scroll_listview;
    TextView again;
    TextView title_tv;
    String title;
    List<DiscussListModel> discussListModels;

    public NiwenWodaUtil(Context context, String title, List<DiscussListModel> discussListModels) {
        this.context = context;
        this.title = title;
        view = LayoutInflater.from(context).inflate(R.layout.kecheng_tuijian, null);
        this.discussListModels = discussListModels;
        initView(view);
    }

    public View getView() {
        return view;
    }

    public void initView(View view) {
        again = (TextView) view.findViewById(R.id.again);
        again.setOnClickListener(this);
        title_tv = view.findViewById(butterknife.R.id.title);
        title_tv.setText(title);
        no_scroll_listview = (NoScrollListView) view.findViewById(R.id.no_scroll_listview);
        no_scroll_listview.setFocusable(false);
        // take the text and image parts of each discussion's content
        for (int i = 0; i < discussListModels.size(); i++) {
            JSONArray content = discussListModels.get(i).getContent();
            for (int j = 0; j < content.length(); j++) {
                try {

                    // A missing type or src key makes getString throw JSONException, which is
                    // caught for each element, so the rest of the array is still scanned; types
                    // other than text and img are ignored.
                    if (content.getJSONObject(j).getString("type").equals("text")
                            && !TextUtils.isEmpty(content.getJSONObject(j).getString("src"))) {

                        // The loop never stops early, so the last non-empty entry of each kind
                        // wins: text entries with src a and then b leave the text as b, and an
                        // empty src never overwrites.
                        discussListModels.get(i).setText(content.getJSONObject(j).getString("src"));
                    } else if (content.getJSONObject(j).getString("type").equals("img")
                            && !TextUtils.isEmpty(content.getJSONObject(j).getString("src"))) {

                        discussListModels.get(i).setSrc(content.getJSONObject(j).getString("src"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        NiwenWodaAdapter ft_adapter = new NiwenWodaAdapter(context, discussListModels, "1");
        // Set after the adapter is built but before it is attached to the list view.
        ft_adapter.setType("0");
        no_scroll_listview.setAdapter(ft_adapter);
        no_scroll_listview.setOnItemClickListener(this);
        ft_adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again:
                Intent intent = new Intent(context, WenDaActivity.class);
                intent.putExtra("class_id", "0");
                // Passes the section title given to the constructor, with class_id fixed at 0.
                intent.putExtra("title", title);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, CaiSiWenDaDetailActivity.class);
        intent.putExtra("Createtime", discussListModels.get(position).getCreatetime());
        // The detail screen gets the whole content array as a JSON string, not the extracted text
        // or src.
        intent.putExtra("Content", discussListModels.get(position).getContent().toString());
        intent.putExtra("discuss_id", discussListModels.get(position).getDiscuss_id());
        intent.putExtra("class_id", "0");
        intent.putExtra("title", discussListModels.get(position).getTitle());
        intent.putExtra("tagname", discussListModels.get(position).getTagname());
        intent.putExtra("type", "0");
        context.startActivity(intent);
    }
}
