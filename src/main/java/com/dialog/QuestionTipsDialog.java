/*
 * Shows a bottom sheet 65% of the screen tall that displays HTML-formatted text passed to
 * setValue, with a close view that dismisses it.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;
import com.zenvafen.util.DensityUtil;

public class QuestionTipsDialog extends Dialog {
    public QuestionTipsDialog(@NonNull Context context) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_question_tips);
        initWindow();
        initView();
    }

    private void initWindow() {
        setCancelable(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // On a 2000-pixel screen the sheet is 1300 pixels tall; the int cast drops any fraction.
        layoutParams.height = (int) (DensityUtil.getScreenHeight(getContext()) * 0.65);
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }
    private void initView() {
        findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionTipsDialog.this.dismiss();
            }
        });

        textView = (TextView) findViewById(R.id.textView);
    }
    TextView textView;


    public void setValue(String value) {
        // Works right after construction because textView is found in initView; Html.fromHtml
        // turns the markup into styled text rather than showing the tags.
        textView.setText(Html.fromHtml(value));
    }

}
