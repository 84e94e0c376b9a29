// Stand-in for the Infobip push client (not served by any registry): turns the push service's broadcasts
// into the receiver's callbacks. A notification's url travels in the EXTRA_URL extra.
package com.infobip.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractPushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTERED = "com.infobip.push.intent.REGISTERED";
    public static final String ACTION_REGISTRATION_REFRESHED = "com.infobip.push.intent.REGISTRATION_REFRESHED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.infobip.push.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.infobip.push.intent.NOTIFICATION_OPENED";
    public static final String ACTION_UNREGISTERED = "com.infobip.push.intent.UNREGISTERED";
    public static final String ACTION_ERROR = "com.infobip.push.intent.ERROR";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ERROR_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_REGISTERED:
                onRegistered(context);
                break;
            case ACTION_REGISTRATION_REFRESHED:
                onRegistrationRefreshed(context);
                break;
            case ACTION_NOTIFICATION_RECEIVED:
                onNotificationReceived(new PushNotification(intent.getStringExtra(EXTRA_URL)), context);
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(new PushNotification(intent.getStringExtra(EXTRA_URL)), context);
                break;
            case ACTION_UNREGISTERED:
                onUnregistered(context);
                break;
            case ACTION_ERROR:
                onError(intent.getIntExtra(EXTRA_ERROR_REASON, 0), context);
                break;
        }
    }

    public abstract void onRegistered(Context context);

    protected abstract void onRegistrationRefreshed(Context context);

    public abstract void onNotificationReceived(PushNotification notification, Context context);

    protected abstract void onNotificationOpened(PushNotification notification, Context context);

    public abstract void onUnregistered(Context context);

    public abstract void onError(int reason, Context context);
}
