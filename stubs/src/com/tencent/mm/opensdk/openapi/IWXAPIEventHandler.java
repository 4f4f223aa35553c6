/*
 * Stand-in for the WeChat OpenSDK (not served by Maven Central): what the app's
 * wxapi.WXPayEntryActivity implements to get WeChat's requests and answers.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
