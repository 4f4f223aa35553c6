/*
 * Stand-in for Tencent COS (com.tencent.cos), which Maven Central does not serve. There is no
 * cloud storage here: putObject stores the file on this machine, under the directory named by the
 * system property "stubs.upload.dir" (default: <java.io.tmpdir>/stubs-upload), at
 * <dir>/<bucket><cosPath>, so a media server on this machine can serve it at the path the app
 * reports. Like the cloud it refuses a request without a signature or without a source file
 * (onFailed, code -1). Progress is reported per 64 KiB, then onSuccess with a PutObjectResult
 * whose url is the cosPath. Callbacks run on the caller's thread before putObject returns.
 */
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {

    private final String appId;
    private final COSClientConfig config;

    public COSClient(Context context, String appId, COSClientConfig config, String persistenceId) {
        this.appId = appId;
        this.config = config;
    }

    /** Root directory of the stored uploads. */
    public static File uploadDir() {
        return new File(System.getProperty("stubs.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "stubs-upload").getPath()));
    }

    public void putObject(PutObjectRequest request) {
        IUploadTaskListener listener = request.getListener();
        String sign = request.getSign();
        String cosPath = request.getCosPath();
        File src = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        String failure = null;
        if (sign == null || sign.length() == 0) {
            failure = "sign is empty";
        } else if (cosPath == null || cosPath.length() == 0 || cosPath.contains("..")) {
            failure = "bad cosPath " + cosPath;
        } else if (src == null || !src.isFile()) {
            failure = "source file not found: " + request.getSrcPath();
        }
        if (failure != null) {
            if (listener != null) listener.onFailed(request, new COSResult(-1, failure));
            return;
        }
        String bucket = request.getBucket() == null ? "" : request.getBucket();
        File target = new File(new File(uploadDir(), bucket), cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
        long total = src.length();
        try {
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) listener.onProgress(request, done, total);
                }
            }
        } catch (IOException e) {
            if (listener != null) listener.onFailed(request, new COSResult(-1, e.toString()));
            return;
        }
        if (listener != null) listener.onSuccess(request, new PutObjectResult(cosPath));
    }
}
