/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which Maven Central does not serve.
 * Billing stand-in: there is no Alipay on this machine, so payV2 answers "not paid" (resultStatus
 * 4000, order payment failed) in the result map the app's PayResult reads (keys resultStatus,
 * result, memo). Only test code may set paidForTests, which makes the answer 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** For tests only: when true, payments are answered as paid. */
    public static volatile boolean paidForTests = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (paidForTests && orderInfo != null && orderInfo.length() > 0) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "Alipay is not available");
        }
        return result;
    }
}
