/*
 * Checks that each tutorial screen is started the first time its section is opened and is not
 * started on a later start of the app once a tap has dismissed it. Every visit is a new launch, so
 * passing needs the dismissal to be remembered between starts within the one test. Sections are
 * visited in drawer order, and a visit finds the tutorial among the intents AppDriver.started
 * drains.
 */
package com.zv.baku2015;

import android.app.Activity;
import android.content.Intent;

import com.zv.baku2015.tutorials.TutorialEventsActivity;
import com.zv.baku2015.tutorials.TutorialMainActivity;
import com.zv.baku2015.tutorials.TutorialPlacesActivity;
import com.zv.baku2015.tutorials.TutorialTeamInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void eachTutorialShowsOnTheFirstVisitAndNotAfterATap() throws Exception {
        tutorial(0, TutorialMainActivity.class, R.id.tutorialTitleTV);
        tutorial(1, TutorialEventsActivity.class, R.id.tutorialMatchImageView);
        tutorial(2, TutorialTeamInfoActivity.class, R.id.tutorialMatchTitleTV);
        // No tutorial is checked for section 3, the medal table.
        tutorial(4, TutorialPlacesActivity.class, R.id.tutorialMapsImageView);
    }

    private static void tutorial(int section, Class<? extends Activity> tutorialClass, int tappedViewId) throws Exception {
        Intent shown = visit(section, tutorialClass);
        assertTrue(tutorialClass.getSimpleName() + " on the first visit", shown != null);

        // The tutorial is built from the intent the app made, then the given view is tapped.
        Activity tutorial = Robolectric.buildActivity(tutorialClass, shown).setup().get();
        tutorial.findViewById(tappedViewId).performClick();
        // A tap must close the tutorial by finishing its activity.
        assertTrue(tutorial.isFinishing());

        // Checked only after the dismissing tap, so it tests the remembered state.
        assertFalse(tutorialClass.getSimpleName() + " after a tap", visit(section, tutorialClass) != null);
    }

    /** Opens the section in a new start of the app; the tutorial's intent if it was started. */
    private static Intent visit(int section, Class<? extends Activity> tutorialClass) throws Exception {
        MainActivity activity = AppDriver.launch();
        if (section != 0) {
            AppDriver.openSection(activity, section);
        }
        // started drains the queue, so intents from an earlier visit are not seen here.
        for (Intent intent : AppDriver.started()) {
            // Implicit intents carry no component, so they are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(tutorialClass.getName())) {
                return intent;
            }
        }
        return null;
    }
}
