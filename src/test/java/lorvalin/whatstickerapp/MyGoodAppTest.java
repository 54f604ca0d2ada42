/*
 * Checks that the manifest's application is MyGoodApp, with Fresco set up and SplashActivity as
 * the launcher. It then feeds OneSignal.notificationOpened three payloads and reads the
 * preferences stored and the intents started from the application's shadow.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

import lorvalin.whatstickerapp.helper.GoodExtra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (MyGoodApp, the launcher activity) and an opened push notification. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsAsMyGoodAppIntoTheSplash() {
        assertTrue(app instanceof MyGoodApp);
        assertTrue(Fresco.hasBeenInitialized());
        // Resolving only within the app's own package finds its launcher activity.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
    }

    @Test
    public void openedNotificationStoresItsDataThenOpensItsUrlTheStoreOrTheSplash() throws Exception {
        // A launchURL opens that page, and the additional data values are stored as preferences
        // under their own keys.
        OneSignal.notificationOpened("{\"launchURL\":\"https://stickers.example/new\",\"additionalData\":"
                + "{\"israte\":\"1\",\"msg\":\"Hi\",\"serverlink\":\"http://127.0.0.1:8/api/category/\"}}");
        assertEquals("1", GoodExtra.getGmPrefString(app, "israte"));
        assertEquals("http://127.0.0.1:8/api/category/", GoodExtra.getGmPrefString(app, "serverlink"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://stickers.example/new", web.getDataString());
        // Started from the application rather than an activity, so the new-task flag is set.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A link with no launchURL opens that package's store page in the store app. msg, which
        // this payload lacks, reads as empty afterwards.
        OneSignal.notificationOpened("{\"additionalData\":{\"link\":\"com.example.frames\"}}");
        assertEquals("", GoodExtra.getGmPrefString(app, "msg"));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.frames", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // With neither, the splash opens with data "sticker", the same extra that
        // SplashActivityTest uses to reach the main screen.
        OneSignal.notificationOpened("{}");
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("sticker", splash.getStringExtra("data"));
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
