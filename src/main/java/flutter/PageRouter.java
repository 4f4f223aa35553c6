/*
 * Opens Flutter pages from native code. It builds a BoostFlutterActivity intent for a URL and its
 * params, refreshes the default data sent to Flutter, then starts the activity.
 */
package flutter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import java.util.Map;

public class PageRouter {

    /**
     * Logs the URL and params, then delegates with request code 0.
     */
    public static void openPageByUrl(Context context, String url, Map params) {
        Log.e("lz", "跳转flutterurl = " + url);
        Log.e("lz", ">>参数" + params.toString());
        openPageByUrl(context, url, params, 0);
    }

    /**
     * requestCode is not used in building the intent. Any Throwable from building or starting the
     * activity is printed, not rethrown.
     */
    public static void openPageByUrl(Context context, String url, Map params, int requestCode) {
        try {
            Intent intent = BoostFlutterActivity.withNewEngine()
                    .url(url)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context);
            // The data event is sent before startActivity, so it goes out before the new page
            // starts.
            MediaUtils.defaultDataToFlutter();
            context.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
