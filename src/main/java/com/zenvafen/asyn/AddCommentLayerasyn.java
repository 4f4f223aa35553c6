/*
 * Submits a comment or reply and sends the server's copy of it to whichever screen started the
 * request. postHttp builds the parameters, including the saved token, and picks series_id or
 * module_id/module by comparing methodString with the series-comment endpoint. It then queues the
 * request to methodString itself. On success it toasts. For non-empty text it parses the returned
 * "comment" object and hands it, with comment_score and type, to addComment on the matching
 * activity; empty text goes to noaddComment instead. The progress dialog stays up until one of the
 * listeners dismisses it.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.AntiVideoCourseActivity;
import com.zenvafen.homeutil.CommentListInformationActivity;
import com.zenvafen.homeutil.CoursePackageInformationActivity;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.model.getCourseCommentlayerModel;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentLayerasyn {
	private Context context;

	public AddCommentLayerasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * methodString is both the endpoint and the switch for the id field names. It is read only
	 * while the request is built, so unlike the other parameters it need not be final.
	 */
	public void postHttp(RequestQueue queue, final String id,
			final String module, final String class_id, final String comment,
			final String toComment_id, final String comment_score,
			final String isAnonymous, final String main_comment_id,
			final String type, final String comment_type, String methodString) {
		DensityUtil.showDialog(context);
		Map<String, String> mstrEntity = new HashMap<String, String>();
		mstrEntity.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		// Only the exact string ConstGloble.url + "series/addSeriesComment.php" counts as the
		// series endpoint; any other methodString gets module_id and module.
		if (!methodString.equals(ConstGloble.url
				+ "series/addSeriesComment.php")) {
			mstrEntity.put("module_id", id);
			mstrEntity.put("module", module);
		} else {
			mstrEntity.put("series_id", id);
		}
		// Runs after the branch above, so a call from AntiVideoCourseActivity always carries
		// series_id. With a non-series endpoint it sends the same id as both module_id and
		// series_id.
		if (context instanceof AntiVideoCourseActivity) {
			mstrEntity.put("series_id", id);
		}
		mstrEntity.put("class_id", class_id);
		mstrEntity.put("comment", comment);
		mstrEntity.put("comment_score", comment_score);
		mstrEntity.put("isAnonymous", isAnonymous);
		// With type "1", main_comment_id and to_comment_id are left out; any other value sends
		// both. type must be non-null here, because equals is called on it after the dialog is
		// already shown.
		if (!type.equals("1")) {
			mstrEntity.put("main_comment_id", main_comment_id);
			mstrEntity.put("to_comment_id", toComment_id);
		}
		mstrEntity.put("comment_type", comment_type);
		String url = MyJsonObjectRequest.appendParameter(
				"http://route.showapi.com/213-3", mstrEntity);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before parsing, so a JSONException below cannot leave the dialog on
				// screen.
				DensityUtil.dismissDialog();
				try {
					if ((response.get("returncode")).equals("0")) {

						Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT)
								.show();
						// The text captured at call time decides the branch, not the reply.
						// Non-empty text expects a "comment" object in the response; if it is
						// absent, getJSONObject throws and no screen is updated, although the
						// toast has already shown.
						if (!TextUtils.isEmpty(comment)) {
							Gson g = new Gson();
							getCourseCommentlayerModel model = g.fromJson(
									response.getJSONObject("comment")
											.toString(),
									getCourseCommentlayerModel.class);
							// Each screen type is checked separately. A context that is none of
							// these four gets the success toast but never sees the model.
							if (context instanceof CaiSiInformationActivity
									&& !((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context)
										.addComment(model, comment_score, type);
							}
							if (context instanceof CommentListInformationActivity
									&& !((Activity) context).isFinishing()) {
								((CommentListInformationActivity) context)
										.addComment(model, comment_score, type);
							}
							if (context instanceof CoursePackageInformationActivity
									&& !((Activity) context).isFinishing()) {
								((CoursePackageInformationActivity) context)
										.addComment(model, comment_score, type);
							}
							if (context instanceof AntiVideoCourseActivity
									&& !((Activity) context).isFinishing()) {
								((AntiVideoCourseActivity) context)
										.addComment(model, comment_score, type);
							}
						} else {
							// With empty text only CaiSiInformationActivity is notified; the other
							// three screens get just the toast.
							if (context instanceof CaiSiInformationActivity
									&& !((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context)
										.noaddComment(comment_score, type);
							}
						}
					} else {

						Toast.makeText(context, response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();

			}
		};

		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				methodString, url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// The first attempt waits 15 s. With the default single retry and backoff multiplier 1,
		// the second attempt waits 30 s.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15 * 1000,// 超时时间设置
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,// 尝试次数
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT// 递增重试标志
				));

		queue.add(jsonObjectRequest);
	}
}
