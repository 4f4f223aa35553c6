/*
 * Runs an online paper, questionnaire or mock exam screen. initView picks a request from the
 * intent's "type" and "zs" extras. The response handlers firstpage or firstpages then build one
 * PostProceedFragment page per question, fill the answer-status grid and start a one-second
 * countdown. Each page reports answers through SendMessage, which updates the grid lists and the
 * map keyed by question id; Gson serializes that map whenever progress is kept or the paper is
 * committed. In anti-cheat mode ("ischeat" equal to "1"), onStop and onResume count how often the
 * user leaves before submitting and force a commit on the third return, while shared preferences
 * hold the remaining time and the leave count so a reopened exam resumes.
 */
package com.ralnenor.onlinekaoshi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Quarovex.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.base.BaseFragmentActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.MyViewPager;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("WorldReadableFiles") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PostProceedActivity extends BaseFragmentActivity implements View.OnClickListener, PostProceedFragment.CallBackValue{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// drop saved fragment state so the pages are rebuilt from fresh data
		if (savedInstanceState != null) {
		    Bundle state = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
		    if (state != null) state.remove("android:support:fragments");
		}
		// The removal above has to happen before this call, because saved fragments are restored
		// inside super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postproceed);
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		 // member_id is part of each per-exam preference key used later: the leave count, the
		 // remaining time and the preference file that clear deletes.
		 member_id = SPFUtile.getSharePreferensFinals("memid", PostProceedActivity.this);
		 // Screen size is read here because initView sizes the question grid from it, so it must
		 // be taken before initView runs.
		 width = wm.getDefaultDisplay().getWidth();
		 height = wm.getDefaultDisplay().getHeight();
		 initView();
		 // changeColor reads tv_jiaojuan and paper, which initView binds, so it has to come after
		 // initView.
		 changeColorUtil = new ChangeColorUtil(PostProceedActivity.this); 
	     changeColor();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Counting applies only in anti-cheat mode and while no successful commit has set submit.
		// The stored count is one ahead of ischeatNum: leaving the first time with ischeatNum 1
		// stores "2" under member_id+exam_id, which a reopened exam restores.
		if(ischeat.equals("1")&& TextUtils.isEmpty(submit)){
			// Tells the next onResume that the user really left the screen.
			isActive = false;
			HashMap<String, String> yysMap = new HashMap<String, String>();
			yysMap.put(member_id+exam_id, "" + (ischeatNum + 1));
			SPFUtile.saveSharePreferensFinals(yysMap, PostProceedActivity.this);
			AlertDialogUtil.dismiss();
		}
	}
	
	 @Override
	protected void onResume() {
		super.onResume();
		// isActive is cleared only by onStop in anti-cheat mode, so ordinary resumes fall through.
		// Starting from ischeatNum 1, the first return warns with 1 and raises it to 2. The second
		// warns with 2 and raises it to 3. The third finds 3 and commits the paper with the
		// current answers and remaining time.
		if(isActive ==false){
			isActive = true;
			if (ischeat.equals("1") && TextUtils.isEmpty(submit)) {
				if(ischeatNum<3){
					AlertDialogUtil.dialogShow(PostProceedActivity.this,2,"您已退出考试界面"+ ischeatNum+"次,再退出"+(3-ischeatNum)+"次将自动提交试卷","提示","确定");
					ischeatNum = ischeatNum+1;
				}else if (ischeatNum>=3 ) {
					if(getIntent().getStringExtra("zs").equals("2")){
						// The answers go out as the Gson JSON of map, and time as the remaining
						// seconds.
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_commitPaper);
					}else{
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.commitPaper);
					}
					Toast.makeText(PostProceedActivity.this, "您已被强制交卷,本场考试结束!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	ChangeColorUtil changeColorUtil; 
	/**
	 * Tints the title bar background, the submit label and the paper icon with the same colour
	 * from changeColorUtil, and makes the title bar visible.
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		title_bar_layout.setVisibility(View.VISIBLE); 
		tv_jiaojuan.setTextColor(changeColorUtil.color());
		Util.newColorPic(PostProceedActivity.this, paper, R.drawable.paper, changeColorUtil.color());
	}
	 
	
	WindowManager wm; 
	View grid_line;
	TextView paper;
	int width;
	int height;
	LinearLayout.LayoutParams linearParams; 
	GridView postpop_gridview;
	TextView tv_popxianshi;
	TextView tv_jiaojuan;
	/**
	 * One-based index of the page in view, kept alongside the zero-based backNumber string.
	 */
	int nba;  
	String yes;
	RelativeLayout relative_popxianshi;
	RelativeLayout relative_jiaojuan;
	RelativeLayout relative_time;
	 View gone_view;
	LinearLayout linearlayout;
	private RelativeLayout title_bar_layout;
	DialogLeader dia;
	String subject_id = "";
	Gson gson = new Gson();
	/**
	 * Answers keyed by question id; this is the payload serialized for every keep and commit
	 * request.
	 */
	Map<String, Object> map = new HashMap<String, Object>();
	/**
	 * Question list from the last non-empty firstpage or firstpages call.
	 */
	List<GetQuesListByTypeBean> list2_bean = new ArrayList<GetQuesListByTypeBean>();
	private void initView() {
		rightBtn = (Button) findViewById(R.id.rightBtn);
		rightBtn.setOnClickListener(this);
		subject_id = getIntent().getStringExtra("subject_id");
		// The "type" extra picks the request: "1" loads a class paper, "2" a questionnaire, and
		// anything else a mock paper. Only the questionnaire branch reads exam_id from the intent
		// here. firstpage and firstpages use the views bound below, so neither may run before this
		// method returns.
		if(getIntent().getStringExtra("type").equals("1")){
			if(getIntent().getStringExtra("zs").equals("2")){
				new DoClassPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",ConstGloble.zs_doClassPaper);
			}else{
				new DoClassPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",ConstGloble.doClassPaper);
			}
		}else if(getIntent().getStringExtra("type").equals("2")){
			exam_id  = getIntent().getStringExtra("exam_id");
			if(getIntent().getStringExtra("zs").equals("2")){
				new doQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",getIntent().getStringExtra("exam_id"),ConstGloble.zs_doQuestionnaire);
			}else{
				new doQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",getIntent().getStringExtra("exam_id"),ConstGloble.doQuestionnaire);
			}
		}else{
			if(getIntent().getStringExtra("zs").equals("2")){
				new doSimulatePaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",getIntent().getStringExtra("exam_id"),ConstGloble.zs_doSimulatePaper);
			}else{
				new doSimulatePaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),"1000","1",getIntent().getStringExtra("exam_id"),ConstGloble.doSimulatePaper);
			}
		}
		linearlayout = (LinearLayout) findViewById(R.id.li_linearlayout);
		viewpager = (MyViewPager) findViewById(R.id.proceed_viewpager);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			// Runs on every scroll frame, so the trackers follow the leftmost visible page during
			// a swipe, not only the page the pager settles on.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				nba=position+1;
				backNumber=""+position;
			}

			@Override
			public void onPageSelected(int position) {
				// windowAdapter is created in firstpage/firstpages before the pager gets its
				// adapter, so it exists by the time pages can change.
				windowAdapter.setSelectItem(position);
			 	windowAdapter.notifyDataSetChanged();
			}
			
		});
		paper = (TextView) findViewById(R.id.paper);
		gone_view = findViewById(R.id.gone_view);
		title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		tv_baocun_two = (TextView) findViewById(R.id.tv_baocun_two);
		tv_baocun_two.setVisibility(View.GONE);
		tv_jiaojuan = (TextView) findViewById(R.id.tv_jiaojuan);
		tv_time = (TextView) findViewById(R.id.tv_time);
		title_text = (TextView) findViewById(R.id.title_text);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(this);
		tv_baocun_two.setOnClickListener(this);
		tv_popxianshi = (TextView) findViewById(R.id.tv_popxianshi);
		postpop_gridview = (GridView) findViewById(R.id.postpop_gridview);
		postpop_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a grid cell jumps the pager to the same index and moves the highlight
				// there.
				nba=position+1;
				backNumber=""+position;
				viewpager.setCurrentItem(position);
				windowAdapter.setSelectItem(position);
				windowAdapter.notifyDataSetChanged();
			}
		});
		// The grid takes the full screen width and a third of the height, e.g. a 1080 by 1920
		// screen gives a 1080 by 640 grid. The cast requires the grid's parent in the layout to be
		// a LinearLayout.
		linearParams=(LinearLayout.LayoutParams) postpop_gridview.getLayoutParams();
		linearParams.width=width;
		linearParams.height=height/3;
		postpop_gridview.setLayoutParams(linearParams);
		
		grid_line = findViewById(R.id.grid_line);
		
		relative_popxianshi = (RelativeLayout) findViewById(R.id.relative_popxianshi);
		relative_jiaojuan = (RelativeLayout) findViewById(R.id.relative_jiaojuan);
		relative_time=(RelativeLayout) findViewById(R.id.relative_time);
		
		relative_popxianshi.setOnClickListener(this);
		relative_jiaojuan.setOnClickListener(this); 
		relative_time.setOnClickListener(this);
	}
	/**
	 * Zero-based page index as a string, set by scrolling, grid taps and SendMessage.
	 */
	String backNumber="";
	/**
	 * Last backT value handed in through SendMessage.
	 */
	String backT ="";
	TextView tv_baocun_two;

	/**
	 * Whether the question grid is currently shown; relative_popxianshi toggles it.
	 */
	boolean flag = false;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.leftBtn:  //退出
			// stringnub stays empty until a non-empty paper is loaded, so before that the left
			// button just closes the screen. Afterwards, leaving means submitting in anti-cheat
			// mode; otherwise the answers and remaining time are kept on the server.
			if (TextUtils.isEmpty(stringnub)) {
				finish();
			} else {
				if(ischeat.equals("1")){
					dialogNum("    您确定要交卷吗");
				}else{
					if(getIntent().getStringExtra("zs").equals("2")){
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_keepPaper);
					}else{
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.keepPaper);
					}
				}
			}
			break;
		case R.id.tv_baocun_two: //保存进度
			dialog("    是否保存目前进度？", 0,"确定","取消");
			break;
		case R.id.relative_popxianshi:
			if (flag) {
				flag=false;
				postpop_gridview.setVisibility(View.GONE);
				grid_line.setVisibility(View.GONE);
			}else{
				flag=true;
				postpop_gridview.setVisibility(View.VISIBLE);
				grid_line.setVisibility(View.VISIBLE);
			}
			if (windowAdapter != null) {
				windowAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.relative_jiaojuan:
			// The answered count comes from list_stringtwo, whose entries start as "0" and change
			// only through SendMessage. With 20 questions and 17 non-"0" entries, di is 3 and the
			// dialog warns about 3 unanswered questions. A di of 0 goes straight to the plain
			// confirmation.
			list_stringthree.clear();
			for (int i = 0; i < list_stringtwo.size(); i++) {
				if (!list_stringtwo.get(i).equals("0")) {
					list_stringthree.add(list_stringtwo.get(i));
				}
			}
			int di=total-list_stringthree.size();
			if (di ==0) {
				dialogNum("    您确定要交卷吗");
				
			}else{
				dialog("      您有"+di+"道题没做，您确定要交卷吗", 2,"是","否");
			}
			break;
		case R.id.rightBtn: 
			// The share link carries exam_id and subject_id as query parameters on the base URL.
			ShareDialogUtil.shareDialog(PostProceedActivity.this, shareContent,ConstGloble.url+"share/shareQuestionPaper.php?exam_id="+exam_id+"&subject_id="+subject_id,shareTitle,"");
			break;
		}
	}
	
	/**
	 * Confirmation dialog whose OK button commits. A "type" extra of "2" sends a questionnaire
	 * commit without time; any other type sends a paper commit with the remaining seconds. Cancel
	 * only closes the dialog, and touches outside it are ignored.
	 */
	public void dialogNum(String message) {
		final AlertDialogBase alertDialog = new AlertDialogBase(PostProceedActivity.this, 0.8, -1.0);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(message);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		alertDialog.setCancle("取消");
		alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialog.dismiss();
			}
		});
		alertDialog.setOK("确定");
		alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				if(getIntent().getStringExtra("type").equals("2")){
					if(getIntent().getStringExtra("zs").equals("2")){
						new commitQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),ConstGloble.zs_commitQuestionnaire);
					}else{
						new commitQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),ConstGloble.commitQuestionnaire);
					}
				}else{
					if(getIntent().getStringExtra("zs").equals("2")){
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_commitPaper);
					}else{
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.commitPaper);
					}
				}
			
				alertDialog.dismiss();
			}
		});
	}
	
	int type;
	/**
	 * The action is stored in the field type, and the OK listener reads that field rather than the
	 * parameter, so the most recent call decides what any open dialog does. Type 2 commits like
	 * dialogNum, type 0 keeps progress, and other values only close the dialog.
	 */
	public void dialog(String message,final int type,String okText,String cancelText) {
		this.type = type;
		final AlertDialogBase alertDialog = new AlertDialogBase(PostProceedActivity.this, 0.8, -1.0);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(message);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		alertDialog.setCancle(cancelText);
		alertDialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialog.dismiss();
			}
		});
		alertDialog.setOK(okText);
		alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				if (PostProceedActivity.this.type ==2) {
					if(getIntent().getStringExtra("type").equals("2")){
						if(getIntent().getStringExtra("zs").equals("2")){
							new commitQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),ConstGloble.zs_commitQuestionnaire);
						}else{
							new commitQuestionnaireAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),ConstGloble.commitQuestionnaire);
						}
					}else{
						if(getIntent().getStringExtra("zs").equals("2")){
							new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_commitPaper);
						}else{
							new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.commitPaper);
						}
					}
				} else if (PostProceedActivity.this.type ==0 ) {
					if(getIntent().getStringExtra("zs").equals("2")){
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_keepPaper);
					}else{
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.keepPaper);
					}
				} 
				alertDialog.dismiss();
			}
		});
	}
		
	 /**
	  * Before a paper is loaded, every key keeps its default handling. After that, Back does what
	  * the left button does and returns true so the system does not close the activity; other keys
	  * pass through.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (TextUtils.isEmpty(stringnub)) {
				return super.onKeyDown(keyCode, event);
			}
		if( keyCode ==KeyEvent.KEYCODE_BACK) {
				if(ischeat.equals("1")){
					dialogNum("    您确定要交卷吗");
				}else{
					if(getIntent().getStringExtra("zs").equals("2")){
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_keepPaper);
					}else{
						new KeepPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.keepPaper);
					}
				}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	 
	 
	 /**
	  * Shows a one-button notice with the given message.
	  */
	 public void dialogTs(String message) {
			AlertDialogUtil.dialogShow(PostProceedActivity.this,2,message,"提示","确定");
	 } 
	
	 
	/**
	 * Empty until firstpage or firstpages finish with questions; it is only checked for emptiness,
	 * to choose how exiting behaves.
	 */
	private String stringnub = "";
	Button leftBtn;
	Button rightBtn;
	TextView title_text;
	TextView tv_time;
	/**
	 * Single countdown runnable, reused across loads.
	 */
	private MyThread threads;
	MyViewPager viewpager;
	/**
	 * Holds only the most recent page of each kind; the pager reads its pages from list.
	 */
	PostProceedFragment fragment_dan;
	PostProceedFragment fragment_duo;
	PostProceedFragment fragment_jian;
	/**
	 * Number of loaded questions; unanswered counting subtracts from it.
	 */
	int total; 
	List<Fragment> list = new ArrayList<Fragment>();
	/**
	 * Although it implements Runnable, it is never given its own thread. It is posted to myHandler
	 * on the main looper, which lets it set tv_time directly, and it re-posts itself every 1000 ms
	 * until the handler's callbacks are removed.
	 */
	public class MyThread implements Runnable {

		@Override 
		public void run() {
			try {
				// Each tick takes off one second and shows hours:minutes:seconds without padding,
				// e.g. 3725 becomes 1:2:5. The remaining time is saved under
				// exam_id+"time"+member_id so a reopened exam resumes from it.
				if (time > 0) {
					time--;
					tv_time.setText("倒计时" + time / 60 / 60 + ":" + (time / 60 % 60) + ":" + (time % 60));
					HashMap<String, String> stringmap = new HashMap<String, String>();
					stringmap.put(exam_id+"time"+member_id, time+"");
					SPFUtile.saveSharePreferensFinals(stringmap, PostProceedActivity.this);
				} else if (time == 0) {
					Toast.makeText(PostProceedActivity.this, "时间已到，试卷已自动提交。", Toast.LENGTH_LONG).show();
					if(getIntent().getStringExtra("zs").equals("2")){
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.zs_commitPaper);
					}else{
						new CommitPaperAsyn(PostProceedActivity.this).postHttp(mQueue,getIntent().getStringExtra("subject_id"),exam_id,""+ gson.toJson(map),""+time,ConstGloble.commitPaper);
					}
					time--;
				}
			} catch (Exception e) {
			}
			// Reached even when the block above throws, because the exception is swallowed, so a
			// failing tick does not stop the countdown.
			myHandler.postDelayed(this, 1000);
		}
	}
	
	 /**
	  * Grid display values, one per question: the saved or new answer, or "0" when unanswered.
	  */
	 List<String> list_string = new ArrayList<String>();
	 /**
	  * Answers given in this session per question, "0" otherwise; used to count unanswered
	  * questions.
	  */
	 List<String> list_stringtwo = new ArrayList<String>();
	 /**
	  * Scratch list refilled on every submit tap.
	  */
	 List<String> list_stringthree = new ArrayList<String>();
	 PostPopWindowAdapter windowAdapter;  
	 /**
	  * Serves pages straight from list; because the offscreen limit equals the question count, all
	  * pages stay created.
	  */
	 public class ProceedAdapter extends FragmentPagerAdapter {

		public ProceedAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int page) {
			return list.get(page);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
	 
	/**
	 * Builds the exam screen from a loaded question list. An empty list hides the save and submit
	 * controls and returns early, leaving stringnub empty so Back and the left button just close
	 * the screen. list_string and list_stringtwo are appended to here, not cleared.
	 */
	@SuppressLint("WorldWriteableFiles") 
	public void firstpage(final List<GetQuesListByTypeBean> list2, String examType, String paperType, String duration, String examName, String exam_id, String subjectName, String ischeat, String title) {
		list.clear();
		if(list2.size()==0){ 
			tv_baocun_two.setVisibility(View.GONE);
			tv_jiaojuan.setVisibility(View.GONE);
			return;
		}
		title_text.setText(title); 
		tv_time.setVisibility(View.VISIBLE);
		tv_jiaojuan.setVisibility(View.VISIBLE); 
		leftBtn.setVisibility(View.VISIBLE);
		
		this.ischeat = ischeat;
		if(!TextUtils.isEmpty(exam_id)){
			this.exam_id = exam_id;
		}
		
		// A stored leave count is restored, and a stored 3 is lowered to 2. Under onResume's rule,
		// the next return then shows one more warning before the forced commit.
		if(!TextUtils.isEmpty(this.exam_id) &&!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(member_id+this.exam_id, PostProceedActivity.this))){
			ischeatNum = Integer.valueOf(SPFUtile.getSharePreferensFinals(member_id+this.exam_id, PostProceedActivity.this));
			if(ischeatNum == 3){
				ischeatNum = 2;
			}
		}
		// size+"" is never empty, so this block runs for every non-empty list, and total becomes
		// the list size.
		if(!TextUtils.isEmpty(list2.size()+"")){
			total = Integer.parseInt(list2.size()+"");
			for (int i = 0; i < total; i++) {
				if (TextUtils.isEmpty(list2.get(i).getMem_answer())) {
					list_string.add("0");
				} else {
					 list_string.add(list2.get(i).getMem_answer());
					// flagtwo turns false once any question has a saved answer.
					flagtwo = false;
				}
				list_stringtwo.add("0");
			}
			windowAdapter = new PostPopWindowAdapter(PostProceedActivity.this, list_string);
			postpop_gridview.setAdapter(windowAdapter); 
		}
		 
		if (list2.size()>0) {
			this.list2_bean = list2;
			for (int i = 0; i < list2.size(); i++) {
				// Question types "1" to "4" map to fragment modes "0" to "3". Each fragment gets
				// its index, the question, the total and the shared grid adapter.
				if (list2.get(i).getQsttype().equals("1")) {
					fragment_dan = new PostProceedFragment(i+"","0",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_dan);
				} else if(list2.get(i).getQsttype().equals("2")){
					fragment_duo = new PostProceedFragment(i+"","1",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_duo);
				}else if(list2.get(i).getQsttype().equals("3")){
					fragment_jian = new PostProceedFragment(i+"","2",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_jian);
				}else if(list2.get(i).getQsttype().equals("4")){
					fragment_dan =  new PostProceedFragment(i+"","3",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_dan);
				}
				
				// Answers already saved on the server go into map so a later keep or commit sends
				// them again.
				if(!TextUtils.isEmpty(list2.get(i).getMem_answer())){
					map.put(list2.get(i).getQstid(),list2.get(i).getMem_answer());
				}
				
				// Keeps every page alive instead of recreating pages that scroll out of view.
				viewpager.setOffscreenPageLimit(list2.size());
			}
		}
		 
		if(!TextUtils.isEmpty(duration)){
			// A saved remaining time is used unless it is missing or "0", the value written after
			// a successful submit; otherwise the full duration from the server is used. With no
			// duration, no countdown is shown and the timer never starts.
			if(!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this))  && !"0".equals(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this)) ){
				time =  Integer.valueOf(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this));
			}else{
				time = Integer.valueOf(duration);
			}
		}else{
			tv_time.setText("倒计时 无");
		}
		if(ischeat.equals("1")){
			tv_baocun_two.setVisibility(View.INVISIBLE);
		}

		// The guide dialog appears only while the "textSysten" preference is empty and then sets
		// it. Later loads show a short notice instead: about anti-cheat, or, for type "1", about
		// having to submit.
		dia = new DialogLeader(2,PostProceedActivity.this,ischeat,getIntent().getStringExtra("type"));
		if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("textSysten", PostProceedActivity.this))){
			dia.show();
			HashMap<String, String> stringmap = new HashMap<String, String>();
			stringmap.put("textSysten", "true");
			SPFUtile.saveSharePreferensFinals(stringmap, PostProceedActivity.this);
		}else{
			if (ischeat.equals("1")) {
				tv_baocun_two.setVisibility(View.INVISIBLE);
				dialogTs("本场考试已开启防作弊功能,退出考试界面三次将自动交卷");
			} else if (getIntent().getStringExtra("type").equals("1")) {
				dialogTs("考试结束前请您点击交卷按钮提交试卷，否则本次考试无效");
			}
		}
		
		if(!TextUtils.isEmpty(duration)){
			if(threads == null){
				threads = new MyThread();
			}
			// Removing pending callbacks first keeps a second load from running two tickers at
			// once.
			myHandler.removeCallbacks(threads);
			myHandler.post(threads);
		}
		// The adapter is set last, once every page fragment is already in list.
		viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
		linearlayout.setVisibility(View.VISIBLE);

		stringnub = "1";
	}

	
	/**
	 * Clears the preference file for this subject, exam and member, then closes the screen.
	 */
	public void firstpage_two(String score, String use_time, String isJudgeAll, String advice) {
		clear(subject_id+exam_id+member_id);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending countdown tick so it stops re-posting once the screen is gone.
		myHandler.removeCallbacksAndMessages(null);
	}
	PostBean postbean = new PostBean();
	/**
	 * Bound to the main looper; MyThread depends on this to update views.
	 */
	@SuppressLint("HandlerLeak")
	Handler myHandler = new Handler(Looper.getMainLooper());
	List<String> list_item = new ArrayList<String>();
	/**
	 * Remaining exam seconds; -1 after the automatic commit.
	 */
	private int time = 0;
	String ss;
	
	/**
	 * Called by a page when its answer changes. A non-empty msg replaces that question's entry in
	 * both grid lists and is stored in map. With type "1" and answerMode "1", the last character
	 * is dropped, so a 3-character msg is stored as its first 2. For other types, answerMode "1"
	 * also moves to the next page after 500 ms. An empty msg resets the grid entries to "0" but
	 * removes the map entry only for types "1" and "2".
	 */
	@Override
	public void SendMessage(String msg,String position,String type,String backT,GetQuesListByTypeBean list_bean,String answerMode) {
		if (!TextUtils.isEmpty(msg)) {
			// Removing and then adding at the same index replaces the entry and keeps the list
			// length equal to total.
			list_string.remove(Integer.parseInt(position)); 
			list_string.add(Integer.parseInt(position), msg);
			windowAdapter.notifyDataSetChanged();
			
			list_stringtwo.remove(Integer.parseInt(position));
			list_stringtwo.add(Integer.parseInt(position), msg);
			backNumber=position;
			this.backT=backT;
			if (TextUtils.isEmpty(position)) {
				return;
			}
			if ("1".equals(type)) {
				if(answerMode.equals("1")){
					String s2 =  msg.substring(0,msg.length()-1);
					map.put(list_bean.getQstid(),s2);
				}else if(answerMode.equals("2")){
					map.put(list_bean.getQstid(),msg);
				}
			} else if("2".equals(type)){
				map.put(list_bean.getQstid(),msg);
				
			}else {
				map.put(list_bean.getQstid(),msg);
				if(answerMode.equals("1")){
					// move on to the next question shortly after answering
					new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							viewpager.setCurrentItem(Integer.parseInt(position)+1);
						}
					}, 500);
				}
			}
		} else {
			if ("1".equals(type)||"2".equals(type)) {
				map.remove(list_bean.getQstid());
			}  
			list_string.remove(Integer.parseInt(position));
			list_string.add(Integer.parseInt(position), "0");
			windowAdapter.notifyDataSetChanged();
 
			list_stringtwo.remove(Integer.parseInt(position));
			list_stringtwo.add(Integer.parseInt(position), "0");
		} 
			
		// For types "0" and "3", the highlight update uses the same 500 ms delay as the
		// auto-advance and is posted after it, so it reads the page index after the jump. On the
		// first page it is set at once.
		if("0".equals(type)||"3".equals(type)){
			if(viewpager.getCurrentItem() == 0){
	        	windowAdapter.setSelectItem(0); 
	        }else{
				new Handler().postDelayed(new Runnable(){
					@Override
					public void run() {
						windowAdapter.setSelectItem(viewpager.getCurrentItem()); 
					}
				}, 500);
			}
			windowAdapter.notifyDataSetChanged();
		} 
	}
	
	List<String> list_map = new ArrayList<String>();
	StringBuffer sb = new StringBuffer();
	
	
	public void firstpage_three(String score, String use_time, String isJudgeAll, String advice, String times) {
		// A non-empty submit stops onStop and onResume from counting further leaves.
		submit = "succes";
		// Stops the countdown before leaving the screen.
		myHandler.removeCallbacksAndMessages(null);
		HashMap<String, String> timemap = new HashMap<String, String>();
    	// The remaining time is reset to "0", which the loaders treat as no saved time, and the
    	// leave count to empty, so a new attempt starts from the beginning.
    	timemap.put(exam_id+"time"+member_id, "0");
    	timemap.put(member_id+exam_id, "");
    	SPFUtile.saveSharePreferensFinals(timemap, PostProceedActivity.this);
		
		Toast.makeText(PostProceedActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
		clear(subject_id+exam_id+member_id);
		// Passes the result details to ExamGradeActivity with type "0"; this screen then finishes.
		Intent intent = new Intent(PostProceedActivity.this,
				ExamGradeActivity.class);
		intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
		intent.putExtra("score", score);
		intent.putExtra("use_time", use_time);
		intent.putExtra("isJudgeAll", isJudgeAll);
		intent.putExtra("advice", advice);
		intent.putExtra("examid", exam_id);
		intent.putExtra("times", times);
		intent.putExtra("zs", getIntent().getStringExtra("zs"));
		intent.putExtra("title", title_text.getText());
		intent.putExtra("type", "0");
		startActivity(intent); 
		finish();
	}
	
	/**
	 * Second success path: clears the per-exam preference file and resets the saved time. For a
	 * questionnaire (type "2") it also returns result code 5 with subject_id, then finishes.
	 */
	public void firstpage_four() {
		Toast.makeText(PostProceedActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
		clear(subject_id+exam_id+member_id);
		
    	HashMap<String, String> timemap = new HashMap<String, String>();
    	timemap.put(exam_id+"time"+member_id, "0");
    	SPFUtile.saveSharePreferensFinals(timemap, PostProceedActivity.this);
		
		if(getIntent().getStringExtra("type").equals("2")){
			Intent intent = new Intent();
			intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
			setResult(5, intent);
		}
		PostProceedActivity.this.finish();
	}
	
	/**
	 * Empties the named SharedPreferences file and then deletes its XML file from the app's
	 * shared_prefs directory; an empty name does nothing.
	 */
	@SuppressLint("SdCardPath")
	public void clear(String bootFlag) {
		if (!TextUtils.isEmpty(bootFlag)) {
			SharedPreferences sp = this.getSharedPreferences(bootFlag, Context.MODE_PRIVATE);

			if (sp != null)
				sp.edit().clear().commit();
			File file = new File("/data/data/" + this.getPackageName().toString() + "/shared_prefs",bootFlag + ".xml");
			if (file.exists())
				file.delete();
		}
	}


	/**
	 * Leave counter for anti-cheat mode; starting at 1 makes the first warning report one exit.
	 */
	int ischeatNum = 1;
	/**
	 * Anti-cheat switch from the server; "1" turns on leave counting and hides the save button.
	 */
	private String ischeat = "";
	String exam_id = "";
	int num;
	String member_id;
	
	boolean flagtwo = true;
	/**
	 * Builds the screen the same way as firstpage, and also stores the share title and content and
	 * shows the share button and title bar. Unlike firstpage, it does not copy saved server
	 * answers into map, so they appear in the grid but are sent again only if answered anew.
	 */
	@SuppressLint("WorldWriteableFiles") 
	public void firstpages(final List<GetQuesListByTypeBean> list2, String examType, String paperType, String duration, String examName, String exam_id, String subjectName, String ischeat, String title, String shareTitle, String shareContent) {
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		list.clear();
		if(list2.size()==0){ 
			tv_baocun_two.setVisibility(View.GONE);
			tv_jiaojuan.setVisibility(View.GONE);
			return;
		}
		rightBtn.setVisibility(View.VISIBLE);
		title_text.setText(title); 
		tv_time.setVisibility(View.VISIBLE);
		tv_jiaojuan.setVisibility(View.VISIBLE); 
		leftBtn.setVisibility(View.VISIBLE);
		
		this.ischeat = ischeat;
		if(!TextUtils.isEmpty(exam_id)){
			this.exam_id = exam_id;
		}
		
		if(!TextUtils.isEmpty(this.exam_id) &&!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(member_id+this.exam_id, PostProceedActivity.this))){
			ischeatNum = Integer.valueOf(SPFUtile.getSharePreferensFinals(member_id+this.exam_id, PostProceedActivity.this));
			if(ischeatNum == 3){
				ischeatNum = 2;
			}
		}
		if(!TextUtils.isEmpty(list2.size()+"")){
			total = Integer.parseInt(list2.size()+"");
			for (int i = 0; i < total; i++) {
				if (TextUtils.isEmpty(list2.get(i).getMem_answer())) {
					list_string.add("0");
				} else {
					 list_string.add(list2.get(i).getMem_answer());
					flagtwo = false;
				}
				list_stringtwo.add("0");
			}
			windowAdapter = new PostPopWindowAdapter(PostProceedActivity.this, list_string);
			postpop_gridview.setAdapter(windowAdapter);
		}
		 
		if (list2.size() >0) {

			this.list2_bean = list2;
			for (int i = 0; i < list2.size(); i++) {
				if (list2.get(i).getQsttype().equals("1")) {
					fragment_dan = new PostProceedFragment(i+"","0",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_dan);
				} else if(list2.get(i).getQsttype().equals("2")){
					fragment_duo = new PostProceedFragment(i+"","1",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_duo);
				}else if(list2.get(i).getQsttype().equals("3")){
					fragment_jian = new PostProceedFragment(i+"","2",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_jian);
				}else if(list2.get(i).getQsttype().equals("4")){
					fragment_jian =  new PostProceedFragment(i+"","3",list2.get(i),list2.size(),windowAdapter,this.exam_id,subject_id);
					list.add(fragment_jian);
				}
			} 
		}
		 
		if(!TextUtils.isEmpty(duration)){
			if(!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this)) && !"0".equals(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this)) ){
				time =  Integer.valueOf(SPFUtile.getSharePreferensFinals(this.exam_id+"time"+member_id, PostProceedActivity.this));
			}else{
				time = Integer.valueOf(duration);
			}
		}else{
			tv_time.setText("倒计时 无");
		}
		if(ischeat.equals("1")){
			tv_baocun_two.setVisibility(View.INVISIBLE);
		}

		dia = new DialogLeader(2,PostProceedActivity.this,ischeat,getIntent().getStringExtra("type"));
		if(TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("textSysten", PostProceedActivity.this))){
			dia.show();
			HashMap<String, String> stringmap = new HashMap<String, String>();
			stringmap.put("textSysten", "true");
			SPFUtile.saveSharePreferensFinals(stringmap, PostProceedActivity.this);
		}else{ 
			if (ischeat.equals("1")) {
				tv_baocun_two.setVisibility(View.INVISIBLE);
				dialogTs("本场考试已开启防作弊功能,退出考试界面三次将自动交卷");
			} else if (getIntent().getStringExtra("type").equals("1")) {
				dialogTs("考试结束前请您点击交卷按钮提交试卷，否则本次考试无效");
			}
		}
		
		if(!TextUtils.isEmpty(duration)){ 
			if(threads == null){
				threads = new MyThread();
			}
			myHandler.removeCallbacks(threads);
			myHandler.post(threads);
		}
		// The offscreen limit is set once, to the question count, so all pages stay created.
		viewpager.setOffscreenPageLimit(total);
		viewpager.setAdapter(new ProceedAdapter(getSupportFragmentManager()));
			
		title_bar_layout.setVisibility(View.VISIBLE);
		
		linearlayout.setVisibility(View.VISIBLE);

		stringnub = "1";
	}
 
	/**
	 * False between an anti-cheat onStop and the following onResume.
	 */
	boolean isActive=true;
    String shareTitle = "";
    String shareContent = "";
    /**
     * Set once a paper commit succeeds.
     */
    String submit = "";
	/**
	 * One-button dialog whose OK returns result code 5 with subject_id and finishes the screen.
	 */
	public void submitY(String message) {
		
		final AlertDialogBase alertDialog = new AlertDialogBase(
				PostProceedActivity.this, 0.8, -1.0);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(message);
		alertDialog.setOK("确定");
		alertDialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra("subject_id", getIntent().getStringExtra("subject_id"));
				setResult(5, intent);
				PostProceedActivity.this.finish();
			}
		});
		alertDialog.setCanceledOnTouchOutside(false);
		// Consumes Back presses with repeat count 0 so Back cannot dismiss the dialog; outside
		// touches are disabled too.
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
		alertDialog.show();
	}

}
