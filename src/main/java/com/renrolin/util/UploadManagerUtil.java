/*
 * Launches the camera or a gallery chooser for the hosting Activity, then takes the resulting
 * image path, decodes a downsampled copy, compresses it, shows it in a CircleImageView and uploads
 * the compressed file to a COS bucket. onStartPhoto saves the camera's output path in shared
 * preferences under "path", and onShowPhoto reads it back when its flag is "2". The context and
 * request queue are static, so every instance and the anonymous upload listener share whatever the
 * last constructor stored. The context must be an Activity, because the launch methods and the
 * failure callback cast it. After a successful put, the file name and COS path are posted through
 * uploadasyn.
 */
package com.renrolin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.zenvafen.asyn.uploadasyn;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.view.util.CircleImageView;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadManagerUtil {


    /**
     * Static so the anonymous upload listener can reach them through the class name; each new
     * instance overwrites both for all instances.
     */
    static  RequestQueue mQueue;
    static Context context;

    public UploadManagerUtil(Context context, RequestQueue queue) {
        this.context = context;
        this.mQueue = queue;
    }

    /**
     * Uploads the local file at path to the bucket under the COS path geturl, authorised by the
     * caller-supplied sign. The put is asynchronous: this returns at once and the outcome arrives
     * only through the listener.
     */
    public void doUploadFile(final String geturl, final boolean resetparams, final String _sCurrPicPath, String
            sign, final String path){
        com.tencent.cos.COSClientConfig config = new com.tencent.cos.COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        // A new client is built on every call, configured for the COS_SH endpoint.
        com.tencent.cos.COSClient client = new com.tencent.cos.COSClient(context,"YOUR_COS_APP_ID" ,config,"null");

        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("zhlcs"); // bucket名称
        putObjectRequest.setCosPath(geturl); // 上传路径
        putObjectRequest.setSrcPath(path);
        putObjectRequest.setSign(sign);
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult putObjectResult = (PutObjectResult)cosResult;
                // Without a result there is nothing to report, so the backend notification is
                // skipped.
                if(putObjectResult == null){
                    return ;
                }
                // Tells the backend about the stored object, passing the local file's name, the
                // fixed value "0" and the same COS path used for the put.
                new uploadasyn(UploadManagerUtil.context).postHttp(UploadManagerUtil.mQueue,new File(path).getName(),"0",geturl);
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // The upload may call back off the main thread, as the other upload screens expect.
                ((Activity) UploadManagerUtil.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UploadManagerUtil.context, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {

            }

            @Override
            public void onProgress(COSRequest cosRequest, long l, long l1) {

            }

        });
        client.putObject(putObjectRequest);
    }

    /**
     * Launches the camera so that it writes the full-size photo to a file named after the current
     * millisecond. The path is saved under "path" in shared preferences before launch, so
     * onShowPhoto can read it back with flag "2".
     */
    @SuppressLint("SimpleDateFormat")
    public void onStartPhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= 24) {
            // If no camera app resolves, no output file or path is set up; the launch below then
            // throws ActivityNotFoundException and the toast is shown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                long time = System.currentTimeMillis();
                File file = new File(dir + "/" + time + ".jpeg");
                Map map = new HashMap();
                map.put("path", dir + "/" + time + ".jpeg");
                SPFUtile.saveSharePreferensFinals(map, context);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws IllegalArgumentException.
                Uri shareFileUrl = FileProvider.getUriForFile(context,
                        "com.Quarovex.fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shareFileUrl);
            }
        }else{
            // Below API 24 a plain file URI in shared external storage is accepted; mkdirs creates
            // tmppic when it is missing and does nothing when it already exists.
            String tmp_pic_dir = Environment.getExternalStorageDirectory() + "/tmppic";
            new File(tmp_pic_dir).mkdirs();
            String temppic_path = tmp_pic_dir + "/" + System.currentTimeMillis() +".jpeg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(temppic_path)));
            Map map = new HashMap();
            map.put("path",temppic_path);
            SPFUtile.saveSharePreferensFinals(map,context);
        }
        try {
            ((Activity) context).startActivityForResult(intent, ConstGloble.RESULT_CAMERA_IMAGE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "您的手机没有相机程序", Toast.LENGTH_SHORT).show();
        }
    }

    public void choosePictureFromLocal(){

        // The background step does no work; the task only orders things so the waiting toast
        // appears before the chooser opens on the UI thread in onPostExecute.
        new AsyncTask<String, Integer, Boolean>() {

            @Override
            protected void onPreExecute() {
                Toast.makeText(context, "正在打开相册，请稍候", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected Boolean doInBackground(String... params) {
                return true;
            }

            @Override
            protected void onPostExecute(Boolean isOK) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                Intent wrapperIntent = Intent.createChooser(intent, null);
                try {
                    ((Activity)context).startActivityForResult(wrapperIntent, ConstGloble.RESULT_LOCAL_IMAGE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "您的手机没有图库程序", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }.execute();
    }

    /**
     * Decodes the image at path, or the camera path stored by onStartPhoto when bz is "2", at a
     * reduced size. On success it hands off to showImgWithPhoto for display and upload, passing
     * sign through for the upload.
     */
    public  void onShowPhoto(String bz, CircleImageView imageView,String sign,String path){
        if("2".equals(bz)){
        path = SPFUtile.getSharePreferensFinals("path", context);
        }
        if(path != null && path.length()>0){
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // The first decode reads only the bounds; a width or height of -1 means the file could
            // not be decoded, so the method returns without a message.
            if(opts.mCancel||opts.outWidth == -1||opts.outHeight == -1){
                return ;
            }
            double tmp_width = opts.outWidth;
            double tmp_height = opts.outHeight;
            int maxNumOfPixels = 734003;
            double tmpSampleSize = Math.ceil(Math.sqrt(tmp_width*tmp_height/maxNumOfPixels));
            int tmpWidthSample = (int)Math.floor(tmp_width/640);
            int tmpHeightSample = (int)Math.floor(tmp_height/640);
            // Example: a 4000x3000 photo gives floor(4000/640)=6 and floor(3000/640)=4, so 4 is
            // used; a 1000x600 image gives 0.
            int sample_size = Math.min(tmpWidthSample, tmpHeightSample);
            if(sample_size>8){
                // round up to a multiple of 8
                sample_size=sample_size+7;
                sample_size=sample_size/8*8;
            }else{
                // At 8 or below, the value becomes the smallest power of two not below it: 4 stays
                // 4, 3 becomes 4, and 0 or 1 becomes 1, which is full size.
                int tmpPsize = 1;
                while(tmpPsize<sample_size){
                    tmpPsize<<=1;
                }
                sample_size = tmpPsize;
            }
            // The second pass decodes pixels: at sample size 4, a 4000x3000 photo comes out at
            // 1000x750.
            opts.inSampleSize = sample_size;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bit_Drawable = null;
            // A large photo can still exhaust memory, so the error is caught and a load-failure
            // toast is shown instead of crashing.
            try{
                bit_Drawable = BitmapFactory.decodeFile(path, opts);
                if(bit_Drawable!=null){

                    showImgWithPhoto(bit_Drawable,imageView,sign,path);
                }
            }catch(OutOfMemoryError ex){
                ex.printStackTrace();
                Toast.makeText(context, "图片加载异常", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-encodes the photo at local_temp_pic_path through PhotoBitmapUtils, displays the saved
     * copy and uploads it under /data/upload/report/ with that copy's file name.
     */
    protected void showImgWithPhoto(Bitmap bitmap, CircleImageView imageView, String sign, String local_temp_pic_path) {
        Bitmap tmpBitmap = PhotoBitmapUtils.getCompressPhoto(local_temp_pic_path);
        String tmpCompressedPath = PhotoBitmapUtils.savePhotoToSD(tmpBitmap, context);
        // If saving the compressed copy yields no path, the original file is shown and uploaded
        // instead.
        if(TextUtils.isEmpty(tmpCompressedPath)){
            tmpCompressedPath = local_temp_pic_path;
        }

        Bitmap mbitmap = BitmapFactory.decodeFile(tmpCompressedPath);
        imageView.setImageBitmap(mbitmap);

        // The COS path and the source path both come from the compressed file, so .../abc.jpeg is
        // uploaded as /data/upload/report/abc.jpeg.
        doUploadFile("/data/upload/report/"+ new File(tmpCompressedPath).getName(),false,tmpCompressedPath,sign,tmpCompressedPath);


    }




}
