/*
 * Shows a full-width dialog where the user types a code and joins an exam with it. Tapping the
 * join button rejects an empty code with a toast; otherwise create sends the code as the pcode
 * query parameter through a Volley request on the application's shared queue. The server's
 * returnmsg is toasted on every response, but only a returncode of "0" notifies the registered
 * OnJoinListener and closes the dialog, so a refused code leaves it open for another try. A
 * network error shows the app's no-network string instead.
 */
package com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvibex.utils.SkinPackageUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.jalvibex.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JoinExamDialog extends Dialog {

    public JoinExamDialog(@NonNull Context context) {
        super(context, R.style.DialogControl);
        setContentView(R.layout.dialog_join_exam);
        initWindow();
        initView();
        // Runs after initView because tv_join is only assigned there; it passes the skin colour
        // and 5dp converted to pixels for the join button.
        DensityUtil.BitmapDra(tv_join, SkinPackageUtil.getSkin_color(), DensityUtil.dip2px(getContext(), 5));

    }

    private void initWindow() {
        setCancelable(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    EditText et_code;
    TextView tv_join;

    private void initView() {
        et_code = (EditText) findViewById(R.id.et_code);

        tv_join = (TextView) findViewById(R.id.tv_join);
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String code = et_code.getText().toString();

                // Only an empty string is rejected; a code made of spaces still reaches create.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getContext(), "请输入考试特权码");
                    return;
                }
                create(code);

            }
        });
    }

    public void create(String pcode) {
        //准备参数
        Map<String, String> params = new HashMap<>();
        params.put("pcode", pcode);

        // The code travels in the URL built by appendParameter; getParams below returns an empty
        // map, so no form parameters are added.
        String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);

        Response.Listener<JSONObject> succession = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.show(getContext(), response.optString("returnmsg"));

                // returncode is compared as a string, and optString gives "" for a missing field,
                // so a reply without it counts as failure and the dialog stays open.
                if ("0".equals(response.optString("returncode"))) {

                    // The listener is optional; without it a successful join still dismisses the
                    // dialog.
                    if (onJoinListener != null)
                        onJoinListener.onJoin();
                    dismiss();
                }

            }
        };


        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(getContext(), getContext().getResources().getString(R.string.app_nonetwork));
            }
        };

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(ConstGloble.addExamByPcode, url, succession, error, getContext()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params; // 返回所有参数
            }
        };
        // 超时重新请求
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // 添加到Volley的请求队列中
        MyApplication.getInstance().getRequestQueue().add(jsonObjectRequest);
    }

    OnJoinListener onJoinListener;

    /**
     * Stores the callback fired after a successful join; passing null turns the notification off.
     */
    public void OnJoinListener(OnJoinListener onJoinListener) {
        this.onJoinListener = onJoinListener;
    }

    public interface OnJoinListener {
        void onJoin();
    }
}
