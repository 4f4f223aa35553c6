/*
 * Shows a paged, pull-to-refresh list of fund event warnings, optionally narrowed to one fund
 * code, and lets the user open, mark as read or delete each warning. onViewCreated and every
 * filter change call getAsyn, which posts the current page and fund_code through an
 * IncidentWarningasyn request. The public methods infer1, infer2, errorinfer, isred and delWarn
 * then apply results to the shared lists field and the adapter. One page counter is shared by
 * refresh, load-more and filter actions, and it is reset to 1 before each new query so infer1
 * replaces the data instead of appending. Row positions from the list view are one higher than
 * indexes into lists.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.ClientListActivity;
import com.jalvibex.activity.DiagonseSingleSearchActivity;
import com.jalvibex.activity.SingleFundInformationActivity;
import com.jalvibex.adapter.IncidentWarningAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.model.IncidentWarningModel;
import com.jalvibex.net.DelWarnAsyn;
import com.jalvibex.net.EventWarnReadasyn;
import com.jalvibex.net.IncidentWarningasyn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品基金——事件预警
 */
@SuppressLint("InflateParams")
public class IncidentWarningFragment extends Fragment implements View.OnClickListener {
    TextView name, date, content;
    MorePageListView listview;
    IncidentWarningAdapter adapter;
    /**
     * Page number sent with each request: it starts at 1, load-more raises it, refresh and filter
     * changes set it back to 1, and infer2 lowers it again.
     */
    int page = 1;
    AlertDialog myDialog;
    RequestQueue mQueue;
    TextView no_values_tv;
    /**
     * Backing data shared by the adapter and all click handlers; infer1 clears it or appends to
     * it, delWarn removes from it, and isred edits one entry.
     */
    List<IncidentWarningModel> lists = new ArrayList<>();
    AlertDialog.Builder alertDialog;
    View view;
    TextView et_search_fund;
    Button btn_clear_fund;
    /**
     * Fund code filter sent with every request; empty means no filter, and it becomes null if the
     * arguments lack "value" or the search result lacks "code".
     */
    String fund_code = "";
    AlertDialog.Builder dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // the container; view must be set here before initView looks up its children.
        view = inflater.inflate(R.layout.activity_fundmanage_incidentwarning_fragment, null, false);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fund_code = bundle.getString("value");
            // A non-empty code from the arguments pre-fills the filter box with the matching name
            // and shows the clear button; the first page is requested either way.
            if (!TextUtils.isEmpty(fund_code)) {
                et_search_fund.setText(bundle.getString("name"));
                btn_clear_fund.setVisibility(View.VISIBLE);
            }
        }
        getAsyn();
    }

    private void initView() {
        btn_clear_fund = view.findViewById(R.id.btn_clear_fund);
        btn_clear_fund.setOnClickListener(this);

        et_search_fund = view.findViewById(R.id.et_search_fund);
        et_search_fund.setOnClickListener(this);

        no_values_tv = view.findViewById(R.id.no_values_tv);
        listview = view.findViewById(R.id.incident_listview);
        adapter = new IncidentWarningAdapter(getActivity(), lists);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Row positions start one past the first entry of lists, so position 1 is lists
                // index 0. An unread item (has_read other than "1") gets a read-report request
                // carrying that index, and the detail dialog opens whatever the read state.
                if (!"1".equals(lists.get(position - 1).getHas_read())) {
                    EventWarnReadasyn eventWarnReadasyn = new EventWarnReadasyn(getActivity());
                    eventWarnReadasyn.postHttp(getRequestQueue(), lists.get(position - 1).getSeq(), position - 1);
                }
                customdailog(position - 1);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same one-row offset as the click handler; returning true stops the long
                // press from also firing a click.
                showDialog("删除此预警", i - 1);
                return true;
            }
        });
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it; infer1 appends the result, and
                // infer2 rolls the counter back if the request fails.
                page++;
                getAsyn();
            }
        });
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes infer1 clear lists before adding the fresh first page.
                page = 1;
                getAsyn();
            }
        });
        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);
    }

    /**
     * Creates the Volley queue lazily on the application context and reuses it; onDestroy stops it
     * and clears the field, so a later call builds a new one.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }

    /**
     * Asks for confirmation before deleting the warning at lists index position; seekbar_str is
     * only the dialog message.
     */
    public void showDialog(String seekbar_str, final int position) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.9, -1.0);
        alertDialogBase.setMessage(seekbar_str);
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        // The button set through setCancle carries the confirm label and sends the delete request
        // for type "event" with the item's seq and index; the setOK button carries the cancel
        // label and only closes the dialog.
        alertDialogBase.setCancle("确定");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                DelWarnAsyn delWarnAsyn = new DelWarnAsyn(getActivity());
                delWarnAsyn.postHttp(getRequestQueue(), lists.get(position).getSeq(), "event", position);
                alertDialogBase.dismiss();
            }
        });
        alertDialogBase.setOK("取消");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
            }
        });
    }

    public void getAsyn() {
        IncidentWarningasyn asyn = new IncidentWarningasyn(getActivity());
        // page goes as a string, e.g. "2" after one load-more from the first page.
        asyn.postHttp(this.getRequestQueue(), page + "", fund_code);
    }

    public void errorinfer() {
        overRefresh();
    }

    /**
     * Ends both the refresh and the load-more indicators, since a response does not say which of
     * the two started it.
     */
    public void overRefresh() {
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    public void infer1(List<IncidentWarningModel> list) {
        // Returns early when the view was never built, so a response that arrives without it
        // changes nothing.
        if (listview == null) {
            return;
        }
        overRefresh();
        // Only a first-page result replaces the data and chooses between the list and the
        // empty-state text; later pages just append.
        if (page == 1) {
            lists.clear();
            if (list.size() <= 0) {
                listview.setVisibility(View.GONE);
                no_values_tv.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.VISIBLE);
                no_values_tv.setVisibility(View.GONE);
            }
        }
        lists.addAll(list);
        // Fewer than 10 items marks the last page. For example, page 3 returning 7 items switches
        // load-more off, while exactly 10 leaves it on, so one more request may come back empty.
        if (list.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }
        adapter.setData(lists);
    }

    public void infer2() {
        // Undoes the increment made by onLoadMore so the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        overRefresh();
    }

    public void customdailog(final int position) {
        // show() runs first so the dialog window exists before its width and content view are set;
        // the width is 90% of the screen, e.g. 972 px on a 1080 px wide screen.
        myDialog = new AlertDialog.Builder(getActivity()).create();
        myDialog.show();
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        lp.width = (int) (DensityUtil.getScreenWidth(getActivity()) * 0.9);
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setContentView(R.layout.customdialog_fund);

        myDialog.getWindow().findViewById(R.id.delect_image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clicked) {
                myDialog.dismiss();
            }
        });
        name = (TextView) myDialog.getWindow().findViewById(R.id.tv_fund_name_code);
        // Renders the fund code in grey brackets ahead of the short name, e.g. "(code)" followed
        // by the name.
        name.setText(Html.fromHtml("<font color='#999999'>(" + lists.get(position).getFund_code() + ")" + "</font>" + lists.get(position).getFund_short_name()));
        date = (TextView) myDialog.getWindow().findViewById(R.id.time);
        date.setText(lists.get(position).getWarn_date());
        content = (TextView) myDialog.getWindow().findViewById(R.id.content);
        content.setText(lists.get(position).getWarn_content());
        myDialog.getWindow().findViewById(R.id.infor_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SingleFundInformationActivity.class);
                intent.putExtra("fund_code", lists.get(position).getFund_code());
                intent.putExtra("numstring", "1000");
                startActivity(intent);
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().findViewById(R.id.look_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the client list for this fund, passing an empty name, the short name as
                // title, and the code.
                Intent intent = new Intent(getActivity(), ClientListActivity.class);
                intent.putExtra("name", "");
                intent.putExtra("title", lists.get(position).getFund_short_name());
                intent.putExtra("code", lists.get(position).getFund_code());
                startActivity(intent);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Marks the entry at lists index position as read and redraws; this is the index sent with the
     * read-report request from the click handler.
     */
    public void isred(int position) {
        lists.get(position).setHas_read("1");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Request code 101 ties the search result to onActivityResult; type "3" is passed to the
        // search screen.
        if (id == R.id.et_search_fund) {
            Intent intent0 = new Intent(getActivity(), DiagonseSingleSearchActivity.class);
            intent0.putExtra("type", "3");
            startActivityForResult(intent0, 101);
        } else if (id == R.id.btn_clear_fund) {
            // Clearing the filter resets to page 1 with an empty code, then reloads the unfiltered
            // list.
            page = 1;
            et_search_fund.setText("");
            btn_clear_fund.setVisibility(View.GONE);
            fund_code = "";
            getAsyn();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the search screen closes without returning data, leaves the
        // filter unchanged; resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                // A chosen fund replaces the filter, and loading restarts from page 1.
                page = 1;
                fund_code = data.getStringExtra("code");
                et_search_fund.setText(data.getStringExtra("name"));
                btn_clear_fund.setVisibility(View.VISIBLE);
                getAsyn();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending requests on this fragment's queue; nulling the field lets getRequestQueue
        // rebuild one if it is called again.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    public void delWarn(int position) {
        // Removes by lists index, the same index the delete request was sent with from showDialog.
        lists.remove(position);
        adapter.notifyDataSetChanged();
    }
}
