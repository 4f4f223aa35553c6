/*
 * Lets a user pick members of a class, named by the "class_id" intent extra, from a pinyin-sorted
 * list and submit the picked member ids in one request. initView starts the member fetch and wires
 * the side letter bar, the search box and row taps. delScuess turns a fetched member list into
 * SortModel rows via filledData, sorts them with PinyinComparator and binds a SortThreeAdapter.
 * Picks live in list_string and list_name, which outlive refetches, so delScuess re-marks them.
 * The confirm button joins list_string into comma-separated ids and posts them; deal ends the
 * screen with result 100, and dealtwo clears the joined ids and shows a message.
 */
package com.ralnenor.ceping;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.example.sortlistview.SortThreeAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.view.util.CircleImageView;
import com.renrolin.util.SPFUtile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * setBackground on rightBtn needs API level 16, which this annotation declares to lint.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddStudentActivity extends BaseActivity implements View.OnClickListener {

/**
 * Rows currently bound to the list. filterData replaces this list with a filtered one, and row
 * taps index into it by position, so it must be the same list the adapter shows.
 */
private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	
	private SideBar sideBar;
	private TextView dialog;
	SortThreeAdapter adapter;
	private ClearEditText mClearEditText;
	 LinearLayout search_linear;
	Button leftBtn,rightBtn;
	CircleImageView myself_image,ss;
	TextView tv_no,title_text;
	
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Collects the rows built in delScuess. filterData clears it before refetching; otherwise the
	 * next fetch would append a second copy of every member.
	 */
	List<SortModel> list = new ArrayList<SortModel>();
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	
	/**
	 * Memids of picked members, with list_name holding the display name at the same index.
	 */
	List<String> list_string = new ArrayList<String>();	
	List<String> list_name = new ArrayList<String>();
	private ListView sortListView;
	String to_memids;
	/**
	 * Emptied at each confirm before the ids are joined, so a confirm after a failed one does not
	 * append to the ids it joined.
	 */
	StringBuffer sb = new StringBuffer();
	RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_addstudent);
		initView();// 现将组件实例化
		
		/**
		 * 更换标题背景颜色
		 */
		changeColer();
	}
	/**
	 * 更换标题背景颜色
	 */
	public void changeColer(){
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		
		// Fetches the members of the class passed in the "class_id" extra. filterData sends the
		// same request again when the search box is emptied.
		new getMemListAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));

		// 实例化汉字转拼音类
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();
		myself_image = (CircleImageView) findViewById(R.id.myself_image);
		// Shows the signed-in user's avatar from the path stored in shared preferences under
		// "filepath", appended to the file host prefix.
		ImageLoader.getInstance().displayImage(
				"http://files.example/" + SPFUtile.getSharePreferensFinals("filepath", this),
				myself_image,MyApplication.getInstance().getOptions(),null);
		tv_no = (TextView) findViewById(R.id.tv_no);;
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("选择学员");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(R.id.rightBtn);		
		rightBtn.setText("确定");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		// 用到右侧提示的textview
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		search_linear = (LinearLayout) findViewById(com.jalvibex.R.id.search_linear);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		// 点击切换学员的选中状态
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
			// Type "1" marks a picked row. Unpicking removes the memid and the name at the same
			// index, so the two lists stay aligned; picking appends to both.
			if (SourceDateList.get(position).getType().equals("1")) {
				SourceDateList.get(position).setType("0");
				for (int i = 0; i < list_string.size(); i++) {
					if (list_string.get(i).equals(SourceDateList.get(position).getMemid())) {
						list_string.remove(i);
						list_name.remove(i);
					}
				}
			} else {
				SourceDateList.get(position).setType("1");
				list_string.add(SourceDateList.get(position).getMemid());
				list_name.add(SourceDateList.get(position).getMem_group_name());
			
			}
			adapter.notifyDataSetChanged();
		}
		});
	}
	/**
	 * 为ListView填充数据
	 * 
	 * @param sourceDateList
	 * @return
	 */
	private List<SortModel> filledData(List<SortModel> sourceDateList) {
		// Builds fresh SortModel copies rather than changing the inputs, and adds a sort letter to
		// each.
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < sourceDateList.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setMem_group_name(sourceDateList.get(i).getMem_group_name());
			sortModel.setMemid(sourceDateList.get(i).getMemid());
			sortModel.setMemimg(sourceDateList.get(i).getMemimg());
			sortModel.setType(sourceDateList.get(i).getType());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(sourceDateList.get(i).getMem_group_name());
			// The sort letter is the uppercased first pinyin character when it is A–Z, otherwise
			// "#". For example, pinyin "wang" gives "W", while an empty pinyin or one starting
			// with a digit gives "#".
			String sortString;
			if (TextUtils.isEmpty(pinyin)) {
				sortString = "";
			} else {
				sortString = pinyin.substring(0, 1).toUpperCase();
			}
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty box restores the full list by clearing the rows and fetching again rather than
		// keeping a copy. The fetched rows re-mark picks from list_string.
		if (TextUtils.isEmpty(filterStr)) {
			SourceDateList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			list.clear();
			new getMemListAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));

			
		} else {
			filterDateList.clear();
			// A row matches when its name contains the text or its pinyin starts with it; for
			// example, text "zh" keeps a name whose pinyin starts with "zh". Because
			// SourceDateList is then replaced, each further keystroke filters the previous result,
			// and the full list returns only when the box is emptied.
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getMem_group_name();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
			SourceDateList.clear();
			SourceDateList = filterDateList;

			// 根据a-z进行排序
			Collections.sort(filterDateList, pinyinComparator);
			// A new adapter over the filtered rows replaces the old one, so positions in row taps
			// now refer to filterDateList.
			adapter = new SortThreeAdapter(this, filterDateList,"0");
			sortListView.setAdapter(adapter);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			// The request is sent only when at least one member is picked; otherwise a toast asks
			// the user to choose.
			if (list_string.size()>0) {
				sb.delete(0, sb.length());
				// Appends each id with a trailing comma, then drops the last comma: ids "12" and
				// "34" give "12,34". The signed-in user's memid from preferences goes along as the
				// third argument.
				for (int j = 0; j < list_string.size(); j++) {
					sb.append(list_string.get(j)+",");
				}
				to_memids = sb.deleteCharAt(sb.length()-1).toString();
				new addEvaluatedMemAsyn(this).postHttp(getIntent().getStringExtra("class_id"),to_memids,
						SPFUtile.getSharePreferensFinals("memid", this));
			}else {
				Toast.makeText(this, "请选择人员", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * For a non-empty member list, shows the sidebar, confirm button and search box and rebuilds
	 * the rows. For an empty one, hides them and shows tv_no instead. The member's memno serves as
	 * the display name, and a blank memimg gets a default image path.
	 */
	public void delScuess(List<getMemListBean> list2) {
		if (list2.size() > 0) {
			sideBar.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			search_linear.setVisibility(View.VISIBLE);
			for (int i = 0; i < list2.size(); i++) {
				SortModel sortModel = new SortModel();
				sortModel.setMem_group_name(list2.get(i).getMemno());
				// A memid already in list_string is forced to type "1", so picks made before a
				// refetch stay marked.
				sortModel.setType(list_string.contains(list2.get(i).getMemid()) ? "1" : list2.get(i).getType());
				if (TextUtils.isEmpty(list2.get(i).getMemimg())) {
					sortModel.setMemimg("data/upload/document/1/default_memimg.png");
				} else {
					sortModel.setMemimg(list2.get(i).getMemimg());
				}
				sortModel.setMemid(list2.get(i).getMemid());
				this.list.add(sortModel);
			}
			
			// filledData returns new models, so SourceDateList shares no objects with list.
			SourceDateList = filledData(list);
			
			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			
			adapter = new SortThreeAdapter(this, SourceDateList,"0");
			sortListView.setAdapter(adapter);
		} else {
			sideBar.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
			search_linear.setVisibility(View.GONE);
		}
		
	}
	public void deal() {
		Intent intent = new Intent();
		// Returns result code 100 with an empty intent to the activity that started this one.
		setResult(100, intent);
		finish();
	}
	public void dealtwo(String result) {
		// Empties the joined ids so the next confirm starts from an empty buffer, then shows the
		// given text.
		sb.delete(0, sb.length());
		to_memids = "";
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
   
}
