/*
 * Lets a user write a titled piece of work with up to three pictures and any number of picked
 * files, then uploads them one at a time and posts the work. Pictures fill three slots whose views
 * sit in parallel arrays indexed 0 to 2. Picker results arrive in onActivityResult by request code
 * and set the slot path fields or the file lists. Pressing submit copies every chosen file and
 * picture into url, files first, and doUploadFile sends only the head of that list. submitPic and
 * errorPic each drop the head and call doUploadFile again until url is empty, then post the title,
 * the joined uploaded names and the class_id intent extra through ZSNewWorkAsyn.
 */
package com.zenvafen.homeutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.ralnenor.zuoye.ChooseWenJianAdapter;
import com.ralnenor.zuoye.WenJianListActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.SubmitPicasyn;
import com.zenvafen.asyn.ZSNewWorkAsyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.PicUtils;
import com.renrolin.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ZSAddZYActivity extends BaseActivity implements View.OnClickListener {
    // 写作业界面

    TextView tv_post_name;

    TextView title_text, wenjian_name;

    TextView tv_choose_two, tv_scwj, tv_scwj_two_pic;

    EditText ed_headline;

    LinearLayout pic_linear;

    RelativeLayout tv_kong;

    ImageView leftBtn;

    /**
     * Picture slot placeholders; slot i is bound from pic_bac[i] and is made unclickable while it
     * holds a picture.
     */
    ImageView[] image_bac = new ImageView[3];

    int[] pic_bac = new int[]{R.id.image_sctu_one, R.id.image_sctu_two,
            R.id.image_sctu_three};

    /**
     * Delete icons bound from pic_id[i]; picker results show icon i and the delete cases hide it
     * again.
     */
    ImageView[] imageViews = new ImageView[3];

    int[] pic_id = new int[]{R.id.imagedelect_sctu_one,
            R.id.imagedelect_sctu_two, R.id.imagedelect_sctu_three};

    TextView[] tv = new TextView[3];

    int[] tv_int = new int[]{R.id.pic_one_text, R.id.pic_two_text,
            R.id.pic_three_text};

    TextView tv_photo, tv_file;

    ChooseWenJianAdapter adapter;

    NoScrollListView choose_wenjian_listview;

    /**
     * choose_wj_name and choose_wj_path grow together on each file result, so index i in one
     * matches index i in the other; the adapter shows the names.
     */
    ArrayList<String> choose_wj_name = new ArrayList<String>();// 文件名

    ArrayList<String> choose_wj_path = new ArrayList<String>();// 文件路径

    private Handler mUiHandler = new Handler();

    /**
     * Local paths queued for upload; rebuilt on each submit and consumed from the front by
     * submitPic and errorPic.
     */
    ArrayList<String> url = new ArrayList<String>();

    /**
     * Each is set and cleared together with the matching get field. Submit reads only these, so an
     * empty string means the slot is empty.
     */
    public String one_sub_pic = "", two_sub_pic = "", three_sub_pic = "";// 上传的图片

    public String one_get_pic = "", two_get_pic = "", three_get_pic = "";// 显示的图片

    /**
     * Comma-joined names of uploaded files built by submitPic; for names a.jpg then b.jpg it ends
     * as "a.jpg,b.jpg".
     */
    private String submit_picurl = "";// 上传之后返回的地址

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadingdata_two);
        initView();
        // changeColer tints tv_scwj and wenjian_name, which initView assigns, so it must run after
        // initView.
        changeColer();

    }

    public void changeColer() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout))
                .setBackgroundColor(changeColorUtil.color());
        tv_scwj.setTextColor(changeColorUtil.color());
        Util.newColorPic(this, tv_scwj_two_pic, R.drawable.sczyred_three,
                changeColorUtil.color());
        wenjian_name.setTextColor(changeColorUtil.color());
    }

    private void initView() {

        tv_choose_two = (TextView) findViewById(R.id.tv_choose_two);
        tv_choose_two.setVisibility(View.GONE);
        wenjian_name = (TextView) findViewById(R.id.wenjian_name);
        choose_wenjian_listview = (NoScrollListView) findViewById(R.id.choose_wenjian_listview);
        choose_wenjian_listview.setFocusable(false);
        adapter = new ChooseWenJianAdapter(this, choose_wj_name);
        choose_wenjian_listview.setAdapter(adapter);
        pic_linear = (LinearLayout) findViewById(R.id.pic_linear);
        // Binds the three slots from the parallel id arrays, which must stay the same length as
        // imageViews for this loop to stay in range.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (ImageView) findViewById(pic_id[i]);
            imageViews[i].setOnClickListener(this);
            image_bac[i] = (ImageView) findViewById(pic_bac[i]);
            image_bac[i].setOnClickListener(this);
            tv[i] = (TextView) findViewById(tv_int[i]);
        }
        tv_kong = (RelativeLayout) findViewById(R.id.tv_kong_two);
        ed_headline = (EditText) findViewById(R.id.ed_headline_two);
        // The submit button id comes from com.weltevel.R, and the matching case in onClick uses
        // the same class, so both must change together.
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_scwj = (TextView) findViewById(R.id.tv_scwj_two);
        tv_scwj_two_pic = (TextView) findViewById(R.id.tv_scwj_two_pic);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        title_text.setText("写作业");
        tv_post_name.setText("提交");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_photo = (TextView) findViewById(R.id.tv_photo_two);
        tv_file = (TextView) findViewById(R.id.tv_file_two);
        leftBtn.setOnClickListener(this);
        tv_post_name.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_file.setOnClickListener(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.tv_photo_two: // 选择图片
                // Without storage permission the picker is not opened; the permission is requested
                // and the user must tap again after granting it.
                if (DensityUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent_one_pic = new Intent(this,
                            MultiImageSelectorActivity.class);

                    // Request code 100 fills slots from index 0 upward in onActivityResult.
                    intent_one_pic.putExtra("type", "3");
                    startActivityForResult(intent_one_pic, 100);
                } else {
                    DensityUtil.requestPermission(this,1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.tv_file_two: // 选择文件
                if (DensityUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(this, WenJianListActivity.class);
                    // Request code 106 appends one path and name per result.
                    startActivityForResult(intent, 106);
                } else {
                    DensityUtil.requestPermission(this,1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;

            // Clearing a slot restores the plus placeholder and makes it clickable again so
            // tapping it reopens the single picker. It also hides the delete icon and empties both
            // path fields so submit skips the slot.
            case R.id.imagedelect_sctu_one: // 删除第一张

                image_bac[0].setClickable(true);
                imageViews[0].setVisibility(View.GONE);
                image_bac[0].setBackgroundResource(R.drawable.jiahao_three);
                one_sub_pic = "";
                one_get_pic = "";
                break;

            case R.id.imagedelect_sctu_two: // 删除第二张
                image_bac[1].setClickable(true);
                imageViews[1].setVisibility(View.GONE);
                image_bac[1].setBackgroundResource(R.drawable.jiahao_three);
                two_sub_pic = "";
                two_get_pic = "";
                break;

            case R.id.imagedelect_sctu_three: // 删除第三张
                image_bac[2].setClickable(true);
                imageViews[2].setVisibility(View.GONE);
                image_bac[2].setBackgroundResource(R.drawable.jiahao_three);
                three_sub_pic = "";
                three_get_pic = "";
                break;

            case R.id.image_sctu_one: // 选择第一张

                // Each slot has its own request code, 200, 300 or 400, which onActivityResult maps
                // to slot 0, 1 or 2.
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 200);
                break;
            case R.id.image_sctu_two: // 选择第二张
                Intent intents = new Intent(this, MultiImageSelectorActivity.class);
                intents.putExtra("type", "1");
                startActivityForResult(intents, 300);
                break;

            case R.id.image_sctu_three: // 选择第三张
                Intent intentr = new Intent(this, MultiImageSelectorActivity.class);
                intentr.putExtra("type", "1");
                startActivityForResult(intentr, 400);
                break;
            case com.weltevel.R.id.tv_post_name_three: // 提交作业

                // The title is required before anything else is checked; after that at least one
                // picture slot or one picked file is needed.
                if (!TextUtils.isEmpty(ed_headline.getText().toString().trim())) {

                    if (TextUtils.isEmpty(one_sub_pic) && TextUtils.isEmpty(two_sub_pic)
                            && TextUtils.isEmpty(three_sub_pic) && choose_wj_name.size() <= 0) {
                        Toast.makeText(this, "请选择要上传的文件", Toast.LENGTH_LONG).show();
                    } else {

                        // Clearing url and submit_picurl first keeps names from an earlier submit
                        // out of this one.
                        url.clear();
                        submit_picurl = "";

                        DensityUtil.showDialog(this);

                        // Posting with a 20 ms delay returns to the UI loop so the dialog shown
                        // above can draw before the copying below. That copying still runs on the
                        // UI thread, because mUiHandler was created there.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < choose_wj_path.size(); i++) {
                                    String name = new File(choose_wj_path.get(i)).getName();
                                    // The extension is the text after the last dot, e.g.
                                    // "notes.pdf" gives "pdf"; with no dot, lastIndexOf gives -1
                                    // and the whole name is used.
                                    String geshi = name.substring(name.lastIndexOf(".") + 1);
                                    try {
                                        url.add(PicUtils.saveFile(ZSAddZYActivity.this, choose_wj_path.get(i),
                                                geshi));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Pictures are queued after files and in slot order, so the upload
                                // order is files, then slots one, two and three.
                                for (int i = 0; i < 3; i++) {
                                    if (i == 0 && !TextUtils.isEmpty(one_sub_pic)) {
                                        url.add(PicUtils.saveBitmap(ZSAddZYActivity.this, one_sub_pic));
                                    }
                                    if (i == 1 && !TextUtils.isEmpty(two_sub_pic)) {
                                        url.add(PicUtils.saveBitmap(ZSAddZYActivity.this, two_sub_pic));
                                    }
                                    if (i == 2 && !TextUtils.isEmpty(three_sub_pic)) {
                                        url.add(PicUtils.saveBitmap(ZSAddZYActivity.this, three_sub_pic));
                                    }
                                }
                                // With nothing to upload the dialog is closed here, since no
                                // upload has been started that could lead to it being closed.
                                if (url.isEmpty()) {
                                    DensityUtil.dismissDialog();
                                    Toast.makeText(ZSAddZYActivity.this, "上传文件失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    doUploadFile(url);
                                }
                            }
                        }, 20);
                    }
                } else {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Ends the screen with result code 1; getSuccess uses 100 instead.
     */
    public void deal() {
        setResult(1);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any result with data is applied by requestCode, and
        // select_result is read even for the file picker, whose case does not use it.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        ArrayList<String> pic_url = data.getStringArrayListExtra("select_result");
        switch (requestCode) {
            case 100: // 多张图片

                // After a multi-pick the bulk picture button is disabled; single slots and delete
                // icons stay usable.
                tv_photo.setClickable(false);
                pic_linear.setVisibility(View.VISIBLE);
                // Picture i goes to slot i, so the first picked image fills slot one, and each
                // slot's background is the bitmap returned by PicUtils.MaxBitMap.
                for (int i = 0; i < pic_url.size(); i++) {

                    image_bac[i].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(
                            BitmapFactory.decodeFile(pic_url.get(i).toString()), true)));
                    imageViews[i].setVisibility(View.VISIBLE);
                    image_bac[i].setClickable(false);
                    if (i == 0) {
                        one_sub_pic = pic_url.get(i).toString();
                        one_get_pic = pic_url.get(i).toString();
                    } else if (i == 1) {
                        two_sub_pic = pic_url.get(i).toString();
                        two_get_pic = pic_url.get(i).toString();
                    } else if (i == 2) {
                        three_sub_pic = pic_url.get(i).toString();
                        three_get_pic = pic_url.get(i).toString();
                    }
                }

                break;

            case 106:
                // 选择文件
                choose_wj_path.add(data.getStringExtra("path"));
                choose_wj_name.add(data.getStringExtra("name"));
                adapter.reloadData(choose_wj_name);
                adapter.notifyDataSetChanged();
                break;

            case 200: // 第一张图

                // Single-slot pickers use only the first entry of select_result.
                image_bac[0].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(
                        BitmapFactory.decodeFile(pic_url.get(0).toString()), true)));
                imageViews[0].setVisibility(View.VISIBLE);
                image_bac[0].setClickable(false);
                one_sub_pic = pic_url.get(0).toString();
                one_get_pic = pic_url.get(0).toString();
                break;

            case 300: // 第二张图

                image_bac[1].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(
                        BitmapFactory.decodeFile(pic_url.get(0).toString()), true)));
                imageViews[1].setVisibility(View.VISIBLE);
                image_bac[1].setClickable(false);
                two_sub_pic = pic_url.get(0).toString();
                two_get_pic = pic_url.get(0).toString();
                break;

            case 400: // 第三张图

                image_bac[2].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(
                        BitmapFactory.decodeFile(pic_url.get(0).toString()), true)));
                imageViews[2].setVisibility(View.VISIBLE);
                image_bac[2].setClickable(false);
                three_sub_pic = pic_url.get(0).toString();
                three_get_pic = pic_url.get(0).toString();

                break;
        }
    }

    public void success() {
        finish();
    }


    // 将传入的文件转化成base64的字符串
    public static String encodeBase64File(String path) throws Exception {
        // Reads the whole file into one buffer sized by its length. Base64.DEFAULT
        // breaks the output into lines with newlines.
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
    }


    // 将bitmap转string
    public String bitmaptoString(Bitmap bitmap) {
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] b = bStream.toByteArray();
        string = android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
        return string;
    }


    /**
     * Only the first path is sent per call, as the loop breaks after index 0. The file is Base64
     * encoded whole and sent with the remote path "/client/work/" plus its file name, together
     * with its decoded bitmap and local path. Any exception hands over to errorPic, which skips
     * that entry.
     */
    public void doUploadFile(ArrayList<String> pic_str) {
        for (int i = 0; i < pic_str.size(); i++) {
            if (i == 0) {
                Bitmap bm = BitmapFactory.decodeFile(pic_str.get(i).toString());
                try {
                    SubmitPicasyn tasyn = new SubmitPicasyn(this);
                    tasyn.postHttp(MyApplication.getInstance().getRequestQueue(),
                            encodeBase64File(pic_str.get(i).toString()), "/client/work/"
                                    + new File(pic_str.get(i).toString()).getName(), bm, pic_str.get(i)
                                    .toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    errorPic();
                }

                break;
            }
        }
    }

    public void error() {
        finish();
    }

    /**
     * Handles one finished upload: removes the head of url and appends name, with a trailing comma
     * unless it was the last. Example with two queued files: after the first call naming a.jpg,
     * url has one entry and submit_picurl is "a.jpg,". After the second, naming b.jpg, url is
     * empty, submit_picurl is "a.jpg,b.jpg", and the work is posted. An empty url makes this do
     * nothing.
     */
    public void submitPic(String name, Bitmap bmp) {
        // 上传图片成功之后
        if (url.size() > 0) {
            url.remove(0);
            if (url.size() == 0) {
                submit_picurl = submit_picurl + name;
            } else {
                submit_picurl = submit_picurl + name + ",";
            }
            if (url.size() > 0) {
                doUploadFile(url);
            } else { // 当都上传完之后
                DensityUtil.dismissDialog();
                ZSNewWorkAsyn work = new ZSNewWorkAsyn(this);
                work.postHttp(mQueue, ed_headline.getText().toString().trim(), "",
                        submit_picurl, getIntent().getStringExtra("class_id"));
            }
        }
    }

    /**
     * Drops the failed head of url without adding a name. Any name added before this point ends
     * with a comma, since url was not yet empty then. When the queue runs out that comma is cut
     * off, so "a.jpg," becomes "a.jpg". If nothing succeeded, no work is posted and a failure
     * message is shown.
     */
    public void errorPic() {
        // 上传错误
        if (url.size() > 0) {
            url.remove(0);
            if (url.size() > 0) {
                doUploadFile(url);
            } else { // 当都上传完之后
                DensityUtil.dismissDialog();
                if (!TextUtils.isEmpty(submit_picurl)) {
                    ZSNewWorkAsyn work = new ZSNewWorkAsyn(this);
                    work.postHttp(mQueue, ed_headline.getText().toString().trim(), "",
                            submit_picurl.substring(0, submit_picurl.length() - 1),
                            getIntent().getStringExtra("class_id"));
                } else {
                    Toast.makeText(this, "上传文件失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only closes the progress dialog; the screen stays open and url keeps its entries.
     */
    public void errorSubmitPic() {
        DensityUtil.dismissDialog();
    }

    /**
     * Result code 100 reports a posted work to the caller; getError finishes without setting a
     * result.
     */
    public void getSuccess() {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        setResult(100);
        finish();
    }

    public void getError() {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
