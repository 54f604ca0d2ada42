/*
 * Runs one search screen through a sequence of queries against the test sticker server. A broad
 * query pages through every match, and a tap on the last match opens its details. Later pages are
 * then made to fail by changing the shared base URL. Finally, a query with no match and a query
 * with the server stopped must both show the message line. Each step reuses the same activity, and
 * each new query replaces the list.
 */
package lorvalin.whatstickerapp.searchsticker;

import static lorvalin.whatstickerapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.StickerPackDetails;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** Searching the sticker server's packs: paged results, no result, a failed call. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodActivityTest {
    /**
     * The searches reach this rule's server; the last step stops it so that a request fails.
     */
    @Rule
    public final TestSupport.StickerServerRule stickers = new TestSupport.StickerServerRule();

    @Test
    public void resultsComePageByPageAndOpenAPackWhileNoResultAndAFailedCallShowTheMessage() throws Exception {
        SearchGoodActivity search = Robolectric.setupActivity(SearchGoodActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(R.id.sticker_pack_list);
        TextView message = search.findViewById(R.id.try_again);
        search.searchView.setQuery("a", true);
        // Happy Faces, Sad Faces, Cats, Dancing, Balloons: three pages of two
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 5 && search.pageNum == 4);
        // Three pages of two leave pageNum at 4, one past the last page read, and nextUrl null
        // once the fifth pack ends the results.
        assertNull(search.nextUrl);
        waitUntil(() -> results.findViewHolderForAdapterPosition(4) != null);
        results.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent balloons = shadowOf(search).getNextStartedActivity();
        assertEquals(StickerPackDetails.class.getName(), balloons.getComponent().getClassName());
        // Position 4 is the fifth pack, Balloons; its id reaches the details screen as the string
        // "32", with the up button asked for.
        assertEquals("32", balloons.getStringExtra("sticker_pack"));
        assertTrue(balloons.getBooleanExtra("show_up_button", false));

        // a second page that fails, with an error reply or with no server, leaves the grid free to ask for it again
        String url = SplashActivity.MAIN_URL;
        for (String broken : new String[]{url.replace("/api/", "/none/"), "http://127.0.0.1:1/api/category/"}) {
            search.searchView.setQuery("a", true);
            // Waits for the new query's first page of two to arrive from the working URL, so that
            // only the following page request meets the broken one.
            Thread.sleep(1000);
            SplashActivity.MAIN_URL = broken;
            // Half a second for the broken page request to fail; after that, loading must be off
            // and the list must still hold just the first page.
            long failed = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > failed);
            assertFalse(search.isLoading);
            assertEquals(2, results.getAdapter().getItemCount());
            SplashActivity.MAIN_URL = url;
        }

        search.searchView.setQuery("zebra", true);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No Stickers Found", message.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());

        stickers.server.stop();
        search.searchView.setQuery("cats", true);
        // The message is hidden as soon as a query is submitted, before any reply, and comes back
        // once the call to the stopped server fails, with the progress bar gone.
        assertEquals(View.GONE, message.getVisibility());
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.progressbar).getVisibility());
    }
}
