/*
 * Shows a series course's directory as a ListView of sections, each holding course items, and
 * switches the player, image pager and cover views that the host passes in when an item is picked.
 * The host calls setValues after onCreateView; it stores the views and data, builds three
 * listeners and hands them to a new DirectoryAdapter. The chosen item is tracked twice: by an
 * is_speed flag of "1", cleared on all other items first, and by the
 * position_List/position_List_Item pair. Before the pair moves, savePosi posts viewing time and
 * progress for the item still marked, so each report covers the item being left.
 */
package com.zenvafen.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.pelvelin.activity.WebActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.SeriseCourseTimeAsyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.GetSeriesCourseDetailModel;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DirectoryFragment extends Fragment implements View.OnClickListener {

    ListView listview;
    View view;
    DirectoryAdapter adapter;
    MyApplication application;
    RelativeLayout pic_rl;//pic_rl为展示图片的布局
    MyJZVideoPlayerStandard myJZVideoPlayerStandard;//myJZVideoPlayerStandard为播放视频或者音频的layout
    LinearLayout ppt_linear;//ppt_linear为图片内部分页面的布局
    String pic_url;//pic_rl自己布局封面图下载路径
    String series_id;//系列课课程id；
    boolean isvideoPPT = false;//判断当前视频还是图片为true为视频
    /**
     * Section index of the marked item; -1 means nothing is marked, and savePosi then posts
     * nothing. Always set together with position_List_Item.
     */
    int position_List = -1;
    int position_List_Item = -1;
    /**
     * Sections in display order; each DirectoryModel holds its items in getList_item(). Replaced
     * by setValues and setAdapter.
     */
    List<DirectoryModel> list = new ArrayList<>();
    /**
     * Volley queue taken from the application in onCreateView and used for every progress and gold
     * request; it is null before that.
     */
    RequestQueue mQueue;
    ImageView bac_pic;//pic_rl自己布局表面图图片
    PPTView pptview;
    GetSeriesCourseDetailModel getSeriesCourseDetailModel = new GetSeriesCourseDetailModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_directory, container, false);
        // The cast requires the app's Application to be MyApplication; application is also read
        // later by setMediaPlay for its display options.
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        initView();
        return view;
    }

    private void initView() {
        // listview exists only after this runs, so setValues must not be called before
        // onCreateView.
        listview = view.findViewById(R.id.listview);
    }

    /**
     * Reports progress for the item still marked, so callers run it before moving the mark. Type
     * "2" items post zero for both numbers; other types read values saved locally under member id
     * + series id + course id.
     */
    public void savePosi() {
        if (position_List != -1 && position_List_Item != -1) {
            if (list.get(position_List).getList_item().get(position_List_Item).getCourse_type().equals("2")) {
                new SeriseCourseTimeAsyn(getActivity()).postHttp(mQueue, (long) 0, 0L, list.get(position_List).getList_item().get(position_List_Item).getCourse_id(), series_id);
            } else {
                String memid = SPFUtile.getSharePreferensFinals("memid", getActivity());
                String cousetid = list.get(position_List).getList_item().get(position_List_Item).getCourse_id();
                // Saved progress is divided by 1000 before posting, so a saved 90500 is sent as 90
                // through integer division.
                long time_long = JZUtils.getSavedProgress(getActivity(), memid + series_id + cousetid);
                // View time uses the same key with a "viewtime" prefix; it is turned into a string
                // here and parsed back to a long below.
                String timer = JZUtils.getSavedProgress(getActivity(), "viewtime" + memid + series_id + cousetid) + "";
                long times = Long.valueOf(timer);
                new SeriseCourseTimeAsyn(getActivity()).postHttp(mQueue, times, time_long / 1000, list.get(position_List).getList_item().get(position_List_Item).getCourse_id(), series_id);
            }
        }
    }

    /**
     * Sets the status on every item whose id equals courseId, in any section, redrawing once per
     * match. The adapter must already exist, so setValues has to have run first, and courseId must
     * not be null because equals is called on it.
     */
    public void updateList(String courseId, String Status) {
        for (int j = 0; j < adapter.getList().size(); j++) {
            for (int i = 0; i < adapter.getList().get(j).getList_item().size(); i++) {
                if (courseId.equals(adapter.getList().get(j).getList_item().get(i).getCourse_id())) {
                    adapter.getList().get(j).getList_item().get(i).setCourse_status(Status);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // No view id is handled, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

    /**
     * 目录实现方法
     *
     * @param list       目录列表对象
     * @param pic_url    图片路径
     */
    public void setValues(GetSeriesCourseDetailModel getSeriesCourseDetailModel, ImageView bac_pic, PPTView pptview, boolean isvideoPPT, List<DirectoryModel> list, RelativeLayout pic_rl,
                          MyJZVideoPlayerStandard myJZVideoPlayerStandard, LinearLayout ppt_linear, String series_id, String pic_url) {
        // The fields are kept for savePosi, setAdapter and setChange, but the listeners below read
        // these parameters directly; only isvideoPPT, the mark, adapter and mQueue are reached
        // through the fragment.
        this.list = list;
        this.pic_rl = pic_rl;
        this.ppt_linear = ppt_linear;
        this.myJZVideoPlayerStandard = myJZVideoPlayerStandard;
        this.series_id = series_id;
        this.pic_url = pic_url;
        this.isvideoPPT = isvideoPPT;
        this.bac_pic = bac_pic;
        this.pptview = pptview;
        this.getSeriesCourseDetailModel = getSeriesCourseDetailModel;
        // Runs when a row item is picked. After the lock check, an item that is already current is
        // ignored unless its type is "1"; otherwise the flags move to it, the cover is hidden, and
        // the type picks the view: "1" opens its detail page, "2" shows image pages, and "4", "6"
        // and "3" play in the player.
        DirectoryAdapter.ListViewItem listViewItemListener = new DirectoryAdapter.ListViewItem() {
            @Override
            public void listViewItem(int position, int item_position) {
                // Items with is_free "0" are locked: the toast, then the gold check that offers buying the series.
                if (list.get(position).getList_item().get(item_position).getIs_free().equals("0")) {
                    Toast.makeText(getActivity(), "请先购买本课程", Toast.LENGTH_SHORT).show();
                    new ValidGoldAsyn(getActivity()).postHttp(mQueue, getSeriesCourseDetailModel.getGold_cost());
                    return;
                }
                if (list.get(position).getList_item().get(item_position).getIs_speed().equals("1") && !list.get(position).getList_item().get(item_position).getCourse_type().equals("1")) {
                    return;
                }
                // Clears is_speed everywhere so that, after the next two lines, only the picked
                // item carries "1".
                for (int j = 0; j < list.size(); j++) {
                    for (int i = 0; i < list.get(j).getList_item().size(); i++) {
                        if (list.get(j).getList_item().get(i).getIs_speed().equals("1")) {
                            list.get(j).getList_item().get(i).setIs_speed("0");
                        }
                    }
                }
                list.get(position).getList_item().get(item_position).setIs_speed("1");
                list.get(position).getList_item().get(item_position).setIs_click("1");
                adapter.setDate(list, getSeriesCourseDetailModel);

                // Hidden first; the branches below show it again where they need it.
                if (pic_rl != null) {
                    pic_rl.setVisibility(View.GONE);
                }
                // Without the player or the page container no branch runs, and the mark stays on
                // the earlier item.
                if (myJZVideoPlayerStandard == null) {
                    return;
                }
                if (ppt_linear == null) {
                    return;
                }
                if (list.get(position).getList_item().get(item_position).getCourse_type().equals("1")) {

                    // isvideoPPT records that the player was last in use, so all videos are
                    // released once when moving to a non-player item. It is written through
                    // DirectoryFragment.this because the captured parameter of the same name
                    // cannot be assigned.
                    if (DirectoryFragment.this.isvideoPPT) {
                        DirectoryFragment.this.isvideoPPT = false;
                        JZVideoPlayer.releaseAllVideos();
                    }
                    myJZVideoPlayerStandard.setVisibility(View.GONE);


                    if (pic_rl == null) {
                        return;
                    }
                    // Runs before position_List changes, so it reports the item being left.
                    savePosi();
                    ppt_linear.setVisibility(View.GONE);
                    pic_rl.setVisibility(View.VISIBLE);
                    setMediaPlay(pic_url, bac_pic);
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", list.get(position).getList_item().get(item_position).getMenu_title());
                    intent.putExtra("url", ConstGloble.url + list.get(position).getList_item().get(item_position).getDetail_url());
                    startActivity(intent);
                } else if (list.get(position).getList_item().get(item_position).getCourse_type().equals("2")) {//图集
                    if (DirectoryFragment.this.isvideoPPT) {
                        DirectoryFragment.this.isvideoPPT = false;
                        JZVideoPlayer.releaseAllVideos();
                    }
                    myJZVideoPlayerStandard.setVisibility(View.GONE);
                    if (pptview == null) {
                        return;
                    }
                    if (pic_rl == null) {
                        return;
                    }

                    // filesize is the page count as a decimal string and pages are numbered from
                    // 1, e.g. filesize "3" with filepath "a/" gives a/1.png, a/2.png and a/3.png
                    // after the host prefix. A value that is not a number makes Integer.valueOf
                    // throw.
                    if (!TextUtils.isEmpty(list.get(position).getList_item().get(item_position).getFilesize())) {
                        List<String> ppturl = new ArrayList<>();
                        for (int i = 1; i <= Integer.valueOf(list.get(position).getList_item().get(item_position).getFilesize()); i++) {
                            ppturl.add("http://media-bucket.example/" + list.get(position).getList_item().get(item_position).getFilepath() + i + ".png");
                        }
                        pptview.openPagers(ppturl, getSeriesCourseDetailModel);
                        ppt_linear.setVisibility(View.VISIBLE);
                        savePosi();
                    } else {
                        // With no page count the cover image is shown in place of the pager.
                        savePosi();
                        pic_rl.setVisibility(View.VISIBLE);
                        setMediaPlay(pic_url, bac_pic);
                    }
                } else if (list.get(position).getList_item().get(item_position).getCourse_type().equals("4")) {//视频
                    savePosi();
                    // Marks the player as in use so the next switch to type "1" or "2" releases
                    // it.
                    DirectoryFragment.this.isvideoPPT = true;
                    ppt_linear.setVisibility(View.GONE);
                    myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
                    setMediaPlay(pic_url, myJZVideoPlayerStandard.thumbImageView);
                    myJZVideoPlayerStandard.setUp(list.get(position).getList_item().get(item_position).getCourse_type(),
                            list.get(position).getList_item().get(item_position).getCourse_id(), getSeriesCourseDetailModel, series_id, list.get(position).getList_item().get(item_position).getFilepath(), 0,
                            list.get(position).getList_item().get(item_position).getMenu_title(), position, item_position);
                    myJZVideoPlayerStandard.setStart();
                } else if (list.get(position).getList_item().get(item_position).getCourse_type().equals("6") || list.get(position).getList_item().get(item_position).getCourse_type().equals("3")) {
                    savePosi();
                    DirectoryFragment.this.isvideoPPT = true;
                    ppt_linear.setVisibility(View.GONE);
                    myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
                    setMediaPlay(pic_url, myJZVideoPlayerStandard.thumbImageView);
                    myJZVideoPlayerStandard.setUp(list.get(position).getList_item().get(item_position).getCourse_type(),
                            list.get(position).getList_item().get(item_position).getCourse_id(), getSeriesCourseDetailModel, series_id, list.get(position).getList_item().get(item_position).getFilepath(), 0,
                            list.get(position).getList_item().get(item_position).getMenu_title(), position, item_position);
                    myJZVideoPlayerStandard.setStart();
                }
                // The mark moves last, after savePosi has reported the earlier item. A type
                // matched by no branch still moves the mark without changing any view.
                position_List = position;
                position_List_Item = item_position;
            }
        };
        // Toggles a section's close flag: "1" becomes "0" and any other value becomes "1", then
        // the list is redrawn.
        DirectoryAdapter.updataTextView updateTextViewListener = new DirectoryAdapter.updataTextView() {
            @Override
            public void updataAdapter(int position, RelativeLayout relativeLayout) {
                if (list.get(position).getClose().equals("1")) {
                    list.get(position).setClose("0");
                } else {
                    list.get(position).setClose("1");
                }
                adapter.setDate(list, getSeriesCourseDetailModel);
            }
        };
        // Runs for a detail tap. Unlike a row pick, a locked item only shows the toast with no
        // gold check, and the current item opens its page at once without touching playback or the
        // mark.
        DirectoryItemAdapter.OnDetailsClickListener detailsClickListener = new DirectoryItemAdapter.OnDetailsClickListener() {
            @Override
            public void click(int position, int item_position) {
                if (list.get(position).getList_item().get(item_position).getIs_free().equals("0")) {
                    Toast.makeText(getActivity(), "请先购买本课程", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (list.get(position).getList_item().get(item_position).getIs_speed().equals("1") && !list.get(position).getList_item().get(item_position).getCourse_type().equals("1")) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", list.get(position).getList_item().get(item_position).getMenu_title());
                    intent.putExtra("url", ConstGloble.url + list.get(position).getList_item().get(item_position).getDetail_url());
                    startActivity(intent);
                    return;
                }
                for (int j = 0; j < list.size(); j++) {
                    for (int i = 0; i < list.get(j).getList_item().size(); i++) {
                        if (list.get(j).getList_item().get(i).getIs_speed().equals("1")) {
                            list.get(j).getList_item().get(i).setIs_speed("0");
                        }
                    }
                }
                list.get(position).getList_item().get(item_position).setIs_speed("1");
                list.get(position).getList_item().get(item_position).setIs_click("1");
                adapter.setDate(list, getSeriesCourseDetailModel);

                if (pic_rl != null) {
                    pic_rl.setVisibility(View.GONE);
                }
                if (myJZVideoPlayerStandard == null) {
                    return;
                }
                if (ppt_linear == null) {
                    return;
                }
                // Only types "6" and "3" start playback here. Every other type reports the earlier
                // item and moves the current mark before the web page opens below.
                if (list.get(position).getList_item().get(item_position).getCourse_type().equals("6") || list.get(position).getList_item().get(item_position).getCourse_type().equals("3")) {
                    savePosi();
                    DirectoryFragment.this.isvideoPPT = true;
                    ppt_linear.setVisibility(View.GONE);
                    myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
                    setMediaPlay(pic_url, myJZVideoPlayerStandard.thumbImageView);
                    myJZVideoPlayerStandard.setUp(list.get(position).getList_item().get(item_position).getCourse_type(),
                            list.get(position).getList_item().get(item_position).getCourse_id(), getSeriesCourseDetailModel, series_id, list.get(position).getList_item().get(item_position).getFilepath(), 0,
                            list.get(position).getList_item().get(item_position).getMenu_title(), position, item_position);
                    myJZVideoPlayerStandard.setStart();
                } else {
                    savePosi();
                }
                // As in the row listener, the mark moves only after savePosi has reported the
                // earlier item.
                position_List = position;
                position_List_Item = item_position;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", list.get(position).getList_item().get(item_position).getMenu_title());
                intent.putExtra("url", ConstGloble.url + list.get(position).getList_item().get(item_position).getDetail_url());
                startActivity(intent);
            }
        };
        // A new adapter is built on each setValues call and replaces any earlier one on listview.
        adapter = new DirectoryAdapter(getActivity(), getSeriesCourseDetailModel, list, updateTextViewListener, listViewItemListener, detailsClickListener);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 图片加载
     */
    public void setMediaPlay(String url, final ImageView detailView) {
        // Prefixes the media host to the relative path; application must have been set in
        // onCreateView for the display options.
        String placeImg = "http://media-bucket.example/" + url;
        ImageLoader.getInstance().displayImage(placeImg, detailView, application.getOptions());
    }

    /**
     * 当前理论课播放位置标记
     *
     * @param position      处于哪个目录
     * @param item_position 处于目录中的哪个进度
     */
    public void setInt(int position, int item_position) {
        // Moves the mark without touching any is_speed flag or posting progress; the next savePosi
        // reports this pair.
        this.position_List = position;
        this.position_List_Item = item_position;
    }

    /**
     * 获取当前位置
     */
    public int getIntPosition_List() {
        return position_List;
    }

    public int getIntPosition_List_Item() {
        return position_List_Item;
    }

    public List<DirectoryModel> getList() {
        // Returns the live list, not a copy, so changes made by callers show on the next redraw.
        return list;
    }

    public void setAdapter(List<DirectoryModel> list) {
        // Before setValues has created the adapter, the new list is only stored.
        this.list = list;
        if (adapter != null) {
            adapter.setDate(list, getSeriesCourseDetailModel);
        }
    }

    /**
     * @param position_list          列表目录当前播放位置list
     * @param position_list_item     列表目录中item的位置
     * @param position_list_click    点击的列表目录位置
     * @param position_list_item_cli 点击的列表目录中item的位置
     */
    public void setChange(int position_list, int position_list_item, int position_list_click, int position_list_item_cli) {
        // Moves the flags and the mark to the clicked pair without calling savePosi, so no
        // progress is posted for the item left. Both clicked indexes must be in range and the
        // adapter must exist.
        for (int j = 0; j < list.size(); j++) {
            for (int i = 0; i < list.get(j).getList_item().size(); i++) {
                if (list.get(j).getList_item().get(i).getIs_speed().equals("1")) {
                    list.get(j).getList_item().get(i).setIs_speed("0");
                }
            }
        }
        position_List = position_list_click;
        position_List_Item = position_list_item_cli;
        list.get(position_List).getList_item().get(position_List_Item).setIs_speed("1");
        list.get(position_List).getList_item().get(position_List_Item).setIs_click("1");
        adapter.setDate(list, getSeriesCourseDetailModel);
    }

    public void settype(boolean isvideoplayer) {
        // Lets the host say whether the player is in use, which decides whether the next type "1"
        // or "2" pick calls releaseAllVideos.
        this.isvideoPPT = isvideoplayer;
    }

}
