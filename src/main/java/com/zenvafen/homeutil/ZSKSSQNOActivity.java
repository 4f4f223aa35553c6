/*
 * Shows an exam application result screen whose content depends on the "type" extra. Type "1"
 * shows a standards picture and a button that opens a web page. Type "2" shows a rejection picture
 * with the reason from the "msg" extra and a button to reapply. Type "3" shows a ticket image
 * loaded from the "ticketInfo_img" URL and lets the user save it. Saving runs on a worker thread:
 * returnBitMap downloads the bitmap, saveImageToPhotos writes it to external storage and registers
 * it with the gallery, and both report through mHandler, which toggles submit_tv's clickability on
 * the main thread.
 */
package com.zenvafen.homeutil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Quarovex.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ZSKSSQNOActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private Button leftBtn,rightBtn;
    private ImageView img_iv,image_iv,image_zj_iv;
    private TextView text_tv;
    private TextView submit_tv;
    /**
     * These three what codes are posted from the save thread and handled in mHandler; SAVE_BEGIN
     * disables the button while the work runs, and either outcome enables it again.
     */
    private final static int SAVE_SUCCESS = 0;//保存图片成功
    private final static int SAVE_FAILURE = 1;//保存图片失败
    private final static int SAVE_BEGIN = 2;//开始保存
    /**
     * A Handler built with no Looper binds to the thread that creates the activity, the main
     * thread, so the toasts and view changes below run there even though the messages come from
     * the worker thread.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SAVE_SUCCESS:
                    Toast.makeText(ZSKSSQNOActivity.this, "图片保存成功,请到相册查找", Toast.LENGTH_SHORT).show();
                    submit_tv.setClickable(true);
                    break;
                case SAVE_FAILURE:
                    Toast.makeText(ZSKSSQNOActivity.this, "图片保存失败,请稍后再试...", Toast.LENGTH_SHORT).show();
                    submit_tv.setClickable(true);
                    break;
                case SAVE_BEGIN:
                    Toast.makeText(ZSKSSQNOActivity.this, "开始保存图片...", Toast.LENGTH_SHORT).show();
                    submit_tv.setClickable(false);
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fia_bmcg);
        initView();
        changeColor();

    }

    /**
     * 修改颜色
     */
    public void changeColor() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.title_bar_layout);
        rl.setBackgroundColor(changeColorUtil.color());
    }

    private void initView() {
        title = (TextView)findViewById(R.id.title_text);
        title.setText("考试申请");
        leftBtn = (Button)findViewById(R.id.leftBtn);
        leftBtn.setBackgroundResource(R.drawable.arrow_left_nor);
        leftBtn.setOnClickListener(this);
        img_iv = findViewById(R.id.img_iv);
        img_iv.setVisibility(View.GONE);
        image_iv = findViewById(R.id.image_iv);
        image_zj_iv = findViewById(R.id.image_zj_iv);
        // The type extra selects one of three layouts; any other value leaves only the title bar
        // and back button set up.
        if(getIntent().getStringExtra("type").equals("1")){
            image_iv.setVisibility(View.VISIBLE);
            image_iv.setBackgroundResource(R.drawable.zs_zwfhsqbz_pic);
            rightBtn = (Button)findViewById(R.id.rightBtn);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setBackground(null);
            rightBtn.setText("查看标准");
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZSKSSQNOActivity.this, ZSWebViewtActivity.class);
                    intent.putExtra("type","4");
                    // The web screen receives type "4" and a page URL built by appending the
                    // "bz.html" path to ConstGloble.zs_url.
                    intent.putExtra("url", ConstGloble.zs_url +"assets/static/bz.html");
                    startActivity(intent);
                }
            });
        }else if(getIntent().getStringExtra("type").equals("2")){
            //审核未通过
            image_iv.setVisibility(View.VISIBLE);
            image_iv.setBackgroundResource(R.drawable.zs_shwtg_pic);
            text_tv = (TextView)findViewById(R.id.text_tv);
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText("原因如下:"+getIntent().getStringExtra("msg"));
            submit_tv = (TextView)findViewById(R.id.submit_tv);
            submit_tv.setVisibility(View.VISIBLE);
            submit_tv.setOnClickListener(this);
            // The second listener set just below replaces the one registered with this, so a tap
            // opens the reapply screen rather than reaching onClick.
            ChangeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(),DensityUtil.dip2px(this, 5));
            submit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZSKSSQNOActivity.this, ZSKSSQActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("cert_id",getIntent().getStringExtra("cert_id"));
                    // Request code 1 pairs with onActivityResult, which closes this screen when
                    // the reapply screen comes back with result code 1.
                    startActivityForResult(intent,1);
                }
            });
        }else if(getIntent().getStringExtra("type").equals("3")){
            // The view shows the ticket through the shared ImageLoader options, while the save
            // path below downloads the same URL again by itself.
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("ticketInfo_img"),
                    image_zj_iv, MyApplication.getInstance().getOptions(), null);
            image_zj_iv.setVisibility(View.VISIBLE);
            submit_tv = (TextView)findViewById(R.id.submit_tv);
            submit_tv.setText("保存图片");
            submit_tv.setVisibility(View.VISIBLE);
            submit_tv.setOnClickListener(this);
            ChangeColorUtil.BitmapDra(submit_tv, changeColorUtil.color(),DensityUtil.dip2px(this, 5));
            submit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] PERMISSIONS_STORAGE = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    int REQUEST_EXTERNAL_STORAGE = 1;
                    // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are
                    // requested together under request code 1; when the permission is not granted,
                    // this tap ends after the request without saving.
                    if (ContextCompat.checkSelfPermission(ZSKSSQNOActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)

                    {
                        // 申请WRITE_EXTERNAL_STORAGE权限
                        ActivityCompat.requestPermissions(ZSKSSQNOActivity.this,
                                PERMISSIONS_STORAGE,
                                REQUEST_EXTERNAL_STORAGE);
                        return;
                    }else {
                        // Clickability is switched off at once so a second tap cannot start
                        // another download before SAVE_BEGIN is handled.
                        submit_tv.setClickable(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                // Network access must stay off the main thread, so both the
                                // download and the file write run inside this worker.
                                Bitmap bitmap = returnBitMap(getIntent().getStringExtra("ticketInfo_img"));
                                saveImageToPhotos(ZSKSSQNOActivity.this, bitmap);
                            }
                        }).start();
                    }

                }
            });
        }

    }
    //保存图片到相册
    public void saveImageToPhotos(Context context,Bitmap bmp) {
        // 图片未能加载时提示保存失败
        if (bmp == null) {
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // The folder is a fixed subdirectory of the external storage root; mkdir creates only that
        // last level and its result is not checked, so a failed creation shows up as a
        // FileNotFoundException when the stream opens.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Naming by the current time in milliseconds gives each save its own file, so repeated
        // saves do not overwrite earlier ones unless two happen in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, keeping the most detail at the largest file
            // size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        try {
            // insertImage adds a copy of the file to the MediaStore. Its FileNotFoundException
            // also reports SAVE_FAILURE.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points the media scanner at the written file through its file URI so
        // the gallery lists it; success is reported only after every earlier step has returned
        // normally.
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }
    //根据URL 加载bitmap
    public static final Bitmap returnBitMap(String url) {
        // Stays null when the URL is malformed, when connecting or reading throws, or when
        // BitmapFactory cannot decode the stream; exceptions are only printed, so callers must
        // treat null as failure, as saveImageToPhotos does.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL imageurl = new URL(url);
            conn = (HttpURLConnection) imageurl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // conn is still null if the URL fails to parse, hence the check before disconnecting.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
    @Override
    public void onClick(View v) {
        // Only leftBtn is matched; any other view id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1: the request code is the one used for the reapply screen, and any
        // other result leaves this screen open.
        if(requestCode==1&&resultCode==1){
            finish();
        }
    }
}
