// Stand-in for the Infobip push client (not served by any registry): a notification as its broadcast carries it.
package com.infobip.push;

public class PushNotification {
    private final String url;

    public PushNotification(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
