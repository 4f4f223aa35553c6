/*
 * Builds a comment section view for a course or class and responds to what its rows report. The
 * constructor inflates the layout and wires a CommentAdapter with two Handlers and a reply
 * callback, and getView returns the result for a caller to place. Row actions arrive as Handler
 * messages. What 10 opens either a report, reply and copy popup or a delete dialog, depending on
 * whether the comment's memid matches the stored one. What 11 sends a like request and remembers
 * the row, which dianzhan later updates with the outcome the caller passes in.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.DeleDialogUtil;
import com.renrolin.util.SPFUtile;
import com.renrolin.util.Util;
import com.fenvilor.activity.CaisiReportActivity;
import com.fenvilor.activity.ClickGoodasyn;
import com.fenvilor.activity.CommentAdapter;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

/**
 * 评论
 */

public class PingLunUtil {
    /**
     * Kept as passed in, so the like changes made in dianzhan also change the caller's comment
     * objects.
     */
    List<getDiscussDetailModel> list;
    String course_id;
    String class_id;
    String type;
    Context context;
    RequestQueue mQueue;
    TextView title;
    private CommentAdapter adapter;
    /**
     * ps and tv hold the row position and the like TextView from the last what-11 message.
     * dianzhan depends on them, so it must only be called after such a message.
     */
    private int ps;
    private TextView tv;
    NoScrollListView pinglun_list;
    View view;
    TextView quanbu;

    public PingLunUtil(Context context, List<getDiscussDetailModel> list, RequestQueue mQueue,String course_id,String class_id,String type) {
        this.context = context;
        this.list = list;
        this.mQueue = mQueue;
        this.course_id = course_id;
        this.class_id = class_id;
        this.type = type;
        // The view is inflated with no parent, so the caller must add it to a layout before it
        // appears.
        view = LayoutInflater.from(context).inflate(R.layout.acrivity_pinglun, null);
        // jubao and dianzhan later read their accent colour from this object.
        changeColorUtil = new ChangeColorUtil(context);
        // The handler fields are initialised before this constructor body runs, so they are ready
        // when initVie passes them to the adapter. Handler's no-argument constructor needs a
        // Looper on the thread that builds this object.
        initVie(view);

    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {

        quanbu = (TextView) view.findViewById(R.id.quanbu);
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,QuanBuPingLunActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("class_id", class_id);
                context.startActivity(intent);
            }
        });
        title = (TextView) view.findViewById(butterknife.R.id.title);
        pinglun_list = (NoScrollListView) view.findViewById(R.id.pinglun_list);
        // An empty list makes the title view visible. A non-empty list hides it, and the link to
        // all comments is shown only when type is "1".
        if (list.size() <= 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
            if("1".equals(type)){
                quanbu.setVisibility(View.VISIBLE);
            }
        }

        adapter = new CommentAdapter(context, list,
                R.layout.comment_item, handler, handlers,
                new CommentAdapter.updataList() {
                    @Override
                    public void updataAdapter(int position, LinearLayout linearLayout) {
                        // 不能回复自己的评论
                        if (!SPFUtile.getSharePreferensFinals("memid", context).equals("" + list.get(position).getMemid())) {
                            Intent intent = new Intent(context, PingLunCommentActivity.class);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("type", "2");
                            intent.putExtra("class_id", class_id);
                            intent.putExtra("comment_id", list.get(position).getComment_id());
                            ((Activity) context).startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(context, "不能对自己进行评论哦", Toast.LENGTH_SHORT).show();
                        }
                    }
                },"1");

        pinglun_list.setAdapter(adapter);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For what 10, msg.obj carries the row position as an Integer. A comment whose memid
            // differs from the stored one opens the jubao popup; a matching one opens
            // DeleDialogUtil's delete dialog for that comment.
            if (msg.what == 10) {
                if (!SPFUtile.getSharePreferensFinals("memid", context).equals("" + list.get((int) msg.obj).getMemid())) {
                    jubao((Integer) msg.obj);
                } else {
                    DeleDialogUtil.showDelDialog(context, mQueue, list.get((int) msg.obj).getComment_id(), (Integer) msg.obj);
                }

            } else if (msg.what == 11) {
                ps = msg.arg1;
                tv = (TextView) msg.obj;
                // arg1 indexes list, and arg2 chooses the second argument: 1 sends "0", and any
                // other value sends "1".
                if (msg.arg2 == 1) {
                    new ClickGoodasyn(context).postHttp(mQueue, "1", "0", "", list.get(msg.arg1).getComment_id(), "");
                } else {
                    new ClickGoodasyn(context).postHttp(mQueue, "1", "1", "", list.get(msg.arg1).getComment_id(), "");
                }
            }

        }
    };


    protected MyPopupWindow m_picDownPop;
    protected MyPopupWindow myPopupWindow2;
    ChangeColorUtil changeColorUtil;

    private void jubao(final int pos) {
        // A new popup is built on every call. Each button dismisses whatever popup m_picDownPop
        // holds at the moment it is tapped.
        m_picDownPop = new MyPopupWindow(context);

        View view = LayoutInflater.from(context).inflate(
                R.layout.popwnd_cancle_layout, null);

        Button buttonRecording = (Button) view
                .findViewById(R.id.popwnd_buttonCaptureImage);
        Button buttonCancel = (Button) view
                .findViewById(R.id.popwnd_buttonChooseFromLocal);
        Button xianhua = (Button) view.findViewById(R.id.xianhua);
        Button huifu = (Button) view.findViewById(R.id.huifu);
        Button fuzhi = (Button) view.findViewById(R.id.fuzhi);
        buttonRecording.setText("举报");
        // Only the report button gets the skin accent colour, and the xianhua button is hidden
        // below.
        buttonRecording.setTextColor(changeColorUtil.color());

        buttonRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                m_picDownPop.dismiss();
                Intent intent = new Intent(context, CaisiReportActivity.class);
                intent.putExtra("num","0");
                intent.putExtra("nick", list.get(pos).getMemno());
                intent.putExtra("memings", list.get(pos).getMemimg());
                intent.putExtra("content", list.get(pos).getComment());
                intent.putExtra("comment_id", list.get(pos).getComment_id());
                // report_type "3", num "0" and isanonymous "0" are the same for every report sent
                // from this popup; the comment's own fields fill in the rest.
                intent.putExtra("report_type", "3");
                intent.putExtra("isanonymous", "0");
                context.startActivity(intent);
            }
        });
        xianhua.setVisibility(View.GONE);
        buttonCancel.setText("取消");
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_picDownPop.dismiss();
            }
        });
        huifu.setText("回复");
        huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, PingLunCommentActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("type", "2");
                intent.putExtra("class_id", class_id);
                intent.putExtra("comment_id", list.get(pos).getComment_id());
                ((Activity) context).startActivityForResult(intent, 1);
                m_picDownPop.dismiss();
            }
        });
        fuzhi.setText("复制");
        fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipboardManager.setText replaces whatever text the clipboard held before.
                cm.setText(list.get(pos).getComment());
                Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                m_picDownPop.dismiss();
            }
        });
        m_picDownPop.setParentView(pinglun_list);
        m_picDownPop.setDimBackGroud(true);
        m_picDownPop.setContentView(view);
        // The popup spans the full screen width and is 260 dp tall, converted to pixels for this
        // device. It slides up from the bottom.
        m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(context),
                DensityUtil.dip2px(context, 260));
        m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
        m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);

    }


    public void dianzhan(String msg, String strings) {
        // Only strings "1" is handled. A msg of "1" marks the remembered row as liked, tints its
        // TextView and adds one to the count. Any other msg greys the icon, clears the flag and
        // subtracts one. Example: a count of 5 becomes 6 on "1" and 4 otherwise.
        if (strings.equals("1")) {
            if (msg.equals("1")) {
                list.get(ps).setIsclickgood(1);
                Util.newColorPic(context, tv, R.drawable.newgood_h, changeColorUtil.color());
                list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() + 1);
                adapter.notifyDataSetChanged();
            } else {
                tv.setBackgroundResource(R.drawable.newgood_hui);
                list.get(ps).setIsclickgood(0);
                list.get(ps).setClickgoodcount(list.get(ps).getClickgoodcount() - 1);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handlers = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
