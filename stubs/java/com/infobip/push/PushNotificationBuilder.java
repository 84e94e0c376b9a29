// Stand-in for the Infobip push client (not served by any registry). Plain: no notification is ever posted
// by it here, so the look it is given is not kept.
package com.infobip.push;

import android.content.Context;

public class PushNotificationBuilder {

    public PushNotificationBuilder(Context context) {
    }

    public void setIconDrawableId(int drawableId) {
    }

    public void setVibration(int vibration) {
    }

    public void setVibrationPattern(long[] pattern) {
    }

    public void setLightsOnOffMS(int onMs, int offMs) {
    }

    public void setLightsColor(int color) {
    }
}
