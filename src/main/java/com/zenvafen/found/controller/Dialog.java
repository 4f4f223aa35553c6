/*
 * Shows a gold-coin purchase prompt and acts on the user's choice. dialogShow builds and shows the
 * dialog, then wires up two buttons. When type is "0", the first button posts a column purchase
 * with the stored token, column_id and price_id; otherwise it opens the recharge screen. The
 * second button just closes the dialog. The purchase reply is parsed as JSON, and its return code
 * picks the outcome, with success reported to the caller by sending message 0 on the supplied
 * handler.
 */
package com.zenvafen.found.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.zenvafen.common.ConstGloble;
import com.zenvafen.found.bean.PayResponseBean;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.main.activity.DialogActivity;
import com.renrolin.util.OkHttpUtilsM;
import com.renrolin.util.RechargeDialog;
import com.renrolin.util.SPFUtile;
import com.jalvibex.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//金币购买弹框
public class Dialog {
    public static void dialogShow(String name, String price, String remainingTime, boolean isBuy, final String type, String moneyYes,
                                  final Context context, final String column_id, final String price_id, final Handler handler) {
        final RechargeDialog rechargeDialog = new RechargeDialog(context, 0.8, -1);//定义Dialog
        rechargeDialog.setSubscriptionMessage(price);//订阅金额
        rechargeDialog.setViewVisite(true,moneyYes,type);
        rechargeDialog.setCanceledOnTouchOutside(false);
        rechargeDialog.show();
        // Type "0" makes the first button a direct purchase labelled confirm; any other value
        // turns it into a go-to-recharge button.
        if (type.equals("0")) {
            rechargeDialog.setCancle("确定");
        } else {
            rechargeDialog.setCancle("去充值");
        }
        rechargeDialog.setCancleListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if (type.equals("0")) {
                    // The request carries the login token read from shared preferences plus the
                    // column and price ids being bought.
                    PostFormBuilder builder = OkHttpUtils.post()
                            .url(ConstGloble.COLUMN_PAY_BUY)
                            .headers(OkHttpUtilsM.getHeaders(context))
                            .addParams("token", SPFUtile.getSharePreferensFinals("token", context))
                            .addParams("column_id", column_id)//栏目id
                            .addParams("price_id", price_id);//价格ID
                    builder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            PayResponseBean payResponseBean = new Gson().fromJson(response, PayResponseBean.class);
                            // Return code "0" means success, "-99" opens DialogActivity, and any
                            // other code shows the server's returnmsg in a toast.
                            if (payResponseBean.getReturncode().equals("0")) {
                                Toast.makeText(context, "充值成功！正在跳转", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessage(0x00);
                            } else if (payResponseBean.getReturncode().equals("-99")) {
                                Intent intent = new Intent(context, DialogActivity.class);
                                // NEW_TASK lets the activity start even when context is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.show(context, payResponseBean.getReturnmsg());
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, GoldenricestrategyActivity.class);
                    context.startActivity(intent);
                }
                // The dialog closes right after the click, before the purchase reply arrives, so
                // the reply callback works only through context and handler.
                rechargeDialog.dismiss();
            }
        });
        // The second button, labelled cancel, only dismisses the dialog.
        rechargeDialog.setOK("取消");
        rechargeDialog.setOkListner(new RechargeDialog.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                rechargeDialog.dismiss();
            }
        });
    }
}
