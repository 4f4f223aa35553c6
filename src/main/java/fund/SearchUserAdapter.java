/*
 * Shows SearchUserModer entries as rows that display only the username, in the second text view of
 * listview_string2. It keeps a reference to whatever list it was given, so the owner must call
 * setDate after switching lists.
 */
package fund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
    
    Context context;
    List<SearchUserModer> list;

    public SearchUserAdapter(Context context, List<SearchUserModer> list) {
        this.context = context;
        // The caller's list is stored, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @SuppressLint("ViewHolder") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A row is inflated only when no recycled view is offered; its text views are cached in
        // the tag for reuse.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_string2, null);
            viewHolder.textview = (TextView) convertView.findViewById(R.id.textview);
            viewHolder.textviewtwo = (TextView) convertView.findViewById(R.id.textviewtwo);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind so that recycled rows always show only the username
        // view.
        viewHolder.textviewtwo.setVisibility(View.VISIBLE);
        viewHolder.textview.setVisibility(View.GONE);
        viewHolder.textviewtwo.setText(list.get(position).getUsername());
        
        return convertView;
    }
    
    class ViewHolder{
        TextView textview;
        TextView textviewtwo;
    }
    
    public void setDate(List<SearchUserModer> mList){
        // The list is swapped by reference, and the notify call makes the ListView redraw with the
        // new count.
        this.list = mList;
        notifyDataSetChanged();
    }

}
