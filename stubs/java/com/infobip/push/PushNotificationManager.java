// Stand-in for the Infobip push client (not served by any registry). Plain: registration reaches no push
// service, so these calls do nothing remote; opened notifications arrive as broadcasts (AbstractPushReceiver).
package com.infobip.push;

import android.content.Context;

public class PushNotificationManager {

    public PushNotificationManager(Context context) {
    }

    public void setDebugModeEnabled(boolean enabled) {
    }

    public void checkManifest() {
    }

    public void initialize(String senderId, String applicationId, String applicationSecret) {
    }

    public void register() {
    }
}
