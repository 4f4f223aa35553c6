/*
 * Lets a user write a homework entry with a required title, up to three pictures in fixed slots,
 * any number of attached files and an optional teacher, then uploads it to Tencent COS and submits
 * it. Picker screens return their results through onActivityResult, which fills the slot fields
 * and the parallel name and path lists. The submit click checks the input, locks the controls and
 * starts a chain of uploads, each started from the previous one's success callback. The chain runs
 * pictures first (doUploadFile), then files (doUploadWJFile), and ends by posting the comma-joined
 * COS paths through NewWorkAsyn. The shared indexes count and number, the signature in signs, and
 * the buffers submit_picurl and pic_get_url tie these steps together; uploadFailed resets the
 * buffers and unlocks the controls.
 */
package com.ralnenor.zuoye;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.renrolin.util.PicUtils;
import com.renrolin.util.Util;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.VideoAttr;
import com.fenvilor.activity.getTagListModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 上传资料 选老师
 */

public class UploadingDataTwoActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Back arrow in the title bar; it is disabled while an upload chain runs so the screen cannot
     * be closed mid-upload.
     */
    ImageView leftBtn;
    NoScrollListView choose_wenjian_listview;
    /**
     * Slot backgrounds: a click on an empty slot opens a single-picture picker, and a filled slot
     * shows its picture here and is made unclickable.
     */
    ImageView[] image_bac = new ImageView[3];
    TextView tv_photo, tv_file, tv_choose, title_text, tv_post_name,
            wenjian_name;
    /**
     * View ids for image_bac, in slot order 0, 1, 2; the same index is used for imageViews, tv and
     * the one/two/three fields.
     */
    int[] pic_bac = {R.id.image_sctu_one, R.id.image_sctu_two,
            R.id.image_sctu_three};
    LinearLayout pic_linear;

    /**
     * Delete buttons, one per slot, made visible only while that slot holds a picture.
     */
    ImageView[] imageViews = new ImageView[3];
    int[] pic_id = {R.id.imagedelect_sctu_one,
            R.id.imagedelect_sctu_two, R.id.imagedelect_sctu_three};

    /**
     * Per-slot labels; doUploadFile writes its upload percentage into the label of the slot being
     * sent.
     */
    TextView[] tv = new TextView[3];
    int[] tv_int = {R.id.pic_one_text, R.id.pic_two_text,
            R.id.pic_three_text};

    RelativeLayout tv_kong;
    EditText ed_headline;

    /**
     * Class id from the starting intent; it is passed to the teacher picker, forms the COS folder
     * /wealth/work/<id>/ and goes into the final submission.
     */
    String mClassID;

    /**
     * Display names of attached files, shared by reference with the list adapter, so appending
     * here and reloading the adapter updates the list.
     */
    ArrayList<String> choose_wj_name = new ArrayList<>();
    /**
     * Source paths of attached files, kept index-aligned with choose_wj_name because
     * onActivityResult appends to both together.
     */
    ArrayList<String> choose_wj_path = new ArrayList<>();

    TextView tv_scwj, tv_scwj_two_pic;

    /**
     * Teacher ids as returned by the teacher picker (request 1000); empty until a teacher is
     * chosen, and sent as-is with the submission.
     */
    String teacher_mem_ids = "";
    /**
     * Running count of filled picture slots: a multi-select sets it, each single pick adds one and
     * each delete removes one.
     */
    int pic_number = 0;
    /**
     * Local path of the picture in slot 0, or empty when the slot is free; the submit check and
     * uploadSlot read the three sub fields to know which slots are filled.
     */
    public String one_sub_pic = "";
    public String two_sub_pic = "";
    public String three_sub_pic = "";
    /**
     * Set and cleared together with the matching sub field, so each holds the same path as
     * one_sub_pic.
     */
    public String one_get_pic = "";
    public String two_get_pic = "";
    public String three_get_pic = "";
    TextView teacher_name;

    List<getTagListModel> getTagListModels = new ArrayList<getTagListModel>();

    ChooseWenJianAdapter adapter;
    UploadManager fileUploadMgr;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the current picture in doUploadFile, and a success counter in doUploadWJFile; reset
     * to 0 on each submit.
     */
    private int count = 0;
    /**
     * Index of the current file in doUploadWJFile, also shown in its progress text; reset to 0 on
     * each submit.
     */
    private int number = 0;
    /**
     * Comma-joined COS paths built when the last upload succeeds; uploadFailed empties it so a
     * retry does not append to an old list.
     */
    private String submit_picurl = "";
    /**
     * COS paths of uploaded pictures, indexed by upload order rather than slot; unfilled entries
     * stay null and are skipped when joining.
     */
    String[] pic_get_url = new String[3];

    /**
     * Teachers passed in by the starting intent; it is read on each click of the teacher button.
     */
    List<TeacherListBean> list_bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadingdata_two);

        // The upload manager is built here; uploads on submit go through the COSClient created in
        // each upload method.
        fileUploadMgr = new UploadManager(UploadingDataTwoActivity.this,
                "YOUR_COS_APP_ID", Const.FileType.File,
                "zhlcs");

        // initView must run before changeColer, which recolours the views found here and would hit
        // null fields if the order were swapped.
        initView();
        // Starts the signature request; the result is stored in signs through getSign and attached
        // to every PutObjectRequest, so it must arrive before a submit.
        new GetSignasyn(UploadingDataTwoActivity.this).postHttp(mQueue);
        changeColer();
    }

    /**
     * Applies the skin package colours to the title bar, back icon, title, submit text, teacher
     * button and file texts; Color.parseColor throws IllegalArgumentException if the skin string
     * is not a valid colour.
     */
    public void changeColer() {
        findViewById(R.id.title_bar_layout).setBackgroundColor(
                Color.parseColor(SkinPackageUtil.getFund_title_bgcolor()));
        Util.newColorPicIV(
                UploadingDataTwoActivity.this,
                leftBtn,
                R.drawable.img_back,
                Color.parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        ((TextView) findViewById(R.id.title_text)).setTextColor(Color
                .parseColor(SkinPackageUtil.getFund_title_fontcolor()));
        tv_post_name.setTextColor(Color.parseColor(SkinPackageUtil
                .getFund_title_fontcolor()));
        tv_choose.setTextColor(SkinPackageUtil.getSkin_color());
        tv_scwj.setTextColor(SkinPackageUtil.getSkin_color());
        Util.newColorPic(UploadingDataTwoActivity.this, tv_scwj_two_pic,
                R.drawable.sczyred_three, SkinPackageUtil.getSkin_color());
        wenjian_name.setTextColor(SkinPackageUtil.getSkin_color());
    }

    /**
     * Finds all views, binds the file list adapter and wires the click listeners; the three
     * picture slots are set up in one loop over the parallel id arrays.
     */
    private void initView() {

        mClassID = getIntent().getStringExtra("class_id");

        wenjian_name = (TextView) findViewById(R.id.wenjian_name);

        choose_wenjian_listview = (NoScrollListView) findViewById(R.id.choose_wenjian_listview);
        // The embedded list is made unfocusable so it does not take focus away from the title
        // input.
        choose_wenjian_listview.setFocusable(false);
        adapter = new ChooseWenJianAdapter(UploadingDataTwoActivity.this,
                choose_wj_name);
        choose_wenjian_listview.setAdapter(adapter);

        teacher_name = (TextView) findViewById(R.id.teacher_name);

        pic_linear = (LinearLayout) findViewById(R.id.pic_linear);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (ImageView) findViewById(pic_id[i]);
            imageViews[i].setOnClickListener(this);

            image_bac[i] = (ImageView) findViewById(pic_bac[i]);
            image_bac[i].setOnClickListener(this);

            tv[i] = (TextView) findViewById(tv_int[i]);
        }

        tv_kong = (RelativeLayout) findViewById(R.id.tv_kong_two);
        ed_headline = (EditText) findViewById(R.id.ed_headline_two);
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_scwj = (TextView) findViewById(R.id.tv_scwj_two);
        tv_scwj_two_pic = (TextView) findViewById(R.id.tv_scwj_two_pic);
        tv_choose = (TextView) findViewById(R.id.tv_choose_two);
        leftBtn = (ImageView) findViewById(R.id.leftBtn);
        // The title bar is reused, so the title text is set here and the normally hidden
        // right-hand text becomes the visible submit button.
        title_text.setText("写作业");
        tv_post_name.setText("提交");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_photo = (TextView) findViewById(R.id.tv_photo_two);
        tv_file = (TextView) findViewById(R.id.tv_file_two);
        leftBtn.setOnClickListener(this);
        tv_choose.setOnClickListener(this);
        tv_post_name.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_file.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent pic = null;
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.tv_file_two:
                // Without storage write permission the click only requests it; the user must tap
                // again once it is granted to open the file list.
                if (!DensityUtil.hasPermission(UploadingDataTwoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DensityUtil.requestPermission(UploadingDataTwoActivity.this,
                            1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Request code 106 returns one file's path and name to onActivityResult.
                    startActivityForResult(new Intent(
                            UploadingDataTwoActivity.this,
                            WenJianListActivity.class), 106);
                }

                break;
            case R.id.tv_choose_two:
                // The teacher list is read from the intent on each click; at least two entries are
                // needed to open the picker, otherwise a toast says there is no teacher to choose.
                list_bean = (List<TeacherListBean>) getIntent().getSerializableExtra("list_teachertwo");

                if (list_bean.size() >= 2) {
                    Intent intent_four = new Intent(UploadingDataTwoActivity.this,
                            CaisiTiJiaoObjectActivity.class);
                    intent_four.putExtra("type", "true");
                    intent_four.putExtra("class_id", mClassID);
                    // Request code 1000 returns the teacher ids and display name.
                    startActivityForResult(intent_four, 1000);
                } else {
                    Toast.makeText(UploadingDataTwoActivity.this, "暂无老师可选", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.tv_photo_two:
                if (!DensityUtil.hasPermission(UploadingDataTwoActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DensityUtil.requestPermission(UploadingDataTwoActivity.this,
                            1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // The type extra "3" opens the multi-picture picker; its result (request 100)
                    // fills slots from 0 onward.
                    Intent intent = new Intent(this,
                            MultiImageSelectorActivity.class);
                    intent.putExtra("type", "3");
                    startActivityForResult(intent, 100);
                }

                break;
            // Deleting a slot restores the plus background, makes the slot clickable again, hides
            // the delete button and clears both path fields, so the submit check and uploadSlot
            // treat the slot as empty.
            case R.id.imagedelect_sctu_one:
                image_bac[0].setClickable(true);
                imageViews[0].setVisibility(View.GONE);
                image_bac[0]
                        .setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                one_sub_pic = "";
                one_get_pic = "";
                break;
            case R.id.imagedelect_sctu_two:
                image_bac[1].setClickable(true);
                imageViews[1].setVisibility(View.GONE);
                image_bac[1]
                        .setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                two_sub_pic = "";
                two_get_pic = "";
                break;
            case R.id.imagedelect_sctu_three:
                image_bac[2].setClickable(true);
                imageViews[2].setVisibility(View.GONE);
                image_bac[2]
                        .setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                three_sub_pic = "";
                three_get_pic = "";
                break;
            // Each slot opens the picker in single mode ("1") with its own request code, 200, 300
            // or 400 for slots 0, 1 and 2, so the result lands in the right slot.
            case R.id.image_sctu_one:
                pic = new Intent(this,
                        MultiImageSelectorActivity.class);
                pic.putExtra("type", "1");
                startActivityForResult(pic, 200);
                break;
            case R.id.image_sctu_two:
                pic = new Intent(this,
                        MultiImageSelectorActivity.class);
                pic.putExtra("type", "1");
                startActivityForResult(pic, 300);
                break;
            case R.id.image_sctu_three:
                pic = new Intent(this,
                        MultiImageSelectorActivity.class);
                pic.putExtra("type", "1");
                startActivityForResult(pic, 400);
                break;
            case com.weltevel.R.id.tv_post_name_three:
                // Submit checks that the trimmed title is not empty, then that at least one
                // picture slot or one attached file exists; either failure shows a toast and
                // stops.
                if (TextUtils.isEmpty(ed_headline.getText().toString().trim())) {
                    Toast.makeText(UploadingDataTwoActivity.this, "请输入标题", Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                if (TextUtils.isEmpty(one_sub_pic)
                        && TextUtils.isEmpty(two_sub_pic)
                        && TextUtils.isEmpty(three_sub_pic)
                        && choose_wj_name.size() <= 0) {
                    Toast.makeText(UploadingDataTwoActivity.this, "请选择要上传的文件", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                // Every control is locked so no pick, delete or second submit changes the lists
                // while the callbacks read them; uploadFailed unlocks them again.
                leftBtn.setEnabled(false);
                tv_choose.setEnabled(false);
                tv_post_name.setEnabled(false);
                tv_photo.setEnabled(false);
                tv_file.setEnabled(false);
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setEnabled(false);
                    image_bac[i].setEnabled(false);
                }

                // Both indexes restart at 0 because the upload methods read the current item at
                // url.get(count) or url.get(number).
                count = 0;
                number = 0;

                // With no pictures the chain is files only; otherwise pictures go first and
                // doUploadFile moves on to the files when the pictures are done.
                if (TextUtils.isEmpty(one_sub_pic)
                        && TextUtils.isEmpty(two_sub_pic)
                        && TextUtils.isEmpty(three_sub_pic)) {
                    ArrayList<String> sub_list = new ArrayList<>();
                    for (int i = 0; i < choose_wj_path.size(); i++) {
                        File file = new File(choose_wj_path.get(i));
                        String name = file.getName();
                        // The extension is the text after the last dot, for example "report.pdf"
                        // gives "pdf"; a name with no dot gives lastIndexOf -1 and so the whole
                        // name.
                        String tail = name.substring(name.lastIndexOf(".") + 1);

                        // A failed copy is logged and the original path gives the name, so
                        // sub_list keeps the length of choose_wj_path.
                        try {
                            String path = PicUtils.saveFile(this,
                                    choose_wj_path.get(i), tail);
                            sub_list.add(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sub_list.add(choose_wj_path.get(i));
                        }
                    }

                    // sub_list supplies the COS object names and choose_wj_path the files actually
                    // read, matched by index.
                    doUploadWJFile(sub_list, false, choose_wj_path);
                } else {

                    ArrayList<String> url = new ArrayList<>();
                    // Non-empty slots are saved in slot order, so with only slots 1 and 2 filled
                    // the list is [slot 1, slot 2], and uploadSlot maps that upload order back to
                    // slots.
                    for (int i = 0; i < 3; i++) {
                        if (i == 0 && !TextUtils.isEmpty(one_sub_pic)) {
                            String sav_pathone = PicUtils.saveBitmap(this, one_sub_pic);
                            url.add(sav_pathone);
                        }
                        if (i == 1 && !TextUtils.isEmpty(two_sub_pic)) {
                            String sav_pathtwo = PicUtils.saveBitmap(this, two_sub_pic);
                            url.add(sav_pathtwo);
                        }
                        if (i == 2 && !TextUtils.isEmpty(three_sub_pic)) {
                            String sav_pathtired = PicUtils.saveBitmap(this, three_sub_pic);
                            url.add(sav_pathtired);
                        }
                    }

                    // The same list is passed twice, so each picture is read from the saved file
                    // and uploaded under that file's name.
                    doUploadFile(url, false, url);
                }

                break;
        }

    }

    /**
     * Deletes the "ds" folder under external storage, then returns result code 100 with flag_five
     * set to "true" to the calling screen and closes.
     */
    public void deal() {
        Util.deleteFile(new File(Environment.getExternalStorageDirectory() + "/ds"));
        Intent intent = new Intent();
        intent.putExtra("flag_five", "true");
        // 调用setResult方法表示我将Intent对象返回给之前的那个Activity，这样就可以在onActivityResult方法中得到Intent对象
        setResult(100, intent);
        finish();
    }


    @SuppressLint("NewApi")
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data means the picker closed without a result; returning here keeps the switch
        // below from dereferencing it.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Only the picture requests read this list; requests 106 and 1000 use their own extras.
        final ArrayList<String> imgaeUrllist = data.getStringArrayListExtra("select_result");
        switch (requestCode) {

            // The multi-select result fills slots 0, 1, 2 in order and also disables the photo
            // button so it cannot be used again.
            case 100:

                tv_photo.setClickable(false);
                pic_linear.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgaeUrllist.size(); i++) {
                    image_bac[i]
                            .setBackgroundDrawable(new BitmapDrawable(PicUtils
                                    .MaxBitMap(BitmapFactory
                                            .decodeFile(imgaeUrllist.get(i)
                                                    .toString()), true)));
                    // Set, not added, so after the loop pic_number equals the number of pictures
                    // returned.
                    pic_number = i + 1;
                    imageViews[i].setVisibility(View.VISIBLE);
                    image_bac[i].setClickable(false);
                    if (i == 0) {
                        one_sub_pic = imgaeUrllist.get(i).toString();
                        one_get_pic = imgaeUrllist.get(i).toString();
                    } else if (i == 1) {
                        two_sub_pic = imgaeUrllist.get(i).toString();
                        two_get_pic = imgaeUrllist.get(i).toString();
                    } else if (i == 2) {
                        three_sub_pic = imgaeUrllist.get(i).toString();
                        three_get_pic = imgaeUrllist.get(i).toString();
                    }

                }

                break;
            // Single-pick results take the first entry of the list and fill only their own slot;
            // pic_number goes up by one.
            case 200:
                image_bac[0]
                        .setBackgroundDrawable(new BitmapDrawable(PicUtils
                                .MaxBitMap(BitmapFactory.decodeFile(imgaeUrllist.get(0)
                                        .toString()), true)));
                pic_number++;
                imageViews[0].setVisibility(View.VISIBLE);
                image_bac[0].setClickable(false);
                one_sub_pic = imgaeUrllist.get(0).toString();
                one_get_pic = imgaeUrllist.get(0).toString();
                break;
            case 300:
                image_bac[1]
                        .setBackgroundDrawable(new BitmapDrawable(PicUtils
                                .MaxBitMap(BitmapFactory.decodeFile(imgaeUrllist.get(0)
                                        .toString()), true)));
                pic_number++;
                imageViews[1].setVisibility(View.VISIBLE);
                image_bac[1].setClickable(false);
                two_sub_pic = imgaeUrllist.get(0).toString();
                two_get_pic = imgaeUrllist.get(0).toString();
                break;
            case 400:
                image_bac[2]
                        .setBackgroundDrawable(new BitmapDrawable(PicUtils
                                .MaxBitMap(BitmapFactory.decodeFile(imgaeUrllist.get(0)
                                        .toString()), true)));
                pic_number++;
                imageViews[2].setVisibility(View.VISIBLE);
                image_bac[2].setClickable(false);
                three_sub_pic = imgaeUrllist.get(0).toString();
                three_get_pic = imgaeUrllist.get(0).toString();
                break;
            // Path and name are appended together to keep the two lists index-aligned, then the
            // adapter is reloaded with the name list.
            case 106:
                choose_wj_path.add(data.getStringExtra("path"));
                choose_wj_name.add(data.getStringExtra("name"));
                adapter.reloadData(choose_wj_name);
                adapter.notifyDataSetChanged();
                break;
            case 1000:
                // The ids are stored even if no name came back; the teacher label only appears
                // when a non-empty name is returned.
                teacher_mem_ids = data.getStringExtra("value");
                if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                    teacher_name.setVisibility(View.VISIBLE);
                    teacher_name.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    /**
     * Closes the screen with no result set, unlike deal, which returns code 100.
     */
    public void success() {
        finish();
    }

    /**
     * 上传文件到腾讯云
     */
    public void doUploadWJFile(final ArrayList<String> geturl, final boolean isLast, final ArrayList<String> url) {
        // A missing source file ends the chain here with a toast and no upload.
        File file = new File(url.get(number).toString());
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoAttr data = new VideoAttr();
        String path = file.getAbsolutePath();
        data.isCheck = false;
        data.title = file.getName();
        data.desc = "cos-video-desc-" + file.getName();

        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        // A new client per file, using the Shanghai endpoint; the request below names the bucket
        // and the signature.
        final COSClient client = new COSClient(getApplicationContext(), "YOUR_COS_APP_ID", config, "null");

        // Example: class id 12 and a copy named a.pdf give /wealth/work/12/a.pdf; the same string
        // is rebuilt when joining, so the two must stay in step.
        String cosPath = "/wealth/work/" + mClassID + "/" + new File(geturl.get(number).toString()).getName();
        PutObjectRequest req = new PutObjectRequest();
        req.setBucket("zhlcs");
        req.setCosPath(cosPath);
        req.setSrcPath(path);
        req.setSign(signs);
        //上传的监听函数
        req.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest COSRequest, COSResult COSResult) {
                PutObjectResult result = (PutObjectResult) COSResult;
                if (result != null) {
                    // The callback work is posted to the main looper so the shared indexes and the
                    // views are only touched on the UI thread, one step at a time.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            count++;
                            number++;
                            // In the files-only chain count and number both start at 0 and rise
                            // together, so with two files the second call uploads index 1 and the
                            // third success reaches the join.
                            if (count < geturl.size()) {
                                doUploadWJFile(geturl, false, url);
                            } else {

                                // Example: copies a.pdf and b.doc in class 12 give
                                // "/wealth/work/12/a.pdf,/wealth/work/12/b.doc"; the comma is
                                // added only once the string is non-empty.
                                for (int i = 0; i < url.size(); i++) {
                                    if (!TextUtils.isEmpty(submit_picurl)) {
                                        submit_picurl = submit_picurl + "," + "/wealth/work/" + mClassID + "/" + new File(geturl.get(i).toString()).getName();
                                    } else {
                                        submit_picurl = submit_picurl + "/wealth/work/" + mClassID + "/" + new File(geturl.get(i).toString()).getName();
                                    }
                                }
                                // The submission carries the URL-encoded title, an empty second
                                // field, the joined paths, the teacher ids and the class id.
                                new NewWorkAsyn(UploadingDataTwoActivity.this).postHttp(mQueue,
                                        Uri.encode(ed_headline.getText().toString().trim()), "",
                                        submit_picurl, teacher_mem_ids, mClassID);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailed(COSRequest COSRequest, COSResult COSResult) {
                number++;
                // Failure is shown on the UI thread by uploadFailed, which clears the joined paths
                // and unlocks the controls so the user can submit again.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFailed();
                    }
                });
            }

            @Override
            public void onProgress(COSRequest COSRequest, final long currentSize, final long totalSize) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Percentage from the byte counts, for example 512 of 2048 bytes gives
                        // (100 × 512) / 2048.0 = 25.
                        long progress = (long) ((100 * currentSize) / (totalSize * 1.0f));
                        wenjian_name.setVisibility(View.VISIBLE);
                        // number + 1 makes the shown position start at 1 rather than 0.
                        wenjian_name.setText("上传第" + (number + 1) + "个文件进度" + progress + "%");
                    }
                });
            }

            @Override
            public void onCancel(COSRequest COSRequest, COSResult COSResult) {
            }
        });
        client.putObject(req);//上传调用的方法
    }



    /**
     * 上传图片到腾讯云
     */
    public void doUploadFile(final ArrayList<String> sub_url, final boolean is_wj, final ArrayList<String> url) {
        File file = new File(url.get(count).toString());
        if (!file.exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoAttr data = new VideoAttr();
        String path = file.getAbsolutePath();
        data.isCheck = false;
        data.title = file.getName();
        data.desc = "cos-video-desc-" + file.getName();

        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        final COSClient client = new COSClient(getApplicationContext(), "YOUR_COS_APP_ID", config, "null");

        // Same path scheme as for files, so pictures and files of one entry share the class
        // folder.
        String cosPath = "/wealth/work/" + mClassID + "/" + new File(sub_url.get(count).toString()).getName();
        PutObjectRequest req = new PutObjectRequest();
        req.setBucket("zhlcs");
        req.setCosPath(cosPath);
        req.setSrcPath(path);
        req.setSign(signs);
        //上传的监听函数
        req.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest COSRequest, COSResult COSResult) {
                PutObjectResult result = (PutObjectResult) COSResult;
                if (result != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {


                            // The path is stored under the upload index count before it is
                            // incremented, so pic_get_url follows upload order.
                            if (count == 0) {
                                pic_get_url[0] = "/wealth/work/" + mClassID + "/" + new File(sub_url.get(0).toString()).getName();
                            } else if (count == 1) {
                                pic_get_url[1] = "/wealth/work/" + mClassID + "/" + new File(sub_url.get(1).toString()).getName();
                            } else if (count == 2) {
                                pic_get_url[2] = "/wealth/work/" + mClassID + "/" + new File(sub_url.get(2).toString()).getName();
                            }
                            count++;
                            // count is read again by the next call as the index of the picture to
                            // send.
                            if (count < sub_url.size()) {
                                doUploadFile(sub_url, false, url);
                            } else {

                                // The join walks all three entries and skips the null ones, so one
                                // picture gives a single path with no comma.
                                for (int i = 0; i < 3; i++) {
                                    if (!TextUtils.isEmpty(pic_get_url[i])) {
                                        if (!TextUtils.isEmpty(submit_picurl)) {
                                            submit_picurl = submit_picurl + "," + pic_get_url[i];
                                        } else {
                                            submit_picurl = submit_picurl + pic_get_url[i];
                                        }
                                    }
                                }
                                // With no attached files the pictures alone are submitted;
                                // otherwise the file chain takes over and submits everything when
                                // it ends, and the picture paths already in submit_picurl get the
                                // file paths appended.
                                if (choose_wj_name.size() <= 0) {
                                    new NewWorkAsyn(UploadingDataTwoActivity.this).postHttp(mQueue,
                                            Uri.encode(ed_headline.getText().toString().trim()), "",
                                            submit_picurl, teacher_mem_ids, mClassID);
                                } else {
                                    ArrayList<String> sub_list = new ArrayList<>();
                                    for (int i = 0; i < choose_wj_path.size(); i++) {
                                        // The extension comes from the stored display name; the
                                        // path returned by saveFileToInnerStorage supplies only
                                        // the COS object name, while the bytes actually uploaded
                                        // are read from choose_wj_path.
                                        File file = new File(choose_wj_name.get(i));
                                        String name = file.getName();
                                        String tail = name.substring(name.lastIndexOf(".") + 1);
                                        String path = PicUtils.saveFileToInnerStorage(UploadingDataTwoActivity.this, tail, choose_wj_name.get(i).getBytes());
                                        sub_list.add(path);
                                    }
                                    doUploadWJFile(sub_list, false, choose_wj_path);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(COSRequest COSRequest, COSResult COSResult) {
                number++;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFailed();
                    }
                });
            }

            @Override
            public void onProgress(COSRequest COSRequest, final long currentSize, final long totalSize) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same percentage as in the file upload: currentSize 300 of totalSize 1200
                        // gives 25.
                        long progress = (long) ((100 * currentSize) / (totalSize * 1.0f));
                        // count is the index of the picture being sent, and the progress shows
                        // under the text view of that picture's slot.
                        tv[uploadSlot(count)].setText("上传进度:" + progress + "%");
                    }
                });
            }

            @Override
            public void onCancel(COSRequest COSRequest, COSResult COSResult) {
            }
        });
        client.putObject(req);//上传调用的方法
    }

    /**
     * Upload signature stored by getSign; every PutObjectRequest is given this value.
     */
    public String signs;

    public void getSign(String sig) {
        signs = sig;
    }

    /**
     * Closes the screen with no result set.
     */
    public void error() {
        finish();
    }

    /**
     * Turns an upload index into a slot index by returning the slot of the index-th filled slot.
     * Example: only slots 1 and 2 filled, so index 0 gives 1 and index 1 gives 2; when no filled
     * slot matches, 0 is returned.
     */
    private int uploadSlot(int index) {
        String[] subs = {one_sub_pic, two_sub_pic, three_sub_pic};
        for (int i = 0; i < subs.length; i++) {
            // The post-decrement tests index before lowering it, so index only counts down on
            // filled slots and the match lands on the right one.
            if (!TextUtils.isEmpty(subs[i]) && index-- == 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Resets the joined path string and the per-picture paths and unlocks every control; the slot
     * fields and file lists are kept, so a new submit sends the same selection again.
     */
    void uploadFailed() {
        Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        submit_picurl = "";
        pic_get_url = new String[3];
        leftBtn.setEnabled(true);
        tv_choose.setEnabled(true);
        tv_post_name.setEnabled(true);
        tv_photo.setEnabled(true);
        tv_file.setEnabled(true);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setEnabled(true);
            image_bac[i].setEnabled(true);
        }
    }
}
