/*
 * Keeps a vertical column of EditText paragraphs and ImageViews inside a scroll view, starting
 * with one empty paragraph. Focus changes record the paragraph last used; a picture is inserted
 * right after it, followed by a new paragraph that takes focus. Each picture's tag carries its
 * path and size, and getRichEditData reads them back in child order. decode halves the size of
 * large pictures before they are shown or uploaded.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.upload.UploadManager;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.SubmitPicasyn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editor for a question with text and pictures: paragraphs (EditText) and images follow each
 * other; a picture goes in after the paragraph being edited, followed by a new paragraph.
 * getRichEditData gives each block as a map: text, imgUrls (the picture's path), wid, height.
 */
public class RichTextEditor extends ScrollView {

    /**
     * Longest side in pixels a decoded picture may keep.
     */
    private static final int MAX_SIDE = 1080;

    private LinearLayout allLayout;
    private EditText firstEdit;
    /**
     * Starts as the first paragraph and then follows focus, so insertImage always has a paragraph
     * to insert after.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstEdit = createEditText("");
        allLayout.addView(firstEdit);
        lastFocusEdit = firstEdit;
    }

    public void setHintText(String hint) {
        firstEdit.setHint(hint);
    }

    private EditText createEditText(String hint) {
        final EditText editText = new EditText(getContext());
        editText.setHint(hint);
        // With no background the paragraphs read as one continuous text.
        editText.setBackground(null);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    /** Uploads the picture at a local path (as base64, to dir + its file name); the screen inserts it once uploaded. */
    public void insertImageNew(String imagePath, String dir) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Bitmap bmp = decode(imagePath);
        if (bmp == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes the picture as JPEG at quality 80, whatever its source format, then as base64
        // without line breaks.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        String base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        new SubmitPicasyn(getContext()).postHttp(MyApplication.getInstance().getRequestQueue(), base64,
                dir + new File(imagePath).getName(), bmp, "");
    }

    /** Inserts a picture of a local path; the picture keeps that path until the question is sent. */
    public void insertImage(String imagePath, String sign, String dir, UploadManager uploadManager) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Bitmap bmp = decode(imagePath);
        if (bmp != null) {
            insertImage(bmp, imagePath);
        }
    }

    /** Inserts a picture after the paragraph being edited, with a new paragraph after it. */
    public void insertImage(Bitmap bitmap, String imagePath) {
        // Every tracked EditText is a child of allLayout, so the index is at least 1. With
        // paragraph, image, paragraph and focus on the first paragraph, the picture goes in at 1,
        // ahead of the old image.
        int index = allLayout.indexOfChild(lastFocusEdit) + 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        // The view's tag carries path, width and height for getRichEditData; the size is that of
        // the decoded, possibly sampled, bitmap, not the file's.
        imageView.setTag(new Object[]{imagePath, bitmap.getWidth(), bitmap.getHeight()});
        allLayout.addView(imageView, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        EditText editText = createEditText("");
        allLayout.addView(editText, index + 1);
        editText.requestFocus();
        lastFocusEdit = editText;
    }

    public List<HashMap<String, Object>> getRichEditData() {
        List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (child instanceof EditText) {
                map.put("text", ((EditText) child).getText().toString());
                map.put("imgUrls", "");
                map.put("wid", 0);
                map.put("height", 0);
            } else if (child instanceof ImageView && child.getTag() instanceof Object[]) {
                Object[] tag = (Object[]) child.getTag();
                map.put("text", "");
                map.put("imgUrls", tag[0] == null ? "" : tag[0]);
                map.put("wid", tag[1]);
                map.put("height", tag[2]);
            } else {
                continue;
            }
            dataList.add(map);
        }
        return dataList;
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000×3000 photo needs sample 4: 4000 / 2 = 2000 is still too wide, while 4000 / 4 =
        // 1000 and 3000 / 4 = 750 both fit.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Null when the file can't be decoded; both callers then return without inserting or
        // uploading.
        return BitmapFactory.decodeFile(path, options);
    }
}
