/*
 * Network check and ad helpers. A banner is loaded into an AdView when Play Services is available,
 * and an interstitial is shown as soon as it loads. updateAdsView uses isOnline only to decide
 * whether the banner is visible.
 */
package com.zv.baku2015.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zv.baku2015.R;

public class ZavlaUtils {

	/**
	 * Returns true when an active network exists and is connected or connecting; no active network
	 * gives false.
	 */
	public static boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Looks up the AdView in the activity's own layout.
	 */
	public static void updateAdsView(Activity activity) {
		updateAdsView(activity, null);
	}

	/**
	 * A non-null view is searched in place of the activity. When offline the banner is set to
	 * GONE, but an ad load is still requested. Any exception, such as a missing AdView, is caught
	 * and logged.
	 */
	public static void updateAdsView(Activity activity, View view) {
		try {
			int isAvailable = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(activity
							.getApplicationContext());
			if (isAvailable == ConnectionResult.SUCCESS) {
				// Create an ad.
				AdView adMobView;
				if( view != null )
					adMobView = (AdView) view.findViewById(R.id.adMobView);
				else
					adMobView = (AdView) activity
						.findViewById(R.id.adMobView);
				
				adMobView
						.setVisibility(isOnline(activity) ? View.VISIBLE
								: View.GONE);

				// Initiate a generic request to load it with an ad.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load the adView with the ad request.
				adMobView.loadAd(adRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("ADMOB", e.getMessage());
		}
	}

	public static void showFullScreenAd(Context mContext) {
		// Create the interstitial.
		final InterstitialAd interstitialAd = new InterstitialAd(mContext);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// The listener shows the ad the moment it loads, so each call displays an interstitial
		// whenever loading succeeds; load failures are ignored.
		interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	interstitialAd.show();
            }
		
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
		
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

	}
}
