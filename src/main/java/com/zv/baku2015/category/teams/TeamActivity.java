/*
 * Opens the URL from the TEAM_DESCRIPTION extra in a WebView with JavaScript enabled. It adds an
 * up button that just finishes the activity, refreshes the ad view and reports a screen view,
 * named after this class, to the analytics tracker.
 */
package com.zv.baku2015.category.teams;

import android.annotation.SuppressLint;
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

/**
 * Shows a team's page, passed as the "TEAM_DESCRIPTION" URL, in a WebView.
 */
public class TeamActivity extends ActionBarActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The news web-view layout is reused here; only its WebView is used.
        setContentView(R.layout.activity_news_web_view);
        WebView webView = (WebView) findViewById(R.id.webViewNews);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("TEAM_DESCRIPTION"));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ZavlaUtils.updateAdsView(this);

        // The tracker is held by the application object, so this cast needs the application class
        // to be MyApplication.
        Tracker tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity instead of navigating to a parent, so the user returns to
        // whatever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
