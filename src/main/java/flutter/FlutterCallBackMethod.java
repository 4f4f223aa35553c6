package flutter;

import android.app.Activity;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the calls of the Flutter pages on "Flutter_Module_Methodchannel": the platform version,
 * the app's base data (sent again on the event channel) and closing the page.
 */
public class FlutterCallBackMethod implements MethodChannel.MethodCallHandler {

    private final Activity activity;

    public FlutterCallBackMethod(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("getPlatformVersion".equals(call.method)) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if ("defaultData".equals(call.method)) {
            MediaUtils.defaultDataToFlutter();
            result.success(null);
        } else if ("finish".equals(call.method)) {
            if (activity != null) {
                activity.finish();
            }
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
