/*
 * Drives the Home tab through MainActivity against the server reached through StickerServerRule.
 * It checks the first page, paging on scroll after failed and then working requests, pack and
 * see-all clicks, and rebinding a row. waitUntil polls because the feed loads asynchronously. The
 * view holders that title and the clicks use must exist before they are read.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static lorvalin.whatstickerapp.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;



/** The Home tab's feed from the sticker server, a category's "see all" and a pack's details. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {
    @Rule
    public final TestSupport.StickerServerRule stickers = new TestSupport.StickerServerRule();

    @Before
    public void start() throws Exception {
        // page is static, so a value left by an earlier test would carry over into this one;
        // resetting it makes the feed start from its first page.
        FragmentHome.page = 0;
    }

    /**
     * Reads the category title of a laid-out row. The holder must exist at that position, which is
     * why callers wait for it first.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void feedLoadsPagesOnScrollAndItsPacksAndSeeAllOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.rv_parent);
        // Waits until the load has finished and row 2 has been laid out, not just until an adapter
        // is set.
        waitUntil(() -> feed.getAdapter() != null && feed.findViewHolderForAdapterPosition(2) != null);
        // first page: two categories, the native-ad row after the first
        assertEquals(3, feed.getAdapter().getItemCount());
        assertEquals("Smileys", title(feed, 0));
        assertEquals(AdapterParentMain.NativeADHolder.class, feed.findViewHolderForAdapterPosition(1).getClass());
        assertEquals("Animals", title(feed, 2));
        NestedScrollView scroll = main.findViewById(R.id.nested_scroll_view);
        // a next page that fails, with an error reply or no server, leaves the feed to load it on a later scroll
        FragmentHome home = (FragmentHome) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Kept so the working address can be restored after the broken attempts.
        String url = SplashActivity.MAIN_URL;
        // Two failures in turn: a path the server does not serve, and a loopback port where no
        // server listens.
        for (String broken : new String[]{url.replace("/api/", "/none/"), "http://127.0.0.1:1/api/category/"}) {
            SplashActivity.MAIN_URL = broken;
            scroll.scrollTo(0, 0);
            // Scrolling to the top and then to the content's height makes the scroll view reach
            // its end, which starts the next page load.
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
            // isLoading is already set when the scroll call returns. After the failure clears it,
            // the feed still has its three items.
            assertTrue(home.isLoading);
            waitUntil(() -> !home.isLoading);
            assertEquals(3, feed.getAdapter().getItemCount());
        }
        // Restoring the address lets the same scroll load page two, which adds one category.
        SplashActivity.MAIN_URL = url;
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        waitUntil(() -> feed.getAdapter().getItemCount() == 4 && feed.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Party", title(feed, 3));

        // A category's packs are a nested list inside its row, so the click goes to that inner
        // list's first holder.
        RecyclerView packs = feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_child);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent cats = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerPackDetails.class.getName(), cats.getComponent().getClassName());
        assertEquals("21", cats.getStringExtra("sticker_pack"));
        assertEquals("Cats", cats.getStringExtra("sticker_pack_name"));
        assertTrue(cats.getStringExtra("sticker_pack_tray_icon").endsWith("/packs/21/tray.webp"));

        feed.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.textView_seeall).performClick();
        Intent seeAll = shadowOf(main).getNextStartedActivity();
        assertEquals("3", seeAll.getStringExtra("id"));
        // The see-all intent is fed to StickerPackListAll, which lists the category's packs. Its
        // first pack is animated, carried as the string "1".
        StickerPackListAll party = Robolectric.buildActivity(StickerPackListAll.class, seeAll).setup().get();
        RecyclerView grid = party.findViewById(R.id.sticker_pack_list);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent dancing = shadowOf(party).getNextStartedActivity();
        assertEquals(StickerPackDetails.class.getName(), dancing.getComponent().getClassName());
        assertEquals("31", dancing.getStringExtra("sticker_pack"));
        assertEquals("1", dancing.getStringExtra("isAnimated"));

        // a row bound again to a category without packs shows none of the packs it showed before
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(0);
        // The row is reused from the live feed, so its nested list still holds the earlier adapter
        // when the new binding runs.
        new AdapterParentMain(Arrays.asList(new CategoryAllData(false)), main).onBindViewHolder(row, 0);
        assertNull(((RecyclerView) row.itemView.findViewById(R.id.rv_child)).getAdapter());
    }
}
