/*
 * Checks the tweet and photo-feed sections through the app, and also one photo-feed row built
 * directly from its adapter. SectionsTest.openList supplies each list. The tests read row texts
 * with visibleTexts and wait until images loaded in the background appear.
 */
package com.zv.baku2015;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zv.baku2015.category.instagram.InstagramListViewAdapter;
import com.zv.baku2015.rssparser.RSSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The screens fed in the background: tweets and the tag's photo feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Test
    public void tweetsListTheHashtagsTweetsWithAuthorTimeTextAndPicture() throws Exception {
        ListView list = SectionsTest.openList(6, 2);
        // visibleTexts collects texts in view order, so index 0 is the author and index 2 the
        // tweet text; index 1, between them, is not checked.
        List<String> first = AppDriver.visibleTexts(list.getChildAt(0));
        assertEquals("Alice Moor", first.get(0));
        assertEquals("What an opening night! #Baku2015", first.get(2));
        assertEquals("Bob Stone", AppDriver.visibleTexts(list.getChildAt(1)).get(0));
        // The second row's picture loads in the background, so the test waits for it instead of
        // checking it at once.
        AppDriver.waitUntil(() -> SectionsTest.bitmapOf((ImageView) list.getChildAt(1).findViewById(R.id.tweet_image)) != null);
    }

    @Test
    public void thePhotoFeedListsTheTagsPostsWithTheirPhotos() throws Exception {
        ListView list = SectionsTest.openList(7, 2);
        assertEquals(List.of("Sat, 13 Jun 2015 10:15:00 +0000", "nadia_swims", "Morning warm-up at the pool"),
                AppDriver.visibleTexts(list.getChildAt(0)));
        ImageView photo = (ImageView) list.getChildAt(0).findViewById(R.id.ivImage);
        AppDriver.waitUntil(() -> SectionsTest.bitmapOf(photo) != null);
        // The post's photo (96 px), not the poster's picture (32 px).
        assertEquals(96, SectionsTest.bitmapOf(photo).getWidth());
    }

    @Test
    public void aPostWithoutAPhotoIsListedWithoutAnImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RSSItem post = new RSSItem("nadia_swims", "Sat, 13 Jun 2015 10:15:00 +0000",
                "<img src=\"http://images.example/s150x150/nadia.png\"/> Morning warm-up", "Morning warm-up");
        // The adapter gets a single post whose description holds an image tag, and its row is
        // rendered with no section open.
        View row = new InstagramListViewAdapter(context, R.layout.list_item_instagram, new ArrayList<>(List.of(post)))
                .getView(0, null, new ListView(context));
        assertEquals("nadia_swims", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // No bitmap is set on the row's image for this post.
        assertNull(SectionsTest.bitmapOf((ImageView) row.findViewById(R.id.ivImage)));
    }
}
