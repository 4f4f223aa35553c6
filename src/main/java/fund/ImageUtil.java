/*
 * Decodes a drawable resource into a Bitmap and recolours it with SkinPackageUtil.tintBitmap,
 * using either the current skin colour or a colour passed in. BitmapToDrawable wraps a bitmap in a
 * BitmapDrawable tied to the context's resources, so the drawable follows the display density.
 */
package fund;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalvibex.utils.SkinPackageUtil;

public class ImageUtil {
    public static  Bitmap changeBackgroundColor(Context context,int res){
        Bitmap att = BitmapFactory.decodeResource(context.getResources(), res);          //此处设置想要换成的图片
        // Color.parseColor throws if the skin colour string cannot be parsed.
        return SkinPackageUtil.tintBitmap(att,Color.parseColor(SkinPackageUtil.getSkin_colors()));

    }

    public static  Bitmap changeBackgroundColor(Context context, int res, int color){
        Bitmap att = BitmapFactory.decodeResource(context.getResources(), res);          //此处设置想要换成的图片
        // Here the colour is an already-resolved ARGB int, so no string parsing is done.
        return SkinPackageUtil.tintBitmap(att,color);

    }



    public static Drawable BitmapToDrawable(Bitmap bitmap,Context context){
        Resources resources=  context.getResources();
        return new BitmapDrawable(resources,bitmap);
    }

}
