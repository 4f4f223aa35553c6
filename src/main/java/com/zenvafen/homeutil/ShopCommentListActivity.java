/*
 * Loads a comment thread for the caller's "comment_id", shows it with PLlistAdapter, and supports
 * likes, replies and deleting replies. The adapter gets two Handlers. `handler` reacts to what
 * codes 11 (like), 10 (reply to a top comment), 12 (reply to a child) and 13 (delete a child).
 * `handlers` reacts to 100 by opening the input bar. Reply targets go into main_comment_id and
 * to_comment_id, which the send button then uses with the text held in `comment`. After a send, or
 * when dianzhan or addComment is called, the whole thread reloads through initData. Every exit
 * path finishes with result code 1 and a "change" extra.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.DeleteShopCommentlayerasyn;
import com.zenvafen.asyn.GetShopCommentasyn;
import com.zenvafen.asyn.ShopAddCommentLayerasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.kecheng.PLlistAdapter;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.fenvilor.activity.ShopClickGoodasyn;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
/**
 * 评论列表
 */
public class ShopCommentListActivity extends BaseActivity implements
        View.OnClickListener {


    NoScrollListView pinglun_list;// 评论列表list

    Button commentButton;// 发表评论按钮
    EditText commentEdit;// 评论编辑
    LinearLayout commentLinear;// 评论布局
    Context context;
    /**
     * Starts as "0" and becomes "1" only in delSuccess. It is sent back as the "change" extra by
     * the back arrow, the back key and leftBtn.
     */
    String change = "0";

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        // Must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.shop_comment_list);
        context = this;
        initView();
        changeColor();
        // Runs after initView, so pinglun_list exists when getComment attaches the adapter.
        initData();
    }

    public void changeColor() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(context, (ImageView) findViewById(R.id.iv_back), R.drawable.img_back, Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        TextView title = (TextView) findViewById(butterknife.R.id.title);
        title.setTextColor(Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        title.setText("评论详情");
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("change", change);
                setResult(1, intent);
                finish();
            }
        });

        pinglun_list = (NoScrollListView) findViewById(R.id.pinglun_list);
        pinglun_list.setFocusable(false);

        commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
        commentEdit = (EditText) findViewById(R.id.commentEdit);
        commentButton = (Button) findViewById(R.id.commentButton);
        commentButton.setOnClickListener(this);
    }

    private void initData() {
        // getStringExtra returns null when the caller set no "comment_id", and that null is passed
        // on to the request.
        new GetShopCommentasyn(this).postHttp(mQueue, getIntent().getStringExtra("comment_id"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("change", change);
            setResult(1, intent);
            finish();
        }
        // Returns false for every key, so default key handling still runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:

                Intent intent = new Intent();
                intent.putExtra("change", change);
                setResult(1, intent);
                finish();
                break;
            case R.id.commentButton:

                // isEditEmply returns true only for non-empty trimmed text, after storing it in
                // `comment` and clearing the box. So the bar hides and the request is sent only
                // when there is something to post.
                if (isEditEmply()) {
                    commentLinear.setVisibility(View.GONE);
                    onFocusChange(false);
                    // The module id comes from the first row, so list2 must be non-empty here. If
                    // the bar was opened through `handlers`, the two reply ids keep whatever a
                    // previous reply set, or null.
                    new ShopAddCommentLayerasyn(this).postHttp(
                            mQueue,
                            list2.get(0).getModule_id(),
                            comment,
                            to_comment_id,
                            main_comment_id,
                            "2",
                            "2");
                }
                break;
        }
    }

    String comment;

    /**
     * Both arguments are ignored; the whole thread is simply reloaded.
     */
    public void dianzhan(String c_id, String body_id) {
        initData();
    }

    // 判断 评论 是否为空
    private boolean isEditEmply() {

        // Stored in a field because the commentButton case sends this trimmed text after the
        // check.
        comment = commentEdit.getText().toString().trim();

        if (comment.equals("")) {
            Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            commentEdit.setText("");
            return true;
        }
    }

    private PLlistAdapter adapter;
    List<getCourseCommentlayerModel> list2 = new ArrayList<getCourseCommentlayerModel>();

    public void getComment(final List<getCourseCommentlayerModel> listComment) {
        // list2 refers to the same list as the new adapter, so message arg1/arg2 indices from the
        // adapter line up with list2.
        list2 = listComment;
        adapter = new PLlistAdapter(this, listComment,
                R.layout.comment_item_pl, handler, handlers, "1", "2");
        pinglun_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Posts the work 100 ms later to a Handler on the calling thread. true toggles the soft
     * keyboard, while false hides it from commentEdit's window.
     */
    private void onFocusChange(boolean open) {
        final boolean isFocus = open;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) commentEdit
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // 第一个参数是默认值
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);

                }
            }
        }, 100);

    }

    /**
     * Set by every what 11 message: arg1 is the row index and obj is the row's TextView.
     */
    private int ps;
    private TextView tv;
    // 点赞,取消点赞
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                ps = msg.arg1;
                tv = (TextView) msg.obj;
                // arg2 picks the second request argument. For example, arg2 = 1 sends ("1", "0",
                // "", id), and any other arg2 sends ("1", "1", "", id), where id is the comment_id
                // of row arg1.
                if (msg.arg2 == 1) {
                    new ShopClickGoodasyn(ShopCommentListActivity.this)
                            .postHttp(mQueue,
                                    "1", "0", "", list2.get(msg.arg1)
                                            .getComment_id());
                } else {
                    new ShopClickGoodasyn(ShopCommentListActivity.this)
                            .postHttp(mQueue,
                                    "1", "1", "", list2.get(msg.arg1)
                                            .getComment_id());
                }
            } else if (msg.what == 10) {
                // Replying to a top-level comment makes it both the main and the target comment,
                // and the hint names its author's memno.
                posi = msg.arg1;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                to_comment_id = list2.get(msg.arg1).getComment_id();
                main_comment_id = list2.get(msg.arg1).getComment_id();

                commentEdit.setHint("回复" + list2.get(msg.arg1).getMemno() + ":");
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            } else if (msg.what == 12) {// 对子评论进行回复

                // arg1 is the parent row and arg2 the child index. The parent stays the main
                // comment while the child becomes the reply target.
                posi = msg.arg1;
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);

                main_comment_id = list2.get(msg.arg1).getComment_id();
                to_comment_id = list2.get(msg.arg1).getChildComment()
                        .get(msg.arg2).getComment_id();

                commentEdit.setHint("回复"
                        + list2.get(msg.arg1).getChildComment().get(msg.arg2)
                        .getMemno() + ":");
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();

            } else if (msg.what == 13) {// 删除子评论
                // The dialog opens only when the stored "memid" preference equals the child's
                // memid, or the child's isme is "1". Any other message 13 is ignored. It always
                // passes layer type "2".
                if (SPFUtile.getSharePreferensFinals("memid",
                        ShopCommentListActivity.this).equals(
                        list2.get(msg.arg1).getChildComment().get(msg.arg2)
                                .getMemid())) {
                    // 当为自己评论时
                    delDialog(list2.get(msg.arg1).getChildComment()
                            .get(msg.arg2).getComment_id(), msg.arg1, msg.arg2,
                            "2");
                } else if ("1".equals(list2.get(msg.arg1).getChildComment()
                        .get(msg.arg2).getIsme())) {
                    delDialog(list2.get(msg.arg1).getChildComment()
                            .get(msg.arg2).getComment_id(), msg.arg1, msg.arg2,
                            "2");
                }

            }
        }
    };

    String main_comment_id;
    String to_comment_id;
    /**
     * Row index set by messages 10 and 12.
     */
    private int posi;// 点击的itemposition

    @SuppressLint("HandlerLeak")
    private Handler handlers = new Handler() {// 点击回复按钮

        public void handleMessage(Message msgs) {

            super.handleMessage(msgs);
            // Opens the input bar without touching main_comment_id or to_comment_id.
            if (msgs.what == 100) {
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);

                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }
        }
    };

    /**
     * 删除评论的提示弹窗
     */
    public void delDialog(final String comment_id, final int position, final int posi, final String layer_type) {
        final AlertDialogBase dialog = new AlertDialogBase(this, 0.8d, -1.0d);
        dialog.setTitle("提示");
        // Only "2" gets the single-comment message; any other layer type shows the warning that
        // all replies under it are deleted too.
        if (layer_type.equals("2")) {
            dialog.setMessage("是否确定删除此评论?");
        } else {
            dialog.setMessage("删除评论后,评论下所有的回复都会被删除.");
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setCancle("取消");
        dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                dialog.dismiss();
            }
        });
        dialog.setOK("确定");
        dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Both indices go along with the id so that delSuccess(position, posi) can later
                // drop that child.
                new DeleteShopCommentlayerasyn(ShopCommentListActivity.this).postHttp(mQueue, comment_id, position, posi, layer_type);
                dialog.dismiss();
            }
        });
    }

    public void delSuccess(int position, int posi) {
        // Removes child `posi` from parent row `position` locally instead of reloading, then marks
        // the thread as changed for the caller.
        list2.get(position).getChildComment().remove(posi);
        adapter.notifyDataSetChanged();
        change = "1";
    }

    public void addComment() {
        // Reloads the thread from the server rather than inserting the new comment locally;
        // `change` is left as it is.
        initData();
    }
}
