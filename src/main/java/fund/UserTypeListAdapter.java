/*
 * List adapter that shows the name of each DicNameBean.UserTypeBean in a row built from a layout
 * with two text views. The first view shows the name and the second is hidden. setDate swaps the
 * backing list and redraws.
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

public class UserTypeListAdapter extends BaseAdapter{
	private List<DicNameBean.UserTypeBean> mUserTypeBeans;
	Context context;

	public UserTypeListAdapter(Context context, List<DicNameBean.UserTypeBean> mUserTypeBeans) {
		this.context=context;
		this.mUserTypeBeans=mUserTypeBeans;
	}

	@Override
	public int getCount() {
		// Unlike a null-guarded count, this calls size directly, so the list must be non-null both
		// at construction and in setDate.
		return mUserTypeBeans.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mUserTypeBeans.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView;
		ViewHolder mHolder;
		if(convertView==null){
			mHolder=new ViewHolder();
			mView=LayoutInflater.from(context).inflate(R.layout.listview_string2, null);
			mHolder.textview=(TextView) mView.findViewById(R.id.textview);
			mHolder.textviewtwo=(TextView) mView.findViewById(R.id.textviewtwo);
			mView.setTag(mHolder);
		}else{
			// A recycled row already carries its holder as a tag, so the same row is reused
			// without looking up its views again.
			mHolder=(ViewHolder) (mView=convertView).getTag();
		}
		// Visibility is set on every bind, because a recycled row may come from elsewhere with
		// other visibility.
		mHolder.textviewtwo.setVisibility(View.GONE);
		mHolder.textview.setVisibility(View.VISIBLE);
		mHolder.textview.setText(mUserTypeBeans.get(position).getName());

		return mView;
	}
	
	public void setDate(List<DicNameBean.UserTypeBean> list){
		this.mUserTypeBeans=list;
		notifyDataSetChanged();
	}
	class ViewHolder{
		TextView textview,textviewtwo;
	}
}
