/*
 * Stand-in for okhttputils (not served by Maven Central): a built request. execute hands it on to
 * OkHttp 3 (served) and delivers the answer on the main thread: onResponse with the body for a
 * 2xx answer, otherwise onError (an IOException naming the HTTP code, or the network error).
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final Request request;
    private final int id;

    public RequestCall(OkHttpClient client, Request request, int id) {
        this.client = client;
        this.request = request;
        this.id = id;
    }

    /**
     * Unlike okhttputils, whose execute also calls the callback's onBefore hook on the main thread
     * before sending and onAfter after delivering the result, this stub only ever calls onResponse
     * or onError.
     */
    public void execute(final StringCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                final Exception error;
                try {
                    if (response.isSuccessful()) {
                        body = response.body() == null ? "" : response.body().string();
                        error = null;
                    } else {
                        body = null;
                        error = new IOException("request failed, response code is " + response.code());
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (error == null) {
                            callback.onResponse(body, id);
                        } else {
                            callback.onError(call, error, id);
                        }
                    }
                });
            }
        });
    }
}
