/*
 * Lists the students of a class, filtered by the learnzt value from the launching Intent, with an
 * optional keyword search and paging. Each request goes through GetStudentListByZtasyn with the
 * class id, learnzt, keyword and page number. getinfor merges a returned page into
 * classLearnInfoModels, and errorkecheng rolls back a failed load-more; both stop the list's
 * spinners. Search, clear and pull-to-refresh reset page to 1 so the next result replaces the
 * rows.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.zenvafen.adapter.StudySearchAdapter;
import com.zenvafen.asyn.GetStudentListByZtasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class StudySearchActivity extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private Button leftBtn, rightBtn;
	RelativeLayout search_relat;
	TextView search_tv,clear_tv;
	EditText search_et;
	MorePageListView listview;
	StudySearchAdapter adapter;
    int page=1;
	List<GetClassLearnInfoModel>classLearnInfoModels =new ArrayList<GetClassLearnInfoModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_search);
		initView();
		changeColor();
		// The first request sends an empty keyword and page 1, before the user has typed anything.
		new GetStudentListByZtasyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"),getIntent().getStringExtra("learnzt"),"",page+"");
	}

	public void changeColor() {
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title_text);
		title.setText("学员名单");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setVisibility(View.GONE);
		search_relat=(RelativeLayout)findViewById(R.id.search_relat);
		search_tv=(TextView)findViewById(R.id.search_tv);
		search_tv.setOnClickListener(this);
		ChangeColorUtil.BitmapDra(search_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		search_et=(EditText)findViewById(R.id.search_et);
		ChangeColorUtil.BitmapDra(search_et, getResources().getColor(R.color.white), DensityUtil.dip2px(this, 5));
		clear_tv=(TextView)findViewById(R.id.clear_tv);
		clear_tv.setOnClickListener(this);
		clear_tv.setVisibility(View.INVISIBLE);
		search_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Show the clear button only while there is search text
				if (s.length() > 0) {
					clear_tv.setVisibility(View.VISIBLE);
				} else {
					clear_tv.setVisibility(View.INVISIBLE);
				}
			}
		});
		listview=(MorePageListView)findViewById(R.id.listview);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				page++;
				// Load-more and refresh read the search box at request time, so they send whatever
				// trimmed text it holds at that moment.
				new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue,getIntent().getStringExtra("class_id"),getIntent().getStringExtra("learnzt"),search_et.getText().toString().trim(),page+"");
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page=1;
				new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue,getIntent().getStringExtra("class_id"),getIntent().getStringExtra("learnzt"),search_et.getText().toString().trim(),page+"");
			}
		});
		adapter=new StudySearchAdapter(this,classLearnInfoModels);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
			case R.id.leftBtn:
				finish();
				break;
			case R.id.clear_tv:
				// Clearing the text also fires afterTextChanged, which hides the clear button, and
				// the request below then sends the now empty keyword for page 1.
				search_et.setText("");
				page=1;
				new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue,getIntent().getStringExtra("class_id"),getIntent().getStringExtra("learnzt"),search_et.getText().toString().trim(),page+"");
				break;
			case R.id.search_tv:
				// A keyword of only spaces trims to empty and shows a toast instead of sending a
				// request, and page is reset only when a search is actually sent.
				if(TextUtils.isEmpty(search_et.getText().toString().trim())){
					Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
				}else {
					page=1;
					new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue,getIntent().getStringExtra("class_id"),getIntent().getStringExtra("learnzt"),search_et.getText().toString().trim(),page+"");
				}
				break;

			default:
				break;
		}
	}

	public void overRefresh(){
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	public void getinfor(List<GetClassLearnInfoModel> classLearnInfoModel) {
		overRefresh();
		// Reads page as it stands now, so a page-1 result clears the old rows before the new ones
		// are appended.
		if(page==1){
			this.classLearnInfoModels.clear();
		}
		classLearnInfoModels.addAll(classLearnInfoModel);
		// A reply with fewer than 10 rows is treated as the last page: 4 rows turn load-more off,
		// while 10 rows keep it on.
		if(classLearnInfoModel.size()<10){
			listview.setCanLoadMore(false);
		}else{
			listview.setCanLoadMore(true);
		}
		adapter.setData(this.classLearnInfoModels);
		adapter.notifyDataSetChanged();
	}

	public void errorkecheng(){
		overRefresh();
		// Undoes the load-more increment: a failed request for page 2 leaves page at 1, so the
		// next load-more asks for page 2 again.
		if(page>1){
			page--;
		}
	}
}
