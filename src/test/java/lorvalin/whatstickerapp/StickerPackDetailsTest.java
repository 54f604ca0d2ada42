/*
 * Runs a server pack's path from a category list to its details screen and on to WhatsApp, plus
 * the saved-packs list. packIntent opens a category's pack list, clicks a pack and returns the
 * intent the list starts for its details, so each test opens details exactly as the app does.
 * Adding to WhatsApp stores the pack's files in the app's files directory and sends an enable
 * request under the first authority, which WhatsApp.answer then plays through. The preview test
 * checks share and send-to-WhatsApp intents, and the saved-packs test checks ordering, removal
 * from details and the result that updates the list.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static lorvalin.whatstickerapp.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.SavedStickiersActivity;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import whatsapp.WhatsApp;

/** A server pack's screen: its stickers, storing and adding it to WhatsApp, a sticker's preview, and the saved packs. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A JUnit rule, so it wraps every test in this class.
     */
    @Rule
    public final TestSupport.StickerServerRule stickers = new TestSupport.StickerServerRule();

    @Before
    public void start() throws Exception {
        // Installed before every test so the add buttons and WhatsApp.answer have a WhatsApp to
        // talk to.
        WhatsApp.install(app);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The intent a category's pack list sends for its pack at position. */
    private Intent packIntent(String category, int position) throws Exception {
        StickerPackListAll list = Robolectric.buildActivity(StickerPackListAll.class,
                new Intent(app, StickerPackListAll.class).putExtra("id", category)).setup().get();
        RecyclerView packs = list.findViewById(R.id.sticker_pack_list);
        waitUntil(() -> packs.findViewHolderForAdapterPosition(position) != null);
        packs.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(list).getNextStartedActivity();
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private static StickerPackDetails open(Intent intent) {
        return Robolectric.buildActivity(StickerPackDetails.class, intent).setup().get();
    }

    @Test
    public void detailsShowThePackThenStoreItAndWhatsAppAddsIt() throws Exception {
        // Category "2" position 0 is the Cats pack, id 21, with four stickers.
        Intent cats = packIntent("2", 0);
        StickerPackDetails details = open(cats);
        assertEquals("Cats", details.getSupportActionBar().getTitle());
        waitUntil(() -> shown(details, R.id.add_to_whatsapp_button));
        assertEquals(4, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        assertFalse(shown(details, R.id.already_added_text));

        // The add button stores the pack before asking WhatsApp, so by the time the request is
        // seen every sticker of pack 21 has a non-empty file.
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = shadowOf(details).getNextStartedActivityForResult();
        Intent enable = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, enable.getStringExtra("sticker_pack_authority"));
        assertEquals("21", enable.getStringExtra("sticker_pack_id"));
        StickerPackGood stored = StickerBookGood.getStickerPackById("21", app);
        assertEquals(4, stored.getStickers().size());
        for (Sticker sticker : stored.getStickers()) {
            assertTrue(new File(Uri.parse(sticker.getUri()).getPath()).length() > 0);
        }
        assertEquals("RESULT_OK", WhatsApp.answer(details, sent.intent));
        // After WhatsApp accepts, the already-added text replaces the add button.
        waitUntil(() -> shown(details, R.id.already_added_text));
        assertFalse(shown(details, R.id.add_to_whatsapp_button));

        // opened again, the stored pack shows from the app's files, already added
        StickerPackDetails again = open(cats);
        waitUntil(() -> shown(again, R.id.already_added_text));
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
    }

    @Test
    public void whatsAppRefusesAStoredPackWhoseFilesAreGone() throws Exception {
        StickerPackDetails details = open(packIntent("1", 0));
        waitUntil(() -> shown(details, R.id.add_to_whatsapp_button));
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        // Pack 11's stored files are deleted before WhatsApp answers, so its validation fails,
        // starting with the tray image, and the pack is not registered.
        for (File file : new File(app.getFilesDir(), "11").listFiles()) file.delete();
        String error = WhatsApp.answer(details, shadowOf(details).getNextStartedActivityForResult().intent);
        assertTrue(error, error.startsWith("tray image"));
        assertFalse(WhatsApp.has(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, "11"));
        // Idling lets the refusal reach the screen, which keeps the add button and hides the
        // already-added text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(details, R.id.add_to_whatsapp_button));
        assertFalse(shown(details, R.id.already_added_text));
    }

    @Test
    public void aStickersPreviewSharesItOrSendsItToWhatsApp() throws Exception {
        StickerPackDetails details = open(packIntent("1", 1));
        RecyclerView stickers = details.findViewById(R.id.sticker_list);
        waitUntil(() -> stickers.findViewHolderForAdapterPosition(0) != null);
        ((GoodStickerPreviewHolder) stickers.findViewHolderForAdapterPosition(0)).stickerPreviewView.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // the buttons act once the sticker's bitmap has loaded
        waitUntil(() -> {
            TestSupport.press(preview.findViewById(R.id.btn_okay));
            return shadowOf(details).peekNextStartedActivity() != null;
        });
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("lorvalin.whatstickerapp.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The share intent names no package, so any app can take it, while the WhatsApp button
        // targets the WhatsApp package with the same stream URI.
        assertNull(share.getPackage());
        TestSupport.press(preview.findViewById(R.id.btn_whatsapp));
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WhatsApp.PACKAGE, send.getPackage());
        assertEquals(share.getParcelableExtra(Intent.EXTRA_STREAM), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A stored pack: one sticker file and a placeholder. */
    private static StickerPackGood saved(String id, String name) throws Exception {
        StickerPackGood pack = new StickerPackGood();
        pack.identifier = id;
        pack.name = name;
        pack.stickers = Arrays.asList(new Sticker("0", StickerContentProviderTest.copy(id + "/1.webp", id + "/" + id + "-0.webp"), Arrays.asList("🙂")),
                new Sticker("magics1", "magics1", Arrays.asList("🙂")));
        return pack;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sticker_pack_title)).getText().toString();
    }

    @Test
    public void savedPacksShowNewestFirstAndOneRemovedFromItsDetailsLeavesTheList() throws Exception {
        StickerDataBaseMethod stickerData = new StickerDataBaseMethod(app, MainDatabase.getInstance(app).getAppDatabase());
        // Pack 11 is inserted before pack 21, so newest-first order puts Cats above Happy Faces.
        stickerData.insertSticker(saved("11", "Happy Faces"));
        stickerData.insertSticker(saved("21", "Cats"));
        SavedStickiersActivity savedList = Robolectric.setupActivity(SavedStickiersActivity.class);
        RecyclerView packs = savedList.findViewById(R.id.sticker_pack_list);
        waitUntil(() -> packs.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Cats", title(packs, 0));
        assertEquals("Happy Faces", title(packs, 1));

        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(savedList).getNextStartedActivityForResult();
        // The saved list opens details with request code 100, which is the code its result must
        // come back under.
        assertEquals(100, opened.requestCode);
        StickerPackDetails details = open(opened.intent);
        waitUntil(() -> shown(details, R.id.add_to_whatsapp_button));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        details.findViewById(R.id.delete_pack_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(details::isFinishing);
        // Deleting from details finishes with RESULT_OK and the list position 0, and the pack is
        // gone from storage.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(0, shadowOf(details).getResultIntent().getIntExtra("position", -1));
        assertNull(StickerBookGood.getStickerPackById("21", app));
        // Feeding that result back to the saved list drops the row, leaving Happy Faces alone at
        // position 0.
        shadowOf(savedList).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitUntil(() -> packs.getAdapter().getItemCount() == 1 && packs.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Happy Faces", title(packs, 0));
    }
}
