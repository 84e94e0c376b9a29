package com.zv.baku2015;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric, for the start command and the tests: the local
 * stand-in server, the launcher activity, the drawer, and the main looper while replies arrive.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the app as Android would: MyApplication from the manifest, then the launcher MainActivity. */
    public static MainActivity launch() throws Exception {
        StubServer.startUnlessRunning();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the drawer and taps the section, as a user does. Nothing draws here, so the drawer's slide
     * animations are finished at once.
     */
    public static void openSection(MainActivity activity, int position) throws Exception {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(GravityCompat.START, false);
        ListView drawer = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        drawerLayout.closeDrawer(GravityCompat.START, false);
        waitUntil(() -> content(activity).getView() != null);
    }

    /** The activities the app started since the last call, oldest first. */
    public static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        // Robolectric hands them out newest first.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        return started;
    }

    /** The activity the app started last, forgetting the others. */
    public static Intent lastStarted() {
        List<Intent> started = started();
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    public static Fragment content(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper, giving background work time, until the condition holds; fails after 15 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int round = 0; !condition.call(); round++) {
            if (round > 500) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(30);
        }
    }

    /** Runs the main looper until what the window shows has not changed for two seconds. */
    public static List<String> settle(View window) throws Exception {
        List<String>[] last = new List[]{null};
        int[] stable = {0};
        waitUntil(() -> {
            List<String> now = visibleTexts(window);
            stable[0] = now.equals(last[0]) ? stable[0] + 1 : 0;
            last[0] = now;
            return stable[0] >= 34;
        });
        return last[0];
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && !((TextView) view).getText().toString().trim().isEmpty()) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
