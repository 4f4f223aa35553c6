/*
 * Shows a course series' catalogue as a list of chapters, each with its own lessons, and drives
 * the shared video player when a lesson is picked. The host must call setValues after
 * onCreateView; it builds a ZSSCJDDirectoryAdapter over the same list and passes a callback that
 * flips a chapter's is_close flag. position_List and position_List_Item record the chapter and
 * lesson now chosen. setChange and setClickVideoItem set every lesson's is_speed to "0" and then
 * mark one lesson "1", so at most one lesson is highlighted. Collect toggles are posted by
 * setClickSCItem, and the host applies the server's answer through getSC.
 */
package com.zenvafen.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZSCollectasyn;
import com.zenvafen.asyn.ZSRecordLastCourseAsyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.model.ZSGetMarketDetailModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 职教目录的页面
 */
public class ZSDirectoryFragment extends Fragment {
	View view;
	ListView listview;
	ZSSCJDDirectoryAdapter adapter;
	// 判断视频播放的位置
	int position_List = -1;
	int position_List_Item = -1;
	List<ZSGetMarketDetailModel.Plist> list = new ArrayList<ZSGetMarketDetailModel.Plist>();
	// 当前专辑的id
	String series_id = "";
	MyApplication application;
	ImageView iv;
	// 封面图
	String pic_url = "";
	ChangeColorUtil changeColorUtil;
	// 视频播放
	MyJZVideoPlayerStandard myJZVideoPlayerStandard;
	// 网络请求的队例
	RequestQueue mQueue;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_directory, container, false);
		// application and mQueue are set only here, so savePosi and setClickSCItem work only once
		// the view has been created.
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(getActivity());
		initView();
		return view;
	}

	private void initView() {
		// Only the list view is found here; setValues calls listview.setAdapter, so it needs this
		// to have run first.
		listview = (ListView) view.findViewById(R.id.listview);

	}

	/**
	 * 记录位置
	 */
	public void savePosi() {
		// Both progress keys join member id, series_id and course_id with no separator. For
		// example, member "7", series "12" and course "3" give the key "7123" for the position and
		// "viewtime7123" for the viewing time.
		if (position_List!=-1&&position_List_Item!=-1) {
			String mem_id = SPFUtile.getSharePreferensFinals("memid", getActivity());
			String course_id = list.get(position_List).getClist().get(position_List_Item).getCourse_id();
			// The saved position is divided by 1000 before it is posted, so a stored 95000 is sent
			// as 95.
			long currentpostion = JZUtils.getSavedProgress(getActivity(),
					mem_id + series_id + course_id);
			long thinkinglength = Long.valueOf(JZUtils.getSavedProgress(
					getActivity(), "viewtime" + mem_id + series_id + course_id));
			// 串课播放的时候
			new ZSRecordLastCourseAsyn(getActivity()).postHttp(mQueue,
					thinkinglength, currentpostion / 1000
							, list.get(position_List).getClist()
									.get(position_List_Item).getCourse_id(),series_id);// 记录学习的课程
		}
	}

	public void setValues(List<ZSGetMarketDetailModel.Plist> list,
			MyJZVideoPlayerStandard myJZVideoPlayerStandard, String series_id,
			String pic_url,
			ImageView iconiv) {
		this.myJZVideoPlayerStandard = myJZVideoPlayerStandard;
		this.series_id = series_id;
		// The fragment, the adapter and the toggle callback all hold this same list object, so
		// flag changes made through any of them are seen by the others.
		this.list = list;
		this.pic_url = pic_url;
		adapter = new ZSSCJDDirectoryAdapter(getActivity(), list,
				new ZSSCJDDirectoryAdapter.updataTextView() {
					
					@Override
					public void updataAdapter(int position, RelativeLayout iv) {
						// Any is_close value other than "1", including "0", becomes "1". A null
						// value would throw here.
						if (list.get(position).getIs_close().equals("1")) {
							list.get(position).setIs_close("0");
						} else {
							list.get(position).setIs_close("1");
						}
						
						// At click time, adapter refers to the field that was assigned just above,
						// so the redraw reaches the adapter in use.
						adapter.setDate(list);
					}
					
				});
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 点击视频的播放
	 * 
	 * @param url
	 * @param iv
	 */
	public void setMediaPlay(String url, ImageView iv) {

		// Draws the image at url into iv with the application's shared display options;
		// setClickVideoItem uses it for the player's thumbnail.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, iv, application.getOptions());
	}

	public void setInt(int position_List,
			int position_List_Item) {
		this.position_List = position_List;
		this.position_List_Item = position_List_Item;
	}

	public int getIntPosition_List() {
		return position_List;
	}

	public int getIntPosition_List_Item() {
		return position_List_Item;
	}

	public List<ZSGetMarketDetailModel.Plist> getList() {
		return list;
	}

	/**
	 * Before setValues has run, the adapter is null and only the list is stored. The next
	 * setValues then shows that list.
	 */
	public void setAdapter(List<ZSGetMarketDetailModel.Plist> list) {
		this.list = list;
		if (adapter!=null) {
			adapter.setDate(list);
		}
		
	}

	/**
	 * Moves the highlight to the given lesson and records it as current, without saving progress
	 * or starting playback. Both indexes must be in range for the list.
	 */
	public void setChange(int firstVisibleItem, int visibleItemCount,
			int position_List, int position_List_Item) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getClist().size(); j++) {
				if (list.get(i).getClist().get(j).getIs_speed().equals("1")) {
					list.get(i).getClist().get(j).setIs_speed("0");
				}
			}
		}
		this.position_List = position_List;
		this.position_List_Item = position_List_Item;
		list.get(position_List).getClist().get(position_List_Item)
				.setIs_speed("1");
		adapter.setDate(list);
	}

	/**
	 * 点击不同的视频
	 */
	public void setClickVideoItem(int position_List,int position_List_Item) {
		// Clicking the lesson that is already highlighted returns at once, so the video that is
		// playing is not restarted.
		if (list.get(position_List).getClist().get(position_List_Item)
				.getIs_speed().equals("1")) {
			return;
		} else {
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < list.get(i).getClist().size(); j++) {
					if (list.get(i).getClist().get(j).getIs_speed()
							.equals("1")) {
						list.get(i).getClist().get(j).setIs_speed("0");
					}
				}
			}
			list.get(position_List).getClist().get(position_List_Item)
					.setIs_speed("1");
			adapter.setDate(list);
			// With no player set, only the highlight moves, and the stored positions keep their
			// old values.
			if (myJZVideoPlayerStandard == null) {
				return;
			}
			// 上传保存
			savePosi();
			myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
			setMediaPlay(pic_url, myJZVideoPlayerStandard.thumbImageView);

			myJZVideoPlayerStandard.setUp(
					list.get(position_List).getClist().get(position_List_Item)
							.getCourse_type(),
					list.get(position_List).getClist().get(position_List_Item)
							.getCourse_id(),
					series_id,
					list.get(position_List).getClist().get(position_List_Item)
							.getFilepath(),
					0,
					list.get(position_List).getClist().get(position_List_Item)
							.getTitle(),
					position_List, position_List_Item, "1", pic_url
					);
			myJZVideoPlayerStandard.setStart();// 开始自动播放
			// The new indexes are stored only after playback starts, so the next savePosi reports
			// this lesson.
			this.position_List = position_List;
			this.position_List_Item = position_List_Item;
		}
	}

	/**
	 * 点击收藏
	 * 
	 * @param position_List
	 * @param position_List_Item
	 * @param memid
	 * @param series_id
	 */
	public void setClickSCItem(int position_List,
			int position_List_Item, String memid, String series_id) {
		// An is_collect of "0" sends "1" and an is_collect of "1" sends "0"; any other value sends
		// nothing. The list is not changed here; getSC writes the result back once the request
		// answers.
		if (list.get(position_List).getClist().get(position_List_Item)
				.getIs_collect().equals("0")) {
			new ZSCollectasyn(getActivity()).postHttp(mQueue, 
					list.get(position_List).getClist().get(position_List_Item)
							.getCourse_id(),
					memid, "1", "0", series_id,position_List,position_List_Item,ConstGloble.zs_collect);
		} else if (list.get(position_List).getClist().get(position_List_Item)
				.getIs_collect().equals("1")) {
			new ZSCollectasyn(getActivity()).postHttp(mQueue, 
					list.get(position_List).getClist().get(position_List_Item)
							.getCourse_id(),
					memid, "0", "0", series_id,position_List,position_List_Item,ConstGloble.zs_collect);
		}
	}

	/**
	 * 获取 收藏网络返回的数据
	 * 
	 * @param isCollect
	 */
	public void getSC(String isCollect,int position_List, int position_List_Item) {
		// Writes the returned flag into the lesson and redraws. The adapter is null until
		// setValues has run.
		list.get(position_List).getClist().get(position_List_Item)
		.setIs_collect(isCollect);
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * 绑定资料
	 * 
	 * @param position 父级位置
	 * @param position_List_Item 子集位置
	 */
	public void setWeb(int position,int position_List_Item) {
		// Opens the web activity with an empty title and type "10". The URL is ConstGloble.zs_url
		// followed by the lesson's intro value.
		Intent webintent = new Intent(getActivity(),
				StudyWebViewtActivity.class);
		webintent.putExtra("title", "");
		webintent.putExtra("type", "10");
		webintent.putExtra("url", ConstGloble.zs_url
				+ list.get(position).getClist().get(position_List_Item)
						.getIntro());

		startActivity(webintent);
	}
}
