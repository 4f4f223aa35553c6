/*
 * Shows a paged, sortable list of comments for one book id and lets the user like, reply to,
 * delete and post comments. The host must call setId before anything else, since it supplies the
 * book id and the reply widgets (commentLinear, commentEdit) this fragment never inflates, and it
 * also triggers the first load. Requests go through the application's shared Volley queue. Results
 * are applied through the public methods setValues, delSuccess, addComment and overRefresh. Row
 * actions arrive as messages on the two handlers passed to the adapter, and they share page,
 * order_type, list2, posi and the two reply-target ids.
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
import com.zenvafen.asyn.DeleteShopCommentlayerasyn;
import com.zenvafen.asyn.ShopAddCommentLayerasyn;
import com.zenvafen.asyn.getShopCommentlayerasyn;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.ShopCommentListActivity;
import com.zenvafen.kecheng.PLlistAdapter;
import com.zenvafen.model.childCommentModel;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;
import com.renrolin.util.SPFUtile;
import com.fenvilor.activity.ShopClickGoodasyn;

import java.util.ArrayList;
import java.util.List;

/**评论Fragment */
@SuppressLint("InflateParams")
public class CommentShopFragment extends Fragment implements View.OnClickListener{

    /**
     * Root view inflated in onCreateView; initView looks up every child view through it.
     */
    View view;
    Button commentButton;
    EditText commentEdit;
    /**
     * Trimmed input stored by isEditEmply and sent by setSendMessage, so isEditEmply must run
     * before the send request.
     */
    private String comment = "";
    /**
     * Supplied by setId rather than found in this layout, so it stays null until setId runs; the
     * reply messages and setSendMessage dereference it.
     */
    LinearLayout commentLinear;
    TextView zwpl_tv,paixu_tv;
    MyApplication application;
    MorePageListView pinglun_list;
    PLlistAdapter adapter;
    PopupWindow popupWindow;
    private TextView tv;
    /**
     * Backs the adapter. addComment swaps in a new list object, which is why every change ends
     * with adapter.setData(list2) rather than relying on the old reference.
     */
    List<getCourseCommentlayerModel> list2 = new ArrayList<getCourseCommentlayerModel>();
    /**
     * One-based page number. While it is 1, setValues replaces list2; any higher value appends.
     */
    int page = 1;
    RequestQueue mQueue;
    private int ps;
    String book_id;
    /**
     * Index of the top-level comment being replied to, set by messages 10 and 12. addComment with
     * a type other than "1" overwrites list2 at this index.
     */
    private int posi;
    /**
     * Sort key sent with every load. The popup labels map "1" to likes, "2" to oldest first and
     * "3" to newest first.
     */
    String order_type="1";
    /**
     * Comment the reply answers. For a top-level reply it equals main_comment_id; for a reply to a
     * child it is the child's id while main_comment_id is the parent's.
     */
    String to_comment_id;
    String main_comment_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_comment_kcb, container, false);
        // The cast assumes the application class is MyApplication, which owns the shared request
        // queue.
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();//获得Volley队列

        initView();
        return view;
    }

    private void initView(){
        paixu_tv = view.findViewById(R.id.paixu_tv);
        paixu_tv.setOnClickListener(this);

        // Sorting is hidden under AntiVideoCourseActivity; addComment repeats this check when it
        // re-shows the control.
        if (getActivity() instanceof AntiVideoCourseActivity){
            paixu_tv.setVisibility(View.GONE);
        }

        pinglun_list = view.findViewById(R.id.pinglun_list);
        zwpl_tv = view.findViewById(R.id.zwpl_tv);
        // Both handlers go to the adapter so that row widgets can post the message codes handled
        // below.
        adapter = new PLlistAdapter(getActivity(), list2, R.layout.comment_item_pl,handler,handlers,"1","1");
        pinglun_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();//更新展示

        pinglun_list.setCanRefresh(true);
        pinglun_list.setOnRefreshListener(new MorePageListView.OnRefreshListener() {    //刷新用到这个

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes setValues replace the list instead of appending to it.
                page = 1;
                new getShopCommentlayerasyn(getActivity()).postHttp(mQueue, book_id, order_type, page);
            }
        });
        pinglun_list.setCanLoadMore(true);
        pinglun_list.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {            //上拉加载用到这个

            @Override
            public void onLoadMore() {
                // Incremented before the request, so setValues sees page > 1 and appends. For
                // example, after the first ten rows this asks for page 2.
                page++;
                new getShopCommentlayerasyn(getActivity()).postHttp(mQueue, book_id, order_type, page);
            }
        });

        pinglun_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView,
                                           int listPosition, long id) {
                // 列表带有头部，需减一得到数据下标
                int position = listPosition - 1;
                // Deletion is offered only when the row's memid matches the stored "memid" or the
                // row is flagged isme "1". In every case the long press is consumed, and -1 with
                // layer "1" marks a top-level delete.
                if(list2.get(position).getMemid().equals(SPFUtile.getSharePreferensFinals("memid", getActivity()))){
                    delDialog(list2.get(position).getComment_id(),position,-1,"1");
                }else{
                    if("1".equals(list2.get(position).getIsme())){
                        delDialog(list2.get(position).getComment_id(),position,-1,"1");
                    }
                }
                return true;
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Like toggle. arg2 == 1 sends "0" as the second argument and anything else sends "1",
            // keyed by the top-level comment id.
            if(msg.what == 11){
                ps = msg.arg1;
                tv = (TextView) msg.obj;
                if(msg.arg2==1){//为点赞
                    new ShopClickGoodasyn(getActivity()).postHttp(mQueue, "1","0","",list2.get(msg.arg1).getComment_id());
                }else{
                    new ShopClickGoodasyn(getActivity()).postHttp(mQueue, "1","1","",list2.get(msg.arg1).getComment_id());
                }
            }else if(msg.what == 10){
                posi = msg.arg1;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                to_comment_id = list2.get(msg.arg1).getComment_id();
                main_comment_id = list2.get(msg.arg1).getComment_id();
                commentEdit.setHint("回复"+list2.get(msg.arg1).getMemno()+":");
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }else if(msg.what == 12){
                posi = msg.arg1;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                main_comment_id = list2.get(msg.arg1).getComment_id();
                to_comment_id = list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id();
                commentEdit.setHint("回复"+list2.get(msg.arg1).getChildComment().get(msg.arg2).getMemno()+":");
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }else if(msg.what == 13){
                if(SPFUtile.getSharePreferensFinals("memid", getActivity()).equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getMemid())){
                    delDialog(list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id(),msg.arg1,msg.arg2,"2");
                }else{
                    if("1".equals(list2.get(msg.arg1).getChildComment().get(msg.arg2).getIsme())){
                        delDialog(list2.get(msg.arg1).getChildComment().get(msg.arg2).getComment_id(),msg.arg1,msg.arg2,"2");
                    }
                }
            }else if( msg.what == 14 ){
                Intent intent = new Intent(getActivity(), ShopCommentListActivity.class);
                intent.putExtra("comment_id", list2.get(msg.arg1).getComment_id());
                startActivityForResult(intent, 1);
            }
        }
    };

	@SuppressLint("HandlerLeak")
	private Handler handlers = new Handler(){//对子评论进行评论 回复
		@Override
	    public void handleMessage(Message msg) {
	     	 super.handleMessage(msg);
	     	 if(msg.what == 100){
	     		 commentLinear.setVisibility(View.VISIBLE);
	     		 onFocusChange(true);
	     		 commentEdit.setFocusable(true);
             	 commentEdit.requestFocus();
	     	 }
	    }
	};
    /**
     *  标题点击事件
     */
    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.paixu_tv:
                // Both branches rebuild the popup, so every tap creates a new window showing the
                // current order.
                if(popupWindow == null){
                    pupUptwo(paixu_tv,order_type);
                }else{
                    pupUptwo(paixu_tv,order_type);
                }
                break;
        }

    }

    /**
     * Returns true when there is text. Whitespace-only input trims to empty, shows a toast and
     * returns false. Success also clears the field, so the text survives only in comment.
     */
    private boolean isEditEmply(){
        comment = commentEdit.getText().toString().trim();
        if(comment.equals("")){
            Toast.makeText(getActivity(), "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        commentEdit.setText("");
        return true;
    }
    //弹出评论排序窗口
    public void pupUptwo(final TextView textview,String type){
        View pView = null;
        LinearLayout lLayout = new LinearLayout(getActivity());
        lLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,DensityUtil.dip2px(getActivity(), 95)));
        lLayout.setBackgroundResource(R.color.white);
        pView = LayoutInflater.from(getActivity()).inflate(R.layout.paixu_list, null);
        TextView tv_one = pView.findViewById(R.id.tv_one);
        TextView tv_two = pView.findViewById(R.id.tv_two);
        TextView tv_three = pView.findViewById(R.id.tv_three);

        if(type.equals("1")){
            tv_one.setTextColor(SkinPackageUtil.getSkin_color());
            tv_two.setTextColor(getResources().getColor(R.color.three_six));
            tv_three.setTextColor(getResources().getColor(R.color.three_six));
        }else if(type.equals("2")){
            tv_one.setTextColor(getResources().getColor(R.color.three_six));
            tv_two.setTextColor(SkinPackageUtil.getSkin_color());
            tv_three.setTextColor(getResources().getColor(R.color.three_six));
        }else if(type.equals("3")){
            tv_one.setTextColor(getResources().getColor(R.color.three_six));
            tv_two.setTextColor(getResources().getColor(R.color.three_six));
            tv_three.setTextColor(SkinPackageUtil.getSkin_color());
        }

        tv_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                order_type = "1";
                page = 1;
                textview.setText("按点赞排序");
               // page was just set to 1, so this overload effectively reloads from the first page
               // in the new order.
               setAsyn(order_type);
                popupWindow.dismiss();
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                order_type = "2";
                page = 1;
                textview.setText("按时间正序");
                setAsyn(order_type);
                popupWindow.dismiss();
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                order_type = "3";
                page = 1;
                textview.setText("按时间倒序");
                setAsyn(order_type);
                popupWindow.dismiss();

            }
        });

        // 初始化poppuWindow
        double widths = textview.getWidth();
        // Width is 1.2 times the anchor width, e.g. a 100 px label gives a 120 px popup; height is
        // fixed at 95 dp.
        popupWindow = new PopupWindow(pView, (int) (widths * 1.2), DensityUtil.dip2px(getActivity(), 95));
        // A background drawable lets outside taps dismiss the focusable popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(textview);
    }
    /**按排序方式加载评论*/
    public void setAsyn(String order_type){
        // Uses the order passed in and requests the current page. The overload below uses the
        // field and reloads from page 1.
        new getShopCommentlayerasyn(getActivity()).postHttp(mQueue, book_id, order_type, page);
    }
    public void setAsyn(){
        page = 1;
        new getShopCommentlayerasyn(getActivity()).postHttp(mQueue, book_id, order_type, page);
    }

    /** 设置评论列表数据 */
    public void setValues(List<getCourseCommentlayerModel> list){
        overRefresh();  //刷新结束

        // The empty placeholder is decided only on page 1; an empty later page leaves visibility
        // alone and appends nothing.
        if(list.size() <= 0 && page == 1){
            zwpl_tv.setVisibility(View.VISIBLE);
            pinglun_list.setVisibility(View.GONE);
        }else if(list.size() > 0 && page == 1){
            zwpl_tv.setVisibility(View.GONE);
            pinglun_list.setVisibility(View.VISIBLE);
        }

        if(page == 1){
            list2.clear();	//将数据清除
        }

        list2.addAll(list);	//将新数据 添加 到老数据 后面


        // A page under 10 rows ends paging. For example, 7 rows disables load-more, while exactly
        // 10 keeps it on, so one more request may come back empty.
        if(list.size() < 10){			//返回的参数列表小于10对象时加载不再显示
            pinglun_list.setCanLoadMore(false);
        }else{
            pinglun_list.setCanLoadMore(true);
        }
        adapter.setData(list2);
    }
    /** 结束刷新 */
    public void overRefresh() {		//停止刷新
        // Guards calls that arrive before onCreateView has found the list.
        if (pinglun_list == null) {
            return;
        }
        pinglun_list.onRefreshComplete();
        pinglun_list.onLoadMoreComplete();
    }

    /** 点赞 */
    public void dianzhan(String msg ,String type) {
        // Both parameters are ignored. This reloads from page 1 with the current order_type.
        setAsyn();//刷新评论列表
    }

    /**
     * 删除评论
     * @param comment_id
     */
    public void delDialog(final String comment_id,final int position,final int posi,final String layer_type) {
        final AlertDialogBase alertDialogBase = new AlertDialogBase(getActivity(), 0.8d,-1.0d);
        alertDialogBase.setTitle("提示");
        // Top-level deletes warn that all replies under the comment go with it.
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
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {        //确认按钮监听事件
            @Override
                public void onBtnClicked() {
                new DeleteShopCommentlayerasyn(getActivity()).postHttp(mQueue, comment_id, position, posi,layer_type);
                alertDialogBase.dismiss();
                }
        });
    }

    /**
     * 软键盘的显示与隐藏
     * @param focus
     */
    private void onFocusChange(final boolean focus) {
        // Delayed by 100 ms on the main looper. Showing uses toggleSoftInput, which flips the
        // keyboard's current state, while hiding targets commentEdit's window.
        Handler handler = new Handler();
        // 使用Handler的postDelayed方法，延迟一定的时间
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if(focus){
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示软键盘
                }else{
                    inputManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);// 隐藏软键盘
                }
            }
        }, 100);
    }

    /**
     * 评论区域隐藏与显示
     */
    public boolean setUserVisible(){
      // Reports whether the reply bar is showing; this needs setId to have supplied commentLinear.
      if (commentLinear.getVisibility() == View.VISIBLE){
          return true;
      } else {
          return false;
      }

    }

    /**
     * 评论布局隐藏
     */
    public void setLinearGone(){
        commentLinear.setVisibility(View.GONE);
    }

    /**
     * 删除评论
     */
    public void delSuccess(int posi,int childposi){

        // A childposi of -1 removes a top-level row. When the last one goes, the sort control is
        // made invisible and the placeholder shown.
        if(childposi == -1){
            list2.remove(posi);
            if(list2.size() <= 0){
                paixu_tv.setVisibility(View.INVISIBLE);
                zwpl_tv.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else{
            // Removes a reply from its parent's child list; both indices refer to list2 as it was
            // when the dialog opened.
            list2.get(posi).getChildComment().remove(childposi);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加评论
     * @param model
     */
    boolean isAddComment = false;
    /**
     * Type "1" builds a new list with the model first, so [A, B] plus C becomes [C, A, B]. Any
     * other type replaces the row at posi with the updated model.
     */
    public void addComment(getCourseCommentlayerModel model,String type){
        if(type.equals("1")){
            List<getCourseCommentlayerModel> clist = new ArrayList<getCourseCommentlayerModel>();

            if (getActivity() instanceof AntiVideoCourseActivity){
                paixu_tv.setVisibility(View.GONE);
            } else {
                paixu_tv.setVisibility(View.VISIBLE);
            }

            zwpl_tv.setVisibility(View.GONE);
            pinglun_list.setVisibility(View.VISIBLE);
            clist.add(model);
            if (isAddComment == false){
                isAddComment = true;
                for (int i = 0; i < list2.size(); i++) {
                    clist.add(list2.get(i));
                }
            }else{
                for (int i = 0; i < list2.size(); i++) {
                    clist.add(list2.get(i));
                }
            }
            list2 = clist;

        }else{
            list2.set(posi, model);
        }

        adapter.setData(list2);
    }
    /**
     * 获取布局组件
     */
    public void setId(String book_id,LinearLayout commentLinear,EditText commentEdit,Button commentButton){
        this.book_id = book_id;
        this.commentLinear = commentLinear;
        this.commentButton = commentButton;
        this.commentEdit = commentEdit;
        page = 1;
        setAsyn(order_type);  //进入评论区域时加载评论
    }

    /**
     * Only "1" triggers a reload from page 1; any other value does nothing.
     */
    public void setChange(String change){//为1时重新加载评论
        if(change.equals("1")){
            page = 1;
            setAsyn(order_type);
        }
    }

    /**评论区域 发评论*/
    public void setSendMessage(){
        // On valid input it hides the bar and keyboard, then posts using the reply ids from the
        // last message 10 or 12; these are null if no reply was started.
        if(isEditEmply()){
            commentLinear.setVisibility(View.GONE);
            onFocusChange(false);
            new ShopAddCommentLayerasyn(getActivity()).postHttp(mQueue, book_id, comment, to_comment_id,main_comment_id,"2","1");
        }
    }



}
