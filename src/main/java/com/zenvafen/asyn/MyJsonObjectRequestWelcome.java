package com.zenvafen.asyn;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * The request of the start screens (class info, log upload): the same form POST and headers as
 * MyJsonObjectRequest, but every answer, returncode -99 included, goes to the caller, which
 * handles an expired login itself.
 */
public class MyJsonObjectRequestWelcome extends MyJsonObjectRequest {

	public MyJsonObjectRequestWelcome(String url, String stringRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, Context context) {
		super(url, stringRequest, listener, errorListener, context);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
