/*
 * Shows the members of one group as an alphabetically indexed, searchable list where rows can be
 * ticked, and offers ways to add more people. A member request starts in initView and again after
 * a contact-list result; delScuess turns the returned member beans into SortModel rows with a
 * pinyin sort letter, sorts them and installs a SortFourAdapter. The side letter bar, the search
 * box and row taps all work on the shared lists SourceDateList and sourcedate. The intent extra
 * "type" decides navigation: "0" goes back to ContentframeActivity and "1" hides the next button.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quarovex.R;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.ralnenor.ceping.getMemListBean;
import com.zenvafen.adapter.SortFourAdapter;
import com.zenvafen.asyn.NewGetAllMembersAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.home.activity.ContentframeActivity;
import com.weltevel.utils.ShareUtile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**邀请人员*/
@SuppressLint("NewApi")
public class AddPeopleActivity extends BaseActivity implements View.OnClickListener{
	
	
	Button leftBtn,rightBtn;

	TextView textview_next,addressbook_add,wechat_add;
	RelativeLayout title_bar_layout;
	
	
	TextView title_text;
	CharacterParser characterParser;
	/**
	 * Rows currently on screen, either the full list or a filtered copy; row taps and the side bar
	 * index into this list.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();

	SortFourAdapter adapter;
	ClearEditText mClearEditText;

	PinyinComparator pinyinComparator;
	ListView sortListView;
	SideBar sideBar;
	TextView dialog;
	
	//单选存储
	List<String>list_string=new ArrayList<String>();	
	
	List<String>list_name=new ArrayList<String>();
	
   /**
    * Unsorted rows built by delScuess; handed to ContactListActivity as a Serializable extra.
    */
   List<SortModel> list = new ArrayList<SortModel>();
	
	/**
	 * Full sorted member list; filterData always searches this list, never the filtered one.
	 */
	List<SortModel> sourcedate= new ArrayList<SortModel>() ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpeople);
		
		initView();
		changeColer();
		
	}
	
	
public void changeColer(){
		
		//改变背景
		title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());	
		
		// Tints the next button's image with the same color as the title bar.
		changeColorUtil.BitmapDra(textview_next,changeColorUtil.color(),200);//这个图片跟背景颜色一致

	}



	
	private void initView() {
		// The member request is sent before the views are looked up; the rows appear only once
		// delScuess is called with the results.
		new NewGetAllMembersAsyn(AddPeopleActivity.this).postHttp(mQueue,getIntent().getStringExtra("group_id"),"","");
		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		
		title_text=(TextView) findViewById(R.id.title_text);
		title_text.setText("添加人员");
		
		
		rightBtn=(Button) findViewById(R.id.rightBtn);
		rightBtn.setText("下一步");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		
		
		textview_next=(TextView)findViewById(R.id.textview_next);
		// The "type" extra is read without a null check, so every caller must supply it; "1" hides
		// the next button, any other value makes it visible and clickable.
		if (getIntent().getStringExtra("type").equals("1")) {

			textview_next.setVisibility(View.GONE);
		}else {
			textview_next.setVisibility(View.VISIBLE);
			textview_next.setOnClickListener(this);

		}

		
		
		rightBtn.setOnClickListener(this);
        
		
		addressbook_add=(TextView)findViewById(R.id.addressbook_add);
		addressbook_add.setOnClickListener(this);
		
		wechat_add=(TextView)findViewById(R.id.wechat_add);
		wechat_add.setOnClickListener(this);
		
		
		pinyinComparator = new PinyinComparator();

		characterParser = CharacterParser.getInstance();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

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

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The row's ViewHolder is stored as the view tag, so toggling its radio button and
				// writing the new state into the adapter's map keeps the map in step with the row.
				SortFourAdapter.ViewHolder holder = (SortFourAdapter.ViewHolder) view.getTag();
         		holder.radioButton_two.toggle();
				adapter.getIsSelected().put(position, holder.radioButton_two.isChecked());
				//判断单选是否选中
				if(holder.radioButton_two.isChecked()){
					// position refers to SourceDateList, so while a filter is active the id comes
					// from the filtered row the user actually tapped.
					list_string.add(SourceDateList.get(position).getMemid());	
					list_name.add(SourceDateList.get(position).getMem_group_name());

				}else{
					// Unticking removes the matching id and the name at the same index, which
					// keeps list_string and list_name aligned.
					for(int i=0;i<list_string.size();i++){
						if(TextUtils.equals(list_string.get(i), SourceDateList.get(position).getMemid())){
							list_string.remove(i);
							list_name.remove(i);

						}
					}
				}

				}
			
			
		});
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		
	}
	
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// For type "0" the Back key reopens ContentframeActivity with the group id and
	        	// chuanzhi "0" before this screen closes; other types only close it.
	        	if (getIntent().getStringExtra("type").equals("0")) {
					Intent intent=new Intent(AddPeopleActivity.this, ContentframeActivity.class);
					intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
					intent.putExtra("chuanzhi", "0");
					startActivity(intent);
				}
	        	finish();
	        }
	        return false;
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			if (getIntent().getStringExtra("type").equals("0")) {
				Intent intent=new Intent(AddPeopleActivity.this, ContentframeActivity.class);
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("chuanzhi", "0");
				startActivity(intent);
			}
			finish();
			break;
		case R.id.textview_next:
			// Type "1" just closes the screen; any other type goes on to
			// MessageProductSureActivity with type "0" and the same group id.
			if (getIntent().getStringExtra("type").equals("1")) {
				finish();
			}else {
				Intent intent=new Intent(AddPeopleActivity.this, MessageProductSureActivity.class);
				intent.putExtra("type", "0");
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				startActivity(intent);
				finish();	
			}
			
			break;
		
		case R.id.addressbook_add:
			
			Intent intent=new Intent(AddPeopleActivity.this, ContactListActivity.class);
			intent.putExtra("list", (Serializable)list);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("type", "1");
			// Request code 1000 is checked in onActivityResult.
			startActivityForResult(intent, 1000);
			break;
			
		case R.id.wechat_add:
			
			// Shares an invite link built from ConstGloble.url with this group's id and type=1
			// appended.
			new ShareUtile(AddPeopleActivity.this, 4, "您的好友邀请您使用金魔仆绩效管理器", ConstGloble.url+"geniiIndex/inviter.php?group_id="+getIntent().getStringExtra("group_id")+"&type=1",
					"金魔仆").share("2");
			break;	
		default:
			break;
		}
		
	}
	
	   /**
		为ListView填充数据
		@param date
		@return
		 */
		private List<SortModel> filledData(List<SortModel> date) {
			List<SortModel> mSortList = new ArrayList<SortModel>();

			for (int i = 0; i < date.size(); i++) {
				SortModel sortModel = new SortModel();
				sortModel.setMem_group_name(date.get(i).getMem_group_name());
				sortModel.setMemid(date.get(i).getMemid());
				sortModel.setMemimg(date.get(i).getMemimg());
				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(date.get(i).getMem_group_name());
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
		根据输入框中的值来过滤数据并更新ListView
		@param filterStr
		 */
		private void filterData(String filterStr) {
			// A row matches when the text occurs anywhere in its name or begins its pinyin; for
			// example, "zh" keeps every name whose pinyin starts with "zh". An empty filter shows
			// the full list again. A new adapter is built over sourcedate on every call and is
			// then given the list to show.
			List<SortModel> filterDateList = new ArrayList<SortModel>();

			if (TextUtils.isEmpty(filterStr)) {
				SourceDateList=sourcedate;
			} else {
				filterDateList.clear();
				for (SortModel sortModel : sourcedate) {

					String name = sortModel.getMem_group_name();

					if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
						filterDateList.add(sortModel);
					}
				}
				SourceDateList=filterDateList;

			}

			// 根据a-z进行排序
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortFourAdapter(AddPeopleActivity.this, sourcedate);
			adapter.updateListView(SourceDateList);
			sortListView.setAdapter(adapter);
		}
		
		
		/**
		 * Each member becomes one row named "name(job)"; for example, name "Li" with job "HR"
		 * gives "Li(HR)". With an empty result only the side bar is hidden, and the current
		 * adapter stays in place.
		 */
		public void delScuess(List<getMemListBean> beanP){
			list.clear();
			SourceDateList.clear();
			if(beanP.size() > 0){
				sideBar.setVisibility(View.VISIBLE);
				for(int i=0;i<beanP.size();i++){
					SortModel so=new SortModel();
					so.setMem_group_name(beanP.get(i).getMemname()+"("+beanP.get(i).getJob_name()+")");
					so.setMemimg(beanP.get(i).getMemimg());
					so.setMemid(beanP.get(i).getMemid());
					so.setGroup_id(beanP.get(i).getGroup_id());
					so.setJob_id(beanP.get(i).getJob_id());
					so.setRole_type(beanP.get(i).getRole_type());
					so.setMemno(beanP.get(i).getMemno());
					list.add(so);
					
				}
				SourceDateList= filledData(list);
				// Both fields point to the same list object, so the sort below orders the full
				// list and the displayed list together.
				sourcedate=SourceDateList;
				// 根据a-z进行排序
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new SortFourAdapter(AddPeopleActivity.this, sourcedate);
				sortListView.setAdapter(adapter);

			}else {
				sideBar.setVisibility(View.GONE);

			}
		}


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
        	// Fetches the members again only when ContactListActivity finishes with result code
        	// 1000, so members added there show up here.
        	if (requestCode==1000&&resultCode==1000) {
				new NewGetAllMembersAsyn(AddPeopleActivity.this).postHttp(mQueue,getIntent().getStringExtra("group_id"),"","");

			}
        	
        }

	
	
}
