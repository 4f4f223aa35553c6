/*
 * Binds a method channel named by CHANNEL to the FlutterBoost engine's Dart executor and routes
 * its calls to FlutterCallBackMethod.
 */
package flutter;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodChannel;

public class PlatformVersionPlugin {
    public static String CHANNEL = "Flutter_Module_Methodchannel";
    private static final String PLUGIN_NAME = "platformVersionPlugin";


    public void register() {
        MethodChannel channel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor(), CHANNEL);
        // The handler receives whichever activity is current at registration time.
        channel.setMethodCallHandler(new FlutterCallBackMethod(FlutterBoost.instance().currentActivity()));
    }

}
