/*
 * Exercises GoodExtra's preference helpers against the Robolectric application context: string
 * reads and writes, booleans read back by both the plain and the ad reader, long counts, and the
 * non-empty text check. Each setter takes the value before the key, the reverse of the getters'
 * order.
 */
package lorvalin.whatstickerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodExtraTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringsTakeTheValueFirstAndReadEmptyWhenUnset() {
        // An unset string key reads back as the empty string, not null.
        assertEquals("", GoodExtra.getGmPrefString(context, "update_type"));
        GoodExtra.setGmPrefString(context, "mustupdate", "update_type");
        assertEquals("mustupdate", GoodExtra.getGmPrefString(context, "update_type"));
        // Reading with the value as the key gives empty, which shows the setter stored under its
        // last argument and not its second.
        assertEquals("", GoodExtra.getGmPrefString(context, "mustupdate"));
        // a remote value that is absent arrives as null and reads back as unset
        GoodExtra.setGmPrefString(context, null, "update_type");
        // Storing null leaves the key reading as the empty string, the same as a key that was
        // never set.
        assertEquals("", GoodExtra.getGmPrefString(context, "update_type"));
    }

    @Test
    public void booleansAndCountsShareTheStoreWithTheAdReader() {
        // The ad reader gives false for a key that was never written.
        assertFalse(GoodExtra.getbooleanPrefrnceAd(context, "adShowMy"));
        GoodExtra.setBooleanPrefrnce(context, true, "adShowMy");
        assertTrue(GoodExtra.getbooleanPrefrnceAd(context, "adShowMy"));
        // Both readers see the same stored flag, so a value set once is visible to either.
        assertTrue(GoodExtra.getbooleanPrefrnce(context, "adShowMy"));

        // A count that was never written reads as 0.
        assertEquals(0, GoodExtra.getLongCount(context, "launch_rate"));
        GoodExtra.setLongCount(context, 3, "launch_rate");
        assertEquals(3, GoodExtra.getLongCount(context, "launch_rate"));
    }

    @Test
    public void checkStringValueAcceptsOnlyNonEmptyText() {
        // Both null and the empty string are rejected, so callers need no separate null check.
        assertFalse(GoodExtra.checkStringValue(null));
        assertFalse(GoodExtra.checkStringValue(""));
        assertTrue(GoodExtra.checkStringValue("yes"));
    }
}
