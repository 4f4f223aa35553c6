/*
 * Shows a consent dialog that must be answered through one of its two buttons before the app
 * continues. The left button ends the process with System.exit(0); the right one stores isFirst =
 * "1" in shared preferences, calls MyApplication.initSdk and closes the dialog. The body text is
 * assembled from plain strings and two SpannableStrings whose ClickableSpans open WebViewtActivity
 * on the agreement and policy pages under ConstGloble.url. Back presses and outside touches are
 * turned off, so the buttons are the only way out.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;
import com.ralnenor.shapan.WebViewtActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;

import java.util.HashMap;

public class LoginTipsDialog extends Dialog {

    public LoginTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_login_tips);
        initWindow();
        initView();
        // These calls come after initWindow, which sets cancelable to true, so the later false is
        // the one that holds.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // Gives the agree button a fixed colour with 5dp converted to pixels.
        DensityUtil.BitmapDra(findViewById(R.id.tv_right), Color.parseColor("#d8b852"), DensityUtil.dip2px(getContext(), 5));
    }

    private void initWindow() {
        setCancelable(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {


        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole process, not only the dialog.
                System.exit(0);
            }
        });

        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> hasm = new HashMap<>();
                hasm.put("isFirst", "1");
                // The agreement is recorded before initSdk runs, so the SDK starts only on this
                // path, after the user agrees.
                SPFUtile.saveSharePreferensFinals(hasm, getContext());

                MyApplication.initSdk();

                LoginTipsDialog.this.dismiss();
            }
        });
        tv_text = (TextView) findViewById(R.id.tv_text);

        SpannableString readText1 = new SpannableString("《用户协议》");
        SpannableString readText2 = new SpannableString("《隐私政策》");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Each link builds a fresh intent from the dialog's context and leaves the dialog
                // open, so the user comes back to it after reading.
                Intent i = new Intent(getContext(), WebViewtActivity.class);
                i.putExtra("title", "智慧理财师用户协议");
                i.putExtra("url", ConstGloble.url + "app/protocol/protocol.htm");
                i.putExtra("type", "-2");
                getContext().startActivity(i);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState without calling super only sets the colour, so the
                // link is drawn without the default underline.
                ds.setColor(getContext().getResources().getColor(R.color.color_d8b852));// 设置字体颜色
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Intent i = new Intent(getContext(), WebViewtActivity.class);
                i.putExtra("title", "");
                i.putExtra("url", ConstGloble.url + "/data/policy/index.html");
                i.putExtra("type", "-2");
                getContext().startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.color_d8b852));// 设置字体颜色
            }
        };

        // The span covers the whole bracketed title, from 0 to its length, so any tap on the title
        // counts as the link.
        readText1.setSpan(clickableSpan1, 0, "《用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//跳转拼接
        readText2.setSpan(clickableSpan2, 0, "《隐私政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_text.setText("我们非常注重您的个人信息和隐私保护,为了更好的保证您的个人权益,请您认真阅读");
        tv_text.append(readText1);
        tv_text.append("和");
        tv_text.append(readText2);
        tv_text.append("的全部内容,同意并接受全部条款后开始使用我们的产品和服务。\n点击“同意”视为接受全部条款,开始体验智慧理财师的产品和服务吧~");
        // Without LinkMovementMethod the spans would be drawn but would not respond to taps.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance()); //开启超链接点击功能
        // A transparent highlight hides the background LinkMovementMethod paints while a link is
        // pressed.
        tv_text.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent)); //设置点击后背景色为透明
    }

    TextView tv_text;

}
