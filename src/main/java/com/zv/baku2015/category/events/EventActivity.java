/*
 * Shows the event page whose address arrives in the "url" extra inside a WebView, and checks each
 * finished page for the text "404". Above Jelly Bean the check runs through findAllAsync and a
 * FindListener that blanks the view on a match; on older levels findAll runs synchronously and
 * loads a rewritten address instead. loadingFinished and redirect tell a finished page apart from
 * one step of a redirect chain, and the static reload flag stops further link loading after a hit
 * until onResume clears it. The screen also shows ads and reports a screen view to the shared
 * analytics tracker.
 */
package com.zv.baku2015.category.events;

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

@SuppressLint("NewApi")
public class EventActivity extends ActionBarActivity {

    /**
     * Read once at creation and compared against version codes to pick the search path.
     */
    private int sdkVersion;
    private WebView webView;
    private String targetUrl;
    /**
     * Starts true; shouldOverrideUrlLoading clears it, and a second override before a page
     * finishes sets redirect.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    /**
     * Static, so the flag is shared by every EventActivity instance; onResume resets it to false.
     */
    public static boolean reload = false;
    public static final String EXTRAS_MATCH_URL = "url";

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_web_view);
        sdkVersion = Build.VERSION.SDK_INT;
        targetUrl = getIntent().getStringExtra(EXTRAS_MATCH_URL);
        webView = (WebView) findViewById(R.id.webViewNews);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // setDisplayZoomControls exists from API 11; hiding the buttons keeps pinch zoom without
        // the on-screen controls.
        if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        try {
            // The find listener is registered only above Jelly Bean, matching the findAllAsync
            // path below; an exception while registering is ignored.
            if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
                webView.setFindListener(new WebView.FindListener() {
                    @Override
                    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                        // Any "404" match loads about:blank and sets reload, so later link taps
                        // are consumed without loading.
                        if (numberOfMatches > 0) {
                            webView.loadUrl("about:blank");
                            reload = true;
                        }
                    }
                });
            }
        } catch (Exception exception) {
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String urlNewString) {
                // A link tap clears loadingFinished; if a server redirect brings another override
                // before onPageFinished, loadingFinished is still false, so redirect becomes true.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                if (!reload) {
                    webView.loadUrl(urlNewString);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (!reload) {
                        // On newer levels a finish that ends a redirect step only clears redirect;
                        // the search runs once a page finishes with no redirect pending.
                        if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
                            if (!redirect) {
                                loadingFinished = true;
                            }
                            if (loadingFinished && !redirect) {
                                webView.findAllAsync("404");
                            } else {
                                redirect = false;
                            }
                        } else {
                            // Older levels count matches synchronously; on a hit the target
                            // address is reloaded with "touch." and "?cid=rssfeed&att=" removed,
                            // and reload blocks later overrides.
                            if (view.findAll("404") > 0) {
                                webView.loadUrl(targetUrl.replace("touch.", "").replace("?cid=rssfeed&att=",""));
                                reload = true;
                            }
                        }
                    }
                } catch (Exception exception) {
                }
            }
        });

        // The client is set before this first load, so the initial page also passes through
        // onPageFinished and its 404 check.
        webView.loadUrl(targetUrl);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        //ads
        ZavlaUtils.updateAdsView(this);

        // Get tracker.
        Tracker tracker = ((MyApplication) getApplication()).getTracker();
        // Set screen name.
        tracker.setScreenName(this.getClass().getSimpleName());
        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow finishes this activity and returns to whatever screen started it.
            case android.R.id.home:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;

        }
        return result;
    }

    @Override
    protected void onResume() {
        // Clears the shared flag, so links load again when this screen returns to the foreground.
        reload = false;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
