/*
 * Lets the user assign a position to each member of a group and then submits the result. onCreate
 * reads groud_id, starts the member query in initView and fills three label pools in initData. The
 * query result arrives in infer, which builds list_model (one label per member, indexed like
 * list_two) and member_ids, then installs the adapter. A row tap opens a dropdown, and the label
 * picked there updates list_model and that member's job code together. Submitting encodes the
 * labels, requires exactly one holder for each of four positions, and posts the update;
 * success_seven and error_seven close the screen.
 */
package com.ralnenor.shapan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PostSelectTwoActivity extends BaseActivity implements
		View.OnClickListener {
	List<PostSelectTwoModel> list = new ArrayList<PostSelectTwoModel>();
	PostSelectTwoAdapter adapter;
	ListView post_listview;
	/**
	 * infer replaces this with the queried members, so entry i here, row i of the adapter and
	 * entry i of list_model all describe the same member.
	 */
	List<VipModel> list_two = new ArrayList<VipModel>();

	/**
	 * Holds one display label per member, kept index-aligned with list_two. An empty string marks
	 * a member with no position yet, and that blocks submission.
	 */
	List<String> list_model = new ArrayList<String>();
	List<String> list_model_id = new ArrayList<String>();
	TextView tijiao_image;
	Button leftBtn;
	TextView title_text;
	/**
	 * The group id from the launching intent, which is sent with both the query and the update.
	 */
	String groud_id;
	/**
	 * Holds the member ids joined by commas in list order, built in infer; for example, ids a, b
	 * and c give "a,b,c". Because it shares that order with member_names, entries pair up by
	 * position.
	 */
	String member_ids;
	/**
	 * Filled on submit with comma-joined two-digit codes, not names; for example, labels coded 10
	 * and 03 give "10,03".
	 */
	String member_names;
	String member_jobs;
	String columns;
	PostSelectTwoModel model;
	TextView job_textview;
	RelativeLayout job_layout;
	List<TextView> list_textview = new ArrayList<TextView>();
	TextView yuangong, gangwei;
	LinearLayout layout_one, layout;
	TextView vvv, ttt;
	ImageView iv, ive;
	RelativeLayout title_bar_layout;
	StringBuffer sbBuffer = new StringBuffer();
	/**
	 * Entries 4 to 9 of strings2, offered to rows from index 4 on when the round is not "1".
	 */
	List<String> strings = new ArrayList<String>();
	/**
	 * Every selectable label. initData slices it by index, while the two-digit codes come from
	 * getName and the popup listener, not from this order.
	 */
	String[] strings2 = { "支行长", "运营主管", "副行长(对公)", "副行长(对私)", "对公客户经理",
			"对私客户经理", "大堂经理", "开放柜员", "封闭柜员", "外拓团队" };
	/**
	 * Entries 0 to 3 of strings2, offered to rows 0 to 3 when the round is not "1".
	 */
	List<String> stringss = new ArrayList<String>();
	/**
	 * All ten labels, offered to every row when round_orders is "1".
	 */
	List<String> stringsss = new ArrayList<String>();

	AlertDialog myDialog;
	int num;

	/**
	 * Counts for the four positions that may have only one holder each. getName increments them,
	 * and they are reset at the start of every submit.
	 */
	int countViceCorporate = 0;// 副行长(对公)
	int countVicePrivate = 0;// 副行长(对私)
	int countOperationsManager = 0;// 运营主管
	int countBranchHead = 0;// 支行长

	/**
	 * Must run after initView, because it styles yuangong, gangwei and tijiao_image, which are
	 * looked up there.
	 */
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		changeColorUtil.BitmapDraSbtwo(yuangong, changeColorUtil.color(), 12);
		changeColorUtil.BitmapDraSbthree(gangwei, changeColorUtil.color(), 12);
		tijiao_image.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postselecttwo);
		// Read before initView, because the query started there sends it.
		groud_id = getIntent().getStringExtra("groud_id");
		initView();
		initData();
		changeColer();
	}

	/**
	 * Each pool is filled by appending, so a second call would duplicate entries. With ten labels,
	 * strings gets 6, stringss gets 4 and stringsss gets 10.
	 */
	public void initData() {
		// 第一轮可选的全部岗位
		for (int i = 0; i < strings2.length; i++) {
			stringsss.add(strings2[i]);
		}
		// 添加岗位
		for (int j = 4; j < strings2.length; j++) {
			strings.add(strings2[j]);

		}
		// 前4个岗位
		for (int m = 0; m < 4; m++) {
			stringss.add(strings2[m]);

		}

	}

	private void initView() {
		// The query result is handed to infer, which uses post_listview and tijiao_image, both
		// assigned further down in this method.
		new RevampPersonQueryasyn(PostSelectTwoActivity.this).postHttp(
				mQueue, groud_id,
				getIntent().getStringExtra("round_orders"), getIntent()
						.getStringExtra("member_id"));
		yuangong = (TextView) findViewById(R.id.yuangong);
		gangwei = (TextView) findViewById(R.id.gangwei);
		tijiao_image = (TextView) findViewById(R.id.tijiao_image);
		tijiao_image.setOnClickListener(this);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("岗位选择");
		post_listview = (ListView) findViewById(R.id.post_listview);
		post_listview.setDividerHeight(1);
	}

	/**
	 * Picks the label pool for the tapped row. For example, round "2" at position 5 uses strings,
	 * and round "2" at position 2 uses stringss.
	 */
	protected void onclick(int position, TextView textview,
			RelativeLayout member_job_rl) {
		job_textview = textview;
		job_layout = member_job_rl;

		if ("1".equals(getIntent().getStringExtra("round_orders"))) {
			pupUp(job_textview, job_layout, stringsss, position);
		} else if (position == 0 || 1 == position || 2 == position
				|| 3 == position) {
			pupUp(job_textview, job_layout, stringss, position);
		} else {

			pupUp(job_textview, job_layout, strings, position);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tijiao_image:

			// Reset so that repeated submits do not add to the previous tallies.
			countViceCorporate = 0;
			countVicePrivate = 0;
			countOperationsManager = 0;
			countBranchHead = 0;
			StringBuffer sbBuffer = new StringBuffer();
			// Encodes each label in order and stops with a toast at the first empty one, so
			// nothing is sent while any member lacks a position.
			for (int i = 0; i < list_model.size(); i++) {

				// The last entry gets no separator, so three labels give "x,y,z".
				if (i == list_model.size() - 1) {
					if (TextUtils.isEmpty(list_model.get(i).toString())) {

						Toast.makeText(PostSelectTwoActivity.this, "请选择岗位", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					getName(sbBuffer, i, "");

				} else {
					getName(sbBuffer, i, ",");
					if (TextUtils.isEmpty(list_model.get(i).toString())) {
						Toast.makeText(PostSelectTwoActivity.this, "请选择岗位", Toast.LENGTH_SHORT)
								.show();
						return;
					}
				}

			}
			member_names = sbBuffer.toString();

			// Sends only when each counted position appears exactly once. For example, two rows at
			// the same counted label make that count 2, and the dialog is shown instead.
			if (countViceCorporate == 1 && countVicePrivate == 1
					&& countOperationsManager == 1 && countBranchHead == 1) {
				new RevampPersonQueryasyn_update(PostSelectTwoActivity.this)
						.postHttp(mQueue, groud_id, member_ids, member_names,
								getIntent().getStringExtra("round_orders"));

			} else {
				AlertDialogUtil.dialogShow(PostSelectTwoActivity.this, 2,
						"支行长只有一位,运营主管只有一位,副行长(对公)只有一位,副行长(对私)只有一位",
						"提示", "确定");
			}

			break;
		case R.id.leftBtn:

			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Appends the code for list_model entry i followed by places, and bumps the counter for codes
	 * 07 to 10. A label outside the ten appends nothing.
	 */
	public void getName(StringBuffer sbBuffer, int i, String places) {
		if ("封闭柜员".equals(list_model.get(i).toString())) {
			sbBuffer.append("01" + places);
		}
		if ("开放柜员".equals(list_model.get(i).toString())) {
			sbBuffer.append("02" + places);
		}
		if ("大堂经理".equals(list_model.get(i).toString())) {

			sbBuffer.append("03" + places);
		}
		if ("对私客户经理".equals(list_model.get(i).toString())) {

			sbBuffer.append("04" + places);
		}
		if ("对公客户经理".equals(list_model.get(i).toString())) {

			sbBuffer.append("05" + places);
		}
		if ("外拓团队".equals(list_model.get(i).toString())) {
			sbBuffer.append("06" + places);
		}
		if ("副行长(对公)".equals(list_model.get(i).toString())) {
			sbBuffer.append("07" + places);
			countViceCorporate++;
		}
		if ("副行长(对私)".equals(list_model.get(i).toString())) {

			sbBuffer.append("08" + places);
			countVicePrivate++;
		}
		if ("运营主管".equals(list_model.get(i).toString())) {

			sbBuffer.append("09" + places);
			countOperationsManager++;
		}
		if ("支行长".equals(list_model.get(i).toString())) {
			sbBuffer.append("10" + places);
			countBranchHead++;
		}
	}

	/**
	 * 点击岗位提的popuwindow
	 * 
	 * @param textView
	 *            当前的textview
	 * @param anchor
	 *            当前的textview为了适应宽度
	 * @param positions
	 *            集合内的岗位
	 * @param position
	 *            当前的下标
	 */
	private PopupWindow popupWindow;

	/**
	 * Opens a dropdown over positions, as wide as the anchor row and 300dp tall. The choice is
	 * written back to the row's text, to list_model and to list_two, all at the same index.
	 */
	public void pupUp(final TextView textView, final RelativeLayout anchor,
			final List<String> positions, final int position) {

		LinearLayout layout = new LinearLayout(PostSelectTwoActivity.this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(PostSelectTwoActivity.this, 300)));
		layout.setBackgroundResource(R.color.white);
		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.activity_pupuplist, null);
		ListView list = (ListView) view.findViewById(R.id.pupup_list);
		final PubupAdapter adapter = new PubupAdapter(PostSelectTwoActivity.this,
				positions,"2");
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int index,
					long id) {

				textView.setText(positions.get(index));
				// Keeps list_model in step with the displayed choice, so that submit encodes what
				// the user sees.
				list_model.set(position, positions.get(index));
				if ("封闭柜员".equals(positions.get(index))) {
					// These label-to-code pairs match getName and the adapter's decoding, so all
					// three stay consistent.
					list_two.get(position).setMember_job("01");

				}
				if ("开放柜员".equals(positions.get(index))) {
					list_two.get(position).setMember_job("02");
				}

				if ("大堂经理".equals(positions.get(index))) {

					list_two.get(position).setMember_job("03");
				}

				if ("对私客户经理".equals(positions.get(index))) {

					list_two.get(position).setMember_job("04");
				}
				if ("对公客户经理".equals(positions.get(index))) {
					list_two.get(position).setMember_job("05");
				}
				if ("外拓团队".equals(positions.get(index))) {

					list_two.get(position).setMember_job("06");
				}
				if ("副行长(对公)".equals(positions.get(index))) {

					list_two.get(position).setMember_job("07");
				}
				if ("副行长(对私)".equals(positions.get(index))) {

					list_two.get(position).setMember_job("08");
				}
				if ("运营主管".equals(positions.get(index))) {

					list_two.get(position).setMember_job("09");
				}
				if ("支行长".equals(positions.get(index))) {

					list_two.get(position).setMember_job("10");
				}

				// The refresh makes rows decode their text again from the member's job code.
				PostSelectTwoActivity.this.adapter.notifyDataSetChanged();
				popupWindow.dismiss();
			}
		});

		// Kept in a field so the adapter callback can dismiss it before another row opens a new
		// one.
		popupWindow = new PopupWindow(view, anchor.getWidth(),
				DensityUtil.dip2px(PostSelectTwoActivity.this, 300));
		// A background drawable is set alongside setOutsideTouchable so that touches outside close
		// the window.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Not focusable, so taps still reach the list underneath while the dropdown is open.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);

	}

	public void infer(List<VipModel> list) {
		list_two = list;
		// 根据岗位变成中文名
		for (int i = 0; i < list.size(); i++) {
			// Each known code or an empty job inserts one label at index i. For example, jobs
			// "10", empty and "03" give the label for 10, then "", then the label for 03.
			if ("01".equals(list.get(i).getMember_job())) {
				list_model.add(i, "封闭柜员");

			}
			if ("02".equals(list.get(i).getMember_job())) {
				list_model.add(i, "开放柜员");
			}

			if ("03".equals(list.get(i).getMember_job())) {

				list_model.add(i, "大堂经理");
			}

			if ("04".equals(list.get(i).getMember_job())) {

				list_model.add(i, "对私客户经理");
			}
			if ("05".equals(list.get(i).getMember_job())) {
				list_model.add(i, "对公客户经理");
			}
			if ("06".equals(list.get(i).getMember_job())) {
				list_model.add(i, "外拓团队");

			}
			if ("07".equals(list.get(i).getMember_job())) {
				list_model.add(i, "副行长(对公)");

			}
			if ("08".equals(list.get(i).getMember_job())) {

				list_model.add(i, "副行长(对私)");
			}
			if ("09".equals(list.get(i).getMember_job())) {

				list_model.add(i, "运营主管");
			}
			if ("10".equals(list.get(i).getMember_job())) {

				list_model.add(i, "支行长");
			}
			if (TextUtils.isEmpty(list.get(i).getMember_job())) {
				list_model.add(i, "");
			}

		}
		StringBuffer sb = new StringBuffer();
		// Joins ids with commas, leaving no separator after the last one.
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size() - 1) {

				sb.append(list.get(i).getMember_id().toString());
			} else {
				sb.append(list.get(i).getMember_id().toString() + ",");
			}

		}
		member_ids = sb.toString();
		adapter = new PostSelectTwoAdapter(PostSelectTwoActivity.this, list,
				new PostSelectTwoAdapter.changeTextBac() {

					@Override
					public void changeTextBack(int position,
							TextView textview, RelativeLayout member_job_rl) {
						// Closes any open dropdown, highlights the tapped row, then opens a
						// dropdown for that row.
						if (popupWindow != null && popupWindow.isShowing()) {

							popupWindow.dismiss();
						}
						adapter.position(position);
						adapter.notifyDataSetChanged();
						onclick(position, textview, member_job_rl);
					}

				});
		post_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Submit stays hidden until members have loaded and list_model is filled.
		tijiao_image.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns result code 1000 with round_orders and the first code in member_names; for example,
	 * "10,03" yields m_name "10".
	 */
	public void success_seven(String member_jobs, String member_ids) {
		String[] m_name = member_names.split(",");
		Intent intent = new Intent();
		intent.putExtra("round_orders", getIntent()
				.getStringExtra("round_orders"));
		intent.putExtra("m_name", m_name[0]);
		setResult(1000, intent);
		finish();
	}

	/**
	 * Closes the screen without setting a result.
	 */
	public void error_seven() {

		finish();
	}

}
