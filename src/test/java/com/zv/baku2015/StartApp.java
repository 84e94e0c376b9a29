package com.zv.baku2015;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The start command (see README), not a test: boots the app, opens the drawer section given as
 * -Dsection=N (default 0, home), runs the main looper until the screen settles and prints what the
 * window shows, the dialog on top of it and the activities it started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppDriver.launch();
        int section = Integer.getInteger("section", 0);
        if (section != 0) {
            AppDriver.openSection(activity, section);
        }
        List<String> shown = AppDriver.settle(activity.getWindow().getDecorView());
        System.out.println("== action bar: " + activity.getSupportActionBar().getTitle());
        for (String text : shown) {
            System.out.println(text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + AppDriver.visibleTexts(dialog.getWindow().getDecorView()));
        }
        for (Intent started : AppDriver.started()) {
            System.out.println("== started: " + started);
        }
    }
}
