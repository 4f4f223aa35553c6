/*
 * Lets the user hand the administrator role of a group to another member, picked from an
 * alphabetically indexed, searchable list. As in the member-invite screen, a member request fills
 * the list through delScuess, which builds SortModel rows with pinyin sort letters, sorts them and
 * installs a SortFiveAdapter. Tapping a member whose role_type is "1" only shows a notice; tapping
 * any other member asks for confirmation and then sends a role-change request with the group id
 * and that member's id. addboard shows a message, records a flag in preferences, clears related
 * activities through MyApplication and closes this screen. Leaving through the back button or the
 * Back key sets result code 2000.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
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
import android.widget.Toast;

import com.Quarovex.R;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.ralnenor.ceping.getMemListBean;
import com.zenvafen.adapter.SortFiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewChangeRoleasyn;
import com.zenvafen.asyn.NewGetAllMembersAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择新管理人员
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddPeopleTwoActivity  extends BaseActivity implements View.OnClickListener{

	TextView title_text;
	Button leftBtn;
	RelativeLayout title_bar_layout;
	
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	CharacterParser characterParser;

	
	SortFiveAdapter adapter;
	
	ClearEditText mClearEditText;

	

	PinyinComparator pinyinComparator;
	ListView sortListView;
	
	SideBar sideBar;
	TextView dialog;
	//单选存储
	List<String>list_string=new ArrayList<String>();	
	
	List<String>list_name=new ArrayList<String>();
	/**
	 * Result code given to the caller when the user leaves without choosing, through either the
	 * back button or the Back key.
	 */
	int number=2000;
   List<SortModel> list = new ArrayList<SortModel>();
	
	List<SortModel> sourcedate= new ArrayList<SortModel>() ;
	
	/**
	 * Holder of the most recently tapped row; it is passed to dialog so the OK button can tick
	 * that row.
	 */
	SortFiveAdapter.ViewHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpeopletwo);	
		initView();
		changeColer();
		
	}
	
	public void changeColer(){

		//改变背景
		title_bar_layout=(RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());	

	}

	private void initView() {
		new NewGetAllMembersAsyn(AddPeopleTwoActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");

		leftBtn=(Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text=(TextView) findViewById(R.id.title_text);
		title_text.setText("选择新管理人员");


		pinyinComparator = new PinyinComparator();

		characterParser = CharacterParser.getInstance();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1){
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				holder= (SortFiveAdapter.ViewHolder) view.getTag();
				//判断是否已是管理员
				if (SourceDateList.get(position).getRole_type().toString().equals("1")) {

					dialogstring("您已是管理员。");
				}else {
					dialog("确定选择"+SourceDateList.get(position).getMem_group_name()+"为新管理员,您将自动放弃管理员身份。", view, position,holder,SourceDateList.get(position).getMemid());
				}
			}
		});

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		//根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(number);
			finish();
			break;
		}
		
	}
	
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	// The result code is set before finish so the caller receives 2000; the key event
	        	// is then still passed on to the default handling.
	        	setResult(number);
				finish();
	        }
	        return super.onKeyDown(keyCode, event);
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
				// role_type is copied because onItemClick reads it from these rows to decide which
				// dialog to show.
				sortModel.setRole_type(date.get(i).getRole_type());
				//汉字转换成拼音
				String pinyin = characterParser.getSelling(date.get(i).getMem_group_name());
				String sortString;
				if (TextUtils.isEmpty(pinyin)) {
					sortString = "";
				} else {
					sortString = pinyin.substring(0, 1).toUpperCase();
				}

				//正则表达式，判断首字母是否是英文字母
				 if(sortString.matches("[A-Z]")){
				 	sortModel.setSortLetters(sortString.toUpperCase());
				 }else{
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
			List<SortModel> filterDateList = new ArrayList<SortModel>();

			// An empty filter restores sourcedate. A non-empty filter narrows the full
			// sourcedate list.
			if(TextUtils.isEmpty(filterStr)){
				SourceDateList=sourcedate;
			}else{
				filterDateList.clear();
				for(SortModel sortModel : sourcedate){

					String name = sortModel.getMem_group_name();

					if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
						filterDateList.add(sortModel);
					}
				}
				SourceDateList=filterDateList;

			}

			//根据a-z进行排序
			Collections.sort(SourceDateList, pinyinComparator);
			// Typing before delScuess has built the adapter only re-sorts the lists; once the
			// adapter exists it is reused and handed the list to show.
			if(adapter != null){
				adapter.updateListView(SourceDateList);
			}
		}
		
		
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
				// The sort below runs on the shared object, so both sourcedate and SourceDateList
				// end up in the same order.
				sourcedate=SourceDateList;
				// 根据a-z进行排序
				Collections.sort(sourcedate, pinyinComparator);
				adapter = new SortFiveAdapter(AddPeopleTwoActivity.this, sourcedate);
				sortListView.setAdapter(adapter);

			}else {
				sideBar.setVisibility(View.GONE);
				
			}
		}
		
	
    /**
     * Only the OK button acts: it ticks the row, records the tick in the adapter's map by
     * position, sends the role-change request for memid, then closes the dialog. The dialog cannot
     * be dismissed with Back or an outside touch.
     */
    public void dialog(String str, final View view, final int position, final SortFiveAdapter.ViewHolder holder, final String memid){

		final AlertDialogBase alertDialogBase = new AlertDialogBase(AddPeopleTwoActivity.this, 0.80, -1.0);
		alertDialogBase.setTitle("提示");
			alertDialogBase.setMessage(str);
		alertDialogBase.setOK("好的");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {

				holder.radioButton_two.toggle();
				adapter.getIsSelected().put(position, holder.radioButton_two.isChecked());
				new NewChangeRoleasyn(AddPeopleTwoActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"), memid);

				alertDialogBase.dismiss();
			}
		});

		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {

				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
    
    public void dialogstring(String str){

		final AlertDialogBase alertDialogBase = new AlertDialogBase(AddPeopleTwoActivity.this, 0.80, -1.0);
		alertDialogBase.setTitle("提示");
			alertDialogBase.setMessage(str);
		alertDialogBase.setOK("好的");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {

				alertDialogBase.dismiss();
			}
		});

		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
		}
    
    /**
     * Shows the message, stores "codetwo" = "1000" in the "locktwo" preferences with a synchronous
     * commit so the value is saved before the activities close, then clears them through
     * MyApplication and finishes this screen.
     */
    public void addboard(String str){
        Toast.makeText(AddPeopleTwoActivity.this, str, Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences =getSharedPreferences("locktwo", MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString("codetwo", "1000");
		edit.commit();
		
   	 MyApplication.getInstance().clearThreeJoinActivity();
        finish();
    }


	
	
}
