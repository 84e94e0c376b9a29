/*
 * Covers the home screen: the countdown giving way to the title, the share chooser, the
 * new-version dialog, and the rate dialog's thresholds. The rate test launches MainActivity
 * several times, so the preferences it reads carry over between those launches. The helpers look
 * dialogs up among the support fragment manager's fragments, running pending transactions first
 * where needed.
 */
package com.zv.baku2015;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zv.baku2015.category.main.MainFragment;
import com.zv.baku2015.dialogs.NewVersionDialog;
import com.zv.baku2015.dialogs.RateDialogFragment;
import com.zv.baku2015.utils.ZavlaTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void afterTheGamesTheCountdownGivesWayToTheTitle() throws Exception {
        // The countdown starts once per process; each test is a new process to the app.
        Field started = ZavlaTimer.class.getDeclaredField("startTimer");
        started.setAccessible(true);
        // startTimer is a static flag, so setting it back to false by reflection lets this launch
        // start the countdown again.
        started.set(null, false);
        MainActivity activity = AppDriver.launch();
        TextView title = (TextView) activity.findViewById(R.id.daysTitle);
        // Waits until the countdown has ended and the year title has replaced it.
        AppDriver.waitUntil(() -> title.getText().toString().equals(activity.getString(R.string.text_year)));

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.timeLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dayLayout).getVisibility());
    }

    @Test
    public void shareSendsTheChooser() throws Exception {
        MainActivity activity = AppDriver.launch();
        activity.findViewById(R.id.share_button).performClick();

        Intent chooser = AppDriver.lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must carry this package's store id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.zv.baku2015"));
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheNewVersionDialogAndNothingElseDoes() throws Exception {
        MainActivity activity = AppDriver.launch();
        // Waiting for exactly one dialog also checks that the launch-time check opened it only
        // once.
        AppDriver.waitUntil(() -> newVersionDialogs(activity) == 1);
        // The dialog was shown with an empty tag, which is how it is found here.
        AlertDialog dialog = (AlertDialog) ((NewVersionDialog) activity.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's click handling run, including the dismissal
        // that removes the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.zv.baku2015", AppDriver.lastStarted().getDataString());

        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, newVersionDialogs(activity));

        // A reply of "0", or a failed request, opens none.
        MainFragment home = (MainFragment) AppDriver.content(activity);
        home.OnResult("0", true);
        home.OnResult("1", false);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, newVersionDialogs(activity));

        // Nor does a "1" that arrives after another section was chosen.
        AppDriver.openSection(activity, 3);
        home.OnResult("1", true);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, newVersionDialogs(activity));
    }

    @Test
    public void theRateDialogShowsOnlyOnceBothThresholdsAreMet() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", 0);
        assertNull(rateDialog(AppDriver.launch()));
        // The second launch, on the first day.
        assertNull(rateDialog(AppDriver.launch()));
        // Moves the first launch back by 2 days plus 1 ms. 2 * 24 * 3600 * 1000 = 172,800,000 ms,
        // so the third launch is past the time threshold by one millisecond.
        prefs.edit().putLong("date_first_launch", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L - 1).commit();

        RateDialogFragment rate = rateDialog(AppDriver.launch());
        assertNotNull(rate);
        // "Later" keeps asking.
        ((AlertDialog) rate.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = AppDriver.launch();
        rate = rateDialog(activity);
        // "Rate now" opens the store page and stops asking for good.
        ((AlertDialog) rate.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.zv.baku2015", AppDriver.lastStarted().getDataString());
        assertNull(rateDialog(AppDriver.launch()));
        // The positive button stores this flag, and that flag is what keeps later launches from
        // showing the dialog.
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    private static RateDialogFragment rateDialog(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RateDialogFragment) {
                // A rate dialog that is found must also be on screen, not merely added to the
                // manager.
                assertTrue(((RateDialogFragment) fragment).getDialog().isShowing());
                return (RateDialogFragment) fragment;
            }
        }
        return null;
    }

    private static int newVersionDialogs(MainActivity activity) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Counting instead of stopping at the first match means a duplicate dialog from a
            // repeated check would fail the assertions.
            count += fragment instanceof NewVersionDialog ? 1 : 0;
        }
        return count;
    }
}
