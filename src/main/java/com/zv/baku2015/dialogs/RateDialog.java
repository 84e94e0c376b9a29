/*
 * Decides, each time show is called, whether to offer a rate-the-app prompt, using counters kept
 * in the private "rate_app" preferences file. The public show is meant to run once per launch. It
 * counts the launch, records when the first launch happened, and, once both thresholds are met,
 * builds a RateDialogFragment from resolved string resources. The editor it opens is left in a
 * static field so the fragment's buttons can write the "dontshowagain" flag through it.
 */
package com.zv.baku2015.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

public class RateDialog {

    /**
     * Read by RateDialogFragment.onCreateDialog. It stays null until show has run in this process
     * while the prompt was still enabled.
     */
    public static SharedPreferences.Editor editor = null;

    public static void show(Context mContext, FragmentManager fragmentManager, int id_appName, int daysUntilPrompt, int launchUntilPrompt,
                            int id_titleRateDialog, int id_rateMessage1, int id_rateMessage2, int id_nameButtonRateNow,
                            int id_nameButtonRateLater, int id_nameButtonRateNoThanks) {

        SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        // Once "dontshowagain" is true, nothing is counted or written any more.
        boolean showDialog = !prefs.getBoolean("dontshowagain", false);
        if (showDialog) {
            editor = prefs.edit();

            // Increment the launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get DateFirstLaunch preference or set it if never done before
            Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
            // 0 is the default when the key is absent, so only the first counted call stores the
            // current time.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_first_launch", date_firstLaunch);
            }

            // Rate dialog condition
            if ((launch_count >= launchUntilPrompt)
                    && (System.currentTimeMillis() >= date_firstLaunch +
                    (daysUntilPrompt * 24L * 60 * 60 * 1000))) {
                // Example: with launchUntilPrompt 3 and daysUntilPrompt 2, the prompt appears on
                // the third or a later call made at least 172,800,000 ms after the first launch.
                // Because 24L is a long, the whole product is computed in long.
                show(mContext, editor, fragmentManager, mContext.getPackageName()
                        ,mContext.getString(id_appName), mContext.getString(id_titleRateDialog)
                ,mContext.getString(id_rateMessage1), mContext.getString(id_rateMessage2)
                ,mContext.getString(id_nameButtonRateNow), mContext.getString(id_nameButtonRateLater), mContext.getString(id_nameButtonRateNoThanks));
            }

            // Commits the count and the date whether or not the dialog was shown. The fragment's
            // buttons later commit the flag through this same editor.
            editor.commit();
        }
    }

    /**
     * Receives strings that are already resolved and shows the fragment under an empty tag.
     */
    private static void show(Context mContext, SharedPreferences.Editor editor, FragmentManager fragmentManager, String appPackageName
            ,String appName, String titleRateDialog, String rateMessage1, String rateMessage2
    ,String nameButtonRateNow, String nameButtonRateLater, String nameButtonRateNoThanks) {
        RateDialogFragment dlg = new RateDialogFragment();
        dlg.init(rateMessage1, appName, rateMessage2, titleRateDialog, nameButtonRateNow, nameButtonRateLater, nameButtonRateNoThanks, appPackageName);
        dlg.show(fragmentManager.beginTransaction(), "");
    }
}
