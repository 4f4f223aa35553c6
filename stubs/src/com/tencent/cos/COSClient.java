/*
 * Stand-in for Tencent COS (com.tencent.cos), which Maven Central does not serve. There is no
 * cloud storage here: putObject sends the file's bytes with an HTTP PUT to the bucket's URL,
 * http://cos.<region>.example/<bucket><cosPath>, the signature in the Authorization header. Under
 * the tests and the start that host is answered by the server stand-in (through the JVM's proxy
 * settings), which checks the signature and keeps the object under uploadDir(); a GET of the same
 * URL gives it back. A source file that can't be read, an answer other than 200 (no or a wrong
 * signature, an unknown bucket) or a broken connection give onFailed; progress is reported per
 * 64 KiB sent, then onSuccess with a PutObjectResult whose url is the cosPath. Callbacks run on
 * the caller's thread before putObject returns.
 */
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class COSClient {

    private final String appId;
    private final COSClientConfig config;

    public COSClient(Context context, String appId, COSClientConfig config, String persistenceId) {
        this.appId = appId;
        this.config = config;
    }

    /** Where the server stand-in keeps the buckets' objects (setting "stubs.upload.dir"). */
    public static File uploadDir() {
        return new File(System.getProperty("stubs.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "stubs-upload").getPath()));
    }

    /** The object's URL: http://cos.<region>.example/<bucket><cosPath>. */
    private String objectUrl(String bucket, String cosPath) throws URISyntaxException {
        String region = config.endPoint.name().substring("COS_".length()).toLowerCase();
        return new URI("http", "cos." + region + ".example", "/" + bucket + (cosPath.startsWith("/") ? "" : "/") + cosPath, null).toASCIIString();
    }

    public void putObject(PutObjectRequest request) {
        IUploadTaskListener listener = request.getListener();
        String cosPath = request.getCosPath() == null ? "" : request.getCosPath();
        File src = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        if (src == null || !src.isFile()) {
            if (listener != null) listener.onFailed(request, new COSResult(-1, "source file not found: " + request.getSrcPath()));
            return;
        }
        long total = src.length();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(objectUrl(request.getBucket() == null ? "" : request.getBucket(), cosPath)).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(total);
            c.setRequestProperty("Authorization", request.getSign() == null ? "" : request.getSign());
            try (InputStream in = new FileInputStream(src); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) listener.onProgress(request, done, total);
                }
            }
            int code = c.getResponseCode();
            String message = c.getResponseMessage();
            c.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                if (listener != null) listener.onFailed(request, new COSResult(-code, message));
                return;
            }
        } catch (IOException | URISyntaxException e) {
            if (listener != null) listener.onFailed(request, new COSResult(-1, e.toString()));
            return;
        }
        if (listener != null) listener.onSuccess(request, new PutObjectResult(cosPath));
    }
}
