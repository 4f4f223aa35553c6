/*
 * Stand-in for FlutterBoost's page container (com.idlefish.flutterboost), which Maven Central does
 * not serve. Flutter pages can't run here, so the container opens a plain screen that names the
 * route and lists its params. Declare it in the manifest.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoostFlutterActivity extends Activity {

    static final String EXTRA_URL = "url";
    static final String EXTRA_PARAMS = "params";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";

    /**
     * This stub's enum has only opaque, while FlutterBoost also offers transparent.
     */
    public enum BackgroundMode {
        opaque
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    public static class NewEngineIntentBuilder {
        private String url = "";
        private Map params = new HashMap();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode mode) {
            this.backgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, BoostFlutterActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_PARAMS, new HashMap(params == null ? new HashMap() : params));
            // The background mode goes into the intent, but onCreate never reads it, so every mode
            // opens the same plain screen.
            intent.putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        Map params = (Map) getIntent().getSerializableExtra(EXTRA_PARAMS);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView route = new TextView(this);
        route.setText("Flutter page: " + url);
        layout.addView(route);
        if (params != null) {
            for (Object e : new TreeMap<Object, Object>(stringKeys(params)).entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                TextView param = new TextView(this);
                param.setText(entry.getKey() + " = " + entry.getValue());
                layout.addView(param);
            }
        }
        setContentView(layout);
    }

    private static Map<Object, Object> stringKeys(Map params) {
        Map<Object, Object> out = new HashMap<Object, Object>();
        for (Object e : params.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            out.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return out;
    }
}
