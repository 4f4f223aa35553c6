/*
 * Loads a replay for LiveBackStreamingActivity: the live session's details and its list of
 * recorded video segments. postHttp sends the token, page, limit, live_id and class_id, and shows
 * a progress dialog that every listener path dismisses. On a returncode of "0", the top-level
 * fields of the reply fill one LiveListModel. Each videoPlayList element becomes a
 * getVideoPlayListBean appended to the instance's list, and both are passed to firstpage. A server
 * error or an unparsable reply calls errotwo, and a transport failure calls errorvideo, each only
 * while the activity is not finishing; every failure also shows a toast.
 */
package com.weltevel.net;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltevel.R;
import com.weltevel.activity.LiveBackStreamingActivity;
import com.weltevel.model.LiveListModel;
import com.weltevel.model.getVideoPlayListBean;
import com.jalvibex.utils.DensityUtil;
import com.jalvibex.utils.MyJsonObjectRequest;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class getVideoPlayListAsyn {

	private Context context;

	/**
	 * Passed to firstpage by reference. postHttp appends to it and does not clear it, so a second
	 * call on the same instance extends the earlier entries.
	 */
	List<getVideoPlayListBean> list=new ArrayList<getVideoPlayListBean>();
	String limits;

	public getVideoPlayListAsyn(Context context) {
		this.context = context;
	}

	/**
	 * limit comes before page in the argument list, the reverse of the order they are put in the
	 * map. class_id is always put here, even when empty.
	 */
	public void postHttp(RequestQueue queue,String limit,String page ,String live_id,String classId) {
		DensityUtil.showDialog(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		params.put("page",page);
		params.put("limit", limit);
		params.put("live_id",live_id);
		params.put("class_id",classId);
		String url = MyJsonObjectRequest.appendParameter("http://route.showapi.com/213-3", params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject s) {
				DensityUtil.dismissDialog();

				try {
					// A missing returncode reaches the catch. Only the string "0" counts as
					// success; a JSON number 0 takes the else branch.
					if ("0".equals(s.get("returncode"))) {

						LiveListModel liveListModel=new LiveListModel();

						// optString returns an empty string for a missing key, so absent session
						// fields become empty strings in the model instead of throwing.
						liveListModel.setGroupid(s.optString("groupid"));
						liveListModel.setDirectcode(s.optString("directcode"));
						liveListModel.setDevice_type(s.optString("device_type"));
						liveListModel.setPlay_type(s.optString("play_type"));
						liveListModel.setTitle(s.optString("title"));
						liveListModel.setPlayurl(s.optString("playurl"));
						liveListModel.setCover(s.optString("cover"));
						liveListModel.setLive_id(s.optString("live_id"));
						liveListModel.setBuy_flag(s.optString("buy_flag"));
						liveListModel.setPopularity(s.optString("popularity"));
						liveListModel.setIntro(s.optString("intro"));
						liveListModel.setMemno(s.optString("memno"));
						liveListModel.setVideo_flag(s.optString("video_flag"));
						liveListModel.setLive_cost(s.optString("live_cost"));
						liveListModel.setBooktime(s.optString("booktime"));
						liveListModel.setMemid(s.optString("memid"));
						liveListModel.setLive_status(s.optString("live_status"));
						liveListModel.setLearnzt(s.optString("learnzt"));
						liveListModel.setLast_video_id(s.optString("last_video_id"));
						liveListModel.setLast_viewspeed(s.optString("last_viewspeed"));

						// optJSONArray yields null when videoPlayList is missing or is not an
						// array. The loop is then skipped and firstpage still runs with the model
						// and the current list.
						JSONArray cjsonArray2 = s.optJSONArray("videoPlayList");
						if(cjsonArray2!=null){

							for (int j = 0; j < cjsonArray2.length(); j++) {
								getVideoPlayListBean videoPlayList=new getVideoPlayListBean();
								// getJSONObject(j) throws JSONException if an element is not an
								// object. That ends the loop and goes to the catch, which calls
								// errotwo; beans already appended stay in the list.
								videoPlayList.setTitle(cjsonArray2.getJSONObject(j).optString("title", ""));
								videoPlayList.setVideo_id(cjsonArray2.getJSONObject(j).optString("video_id", ""));
								videoPlayList.setFile_size(cjsonArray2.getJSONObject(j).optString("file_size", ""));
								videoPlayList.setVideo_url(cjsonArray2.getJSONObject(j).optString("video_url", ""));
								videoPlayList.setStart_time(cjsonArray2.getJSONObject(j).optString("start_time", ""));
								videoPlayList.setEnd_time(cjsonArray2.getJSONObject(j).optString("end_time", ""));
								videoPlayList.setDif_second(cjsonArray2.getJSONObject(j).optString("dif_second", ""));
								videoPlayList.setAudio_url(cjsonArray2.getJSONObject(j).optString("audio_url", ""));
								videoPlayList.setIsdrmenc(cjsonArray2.getJSONObject(j).optString("isdrmenc", ""));
								// appid is read as an int that defaults to 0, while every other
								// field defaults to an empty string. A string such as "12" is
								// converted to 12, and a non-numeric value gives 0.
								videoPlayList.setAppid(cjsonArray2.getJSONObject(j).optInt("appid", 0));
								videoPlayList.setFileid(cjsonArray2.getJSONObject(j).optString("fileid", ""));
								videoPlayList.setPsign(cjsonArray2.getJSONObject(j).optString("psign", ""));
								list.add(videoPlayList);
							}
						}

						if(context instanceof LiveBackStreamingActivity)
						{
							// Nothing is delivered to an activity that is already closing; the
							// list and model are left on this instance.
							if (((Activity) context).isFinishing()) {
								return;
							}
							((LiveBackStreamingActivity)context).firstpage(list,liveListModel);
						}
						
					} else {
						// A non-zero code notifies the activity through errotwo first. The toast
						// below is shown even when the activity is finishing.
						if(context instanceof LiveBackStreamingActivity)
						{
							if (!((Activity) context).isFinishing()) {
								((LiveBackStreamingActivity)context).errotwo();
							}
						}
						Toast.makeText(context, s.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (context instanceof LiveBackStreamingActivity && !((Activity) context).isFinishing()) {
						((LiveBackStreamingActivity)context).errotwo();
					}
					Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				// Transport failures use errorvideo rather than errotwo, so the activity can tell
				// a network failure apart from a rejected or unreadable reply.
				if(context instanceof LiveBackStreamingActivity)
				{
					if (!((Activity) context).isFinishing()) {
						((LiveBackStreamingActivity)context).errorvideo();
					}
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		// The empty getParams adds no form fields; all five query values travel only in url.
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest("http://www.live.example/live_module/replay/getVideoPlayList.php", url, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				
				return params;
			}

		};
		// The first attempt has 15000 ms. One retry follows with 30000 ms, because the 1.0
		// multiplier adds the current timeout again.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		queue.add(myJsonObjectRequest);
	}
}
