/*
 * Starts MainActivity under Robolectric with the rule's server and checks its tabs, toolbar and
 * drawer actions by the intents they record. It also checks the move of packs kept in old
 * preferences into the Room database, and the rate prompt on exit. Most checks read started
 * intents from the activity's shadow, where each getNextStartedActivity call removes one intent,
 * so the order of actions and reads matters. Dialogs are read through the static
 * MainActivity.alertDialog.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.SavedStickiersActivity;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;
import lorvalin.whatstickerapp.searchsticker.SearchGoodActivity;
import lorvalin.whatstickerapp.statussave.MainStatusActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;


/** The main screen against the sticker-server stand-in: tabs, toolbar, drawer, legacy data, exit rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, whose preferences and database the tests seed and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestSupport.StickerServerRule stickers = new TestSupport.StickerServerRule();

    /** The main screen once the Home tab has its first page of categories. */
    private MainActivity start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.rv_parent);
        for (int i = 0; i < 500 && feed.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return main;
    }

    /**
     * Removes the next started intent and names it by its target class. An intent without a
     * component is named by its action and data string, separated by a space.
     */
    private static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    /**
     * The drawable resource that the tab's icon was built from, as recorded by Robolectric's
     * shadow.
     */
    private static int icon(TabLayout tabs, int position) {
        return shadowOf(tabs.getTabAt(position).getIcon()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchTheirIconsAndTheBannerIsHiddenOnHome() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Edit", tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        // Idling runs the tab listener, which makes the selected tab's icon green and the others
        // grey.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_creategreen, icon(tabs, 1));
        assertEquals(R.drawable.ic_home_grey, icon(tabs, 0));
        // The banner shows on tabs other than Home and is hidden on Home.
        assertEquals(View.VISIBLE, main.findViewById(R.id.admob_adview_home).getVisibility());
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_home_green, icon(tabs, 0));
        assertEquals(R.drawable.ic_creategrey, icon(tabs, 1));
        assertEquals(View.GONE, main.findViewById(R.id.admob_adview_home).getVisibility());
    }

    @Test
    public void toolbarOpensSearchAndTheStatusSaverOrGoesBackToIt() throws Exception {
        MainActivity main = start();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbarMain)).getMenu();
        menu.performIdentifierAction(R.id.action_search, 0);
        assertEquals(SearchGoodActivity.class.getName(), started(main));
        menu.performIdentifierAction(R.id.tvHomeStatusSaver, 0);
        // The status saver is started for a result; a non-negative request code shows it was not a
        // plain start.
        ShadowActivity.IntentForResult status = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainStatusActivity.class.getName(), status.intent.getComponent().getClassName());
        assertTrue(status.requestCode >= 0);
        // opened from the option screen's status card: the status screen is below
        GoodExtra.setGmPrefString(main, "status", "page_option");
        // With page_option set to status, the same item finishes the main screen instead of
        // starting another.
        menu.performIdentifierAction(R.id.tvHomeStatusSaver, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensMailsAndPages() throws Exception {
        MainActivity main = start();
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigationMain)).getMenu();
        // Eight items, each of which is exercised below in turn.
        assertEquals(8, drawer.size());
        drawer.performIdentifierAction(R.id.tvHomeSavedSticker, 0);
        assertEquals(SavedStickiersActivity.class.getName(), started(main));
        drawer.performIdentifierAction(R.id.tvHomeHowToUse, 0);
        // Peeking reads the extra without removing the intent, so started can still take it.
        assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra("frommain", false));
        assertEquals(HowToStickers.class.getName(), started(main));
        drawer.performIdentifierAction(R.id.tvHomeStatusSaver, 0);
        assertEquals(MainStatusActivity.class.getName(), started(main));
        drawer.performIdentifierAction(R.id.tvHomePrivacyPolicy, 0);
        assertEquals(Intent.ACTION_VIEW + " " + main.getString(R.string.privacy_link), started(main));
        drawer.performIdentifierAction(R.id.tvHomeReportProblem, 0);
        // Report and request both start a mail intent to mailto:, each with its own subject.
        assertEquals("Contact Sticker Team", shadowOf(main).peekNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_SENDTO + " mailto:", started(main));
        drawer.performIdentifierAction(R.id.tvHomeRequestSticker, 0);
        assertEquals("Request Sticker", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        drawer.performIdentifierAction(R.id.tvHomeShareApp, 0);
        // Sharing goes through a chooser, whose EXTRA_INTENT is the text intent that carries the
        // store link.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
        drawer.performIdentifierAction(R.id.tvHomeRateUs, 0);
        assertTrue(MainActivity.alertDialog.isShowing());
        // Opened from the drawer, the rate dialog hides its exit button.
        assertEquals(View.GONE, MainActivity.alertDialog.findViewById(R.id.txtExit).getVisibility());
    }

    @Test
    public void legacyPacksMoveFromThePreferencesThroughFilesIntoTheDatabase() throws Exception {
        // Seeds both old preference stores with one pack each, as JSON arrays, before the activity
        // starts, so start runs the move.
        app.getSharedPreferences("GMStickertwo", Context.MODE_PRIVATE).edit()
                .putString("stickerbooktwo", "[{\"identifier\":\"g1\",\"name\":\"Saved\",\"stickers\":[]}]").commit();
        app.getSharedPreferences("GMStickerlocal", Context.MODE_PRIVATE).edit()
                .putString("stickerbooklocal", "[{\"identifier\":\"m1\",\"name\":\"Mine\",\"stickers\":[]}]").commit();
        MainActivity main = start();
        // After start, both preference values are emptied and neither intermediate file is left
        // behind.
        assertEquals("", app.getSharedPreferences("GMStickertwo", Context.MODE_PRIVATE).getString("stickerbooktwo", ""));
        assertEquals("", app.getSharedPreferences("GMStickerlocal", Context.MODE_PRIVATE).getString("stickerbooklocal", ""));
        assertFalse(new File(main.getFilesDir(), "gmsticker.json").exists());
        assertFalse(new File(main.getFilesDir(), "gmstickermaker.json").exists());
        StickerDatabase db = MainDatabase.getInstance(app).getAppDatabase();
        // awaitPacks waits for the asynchronous read of saved packs.
        List<StickerPackGood> saved = TestSupport.awaitPacks(new StickerDataBaseMethod(app, db)::getPackStickers);
        assertEquals("Saved", saved.get(0).name);
        // The user's own packs go to a separate table, read through fetchAllStickersMaker.
        assertEquals("Mine", db.daoStickerRoom().fetchAllStickersMaker().get(0).name);
    }

    @Test
    public void fifthExitAsksForARatingThatGoesToFeedbackOrTheStore() throws Exception {
        // Seeds the exit counter at 4, so the next back press is the fifth.
        GoodExtra.setLongCount(app, 4, "launch_rate");
        MainActivity main = start();
        // Back increments the counter and shows the rate dialog instead of finishing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(5, GoodExtra.getLongCount(app, "launch_rate"));
        AlertDialog dialog = MainActivity.alertDialog;
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(2);
        // A low rating opens the feedback form rather than the store.
        dialog.findViewById(R.id.txtRate).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_form).getVisibility());
        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("More cats");
        dialog.findViewById(R.id.submit_form).performClick();
        assertFalse(dialog.isShowing());
        // Submitting closes the dialog and starts an intent whose text ends with the feedback.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("More cats"));

        main.onBackPressed();
        dialog = MainActivity.alertDialog;
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(5);
        // no store app on the device: the store's page opens in the browser
        shadowOf(app).checkActivities(true);
        // checkActivities makes startActivity fail for intents that nothing resolves, so only the
        // https browser filter added here can take the store page.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        dialog.findViewById(R.id.txtRate).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), page.getDataString());
        // No package is set, so the page is not bound to the store app.
        assertNull(page.getPackage());
        // A five-star rating stores dontshowagain, so the next back press finishes without the
        // dialog.
        assertEquals("true", GoodExtra.getGmPrefString(app, "dontshowagain"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
