/*
 * Static wrapper that sends every request to one fixed endpoint through a single shared
 * asynchronous client, so callers pass only parameters and a handler.
 */
package com.zv.baku2015.httpclient;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClientHelper {
	  private static final String BASE_URL = "http://backend.example/baku2015/index.php/api/application";
	  /**
	   * Public and mutable, so replacing it affects all later calls.
	   */
	  public static AsyncHttpClient client = new AsyncHttpClient();

	  public static void get(RequestParams params, AsyncHttpResponseHandler responseHandler) {
	      client.get(BASE_URL, params, responseHandler);
	  }

	  public static void post(RequestParams params, AsyncHttpResponseHandler responseHandler) {
	      client.post(BASE_URL, params, responseHandler);
	  }
}
