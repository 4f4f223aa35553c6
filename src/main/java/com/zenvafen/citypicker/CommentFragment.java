/*
 * Shows the comment list of one series in a pageable, refreshable list, and lets the user sort,
 * like, reply to, delete and add comments. Network results come back through public callbacks:
 * setValues, dianzhan, delSuccess and addComment. The list2 field is the list the adapter shows,
 * and every callback edits it and then updates the adapter. The adapter reports row actions by
 * sending messages to the handler field. The host must call setId first, since it hands over the
 * reply bar views and loads the first page.
 */
package com.zenvafen.citypicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.AddCommentLayerasyn;
import com.zenvafen.asyn.DeleteCommentlayerasyn;
import com.zenvafen.asyn.getCourseCommentlayerasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.kecheng.PLlistAdapter;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.fenvilor.activity.ClickGoodasyn;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CommentFragment extends Fragment implements View.OnClickListener {
	View view;
	MyApplication application;
	RequestQueue mQueue;
	MorePageListView pinglun_list;
	PLlistAdapter adapter;
	LinearLayout commentLinear;// 底部回复框
	Button commentButton;// 回复按钮
	EditText commentEdit;// 评论编辑栏
	TextView  paixu_tv;
	/**
	 * Sort key sent with each load: "1" sorts by likes, "2" by time ascending, "3" by time
	 * descending, as the popup labels show.
	 */
	String order_type = "1";
	PopupWindow popupWindow;
	String series_id;
	/**
	 * One-based page number of the last request; setValues uses page 1 to mean replace the list
	 * and any later page to mean append.
	 */
	int page = 1;
	List<getCourseCommentlayerModel> list2 = new ArrayList<>();
	/**
	 * Reply targets sent by setSendMessage; both stay null until message 10 or 12 sets them, and
	 * later sends reuse them.
	 */
	String main_comment_id,
			to_comment_id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_comment_kcb, container, false);
		application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		initView();
		return view;
	}

	TextView zwpl_tv;
	private void initView() {
		paixu_tv = (TextView) view.findViewById(R.id.paixu_tv);
		paixu_tv.setOnClickListener(this);
		// The sort control is hidden when the host is AntiVideoCourseActivity; addComment applies
		// the same rule when it shows the control again.
		if(getActivity() instanceof AntiVideoCourseActivity)
			paixu_tv.setVisibility(View.GONE);
		pinglun_list = (MorePageListView) view.findViewById(R.id.pinglun_list);
		zwpl_tv = (TextView) view.findViewById(R.id.zwpl_tv);
		adapter = new PLlistAdapter(getActivity(), list2,R.layout.comment_item_pl,handler,handlers,"1","1");
		pinglun_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		pinglun_list.setCanRefresh(true);
		pinglun_list.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				new getCourseCommentlayerasyn(getActivity()).postHttp(mQueue,series_id,"100","0",order_type,page);
			}
		});
		pinglun_list.setCanLoadMore(true);
		pinglun_list.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page counter is advanced before the request, so setValues will append the
				// result to list2.
				page = page+1;
				new getCourseCommentlayerasyn(getActivity()).postHttp(mQueue,series_id,"100","0",order_type,page);
			}
		});

		pinglun_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The listener's position is one higher than the matching list2 index, hence i -
				// 1. Only the author, or a row whose isme is "1", gets the delete dialog; posi -1
				// marks a top-level comment.
				if(list2.get(i - 1).getMemid().equals(SPFUtile.getSharePreferensFinals("memid",getActivity()))){
					delDialog(list2.get(i-1).getComment_id(),i-1,-1, "1");
				}else if("1".equals(list2.get(i-1).getIsme())){//课程主评论
					delDialog(list2.get(i-1).getComment_id(),i-1,-1, "1");
				}
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paixu_tv:
			if (popupWindow == null) {
				pupUptwo(paixu_tv, order_type);
			} else {
				pupUptwo(paixu_tv, order_type);
			}
			break;
		}
	}

	private boolean isEditEmply() {
		// The trimmed text is kept in the comment field for setSendMessage, and the edit box is
		// cleared only when that text is non-empty.
		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		commentEdit.setText("");
		return true;
	}

	/**
	 * Builds a new popup on each call and highlights the current order_type in the skin color.
	 * Picking an entry stores the new order, resets to page 1, relabels the text view, reloads and
	 * closes the popup.
	 */
	public void pupUptwo(final TextView textview, String order_type) {
		LinearLayout ll_popup = new LinearLayout(getActivity());
		int dp95 = DensityUtil.dip2px(getActivity(),95);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, dp95);
		ll_popup.setLayoutParams(params);
		ll_popup.setBackgroundResource(R.color.white);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.paixu_list, null);
		final TextView one = (TextView) view.findViewById(R.id.tv_one);
		TextView two = (TextView) view.findViewById(R.id.tv_two);
		TextView three = (TextView) view.findViewById(R.id.tv_three);
		if (order_type.equals("1")) {
			one.setTextColor(SkinPackageUtil.getSkin_color());
			two.setTextColor(getResources().getColor(R.color.three_six));
			three.setTextColor(getResources().getColor(R.color.three_six));

		} else if (order_type.equals("2")) {
			one.setTextColor(getResources().getColor(R.color.three_six));
			two.setTextColor(SkinPackageUtil.getSkin_color());
			three.setTextColor(getResources().getColor(R.color.three_six));
		} else if (order_type.equals("3")) {
			one.setTextColor(getResources().getColor(R.color.three_six));
			two.setTextColor(getResources().getColor(R.color.three_six));
			three.setTextColor(SkinPackageUtil.getSkin_color());
		}
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentFragment.this.order_type = "1";
				page = 1;
				textview.setText("按点赞排序");
				setAsyn(CommentFragment.this.order_type);
				popupWindow.dismiss();
			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentFragment.this.order_type = "2";
				page = 1;
				textview.setText("按时间正序");
				setAsyn(CommentFragment.this.order_type);
				popupWindow.dismiss();
			}
		});
		three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentFragment.this.order_type = "3";
				page = 1;
				textview.setText("按时间倒序");
				setAsyn(CommentFragment.this.order_type);
				popupWindow.dismiss();
			}
		});
		double width = textview.getWidth();
		// The popup is 1.2 times the width of the sort label, so a 200 px label gives a 240 px
		// popup, and it is 95 dp tall.
		popupWindow = new PopupWindow(view, (int)(width*1.2), DensityUtil.dip2px(getActivity(),95));
		// A background drawable together with outside-touchable lets a tap outside the popup close
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(textview);
	}
	
	/**
	 * 异步排序
	 * 
	 * @param order_type
	 */
	public void setAsyn(String order_type) {
		new getCourseCommentlayerasyn(getActivity()).postHttp(mQueue,series_id,"100","0",order_type,page);
	}
	/**
	 * Called with each loaded page. On page 1 it swaps the list for the empty-state text when the
	 * result is empty, and replaces list2; later pages are appended. Fewer than 10 rows turns
	 * load-more off, so if page 3 returns 7 rows they are appended and paging stops.
	 */
	public void setValues(List<getCourseCommentlayerModel> list){
		overRefresh();
		if(list.size() <= 0 && page == 1){
			zwpl_tv.setVisibility(View.VISIBLE);
			pinglun_list.setVisibility(View.GONE);
		}else if(list.size() > 0 && page == 1){
			zwpl_tv.setVisibility(View.GONE);
			pinglun_list.setVisibility(View.VISIBLE);
		}
		if(page == 1){
			this.list2.clear();
		}
		this.list2.addAll(list);

		if(list.size() < 10)
			pinglun_list.setCanLoadMore(false);
		else
			pinglun_list.setCanLoadMore(true);
		adapter.setData(list2);
	}
	public void overRefresh(){
		// Guards against the callback arriving before onCreateView has built the list.
		if(pinglun_list == null) return;
		pinglun_list.onRefreshComplete();
		pinglun_list.onLoadMoreComplete();
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Message codes from the adapter: arg1 is the top-level index into list2. For 12 and 13,
		// arg2 is the reply index; for 11 it is the like flag.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 11) {
				// ps and tv are saved so that dianzhan, called when the like request returns,
				// knows which row and icon to update.
				ps = msg.arg1;
				tv = (TextView) msg.obj;
				String clickGoodUrl = ConstGloble.clickGood;
				if(getActivity() instanceof AntiVideoCourseActivity){
					clickGoodUrl = ConstGloble.clickGood_anti;
				}
				// An arg2 of 1 sends a like with flag "0"; any other value sends an unlike with
				// flag "1".
				if (msg.arg2 == 1) {// 点赞
					new ClickGoodasyn(getActivity()).postHttp(mQueue, "1", "0", "",
							list2.get(msg.arg1).getComment_id(), "", clickGoodUrl);
				} else {// 取消点赞
					new ClickGoodasyn(getActivity()).postHttp(mQueue, "1", "1", "",
							list2.get(msg.arg1).getComment_id(), "", clickGoodUrl);
				}
			}else if(msg.what == 10){//回复评论
				posi = msg.arg1;
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				// Replying to a top-level comment makes it both the thread and the target.
				to_comment_id = list2.get(msg.arg1).getComment_id();
				main_comment_id = list2.get(msg.arg1).getComment_id();
				commentEdit.setHint("回复"+list2.get(msg.arg1).getMemno()+":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}else if(msg.what == 12){//回复评论子项
				posi = msg.arg1;
				commentLinear.setVisibility(View.VISIBLE);
				onFocusChange(true);
				// Replying to a child comment keeps the parent as the thread but targets the
				// child.
				main_comment_id = list2.get(msg.arg1).getComment_id();
				to_comment_id = list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id();
				commentEdit.setHint("回复"+list2.get(msg.arg1).getChildComment().get(msg.arg2).getMemno()+":");
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}else if(msg.what == 13){//删除
				if(SPFUtile.getSharePreferensFinals("memid",getActivity()).equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getMemid())){
					delDialog(list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id(),msg.arg1,msg.arg2, "2");
				}else if("1".equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getIsme())){//专辑负责评论
					delDialog(list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id(),msg.arg1,msg.arg2, "2");
				}
			}else if(msg.what == 14){//全文详情
				Intent intent = new Intent(getActivity(), CommentListInformationActivity.class);
				intent.putExtra("comment_id",list2.get(msg.arg1).getComment_id());
				// The position is passed as a string, and the request code is 1.
				intent.putExtra("position",msg.arg1+"");
				if(getActivity() instanceof AntiVideoCourseActivity){
					intent.putExtra("type", "anti");
				}
				else
					intent.putExtra("type", "1");
				startActivityForResult(intent, 1);
			}
		};
	};
	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Opens the reply bar without touching main_comment_id or to_comment_id, so a send
			// reuses whatever targets were set last.
			if(msg.what == 100){
				commentLinear.setVisibility(View.VISIBLE);

				onFocusChange(true);
				commentEdit.setFocusable(true);
				commentEdit.requestFocus();
			}
		};
	};
	private int posi,ps;
	private TextView tv;
	/**
	 * Must follow message 11, which sets ps and tv. When type is "1", a code of "1" marks the row
	 * liked and adds one, turning "5" into "6"; any other code clears the like and subtracts one.
	 * The count is parsed with Integer.valueOf.
	 */
	public void dianzhan(String code,String type) {
		if (type.equals("1")) {
			if (code.equals("1")) {
				list2.get(ps).setIsclickgood("1");

				Util.newColorPic(getActivity(),tv,R.drawable.newgood_hui,SkinPackageUtil.getSkin_color());
				list2.get(ps).setClickgoodcount((Integer.valueOf(list2.get(ps).getClickgoodcount()) + 1 + ""));
				adapter.notifyDataSetChanged();
			} else {
				tv.setBackgroundResource(R.drawable.newgood_hui);
				list2.get(ps).setIsclickgood("0");
				list2.get(ps).setClickgoodcount((Integer.valueOf(list2.get(ps).getClickgoodcount()) - 1 + ""));
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * position is the top-level index, and posi is the child index, or -1 for a top-level comment.
	 * Both are passed to the delete request so that delSuccess can later remove the right entry. A
	 * layer_type of "2" asks a plain confirmation; any other value warns that all replies are
	 * deleted too.
	 */
	public void delDialog(final String comment_id,final int position,final int posi, String layer_type) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8, -1);
		alertDialogBase.setTitle("提示");
		if(layer_type.equals("2")){
			alertDialogBase.setMessage("是否确定删除此评论?");
		}else{
			alertDialogBase.setMessage("删除评论后,评论下所有的回复都会被删除.");
		}
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				String deleteUrl = ConstGloble.deleteCommentlayer;
				// The Anti host uses its own delete endpoint, as it does for likes and adds.
				if(getActivity() instanceof AntiVideoCourseActivity){
					deleteUrl = ConstGloble.deleteCommentlayer_anti;
				}
				new DeleteCommentlayerasyn(getActivity()).postHttp(mQueue,comment_id,position,posi,layer_type,deleteUrl);
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * The keyboard is toggled or hidden 100 ms later. hasFocus is captured by the Runnable, so it
	 * must stay effectively final.
	 */
	private void onFocusChange(boolean hasFocus) {
		// 设置Runnable
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				final boolean isFocus = hasFocus;
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					// 隐藏软键盘
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100);
	}
	public boolean setUserVisible(){
		// Depends on setId having supplied commentLinear.
		return commentLinear.getVisibility() == View.VISIBLE;
	}
	public void setLinearGone(){
		commentLinear.setVisibility(View.GONE);
	}
	public void delSuccess(int position,int posi){
		// A posi of -1 removes the whole top-level comment; emptying the list hides the sort
		// control and shows the empty text. Any other posi removes only that reply.
		if(posi == -1){
			list2.remove(position);
			if(list2.size() <= 0){
				paixu_tv.setVisibility(View.INVISIBLE);
				zwpl_tv.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}else{
			list2.get(position).getChildComment().remove(posi);
			adapter.notifyDataSetChanged();
		}
	}
	private String comment = "";
	boolean isAddComment = false;//是否是已添加评论
	/**
	 * A layer_type of "1" builds a new list with the new comment first and the old rows after it.
	 * It then points list2 at that new list, so the adapter is handed it through setData. Any
	 * other layer_type replaces the row at posi, the index saved by message 10 or 12.
	 */
	public void addComment(getCourseCommentlayerModel _MODEL, String layer_type){
		if(layer_type.equals("1")){
			List<getCourseCommentlayerModel> lists = new ArrayList<>();
			if(getActivity() instanceof AntiVideoCourseActivity)
				paixu_tv.setVisibility(View.GONE);
			else
				paixu_tv.setVisibility(View.VISIBLE);
			zwpl_tv.setVisibility(View.GONE);
			pinglun_list.setVisibility(View.VISIBLE);
			lists.add(_MODEL);
			if(!isAddComment){
				isAddComment = true;
				for (int i = 0; i < list2.size(); i++) {
					lists.add(list2.get(i));
				}
			}else{
				for (int i = 0; i < list2.size(); i++) {
					lists.add(list2.get(i));
				}
			}
			list2 = lists;
		}else{
			list2.set(posi,_MODEL);
		}
		adapter.setData(list2);
	}
	
	/**
	 * Stores the host's reply bar views and loads page 1. It must run before any reply or send
	 * path, since those use commentLinear and commentEdit.
	 */
	public void setId(String series_id,LinearLayout commentLinear,EditText commentEdit,Button commentButton) {
		this.series_id = series_id;
		this.commentLinear = commentLinear;
		this.commentButton = commentButton;
		this.commentEdit = commentEdit;
		page = 1;
		setAsyn(order_type);
	}
	public void setChange(String _order_type){
		// Only "1" triggers a reload, and it reloads page 1 with the fragment's current sort order
		// rather than the argument.
		if(_order_type.equals("1")){
			page = 1;
			setAsyn(order_type);
		}
	}
	/**
	 * 发送评论
	 */
	public void setSendMessage() {
		// Proceeds only when the edit box held non-empty text, which is now in comment. It hides
		// the bar and keyboard, then posts to the series or Anti add endpoint with the saved reply
		// targets.
		if (isEditEmply()) {
			commentLinear.setVisibility(View.GONE);
			onFocusChange(false);
			String addUrl = ConstGloble.addSeriesComment;
			if(getActivity() instanceof AntiVideoCourseActivity){
				addUrl = ConstGloble.addAntiSeriesComment;
			}
			new AddCommentLayerasyn(getActivity()).postHttp(mQueue, series_id,"1",
			"0",comment,to_comment_id,"","0",main_comment_id,"2","1" ,addUrl);
		}
	}

}
