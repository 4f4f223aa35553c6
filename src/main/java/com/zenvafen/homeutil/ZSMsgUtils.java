package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ZSIndexModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("InflateParams")
public class ZSMsgUtils {

    Context context;
    View view;
    RelativeLayout rl;
    TextView title_tv;
    LinearLayout linear;
    TextView head_tv;
    View view_top_line;
    TextView again_tv;
    ImageView logo_iv;
    ChangeColorUtil changeColorUtil;

    public ZSMsgUtils(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_cert_msg, null);
        changeColorUtil = new ChangeColorUtil(context);
        initVie(view);
    }

    public View getView() {
        return view;
    }

    public void initVie(View view) {
        rl = view.findViewById(R.id.rl);
        title_tv = view.findViewById(R.id.title_tv);
        logo_iv = view.findViewById(R.id.logo_iv);
        head_tv = view.findViewById(R.id.head_tv);
        linear = view.findViewById(R.id.linear);
        ChangeColorUtil.BitmapDra(linear, ContextCompat.getColor(context, R.color.white), DensityUtil.dip2px(context, 5.0F));
        view_top_line = view.findViewById(R.id.view_top_line);
        ChangeColorUtil.BitmapDraSb(view_top_line, ContextCompat.getColor(context, R.color.color_b33b12), DensityUtil.dip2px(context, 5.0F));
        again_tv = view.findViewById(R.id.again_tv);
        again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZSMessageActivity.class);
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 6);
                } else {
                    context.startActivity(intent);
                }

            }
        });
    }

    public void setValue(String sjurl, final String currentUrl, final ZSIndexModel.XxBean xxBean) {
        setNumText(xxBean.getWdxx());
        ImageLoader.getInstance().displayImage(currentUrl, logo_iv, MyApplication.getInstance().getOptions());
        head_tv.setText(xxBean.getContent());
        head_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(xxBean.getMsg_type())) {
                    Intent intent = new Intent(context, ZSWebViewtActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", xxBean.getMessage_id());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZSMyMessageActivity.class);
                    intent.putExtra("message_id", xxBean.getMessage_id());
                    context.startActivity(intent);
                }

            }
        });

    }

    public void setNumText(String num) {
        if (title_tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            title_tv.setText("您有" + num + "条未读消息");
            title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZSMessageActivity.class);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 6);
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            title_tv.setText("暂无未读消息");
        }
    }


}
