/*
 * Receives WeChat SDK payment results and shows a toast for success, cancel or failure. On success
 * it also sends one of three broadcasts, chosen by the saved new_class_id preference. onCreate
 * builds the API object and hands it the launch intent, and onNewIntent does the same for later
 * intents; both route the response to onResp.
 */
package com.Quarovex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrolin.util.SPFUtile;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //APP_ID 替换为你的应用从官方网站申请到的合法appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        try {
            // An exception from handling the launch intent is only printed, so no response reaches
            // onResp and the activity stays open.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the launch
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent;
        // Only payment responses close the activity; any other response type leaves it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                // An empty or missing new_class_id broadcasts "wxpay", "-100" broadcasts "zs_pay",
                // and any other value is sent as the class_id extra of a "home_pay" broadcast.
                if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("new_class_id", this)))
                    sendBroadcast(new Intent("wxpay"));
                else if (SPFUtile.getSharePreferensFinals("new_class_id", this).equals("-100")){
                    sendBroadcast(new Intent("zs_pay"));
                }else {
                    intent = new Intent("home_pay");
                    intent.putExtra("class_id", SPFUtile.getSharePreferensFinals("new_class_id", this));
                    sendBroadcast(intent);
                }
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
            } else {
                System.out.println(".............aaaaaaaaa" + resp.errCode + "....." + resp
                );
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }
}
