/*
 * Collects a title, a short description, up to three pictures and a list of picked files, uploads
 * them one at a time to COS storage with COSClient.putObject, then posts the joined cloud paths
 * through NewWealthDocumentAsyn. onCreate builds the view and starts GetSignasyn; getSign stores
 * the sign that every put request carries, so it must be set before the user submits. Pictures
 * reach the three slots through onActivityResult (request codes 100, 200, 300, 400) and files
 * through code 106. Submitting disables the controls and starts a chain: doUploadFile walks the
 * pictures by the shared count index, then doUploadWJFile walks the files by number. Each success
 * posts back to the main thread and starts the next upload, and a failure calls enableControls.
 */
package com.ralnenor.zuoye;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quarovex.R;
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

public class UploadingDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows choose_wj_name through ChooseWenJianAdapter, so it lists picked file names, not paths.
     */
    NoScrollListView choose_wenjian_listview;
    EditText ed_headline, ed_sketch;
    TextView title_text, tv_post_name, tv_scwj, tv_photo, tv_file, tv_scwj_pic, wenjian_name;
    ChooseWenJianAdapter adapter;
    LinearLayout pic_linear;

    /**
     * These three view arrays and the three id arrays below are matched by index in initView, so
     * index 0, 1 and 2 always mean slot one, two and three: image_bac is the tile tapped to pick a
     * picture, imageViews its delete mark, tv its progress text.
     */
    ImageView image_bac[] = new ImageView[3];
    int pic_bac[] = {R.id.image_sctu_one, R.id.image_sctu_two, R.id.image_sctu_three};
    ImageView imageViews[] = new ImageView[3];
    int pic_id[] = {R.id.imagedelect_sctu_one, R.id.imagedelect_sctu_two, R.id.imagedelect_sctu_three};
    TextView tv[] = new TextView[3];
    int tv_int[] = {R.id.pic_one_text, R.id.pic_two_text, R.id.pic_three_text};


    /**
     * Raised by one on a single pick, set to the picture count on a multi pick, and lowered by one
     * on each delete.
     */
    int pic_number = 0;

    /**
     * An empty string means the slot is empty; submission and uploadSlot test exactly this to find
     * filled slots.
     */
    public String one_sub_pic = "";//图片本地路径
    public String two_sub_pic = "";
    public String three_sub_pic = "";

    /**
     * Always set to the same path as the matching *_sub_pic field and cleared together with it.
     */
    public String one_get_pic = "";
    public String two_get_pic = "";
    public String three_get_pic = "";
    /**
     * Names and paths are appended together in case 106, so index i in one list always belongs to
     * index i in the other; the upload code reads both by the same index.
     */
    ArrayList<String> choose_wj_name = new ArrayList();
    ArrayList<String> choose_wj_path = new ArrayList();

    Button leftBtn;
    List<getTagListModel> getTagListModels = new ArrayList();

    /**
     * COS listener callbacks are handed to this handler, so counters, view text and the next
     * upload all run on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());//在UI线程更新
    UploadManager fileUploadMgr;
    /**
     * Also serves as the index of the next picture that doUploadFile reads; onClick resets it to 0
     * before a submission starts.
     */
    private int count = 0;//上传图片个数的计数
    /**
     * Index of the next file that doUploadWJFile reads; reset to 0 on submit and advanced on both
     * success and failure.
     */
    private int number = 0;//上传文件的个数

    /**
     * Comma-joined cloud paths built up by the picture chain and then the file chain;
     * enableControls clears it so a retry does not keep old paths.
     */
    private String submit_picurl = "";

    /**
     * Filled by upload position, not slot: with only slots one and three filled, the third slot's
     * path lands in index 1.
     */
    String[] pic_get_url = new String[3];//图片在云端的路径

    /**
     * Written only by getSign and attached to every PutObjectRequest.
     */
    public String signs;

    /**
     * Builds the UploadManager for bucket "zhlcs", which the put requests below also use, binds
     * the views, requests the sign, then tints the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadingdata);

        fileUploadMgr = new UploadManager(this, "YOUR_COS_APP_ID", Const.FileType.File, "zhlcs");

        initView();

        // Starts the sign request at once, so the sign can arrive while the user is still filling
        // the form.
        new GetSignasyn(this).postHttp(mQueue);

        changeColer();

    }

    /**
     * Tints the title bar, the upload text, the file progress label and the upload icon with the
     * single color from changeColorUtil.color(); it runs after initView because it uses the views
     * initView found.
     */
    public void changeColer() {
        ((RelativeLayout) findViewById(R.id.title_bar_layout)).setBackgroundColor(changeColorUtil.color());
        tv_scwj.setTextColor(changeColorUtil.color());
        wenjian_name.setTextColor(changeColorUtil.color());
        Util.newColorPic(this, tv_scwj_pic, R.drawable.sczyred_three, changeColorUtil.color());
    }

    private void initView() {
        tv_scwj_pic = (TextView) findViewById(R.id.tv_scwj_pic);
        wenjian_name = (TextView) findViewById(R.id.wenjian_name);
        choose_wenjian_listview = (NoScrollListView) findViewById(R.id.choose_wenjian_listview);
        choose_wenjian_listview.setFocusable(false);
        adapter = new ChooseWenJianAdapter(UploadingDataActivity.this, choose_wj_name);
        choose_wenjian_listview.setAdapter(adapter);

        pic_linear = (LinearLayout) findViewById(R.id.pic_linear);
        // Binding through the id arrays ties slot i to the i-th id in pic_id, pic_bac and tv_int,
        // so those three arrays must keep the same order.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (ImageView) findViewById(pic_id[i]);
            imageViews[i].setOnClickListener(this);
            image_bac[i] = (ImageView) findViewById(pic_bac[i]);
            image_bac[i].setOnClickListener(this);
            tv[i] = (TextView) findViewById(tv_int[i]);
        }
        ed_headline = (EditText) findViewById(R.id.ed_headline);
        ed_sketch = (EditText) findViewById(R.id.ed_sketch);
        tv_post_name = (TextView) findViewById(com.weltevel.R.id.tv_post_name_three);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_scwj = (TextView) findViewById(R.id.tv_scwj);
        tv_scwj.setOnClickListener(this);
        leftBtn = (Button) findViewById(R.id.leftBtn);
        leftBtn.setOnClickListener(this);
        title_text.setText("上传资料");
        tv_post_name.setText("发表");
        tv_post_name.setVisibility(View.VISIBLE);
        tv_post_name.setOnClickListener(this);

        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_file = (TextView) findViewById(R.id.tv_file);
        tv_photo.setOnClickListener(this);
        tv_file.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn: {
                finish();
                break;
            }
            case com.weltevel.R.id.tv_post_name_three: {
                // The title is trimmed before the emptiness check; the description is checked as
                // typed, so spaces alone pass.
                if ((TextUtils.isEmpty(ed_headline.getText().toString().trim()))) {
                    Toast.makeText(UploadingDataActivity.this, "请输入标题", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_sketch.getText().toString())) {
                    Toast.makeText(UploadingDataActivity.this, "请输入简述", Toast.LENGTH_LONG).show();
                    return;
                }

                // At least one picture slot or one picked file is required before anything is
                // uploaded.
                if (TextUtils.isEmpty(one_sub_pic) && TextUtils.isEmpty(two_sub_pic) && TextUtils.isEmpty(three_sub_pic) && choose_wj_name.size() <= 0) {
                    Toast.makeText(UploadingDataActivity.this, "请选择要上传的文件", Toast.LENGTH_LONG).show();
                    return;
                }

                // Controls stay disabled while the chain runs, so the slot paths and file lists it
                // reads by index cannot change mid-upload; enableControls turns them back on after
                // a failure.
                leftBtn.setEnabled(false);
                tv_scwj.setEnabled(false);
                tv_post_name.setEnabled(false);
                tv_photo.setEnabled(false);
                tv_file.setEnabled(false);
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[i].setEnabled(false);
                    image_bac[i].setEnabled(false);
                }

                // Both chains read their list at url.get(count) or url.get(number), so both
                // indexes must start at 0 for each submission.
                count = 0;
                number = 0;//文件点击按钮后归零
                tv_post_name.setClickable(false);

                // If any picture exists, the pictures go first and the files follow from the last
                // picture's success callback; otherwise only the file chain runs.
                if (!TextUtils.isEmpty(one_sub_pic) || !TextUtils.isEmpty(two_sub_pic) || !TextUtils.isEmpty(three_sub_pic)) {
                    ArrayList<String> url_p = new ArrayList<>();
                    // Filled slots are added in slot order and empty ones skipped, so list
                    // position can differ from slot: with slots one and three filled, position 1
                    // holds slot three, which uploadSlot maps back for the progress text.
                    for (int i = 0; i < 3; i++) {
                        if (i == 0 && !TextUtils.isEmpty(one_sub_pic)) {
                           url_p.add(PicUtils.saveBitmap(UploadingDataActivity.this, one_sub_pic));
                        }
                        if (i == 1 && !TextUtils.isEmpty(two_sub_pic)) {
                           url_p.add(PicUtils.saveBitmap(UploadingDataActivity.this, two_sub_pic));
                        }
                        if (i == 2 && !TextUtils.isEmpty(three_sub_pic)) {
                            url_p.add(PicUtils.saveBitmap(UploadingDataActivity.this, three_sub_pic));
                        }
                    }
                    // The paths returned by PicUtils.saveBitmap are both the upload source and the
                    // source of the cloud file name.
                    doUploadFile(url_p, false, url_p);
                } else {
                    ArrayList<String> url_w = new ArrayList<>();
                    for (int i = 0; i < choose_wj_path.size(); i++) {

                        File file = new File(choose_wj_path.get(i));
                        String filename = file.getName();
                        // The extension is the text after the last dot: "report.pdf" gives "pdf";
                        // a name with no dot gives -1 + 1 = 0, so the whole name, as in "README",
                        // is used.
                        String houzhui = filename.substring(filename.lastIndexOf(".") + 1);
                        try {
                            url_w.add(PicUtils.saveFile(UploadingDataActivity.this, choose_wj_path.get(i), houzhui));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a failed copy the original path is used instead, which keeps
                            // url_w the same length as choose_wj_path.
                            url_w.add(choose_wj_path.get(i));
                        }


                    }
                    // url_w supplies only the cloud file names; the bytes sent are read from the
                    // original paths in choose_wj_path.
                    doUploadWJFile(url_w, false, choose_wj_path);
                }

                break;
            }
            // Request codes 200, 300 and 400 tell onActivityResult which slot a single pick fills.
            case R.id.image_sctu_one: {
                Intent intent = new Intent(UploadingDataActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 200);
                break;
            }
            case R.id.image_sctu_two: {
                Intent intent = new Intent(UploadingDataActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 300);
                break;
            }
            case R.id.image_sctu_three: {
                Intent intent = new Intent(UploadingDataActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 400);
                break;
            }
            // Restores slot one to its empty tile, makes it tappable again and clears both of its
            // paths, so submission and uploadSlot see it as empty.
            case R.id.imagedelect_sctu_one: {
                image_bac[0].setClickable(true);
                imageViews[0].setVisibility(View.GONE);
                image_bac[0].setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                one_sub_pic = "";
                one_get_pic = "";
                break;
            }
            case R.id.imagedelect_sctu_three: {
                image_bac[2].setClickable(true);
                imageViews[2].setVisibility(View.GONE);
                image_bac[2].setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                three_sub_pic = "";
                three_get_pic = "";
                break;
            }
            case R.id.imagedelect_sctu_two: {
                image_bac[1].setClickable(true);
                imageViews[1].setVisibility(View.GONE);
                image_bac[1].setBackgroundResource(R.drawable.jiahao_three);
                pic_number--;
                two_sub_pic = "";
                two_get_pic = "";
                break;
            }

            case R.id.tv_photo: {
                // When the permission is missing, this tap only requests it (request code 1) and
                // opens no picker.
                if (DensityUtil.hasPermission(UploadingDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//有权限
                    Intent intent = new Intent(UploadingDataActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("type", "3");
                    // Request code 100 makes onActivityResult spread the result over the slots
                    // starting at slot one.
                    startActivityForResult(intent, 100);
                } else {//没有权限
                    DensityUtil.requestPermission(UploadingDataActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                break;
            }
            case R.id.tv_file: {//文件

                if (DensityUtil.hasPermission(UploadingDataActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//有权限
                    Intent intent1 = new Intent(UploadingDataActivity.this, WenJianListActivity.class);
                    // Request code 106 makes onActivityResult read the "path" and "name" extras
                    // instead of "select_result".
                    startActivityForResult(intent1, 106);
                } else {//没有权限
                    DensityUtil.requestPermission(UploadingDataActivity.this, 1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            }

        }
    }


    /**
     * A null Intent, as on a cancelled pick, changes nothing; every other result is routed by
     * request code.
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        // Read for every request code, though case 106 does not use it.
        ArrayList<String> path = data.getStringArrayListExtra("select_result");
        switch (requestCode) {
            case 106: {
                choose_wj_path.add(data.getStringExtra("path"));
                choose_wj_name.add(data.getStringExtra("name"));
                // The adapter gets the name list again before the redraw, so the new file shows at
                // once.
                adapter.reloadData(choose_wj_name);
                adapter.notifyDataSetChanged();
                break;
            }
            // Picked path i always goes into slot i, so a multi pick replaces what the first slots
            // held, and tv_photo then stays unclickable.
            case 100: {//多图
                tv_photo.setClickable(false);
                pic_linear.setVisibility(View.VISIBLE);
                for (int i = 0; i < path.size(); i++) {
                    image_bac[i].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(BitmapFactory.decodeFile(path.get(i).toString()), true)));
                    // After the loop this equals the number of paths picked; for two paths it ends
                    // at 2.
                    pic_number = i + 1;
                    imageViews[i].setVisibility(View.VISIBLE);
                    image_bac[i].setClickable(false);

                    if (i == 0) {
                        one_sub_pic = path.get(i).toString();
                        one_get_pic = path.get(i).toString();
                    } else if (i == 1) {
                        two_sub_pic = path.get(i).toString();
                        two_get_pic = path.get(i).toString();
                    } else if (i == 2) {
                        three_sub_pic = path.get(i).toString();
                        three_get_pic = path.get(i).toString();
                    }
                }
                break;
            }

            // The tile turns unclickable here, so slot one can be picked again only after its
            // delete mark restores it; pic_number therefore rises only for an empty slot.
            case 200: {//单图
                image_bac[0].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(BitmapFactory.decodeFile(path.get(0).toString()), true)));
                pic_number++;
                imageViews[0].setVisibility(View.VISIBLE);
                image_bac[0].setClickable(false);
                one_sub_pic = path.get(0).toString();
                one_get_pic = path.get(0).toString();
                break;
            }
            case 300: {
                image_bac[1].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(BitmapFactory.decodeFile(path.get(0).toString()), true)));
                pic_number++;
                imageViews[1].setVisibility(View.VISIBLE);
                image_bac[1].setClickable(false);
                two_sub_pic = path.get(0).toString();
                two_get_pic = path.get(0).toString();
                break;
            }
            case 400: {
                image_bac[2].setBackgroundDrawable(new BitmapDrawable(PicUtils.MaxBitMap(BitmapFactory.decodeFile(path.get(0).toString()), true)));
                pic_number++;
                imageViews[2].setVisibility(View.VISIBLE);
                image_bac[2].setClickable(false);
                three_sub_pic = path.get(0).toString();
                three_get_pic = path.get(0).toString();
                break;
            }
        }

    }

    public void success() {
        finish();
    }

    /**
     * 逐个上传所选文件：geturl 决定云端文件名，url 为本地源文件
     */
    public void doUploadWJFile(ArrayList<String> geturl, boolean doNext, ArrayList<String> url) {

        // Uploads only the file at index number; the source comes from url and the cloud name from
        // geturl at that same index, so the two lists must have equal length.
        File video_file = null;
        String video_path = url.get(number).toString();
        video_file = new File(video_path);
        // A missing source file stops the chain here, and no later file is uploaded.
        if (!video_file.exists()) {
            Toast.makeText(UploadingDataActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoAttr video_videoAttr = new VideoAttr();
        video_videoAttr.title = video_file.getName();
        video_videoAttr.desc = "cos-video-desc-" + video_file.getName();
        video_videoAttr.isCheck = false;
        String srcPath = video_file.getAbsolutePath();


        // A new client is built for each upload, all using the COS_SH endpoint.
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH); // 生效配置url
        COSClient cosClient = new COSClient(getApplicationContext(),"YOUR_COS_APP_ID", config, "null");


        // 创建上传请求对象，并且设置对应的Bucket，以及上传的文件名称
        String cosPath = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(number).toString()).getName();// 空间下的文件路径
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("zhlcs");
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(srcPath);
       putObjectRequest.setSign(signs);

        // 该请求需要调用putObject 接口
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                // A null result is ignored, and the chain then waits with no further upload.
                PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                if (putObjectResult != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // count is advanced too, but only number decides which file comes
                            // next.
                            count++;
                            number++;
                            // The next file starts only from inside this success callback, so
                            // uploads run strictly one after another.
                            if (number < geturl.size()) {
                                doUploadWJFile(geturl, false, url);
                            } else {
                                // Appends one cloud path per file to submit_picurl, after any
                                // picture paths already there: one picture and one file give
                                // "/wealth/doc/7/a.jpg,/wealth/doc/7/b.pdf".
                                for (int i = 0; i < url.size(); i++) {
                                    if (!TextUtils.isEmpty(submit_picurl)) {
                                        submit_picurl = submit_picurl + "," + "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(i).toString()).getName();
                                    } else {
                                        submit_picurl = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(i).toString()).getName();
                                    }
                                }
                                // Title and description are passed through Uri.encode; the joined
                                // paths and class_id are passed as they are.
                                new NewWealthDocumentAsyn(UploadingDataActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), Uri.encode(ed_headline.getText().toString()), Uri.encode((ed_sketch.getText().toString())), submit_picurl);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Advancing number here has no lasting effect, because the next submission
                        // resets it to 0.
                        number++;
                        Toast.makeText(UploadingDataActivity.this, "上传文件失败", Toast.LENGTH_SHORT).show();
                        enableControls();
                    }
                });
            }

            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, final long totalSize) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The divisor is a float, so a zero totalSize does not throw: 512 of 2048
                        // bytes gives 51200 / 2048.0 = 25.
                        long m = (long) (currentSize * 100L / (totalSize * 1.0f));
                        wenjian_name.setVisibility(View.VISIBLE);
                        // number + 1 shows the file position counting from 1.
                        wenjian_name.setText("上传第" + (number + 1) + "个文件进度" + m + "%");
                    }
                });
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            }
        });
        // 开始发送请求
        cosClient.putObject(putObjectRequest);
    }

    /**
     * Uploads only the picture at index count, with the same source, naming and callback scheme as
     * doUploadWJFile; its final success either posts the document or starts the file chain.
     */
    public void doUploadFile(ArrayList<String> geturl, boolean doNext, ArrayList<String> url) {

        File pic_file = null;
        String pic_path = url.get(count).toString();
        pic_file = new File(pic_path);
        if (!pic_file.exists()) {
            Toast.makeText(UploadingDataActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoAttr video_videoAttr = new VideoAttr();
        video_videoAttr.title = pic_file.getName();
        video_videoAttr.desc = "cos-video-desc-" + pic_file.getName();
        video_videoAttr.isCheck = false;
        String srcPath = pic_file.getAbsolutePath();




        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH); // 生效配置url
        COSClient cosClient = new COSClient(getApplicationContext(),"YOUR_COS_APP_ID", config, "null");

        // 创建上传请求对象，并且设置对应的Bucket，以及上传的文件名称
        String cosPath = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(count).toString()).getName();// 空间下的文件路径
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("zhlcs");
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(srcPath);
        putObjectRequest.setSign(signs);

        // 该请求需要调用putObject 接口
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                if (putObjectResult != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Records the cloud path of the picture just sent at position count,
                            // before count moves on.
                            if (count == 0) {
                                pic_get_url[0] = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(0).toString()).getName();
                            } else if (count == 1) {
                                pic_get_url[1] = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(1).toString()).getName();
                            } else if (count == 2) {
                                pic_get_url[2] = "/wealth/doc/" + getIntent().getStringExtra("class_id") + "/" + new File(geturl.get(2).toString()).getName();
                            }
                            // The next picture is started from this callback until count reaches
                            // the list size.
                            count++;
                            if (count < geturl.size()) {
                                doUploadFile(geturl, false, url);
                            } else {


                                for (int i = 0; i < 3; i++) {
                                    if (!TextUtils.isEmpty(pic_get_url[i])) {
                                        if (!TextUtils.isEmpty(submit_picurl)) {
                                            submit_picurl = submit_picurl + "," + pic_get_url[i];
                                        } else {
                                            submit_picurl = submit_picurl + pic_get_url[i];
                                        }
                                    }
                                }

                                // With no files, the document is posted now with the picture paths
                                // only; otherwise the file chain adds its paths and posts at its
                                // end.
                                if (choose_wj_name.size() <= 0) {
                                    new NewWealthDocumentAsyn(UploadingDataActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"), Uri.encode(ed_headline.getText().toString()), Uri.encode((ed_sketch.getText().toString())), submit_picurl);
                                } else {
                                    ArrayList<String> url_p = new ArrayList<>();
                                    // The loop is bounded by choose_wj_path but reads
                                    // choose_wj_name, so it relies on both lists having the same
                                    // length.
                                    for (int i = 0; i < choose_wj_path.size(); i++) {
                                        File file = new File(choose_wj_name.get(i));
                                        String filename = file.getName();
                                        String houzhui = filename.substring(filename.lastIndexOf(".") + 1);

                                        // Here the cloud names come from the chosen name's
                                        // extension and bytes, while the data is still read from
                                        // choose_wj_path.
                                        url_p.add(PicUtils.saveFileToInnerStorage(UploadingDataActivity.this, houzhui, choose_wj_name.get(i).getBytes()));
                                    }
                                    doUploadWJFile(url_p, false, choose_wj_path);
                                }

                            }
                        }
                    });

                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // enableControls also clears submit_picurl and pic_get_url, so a retry
                        // starts with no paths left over from this run.
                        Toast.makeText(getApplicationContext(), "添加图片失败", Toast.LENGTH_SHORT).show();
                        enableControls();
                    }
                });
            }

            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, final long totalSize) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        long m = (long) (currentSize * 100L / (totalSize * 1.0f));
                        // Maps the upload position to its slot, so the percent text appears under
                        // the picture being sent.
                        if (count < 3) {
                            tv[uploadSlot(count)].setText("上传进度:" + m + "%");
                        }
                    }
                });

            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            }
        });
        // 开始发送请求
        cosClient.putObject(putObjectRequest);
    }

    /**
     * Returns the slot of the index-th filled slot; the decrement runs only for filled slots
     * because && stops early. With slot one empty and index 1: slot two takes index from 1 to 0,
     * slot three matches and 2 is returned; with too few filled slots it returns 0.
     */
    private int uploadSlot(int index) {
        String[] subs = {one_sub_pic, two_sub_pic, three_sub_pic};
        for (int i = 0; i < subs.length; i++) {
            if (!TextUtils.isEmpty(subs[i]) && index-- == 0) {
                return i;
            }
        }
        return 0;
    }

    public void error() {
        finish();
    }

    /**
     * Every request built after this call carries the stored sign.
     */
    public void getSign(String sign) {
        signs = sign;
    }

    /**
     * Undoes the disabling done on submit and clears the collected cloud paths; count and number
     * are not reset here but at the next submit.
     */
    void enableControls() {
        leftBtn.setEnabled(true);
        tv_scwj.setEnabled(true);
        tv_post_name.setEnabled(true);
        tv_post_name.setClickable(true);
        tv_photo.setEnabled(true);
        tv_file.setEnabled(true);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setEnabled(true);
            image_bac[i].setEnabled(true);
        }
        submit_picurl = "";
        pic_get_url = new String[3];
    }


    /**
     * Deletes the "ds" folder under external storage through Util.deleteFile, then returns result
     * code 100 to the caller and closes.
     */
    public void add() {

        Util.deleteFile(new File(Environment.getExternalStorageDirectory()+"/ds"));

        Intent intent1 = new Intent();
        this.setResult(100, intent1);
        this.finish();
    }

}
