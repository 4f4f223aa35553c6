/*
 * Shows the user's own products in a paged pull-to-refresh list and offers an edit mode where rows
 * can be selected for modifying, comparing or deleting. Pages are requested through MyProductasyn
 * using the shared `page` counter; results arrive in infer on success or errorinfer on failure,
 * and loaded rows build up in `lists`. The selection lives in `hashMaps` as row indexes into
 * `lists`, so any code that reorders or reloads `lists` also clears the selection. The adapter is
 * rebuilt whenever the rows or the mode change, with "1" passed while the edit bar is shown and
 * "2" otherwise.
 */
package com.jalvibex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.R;
import com.jalvibex.adapter.MyProductFragmentAdapter;
import com.jalvibex.base.AlertDialogBase;
import com.jalvibex.base.BaseActivity_Fund;
import com.jalvibex.model.GroupProductModel;
import com.jalvibex.model.SingleProductModel;
import com.jalvibex.net.Delcpasyn;
import com.jalvibex.net.MyProductasyn;
import com.jalvibex.utils.ChangeColorUtil;
import com.jalvibex.utils.SkinPackageUtil;
import com.jalvibex.utils.Util;
import com.jalvibex.view.MorePageListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyProductActivity extends BaseActivity_Fund implements View.OnClickListener {
    Context context;
    MorePageListView my_listview;
    View leftBtn;
    TextView title_text;
    TextView right_compile;
    TextView right_compile2;
    LinearLayout linearlayout;
    GroupProductModel model;
    boolean flag = false;
    MyProductFragmentAdapter adapter;
    TextView tv_add;
    TextView tv_revamp;
    TextView tv_analyze;
    TextView tv_delect;
    /**
     * Every product loaded so far, across all pages; the selection and all position-based lookups
     * index into this list.
     */
    List<SingleProductModel> lists = new ArrayList<SingleProductModel>();
    /**
     * Current selection, in the order rows were tapped; each map holds the single key "pos" with
     * the row index stored as a decimal string, so it is parsed back with Integer.valueOf wherever
     * it is used.
     */
    List<HashMap<String, Object>> hashMaps = new ArrayList<HashMap<String, Object>>();
    /**
     * One-based number of the last page requested; it starts at 1 to match the first request in
     * initview.
     */
    int page = 1;
    AlertDialogBase alertDialogBase;
    /**
     * Both arrays hold financial ids in selection order: selectedIds for the delete request,
     * compareIds for the comparison screen.
     */
    String[] selectedIds, compareIds;
    /**
     * Row indexes captured when a delete is confirmed, later consumed by getinfor to drop those
     * rows locally.
     */
    int[] selectedPositions;
    /**
     * Scratch result for onclick, true when the tapped row was already selected and has just been
     * deselected.
     */
    boolean isFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singleproduct_my);
        context = this;
        initview();
        changeColer();
    }

    /**
     * Reads views that initview assigns, so onCreate must call it after initview or these fields
     * are still null.
     */
    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(
                Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPic(context, leftBtn, R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title_text
                .setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ChangeColorUtil.BitmapDraS(right_compile, Color.parseColor("#ffffff"),
                20, 2, SkinPackageUtil.getSkin_color());
        right_compile.setTextColor(SkinPackageUtil.getSkin_color());
        ChangeColorUtil.BitmapDraS(right_compile2, Color.parseColor("#ffffff"),
                20, 2, SkinPackageUtil.getSkin_color());
        right_compile2.setTextColor(SkinPackageUtil.getSkin_color());
        linearlayout.setBackgroundColor(SkinPackageUtil.getSkin_color());
    }

    private void initview() {
        // Requests page 1 with a page size of 20, the same size infer and the edit-exit logic use
        // to decide whether more pages may exist.
        new MyProductasyn(this).postHttp(mQueue, "20", "1", "2");
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_revamp = (TextView) findViewById(R.id.tv_revamp);
        tv_analyze = (TextView) findViewById(R.id.tv_analyze);
        tv_delect = (TextView) findViewById(R.id.tv_delect);
        tv_add.setOnClickListener(this);
        tv_revamp.setOnClickListener(this);
        tv_analyze.setOnClickListener(this);
        tv_delect.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("产品列表");
        right_compile = (TextView) findViewById(R.id.right_compile);
        right_compile2 = (TextView) findViewById(R.id.right_compile2);
        right_compile.setOnClickListener(this);
        right_compile.setVisibility(View.VISIBLE);
        right_compile2.setOnClickListener(this);
        leftBtn = findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        my_listview = (MorePageListView) findViewById(R.id.my_listview);
        my_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request; if the request fails, errorinfer
                // moves it back so the same page is retried.
                page++;
                new MyProductasyn(MyProductActivity.this).postHttp(
                        MyProductActivity.this.mQueue, "20", page + "", "2");
            }
        });
        my_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes infer replace the list instead of appending to it.
                page = 1;
                new MyProductasyn(MyProductActivity.this).postHttp(
                        MyProductActivity.this.mQueue, "20", page + "", "2");
            }
        });
        my_listview.setCanRefresh(true);
        my_listview.setCanLoadMore(true);
    }

    /**
     * Failure path for a page request: undoes the advance made by load-more, never going below 1,
     * then stops whichever indicator is spinning.
     */
    public void errorinfer() {
        if (page > 1) {
            page--;
        }
        overRefresh();
    }

    /**
     * Ends both the refresh and load-more indicators, since callers do not track which of the two
     * started the request.
     */
    public void overRefresh() {
        my_listview.onRefreshComplete();
        my_listview.onLoadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftBtn) {
            finish();
        } else if (id == R.id.right_compile) {
            // Edit mode is refused when nothing is loaded, so there are always rows available to
            // select.
            if (lists.size() <= 0) {
                showDia("提示", "暂无可编辑数据");
            } else {
                // Paging stays off while selecting, because a reload would change `lists`
                // underneath the indexes stored in `hashMaps`.
                my_listview.setCanRefresh(false);
                my_listview.setCanLoadMore(false);
                right_compile2.setVisibility(View.VISIBLE);
                linearlayout.setVisibility(View.VISIBLE);
                right_compile.setVisibility(View.GONE);
                adapter = new MyProductFragmentAdapter(
                        MyProductActivity.this, lists, "1",
                        new MyProductFragmentAdapter.changeTextBac() {

                            @Override
                            public void changeTextBack(int position,
                                                       TextView text1) {
                                onclick(position, text1);
                            }
                        });
                my_listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.right_compile2) {
            // Leaving edit mode re-enables load-more only when at least one full page of 20 rows
            // is loaded; with 12 rows, for example, only pull-to-refresh comes back.
            if (lists.size() >= 20) {
                my_listview.setCanRefresh(true);
                my_listview.setCanLoadMore(true);
            } else {
                my_listview.setCanRefresh(true);
                my_listview.setCanLoadMore(false);
            }
            // Leaving edit mode discards the selection, since the rebuilt browse adapter shows no
            // selected rows.
            isFlag = false;
            hashMaps.clear();
            right_compile2.setVisibility(View.GONE);
            linearlayout.setVisibility(View.GONE);
            right_compile.setVisibility(View.VISIBLE);
            // With no rows, the edit bar is still hidden but the existing adapter is left in
            // place.
            if (lists.size() <= 0) {
                return;
            }
            adapter = new MyProductFragmentAdapter(MyProductActivity.this,
                    lists, "2", new MyProductFragmentAdapter.changeTextBac() {

                @Override
                public void changeTextBack(int position,
                                           TextView text1) {
                    onclick(position, text1);
                }
            });
            my_listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.tv_add) {
            // Request code 1 makes onActivityResult reload from page 1 when the add screen returns
            // RESULT_OK.
            startActivityForResult(new Intent(MyProductActivity.this,
                    SingleProductAddActivity.class), 1);
        } else if (id == R.id.tv_revamp) {
            // Modifying needs exactly one selected row; its current values go to the add screen as
            // extras, and a result code of 10 is applied back to this same row in
            // onActivityResult.
            if (hashMaps.size() == 1) {
                int pos = Integer.valueOf(hashMaps.get(0).get("pos").toString());
                // 更改
                Intent intent2 = new Intent(MyProductActivity.this,
                        SingleProductAddActivity.class);
                intent2.putExtra("type", "true");
                intent2.putExtra("period", lists.get(pos).getPeriod());
                intent2.putExtra("rate0", lists.get(pos).getRate0());
                intent2.putExtra("amt", lists.get(pos).getAmt());
                intent2.putExtra("pmujieriod", lists.get(pos).getMuji());
                intent2.putExtra("name", lists.get(pos).getFinancial_name());
                intent2.putExtra("id", lists.get(pos).getFinancial_id());
                startActivityForResult(intent2, 100);
            } else {
                showDia("提示", "请选择某一个产品进行修改");
            }
        } else if (id == R.id.tv_analyze) {
            if (hashMaps.size() < 1) {
                showDia("提示", "请选择某一个产品进行对比分析");
            } else {
                // Builds a comma-separated id list in selection order, with a comma after every id
                // except the last; selecting rows 3 then 0 gives "id3,id0".
                compareIds = new String[hashMaps.size()];
                StringBuffer sbBuffer = new StringBuffer("");
                for (int i = 0; i < hashMaps.size(); i++) {
                    compareIds[i] = lists.get(
                                    Integer.valueOf(hashMaps.get(i).get("pos").toString()))
                            .getFinancial_id();
                    sbBuffer.append(compareIds[i]);
                    if (i != compareIds.length - 1) {
                        sbBuffer.append(",");
                    }
                }
                Intent intent = new Intent(MyProductActivity.this,
                        ContrastanalyzeActivity.class);
                intent.putExtra("financialIds", sbBuffer.toString());
                startActivity(intent);
            }
        } else if (id == R.id.tv_delect) {
            if (hashMaps.size() < 1) {
                showDia("提示", "请至少选择一个产品进行删除");
            } else {
                // Nothing is deleted until the user confirms; the dialog cannot be dismissed
                // except through its two buttons.
                alertDialogBase = new AlertDialogBase(this, 0.8, -1);
                alertDialogBase.setMessage("你确定要删除该产品吗？");
                alertDialogBase.setTitle("提示");
                alertDialogBase.setOK("确定");
                alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

                    @Override
                    public void onBtnClicked() {
                        // The selection is read when OK is pressed, not when the dialog opens, and
                        // the row positions are saved so getinfor can later remove the same rows
                        // from `lists`.
                        selectedIds = new String[hashMaps.size()];
                        selectedPositions = new int[hashMaps.size()];
                        StringBuffer sbBuffer = new StringBuffer("");
                        for (int i = 0; i < hashMaps.size(); i++) {
                            selectedPositions[i] = Integer.valueOf(hashMaps
                                    .get(i).get("pos").toString());
                            selectedIds[i] = lists
                                    .get(Integer.valueOf(hashMaps.get(i)
                                            .get("pos").toString()))
                                    .getFinancial_id();
                            sbBuffer.append(selectedIds[i]);
                            if (i != selectedIds.length - 1) {
                                sbBuffer.append(",");
                            }
                        }
                        new Delcpasyn(MyProductActivity.this).postHttp(
                                mQueue, sbBuffer.toString());
                        alertDialogBase.dismiss();
                    }
                });
                alertDialogBase.setCancle("取消");
                alertDialogBase
                        .setCancleListner(new AlertDialogBase.OnBtnClickListener() {
                            @Override
                            public void onBtnClicked() {
                                alertDialogBase.dismiss();
                            }
                        });
                alertDialogBase.setCancelable(false);
                alertDialogBase.show();
            }
        }
    }

    /**
     * Uses a local dialog instance so the shared delete dialog field is not replaced.
     */
    public void showDia(String title, String msg) {
        AlertDialogBase alertdialogbase = new AlertDialogBase(this, 0.8, -1);
        alertdialogbase.setMessage(msg);
        alertdialogbase.setTitle(title);
        alertdialogbase.setOK("确定");
        alertdialogbase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertdialogbase.dismiss();
            }
        });
        alertdialogbase.setCancelable(false);
        alertdialogbase.show();
    }

    /**
     * Toggles row `num` in the selection and updates the tapped TextView: a match removes the
     * entry and sets register_radiobuttons, while no match adds an entry and sets
     * register_radiobutton. Because a position is added only when it is absent, each position
     * appears at most once.
     */
    public void onclick(int num, TextView texs) {
        if (hashMaps.size() > 0) {
            isFlag = false;
            for (int i = 0; i < hashMaps.size(); i++) {
                // Positions are stored as strings, so the int is turned into a string before
                // comparing; comparing an Integer would never match.
                if (("" + num).equals(hashMaps.get(i).get("pos"))) {
                    texs.setBackgroundResource(R.drawable.register_radiobuttons);
                    hashMaps.remove(i);
                    isFlag = true;
                }
            }
            if (!isFlag) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("pos", "" + num);
                hashMaps.add(hashMap);
                texs.setBackgroundResource(R.drawable.register_radiobutton);
            }
        } else {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("pos", "" + num);
            hashMaps.add(hashMap);
            texs.setBackgroundResource(R.drawable.register_radiobutton);
        }
    }

    /**
     * Success path for a page request. Page 1 replaces the rows and later pages append. Load-more
     * is turned off when the page came back empty or when fewer than 20 rows are loaded in total;
     * for example, 15 rows on page 1 turns it off, while page 2 bringing the total to 40 keeps it
     * on. The screen then always returns to browse mode with an empty selection.
     */
    public void infer(List<SingleProductModel> singleProduct) {
        overRefresh();
        if (singleProduct.size() == 0) {
            my_listview.setCanLoadMore(false);
        } else {
            my_listview.setCanLoadMore(true);
        }
        if (page == 1) {
            lists.clear();
        }
        lists.addAll(singleProduct);
        if (lists.size() < 20) {
            my_listview.setCanLoadMore(false);
        }
        adapter = new MyProductFragmentAdapter(MyProductActivity.this, lists, "2",
                new MyProductFragmentAdapter.changeTextBac() {
                    @Override
                    public void changeTextBack(int position, TextView text1) {
                        onclick(position, text1);
                    }
                });
        isFlag = false;
        my_listview.setCanRefresh(true);
        hashMaps.clear();
        right_compile2.setVisibility(View.GONE);
        linearlayout.setVisibility(View.GONE);
        right_compile.setVisibility(View.VISIBLE);
        my_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the rows recorded at delete confirmation, so selectedPositions must already be
     * filled. Indexes are sorted and then removed from highest to lowest so that earlier removals
     * do not shift later ones; {5, 2} becomes {2, 5}, and row 5 is removed before row 2. The
     * screen stays in edit mode with the selection cleared.
     */
    public void getinfor() {
        Arrays.sort(selectedPositions);
        for (int j = selectedPositions.length - 1; j >= 0; j--) {
            lists.remove(selectedPositions[j]);
        }
        hashMaps.clear();
        adapter = new MyProductFragmentAdapter(MyProductActivity.this, lists, "1",
                new MyProductFragmentAdapter.changeTextBac() {

                    @Override
                    public void changeTextBack(int position, TextView text1) {
                        onclick(position, text1);
                    }
                });
        my_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * A successful add (request 1) reloads from page 1. Any other return carrying result code 10
     * writes the edited values into the first selected row, which relies on the single selection
     * made before opening the edit screen still being present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            page = 1;
            new MyProductasyn(MyProductActivity.this).postHttp(mQueue, "20",
                    page + "", "2");
        } else {
            // 更改以后
            if (resultCode == 10) {
                int pos = Integer.valueOf(hashMaps.get(0).get("pos").toString());
                lists.get(pos).setAmt(data.getStringExtra("amt"));
                lists.get(pos).setMuji(data.getStringExtra("muji"));
                lists.get(pos).setFinancial_name(data.getStringExtra("name"));
                lists.get(pos).setRate0(data.getStringExtra("rate0"));
                lists.get(pos).setPeriod(data.getStringExtra("period"));
                adapter = new MyProductFragmentAdapter(MyProductActivity.this,
                        lists, "1",
                        new MyProductFragmentAdapter.changeTextBac() {
                            @Override
                            public void changeTextBack(int position, TextView text1) {
                                onclick(position, text1);
                            }
                        });
                hashMaps.clear();
                my_listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
