/*
 * Stand-in for Tencent COS (not served by Maven Central): base of the requests, with the bucket,
 * the path in the bucket and the server-issued signature.
 */
package com.tencent.cos.model;

public class COSRequest {
    String bucket;
    String cosPath;
    String sign;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSign() {
        return sign;
    }
}
