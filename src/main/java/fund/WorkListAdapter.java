/*
 * Feeds DicNameListModer items to a ListView, building each row from the listview_string2 layout
 * and showing one of its two text views: codname when isFlag is true, username otherwise. Rows are
 * recycled through a ViewHolder stored as the view tag, and setDate swaps the backing list and
 * refreshes the rows.
 */
package fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.List;

public class WorkListAdapter extends BaseAdapter
{

	Context context;

	List<DicNameListModer> list;

	/**
	 * Fixed at construction; chooses which field and text view every row shows.
	 */
	boolean isFlag;

	public WorkListAdapter(Context context, List<DicNameListModer> list, boolean isFlag)
	{
		super();
		this.context = context;
		this.list = list;
		this.isFlag = isFlag;
	}

	@Override
	public int getCount()
	{
		// list is dereferenced directly, so the constructor and setDate need a non-null list.
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder = null;
		View view = null;
		// New rows inflate the layout and cache both text views in a tag; recycled rows reuse that
		// tag, so every row view's tag must be a ViewHolder.
		if (convertView == null)
		{
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.listview_string2, null);
			holder.textview = (TextView) view.findViewById(R.id.textview);
			holder.textviewtwo = (TextView) view.findViewById(R.id.textviewtwo);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// Both visibilities are set on every call, because a recycled row may carry the other
		// mode's state.
		if (isFlag==true)
		{
			holder.textviewtwo.setVisibility(View.GONE);
			holder.textview.setVisibility(View.VISIBLE);
			holder.textview.setText(list.get(position).getCodname());
		}
		else
		{
			holder.textviewtwo.setVisibility(View.VISIBLE);
			holder.textview.setVisibility(View.GONE);
			holder.textviewtwo.setText(list.get(position).getUsername());
		}

		return view;
	}

	public void setDate(List<DicNameListModer> resultList)
	{
		// Replaces the list reference itself rather than copying items, then redraws.
		this.list = resultList;
		notifyDataSetChanged();
	}

	class ViewHolder
	{
		TextView textview, textviewtwo;
	}

}
