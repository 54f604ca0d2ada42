/*
 * Starts OptionActivity under Robolectric, with promo apps put in SplashActivity's static adList,
 * and checks what its cards, privacy icon and promo pager show and start. adList is shared static
 * state, so each test fills it before the activity is created and the After method empties it.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import lorvalin.whatstickerapp.helper.AdDetails;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.statussave.MainStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The option screen: stickers or status, privacy, the native-ad slot and the promo pager. */
@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
    @After
    public void reset() {
        SplashActivity.adList.clear();
    }

    /**
     * Builds a promo entry with just a name and a package name.
     */
    private static AdDetails app(String name, String link) {
        AdDetails ad = new AdDetails();
        ad.name = name;
        ad.link = link;
        return ad;
    }

    @Test
    public void cardsOpenStatusAndStickersAndPrivacyOpensItsPage() {
        // One promo app is listed, but with adShowMy unset the promo card stays hidden.
        SplashActivity.adList.add(app("Frames", "com.f"));
        OptionActivity option = Robolectric.setupActivity(OptionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // no ad fills the native slot, and the promo card needs adShowMy
        assertEquals(View.GONE, option.findViewById(R.id.admob_native_home).getVisibility());
        assertEquals(View.GONE, option.findViewById(R.id.card_ad).getVisibility());

        option.findViewById(R.id.card_status).performClick();
        // Each card stores its choice under page_option before opening its screen.
        assertEquals("status", GoodExtra.getGmPrefString(option, "page_option"));
        assertEquals(MainStatusActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
        option.findViewById(R.id.imgPrivacy).performClick();
        // The privacy icon opens the privacy_link string as a page.
        assertEquals(option.getString(R.string.privacy_link), shadowOf(option).getNextStartedActivity().getDataString());
        option.findViewById(R.id.card_stickers).performClick();
        assertEquals("sticker", GoodExtra.getGmPrefString(option, "page_option"));
        assertEquals(MainActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
        // Choosing stickers also finishes the option screen.
        assertTrue(option.isFinishing());
    }

    @Test
    public void promoPagerShowsTheRemoteConfigAppsWhenAdShowMyIsOn() {
        SplashActivity.adList.add(app("Frames", "com.f"));
        SplashActivity.adList.add(app("Walls", "com.w"));
        // adShowMy turns on the promo card and its indicator, with one pager page per listed app.
        GoodExtra.setBooleanPrefrnce(RuntimeEnvironment.getApplication(), true, "adShowMy");
        OptionActivity option = Robolectric.setupActivity(OptionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, option.findViewById(R.id.card_ad).getVisibility());
        assertEquals(View.VISIBLE, option.findViewById(R.id.indicator).getVisibility());
        ViewPager2 pager = option.findViewById(R.id.viewPagerStatus);
        assertEquals(2, pager.getAdapter().getItemCount());
        // findViewById on the pager finds the first page's title, which belongs to the first app
        // in adList.
        assertEquals("Frames", ((TextView) pager.findViewById(R.id.appTitle)).getText().toString());
        // Install opens the store page for that app's package.
        pager.findViewById(R.id.install).performClick();
        Intent store = shadowOf(option).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.f", store.getDataString());
    }
}
