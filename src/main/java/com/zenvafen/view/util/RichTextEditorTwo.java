/*
 * Shows read-only content as a vertical stack inside a scroll view. Each insertText or
 * insertImageByURL call appends one child to allLayout, so content appears in the order of the
 * calls, and nothing here removes it. Images span the full width and are filled in by Universal
 * Image Loader with the application's shared display options.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvafen.application.MyApplication;

/**
 * Shows a posted question: its paragraphs and its pictures (loaded by url) one after the other.
 */
public class RichTextEditorTwo extends ScrollView {

    private LinearLayout allLayout;

    public RichTextEditorTwo(Context context) {
        this(context, null);
    }

    public RichTextEditorTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView accepts only one direct child, so every inserted view goes into allLayout
        // rather than into this view.
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void insertText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        allLayout.addView(textView);
    }

    public void insertImageByURL(String url) {
        ImageView imageView = new ImageView(getContext());
        // adjustViewBounds with a WRAP_CONTENT height lets the view's height follow the picture's
        // aspect ratio at full width.
        imageView.setAdjustViewBounds(true);
        allLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The load is asynchronous: the empty view is already in place and is filled once the
        // picture arrives.
        ImageLoader.getInstance().displayImage(url, imageView, MyApplication.getInstance().getOptions());
    }
}
