/*
 * Stand-in for the WeChat OpenSDK (not served by Maven Central): the answer WeChat hands back to
 * the app's IWXAPIEventHandler. errCode 0 is success, -1 failure, -2 cancelled by the user.
 */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BaseResp{type=" + type + ", errCode=" + errCode + "}";
    }
}
