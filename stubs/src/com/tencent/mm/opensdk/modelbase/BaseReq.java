/*
 * Stand-in for the WeChat OpenSDK (not served by Maven Central): base of the requests the app
 * sends to WeChat (here only PayReq).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
