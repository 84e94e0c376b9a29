/*
 * Handles callbacks from the push library. Only opening a notification does anything: it launches
 * EventActivity with the notification's URL. The registration, refresh, receipt, unregistration
 * and error callbacks have empty bodies.
 */
package com.zv.baku2015.notifications;

import android.content.Context;
import android.content.Intent;

import com.infobip.push.AbstractPushReceiver;
import com.infobip.push.PushNotification;
import com.zv.baku2015.MainActivity;
import com.zv.baku2015.category.events.EventActivity;

public class PushNotificationsReceiver extends AbstractPushReceiver {
	@Override
	public void onRegistered(Context context) {
	}

	@Override
	protected void onRegistrationRefreshed(Context context) {
	}

	@Override
	public void onNotificationReceived(PushNotification notification,
			Context context) {
	}

	@Override
	protected void onNotificationOpened(PushNotification notification,
			Context context) {
		// The URL travels under EventActivity.EXTRAS_MATCH_URL. Starting an activity from a
		// non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.setClass(context, EventActivity.class);
		mainIntent.putExtra(EventActivity.EXTRAS_MATCH_URL, notification.getUrl());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
	}

	@Override
	public void onUnregistered(Context context) {
	}

	@Override
	public void onError(int reason, Context context) {
	}
	
    /**
     * Opens MainActivity as a new task, using the same intent pattern as the opened-notification
     * path.
     */
    private void startMainActivity(Context context){
    	Intent myIntent = new Intent(Intent.ACTION_MAIN);
        myIntent.setClass(context,  MainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(myIntent);
    }
}
