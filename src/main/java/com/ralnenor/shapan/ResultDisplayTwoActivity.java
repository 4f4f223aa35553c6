/*
 * Shows eight result categories in a left-hand list and draws a bar chart of the chosen one on the
 * right. onCreate reads the intent extras and builds the list with initData. It then wires the
 * views in initView and sends the data request in joinFragment, and this order matters because the
 * adapter needs the filled list and joinFragment writes to tv_name, which initView looks up.
 * infer3 stores one JSONArray per category and draws the first one. Each tap on a row sets the
 * heading and the chart scale in size, then redraws from the stored array for that row.
 */
package com.ralnenor.shapan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.Cash;
import com.zenvafen.view.util.CashFlowView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ResultDisplayTwoActivity extends BaseActivity implements View.OnClickListener {//结果展示
	ResultDiaplayLeftAdapter adapter;
	ListView left_listview;
	Button leftBtn;
	TextView title_text,tv_name;
	LinearLayout result_right_layout;
	List<String> list = new ArrayList<String>();
	List<Fragment> list_fragment = new ArrayList<Fragment>();
	/**
	 * Order is significant: index i here is list row i, which is also case i in onItemClick and
	 * selects the matching JSONArray field.
	 */
	String [] string = {"对私存款","对公存款","中间业务收入","VIP","基础管理","KPI完成积分","任务完成率","结果展示"};
	/**
	 * Scale handed to setCashFlow along with the bars; each category sets its own value before
	 * drawing, and 80 matches row 0, which is drawn first.
	 */
	int size = 80;
	String num,class_id,round_orders;
	float types;
	CashFlowView barChartView;
    RelativeLayout title_bar_layout;
    /**
     * Starting every array empty means a tap before infer3 runs reaches the empty branch of
     * barChartViews and hides the chart.
     */
    private JSONArray private_deposit = new JSONArray();
    private JSONArray public_deposit = new JSONArray();
    private JSONArray mid_bus_pro  = new JSONArray();
    private JSONArray vip_new  = new JSONArray();
    private JSONArray basic_manager  = new JSONArray();
    private JSONArray kpi_integral  = new JSONArray();
    private JSONArray task_done_ratio  = new JSONArray();
    private JSONArray total_score  = new JSONArray();
    /**
     * One list reused for every draw; barChartViews clears it first so bars from the previous
     * category are not kept.
     */
    ArrayList<Cash> listCash = new ArrayList<Cash>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resultdisplay_activity);
		// Any extra may be null; only class_id and round_orders are checked before use, in
		// joinFragment.
		num = getIntent().getStringExtra("num");
		class_id = getIntent().getStringExtra("class_id");
		round_orders = getIntent().getStringExtra("round_orders");
		 // Must be assigned before changeColer runs below, since that method reads its color.
		 changeColorUtil=new ChangeColorUtil(this);//设置颜色
		initData();
		initView();
		joinFragment();
	    changeColer();

	}
    /**
     * Tints the title bar with the color from changeColorUtil; needs setContentView done first so
     * findViewById can resolve the bar.
     */
    public void changeColer(){
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

	private void initData(){
		for(int i=0;i<string.length;i++){//遍历list列表
			list.add(string[i]);

		}

	}
	/**
	 * Sets the heading to row 0 to match the initial selection, and sends the request only when
	 * both class_id and round_orders are non-empty; otherwise no data is loaded.
	 */
	private void joinFragment(){//加载展示界面
		tv_name.setText("对私存款");
			if(!TextUtils.isEmpty(class_id)&&!TextUtils.isEmpty(round_orders)){
	            // The request object gets the activity as its context and the shared mQueue from
	            // the base class.
	            new ZhuZhuangTuHuoQuJieGuoasyn(ResultDisplayTwoActivity.this).postHttp(mQueue,class_id,round_orders);
			}

	}

	private void initView(){
		left_listview = (ListView)findViewById(R.id.left_listview);
		result_right_layout = (LinearLayout)findViewById(R.id.result_right_layout);
		leftBtn = (Button)findViewById(R.id.leftBtn);
			leftBtn.setOnClickListener(this);
			title_text = (TextView)findViewById(R.id.title_text);
			title_text.setText(num);
			tv_name = (TextView) findViewById(R.id.tv_name);
			adapter = new ResultDiaplayLeftAdapter(ResultDisplayTwoActivity.this, list);
			left_listview.setAdapter(adapter);
			// Highlights row 0 so the selection agrees with the "对私存款" heading set in
			// joinFragment.
			adapter.setSelectItem(0);
			adapter.notifyDataSetInvalidated();
			barChartView = (CashFlowView) findViewById(R.id.bar_chart);//条形图
			left_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					adapter.setSelectItem(position);
					adapter.notifyDataSetInvalidated();
					switch (position) {
					case 0:
						tv_name.setText("对私存款");
                            size = 80;
                            barChartViews(private_deposit);
						break;
					case 1:
						tv_name.setText("对公存款");
                            size = 80;
                            barChartViews(public_deposit);
						break;
					case 2:
						tv_name.setText("中间业务收入");
                            // Intermediate-business income uses a far larger scale, 50000, than
                            // the deposit rows (80) or the score rows (3).
                            size = 50000;
                            barChartViews(mid_bus_pro);
						break;
					case 3:
						tv_name.setText("VIP");
                            size = 10;
                            barChartViews(vip_new);
						break;
					case 4:
						tv_name.setText("基础管理");
                            size = 3;
                            barChartViews(basic_manager);
						break;
					case 5:
						tv_name.setText("KPI完成积分");
                            size = 3;
                            barChartViews(kpi_integral);
						break;
					case 6:
						tv_name.setText("任务完成率");
                            size = 3;
                            barChartViews(task_done_ratio);
						break;
					case 7:
						tv_name.setText("结果展示");
                            size = 3;
                            barChartViews(total_score);
						break;

					default:
						break;
					}
				}
			});

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.leftBtn://返回
			finish();
			break;
		}
	}
	/**
	 * Replaces all eight stored arrays at once, then draws private_deposit, the array that belongs
	 * to row 0.
	 */
	public void infer3(JSONArray private_deposit,JSONArray public_deposit,
                       JSONArray mid_bus_pro,JSONArray vip_new,JSONArray basic_manager,JSONArray kpi_integral,
                       JSONArray task_done_ratio,JSONArray total_score){//解析数据
        this.private_deposit = private_deposit;
        this.public_deposit = public_deposit;
        this.mid_bus_pro = mid_bus_pro;
        this.vip_new = vip_new;
        this.basic_manager = basic_manager;
        this.kpi_integral = kpi_integral;
        this.task_done_ratio = task_done_ratio;
        this.total_score = total_score;

        barChartViews(private_deposit);
	}
	/**
	 * Turns each element into a Cash whose money is type_result and whose time is group_name, then
	 * shows the chart with the current size; for example [{"type_result":120,"group_name":"A"}]
	 * gives one bar of 120 labelled A.
	 */
	public void barChartViews(JSONArray array){
	    listCash.clear();
            // An empty category hides the chart and leaves listCash empty instead of drawing zero
            // bars.
            if(array.length()<=0){//判断数组为空
                barChartView.setVisibility(View.INVISIBLE);
                return;
            }
            try {
                for(int i=0;i<array.length();i++){
                    Cash cash = new Cash();
                    // optInt gives 0 when type_result is missing or not numeric, and cuts a
                    // decimal down, so 12.7 becomes 12.
                    cash.setMoney(array.getJSONObject(i).optInt("type_result"));

                    // A missing group_name gives an empty label rather than an exception.
                    cash.setTime(array.getJSONObject(i).optString("group_name",""));

                    listCash.add(cash);

                }

                barChartView.setVisibility(View.VISIBLE);
                barChartView.setCashFlow(listCash,size);
                adapter.notifyDataSetInvalidated();
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }


}
