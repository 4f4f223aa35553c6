/*
 * Shows a paged, pull-to-refresh list of earnings warnings, optionally filtered by a client id and
 * fund code that arrive as arguments or from a client picker. submitAsyn posts the current page
 * and filters through a lazily created Volley queue. infer2 merges a returned page into lists,
 * while infer1 and errorinfer only stop the refresh and load indicators. Tapping a row opens a
 * detail screen, and long-pressing one opens a popup that posts a sell request or toggles the
 * warning. onActivityResult and the sell, openWarning and closeWarning methods then patch lists in
 * place by index, so those indexes must still match the rows shown.
 */
package com.jalvibex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvibex.R;
import com.jalvibex.activity.DiagnoseSelectClientActivity;
import com.jalvibex.activity.FundSaleOverActivity;
import com.jalvibex.adapter.EarningsWarningAdapter;
import com.jalvibex.adapter.ZXAdapter;
import com.jalvibex.model.EarningsWarningModel;
import com.jalvibex.net.EarningsWarningasyn;
import com.jalvibex.net.JjSellasyn;
import com.jalvibex.net.ProfitWarnCloseasyn;
import com.jalvibex.net.ProfitWarnOpenastn;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class EarningsWarningFragment extends Fragment implements View.OnClickListener {
    View view;
    MorePageListView listview;
    /**
     * Backing list shared with the adapter; every change below is followed by a notify or setData
     * call so that the screen stays in step.
     */
    List<EarningsWarningModel> lists = new ArrayList<>();
    EarningsWarningAdapter adapter;
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and load-more adds one.
     */
    int page = 1;
    RequestQueue mQueue;
    PopupWindow popupWindow;
    private Point pRaw = new Point();
    TextView no_values_tv, et_search_fund;
    /**
     * Filter values sent with every request; empty strings mean no filter.
     */
    String fund_cif_id = "", fund_code = "";
    /**
     * Menu labels for the long-press popup, rebuilt each time it opens.
     */
    List<String> list_string = new ArrayList<>();
    Button btn_clear_fund;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_diagnose_fundmanage_earningwarning_fragment, container, false);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments may carry a client id ("value"), a fund code and a display name; the name and
        // clear button are shown only when a client id is present, and the first page is requested
        // either way.
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fund_cif_id = bundle.getString("value");
            fund_code = bundle.getString("code");
            if (!TextUtils.isEmpty(fund_cif_id)) {
                et_search_fund.setText(bundle.getString("name"));
                btn_clear_fund.setVisibility(View.VISIBLE);
            }
        }
        submitAsyn();
    }
    /**
     * Needs view to be inflated already, because every lookup goes through it; onCreateView calls
     * this right after inflating.
     */
    private void initView(){
        btn_clear_fund=view.findViewById(R.id.btn_clear_fund);
        btn_clear_fund.setOnClickListener(this);
        et_search_fund=view.findViewById(R.id.et_search_fund);
        et_search_fund.setOnClickListener(this);

        no_values_tv=view.findViewById(R.id.no_values_tv);
        listview=view.findViewById(R.id.earnings_listview);
        adapter=new EarningsWarningAdapter(getActivity(),lists);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), FundSaleOverActivity.class);
                intent.putExtra("kehu", lists.get(position - 1).getFund_cif_name());
                intent.putExtra("fund_code", lists.get(position - 1).getFund_code());
                intent.putExtra("fund_cif_name", lists.get(position - 1).getFund_short_name());
                intent.putExtra("fund_buy_date", lists.get(position - 1).getFund_buy_date());
                intent.putExtra("fund_share", lists.get(position - 1).getFund_share());
                intent.putExtra("modifytime", lists.get(position - 1).getModifytime());
                intent.putExtra("seq", lists.get(position - 1).getSeq());
                intent.putExtra("position", position - 1);
                intent.putExtra("profit_losses", lists.get(position - 1).getProfit_losses());
                intent.putExtra("num", 0);
                intent.putExtra("handle_status", lists.get(position - 1).getHandle_status());
                intent.putExtra("warn_profit_limit", lists.get(position - 1).getWarn_profit_limit());
                intent.putExtra("warn_losses_limit", lists.get(position - 1).getWarn_losses_limit());
                intent.putExtra("losses_limit", lists.get(position - 1).getLosses_limit());
                intent.putExtra("profit_limit", lists.get(position - 1).getProfit_limit());
                // Request code 100; onActivityResult switches on the result code, not on this
                // value.
                startActivityForResult(intent, 100);
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passes the lists index, not the raw list position, so pupUp can read the model
                // directly.
                pupUp(adapterView, view, position - 1);
                return true;
            }
        });
        // Records the raw screen point of each press in pRaw; returning false leaves the event to
        // the list, so taps, long presses and scrolling still work.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    int mRawX = (int) event.getRawX();
                    int mRawY = (int) event.getRawY();
                    pRaw.set(mRawX, mRawY);
                }
                return false;
            }
        });
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Next page is requested; if it fails, infer1 steps page back so that the next
                // load-more asks for the same page again.
                page += 1;
                submitAsyn();
            }
        });

        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                submitAsyn();
            }
        });

        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);

    }
    /**
     * Sends the page as a string together with both filters; each call builds a new request object
     * and reuses the shared queue.
     */
    public void submitAsyn() {
        EarningsWarningasyn asyn = new EarningsWarningasyn(getActivity());
        asyn.postHttp(getRequestQueue(), page + "",fund_cif_id,fund_code);
    }

    public void errorinfer() {
        overRefresh();
    }

    /**
     * Created on first use from the application context and reused for every request until
     * onDestroy stops it.
     */
    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return mQueue;
    }
    @Override
    public void onDestroy() {
        // Stops pending requests and clears the field so a later call would build a fresh queue.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }
    public void overRefresh() {
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }
    /**
     * Ignores results that arrive before the list view exists. A first page replaces lists and
     * toggles between the list and the empty message; later pages are appended.
     */
    public void infer2(List<EarningsWarningModel> oneModels) {
        if (listview == null) {
            return;
        }
        overRefresh();
        if (page == 1) {
            lists.clear();
            if (oneModels.size() <= 0) {
                listview.setVisibility(View.GONE);
                no_values_tv.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.VISIBLE);
                no_values_tv.setVisibility(View.GONE);
            }
        }
        lists.addAll(oneModels);
        // A page shorter than 10 rows is taken as the last one, so load-more is switched off; a
        // full page of 10 keeps it on.
        if (oneModels.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }

        adapter.setData(lists);
    }

    /**
     * Undoes the page increment of a failed load-more; page never drops below 1.
     */
    public void infer1() {
        if (page > 1) {
            page -= 1;
        }
        overRefresh();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is changed, whatever the result code.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 123:
                // getIntExtra returns an int, so this removes by index; a missing extra defaults
                // to index 0.
                lists.remove(data.getIntExtra("position", 0));
                adapter.notifyDataSetChanged();
                break;
            case 100:
                lists.get(data.getIntExtra("position", 0)).setHandle_status(data.getStringExtra("handle_status"));
                adapter.notifyDataSetChanged();
                break;
            case 101:
                // A client was picked: results restart at page 1 with the new client id, and the
                // fund code filter is dropped.
                page=1;
                fund_code = "";
                fund_cif_id = data.getStringExtra("fund_cif_id");
                et_search_fund.setText(data.getStringExtra("name"));
                btn_clear_fund.setVisibility(View.VISIBLE);
                submitAsyn();
                break;
            case 150:
                // Replaces the row with the model returned in the extras under "indexModel".
                lists.set(data.getIntExtra("position", 0), (EarningsWarningModel) data.getExtras().get("indexModel"));
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Option 0 is always the sell entry; option 1 exists only when handle_status is "2" (open the
     * warning) or "1" (ignore it), so the menu has one or two rows.
     */
    @SuppressLint({"InflateParams", "NewApi"})
    public void pupUp(View parent, View viewParent, int position1) {
        list_string.clear();
        list_string.add("全部卖出");
        if (lists.get(position1).getHandle_status().equals("2")) {
            list_string.add("打开此预警");
        }
        if (lists.get(position1).getHandle_status().equals("1")) {
            list_string.add("忽略此预警");
        }
        LinearLayout layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundResource(R.color.white);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_root = layoutInflater.inflate(R.layout.activity_zd_list, null);
        ListView listView = view_root.findViewById(R.id.pupup_list);
        ZXAdapter zdAdapter = new ZXAdapter(getActivity(), list_string);
        listView.setAdapter(zdAdapter);
        zdAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        JjSellasyn jjSellasyn = new JjSellasyn(getActivity());
                        jjSellasyn.postHttp(getRequestQueue(), lists.get(position1).getModifytime(), lists.get(position1).getSeq(), lists.get(position1).getFund_share(), position1);
                        break;
                    case 1:
                        // Status is checked again here because index 1 means open for status "2"
                        // and ignore for status "1"; any other status adds no option, so nothing
                        // else reaches this case.
                        if (lists.get(position1).getHandle_status().equals("2")) {
                            ProfitWarnOpenastn profitWarnOpenastn = new ProfitWarnOpenastn(getActivity());
                            profitWarnOpenastn.postHttp(getRequestQueue(), lists.get(position1).getSeq(), position1);
                        } else if (lists.get(position1).getHandle_status().equals("1")) {
                            ProfitWarnCloseasyn profitWarnCloseasyn = new ProfitWarnCloseasyn(getActivity());
                            profitWarnCloseasyn.postHttp(getRequestQueue(), lists.get(position1).getSeq(), position1);
                        }
                        break;
                }
                // Dismissed after any choice; the matching request's result updates the list
                // later, not this handler.
                popupWindow.dismiss();
            }
        });
        // 120dp wide and as tall as its content; the empty background drawable plus
        // outside-touchable lets a tap outside close it.
        popupWindow = new PopupWindow(view_root, DensityUtil.dip2px(getActivity(), 120), LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        viewParent.getLocationOnScreen(location);
        // Shown below the long-pressed row, shifted right by half the list's width and vertically
        // by the popup's reported height minus 60dp.
        popupWindow.showAsDropDown(viewParent, parent.getWidth() / 2, popupWindow.getHeight() - DensityUtil.dip2px(getActivity(), 60));
    }
    /**
     * Removes the row at this lists index; the index must still refer to the same model that was
     * chosen.
     */
    public void sellValues(int position) {
        lists.remove(position);
        adapter.notifyDataSetChanged();
    }
    /**
     * Status "1" is the state whose menu offers ignore, so after this the popup shows the ignore
     * option for this row.
     */
    public void openWarning(int position) {
        lists.get(position).setHandle_status("1");
        adapter.notifyDataSetChanged();
    }
    /**
     * Status "2" is the state whose menu offers open, the reverse of openWarning.
     */
    public void closeWarning(int position) {
        lists.get(position).setHandle_status("2");
        adapter.notifyDataSetChanged();
    }
    public void sell(int position) {
        lists.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the search field opens the client picker with request code 101; its answer comes
     * back as result code 101. The clear button drops both filters and reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_search_fund) {
            Intent intent = new Intent(getActivity(), DiagnoseSelectClientActivity.class);
            intent.putExtra("activity","5");
            startActivityForResult(intent, 101);
        } else if (id == R.id.btn_clear_fund) {
            page=1;
            et_search_fund.setText("");
            btn_clear_fund.setVisibility(View.GONE);
            fund_cif_id="";
            fund_code="";
            submitAsyn();
        }
    }


}
