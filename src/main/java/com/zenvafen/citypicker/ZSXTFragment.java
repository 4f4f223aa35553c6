/*
 * Shows a directory list of training items and sends each tap to either a score screen or a
 * paper-taking screen. onCreateView inflates the layout, takes the request queue from the
 * application and finds the ListView. setValues then binds the list and wires up two tap paths:
 * the adapter's child-row callback and the ListView's own item click for top-level rows. Both
 * paths open the score screen when the tapped entry has a non-empty result_id, and the paper
 * screen otherwise. A separate adapter callback flips an item's is_close flag and redraws the
 * list.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.ralnenor.onlinekaoshi.ZSPostProceedActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.ZSWKValueActivity;
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

/**
 * 实训的fragment
 */
@SuppressLint("InflateParams")
public class ZSXTFragment extends Fragment {
	ListView listview;
	View view;
	MyApplication application;
	RequestQueue mQueue;
	ZSWKXTDirectoryAdapter adapter;
	ChangeColorUtil changeColorUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.activity_directory, container, false);
		// The cast holds only when the application class is MyApplication; any other class throws
		// ClassCastException here.
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(getActivity());

		// initView reads from view, so it must run after the inflate above.
		initView();
		return view;
	}

	private void initView() {
		listview = (ListView) view.findViewById(R.id.listview);
	}

	/**
	 * Binds the list to xtplist and sets up both click paths. Call only after onCreateView,
	 * because listview is assigned there. Items are changed in place, so the caller's models see
	 * the is_close toggles.
	 */
	public void setValues(final List<ZSGetSeriesDetaillModel.Xtplist> xtplist,
			final String series_id) {
		// The adapter receives two callbacks: updataAdapter for the expand or collapse toggle, and
		// listViewItem for taps on the child rows inside an item.
		adapter = new ZSWKXTDirectoryAdapter(getActivity(), xtplist,
				new ZSWKXTDirectoryAdapter.updataTextView() {

					@Override
					public void updataAdapter(int position,
							RelativeLayout relativeLayout) {
						// Flips the flag: "1" becomes "0", and any other value, including "0",
						// becomes "1". It then redraws so the adapter can show the new state.
						if (xtplist.get(position).getIs_close().equals("1")) {
							xtplist.get(position).setIs_close("0");
						} else {
							xtplist.get(position).setIs_close("1");
						}
						adapter.notifyDataSetChanged();
					}
				}, new ZSWKXTDirectoryAdapter.ListViewItem() {

					@Override
					public void listViewItem(int parentPosition,
							int childItemOosition) {
						// 有result_id就查看成绩，否则跳转到做卷页面
						if (!TextUtils.isEmpty(xtplist.get(parentPosition)
								.getXtclist().get(childItemOosition)
								.getResult_id())) {

							// Score path: passes the child's score, pass state and ids, plus type
							// "1", where the paper path passes type "2".
							Intent intent = new Intent(getActivity(),
									ZSWKValueActivity.class);
							intent.putExtra(
									"score",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getScore());
							intent.putExtra(
									"ispass",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getIspass());
							intent.putExtra(
									"result_id",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getResult_id());
							intent.putExtra(
									"paper_id",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getPaper_id());
							intent.putExtra(
									"test_type",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getTest_type());
							intent.putExtra(
									"course_id",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getCourse_id());
							intent.putExtra(
									"is_show",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getIs_show());
							intent.putExtra("type", "1");
							startActivity(intent);

						} else {
							// Paper path for child rows: test_type is always sent as "1" whatever
							// the child holds, and the title comes from the child's getTitle.
							Intent intent = new Intent(getActivity(),
									ZSPostProceedActivity.class);
							intent.putExtra(
									"paper_id",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getPaper_id());
							intent.putExtra("type", "2");
							intent.putExtra("test_type", "1");
							intent.putExtra(
									"course_id",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getCourse_id());
							intent.putExtra(
									"title",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getTitle());
							intent.putExtra(
									"is_show",
									xtplist.get(parentPosition)
											.getXtclist().get(childItemOosition)
											.getIs_show());
							startActivity(intent);

						}
					}
				});
		// From here the list draws rows from xtplist, so the later toggles change what is shown.
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Handles taps on top-level rows; rows whose test_type is empty do nothing.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// test_type为空时不做跳转
				if (!TextUtils.isEmpty(xtplist.get(position).getTest_type())) {

					// 判断result_id是否为空，为空的话就跳转到做卷页面
					if (!TextUtils.isEmpty(xtplist.get(position)
							.getResult_id())) {

						// Unlike child rows, top-level rows send series_id as course_id. The
						// position indexes xtplist directly.
						Intent intent = new Intent(getActivity(),
								ZSWKValueActivity.class);
						intent.putExtra("score", xtplist.get(position)
								.getScore());
						intent.putExtra("ispass", xtplist.get(position)
								.getIspass());
						intent.putExtra("result_id", xtplist.get(position)
								.getResult_id());
						intent.putExtra("paper_id", xtplist.get(position)
								.getPaper_id());
						intent.putExtra("test_type", xtplist.get(position)
								.getTest_type());
						intent.putExtra("is_show",xtplist.get(position)
								.getIs_show());
						intent.putExtra("course_id", series_id);
						intent.putExtra("type", "1");
						startActivity(intent);

					} else {
						// The top-level paper path sends the item's own test_type and its menu
						// title, where child rows send a fixed "1" and the child's title.
						Intent intent = new Intent(getActivity(),
								ZSPostProceedActivity.class);
						intent.putExtra("paper_id", xtplist.get(position)
								.getPaper_id());
						intent.putExtra("type", "2");
						intent.putExtra("test_type", xtplist.get(position)
								.getTest_type());
						intent.putExtra("course_id", series_id);
						intent.putExtra("title", xtplist.get(position)
								.getMenu_title());
						intent.putExtra("is_show", xtplist.get(position)
								.getIs_show());
						startActivity(intent);

					}

				}

			}
		});
	}
}
