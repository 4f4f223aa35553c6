/*
 * Stand-in for Tencent COS (not served by Maven Central): a finished upload; url is the path in
 * the bucket, which is what the app reports to its server.
 */
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public final String url;

    public PutObjectResult(String url) {
        super(0, "SUCCESS");
        this.url = url;
    }
}
