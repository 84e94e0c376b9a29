/*
 * Shows a news article in a WebView from the "url" extra and, when the loaded page contains the
 * text "404", loads an alternative address built by removing "touch." and "?cid=rssfeed&att=" from
 * it. On SDK levels above Jelly Bean the page is searched with findAllAsync and the find listener
 * acts on the final count; otherwise findAll counts in onPageFinished. The static reload flag, set
 * once the alternative is loaded, stops link loading and further searching until NewsFragment or
 * onResume clears it.
 */
package com.zv.baku2015.category.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zv.baku2015.MyApplication;
import com.zv.baku2015.R;
import com.zv.baku2015.utils.ZavlaUtils;

public class NewsWebViewActivity extends ActionBarActivity {
	private WebView webView;
	private String targetUrl;
	private int sdkVersion;
	/**
	 * Static, so NewsFragment can clear it before starting this activity.
	 */
	public static boolean reload = false;

	// Load state used to detect "404" pages and reload them from the alternative URL

	boolean loadingFinished = true;
	boolean redirect = false;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_web_view);
		sdkVersion = Build.VERSION.SDK_INT; 
		targetUrl = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webViewNews);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// setDisplayZoomControls needs API 11, so from there pinch zoom works without the
		// on-screen buttons.
		if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
			webView.getSettings().setDisplayZoomControls(false);
		}
		try {
			if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
				webView.setFindListener(new WebView.FindListener() {

					@Override
					public void onFindResultReceived(int activeMatchOrdinal,
													 int numberOfMatches, boolean isDoneCounting) {
						// Partial counts may arrive first; only the final one is acted on.
						if (isDoneCounting && numberOfMatches > 0) {
							webView.loadUrl("about:blank");
							// For example "touch.host/p?cid=rssfeed&att=5" becomes "host/p5";
							// setting reload keeps the alternative page from being searched again.
							webView.loadUrl(targetUrl.replace("touch.", "").replace("?cid=rssfeed&att=",""));
							reload = true;

						}
					}
				});
			}
		}
		catch (Exception ignored) {}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
				// A new load starting before the previous page finished counts as a redirect, so
				// the intermediate page is not searched.
				if (!loadingFinished) {
					redirect = true;
				}

				loadingFinished = false;
				if (!reload) {
					webView.loadUrl(urlNewString);
				}
				// Returning true handles every link here, and while reload is set the link is
				// dropped.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				try {
				if (!reload) {
					if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
						if (!redirect) {
							loadingFinished = true;
						}

						if (loadingFinished && !redirect) {
							// page loaded without redirect: search it for "404"; matches are handled by the find listener
							webView.findAllAsync("404");
						} else {
							// Clears the redirect so the next finished page can be searched.
							redirect = false;
						}
					} else {
						int matches = view.findAll("404");
						if (matches > 0) {
							webView.loadUrl(targetUrl.replace("touch.", "").replace("?cid=rssfeed&att=",""));
							reload = true;
					    }
					}
				}
				} catch (Exception e) {}
			}
		});

		webView.loadUrl(targetUrl);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		ZavlaUtils.updateAdsView(this);
		Tracker t = ((MyApplication) getApplication()).getTracker();
		t.setScreenName(getClass().getSimpleName());
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case android.R.id.home:
	            finish();
	            break;
	        default:
	        	handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Override
	protected void onResume() {
		// Coming back to this activity turns link loading and the 404 check back on.
		reload = false;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
