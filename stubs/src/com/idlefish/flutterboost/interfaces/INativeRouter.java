/*
 * Stand-in for FlutterBoost (com.idlefish.flutterboost), which Maven Central does not serve: the
 * app's router that opens a page for a route URL.
 */
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
