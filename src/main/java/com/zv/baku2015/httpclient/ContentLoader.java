/*
 * Sends one POST to the backend for one of a fixed set of server actions and hands the raw
 * response text back through a callback. The constructor works out the device values once.
 * getDefaultRequestParams puts them on every request, and sendAction passes the params to
 * HttpClientHelper, which holds the shared client and endpoint.
 */
package com.zv.baku2015.httpclient;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class ContentLoader {
	
	/**
	 * Settings.Secure ANDROID_ID, read once in the constructor and sent as the uid parameter.
	 */
	private String uid;
	private String deviceType;
	private String appVersion;
	private static final String platform = "android";
	
	/**
	 * Called once per request with the response body and whether the request succeeded.
	 */
	public interface RequestResultListener{
		void OnResult(String result, boolean isSuccess);
	}
	
	/**
	 * Each constant carries the value sent as the action parameter, for example TEAMS sends
	 * action=team.
	 */
	public enum ServerAction{
		VERSION_CONTROL("version_control"), PLACES("place")
		, TEAMS("team"), EVENTS("events") 
		,MEDAL("medal"), NEWS("news");
		
		private String actionName;
		
		private ServerAction(String action){
			this.actionName = action;
		}
		
		public String getActionName() {
			return actionName;
		}
	}
	
	private Context context;
	
	public ContentLoader(Context context) {
		this.context = context;
		this.uid = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID); 
		this.deviceType = getDeviceType();
		this.appVersion = "1.0.0";
	}
	
	/**
	 * Masks the size bits out of screenLayout, so the LARGE and XLARGE sizes give tablet and the
	 * small and normal sizes give phone.
	 */
	private String getDeviceType(){
		 boolean xlarge = ((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) 
				>= Configuration.SCREENLAYOUT_SIZE_LARGE);
		 return xlarge?"tablet":"phone";
	}
	
	/**
	 * A new params object is built per call, so requests never share parameter state.
	 */
	private RequestParams getDefaultRequestParams(String action){
		RequestParams params = new RequestParams();
		params.put("action", action);
		params.put("uid", uid);
		params.put("platform", platform);
		params.put("devicetype", deviceType);
		params.put("version", appVersion);
		return params;
	}
	
	public void sendAction(ServerAction action, final RequestResultListener listener){
		Log.d(getClass().getSimpleName(), "Send action:"+action.getActionName());
		// Both handler branches call listener.OnResult, so a null listener throws when the
		// response arrives. Both pass the response string through unchanged, with only the flag
		// differing.
		HttpClientHelper.post(getDefaultRequestParams(action.getActionName()), new TextHttpResponseHandler() {
	    	  
		    @Override
		    public void onFailure(int statusCode, Header[] headers, String responseString,
		        Throwable throwable) {
		    	listener.OnResult(responseString, false);
		    }

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				listener.OnResult(responseString, true);
			}
		});
	}

}
