/*
 * Hosts the chapter list and keeps it in step with an external video player. setValues has to run
 * after onCreateView because it attaches the adapter to the inflated ListView; until then
 * setAdapter only stores the list. position_List and position_List_Item hold the chapter and child
 * indices of the current course, -1 when none is set. The is_speed flag marks the playing entry;
 * setClickVideoItem moves that flag, records progress for the previous course through savePosi,
 * and then sets up and starts the player. Collect taps post a request through ZSCollectasyn, and
 * getSC applies the returned state to the same shared model list.
 */
package com.zenvafen.citypicker;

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
import com.zenvafen.model.ZSGetSeriesDetaillModel;
import com.zenvafen.util.ChangeColorUtil;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZSWKDirectoryFragment extends Fragment {
    ListView listview;
    View view;
    ZSWKDirectoryAdapter adapter;
    MyApplication application;
    RequestQueue mQueue;
    ImageView iv;
    /**
     * Both indices stay at -1 until setInt, setChange or setClickVideoItem assigns them; savePosi
     * does nothing while either is -1.
     */
    int position_List = -1;
    int position_List_Item = -1;
    /**
     * The same list reference is handed to the adapter, so edits made here show up after a refresh
     * without copying.
     */
    List<ZSGetSeriesDetaillModel.Plist> list = new ArrayList<ZSGetSeriesDetaillModel.Plist>();
    String series_id = "";
    MyJZVideoPlayerStandard myJZVideoPlayerStandard;
    ChangeColorUtil changeColorUtil;
    String pic_url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_directory, container, false);
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        changeColorUtil = new ChangeColorUtil(getActivity());
        initView();
        return view;
    }

    private void initView() {
        listview = (ListView) view.findViewById(R.id.listview);
    }

    /**
     * Progress is read under the key memid + series_id + course_id and watched length under
     * "viewtime" plus the same parts; progress is divided by 1000 before posting, so 65000 becomes
     * 65, while the length is sent as read.
     */
    public void savePosi() {
        if (position_List != -1 && position_List_Item != -1) {
            String memid = SPFUtile.getSharePreferensFinals("memid", getActivity());
            String course_id = list.get(position_List).getClist().get(position_List_Item).getCourse_id();
            long progress = JZUtils.getSavedProgress(getActivity(), memid + series_id + course_id);
            long lenth = Long.valueOf(JZUtils.getSavedProgress(getActivity(), "viewtime" + memid + series_id + course_id));
            new ZSRecordLastCourseAsyn(getActivity()).postHttp(mQueue, lenth, progress / 1000,
                    list.get(position_List).getClist().get(position_List_Item).getCourse_id(), series_id);
        }
    }

    /**
     * listview must already exist, so this must come after onCreateView; the toggle callback flips
     * is_close from "1" to "0" and turns any other value into "1".
     */
    public void setValues(final List<ZSGetSeriesDetaillModel.Plist> list, MyJZVideoPlayerStandard jzVideoPlayerStandard, String series_id, String pic_url, final ImageView iv) {
        this.myJZVideoPlayerStandard = jzVideoPlayerStandard;
        this.series_id = series_id;
        this.list = list;
        this.pic_url = pic_url;
        adapter = new ZSWKDirectoryAdapter(getActivity(), list, new ZSWKDirectoryAdapter.updataTextView() {

            @Override
            public void updataAdapter(int position, RelativeLayout view) {
                if (list.get(position).getIs_close().equals("1")) {//关闭
                    list.get(position).setIs_close("0");
                } else {
                    list.get(position).setIs_close("1");
                }
                // Redrawing with the same list is enough because the flag was changed on the
                // shared model.
                adapter.setDate(list);
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setMediaPlay(String pic_url, final ImageView iv) {

        ImageLoader.getInstance().displayImage(pic_url, iv, application.getOptions());
    }

    /**
     * Only records the indices; no flags change and nothing is redrawn.
     */
    public void setInt(int i, int j) {
        this.position_List = i;
        this.position_List_Item = j;
    }

    public int getIntPosition_List() {
        return position_List;
    }

    public int getIntPosition_List_Item() {
        return position_List_Item;
    }

    public List<ZSGetSeriesDetaillModel.Plist> getList() {
        return list;
    }

    /**
     * Before setValues there is no adapter yet, so the list is only stored and appears once
     * setValues runs.
     */
    public void setAdapter(List<ZSGetSeriesDetaillModel.Plist> list2) {
        list = list2;
        if (adapter != null) {
            adapter.setDate(list);
        }
    }

    /**
     * The first two parameters are not read; the last two pick the entry to mark. adapter must
     * already exist, unlike in setAdapter.
     */
    public void setChange(int Plist_posi, int clist_posi, int position_List, int position_List_Item) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getClist().size(); j++) {
                if (list.get(i).getClist().get(j).getIs_speed().equals("1")) {
                    list.get(i).getClist().get(j).setIs_speed("0");
                }
            }
        }
        this.position_List = position_List;
        this.position_List_Item = position_List_Item;
        list.get(position_List).getClist().get(position_List_Item).setIs_speed("1");
        adapter.setDate(list);
    }

    /**
     * Tapping the entry that is already marked does nothing, so it does not restart.
     */
    public void setClickVideoItem(int position_List, int position_List_Item) {
        if (list.get(position_List).getClist().get(position_List_Item).getIs_speed().equals("1")) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getClist().size(); j++) {
                if (list.get(i).getClist().get(j).getIs_speed().equals("1")) {
                    list.get(i).getClist().get(j).setIs_speed("0");
                }
            }
        }
        list.get(position_List).getClist().get(position_List_Item).setIs_speed("1");
        adapter.setDate(list);
        // Without a player the new entry is still marked, but the stored indices keep their old
        // values.
        if (myJZVideoPlayerStandard == null) return;
        // savePosi runs before the indices are updated, so it reports the course that was playing.
        // Example: playing (0,2), tap (1,0) marks (1,0), posts progress for (0,2), starts (1,0),
        // then stores (1,0).
        savePosi();
        myJZVideoPlayerStandard.setVisibility(View.VISIBLE);
        setMediaPlay(pic_url, myJZVideoPlayerStandard.thumbImageView);
        myJZVideoPlayerStandard.setUp(list.get(position_List).getClist().get(position_List_Item).getCourse_type(),
                list.get(position_List).getClist().get(position_List_Item).getCourse_id(),
                series_id,
                list.get(position_List).getClist().get(position_List_Item).getFilepath(), 0,
                list.get(position_List).getClist().get(position_List_Item).getTitle(), position_List, position_List_Item, "1", pic_url);
        myJZVideoPlayerStandard.setStart();
        this.position_List = position_List;
        this.position_List_Item = position_List_Item;
    }

    /**
     * Sends the opposite of the current is_collect state ("0" sends "1", "1" sends "0") and leaves
     * the model alone; getSC applies the result. Other values send nothing.
     */
    public void setClickSCItem(int position_List, int position_List_Item, String memid, String series_id) {
        if (list.get(position_List).getClist().get(position_List_Item).getIs_collect().equals("0")) {
            new ZSCollectasyn(getActivity()).postHttp(mQueue, list.get(position_List).getClist().get(position_List_Item).getCourse_id(),
                    memid, "1", "0", series_id, position_List, position_List_Item, ConstGloble.zs_WK_collect);
        } else if (list.get(position_List).getClist().get(position_List_Item).getIs_collect().equals("1")) {
            new ZSCollectasyn(getActivity()).postHttp(mQueue, list.get(position_List).getClist().get(position_List_Item).getCourse_id(),
                    memid, "0", "0", series_id, position_List, position_List_Item, ConstGloble.zs_WK_collect);
        }
    }

    /**
     * Stores the returned state into the shared model; a plain notifyDataSetChanged is enough, and
     * it is skipped if setValues has not run yet.
     */
    public void getSC(String message, int position_List, int position_List_Item) {
        list.get(position_List).getClist().get(position_List_Item).setIs_collect(message);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
