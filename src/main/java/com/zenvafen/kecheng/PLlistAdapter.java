/*
 * Binds top-level comment rows from a list of getCourseCommentlayerModel and nests each row's
 * child comments in an inner NoScrollListView, which gets a new PLlistItemAdapter on every bind.
 * getView fills the avatar, nickname, text, time and count views, then attaches listeners that do
 * no work themselves. Each click or long click is posted to the Handler passed to the constructor,
 * as a message whose what code (10 to 14) selects the action and whose arg1 is the row position.
 * reloadData and setData both replace the list reference and redraw.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PLlistAdapter extends BaseAdapter {
	private List<getCourseCommentlayerModel> list;
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;
	private int resourceId;
	/**
	 * Shared by all getView calls and reassigned at the start of each one, so it only refers to
	 * the row currently being bound.
	 */
	ViewHolder holder = null;
	MyApplication application;
	String type;
	/**
	 * Only the value "1" lets again_tv appear; any other value keeps it hidden for every row.
	 */
	String activityType;

	/**
	 * The Handler must be ready to receive what codes 10 to 14. The context's application context
	 * is cast to MyApplication, so any other application class throws here. The application is
	 * needed later for the image loader's display options.
	 */
	public PLlistAdapter(Context context,
			List<getCourseCommentlayerModel> list, int resourceId,
			Handler handler, Handler handler1, String type_in,
			String activityType_in) {
		this.list = list;
		this.context = context;
		this.handler = handler;
		this.resourceId = resourceId;
		this.type = type_in;
		this.activityType = activityType_in;
		this.inflater = LayoutInflater.from(context);

		this.application = (MyApplication) context.getApplicationContext();

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// Rows are recycled: a new view is inflated and its children looked up once, and the
		// holder is stored in the tag. A reused view gets its holder back from the tag, so every
		// field below must be set on every call or stale values from another row remain.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(resourceId, null);
			holder.commentItemImg = (CircleImageView) convertView
					.findViewById(R.id.commentItemImg);
			holder.commentNickname = (TextView) convertView
					.findViewById(R.id.commentNickname);
			holder.commentItemContent = (TextView) convertView
					.findViewById(R.id.commentItemContent);

			holder.dian_text = (TextView) convertView
					.findViewById(com.weltevel.R.id.dian_text);

			holder.data_tv = (TextView) convertView
					.findViewById(com.jalvibex.R.id.data_tv);

			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.linear);

			holder.dian = (TextView) convertView.findViewById(R.id.dian);
			holder.dian_ll = (LinearLayout) convertView
					.findViewById(R.id.dian_ll);

			holder.again_tv = (TextView) convertView
					.findViewById(R.id.again_tv);

			holder.pinglun_list_item = (NoScrollListView) convertView
					.findViewById(R.id.pinglun_list_item);
			// Keeps the nested list from taking focus away from the row's own clickable views.
			holder.pinglun_list_item.setFocusable(false);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty avatar value shows the bundled default image. A value starting with "http" is
		// loaded as is. Any other value is treated as a relative path and prefixed with the fixed
		// image host before loading.
		if (TextUtils.isEmpty(list.get(position).getMemimg())) {
			holder.commentItemImg.setImageResource(R.drawable.moren_touxiang);
		} else {
			if (list.get(position).getMemimg().startsWith("http")) {
				ImageLoader.getInstance().displayImage(
						list.get(position).getMemimg(),
						holder.commentItemImg, application.getOptions(),
						null);
			} else {
				ImageLoader.getInstance().displayImage(
						"http://images.example/"
								+ list.get(position).getMemimg(),
						holder.commentItemImg, application.getOptions(),
						null);
			}
		}

		holder.data_tv.setText(list.get(position).getCreatetime());
		holder.commentNickname.setText(list.get(position).getMemno());
		holder.commentItemContent.setText(list.get(position).getComment());

		// Only the text "1" draws the icon tinted with the current skin color through
		// Util.newColorPic; any other value shows the plain icon.
		if (list.get(position).getIsclickgood().equals("1")) {
			Util.newColorPic(context, holder.dian,
					R.drawable.newgood_hui, SkinPackageUtil.getSkin_color());
		} else {
			holder.dian.setBackgroundResource(R.drawable.newgood_hui);
		}
		// The concatenation passes a String, so a numeric count is shown as text rather than taken
		// as a resource id.
		holder.dian_text.setText(""
				+ list.get(position).getClickgoodcount());

		// One variable serves three listener instances. Each instance carries only what its case
		// in onClick needs, and onClick picks the case by the id of the clicked view.
		TextviewClickListener textclk;
		// 点赞
		textclk = new TextviewClickListener(position, Integer.valueOf(list
				.get(position).getIsclickgood()), holder.dian);
		holder.dian_ll.setOnClickListener(textclk);

		textclk = new TextviewClickListener(position, holder.linear);
		holder.linear.setOnClickListener(textclk);

		// The "more" link shows only when the child total is non-empty, activityType is "1" and
		// the total parses above 3. For example, "5" shows it, while "3" or an empty total hides
		// it. Every branch sets visibility explicitly because the view may be recycled.
		if (!TextUtils.isEmpty(list.get(position).getChildTotal())
				&& activityType.equals("1")) {
			if (Integer
					.valueOf(list.get(position).getChildTotal())
					.intValue() > 3) {
				holder.again_tv.setVisibility(View.VISIBLE);
			} else {
				holder.again_tv.setVisibility(View.GONE);
			}
		} else {
			holder.again_tv.setVisibility(View.GONE);
		}

		holder.again_tv.setTextColor(SkinPackageUtil.getSkin_color());
		textclk = new TextviewClickListener(position, holder.again_tv);
		holder.again_tv.setOnClickListener(textclk);

		holder.pinglun_list_item.setDividerHeight(0);

		// Inner-list listeners capture the outer row position, so the messages can carry both the
		// parent row (arg1) and the tapped child (arg2).
		ListviewClickListener clk = new ListviewClickListener(position);
		holder.pinglun_list_item.setOnItemClickListener(clk);

		ListviewLongClickListener longclk = new ListviewLongClickListener(
				position);
		holder.pinglun_list_item.setOnItemLongClickListener(longclk);

		// A fresh adapter is built for each bind, so the inner list always shows this row's
		// getChildComment list even in a recycled view.
		PLlistItemAdapter adapter = new PLlistItemAdapter(context, list
				.get(position).getChildComment());
		holder.pinglun_list_item.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		return convertView;
	}

	/**
	 * Same effect as setData: the new list replaces the old reference and every visible row is
	 * rebound.
	 */
	public void reloadData(List<getCourseCommentlayerModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setData(List<getCourseCommentlayerModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Which constructor is used decides which fields are set. The isclick variant fills textView
	 * and isclick, the LinearLayout variant fills linear, and the plain TextView variant fills
	 * textView, with isclick left at 0.
	 */
	private final class TextviewClickListener implements View.OnClickListener {

		private int position;
		private int isclick;
		private TextView textView;
		private LinearLayout linear;

		public TextviewClickListener(int position, int isclick,
				TextView textView) {
			this.position = position;
			this.isclick = isclick;
			this.textView = textView;
		}

		public TextviewClickListener(int position, LinearLayout linear) {
			this.position = position;
			this.linear = linear;
		}

		public TextviewClickListener(int position, TextView textView) {
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {

			// A view whose id matches no case sends nothing. Code 11 carries the row, the isclick
			// flag and the icon view. Code 14 carries the row, a fixed 1 and the link view. Code
			// 10 carries the row, a fixed 1 and the row layout.
			switch (v.getId()) {

			case R.id.dian_ll:// 点赞
				handler.sendMessage(handler.obtainMessage(11,
						position, isclick, textView));
				break;
			case R.id.again_tv:// 点击查看更多
				handler.sendMessage(handler.obtainMessage(14,
						position, 1, textView));
				break;
			case R.id.linear:// 回复主评论
				handler.sendMessage(handler.obtainMessage(10,
						position, 1, linear));
				break;
			}
		}
	}

	private final class ViewHolder {
		public CircleImageView commentItemImg;
		public TextView commentNickname;
		public TextView commentItemContent;
		public TextView dian;
		public TextView data_tv;

		public LinearLayout dian_ll;
		public LinearLayout linear;
		public TextView again_tv;
		public NoScrollListView pinglun_list_item;

		public TextView dian_text;
	}

	private final class ListviewClickListener implements
			AdapterView.OnItemClickListener {

		private int posi;

		public ListviewClickListener(int posi) {
			this.posi = posi;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Code 12: arg1 is the parent comment row and arg2 is the tapped child reply within
			// it.
			handler.sendMessage(handler.obtainMessage(12, posi, position));
		}
	}

	private final class ListviewLongClickListener implements
			AdapterView.OnItemLongClickListener {

		private int posi;

		public ListviewLongClickListener(int posi) {
			this.posi = posi;
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			handler.sendMessage(handler.obtainMessage(13, posi, position));
			// Returning true consumes the long press, so no item click follows it. Code 13 uses
			// the same arg1 and arg2 layout as code 12.
			return true;
		}

	}

}
