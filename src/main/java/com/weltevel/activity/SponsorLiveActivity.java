/*
 * Sets up a live broadcast: the page shows a camera preview and lets the host enter a title, pick
 * a cover, choose portrait or landscape, choose one share target and, unless the launch type is
 * "1", set fees. The camera is opened and switched only through choose, which surfaceChanged, the
 * switch button, onResume and a denied storage request all call; the fee screen, the picture
 * picker, onPause and succe release the camera first. Start checks the camera, the title and the
 * microphone permission. It then either uploads a local cover to COS and sends the apply request
 * with the uploaded path, or sends the request directly with a default cover path. succe forwards
 * the stream and share data to LiveMainStreamingActivity, and error makes the start button usable
 * again.
 */
package com.weltevel.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.weltevel.R;
import com.weltevel.net.GetSignasyn;
import com.weltevel.net.getLatestCoverAsyn;
import com.weltevel.net.wealthVodapplyLiveAsyn;
import com.weltevel.utils.CameraUtil;
import com.weltevel.utils.ChangeColorUtil;
import com.jalvibex.utils.DensityUtil;
import com.weltevel.utils.ImageloaderUtil;
import com.renrolin.util.PhotoBitmapUtils;
import com.renrolin.util.Util;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One screen that owns the camera preview, the cover choice and the upload; the fields below carry
 * the choices that start reads at send time.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SponsorLiveActivity extends BaseOtherActivity implements View.OnClickListener, SurfaceHolder.Callback {

    EditText edit;
    LinearLayout select_linear;
    RelativeLayout relative_weixin, relative_moments, relative_qq, relative_kj;
    ImageView imageview, image_weixin, image_moments, image_qq, image_kj;
    TextView tv_tu, tv_qiehuan, tv_exit, tv_start;
    RelativeLayout relativelayout;
    TextView progess;
    UploadManager fileUploadMgr;
    //标记是否分享
    boolean falg = false;
    /**
     * falg to falg_three record which share target is highlighted; every select branch clears the
     * others, so at most one is true, and stype mirrors it as "1" to "4", or "" when none is
     * chosen.
     */
    boolean falg_one = false;
    boolean falg_two = false;
    boolean falg_three = false;
    boolean falg_four = false;
    //是否被选中的图片
    String type_string = "";
    //类型
    String stype = "";
    //是否摄像头开启
    private boolean isFlag = true;

    TextView tv_money, tv_money_text, tv_money_texthuifang;

    //接收设置过来的钱
    String record_cost = "0";
    /**
     * live_cost and record_cost default to "0" and are replaced by the money and moneyhf extras
     * returned from the fee screen; both are sent unchanged with the apply request.
     */
    String live_cost = "0";
    /**
     * "1" for portrait and "2" for landscape, set by left_click and right_click, and sent both
     * with the apply request and to the streaming screen.
     */
    String play_type = "1";
    SurfaceView surfaceview;
    CircleImageView imageview_one, imageview_two;
    /**
     * Absolute path of the picture chosen in the picker; it is only read when type_string is "0".
     */
    String file = "";
    /**
     * Upload callbacks post their view updates through this main-looper handler.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Upload signature stored by getSign and attached to each PutObjectRequest; it stays "" until
     * getSign runs.
     */
    String signs = "";
    /**
     * Relative cover paths parsed by infer; index 0 and index 1 match the two round buttons in
     * list_imageview.
     */
    List<String> list_string = new ArrayList<>();
    List<ImageView> list_imageview = new ArrayList<>();
    LinearLayout left_click, right_click;
    TextView left_pic, right_pic, left_text, right_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sponsorlive);
        initView();
        fileUploadMgr = new UploadManager(SponsorLiveActivity.this, "YOUR_COS_APP_ID", Const.FileType.File,
                "your-bucket");
        // Requests the latest cover data through the shared request queue mQueue.
        new getLatestCoverAsyn(this).postHttp(mQueue);
    }


    private void initView() {
        ChangeColorUtil colorUtil = new ChangeColorUtil(this);
        left_pic = (TextView) findViewById(R.id.left_pic);
        left_text = (TextView) findViewById(R.id.left_text);
        right_pic = (TextView) findViewById(R.id.right_pic);
        right_text = (TextView) findViewById(R.id.right_text);
        right_click = (LinearLayout) findViewById(R.id.right_click);
        right_click.setOnClickListener(this);
        left_click = (LinearLayout) findViewById(R.id.left_click);
        left_click.setOnClickListener(this);
        // Gives the button a black rounded background with a 20dp radius. Alpha 80 of 255 leaves
        // it about 31% opaque, so the preview shows through.
        ChangeColorUtil.BitmapDra(left_click, getResources().getColor(R.color.black), DensityUtil.dip2px(this, 20));
        left_click.getBackground().setAlpha(80);

        ChangeColorUtil.BitmapDra(right_click, getResources().getColor(R.color.black), DensityUtil.dip2px(this, 20));
        right_click.getBackground().setAlpha(80);

        tv_money_text = (TextView) findViewById(R.id.tv_money_text);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money.setOnClickListener(this);
        tv_qiehuan = (TextView) findViewById(R.id.tv_qiehuan);
        tv_qiehuan.setOnClickListener(this);

        surfaceview = (SurfaceView) findViewById(R.id.surfaceview);
        // The surface buffer is fixed at 800x480 whatever the view size. The callback added below
        // makes surfaceChanged call choose, which opens the first camera.
        surfaceview.getHolder().setFixedSize(800, 480);
        surfaceview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceview.getHolder().addCallback(this);

        progess = (TextView) findViewById(R.id.progess);
        relative_weixin = (RelativeLayout) findViewById(R.id.relative_weixin);
        select_linear = (LinearLayout) findViewById(R.id.select_linear);
        relative_moments = (RelativeLayout) findViewById(R.id.relative_moments);
        relative_qq = (RelativeLayout) findViewById(R.id.relative_qq);
        relative_kj = (RelativeLayout) findViewById(R.id.relative_kj);

        imageview_one = (CircleImageView) findViewById(R.id.imageview_one);
        imageview_two = (CircleImageView) findViewById(R.id.imageview_two);

        list_imageview.add(imageview_one);
        list_imageview.add(imageview_two);

        // Both round cover buttons share this activity's onClick, which tells them apart by view
        // id.
        for (int i = 0; i < list_imageview.size(); i++) {
            list_imageview.get(i).setOnClickListener(this);
        }

        edit = (EditText) findViewById(R.id.edit);
        edit.getBackground().setAlpha(80);

        relative_weixin.setOnClickListener(this);
        relative_moments.setOnClickListener(this);
        relative_qq.setOnClickListener(this);
        relative_kj.setOnClickListener(this);

        imageview = (ImageView) findViewById(R.id.imageview);
        tv_tu = (TextView) findViewById(R.id.tv_tu);

        image_weixin = (ImageView) findViewById(R.id.image_weixin);
        image_moments = (ImageView) findViewById(R.id.image_moments);
        image_qq = (ImageView) findViewById(R.id.image_qq);
        image_kj = (ImageView) findViewById(R.id.image_kj);

        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);

        relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        relativelayout.getBackground().setAlpha(80);
        relativelayout.setOnClickListener(this);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_start.setOnClickListener(this);
        tv_money_texthuifang = (TextView) findViewById(R.id.tv_money_texthuifang);


        //隐藏掉费用（为免费）
        if (getIntent().getStringExtra("type").equals("1")) {
            // Reached when the launching intent's type extra is "1". That extra must be present,
            // because equals is called on it directly.
            tv_money.setVisibility(View.GONE);
            tv_money_text.setVisibility(View.GONE);
            tv_money_texthuifang.setVisibility(View.GONE);
        } else {
            tv_money.setVisibility(View.VISIBLE);
            tv_money_text.setVisibility(View.VISIBLE);
            tv_money_texthuifang.setVisibility(View.VISIBLE);
        }

        //竖屏直播为默认
        left_text.setTextColor(colorUtil.color());
        // Portrait is highlighted at start, which matches the initial play_type value of "1".
        right_text.setTextColor(ContextCompat.getColor(this, R.color.white));
        Util.newColorPic(this, left_pic, R.drawable.shuping_pro_pic, colorUtil.color());
        right_pic.setBackgroundResource(R.drawable.hengping_pic);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //点击进入设置的时候关闭摄像头和纯后台

        if (cameraPosition == 1) {
            // Undoes the flip that choose made when it opened the camera. With the front camera
            // open, cameraPosition is 0 and becomes 1 here, so the next choose reopens the front
            // camera instead of switching.
            cameraPosition = 0;
        } else {
            cameraPosition = 1;
        }
        // Released on every pause; onResume or surfaceChanged reopens it through choose.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface outlived the pause, surfaceChanged does not run again, so reopen here.
        if (camera == null && surfaceview.getHolder().getSurface() != null && surfaceview.getHolder().getSurface().isValid()) {
            choose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is acted on here; that is the storage request made by the cover area
        // click.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Replays the cover click. The permission check now passes and the picker opens.
                onClick(relativelayout);
            } else if (camera == null) {
                // On denial, the camera released by the cover click is reopened so the preview
                // comes back.
                choose();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_money) {//费用设置
            //释放摄像头
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            Intent intent = new Intent(this, LiveSettingMoneyActivity.class);
            startActivityForResult(intent, 1000);
        } else if (id == R.id.tv_qiehuan) {//切换摄像头
            // Each tap switches between the front and the rear camera, because choose reads and
            // flips cameraPosition.
            choose();
        } else if (id == R.id.tv_exit) {//退出
            finish();
        } else if (id == R.id.relativelayout) {//弹出图片选择框
            //点击进入相册的时候关闭摄像头和纯后台
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // Without storage permission the picker is not opened. onRequestPermissionsResult
            // replays this click if the permission is granted.
            if (ContextCompat.checkSelfPermission(SponsorLiveActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SponsorLiveActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                try {
                    // The picker activity is loaded by class name. If the class is absent, only a
                    // stack trace is printed and no picker opens.
                    Intent intents = new Intent(SponsorLiveActivity.this, Class.forName
                            ("me.nereo" + "" +
                                    ".multi_image_selector.MultiImageSelectorActivity"));
                    intents.putExtra("type", "1");
                    startActivityForResult(intents, 100);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.tv_start) {//开始直播
            // isFlag is false only after choose failed to open a camera.
            if (!isFlag) {
                Toast.makeText(this, "请先打开摄像头", Toast.LENGTH_LONG).show();
                return;
            }

            // A title made only of spaces counts as empty and blocks the start.
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                Toast.makeText(this, "请输入直播标题", Toast.LENGTH_LONG).show();
                return;
            }
            //判断麦克风权限
            if (!DensityUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                // Asks for the microphone with request code 5 and returns, so the user has to tap
                // start again after granting.
                DensityUtil.requestPermission(this, 5, Manifest.permission.RECORD_AUDIO);
                return;
            }
            //判断是默认还是本地插入
            if (type_string.equals("0")) {//是本地插入对图片进行处理发送网络请求
                //进行缓存本地
               String savePath= PhotoBitmapUtils.savePhotoToSD(PhotoBitmapUtils
                       .getCompressPhoto(file), this);
                // An empty savePath means the compressed copy was not written, so the remote name
                // comes from the original file instead. The bytes uploaded come from file in both
                // branches; only the name under /live/cover/ differs.
                if(TextUtils.isEmpty(savePath)){
                    doUploadFile("/live/cover/" + new File(file).getName(), false, file);
                }else {
                    doUploadFile("/live/cover/" + new File(savePath).getName(), false, file);
                }

            } else { //是选择默认封面
                // "" means no cover was picked. Any other value is a default cover's relative path
                // set by a round button, and it is sent as the cover with a URI-encoded title.
                if (TextUtils.isEmpty(type_string)) {
                    Toast.makeText(this, "请插入一张封面", Toast.LENGTH_SHORT).show();
                } else {
                    //下一步
                    new wealthVodapplyLiveAsyn(SponsorLiveActivity.this).postHttp(Uri.encode(edit.getText().toString().trim()),
                            "", type_string, live_cost, record_cost, getIntent
                                    ().getStringExtra("class_id"),
                            "", play_type, getIntent().getStringExtra("source"));
                }
            }
        } else if (id == R.id.relative_weixin) {//微信（点击没有选中点当前点击选中）
            // Tapping the selected target clears its flag and stype. Tapping another target
            // highlights it, resets the other icons and flags, and sets stype to its code, here
            // "1".
            if (falg) {
                falg = false;
                image_weixin.setBackgroundResource(R.drawable.weixin);
                stype = "";
            } else {
                image_weixin.setBackgroundResource(R.drawable.weixin_l);
                image_moments.setBackgroundResource(R.drawable.friend);
                image_qq.setBackgroundResource(R.drawable.qq);
                image_kj.setBackgroundResource(R.drawable.kongjian);
                falg_one = false;
                falg_two = false;
                falg_three = false;
                falg_four = false;
                stype = "1";
                falg = true;
            }
        } else if (id == R.id.relative_moments) {//朋友圈
            if (falg_one) {
                falg_one = false;
                image_moments.setBackgroundResource(R.drawable.friend);
                stype = "";
            } else {
                image_moments.setBackgroundResource(R.drawable.friend_l);
                image_qq.setBackgroundResource(R.drawable.qq);
                image_kj.setBackgroundResource(R.drawable.kongjian);
                image_weixin.setBackgroundResource(R.drawable.weixin);
                stype = "2";
                falg_one = true;
                falg = false;
                falg_two = false;
                falg_three = false;
                falg_four = false;
            }
        } else if (id == R.id.relative_qq) {//QQ
            if (falg_two) {
                falg_two = false;
                stype = "";
                image_qq.setBackgroundResource(R.drawable.qq);
            } else {
                image_qq.setBackgroundResource(R.drawable.qq_l);
                image_kj.setBackgroundResource(R.drawable.kongjian);
                image_weixin.setBackgroundResource(R.drawable.weixin);
                image_moments.setBackgroundResource(R.drawable.friend);
                stype = "3";
                falg_two = true;
                falg = false;
                falg_one = false;
                falg_three = false;
                falg_four = false;
            }
        } else if (id == R.id.relative_kj) {//空间
            // The last target uses falg_three as its own flag and sets stype to "4".
            if (falg_three) {
                falg_three = false;
                image_kj.setBackgroundResource(R.drawable.kongjian);
                stype = "";
            } else {
                image_qq.setBackgroundResource(R.drawable.qq);
                image_kj.setBackgroundResource(R.drawable.kongjian_l);
                image_weixin.setBackgroundResource(R.drawable.weixin);
                image_moments.setBackgroundResource(R.drawable.friend);
                stype = "4";
                falg_three = true;
                falg = false;
                falg_one = false;
                falg_two = false;
                falg_four = false;
            }
        } else if (id == R.id.imageview_one) {
            // type_string takes the relative path, which start then sends as the cover.
            // list_string must hold at least one entry, or get(0) throws.
            setImageView(list_string.get(0).toString(), imageview);
            type_string = list_string.get(0).toString();
            imageview.setVisibility(View.VISIBLE);
            tv_tu.setVisibility(View.GONE);
        } else if (id == R.id.imageview_two) {
            // Needs at least two entries in list_string.
            setImageView(list_string.get(1).toString(), imageview);
            type_string = list_string.get(1).toString();
            imageview.setVisibility(View.VISIBLE);
            tv_tu.setVisibility(View.GONE);
        } else if (id == R.id.left_click) {//赋值竖屏
            // Only the highlight and play_type change here; the camera preview stays as it is.
            play_type = "1";
            left_text.setTextColor(changeColorUtil.color());
            right_text.setTextColor(ContextCompat.getColor(SponsorLiveActivity.this, R.color.white));
            Util.newColorPic(SponsorLiveActivity.this, left_pic, R.drawable.shuping_pro_pic, changeColorUtil.color());
            right_pic.setBackgroundResource(R.drawable.hengping_pic);
        } else if (id == R.id.right_click) {//赋值横屏
            play_type = "2";
            left_text.setTextColor(ContextCompat.getColor(SponsorLiveActivity.this, R.color.white));
            right_text.setTextColor(changeColorUtil.color());
            left_pic.setBackgroundResource(R.drawable.shuping_pic);
            Util.newColorPic(SponsorLiveActivity.this, right_pic, R.drawable.hengping_pro_pic, changeColorUtil.color());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves the previous cover and fees unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100: //选择图片封面
                // Only the first selected path is used as the cover.
                ArrayList<String> select_image = data.getStringArrayListExtra("select_result");
                Bitmap cover = decodeCover(select_image.get(0));
                // Undecodable files leave type_string and file unchanged, so start still uses the
                // earlier cover choice.
                if (cover == null) {
                    Toast.makeText(this, "添加图片失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With types true, MaxBitMap fits the preview to 800x480 for landscape pictures or
                // 480x800 for portrait ones.
                imageview.setImageDrawable(new BitmapDrawable(MaxBitMap(cover, true)));
                // "0" tells start that the cover is a local file that must be uploaded first.
                type_string = "0";
                file = select_image.get(0);
                imageview.setVisibility(View.VISIBLE);
                tv_tu.setVisibility(View.GONE);
                break;

            case 1000://设置费用回显
                // Stores both prices for the apply request and shows them as points per viewer.
                record_cost = data.getStringExtra("moneyhf");
                live_cost = data.getStringExtra("money");
                tv_money_text.setText("本次直播收取" + data.getStringExtra("money") + "积分/人次");
                tv_money_texthuifang.setText("本次直播回放收取" + data.getStringExtra("moneyhf") + "积分/人次");
                break;
        }
    }

    private Bitmap decodeCover(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while both halved sides stay above 800 and 480. For 4000x3000: sample
        // 2 gives 2000x1500, sample 4 gives 1000x750, and 8 would give 500 on the long side, so
        // the loop stops at 4. If the bounds cannot be read, the sample stays 1.
        while (longSide / (sample * 2) > 800 && shortSide / (sample * 2) > 480) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes at the chosen sample size; a null result is handled by the
        // caller.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩放
     */
    private Bitmap MaxBitMap(Bitmap bitmap, boolean types) {
        // With types false, the longer side becomes 600 and the other side keeps the ratio in
        // integer math; for example, 1000x750 becomes 600x450.
        int minwidth = 0;
        int maxheight = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!types) {
            if (width > height) {
                minwidth = 600;
                maxheight = minwidth * height / width;
            } else {
                maxheight = 600;
                minwidth = width * maxheight / height;
            }
        } else {
            // With types true, the target is 480x800, or 800x480 when the picture is wider than
            // tall.
            minwidth = 480;
            maxheight = 800;
            if (width > height) {
                minwidth = 800;
                maxheight = 480;
            }
        }
        // Scales only when the width exceeds the target width, and scales each axis separately, so
        // the ratio is not kept. A 1000x750 picture gets factors 0.8 and 0.64 and becomes 800x480.
        // A 400x900 picture is returned unchanged.
        if (width > minwidth) {
            float scaleHeight = (float) maxheight / height;
            float scaleWidth = (float) minwidth / width;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap nbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                    .getHeight(), matrix, true);
            // The input is recycled, so callers must use only the returned bitmap once it differs
            // from the input.
            bitmap.recycle();
            return nbm;
        } else {
            return bitmap;
        }
    }

    public void doUploadFile(final String geturl, boolean isCheck, String imagePaths) {
        // Start stays unclickable until onFailed, error or the file check below makes it clickable
        // again.
        tv_start.setClickable(false);
        final File srcFile = new File(imagePaths);
        if (!srcFile.exists()) {
            Toast.makeText(SponsorLiveActivity.this, "请添加一张封面", Toast.LENGTH_SHORT).show();
            tv_start.setClickable(true);
            return;
        }
        VideoAttr videoAttr = new VideoAttr();
        final String srcPath = srcFile.getAbsolutePath();
        videoAttr.isCheck = false;
        videoAttr.title = srcFile.getName();
        videoAttr.desc = "cos-video-desc-" + srcFile.getName();
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        final COSClient cosClient = new COSClient(SponsorLiveActivity.this
                .getApplicationContext(), "YOUR_COS_APP_ID", config, "null");
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("your-bucket");//设置bucket
        // The object lands at geturl in the bucket, and the same string is later sent as the
        // cover.
        putObjectRequest.setCosPath(geturl);//设置cos上路径
        putObjectRequest.setSrcPath(srcPath);//设置上传文件路径
        // Uses whatever getSign last stored; this is "" if it never ran.
        putObjectRequest.setSign(signs);
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, final COSResult cosResult) {
                // A null result sends nothing, and start stays unclickable.
                final PutObjectResult putObjectResult = (PutObjectResult) cosResult;
                if (putObjectResult != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //直播下一步
                            new wealthVodapplyLiveAsyn(SponsorLiveActivity.this).postHttp(edit.getText().toString(), "",
                                    geturl, live_cost, record_cost, getIntent().getStringExtra("class_id"),
                                    "", play_type, getIntent().getStringExtra("source"));
                        }
                    });
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, final COSResult cosResult) {
                SponsorLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Makes start clickable again so the user can retry.
                        tv_start.setClickable(true);
                        Toast.makeText(SponsorLiveActivity.this, "添加图片失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, final long totalSize) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // currentSize*100 is computed in long before the float division. For
                        // example, 300 of 1200 bytes gives 25.0, shown as 25%.
                        float result = currentSize * 100 / (totalSize * 1.0f);
                        long showresult = (long) result;
                        progess.setVisibility(View.VISIBLE);
                        progess.setText("上传进度:" + showresult + "%");
                    }
                });
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {

            }
        });
        // The upload runs asynchronously; results arrive through the listener above.
        cosClient.putObject(putObjectRequest);
    }


    /**
     * Stores the signature that doUploadFile attaches to the next upload.
     */
    public void getSign(String sign) {
        this.signs = sign;
    }

    /**
     * Requests a fresh signature before any parsing, even when str is empty.
     */
    public void infer(String str) {
        new GetSignasyn(this).postHttp(mQueue);
        if (TextUtils.isEmpty(str)) {
            return;
        }

        String image = str;
        // "a.jpg,b.jpg" splits into two entries. The entries are appended, so a later call adds to
        // the earlier ones.
        String[] split = image.split(",");
        // A string of only commas, such as ",", splits to an empty array, and nothing is shown.
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                list_string.add(split[i]);
            }
            select_linear.setVisibility(View.VISIBLE);
            // With three or more entries, only the first two are bound, because there are only two
            // buttons.
            if (list_string.size() >= 3) {//当多于等于3时加载
                for (int i = 0; i < list_imageview.size(); i++) {
                    setImageView(list_string.get(i), list_imageview.get(i));
                    imageview_one.setVisibility(View.VISIBLE);
                    imageview_two.setVisibility(View.VISIBLE);
                }
            } else {
                // With one entry only the first button is shown; with two, both are shown.
                for (int i = 0; i < list_string.size(); i++) {
                    setImageView(list_string.get(i), list_imageview.get(i));
                    if (list_string.size() == 1) {
                        imageview_one.setVisibility(View.VISIBLE);
                    } else if (list_string.size() == 2) {
                        imageview_one.setVisibility(View.VISIBLE);
                        imageview_two.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Cover entries are relative paths; this prefixes the image host and loads them with the
     * shared display options.
     */
    public void setImageView(String imgpath, ImageView image) {
        ImageLoader.getInstance().displayImage("http://your-bucket.example/" + imgpath,
                image, ImageloaderUtil.getOptions(this), null);
    }

    //成功
    public void succe(String teacher_name, String playurl, String groupid, String live_id, String cover,
                      String share_content, String share_title, String share_url, String share_img) {
        // Called with the apply result; it passes the stream URL, group, live id and share fields
        // on to the streaming screen.
        final Intent intent = new Intent(this, LiveMainStreamingActivity.class);
        intent.putExtra("shareContent", share_content);
        intent.putExtra("shareTitle", share_title);
        intent.putExtra("shareUrl", share_url);
        intent.putExtra("shareImg", share_img);
        intent.putExtra("rtmpurl", playurl);
        intent.putExtra("stype", stype);
        intent.putExtra("groupid", groupid);
        intent.putExtra("title", edit.getText().toString());
        intent.putExtra("live_id", live_id);
        // Sent as a string: 0 when the front camera is open and 1 when the rear one is.
        intent.putExtra("cameraPosition", cameraPosition + "");
        intent.putExtra("cover", cover);
        intent.putExtra("play_type", play_type);
        intent.putExtra("teacher_name", teacher_name);
        // Sent as a boolean that is true when the launch type was "1", the case with the fees
        // hidden.
        intent.putExtra("type", getIntent().getStringExtra("type").equals("1"));
        intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        startActivity(intent);
        //释放摄像头
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        finish();

    }

    public void error() {
        // Setting the listener again also makes start clickable, which undoes the disable in
        // doUploadFile.
        tv_start.setOnClickListener(this);
    }


    /**
     * The open camera, or null when it is released; every open goes through choose.
     */
    Camera camera;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each surface change calls choose. With the initial cameraPosition of 1, the first call
        // opens the front camera.
        choose();
    }

    /**
     * 1 means the rear camera is current or nothing has been opened yet, so choose opens the front
     * one next; 0 means the front camera is open.
     */
    int cameraPosition = 1;

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera only after choose has started a preview.
        if (camera != null) {        // 如果camera不为null  释放摄像头
            if (isPreview) {
                camera.stopPreview();
                camera.release();    // 释放照相机
            }
        }
    }

    /**
     * Set to true by choose once a preview has started; it controls whether surfaceDestroyed
     * releases the camera.
     */
    boolean isPreview;
    /**
     * Index of the camera last opened, used to set its display orientation.
     */
    private int mCameraId = 1;

    /**
     * Looks for the first camera that faces the other way from cameraPosition, releases the
     * current one, opens the new one and starts the preview. If no camera of that facing exists,
     * nothing changes.
     */
    public void choose() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            //参数1：前置还是后置   参数2：具体的信息
            Camera.getCameraInfo(i, cameraInfo);
            // The front branch sets cameraPosition to 0 only when opening succeeds; a failure
            // leaves it at 1.
            if (cameraPosition == 1) {
                // 现在是后置，变更为前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (camera != null) {
                        camera.stopPreview();//停掉原来摄像头的预览
                        camera.release();//释放资源
                        camera = null;//取消原来摄像头
                    }
                    try {
                        //打开当前选中的摄像头
                        camera = Camera.open(i);
                        //获取预览界面方向
                        WindowManager wm = (WindowManager) this.getSystemService(Context
                                .WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Camera.Parameters parameters = camera.getParameters();
                        // Takes the id of the camera just opened, so the orientation matches it.
                        mCameraId = i;
                        CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        parameters.setPreviewFrameRate(3);
                        parameters.setJpegQuality(85);
                        camera.setPreviewDisplay(surfaceview.getHolder());//通过surfaceview展示
                        camera.startPreview();//开始预览
                        isPreview = true;
                        isFlag = true;
                        // Marks the front camera as current, so the next call switches to the rear
                        // one.
                        cameraPosition = 0;
                        break;//跳出for循环
                    } catch (Exception e) {
                        Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
                        // A failed open clears isFlag, so tv_start refuses to start with a toast
                        // until a later open succeeds and sets it back to true.
                        isFlag = false;
                        e.printStackTrace();
                        // Stops the search after a failure, so other front cameras are not tried.
                        break;
                    }
                }
            } else {
                // 现在是前置， 变更为后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    if (camera != null) {
                        camera.stopPreview();//停掉原来摄像头的预览
                        camera.release();//释放资源
                        camera = null;//取消原来摄像头
                    }
                    try {
                        //打开当前选中的摄像头
                        camera = Camera.open(i);
                        //获取预览界面方向
                        WindowManager wm = (WindowManager) this.getSystemService(Context
                                .WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Camera.Parameters parameters = camera.getParameters();
                        mCameraId = i;
                        CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        parameters.setPreviewFrameRate(3);
                        parameters.setJpegQuality(85);
                        camera.setPreviewDisplay(surfaceview.getHolder());//通过surfaceview展示
                        camera.startPreview();//开始预览
                        isPreview = true;
                        isFlag = true;
                        camera.setPreviewDisplay(surfaceview.getHolder());
                    } catch (Exception e) {
                        Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
                        isFlag = false;
                        e.printStackTrace();
                    }
                    // The rear branch sets cameraPosition to 1 whether or not opening succeeded,
                    // so the next call tries the front camera.
                    cameraPosition = 1;
                    break;
                }
            }
        }
    }
}
