/*
 * Shows one discussion thread: its rich-text body, author, like state and a list of comments. The
 * user can post, reply, like, copy, report or delete comments. onCreate builds the views and
 * starts getDiscussDetailasyn with the "discuss_id" extra. The public methods getInfor, dianzhan,
 * sucess and delSuccess then fill the screen, apply like results, append a new comment or remove
 * one. The adapter talks back through two Handlers using message codes 10, 11 and 100. The fields
 * isReply, posi and ps carry the chosen mode and row from those events to the send button and to
 * later like results.
 */
package com.fenvilor.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.kechengku.XianHuaUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.zenvafen.view.util.RichTextEditorTwo;
import com.renrolin.util.DeleDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CaiSiWenDaDetailActivity extends BaseActivity implements OnClickListener {
    Button leftBtn;
    NoScrollListView wendadetali_listview;
    RichTextEditorTwo richText;
    TextView title_text;
    TextView infor, creattime;
    TextView tv_wendadetail_title, content;
    TextView canyutaoluns;
    RelativeLayout cytl_rl;
    ImageView wendadetail_image;
    ImageView dianzhan_iv;
    CommentAdapter adapter;
    LinearLayout commentLinear;
    EditText commentEdit;
    Button commentButton;

    MyPopupWindow myPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caisiwendadetail);
        initView();
        // The same "discuss_id" extra is read again later for posting comments and liking the
        // discussion, so it must stay in the intent.
        getDiscussDetailasyn getDiscussDetailasyn = new getDiscussDetailasyn(this);
        getDiscussDetailasyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"));
        changeColer();

    }

    public void changeColer() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        richText = findViewById(R.id.richText);
        dianzhan_iv = (ImageView) findViewById(R.id.dianzhan_iv);
        dianzhan_iv.setOnClickListener(this);
        canyutaoluns = (TextView) findViewById(R.id.tv_canyutaoluns);
        canyutaoluns.setOnClickListener(this);
        cytl_rl = (RelativeLayout) findViewById(R.id.cytl_rl);
        commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
        commentEdit = (EditText) findViewById(R.id.commentEdit);
        commentButton = (Button) findViewById(R.id.commentButton);
        commentButton.setOnClickListener(this);
        tv_wendadetail_title = (TextView) findViewById(R.id.tv_wendadetail_title);
        infor = (TextView) findViewById(R.id.infor);
        creattime = (TextView) findViewById(R.id.creattime);
        title_text = (TextView) findViewById(R.id.title_text);
        wendadetail_image = (ImageView) findViewById(R.id.wendadetail_image);
        content = (TextView) findViewById(R.id.content);
        title_text.setFocusable(true);
        title_text.setFocusableInTouchMode(true);
        title_text.requestFocus();
        title_text.requestFocusFromTouch();
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        wendadetali_listview = (NoScrollListView) findViewById(R.id.pinglun_list);
        wendadetali_listview.setFocusable(false);
        wendadetali_listview.setDividerHeight(0);
        // The adapter is given both handlers so its rows can post messages 10, 11 and 100 back
        // here. The callback passes the tapped row's image, number and id to xianhuas.
        adapter = new CommentAdapter(CaiSiWenDaDetailActivity.this, list, R.layout.comment_item, handler, handlers, new CommentAdapter.updataList() {
            @Override
            public void updataAdapter(int position, LinearLayout linearLayout) {
                xianhuas(linearLayout, list.get(position).getMemimg(), list.get(position).getMemno(), list.get(position).getMemid() + "");
            }
        }, "0");

        wendadetali_listview.setAdapter(adapter);


    }

    /**
     * isReply makes the send button call replyComment instead of publishComment. posi is the row
     * being replied to. ps is the row whose like request was last sent, and dianzhan reads it
     * later.
     */
    private boolean isReply;
    private int posi;
    private int ps;
    /**
     * Message 100 from the adapter turns on reply mode. It swaps the discussion button for the
     * input box, raises the keyboard and focuses the box.
     */
    @SuppressLint("HandlerLeak") private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                isReply = true;
                commentLinear.setVisibility(View.VISIBLE);
                cytl_rl.setVisibility(View.GONE);
                onFocusChange(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }

        }
    };
    private int isclickgoods;  //是否点过赞  若是点过 则往下发 0（取消点赞）的标识 若是没点则发送 1（进行点赞）的标识
    /**
     * Message 10 carries the row index in obj. If the stored memid matches the comment's author,
     * the delete dialog opens; otherwise the action popup opens. Message 11 carries the row in
     * arg1 and its current like flag in arg2. For example, arg2 == 1 sends "0" to unlike, and any
     * other value sends "1" to like. The leading "1" is used for comment likes, while the
     * discussion like at dianzhan_iv passes "0".
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                // getMemid is joined with "" so the ids are compared as text against the stored
                // preference value.
                if (SPFUtile.getSharePreferensFinals("memid", CaiSiWenDaDetailActivity.this).equals(list.get((int) msg.obj).getMemid() + "")) {
                    DeleDialogUtil.showDelDialog(CaiSiWenDaDetailActivity.this, mQueue, list.get((int) msg.obj).getComment_id(), (int) msg.obj);
                } else {
                    jubao((int) msg.obj);
                }

            } else if (msg.what == 11) {
                // ps is stored before the request goes out so that dianzhan knows which row to
                // update when the result comes back.
                ps = msg.arg1;
                if (msg.arg2 == 1) {
                    ClickGoodasyn goodasyn = new ClickGoodasyn(CaiSiWenDaDetailActivity.this);
                    goodasyn.postHttp(mQueue, "1", "0", "", list.get(msg.arg1).getComment_id() + "", "");
                } else {
                    ClickGoodasyn goodasyn = new ClickGoodasyn(CaiSiWenDaDetailActivity.this);
                    goodasyn.postHttp(mQueue, "1", "1", "", list.get(msg.arg1).getComment_id() + "", "");
                }
            }
        }
    };
    /**
     * Holds the trimmed text captured by isEditEmply; publishComment or replyComment then sends
     * it.
     */
    private String comment = "";
    int total_commentcount = 0;
    /**
     * getInfor replaces this whole list with the server's comments, so it is only a placeholder
     * until the detail arrives.
     */
    List<getDiscussDetailModel> list = new ArrayList<>();

    /**
     * Replying to your own comment is refused by comparing the stored memid with the author of row
     * posi. Otherwise the reply is posted with that row's comment_id as the parent, where
     * publishComment passes an empty string.
     */
    private void replyComment() {
        if (SPFUtile.getSharePreferensFinals("memid", this).equals(list.get(posi).getMemid() + "")) {
            Toast.makeText(this, "不能回复自己的评论", Toast.LENGTH_SHORT).show();
        } else {
            addCommentasyn addCommentasyn = new addCommentasyn(this);
            addCommentasyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"), comment, list.get(posi).getComment_id(), "2", "", "0", getIntent().getStringExtra("class_id"), ConstGloble.addComment);
        }

    }

    protected MyPopupWindow m_picDownPop;

    /**
     * Builds a bottom popup of report, cancel, reply and copy actions for another user's comment.
     * pos is the row index into list at the time of the tap.
     */
    private void jubao(final int pos) {
        m_picDownPop = new MyPopupWindow(this);
        final View pupview = LayoutInflater.from(this).inflate(R.layout.popwnd_cancle_layout, null);
        Button buttonCaptureImage = pupview.findViewById(R.id.popwnd_buttonCaptureImage);
        Button buttonChooseFromLocal = pupview.findViewById(R.id.popwnd_buttonChooseFromLocal);
        Button huifu = pupview.findViewById(R.id.huifu);
        Button fuzhi = pupview.findViewById(R.id.fuzhi);
        buttonCaptureImage.setText("举报");
        buttonCaptureImage.setTextColor(changeColorUtil.color());
        buttonCaptureImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_picDownPop.dismiss();
                // Report opens CaisiReportActivity with the comment's author, image, text and id,
                // plus report_type "3" and isanonymous "0".
                Intent intent = new Intent(CaiSiWenDaDetailActivity.this, CaisiReportActivity.class);
                intent.putExtra("nick", list.get(pos).getMemno());
                intent.putExtra("num","0");
                intent.putExtra("memings", list.get(pos).getMemimg());
                intent.putExtra("content", list.get(pos).getComment());
                intent.putExtra("comment_id", list.get(pos).getComment_id());
                intent.putExtra("report_type", "3");
                intent.putExtra("isanonymous", "0");
                startActivity(intent);

            }
        });
        buttonChooseFromLocal.setText("取消");
        buttonChooseFromLocal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_picDownPop.dismiss();
            }
        });
        huifu.setText("回复");
        huifu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_picDownPop.dismiss();
                isReply = true;
                // Setting posi here is what makes the next send go to this row as a reply.
                posi = pos;
                commentLinear.setVisibility(View.VISIBLE);
                cytl_rl.setVisibility(View.GONE);
                onFocusChange(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }
        });
        fuzhi.setText("复制");
        fuzhi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(list.get(pos).getComment());
                Toast.makeText(CaiSiWenDaDetailActivity.this, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                m_picDownPop.dismiss();
            }
        });
        m_picDownPop.setParentView(wendadetali_listview);
        m_picDownPop.setDimBackGroud(true);
        m_picDownPop.setContentView(pupview);
        // The popup spans the full screen width and a fixed 260 dp height, converted to pixels.
        m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(CaiSiWenDaDetailActivity.this), DensityUtil.dip2px(CaiSiWenDaDetailActivity.this, 260));
        m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
        m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
    }

    private void xianhuas(LinearLayout linearLayout, String memimg, String memNo, String memid) {

        XianHuaUtil.showDialog(this, changeColorUtil, MyApplication.getInstance(), linearLayout, memimg, mQueue, memid, "-100");
    }


    private void publishComment() {
        addCommentasyn addCommentasyn = new addCommentasyn(this);
        addCommentasyn.postHttp(mQueue, getIntent().getStringExtra("discuss_id"), comment, "", "2", "", "0", getIntent().getStringExtra("class_id"), ConstGloble.addComment);
    }

    private int goodCount = 0;

    @SuppressLint("NewApi") @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.commentButton:
                // isEditEmply returns true only when the box held text. The input is hidden again
                // only in that case; an empty send keeps it open.
                if (isEditEmply()) {
                    if (isReply) {
                        replyComment();
                    } else {
                        publishComment();
                    }
                    commentLinear.setVisibility(View.GONE);
                    cytl_rl.setVisibility(View.VISIBLE);
                    onFocusChange(false);
                }
                break;

            case R.id.tv_canyutaoluns:
                isReply = false;
                cytl_rl.setVisibility(View.GONE);
                commentLinear.setVisibility(View.VISIBLE);
                onFocusChange(true);
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
                break;

            case R.id.dianzhan_iv:
                // isclickgoods is set by getInfor and by dianzhan, so it reflects the last like
                // state the server confirmed.
                if (isclickgoods == 0) {
                    ClickGoodasyn goodasyn = new ClickGoodasyn(CaiSiWenDaDetailActivity.this);
                    goodasyn.postHttp(mQueue, "0", "1", getIntent().getStringExtra("discuss_id"), "", "");
                } else {
                    ClickGoodasyn goodasyn = new ClickGoodasyn(CaiSiWenDaDetailActivity.this);
                    goodasyn.postHttp(mQueue, "0", "0", getIntent().getStringExtra("discuss_id"), "", "");
                }
                break;
        }
    }


    /**
     * The keyboard change is posted 100 ms later, after the visibility and focus changes queued
     * just before it. toggleSoftInput flips the keyboard's current state, so calling it with true
     * while the keyboard is already up hides it.
     */
    private void onFocusChange(final boolean hasFocus) {
        final boolean isFocus = hasFocus;
        new Handler().postDelayed(new Runnable() {
            public void run() {

                InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                }

            }
        }, 100);
    }

    /**
     * Trims the input into comment. If the result is empty, it shows a toast and returns false.
     * Otherwise it clears the box and returns true, so the text then lives only in comment.
     */
    private boolean isEditEmply() {
        comment = commentEdit.getText().toString().trim();
        if (comment.equals("")) {
            Toast.makeText(getApplicationContext(), "评论不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        commentEdit.setText("");
        return true;
    }

    /**
     * Applies a like result. Type "0" updates the discussion's own icon, isclickgoods and
     * goodCount. Any other type updates row ps in list and refreshes the adapter. State "1" means
     * liked: for example, row ps with count 4 becomes isclickgood 1 and count 5.
     */
    public void dianzhan(String state, String type) {
        if (type.equals("0")) {
            if (state.equals("1")) {
                isclickgoods = 1;
                Util.newColorPic(this, dianzhan_iv, R.drawable.bac_zhan, changeColorUtil.color());
                if (!TextUtils.isEmpty("" + goodCount)) {
                    goodCount++;
                }
            } else {
                dianzhan_iv.setBackgroundResource(R.drawable.bac_zhan);
                isclickgoods = 0;
                if (!TextUtils.isEmpty("" + goodCount)) {
                    goodCount--;
                }
            }
        } else {
            if (state.equals("1")) {
                list.get(ps).setIsclickgood(1);
                list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() + 1);
                adapter.notifyDataSetChanged();
            } else {
                list.get(ps).setIsclickgood(0);
                list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() - 1);
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Appends the posted comment to the end of list and increments total_commentcount. The type
     * argument is not read.
     */
    public void sucess(getDiscussDetailModel discussDetailModel, String type) {
        ++total_commentcount;
        list.add(discussDetailModel);
        adapter.notifyDataSetChanged();

    }

    /**
     * Fills the screen from the thread data. discuss_content entries of type "text" and "img" are
     * inserted into the rich text view in order. Entries with an empty src or another type are
     * skipped, and image paths are prefixed with a fixed base URL.
     */
    public void getInfor(String mem_nick, List<getDiscussDetailModel> comments,
                         String memimg, String task_title, int commentcount, int clickgoodcount, String discuss_title,
                         int isclickgood, JSONArray discuss_content, String ishave_tag, String discuss_time) {
        for (int i = 0; i < discuss_content.length(); i++) {
            try {
                if (discuss_content.getJSONObject(i).getString("type").equals("text") && !TextUtils.isEmpty(discuss_content.getJSONObject(i).getString("src"))) {
                    richText.insertText(discuss_content.getJSONObject(i).getString("src"));
                }
                if (discuss_content.getJSONObject(i).getString("type").equals("img") && !TextUtils.isEmpty(discuss_content.getJSONObject(i).getString("src"))) {
                    richText.insertImageByURL("http://cdn.example/" + discuss_content.getJSONObject(i).getString("src"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        creattime.setText(discuss_time);
        title_text.setText(mem_nick);
        goodCount = clickgoodcount;
        isclickgoods = isclickgood;
        // list now refers to the comments list itself, so later adds and removals through sucess
        // and delSuccess change that same list.
        list = comments;
        adapter.reloadData(list);
        adapter.notifyDataSetChanged();
        total_commentcount = commentcount;
        tv_wendadetail_title.setText(discuss_title);
        if (isclickgood == 1) {
            Util.newColorPic(this, dianzhan_iv, R.drawable.bac_zhan, changeColorUtil.color());

        } else {
            dianzhan_iv.setBackgroundResource(R.drawable.bac_zhan);
        }


        // An empty memimg falls back to the bundled default avatar instead of loading from the
        // network.
        if (!TextUtils.isEmpty(memimg)) {
            ImageLoader.getInstance().displayImage("http://cdn.example/" + memimg, wendadetail_image, MyApplication.getInstance().getOptions(), null);
        } else {
            wendadetail_image.setImageResource(R.drawable.moren_touxiang);
        }
        content.setVisibility(View.VISIBLE);
        // With a tag, the tag is shown in brackets in the theme colour before the nickname. For
        // example, tag "Q" shows "[Q]  " in colour, then the nickname.
        if (TextUtils.isEmpty(ishave_tag)) {
            content.setText(Html.fromHtml(mem_nick));
        } else {
            content.setText(Html.fromHtml("<font color='" + changeColorUtil.color() + "'>" + "[" + ishave_tag + "]  " + "</font>" + mem_nick));
        }
    }

    /**
     * Removes the row at position after a delete and refreshes the list. The guard only returns
     * early for an empty list, so position must be a valid index.
     */
    public void delSuccess(int position) {
        if (list.size() <= 0) {
            return;
        }
        list.remove(position);
        adapter.notifyDataSetChanged();

    }
}
