/*
 * Hosts the navigation drawer and swaps the main content fragment to match the drawer position,
 * keeping the action bar title in step with the chosen section. onCreate builds a shared
 * ContentLoader, wires the drawer fragment to the drawer layout, and sets up push notification
 * registration. The drawer then calls onNavigationDrawerItemSelected, which maps the position
 * through FragmentType, stores the type and title, and replaces the container fragment. Hosted
 * fragments reach the loader and the current section through the public getters.
 */
package com.zv.baku2015;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.infobip.push.PushNotificationBuilder;
import com.infobip.push.PushNotificationManager;
import com.zv.baku2015.category.events.EventsFragment;
import com.zv.baku2015.category.instagram.InstagramFragment;
import com.zv.baku2015.category.main.MainFragment;
import com.zv.baku2015.category.medals.MedalsFragment;
import com.zv.baku2015.category.news.NewsFragment;
import com.zv.baku2015.category.places.PlacesFragment;
import com.zv.baku2015.category.teams.TeamsFragment;
import com.zv.baku2015.category.twitter.TwitterFragment;
import com.zv.baku2015.fragments.FragmentType;
import com.zv.baku2015.fragments.NavigationDrawerFragment;
import com.zv.baku2015.httpclient.ContentLoader;

public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Created in onCreate with the application context and handed out by getContentLoader, so
     * fragments hosted here share one instance.
     */
    private ContentLoader contentLoader;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Title that restoreActionBar shows; it starts as the activity title and becomes the name
     * string of each selected section.
     */
    private CharSequence mTitle;
    /**
     * Null until the drawer first reports a selection.
     */
    private FragmentType currentFragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        contentLoader = new ContentLoader(getApplicationContext());

        // The drawer fragment comes from the layout, so it can only be found after setContentView
        // has run.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        // Registration with the push service runs on every creation of this activity, including
        // recreation after a configuration change.
        PushNotificationManager gcmManager = new PushNotificationManager(MainActivity.this);
        gcmManager.setDebugModeEnabled(true);
        gcmManager.checkManifest();
        gcmManager.initialize("YOUR_GCM_SENDER_ID", "YOUR_APP_ID", "YOUR_APP_SECRET");
        gcmManager.register();

        PushNotificationBuilder builder = new PushNotificationBuilder(getApplicationContext());
        builder.setIconDrawableId(R.drawable.ic_launcher);
        builder.setVibration(1);
        builder.setVibrationPattern(new long[]{100,200,100,300}); /* vibrate for 100 ms, 200 ms pause, 100 ms vibrate, 300 ms pause*/
        builder.setLightsOnOffMS(2000, 1000);
        builder.setLightsColor(Color.WHITE);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        restoreActionBar();

        // restoreActionBar above ran with the previous mTitle; the new title set below reaches the
        // action bar the next time restoreActionBar runs, such as from onCreateOptionsMenu.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment selectedFragment;
        Log.d(this.getClass().getSimpleName(), "posistion = " + position);
        // Type and title are stored before the switch, so getCurrentFragmentType and the next
        // restoreActionBar call reflect the new section.
        currentFragmentType = FragmentType.valueOf(position);
        mTitle = this.getResources().getString(currentFragmentType.getNameStringId());
        switch (currentFragmentType) {
            case MAIN_FRAGMENT:
                selectedFragment = new MainFragment();
                break;
            case EVENTS_FRAGMENT:
                selectedFragment = new EventsFragment();
                break;
            case TEAMS_FRAGMENT:
                selectedFragment = new TeamsFragment();
                break;
            // The GOALSCORERS_FRAGMENT entry opens the medals screen.
            case GOALSCORERS_FRAGMENT:
                selectedFragment = new MedalsFragment();
                break;
            case PLACES_FRAGMENT:
                selectedFragment = new PlacesFragment();
                break;
            case NEWS_FRAGMENT:
                selectedFragment = new NewsFragment();
                break;
            case TWITTER_FRAGMENT:
                selectedFragment = new TwitterFragment();
                break;
            case INSTAGRAM_FRAGMENT:
                selectedFragment = new InstagramFragment();
                break;
            // Any other FragmentType falls back to the main screen.
            default:
                selectedFragment = new MainFragment();
                break;
        }

        // replace removes whatever fragment the container held, so one section fragment is shown
        // at a time; commit schedules the change rather than running it at once.
        fragmentManager.beginTransaction()
                .replace(R.id.container, selectedFragment)
                .commit();
    }


    /**
     * Resets the action bar to standard navigation and shows mTitle; called on each drawer
     * selection and whenever the options menu is built with the drawer closed.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is open the main menu is not inflated; with it closed, the menu is
        // added and returning true has it shown.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.main, menu);
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        // This item opens the developer's store page through an ACTION_VIEW intent; every other
        // item falls through to the superclass.
        if (id == R.id.action_other_applications) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample.studio"));
            startActivity(browserIntent);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * Recreates the loader if the field is null, so callers get a non-null instance.
     */
    public ContentLoader getContentLoader() {
        if (contentLoader == null) {
            contentLoader = new ContentLoader(getApplicationContext());
        }
        return contentLoader;
    }

    /**
     * Section last chosen in the drawer, or null before any selection.
     */
    public FragmentType getCurrentFragmentType() {
        return currentFragmentType;
    }
}
