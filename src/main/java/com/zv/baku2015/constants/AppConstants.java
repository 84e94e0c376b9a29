/*
 * Fixed configuration strings gathered in one place: the store page listing the developer's other
 * apps, identifiers for analytics, full-screen ads and push messaging, a YouTube developer key,
 * the video and Instagram feed addresses, and the Twitter hashtags to follow. Every field is
 * public static final, so other classes can read them without an instance.
 */
package com.zv.baku2015.constants;

public class AppConstants {
    public static final String OTHER_APPLICATIONS_URL = "https://play.google.com/store/apps/developer?id=sample.apps";
    public static final String GOOGLE_ANALYTICS_ID = "YOUR_GOOGLE_ANALYTICS_ID";
    public static final String ADMOB_FULLSCREEN_ID = "YOUR_ADMOB_FULLSCREEN_ID";
    public static final String INFOBIP_PUSH_PROJECT_NUMBER = "YOUR_INFOBIP_PUSH_PROJECT_NUMBER";
    public static final String INFOBIP_PUSH_APPLICATION_ID = "YOUR_INFOBIP_PUSH_APPLICATION_ID";
    public static final String INFOBIP_PUSH_APPLICATION_SECRET = "YOUR_INFOBIP_PUSH_APPLICATION_SECRET";
    public static final String VIDEOS_RSS_URL = "https://www.youtube.com/feeds/videos.xml?user=baku2015";
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
    public static final String INSTAGRAM_RSS_URL = "http://widget.websta.me/rss/tag/baku2015";
    public static final String[] TWITTER_TAG = {"#baku2015", "#europeangames"};
}
