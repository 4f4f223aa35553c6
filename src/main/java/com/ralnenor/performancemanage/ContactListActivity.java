/*
 * Lists the device's phone contacts that are not yet members, lets the user tick several, and
 * posts the ticked numbers to a group. onCreate wires the views and starts an asynchronous query
 * of phone rows. MyAsyncQueryHandler.onQueryComplete keeps one row per contact, drops numbers that
 * match a memno in the "list" intent extra, and hands the rest to setAdapter, which turns them
 * into pinyin-sorted SortModel rows. sourcedate holds that full sorted list, while SourceDateList
 * is what the ListView currently shows and what item clicks index into; filterData swaps
 * SourceDateList as the search text changes. Ticks live both in each row's type ("1" ticked, "0"
 * not) and as phone numbers in list_string, which the add button sends.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.zenvafen.adapter.SortThreeTwoAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddGroupMemberasyn;
import com.zenvafen.base.BaseActivity;
import com.galrero.bean.ContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ContactListActivity extends BaseActivity implements View.OnClickListener
{
	private ListView contactList;
	/**
	 * Contacts read from the query result, at most one per contact id; beans is made to point at
	 * this same list after loading.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private AsyncQueryHandler asyncQueryHandler;
	List<ContactBean> beans = new ArrayList<ContactBean>();
	ClearEditText filter_edit;
	Button rightBtn, leftBtn;
	TextView title;
	/**
	 * Maps contact id to its bean and is rebuilt for each query result, so a contact with several
	 * numbers keeps only the first row the cursor returns.
	 */
	private Map<Integer, ContactBean> contactIdMap = null;

	private SideBar alphabeticBar;
	TextView dialog;// 通讯录字幕查询
	SortThreeTwoAdapter adapterthree;
	/**
	 * Phone numbers of the rows currently ticked; onClick turns each one into a memno entry.
	 */
	List<String> list_string = new ArrayList<String>();
	/**
	 * Existing members passed in through the "list" extra; any contact whose phone equals one of
	 * their getMemno values is left out of the list.
	 */
	List<SortModel> listmodel = new ArrayList<SortModel>();
	/**
	 * Intermediate SortModel rows built by setAdapter before filledData adds sort letters.
	 */
	List<SortModel> list_model = new ArrayList<SortModel>();
	RelativeLayout phone_rl;
	PinyinComparator pinyinComparator;// 根据听拼音进行排序
	CharacterParser characterParser;
	/**
	 * Rows currently bound to the ListView; the position given to item clicks refers to this list.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	/**
	 * Full sorted list from the last load; every filter starts from it.
	 */
	List<SortModel> sourcedate = new ArrayList<SortModel>();

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_list_view);
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();
		listmodel = (List<SortModel>) getIntent()
				.getSerializableExtra("list");
		// Cleared before loading so the shared list_phone ends up holding only the numbers this
		// query adds.
		MyApplication.getInstance().list_phone.clear();
		contactList = (ListView) findViewById(R.id.contact_list);
		contactList.setSelector(R.drawable.hide_listview_yellow_selector);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Toggles the tick. The row object is the same one held in sourcedate, so the tick
				// survives when the filter text changes.
				if (SourceDateList.get(position).getType().equals("1"))
				{
					SourceDateList.get(position).setType("0");
					for (int i = 0; i < list_string.size(); i++)
					{
						if (list_string.get(i) == SourceDateList.get(position).getPhone())
						{
							list_string.remove(i);
						}
					}
				}
				else
				{
					SourceDateList.get(position).setType("1");
					list_string.add(SourceDateList.get(position).getPhone());
				}

				adapterthree.notifyDataSetChanged();
			}
		});
		filter_edit = (ClearEditText) findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		filter_edit.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void afterTextChanged(Editable s)
			{

			}
		});
		
		alphabeticBar = (SideBar) findViewById(R.id.fast_scroller);
		alphabeticBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
				{
					@Override
					public void onTouchingLetterChanged(String s)
					{
						// 该字母首次出现的位置
						int position = adapterthree.getPositionForSection(s.charAt(0));
						// getPositionForSection gives -1 when no row starts with the touched
						// letter, and then the list stays where it is.
						if (position != -1)
						{
							contactList.setSelection(position);
						}
					}
				});
		dialog = (TextView) findViewById(R.id.fast_position);
		alphabeticBar.setTextView(dialog);

		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setText("添加");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		title = (TextView) findViewById(R.id.title_text);
		title.setText("通讯录朋友");
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
		leftBtn.setOnClickListener(this);

		phone_rl = (RelativeLayout) findViewById(R.id.phone_rl);
		phone_rl.setOnClickListener(this);

		// The contacts query runs off the main thread, and its results arrive in onQueryComplete.
		asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
		init();
		changeColer();
	}

	public void changeColer()
	{
		RelativeLayout title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void init()
	{
		// Queries phone data rows, so a contact with two numbers yields two rows; the column order
		// here fixes the indexes read in onQueryComplete (1 name, 2 number, 3 sort key, 4 contact
		// id and so on).
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection =
		{ ContactsContract.CommonDataKinds.Phone._ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
				ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
				ContactsContract.CommonDataKinds.Phone.PHOTO_URI };
		// Sorted by the provider's sort key with localized collation; setAdapter later reorders
		// the rows with the pinyin comparator.
		asyncQueryHandler.startQuery(0, null, uri, projection, null, null,
				"sort_key COLLATE LOCALIZED asc");
	}

	private class MyAsyncQueryHandler extends AsyncQueryHandler
	{
		public MyAsyncQueryHandler(ContentResolver cr)
		{
			super(cr);

		}

		@SuppressLint("UseSparseArrays")
		protected void onQueryComplete(int token, Object cookie, Cursor cursor)
		{
			// With a null or empty cursor nothing is listed and no message is shown, but the
			// cursor is still closed below.
			if (cursor != null && cursor.getCount() > 0)
			{
				contactIdMap = new HashMap<Integer, ContactBean>();
				rightBtn.setVisibility(View.VISIBLE);
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++)
				{
					cursor.moveToPosition(i);
					String name = cursor.getString(1);
					// Removes runs of spaces, e.g. "138 0013 8000" becomes "13800138000", before
					// the number is compared with memno values.
					String number = cursor.getString(2).replaceAll(" +", "");
					String sortKey = cursor.getString(3);
					int contactId = cursor.getInt(4);
					Long photoId = cursor.getLong(5);
					String lookUpKey = cursor.getString(6);
					String meming = cursor.getString(7);
					// Only the first row per contact id is kept, so a contact with several numbers
					// is listed once, under the number that sorts first.
					if (!contactIdMap.containsKey(contactId))
					{
						ContactBean bean = new ContactBean();
						bean.setDesplayName(name);
						bean.setPhoneNum("0");
						bean.setPhone(number);
						bean.setSortKey(sortKey);
						bean.setPhotoId(photoId);
						bean.setLookUpKey(lookUpKey);
						bean.setMeming(meming);
						list.add(bean);
						MyApplication.getInstance().list_phone.add(number);
						contactIdMap.put(contactId, bean);
					}
				}
				// beans is the same list object, so removing from it shrinks list too
				beans = list;

				// Both branches remove every contact whose phone equals some memno; the size check
				// only picks which list is walked outermost. Stepping the index back after a
				// remove re-checks the element that slid into the freed slot: with list [A,B,C]
				// and memno B, B is removed at j=1, j drops to 0, and C is then checked at j=1.
				if (list.size() >= listmodel.size())
				{
					for (int i = 0; i < listmodel.size(); i++)
					{
						for (int j = 0; j < list.size(); j++)
						{
							if (listmodel.get(i).getMemno().equals(list.get(j).getPhone()))
							{
								beans.remove(j);
								j--;
							}
						}

					}
				}
				else
				{
					for (int i = 0; i < list.size(); i++)
					{
						for (int j = 0; j < listmodel.size(); j++)
						{
							if (list.get(i).getPhone()
									.equals(listmodel.get(j).getMemno()))
							{
								beans.remove(i);
								i--;
								break;
							}

						}
					}
				}

				// If exclusion leaves nothing, a toast is shown instead of setting an adapter.
				if (beans.size() > 0)
				{
					setAdapter(beans);
				}
				else
				{
					Toast.makeText(ContactListActivity.this, "暂无联系人",
							Toast.LENGTH_SHORT).show();
				}

			}
			if (cursor != null)
			{
				cursor.close();
			}
			super.onQueryComplete(token, cookie, cursor);
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr)
	{
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		// Filtering starts from the full list, so a shorter text brings matching contacts back; an
		// empty box brings back the full list.
		if (TextUtils.isEmpty(filterStr))
		{
			SourceDateList = sourcedate;
			
		}
		else
		{
			filterDateList.clear();
			// A row matches when its name contains the text, or when its pinyin from getSelling
			// starts with it, e.g. typing "zh" finds names whose pinyin begins with zh.
			for (SortModel sortModel : sourcedate)
			{
				String name = sortModel.getMem_group_name();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(filterStr.toString()))
				{
					filterDateList.add(sortModel);
				}
			}
			SourceDateList = filterDateList;
		}

		// 根据a-z进行排序
		Collections.sort(SourceDateList, pinyinComparator);
		// A new adapter is built on every keystroke, and updateListView then points it at the
		// filtered rows.
		adapterthree = new SortThreeTwoAdapter(ContactListActivity.this, sourcedate,
				"1");
		adapterthree.updateListView(SourceDateList);
		contactList.setAdapter(adapterthree);
	}

	private List<SortModel> filledData(List<SortModel> date)
	{
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		for (int i = 0; i < date.size(); i++)
		{
			SortModel sortModel = new SortModel();
			sortModel.setMem_group_name(date.get(i).getMem_group_name());
			sortModel.setType("0");
			sortModel.setPhone(date.get(i).getPhone());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getMem_group_name());
			// The sort letter is the upper-cased first pinyin character, and anything outside A-Z,
			// including an empty pinyin, is grouped under "#": pinyin "zhang" gives "Z", "1" gives
			// "#".
			String sortString;
			if (TextUtils.isEmpty(pinyin))
			{
				sortString = "";
			}
			else
			{
				sortString = pinyin.substring(0, 1).toUpperCase();
			}

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]"))
			{
				sortModel.setSortLetters(sortString.toUpperCase());
			}
			else
			{
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;
	}

	private void setAdapter(List<ContactBean> list)
	{

		if (list.size() > 0)
		{
			alphabeticBar.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++)
			{
				SortModel mode = new SortModel();
				mode.setMem_group_name(list.get(i).getDesplayName());
				mode.setPhone(list.get(i).getPhone());
				mode.setType("0");
				// Every row starts unticked.
				list_model.add(mode);

			}
			// 根据a-z进行排序
			SourceDateList = filledData(list_model);
			// sourcedate and SourceDateList now name the same list, so sorting sourcedate also
			// orders what is displayed.
			sourcedate = SourceDateList;
			Collections.sort(sourcedate, pinyinComparator);
			adapterthree = new SortThreeTwoAdapter(ContactListActivity.this, sourcedate,
					"1");
			contactList.setAdapter(adapterthree);
		}
		else
		{
			alphabeticBar.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:// 添加
			List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			boolean flag = false;
			// flag ends true exactly when list_string is non-empty.
			for (int i = 0; i < list_string.size(); i++)
			{
				flag = true;
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("memno", list_string.get(i));
				list.add(map);
			}

			if (!flag)
			{
				Toast.makeText(ContactListActivity.this, "请选择要添加的对象",
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				NewAddGroupMemberasyn asyn = new NewAddGroupMemberasyn(
						ContactListActivity.this);
				// Sends the ticked numbers together with the caller's "group_id" extra.
				asyn.postHttp(mQueue, getIntent().getStringExtra("group_id"), list);
			}
			break;

		default:
			break;
		}
	}

	public void submit()
	{
		// submit and addScuess both set result code 1000 before finishing, while the back button
		// finishes without setting one.
		setResult(1000);
		finish();
	}

	public void addScuess()
	{
		setResult(1000);
		finish();

	}
}
