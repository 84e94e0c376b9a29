/*
 * Tests the launcher screen through AppDriver: the drawer's section names and one icon, the home
 * fragment and title, switching sections, replies that arrive after their section was left, the
 * overflow menu's store link and the opening of a push notification. Each test makes a fresh start
 * with AppDriver.launch, which also starts the stub server if it is not running. Started
 * activities are read from Robolectric's queue through lastStarted, which drains that queue and
 * keeps only the newest intent.
 */
package com.zv.baku2015;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.infobip.push.AbstractPushReceiver;
import com.zv.baku2015.category.events.EventActivity;
import com.zv.baku2015.category.main.MainFragment;
import com.zv.baku2015.category.teams.TeamsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheEightSectionsAndTheHomeScreen() throws Exception {
        MainActivity activity = AppDriver.launch();
        // The navigation drawer fragment's view is itself the ListView, so the cast finds the
        // section list directly.
        ListView drawer = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so every name is read even if that
            // row is not laid out on screen.
            names.add(((TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.name_text_view)).getText().toString());
        }
        assertEquals(List.of("Home", "Events", "Teams", "Medal table", "Venues", "News", "Twitter", "Instagram"), names);
        // Position 3 is "Medal table" in the list above; getCreatedFromResId tells which drawable
        // resource the row's icon was made from.
        ImageView icon = (ImageView) drawer.getAdapter().getView(3, null, drawer).findViewById(R.id.icon_image_view);
        assertEquals(R.drawable.category_icon_history, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(AppDriver.content(activity) instanceof MainFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void choosingASectionSwapsTheScreenAndTheTitle() throws Exception {
        MainActivity activity = AppDriver.launch();
        // Position 2 is "Teams" in the drawer's order checked by the first test.
        AppDriver.openSection(activity, 2);
        // openSection only waits for the new fragment's view, so the title is polled until it
        // changes.
        AppDriver.waitUntil(() -> "Teams".equals(activity.getSupportActionBar().getTitle()));

        assertTrue(AppDriver.content(activity) instanceof TeamsFragment);
    }

    @Test
    public void aReplyForASectionLeftBeforeItArrivedIsDropped() throws Exception {
        // Events, tweets and the photo feed, each left for the medal table before its reply comes.
        for (int section : new int[]{1, 6, 7}) {
            MainActivity activity = AppDriver.launch();
            AppDriver.openSection(activity, section);
            // Position 3 is opened at once, before the first section's reply has had time to come
            // back.
            AppDriver.openSection(activity, 3);
            // "Russia" is a medal-table row, so the settled window must still show the medal table
            // after the late reply arrives.
            assertTrue(AppDriver.settle(activity.getWindow().getDecorView()).contains("Russia"));
        }
    }

    @Test
    public void otherApplicationsOpensTheStorePage() throws Exception {
        MainActivity activity = AppDriver.launch();
        // clickMenuItem passes the overflow item's id to the activity as a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_other_applications);

        Intent intent = AppDriver.lastStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the store page prefix is checked, so the developer id itself may change without
        // breaking the test.
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void anOpenedPushNotificationOpensItsUrlInTheEventPage() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Addressed to the app's own package, so only the app's receivers get the broadcast.
        application.sendBroadcast(new Intent(AbstractPushReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(application.getPackageName())
                .putExtra(AbstractPushReceiver.EXTRA_URL, "http://backend.example/pages/judo-66.html"));
        // The broadcast is delivered on the main looper, so the receiver runs only once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = AppDriver.lastStarted();
        assertEquals(EventActivity.class.getName(), started.getComponent().getClassName());
        // The notification's url must reach EventActivity unchanged in EXTRAS_MATCH_URL.
        assertEquals("http://backend.example/pages/judo-66.html", started.getStringExtra(EventActivity.EXTRAS_MATCH_URL));
    }
}
