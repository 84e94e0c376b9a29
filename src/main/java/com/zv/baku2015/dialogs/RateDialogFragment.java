/*
 * Builds the rate prompt that RateDialog displays. init copies the texts and the package name into
 * fields, and onCreateDialog reads them to assemble an AlertDialog with three buttons. "Rate now"
 * and "No thanks" both set "dontshowagain" through the editor left in RateDialog.editor, which
 * makes RateDialog.show stop counting and prompting. "Rate now" also opens the app's store
 * listing, while "Later" only dismisses, so the prompt can appear again on a later launch.
 */
package com.zv.baku2015.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

public class RateDialogFragment extends DialogFragment {
    private String rateMessage1;
    private String appName;
    private String rateMessage2;
    private String nameRateDialog;
    private String nameButtonRateNow;
    private String nameButtonRateLater;
    private String nameButtonRateNoThanks;
    private String appPackageName;

    /**
     * Must run before the dialog is created, because onCreateDialog reads only these fields. All
     * eight arguments are strings, so a swapped order compiles but shows the wrong text;
     * RateDialog passes rateMessage1 first and the package name last.
     */
    public void init(String rateMessage1, String appName, String rateMessage2, String nameRateDialog, String nameButtonRateNow, String nameButtonRateLater, String nameButtonRateNoThanks, String appPackageName){
        setRateMessage1(rateMessage1);
        setAppName(appName);
        setRateMessage2(rateMessage2);
        setNameRateDialog(nameRateDialog);
        setNameButtonRateNow(nameButtonRateNow);
        setNameButtonRateLater(nameButtonRateLater);
        setNameButtonRateNoThanks(nameButtonRateNoThanks);
        setAppPackageName(appPackageName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Taken once, when the dialog is built, and captured as final. The listeners therefore
        // keep using this editor even if the static field is replaced later.
        final SharedPreferences.Editor editor = RateDialog.editor;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Example: "Please rate", "Quiz" and "!" give "Please rate Quiz!". rateMessage2 follows
        // the app name with no space, so any gap has to be part of that string.
        String msg = getRateMessage1() + " " + getAppName()
                + getRateMessage2();

        // The title is the dialog name, a space, then the app name. The icon is the application's
        // own icon resource.
        builder.setView(inflater.inflate(android.R.layout.activity_list_item, null))
                .setTitle(getNameRateDialog() + " " + getAppName())
                .setIcon(getActivity().getApplicationInfo().icon)
                .setCancelable(false)
                .setMessage(msg)
                .setPositiveButton(getNameButtonRateNow(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Stops all later prompts, and is committed before the user leaves
                                // for the store. Covers the case where RateDialog.editor was never
                                // set in this process.
                                if (editor != null) {
                                    editor.putBoolean("dontshowagain", true);
                                    editor.commit();
                                }
                                // The package name comes from Context.getPackageName() in
                                // RateDialog, so the market: URI points at this app's own listing.
                                getActivity()
                                        .startActivity(
                                                new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id="
                                                                + getAppPackageName())));
                                dialog.dismiss();
                            }
                        })
                .setNeutralButton(getNameButtonRateLater(),
                        new DialogInterface.OnClickListener() {
                            // Writes nothing, so RateDialog keeps counting. Because the launch
                            // count only grows and the first-launch date stays fixed, the prompt
                            // returns on every later call.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .setNegativeButton(getNameButtonRateNoThanks(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Sets the same flag as "Rate now" but does not leave for the
                                // store. The null check covers a process in which
                                // RateDialog.editor was never set.
                                if (editor != null) {
                                    editor.putBoolean("dontshowagain", true);
                                    editor.commit();
                                }
                                dialog.dismiss();
                            }
                        });

        return builder.create();
    }

    /**
     * Plain field accessors. Only the rateMessage1 pair is private; the rest are public.
     */
    private String getRateMessage1() {
        return rateMessage1;
    }

    private void setRateMessage1(String rateMessage1) {
        this.rateMessage1 = rateMessage1;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRateMessage2() {
        return rateMessage2;
    }

    public void setRateMessage2(String rateMessage2) {
        this.rateMessage2 = rateMessage2;
    }

    public String getNameRateDialog() {
        return nameRateDialog;
    }

    public void setNameRateDialog(String nameRateDialog) {
        this.nameRateDialog = nameRateDialog;
    }

    public String getNameButtonRateNow() {
        return nameButtonRateNow;
    }

    public void setNameButtonRateNow(String nameButtonRateNow) {
        this.nameButtonRateNow = nameButtonRateNow;
    }

    public String getNameButtonRateLater() {
        return nameButtonRateLater;
    }

    public void setNameButtonRateLater(String nameButtonRateLater) {
        this.nameButtonRateLater = nameButtonRateLater;
    }

    public String getNameButtonRateNoThanks() {
        return nameButtonRateNoThanks;
    }

    public void setNameButtonRateNoThanks(String nameButtonRateNoThanks) {
        this.nameButtonRateNoThanks = nameButtonRateNoThanks;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
