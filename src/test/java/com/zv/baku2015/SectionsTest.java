/*
 * Opens each backend-fed list section through openList, checks what a row shows with visibleTexts
 * and which flag or medal drawable it holds by resource id, then taps a row and checks the intent
 * or activity that starts. The expected texts, urls and coordinates are the stub server's data as
 * the screens render it. Each test makes its own start of the app, and openList returns only after
 * the list holds exactly the expected row count, so the assertions never read a half-filled list.
 */
package com.zv.baku2015;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zv.baku2015.category.medals.MedalsInfoActivity;
import com.zv.baku2015.category.news.NewsWebViewActivity;
import com.zv.baku2015.category.teams.TeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screens fed by the backend: teams, medal table, venues and news. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void teamsListTheServersTeamsAndATapOpensTheTeamPage() throws Exception {
        ListView list = openList(2, 3);
        // Only row 1 is checked; its single visible text is the team name.
        assertEquals(List.of("Russia"), AppDriver.visibleTexts(list.getChildAt(1)));
        assertEquals(R.drawable.flag_russia, resourceOf((ImageView) list.getChildAt(1).findViewById(R.id.team_flag_image_view)));

        // Position and id are both 1, matching the row passed in.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = AppDriver.lastStarted();
        assertEquals(TeamActivity.class.getName(), page.getComponent().getClassName());
        // TeamActivity is built from the intent the tap made, so it sees the same extras; the
        // WebView shadow records the loaded url without any network.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, page).setup().get();
        assertEquals("http://backend.example/pages/team-russia.html",
                shadowOf((WebView) team.findViewById(R.id.webViewNews)).getLastLoadedUrl());
    }

    @Test
    public void theMedalTableRanksTheCountriesAndATapListsACountrysMedals() throws Exception {
        ListView list = openList(3, 3);
        // The row reads rank, country, then three counts and their total: 2+1+0=3 here and 1+0+1=2
        // for Azerbaijan below.
        assertEquals(List.of("1", "Russia", "2", "1", "0", "3"), AppDriver.visibleTexts(list.getChildAt(0)));
        assertEquals(List.of("2", "Azerbaijan", "1", "0", "1", "2"), AppDriver.visibleTexts(list.getChildAt(1)));
        assertEquals(R.drawable.flag_azerbaijan, resourceOf((ImageView) list.getChildAt(1).findViewById(R.id.medalsCountryFlagIconImageView)));

        list.performItemClick(list.getChildAt(1), 1, 1);
        // The started activity is not run by Robolectric on its own, so it is built from the
        // intent the tap produced.
        MedalsInfoActivity medals = Robolectric.buildActivity(MedalsInfoActivity.class, AppDriver.lastStarted()).setup().get();
        ListView won = (ListView) medals.findViewById(R.id.listview);
        // The country's medals load in the background; Azerbaijan's total of 2 is why two rows are
        // awaited.
        AppDriver.waitUntil(() -> won.getChildCount() == 2);
        assertEquals("Azerbaijan", ((TextView) medals.findViewById(R.id.countryNameTextView)).getText().toString());
        // The first row shows the sport and the athlete.
        assertEquals(List.of("Judo", "Rustam Aliyev"), AppDriver.visibleTexts(won.getChildAt(0)));
        assertEquals(R.drawable.bronze_medal, resourceOf((ImageView) won.getChildAt(1).findViewById(R.id.medalNameImageView)));
    }

    @Test
    public void venuesListTheServersVenuesAndATapShowsOneOnAMap() throws Exception {
        ListView list = openList(4, 3);
        // The venue row shows the same name in two text views.
        assertEquals(List.of("Aquatics Centre", "Aquatics Centre"), AppDriver.visibleTexts(list.getChildAt(1)));

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent map = AppDriver.lastStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map is opened by a geo URI of latitude then longitude.
        assertEquals("geo:40.393,49.854", map.getDataString());
    }

    @Test
    public void newsListTheServersArticlesWithImagesAndATapOpensTheArticle() throws Exception {
        // News has two rows from the server's feed.
        ListView list = openList(5, 2);
        assertEquals(List.of("Hosts win first judo gold", "A home crowd cheered the first gold of the judo week."),
                AppDriver.visibleTexts(list.getChildAt(0)));
        // Row 1's picture is fetched in the background, so the test polls until the view holds a
        // bitmap.
        AppDriver.waitUntil(() -> bitmapOf((ImageView) list.getChildAt(1).findViewById(R.id.ivImage)) != null);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent article = AppDriver.lastStarted();
        assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article's url travels in the plain "url" extra.
        assertEquals("http://backend.example/pages/news-opening.html", article.getStringExtra("url"));
    }

    /** Opens the section and waits until its list shows the server's rows. */
    static ListView openList(int section, int rows) throws Exception {
        MainActivity activity = AppDriver.launch();
        AppDriver.openSection(activity, section);
        // Each of these sections lays out its list under the same R.id.listview id.
        ListView list = (ListView) AppDriver.content(activity).getView().findViewById(R.id.listview);
        // A child must be laid out as well, or getChildAt would give null to the assertions that
        // follow.
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** The picture an image loader put into the view, if any. */
    static Bitmap bitmapOf(ImageView image) {
        // Null when the view has no drawable or one of another kind.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static int resourceOf(ImageView image) {
        // The shadow reports the resource id the drawable was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
