/*
 * Lets an Activity take a photo or pick one from the gallery, then decodes a downsampled copy,
 * compresses it and submits it to the server as Base64 PNG text. Before launching the camera,
 * onStartPhoto writes its output path to shared preferences under "path", and onShowPhoto reads it
 * back when its flag is "2". From onShowPhoto, control runs to showImgWithPhoto, then
 * bitmaptoString, then SubmitPicasyn, which receives the encoded image, a /client/picture/ path
 * built from the file name, and the bitmap. The context must be an Activity, because the launch
 * methods cast it.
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
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.SubmitPicasyn;
import com.zenvafen.common.ConstGloble;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadPicUtil {
    /**
     * Instance fields, so each UploadPicUtil keeps its own context and queue.
     */
    Context context;
    RequestQueue mQueue;

    public UploadPicUtil(Context context, RequestQueue mQueue) {
        this.context = context;
        this.mQueue = mQueue;
    }

    /**
     * From API 24 the photo file sits in app-specific storage and is shared as a FileProvider
     * content URI; older versions use a file URI under tmppic. If no camera resolves on API 24 or
     * later, the launch throws and the toast is shown.
     */
    @SuppressLint("SimpleDateFormat")
    public void onStartPhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= 24) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // A random UUID names the file, so photos taken in the same millisecond do not
                // share a name.
                String name= UUID.randomUUID().toString();
                File file = new File(dir + "/" + name+ ".jpeg");//使用uuid命名图片
                Map map = new HashMap();
                map.put("path", dir + "/" +name+ ".jpeg");
                SPFUtile.saveSharePreferensFinals(map, context);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri shareFileUrl = FileProvider.getUriForFile(context,
                        "com.Quarovex.fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shareFileUrl);
            }
        }else{
            String name= UUID.randomUUID().toString();
            String tmp_pic_dir = Environment.getExternalStorageDirectory() + "/tmppic";
            new File(tmp_pic_dir).mkdirs();
            String temppic_path = tmp_pic_dir + "/" +name+".jpeg";//使用uuid命名图片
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

    /**
     * Shows a waiting toast, then opens an image chooser on the UI thread with RESULT_LOCAL_IMAGE
     * as request code; the chosen image comes back through the Activity's result callback.
     */
    public void choosePictureFromLocal(){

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
     * Decodes path, or the stored camera path when bz is "2", using the smaller of width/640 and
     * height/640 as the sample size. That value is rounded up to a power of two when it is 8 or
     * below, and to a multiple of 8 above that.
     */
    public  void onShowPhoto(String bz, ImageView imageView,String path){

        if("2".equals(bz)){
            path = SPFUtile.getSharePreferensFinals("path", context);
        }
        if(path != null && path.length()>0){
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // Bounds of -1 mean the file is not a decodable image, so the method returns quietly.
            if(opts.mCancel||opts.outWidth == -1||opts.outHeight == -1){
                return ;
            }
            double tmp_width = opts.outWidth;
            double tmp_height = opts.outHeight;
            int maxNumOfPixels = 734003;
            double tmpSampleSize = Math.ceil(Math.sqrt(tmp_width*tmp_height/maxNumOfPixels));
            int tmpWidthSample = (int)Math.floor(tmp_width/640);
            int tmpHeightSample = (int)Math.floor(tmp_height/640);
            // Example: 3264x2448 gives 5 and 3, so 3 is used, and the loop below raises it to 4.
            int sample_size = Math.min(tmpWidthSample, tmpHeightSample);
            if(sample_size>8){
                // round up to a multiple of 8
                sample_size=sample_size+7;
                sample_size=sample_size/8*8;
            }else{
                int tmpPsize = 1;
                while(tmpPsize<sample_size){
                    tmpPsize<<=1;
                }
                sample_size = tmpPsize;
            }
            opts.inSampleSize = sample_size;
            opts.inJustDecodeBounds = false;
            opts.inDither = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bit_Drawable = null;
            // An out-of-memory error during decoding is caught and reported with a toast instead
            // of crashing.
            try{
                bit_Drawable = BitmapFactory.decodeFile(path, opts);
                if(bit_Drawable!=null){
                    showImgWithPhoto(bit_Drawable,imageView,path);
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
     * Compresses and saves a copy, falls back to the original path if saving returned nothing,
     * then decodes that file and submits it inline as text.
     */
    protected void showImgWithPhoto(Bitmap bitmap, ImageView imageView, String local_temp_pic_path) {
        Bitmap tmpBitmap = PhotoBitmapUtils.getCompressPhoto(local_temp_pic_path);
        String tmpCompressedPath = PhotoBitmapUtils.savePhotoToSD(tmpBitmap, context);
        if(TextUtils.isEmpty(tmpCompressedPath)){
            tmpCompressedPath = local_temp_pic_path;
        }
        Bitmap mbitmap = BitmapFactory.decodeFile(tmpCompressedPath);

        // The picture path uses the saved file's name, for example /client/picture/abc.jpeg.
        new SubmitPicasyn(context).postHttp(MyApplication.getInstance().getRequestQueue() , bitmaptoString(mbitmap), "/client/picture/" + new File(tmpCompressedPath).getName(),mbitmap,"");
    }

    /**
     * Encodes the bitmap losslessly as PNG, where the quality value 100 has no effect, and returns
     * the bytes as Base64. Base64.DEFAULT wraps lines, so the string contains newlines.
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }


}
