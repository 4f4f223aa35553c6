/*
 * Loads one page of comments for a live replay and delivers them to LiveBackStreamingActivity.
 * postHttp sends the token, page, limit, live_id and an optional class_id. On success each element
 * of commentList becomes a getLiveCommentBean in the instance's list, which is then passed to
 * comment(list). Server-side failures call error() and network failures call errorcomment(), so
 * the activity can tell the two apart. No progress dialog is shown.
 */
package com.weltevel.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.R;
import com.weltevel.activity.LiveBackStreamingActivity;
import com.weltevel.model.getLiveCommentBean;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getLiveCommentAsyn {
	/**
	 * The list is kept across calls: every successful response appends to this same list, and the
	 * same reference is passed on. Reusing one instance for page 2 therefore delivers page 1's
	 * items as well.
	 */
	List<getLiveCommentBean> list = new ArrayList<getLiveCommentBean>();
	private Context context;

	public getLiveCommentAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue queue, String limit, String page, String live_id, String class_id) {
		Map<String, String> map = new HashMap<>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// page and limit are strings passed through unchanged. No paging arithmetic is done here.
		map.put("page", page);
		map.put("limit", limit);
		map.put("live_id", live_id);
		if (!TextUtils.isEmpty(class_id))
			map.put("class_id", class_id);
		/**
		 * 将请求的URL
		 * 根据参数编码成最终的URL进行访问
		 */
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						JSONArray array = (JSONArray) response.get("commentList");
						// An empty commentList still reaches comment(list), along with whatever
						// the list already held. A missing commentList throws JSONException and
						// nothing is delivered.
						for (int i = 0; i < array.length(); i++) {
							getLiveCommentBean model = new getLiveCommentBean();
							// optString with "" turns a missing field into an empty string rather
							// than an error. The server key createtime feeds setCreateTime.
							model.setComment_id(array.getJSONObject(i).optString("comment_id", ""));
							model.setComment(array.getJSONObject(i).optString("comment", ""));
							model.setCreateTime(array.getJSONObject(i).optString("createtime", ""));
							model.setMemno(array.getJSONObject(i).optString("memno", ""));
							model.setFilepath(array.getJSONObject(i).optString("filepath", ""));
							list.add(model);
						}
						if (context instanceof LiveBackStreamingActivity
								&& !((LiveBackStreamingActivity) context).isFinishing()) {
							((LiveBackStreamingActivity) context).comment(list);
						}
					} else {
						// error() is called before the toast. Both happen only when returncode is
						// not the string "0".
						if (context instanceof LiveBackStreamingActivity
								&& !((LiveBackStreamingActivity) context).isFinishing()) {
							((LiveBackStreamingActivity) context).error();
						}
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network-level failures go to errorcomment(), which is distinct from error()
				// above. The no-network toast is shown even when the activity is finishing.
				if (context instanceof LiveBackStreamingActivity
						&& !((LiveBackStreamingActivity) context).isFinishing()) {
					((LiveBackStreamingActivity) context).errorcomment();
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest mJsonObjectRequest = new MyJsonObjectRequest(
				"http://www.company.example/live_module/replay/getLiveComment.php", url, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				return map;
			}
		};
		// 设置请求策略，超时时间，最大重新请求次数
		mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(mJsonObjectRequest);
	}
}
