/*
 * Starts SplashActivity with a remote config read from a temporary file named by the
 * remoteconfig.file system property. It checks what the splash stores, how the update dialog
 * behaves, and when and where the timer leads. MAIN_URL, adList and GoodExtra.adToShowAfter are
 * static, so reset restores them after each test, along with the property. The timer is driven by
 * idling the main looper for set durations.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import lorvalin.whatstickerapp.helper.GoodExtra;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The splash: remote config into the preferences, the update dialog, the timer into the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Gives each start its own config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before any test changes it, so reset can restore it.
     */
    private final String mainUrl = SplashActivity.MAIN_URL;

    @After
    public void reset() {
        System.clearProperty("remoteconfig.file");
        SplashActivity.MAIN_URL = mainUrl;
        SplashActivity.adList.clear();
        GoodExtra.adToShowAfter = 3;
    }

    /**
     * Writes the config as UTF-8 and points the property at it. It then creates, starts and
     * resumes the activity and runs the looper, so the config is applied before returning. The
     * intent may be null for a plain launch.
     */
    private SplashActivity start(String config, Intent intent) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), config.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Takes and removes the next intent the splash started, or null when there is none.
     */
    private Intent next(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void storesTheRemoteConfigThenOpensTheOptionScreenAfterTheTimer() throws Exception {
        // A stored serverlink replaces MAIN_URL. In setGmPrefString the value comes before the
        // key.
        GoodExtra.setGmPrefString(app, "http://127.0.0.1:8/api/category/", "serverlink");
        // The config is JSON with single quotes. link is stored as package_name, and the two
        // nested adList entries become the two promo apps, in order.
        SplashActivity splash = start("{'key_banner':'B','link':'com.x','update':'update','version':'1.65','adToShowAfter':5,"
                + "'adShowMy':true,'adList':{'adList':{'a':{'name':'Frames','link':'com.f'},'b':{'name':'Walls'}}}}", null);
        assertEquals("B", GoodExtra.getGmPrefString(app, "key_banner"));
        assertEquals("com.x", GoodExtra.getGmPrefString(app, "package_name"));
        assertEquals(5, GoodExtra.adToShowAfter);
        assertTrue(GoodExtra.getbooleanPrefrnceAd(app, "adShowMy"));
        assertEquals(2, SplashActivity.adList.size());
        assertEquals("com.f", SplashActivity.adList.get(0).link);
        assertEquals("http://127.0.0.1:8/api/category/", SplashActivity.MAIN_URL);
        // This config shows no update dialog.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds in, nothing has started yet.
        assertNull(next(splash));
        // no app-open ad came: initGood after two more seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(OptionActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogLetsAnUpdateBeDismissedButNotAMustUpdate() throws Exception {
        // An 'update' config with version 1.70 shows msg in a dialog. Back dismisses it, and the
        // splash moves on to the option screen.
        SplashActivity splash = start("{'update':'update','version':'1.70','msg':'New packs','link':'com.x'}", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New packs", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(OptionActivity.class.getName(), next(splash).getComponent().getClassName());

        splash = start("{'update':'mustupdate'}", null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // mustupdate makes the dialog non-cancelable, and back then finishes the splash with no
        // next screen.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        assertNull(next(splash));

        splash = start("{'update':'mustupdate'}", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = next(splash);
        assertEquals("https://play.google.com/store/apps/details?id=com.x", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAnEmptyConfigOrOfflineItGoesStraightOnAndWithDataOpensTheMainScreen() throws Exception {
        // A config of "null" applies nothing, and after five seconds the splash still moves on.
        SplashActivity splash = start("null", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(OptionActivity.class.getName(), next(splash).getComponent().getClassName());

        // With no active network the config is not stored, and the data extra sends the timer to
        // MainActivity instead of the option screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash = start("{'key_banner':'B'}", new Intent(app, SplashActivity.class).putExtra("data", "sticker"));
        assertEquals("", GoodExtra.getGmPrefString(app, "key_banner"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}
