/*
 * Shows two fund lists inside a scroll view with pull-to-refresh: left_listview over list
 * (MyChooseModel rows) and listview over chooseKingModel. Loading is chained: asyn posts a
 * MyChooseasyn request, getModer takes its result and updates the left list, and only then does it
 * post MyChooseKingasyn, whose result getKingModer shows in the other list. A long press on a
 * left-list row opens a popup to pin, unpin or remove that fund. isChoose and updateFundTop then
 * reload the affected data. All requests share one lazily created Volley queue, which onDestroy
 * stops.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseSingleMoreActivity;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.activity.WarningRemindActivityTwo;
import com.jalvibex.adapter.JinzhiOptimizationAdapter;
import com.jalvibex.adapter.MyOptionalAdapter;
import com.jalvibex.adapter.ZXAdapter;
import com.jalvibex.custompulltorefresh.RefreshLayout;
import com.jalvibex.model.MyChooseKingModel;
import com.jalvibex.model.MyChooseModel;
import com.jalvibex.net.IsChooseasyn;
import com.jalvibex.net.MyChooseKingasyn;
import com.jalvibex.net.MyChooseasyn;
import com.jalvibex.net.UpdateFundTopAsyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品基金列表界面
 */
public class SingleFundFragment extends Fragment implements View.OnClickListener {
    JinzhiOptimizationAdapter adapter;
    RequestQueue mQueue;
    View view;
    /**
     * Rows of left_listview; getModer replaces the object, and the click, long-press and popup
     * handlers index into whatever it holds at that moment.
     */
    List<MyChooseModel> list = new ArrayList<MyChooseModel>();
    /**
     * Rows of listview; getKingModer replaces it the same way.
     */
    List<MyChooseKingModel> chooseKingModel = new ArrayList<MyChooseKingModel>();
    NoScrollListView listview, left_listview;
    TextView tv_single_jinzhioptimization, tv_more;
    TextView tv_no_add, et_search;
    PopupWindow popupWindow;
    MyOptionalAdapter myOptionalAdapter;
    LinearLayout no_value_linear;
    ScrollView single_scrollview;
    RefreshLayout refreshLayout;
    /**
     * Labels of the long-press popup, rebuilt on each pupUp call.
     */
    List<String> list_string = new ArrayList<String>();
    /**
     * Pin value to send when the popup's first entry is chosen: the opposite of the pressed item's
     * current is_top, set in pupUp and read in its click handler.
     */
    String is_top = "";
    RelativeLayout top_title_rl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container without attaching it; the first load starts only after
        // initView has wired the lists and adapters that the responses update.
        view = inflater.inflate(R.layout.activity_singlefragment, container, false);
        initView();
        asyn();
        return view;
    }

    /**
     * Creates the Volley queue lazily on the application context; onDestroy stops it and clears
     * the field so a later call builds a new one.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    @RequiresApi(api = 3)
    public void slipConflict(final ScrollView scrollview, final RefreshLayout refreshLayout) {
        if (scrollview != null) {
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(scrollview.getScrollY() == 0);
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = 3)
    private void initView() {
        single_scrollview = view.findViewById(R.id.single_scrollview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                asyn();
            }
        });
        slipConflict(single_scrollview, refreshLayout);

        tv_no_add = view.findViewById(R.id.tv_no_add);
        tv_no_add.setTextColor(SkinPackageUtil.getSkin_color());
        top_title_rl = view.findViewById(R.id.top_title_rl);
        no_value_linear = view.findViewById(R.id.no_value_linear);
        tv_single_jinzhioptimization = view.findViewById(R.id.tv_single_jinzhioptimization);
        et_search = view.findViewById(R.id.et_search);
        et_search.setOnClickListener(this);
        listview = view.findViewById(R.id.listview_singlefund);
        listview.setFocusable(false);
        left_listview = view.findViewById(R.id.left_myoptional_listview);
        left_listview.setFocusable(false);
        left_listview.setDividerHeight(0);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Opens fund details for the tapped row of listview, indexed into chooseKingModel
                // with no offset, using request code 1 and numstring "1".
                Intent intent = new Intent(getActivity(), SingleFundInformationActivity.class);
                intent.putExtra("fund_code", chooseKingModel.get(position).getFund_code());
                intent.putExtra("numstring", "1");
                SingleFundFragment.this.startActivityForResult(intent, 1);
            }
        });

        left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                Intent intent = new Intent(getActivity(), SingleFundInformationActivity.class);
                intent.putExtra("fund_code", list.get(position).getFund_code());
                intent.putExtra("numstring", "1");
                SingleFundFragment.this.startActivityForResult(intent, 1);
            }
        });
        // A long press opens the pin/delete popup for that row; returning true keeps it from also
        // firing the item click.
        left_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                pupUp(adapterView, view, i);
                return true;
            }
        });
        left_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Records the finger-down point in screen coordinates into pRaw and returns false,
                // so the list still gets the event for its own click and long-press handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //得到相对于屏幕左上角的坐标值
                    final int rawX = (int) motionEvent.getRawX();
                    final int rawY = (int) motionEvent.getRawY();
                    pRaw.set(rawX, rawY);
                }
                return false;
            }
        });
        tv_more = view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_more.setTextColor(SkinPackageUtil.getSkin_color());

        listview.setDividerHeight(0);

        // The adapter callback's flag is an index into list; it opens the warning reminder screen
        // for that fund with type "two", its short name and its code.
        myOptionalAdapter = new MyOptionalAdapter(getActivity(), list, new MyOptionalAdapter.updataList() {
            @Override
            public void updataAdapter(int flag, ImageView imageView) {
                Intent intent = new Intent(getActivity(), WarningRemindActivityTwo.class);
                intent.putExtra("type", "two");
                intent.putExtra("name", list.get(flag).getFund_short_name());
                intent.putExtra("value", list.get(flag).getFund_code());
                startActivity(intent);
            }
        });
        left_listview.setAdapter(myOptionalAdapter);
        // When the adapter reports a choose change for a row of listview, a request goes out with
        // that fund's code, the new is_choose value, the row index and the adapter's flag.
        adapter = new JinzhiOptimizationAdapter(getActivity(), chooseKingModel, new JinzhiOptimizationAdapter.changeTextBac() {
            @Override
            public void changeTextBack(int position, TextView tv, String is_choose, String flag) {
                IsChooseasyn asyn = new IsChooseasyn(getActivity());
                asyn.postHttp(getRequestQueue(), chooseKingModel.get(position).getFund_code(), is_choose, position, flag);
            }
        });
        listview.setAdapter(adapter);
    }

    /**
     * Last finger-down point on left_listview in screen coordinates, set by its touch listener.
     */
    private android.graphics.Point pRaw = new Point();

    @SuppressLint({"InflateParams", "NewApi"})
    public void pupUp(View adapterView, View view, final int position) {
        list_string.clear();
        // The first entry toggles pinning: an item with is_top "0" shows the pin label and stores
        // "1" to send, and any other value shows the unpin label and stores "0".
        if (list.get(position).getIs_top().equals("0")) {
            list_string.add("置顶");
            is_top = "1";
        } else {
            list_string.add("取消置顶");
            is_top = "0";
        }
        // The second entry is always delete.
        list_string.add("删除");
        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setBackgroundResource(R.color.white);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewUp = layoutInflater.inflate(R.layout.activity_zd_list, null);
        ListView title_listview = (ListView) viewUp.findViewById(R.id.pupup_list);
        ZXAdapter adapter = new ZXAdapter(getActivity(), list_string);
        title_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        title_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 sends the stored is_top for the pressed fund; index 1 sends a choose
                // request with is_choose "0" and flag "0"; the popup closes either way.
                switch (i) {
                    case 0:
                        UpdateFundTopAsyn asyn = new UpdateFundTopAsyn(getActivity());
                        asyn.postHttp(getRequestQueue(), list.get(position).getFund_code(), is_top, position);
                        break;
                    case 1:
                        IsChooseasyn askyn = new IsChooseasyn(getActivity());
                        askyn.postHttp(getRequestQueue(), list.get(position).getFund_code(), "0", position, "0");
                        break;
                }
                popupWindow.dismiss();
            }
        });
        // Width is DensityUtil.dip2px for 100 and height wraps the content; the background
        // drawable, together with focusable and outside-touchable, lets a tap outside or the back
        // key close the popup.
        popupWindow = new PopupWindow(viewUp, DensityUtil.dip2px(getActivity(), 100),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The x offset is half the list width. The y offset uses getHeight(), which returns the
        // WRAP_CONTENT value -2 given to the constructor, so y is -2 minus DensityUtil.dip2px for
        // 60 and the popup shifts upward from the row's bottom edge.
        popupWindow.showAsDropDown(view, adapterView.getWidth() / 2, popupWindow.getHeight() - DensityUtil.dip2px(getActivity(), 60));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // "More" opens with request code 0; the search screen opens with type "false" and no
        // result is expected back.
        if (id == R.id.tv_more) {
            startActivityForResult(new Intent(getActivity(), DiagnoseSingleMoreActivity.class), 0);
        } else if (id == R.id.et_search) {
            Intent intent0 = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
            intent0.putExtra("type", "false");
            startActivity(intent0);
        }
    }

    public void getModer(List<MyChooseModel> listdata) {
        // The title row becomes visible with the first result, whether or not it is empty.
        top_title_rl.setVisibility(View.VISIBLE);
        // clear() empties the previous list object before the field is pointed at listdata, which
        // the adapter and handlers use from then on.
        list.clear();
        list = listdata;
        // An empty result hides the more link and the left list and shows the empty-state layout.
        if (listdata.size() <= 0) {
            tv_more.setVisibility(View.GONE);
            no_value_linear.setVisibility(View.VISIBLE);
            left_listview.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
            no_value_linear.setVisibility(View.GONE);
            left_listview.setVisibility(View.VISIBLE);

        }
        myOptionalAdapter.setData(list);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        // The second list is requested only from here, so it is not loaded unless this method is
        // reached; it passes "1" here and "2" in isChoose.
        MyChooseKingasyn kingasyn = new MyChooseKingasyn(getActivity());
        kingasyn.postHttp(getRequestQueue(), "1");

    }


    public void getKingModer(List<MyChooseKingModel> listdata) {
        // Uses the same clear-then-replace as getModer; an empty result hides listview and its
        // heading tv_single_jinzhioptimization.
        chooseKingModel.clear();
        chooseKingModel = listdata;
        if (listdata.size() <= 0) {
            tv_single_jinzhioptimization.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
        } else {
            tv_single_jinzhioptimization.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
        }
        adapter.setData(chooseKingModel);
    }

    public void isChoose(int position, String istype) {
        // istype "1" drops the item at position from list locally and re-requests only the second
        // list; "0" reloads both through asyn; any other value does nothing.
        if ("1".equals(istype)) {
            list.remove(position);
            myOptionalAdapter.notifyDataSetChanged();
            MyChooseKingasyn asyn = new MyChooseKingasyn(getActivity());
            asyn.postHttp(getRequestQueue(), "2");
        } else if ("0".equals(istype)) {
            asyn();
        }
    }

    public void asyn() {
        MyChooseasyn myChooseasyn = new MyChooseasyn(getActivity());
        // Fixed parameters for the first list's request; the second list follows from getModer.
        myChooseasyn.postHttp(getRequestQueue(), "3", 1, "2", "", "");
    }

    public void updateFundTop() {
        // After a pin change the whole chain reloads, so both lists are rebuilt from fresh
        // results.
        asyn();
    }

    public void geterrorModer() {
        // Ends the refresh animation without changing either list.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }
}
