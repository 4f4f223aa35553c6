/*
 * Shows one group's members in three lists by role, fills a header with the group name and
 * privileged code, and offers copy, invite, manage, rename and exit actions. initView looks up the
 * views and posts the group-info request; onActivityResult posts it again to refresh. getinfor
 * clears and refills the three lists and rebuilds their adapters. To delete a member, dialog
 * records the confirmed member in pendingDel under type plus position, and delect later uses that
 * key to take it out of listtwo or listthree. The field number is the result code returned when
 * the screen closes, and onActivityResult raises it to 1000 after a refresh.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.adapter.GroupInformationAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetGroupInfoasyn;
import com.zenvafen.asyn.delMemberAsyn;
import com.zenvafen.asyn.newGroupManagementAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CustomListview;
import com.renrolin.util.Util;
import com.galrero.model.NewGetGroupInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群组信息
 * 
 */
@SuppressLint("WorldWriteableFiles")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class GroupInformationActivity extends BaseActivity implements
		OnClickListener {
	Button rightBtn, leftBtn;
	TextView title_text;
	TextView privileged_code, copy, group_name_logo;
	TextView ed_sheng, ed_shi;
	RelativeLayout invite_people;
	RelativeLayout title_bar_layout;
	AlertDialog mAlertDialog;
	TextView group_nametwo, textview_invite_people, textview_invite_people_logo;
	CustomListview manage_listview, look_listview, text_listview;
	GroupInformationAdapter adapter, adaptertwo, adapterthree;
	/**
	 * Members whose role_type is "1", filled by getinfor and shown in manage_listview.
	 */
	List<NewGetGroupInfoModel> list = new ArrayList<NewGetGroupInfoModel>();
	/**
	 * Members whose role_type is "2", shown in look_listview; delect removes entries from here
	 * when type is "2".
	 */
	List<NewGetGroupInfoModel> listtwo = new ArrayList<NewGetGroupInfoModel>();
	/**
	 * Members with any other role_type, shown in text_listview; delect removes entries from here
	 * when type is "3".
	 */
	List<NewGetGroupInfoModel> listthree = new ArrayList<NewGetGroupInfoModel>();
	// Members confirmed for removal, keyed by type plus the position sent with the request.
	Map<String, List<NewGetGroupInfoModel>> pendingDel = new HashMap<String, List<NewGetGroupInfoModel>>();
	TextView mamage, look, yuangong, one, two;// 管理员,查看者,员工
	String group_name = "";
	ScrollView scrollview;
	LinearLayout tequanma;
	String role_type = "";// 1表示管理员，2表示查看者，3表示员工
	/**
	 * Result code handed to setResult by the back key and leftBtn; it stays 2000 until
	 * onActivityResult triggers a refresh and sets it to 1000.
	 */
	int number = 2000;
	LinearLayout liear_groupmanage;
	/**
	 * initView must run before changeColer, because changeColer uses copy,
	 * textview_invite_people_logo and group_name_logo, which are assigned only in initView.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupinformation);
		MyApplication.getInstance().JoinTwoActivity(GroupInformationActivity.this);
		initView();
		changeColer();
	}
	/**
	 * 根据设置更换颜色
	 */
	public void changeColer(){
		title_bar_layout= (RelativeLayout) findViewById(R.id.title_bar_layout);
		// changeColorUtil is not declared here, so it comes from BaseActivity; the same colour is
		// applied to the title bar, the copy button and both icons.
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(copy, changeColorUtil.color(), 200);
		textview_invite_people =(TextView) findViewById(R.id.textview_invite_people);
		textview_invite_people.setTextColor(changeColorUtil.color());
		Util.newColorPic(GroupInformationActivity.this,textview_invite_people_logo,R.drawable.invite_people,changeColorUtil.color());
		Util.newColorPic(GroupInformationActivity.this,group_name_logo,R.drawable.compile_name,changeColorUtil.color());
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		// Posts the group-info request for the launching intent's group_id with two empty trailing
		// arguments; onActivityResult repeats the same call to refresh.
		new NewGetGroupInfoasyn(GroupInformationActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"),
				"","");
		textview_invite_people_logo  = (TextView) findViewById(R.id.textview_invite_people_logo);
		group_name_logo = (TextView) findViewById(R.id.group_name_logo);
		group_name_logo.setOnClickListener(this);
		manage_listview = (CustomListview) findViewById(R.id.manage_listview);
		look_listview = (CustomListview) findViewById(R.id.look_listview);
		tequanma = (LinearLayout)findViewById(R.id.tequanma);
		// The position indexes list directly, which holds because the adapter for manage_listview
		// is built over that same list.
		manage_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent1 = new Intent(GroupInformationActivity.this, RedactPeopleActivity.class);
				// title_text is assigned further down in initView; that works because this line
				// runs only when an item is clicked.
				intent1.putExtra("title", title_text.getText());
				intent1.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent1.putExtra("memid",  list.get(position).getMemid());
				intent1.putExtra("type", list.get(position).getType());
				intent1.putExtra("name", list.get(position).getMemname());
				intent1.putExtra("jobname", list.get(position).getJob_name());
				intent1.putExtra("role_type", list.get(position).getRole_type());
				// 进入角色编辑界面，用startactivityforresult返回！编辑数据。
				startActivityForResult(intent1, 1000);
			}
		});
		look_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent1 = new Intent(GroupInformationActivity.this, RedactPeopleActivity.class);
				intent1.putExtra("title", title_text.getText());
				intent1.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent1.putExtra("memid",  listtwo.get(position).getMemid());
				intent1.putExtra("type", listtwo.get(position).getType());
				intent1.putExtra("name", listtwo.get(position).getMemname());
				intent1.putExtra("jobname", listtwo.get(position).getJob_name());
				intent1.putExtra("role_type", listtwo.get(position).getRole_type());
				// 进入角色编辑界面，用startactivityforresult返回！编辑数据。
				startActivityForResult(intent1, 1000);
			}
		});
		// Only the viewer and employee lists get a long-click handler, so the admin list offers no
		// delete here; type "2" tells dialog and delect to use listtwo.
		look_listview.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dialog("确定要删除" + listtwo.get(position).getMemname() + "?", position, "确定", "取消",
						listtwo.get(position).getMemid(), "2");
				// Returning true consumes the long press, so the normal item click does not also
				// open the edit screen.
				return true;
			}
		});
		text_listview = (CustomListview) findViewById(R.id.text_listview);
		text_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent1 = new Intent(GroupInformationActivity.this, RedactPeopleActivity.class);
				intent1.putExtra("title", title_text.getText());
				intent1.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent1.putExtra("memid",  listthree.get(position).getMemid());
				intent1.putExtra("type", listthree.get(position).getType());
				intent1.putExtra("name", listthree.get(position).getMemname());
				intent1.putExtra("jobname", listthree.get(position).getJob_name());
				intent1.putExtra("role_type", listthree.get(position).getRole_type());
				//进入角色编辑界面，用startactivityforresult返回！编辑数据。  
				startActivityForResult(intent1, 1000);
			}
		});
		// Same delete flow as the viewer list, but type "3" routes to listthree.
		text_listview.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dialog("确定要删除" + listthree.get(position).getMemname() + "?", position, "确定", "取消",
						listthree.get(position).getMemid(), "3");
				return true;
			}
		});
		// 头的名称，左右的按钮等
		mamage = (TextView) findViewById(R.id.mamage);
		look = (TextView) findViewById(R.id.looktwo);
		yuangong = (TextView) findViewById(R.id.yuangong);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(R.id.title_text);
		// Initial title from the intent; getinfor replaces it with the group name from the
		// response.
		title_text.setText(getIntent().getStringExtra("title"));
		rightBtn = (Button) findViewById(R.id.rightBtn);
		// rightBtn is turned into a text-only exit action, and getinfor shows it only to
		// non-admins.
		rightBtn.setText("退出群组");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(15);
		rightBtn.setOnClickListener(this);
		group_nametwo = (TextView) findViewById(R.id.group_name);
		group_nametwo.setOnClickListener(this);
		privileged_code = (TextView) findViewById(R.id.privileged_code);
		copy = (TextView) findViewById(R.id.copy);
		copy.setOnClickListener(this);
		invite_people = (RelativeLayout) findViewById(R.id.invite_people);
		invite_people.setOnClickListener(this);
		liear_groupmanage = (LinearLayout) findViewById(R.id.liear_groupmanage);
		liear_groupmanage.setOnClickListener(this);
		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
	}
	/**
	 * Back returns number as the result code and finishes; the method returns false for every key,
	 * back included.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		return false;
	}
	@Override public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.leftBtn:
			setResult(number);
			finish();
			break;
		case R.id.rightBtn:
			// Any type other than "1" makes dialogtwo show a Cancel button and post
			// newGroupManagementAsyn when OK is pressed.
			dialogtwo("确定要退出该群组吗？", "0");
			break;
		case R.id.invite_people:
			intent = new Intent(GroupInformationActivity.this, AddPeopleActivity.class);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			// Passes type "1" to AddPeopleActivity; this is started without a result, so it never
			// triggers a refresh here.
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.copy:// 复制按钮
			// The clipboard is written only when OK is pressed in this dialog, not at the moment
			// of the click.
			dialogtwo("特权码已复制至您的剪切板", "1");
			break;
		case R.id.liear_groupmanage:// 进入群组管理
			intent = new Intent(GroupInformationActivity.this, GroupManageActivity.class);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("title", group_nametwo.getText().toString());
			// Request code 1000 lets a matching result code from the manage screen trigger a
			// refresh.
			startActivityForResult(intent, 1000);
			break;
		// Both the pencil icon and the name label fall through to the same case and open the edit
		// screen.
		case R.id.group_name_logo:
		case R.id.group_name:// 编辑群组名称
			Intent i = new Intent(this, com.ralnenor.performancemanage.BasicInformationActivityTwo.class);
			i.putExtra("group_id", getIntent().getStringExtra("group_id"));
			startActivityForResult(i, 1000);
			break;
		default:
			break;
		}
	}
	/**
	 * Type "1" gives a single OK button that copies the privileged code; every other type adds
	 * Cancel, and its OK posts newGroupManagementAsyn for the current group_id.
	 */
	public void dialogtwo(String msg, final String type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8d, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(msg);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new OnBtnClickListener() {
			@Override public void onBtnClicked() {
				if (type.equals("1")) {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					// Copies whatever privileged_code shows at the time of the click, which is
					// empty until getinfor has run.
					cmb.setText(privileged_code.getText().toString()); // 将内容放入粘贴管理器
				} else {
					new newGroupManagementAsyn(GroupInformationActivity.this).postHttp(mQueue, getIntent()
							.getStringExtra("group_id"));
				}
				alertDialogBase.dismiss();
			}
		});
		if (!type.equals("1")) {
			alertDialogBase.setCancle("取消");
			alertDialogBase.setCancleListner(new OnBtnClickListener() {
				@Override public void onBtnClicked() {
					alertDialogBase.dismiss();
				}
			});
		}
		// Not cancelable, so only the buttons can close the dialog.
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * 添加群组拿到信息
	 */
	public void getinfor(List<NewGetGroupInfoModel> members, String group_name, String privileged_code, String role_type) {
		// The lists are cleared first so a repeated refresh replaces the members instead of
		// appending to them.
		list.clear();
		listtwo.clear();
		listthree.clear();
		// this. is needed because the privileged_code parameter hides the TextView field.
		this.privileged_code.setText(privileged_code);
		title_text.setText(group_name);
		group_nametwo.setText(group_name);
		scrollview.setVisibility(View.VISIBLE);
		this.role_type = role_type;
		// With no members the method stops after the header and role_type are set; role visibility
		// and adapters are not touched.
		if (members.size() == 0) {
			return;
		}
		// Role "1" is admin: the three lists are enabled, the manage entry is shown and the exit
		// button is hidden. Any other role does the reverse.
		if (role_type.equals("1")) {// 为管理员时
			manage_listview.setEnabled(true);
			look_listview.setEnabled(true);
			text_listview.setEnabled(true);
			liear_groupmanage.setVisibility(View.VISIBLE);
			one.setVisibility(View.VISIBLE);
			// group_nametwo is made visible only in the admin branch; the other branch leaves its
			// visibility unchanged.
			group_nametwo.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.GONE);
		} else {// 为其他时
			manage_listview.setEnabled(false);
			look_listview.setEnabled(false);
			text_listview.setEnabled(false);
			liear_groupmanage.setVisibility(View.GONE);
			one.setVisibility(View.GONE);
			rightBtn.setVisibility(View.VISIBLE);
		}
		// Splits by role: "1" goes to list, "2" to listtwo, anything else to listthree. Roles 1,
		// 3, 2, 5 give one admin, one viewer and two employees.
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).getRole_type().equals("1")) {// 管理员
				list.add(members.get(i));
			} else if (members.get(i).getRole_type().equals("2")) {// 查看者
				listtwo.add(members.get(i));
			} else {// 员工
				listthree.add(members.get(i));
			}
		}
		// Each list gets a new adapter in both branches, so the view is always bound to the
		// refreshed list; only the visibility of the header and the list differs. role_type is
		// passed to every adapter.
		if (list.size() > 0) {
			mamage.setVisibility(View.VISIBLE);
			manage_listview.setVisibility(View.VISIBLE);
			adapter = new GroupInformationAdapter(GroupInformationActivity.this, list, role_type);
			manage_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			mamage.setVisibility(View.GONE);
			manage_listview.setVisibility(View.GONE);
			adapter = new GroupInformationAdapter(GroupInformationActivity.this, list, role_type);
			manage_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		if (listtwo.size() > 0) {
			adaptertwo = new GroupInformationAdapter(GroupInformationActivity.this, listtwo, role_type);
			look_listview.setAdapter(adaptertwo);
			look.setVisibility(View.VISIBLE);
			look_listview.setVisibility(View.VISIBLE);
			adaptertwo.notifyDataSetChanged();
		} else {
			adaptertwo = new GroupInformationAdapter(GroupInformationActivity.this, listtwo, role_type);
			look_listview.setAdapter(adaptertwo);
			look.setVisibility(View.GONE);
			look_listview.setVisibility(View.GONE);
			adaptertwo.notifyDataSetChanged();
		}
		if (listthree.size() > 0) {
			adapterthree = new GroupInformationAdapter(GroupInformationActivity.this, listthree, role_type);
			text_listview.setAdapter(adapterthree);
			text_listview.setVisibility(View.VISIBLE);
			yuangong.setVisibility(View.VISIBLE);
			adapterthree.notifyDataSetChanged();
		} else {
			adapterthree = new GroupInformationAdapter(GroupInformationActivity.this, listthree, role_type);
			text_listview.setAdapter(adapterthree);
			text_listview.setVisibility(View.GONE);
			yuangong.setVisibility(View.GONE);
			adapterthree.notifyDataSetChanged();
		}
	}
	/**
	 * 输入群组名称的对话框
	 */
	public void dialog_two() {
		// The dialog is shown first and its window content replaced afterwards, so every
		// findViewById below searches the replaced layout.
		mAlertDialog = new AlertDialog.Builder(GroupInformationActivity.this).create();
		View view1 = LayoutInflater.from(GroupInformationActivity.this)
				.inflate(R.layout.activity_creategroup_twodialog, null);
		mAlertDialog.setView(view1);
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		window.setContentView(R.layout.activity_creategroup_twodialog);
		LinearLayout fen = (LinearLayout) mAlertDialog.findViewById(R.id.linearlayout_fen);
		// Only the name-entry block and the member block stay visible; the other sections of the
		// shared layout are hidden.
		fen.setVisibility(View.GONE);
		LinearLayout manager = (LinearLayout) mAlertDialog.findViewById(R.id.tv_address);
		manager.setVisibility(View.GONE);// 管理员隐藏
		ChangeColorUtil.BitmapDra(manager, ContextCompat.getColor(GroupInformationActivity.this, R.color.background),
				DensityUtil.dip2px(GroupInformationActivity.this, 10));
		LinearLayout proposer = (LinearLayout) mAlertDialog.findViewById(R.id.linear);
		proposer.setVisibility(View.GONE);// 领导隐藏
		LinearLayout observer = (LinearLayout) mAlertDialog.findViewById(R.id.linearlayout_bank);
		observer.setVisibility(View.VISIBLE);// 组员
		// 背景色
		ChangeColorUtil.BitmapDra((LinearLayout) mAlertDialog.findViewById(R.id.tv_branch),
				ContextCompat.getColor(GroupInformationActivity.this, R.color.background),
				DensityUtil.dip2px(GroupInformationActivity.this, 10));
		//输入名称的框
		LinearLayout linaer_name = (LinearLayout) mAlertDialog.findViewById(R.id.linaer_name);
		ChangeColorUtil.BitmapDra(linaer_name, ContextCompat.getColor(GroupInformationActivity.this, R.color.background),
				DensityUtil.dip2px(GroupInformationActivity.this, 10));
		linaer_name.setVisibility(View.VISIBLE);
		TextView tv_back = (TextView) mAlertDialog.findViewById(R.id.textview_back);
		TextView tv_name = (TextView) mAlertDialog.findViewById(R.id.textview_titlename);
		tv_name.setText("名称");
		TextView tv_sure = (TextView) mAlertDialog.findViewById(R.id.textview_sure);
		final EditText name = (EditText) mAlertDialog.findViewById(R.id.name);
		tv_back.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		tv_sure.setText("好的");
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// OK only stores the text in group_name and updates both title labels; this dialog
				// sends no request.
				group_name = name.getText().toString();
				title_text.setText(name.getText().toString());
				group_nametwo.setText(name.getText().toString());
				mAlertDialog.dismiss();
			}
		});
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//因为在本界面调用的是startactivityforresult函数，所以会有返回值，用请求码和结果码1000加以判断
		if (requestCode == 1000 && resultCode == 1000) {
			number = 1000;
			new NewGetGroupInfoasyn(GroupInformationActivity.this).postHttp(mQueue, getIntent().getStringExtra(
					"group_id"), "","");
		}
		// Separately, the "codetwo" flag in the "locktwo" preferences can also force a refresh; if
		// both conditions hold, two requests are posted.
		SharedPreferences sharedPreferences = getSharedPreferences("locktwo", MODE_PRIVATE);
		String codetwo = sharedPreferences.getString("codetwo", "");
		// 当在编辑界面删除员工时，返回上一界面。
		if (codetwo.equals("1000")) {
			number = 1000;
			new NewGetGroupInfoasyn(GroupInformationActivity.this).postHttp(mQueue, getIntent().getStringExtra(
					"group_id"), "","");
		}
		//每一次调用的都需要重置
		Editor editor1 = getSharedPreferences("locktwo", MODE_PRIVATE).edit();
		editor1.putString("codetwo", "2000");
		editor1.commit();
	}
	/**
	 * 删除联系人
	 */
	public void delect(int position, String type, String message) {
		// Shows the message passed in before the list changes.
		Toast.makeText(GroupInformationActivity.this, message, Toast.LENGTH_SHORT).show();
		// Keys are type plus position, for example "23" for the employee at position 3; type is
		// one character, so keys for different lists cannot collide.
		NewGetGroupInfoModel member = takePending(type + position);
		if (type.equals("2")) {
			// remove(member) is the Object overload and removes that exact entry; the fallback
			// remove(position) is the int overload and removes by index.
			if (member != null) listtwo.remove(member); else listtwo.remove(position);
			adaptertwo.notifyDataSetChanged();
		} else if (type.equals("3")) {
			if (member != null) listthree.remove(member); else listthree.remove(position);
			adapterthree.notifyDataSetChanged();
		}
		// Both headers are checked again whichever list changed, so an emptied section hides its
		// label.
		if (listtwo.size() > 0) {
			look.setVisibility(View.VISIBLE);
		} else {
			look.setVisibility(View.GONE);
		}
		if (listthree.size() > 0) {
			yuangong.setVisibility(View.VISIBLE);
		} else {
			yuangong.setVisibility(View.GONE);
		}
	}
	public void dialog(final String msg, final int position, final String Ok, final String cancle, final String Id,
			final String type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8d, -1);
		// The member is captured when the dialog opens, so the later removal targets this object
		// even if positions shift in the meantime. Any type other than "2" reads listthree.
		final NewGetGroupInfoModel member = type.equals("2") ? listtwo.get(position) : listthree.get(position);
		alertDialogBase.setMessage(msg);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(Ok);
		alertDialogBase.setOkListner(new OnBtnClickListener() {
			@Override public void onBtnClicked() {
				// Each key holds a list because the same type and position can be confirmed again
				// before earlier requests finish; takePending removes them oldest first.
				List<NewGetGroupInfoModel> pending = pendingDel.get(type + position);
				if (pending == null) {
					pending = new ArrayList<NewGetGroupInfoModel>();
					pendingDel.put(type + position, pending);
				}
				pending.add(member);
				// Position and type are sent with the request, and delect needs the same pair to
				// find this member in pendingDel.
				new delMemberAsyn(GroupInformationActivity.this).postHttp(mQueue,
						getIntent().getStringExtra("group_id"), Id, position, type);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle(cancle);
		alertDialogBase.setCancleListner(new OnBtnClickListener() {
			@Override public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * Writes "name" as "1000" into the shared "locktwo" preferences and then finishes without
	 * calling setResult, unlike the back paths, which return number.
	 */
	public void success() {
		Editor editor1 = getSharedPreferences("locktwo", MODE_PRIVATE).edit();
		editor1.putString("name", "1000");
		editor1.commit();
		finish();
	}
	/**
	 * Returns null when the key was never recorded or is already used up, which makes delect fall
	 * back to removing by index. Otherwise it takes the oldest entry and leaves an emptied list in
	 * the map.
	 */
	private NewGetGroupInfoModel takePending(String key) {
		List<NewGetGroupInfoModel> pending = pendingDel.get(key);
		if (pending == null || pending.isEmpty()) {
			return null;
		}
		return pending.remove(0);
	}
}
