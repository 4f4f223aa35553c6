/*
 * Lists asset-allocation recommendations grouped into categories. Each outer row shows the
 * category name in skin table colours, plus a nested NoScrollListView of products. The products
 * are rebuilt on every getView call from the row's JSONArray, each becoming a TZTJMapModer shown
 * by AssetAllocationRecommendationsListAdapter. A tap on a product is reported through updataList
 * as the outer row and inner row indices.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("InflateParams")
public class AssetAllocationRecommendationsAdapter extends BaseAdapter {
    Context context;
    List<TZTJMapModer> list;
    MyApplication mBaseApplication;
    /**
     * Receiver of product taps; it is called without a null check, so a caller must supply one.
     */
    updataList lists;

    public AssetAllocationRecommendationsAdapter(Context _context, List<TZTJMapModer> _list, updataList list_) {
        this.context = _context;
        this.list = _list;
        this.lists = list_;
        mBaseApplication = MyApplication.getInstance();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView index the list without a check.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null && convertView.getTag() == null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_asset_allocation_recommendations_item, null);
            holder = new ViewHolder();
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.listview = (NoScrollListView) convertView.findViewById(R.id.listview);
            convertView.setTag(holder);
        }
        // The JSON is parsed on each bind, so scrolling rebuilds the product list and its adapter
        // every time.
        JSONArray jsonArray = list.get(position).getJsonarry();
        List<TZTJMapModer> list1 = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            TZTJMapModer moder = new TZTJMapModer();

            // Each field uses optString with a "" default, so a missing key gives an empty string
            // rather than null. The "productname" key feeds setProduct_name.
            try {
                moder.setBuytype(list.get(position).getJsonarry().getJSONObject(i).optString("buytype", ""));
                moder.setCreatetime(list.get(position).getJsonarry().getJSONObject(i).optString("createtime", ""));
                moder.setIs_first(list.get(position).getJsonarry().getJSONObject(i).optString("is_first", ""));
                moder.setIs_fund(list.get(position).getJsonarry().getJSONObject(i).optString("is_fund", ""));
                moder.setModifytime(list.get(position).getJsonarry().getJSONObject(i).optString("modifytime", ""));
                moder.setProduct_id(list.get(position).getJsonarry().getJSONObject(i).optString("product_id", ""));
                moder.setDetail(list.get(position).getJsonarry().getJSONObject(i).optString("detail", ""));
                moder.setYxhs_detail(list.get(position).getJsonarry().getJSONObject(i).optString("yxhs_detail", ""));
                moder.setProduct_limit(list.get(position).getJsonarry().getJSONObject(i).optString("product_limit", ""));
                moder.setProduct_name(list.get(position).getJsonarry().getJSONObject(i).optString("productname", ""));
                moder.setProduct_type(list.get(position).getJsonarry().getJSONObject(i).optString("product_type", ""));
                moder.setReturn_rate(list.get(position).getJsonarry().getJSONObject(i).optString("return_rate", ""));
                moder.setTjje(list.get(position).getJsonarry().getJSONObject(i).optString("tjje", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list1.add(moder);
        }
        holder.type.setText(list.get(position).getName());
        holder.type.setBackgroundColor(Color.parseColor(SkinPackageUtil.getTable_bg_color()));
        holder.type.setTextColor(Color.parseColor(SkinPackageUtil.getTable_font_color()));
        AssetAllocationRecommendationsListAdapter adapter = new AssetAllocationRecommendationsListAdapter(context, list1);
        holder.listview.setAdapter(adapter);
        // The listener keeps this outer position. For example, tapping the first product in the
        // third category calls updataAdapter(2, 0).
        holder.listview.setOnItemClickListener(new OnItemClick(position));
        adapter.notifyDataSetChanged();
        return convertView;
    }

    class ViewHolder {
        TextView type;
        NoScrollListView listview;
    }

    class OnItemClick implements android.widget.AdapterView.OnItemClickListener {
        int posi;

        public OnItemClick(int position) {
            this.posi = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
            lists.updataAdapter(posi, _position);
        }

    }

    /**
     * Callback taking the category position first and the product position within it second.
     */
    public interface updataList {
        void updataAdapter(int position, int position1);
    }
}
