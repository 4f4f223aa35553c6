/*
 * Sets up FlutterBoost at app start with two parts. A native router sends Flutter page-open
 * requests to PageRouter. A lifecycle listener registers the method-channel plugin once the engine
 * exists, then pushes default data to Flutter after plugins are registered. Both are passed into
 * the built Platform, which configures debug mode, engine start on any activity creation, and
 * texture rendering.
 */
package flutter;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public class FlutterMediator {

    public static void init(Application application) {

        //普通的 native到flutter 页面路由请求转发
        INativeRouter router = new INativeRouter() {

            // Only the URL and URL params are forwarded; requestCode and exts are dropped, so
            // PageRouter always uses request code 0.
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                PageRouter.openPageByUrl(context, url, urlParams);
            }

        };

        //生命周期监听
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {
            }

            @Override
            public void onEngineCreated() {
                // Registering here means the method channel is bound to the engine's Dart executor
                // as soon as the engine exists.
                new PlatformVersionPlugin().register();
            }

            @Override
            public void onPluginsRegistered() {
                // Sends the shared header, URL and skin data to Flutter once plugins are ready.
                MediaUtils.defaultDataToFlutter();
            }

            @Override
            public void onEngineDestroy() {
            }
        };


        //初始化
        Platform platform = new FlutterBoost
                .ConfigBuilder(application, router)
                .isDebug(true)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED) //何时调用runApp
                .renderMode(FlutterView.RenderMode.texture) //surface 视图或者 texture 视图
                .lifecycleListener(boostLifecycleListener)
                .build();
        // The router and listener above take effect only through this call.
        FlutterBoost.instance().init(platform);
    }

}
