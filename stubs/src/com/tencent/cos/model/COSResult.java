/*
 * Stand-in for Tencent COS (not served by Maven Central): the outcome of a request, code 0 for
 * success, with a message.
 */
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;

    public COSResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
