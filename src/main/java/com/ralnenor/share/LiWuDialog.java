/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a grid of icon entries and
 * a cancel text view. The grid's adapter draws each IconModel's title and picks a drawable by its
 * type. Tapping a cell reports the position and its model to the registered
 * OnListItemClickListener, then dismisses the dialog. Tapping cancel goes to the optional
 * View.OnClickListener and also dismisses.
 */
package com.ralnenor.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quarovex.R;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

/**
 * 分享的dialog，支持传入事件和数据，通过接口事件触发
 */
public class LiWuDialog extends Dialog implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private Context mContext;

	private OnListItemClickListener itemLister;
	private View view;
	private GridView grid;
	private TextView quxiao;
	private View.OnClickListener clickListener;
	/**
	 * Backs the grid. The adapter and onItemClick both index into it by position, so it must stay
	 * in step with what the grid shows.
	 */
	private List<IconModel> icon = new ArrayList<IconModel>();

	public LiWuDialog(Context context, int theme, List<IconModel> icon) {
		super(context, theme);
		mContext = context;
		this.icon = icon;
		view = LayoutInflater.from(mContext).inflate(R.layout.liwu_dialog, null);
		setContentView(view);
		Display d = this.getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// Multiplying by 1 keeps the full display width, so on a 1080 px wide screen the dialog is
		// 1080 px wide.
		params.width = d.getWidth()*1;
		this.getWindow().setAttributes(params);
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setWindowAnimations(
				R.style.umeng_socialize_popup_dialog_anim);
		grid = (GridView) view.findViewById(R.id.umeng_dialog__grid);
		grid.setAdapter(new IconAdapter());
		grid.setOnItemClickListener(this);
		quxiao = (TextView) view.findViewById(R.id.quxiao);
		quxiao.setOnClickListener(this);
		

	}

	public LiWuDialog(Context context, ArrayList<IconModel> icon) {
		super(context);
		mContext = context;
		view = LayoutInflater.from(mContext).inflate(R.layout.liwu_dialog, null);
		this.icon = icon;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setItemLister(OnListItemClickListener itemLister) {
		this.itemLister = itemLister;
	}

	public void setcancle() {
		dismiss();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (itemLister != null) {
			
			// The model passed is icon.get(position), so the listener receives the same IconModel
			// the adapter drew in that cell.
			itemLister.OnItemClick(parent, view, position, id, icon.get(position));
		}
		// The dialog is dismissed after every grid tap, whether or not a listener is set.
		dismiss();
	}

	public interface OnListItemClickListener extends EventListener {

		public void OnItemClick(AdapterView<?> parent, View view, int position,
				long id, Object model);

	}

	public class Hodler {

		public TextView tx;
		public ImageView img;

	}

	public class IconAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return icon.size();
		}

		@Override
		public Object getItem(int position) {

			return icon.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			IconModel model = icon.get(position);
			// Cells are recycled. A new cell is inflated, and its two child views cached in a
			// Hodler tag, only when convertView is null; otherwise the cached Hodler is reused.
			Hodler hodler;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_umeng_grid, null);
				hodler = new Hodler();
				hodler.img = (ImageView) convertView
						.findViewById(R.id.item_umeng_img);
				hodler.tx = (TextView) convertView
						.findViewById(R.id.item_umeng_tx);
				convertView.setTag(hodler);
			} else {
				hodler = (Hodler) convertView.getTag();
			}
			hodler.tx.setText(model.getTitle());
			// Types 3 to 6 each set a specific drawable. Any other type leaves the ImageView as it
			// was, which on a recycled cell is the image last set on it.
			switch (model.getType()) {
			case 3:
				hodler.img.setImageResource(R.drawable.umeng_socialize_qq_on);
				break;
			case 4:
				hodler.img.setImageResource(R.drawable.umeng_socialize_wechat);
				break;
			case 5:
				hodler.img.setImageResource(R.drawable.umeng_socialize_wxcircle);
				break;
			
			case 6:
				hodler.img.setImageResource(R.drawable.fabugonggao);
				break;

			default:

				break;
			}

			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		
		// Only the cancel view is registered with this handler. Its click goes to the optional
		// listener first, then the dialog closes.
		if (clickListener != null) {
			
			clickListener.onClick(v);
		}
		dismiss();
	}

	public void setClickLister(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface OnClickListener extends EventListener {
		public void onClick(View v);

	}
}
