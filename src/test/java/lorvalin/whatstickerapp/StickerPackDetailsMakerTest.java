/*
 * Drives the screen of a user-made pack, opened with the same extras the Create tab sends, against
 * the app's real Room database. storePack saves pack "Mine1" through TestSupport and keeps the
 * object, so a test can change it and write it back the way a sticker-making screen would before
 * its result reaches the activity. The grid shows every sticker followed by one add cell; tapping
 * the add cell opens the add sheet, and tapping a sticker opens its dialog. The tests cover what
 * the sheet offers for normal and animated packs, the 30-sticker limit, the sticker dialog's
 * share, save and delete, the menu, padding a pack to three stickers for WhatsApp, and parcelling
 * a pack.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import lorvalin.whatstickerapp.cropper.CropImageActivity;
import lorvalin.whatstickerapp.gifanimate.GifActivity;
import lorvalin.whatstickerapp.makesticker.TextCreateStickerActivity;
import lorvalin.whatstickerapp.phonesticker.AddStickersLocalActivity;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.time.Duration;

import whatsapp.WhatsApp;

/** The screen of a pack the user made, opened as the Create tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackDetailsMakerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StickerDatabase db;
    private StickerPackMaker pack;

    @Before
    public void database() {
        // Takes the database the activity itself reads, so rows changed here are what the screen
        // loads.
        db = MainDatabase.getInstance(context).getAppDatabase();
    }

    @After
    public void closeDatabase() {
        // Clears stored packs so stored() and the pack counts start empty in the next test.
        TestSupport.resetDatabase();
    }

    private void storePack(boolean animated, int stickers) throws Exception {
        // Keeps the stored object so later steps can add stickers to it and update the same row.
        pack = TestSupport.storePack("Mine1", animated, stickers);
    }

    private StickerPackDetailsMaker open() {
        return open("Mine1");
    }

    /**
     * setup runs the activity through create, start and resume; idling the main looper then runs
     * posted work such as showing the add sheet of an empty pack.
     */
    private StickerPackDetailsMaker open(String identifier) {
        Intent intent = new Intent(context, StickerPackDetailsMaker.class).putExtra("show_up_button", true).putExtra("sticker_pack", identifier);
        StickerPackDetailsMaker activity = Robolectric.buildActivity(StickerPackDetailsMaker.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.sticker_list);
    }

    /**
     * Scrolls first so the cell at position has a bound view holder, gives layout 100 ms of looper
     * time, then clicks its preview and idles so the sheet or dialog opens.
     */
    private static void tapCell(Activity activity, int position) {
        RecyclerView grid = grid(activity);
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((GoodStickerPreviewHolder) grid.findViewHolderForAdapterPosition(position)).stickerPreviewView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the add sheet that is showing and returns what it started. */
    private static ShadowActivity.IntentForResult sheetItem(Activity activity, int id) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Reads the first user-made pack straight from the database, which is "Mine1" whenever a test
     * has stored only that pack.
     */
    private StickerPackMaker stored() {
        return db.daoStickerRoom().fetchAllStickersMaker().get(0);
    }

    /**
     * Each file: URI becomes "file" so results don't depend on the files directory, while
     * placeholder names stay as they are; a pack of one file and two placeholders reads "file
     * tempgm1 tempgm2".
     */
    private static String uris(StickerPackMaker pack) {
        StringBuilder uris = new StringBuilder();
        for (Sticker sticker : pack.getStickers()) uris.append(sticker.getUri().startsWith("file:") ? "file" : sticker.getUri()).append(' ');
        return uris.toString().trim();
    }

    @Test
    public void addSheetOfANormalPackOpensTextImageAndPhoneStickersAndTakesTheirStickersBack() throws Exception {
        storePack(false, 0);
        StickerPackDetailsMaker activity = open();
        // an empty pack opens the sheet at once
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A normal pack hides the GIF and video items, leaving text, image and phone stickers.
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_gif_sticker).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_video_sticker).getVisibility());
        ShadowActivity.IntentForResult text = sheetItem(activity, R.id.bt_tx_sticker);
        assertEquals(TextCreateStickerActivity.class.getName(), text.intent.getComponent().getClassName());
        assertEquals("Mine1", text.intent.getStringExtra("sticker_pack"));
        // the text screen stores its sticker and answers 2
        pack.addMySticker(Uri.parse(new File(context.getFilesDir(), "Mine1/Mine1-0.webp").toURI().toString()));
        db.daoStickerRoom().updateSticker(pack);
        shadowOf(activity).receiveResult(text.intent, 2, null);
        // One stored sticker plus the add cell makes two items.
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        // Position 1 is the add cell now that one sticker sits at position 0.
        tapCell(activity, 1);
        ShadowActivity.IntentForResult image = sheetItem(activity, R.id.bt_im_sticker);
        assertEquals(CropImageActivity.class.getName(), image.intent.getComponent().getClassName());
        assertFalse(image.intent.getBooleanExtra("isStatus", true));
        // The image and text items are started with the same request code, so both results take
        // the same path back.
        assertEquals(text.requestCode, image.requestCode);

        tapCell(activity, 1);
        ShadowActivity.IntentForResult phone = sheetItem(activity, R.id.bt_my_sticker);
        assertEquals(AddStickersLocalActivity.class.getName(), phone.intent.getComponent().getClassName());
        // The expected 29 is thirty less the one sticker already in the pack.
        assertEquals(29, phone.intent.getIntExtra("size", 0));
        assertEquals("Mine1 pack", phone.intent.getStringExtra("sticker_pack_name"));
        // the import screen adds to the pack it looks up
        StickerBookGood.getStickerPackByIdLocal("Mine1", context).addMySticker(Uri.parse("file:///phone.webp"));
        // The result carries the pack id and a refresh flag; the grid then shows two stickers plus
        // the add cell, and the database must hold both stickers.
        shadowOf(activity).receiveResult(phone.intent, Activity.RESULT_OK, new Intent().putExtra("identifier", "Mine1").putExtra("dorefresh", true));
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertEquals(2, stored().getStickers().size());

        // Leaving reports back to the caller that stickers were added and that its list needs a
        // refresh.
        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isstickeradded", false));
        assertTrue(result.getBooleanExtra("dorefresh", false));
    }

    @Test
    public void addSheetOfAnAnimatedPackOpensGifAndVideoAndStopsAtThirty() throws Exception {
        storePack(true, 0);
        // Write permission is granted before opening so the GIF and video items can start their
        // screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StickerPackDetailsMaker activity = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // An animated pack hides the text and image items and offers GIF and video.
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_tx_sticker).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bt_im_sticker).getVisibility());
        assertEquals(GifActivity.class.getName(), sheetItem(activity, R.id.bt_gif_sticker).intent.getComponent().getClassName());
        // With no stickers the add cell is position 0.
        tapCell(activity, 0);
        Intent video = sheetItem(activity, R.id.bt_video_sticker).intent;
        assertEquals(Intent.ACTION_PICK + " video/*", video.getAction() + " " + video.getType());

        // Fills the pack with 30 placeholder stickers and reopens it so the grid loads them; the
        // add cell then sits at position 30.
        for (int i = 0; i < 30; i++) pack.addMySticker(Uri.parse("tempani"));
        db.daoStickerRoom().updateSticker(pack);
        activity = open();
        // At 30 stickers the add cell only shows a toast and starts no screen.
        tapCell(activity, 30);
        assertEquals("Maximum 30 Stickers Allowed, Go Back And Click Create New Sticker Pack To Create More", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void stickerDialogSharesSavesAndDeletesTheSticker() throws Exception {
        // Points the public Downloads directory at Robolectric's external storage so the save has
        // somewhere real to write and list.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storePack(false, 4);
        StickerPackDetailsMaker activity = open();
        tapCell(activity, 0);
        AdapterStickerDetailsMy adapter = (AdapterStickerDetailsMy) grid(activity).getAdapter();
        // The dialog's buttons act on the loaded bitmap, so the test waits until the adapter has
        // it.
        TestSupport.waitUntil(() -> adapter.bitmapfin != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        TestSupport.press(dialog.findViewById(R.id.btn_share));
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying a URI from the
        // app's ".provider" file provider.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(context.getPackageName() + ".provider", shared.getAuthority());

        TestSupport.press(dialog.findViewById(R.id.btn_save));
        assertEquals("Sticker Saved", ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one file under Downloads/<app name>.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);

        // The file path is taken before deleting, since afterwards the pack no longer has that
        // sticker.
        File first = new File(Uri.parse(pack.getSticker(0).getUri()).getPath());
        TestSupport.press(dialog.findViewById(R.id.btn_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sticker Deleted", ShadowToast.getTextOfLatestToast());
        // After the confirmed delete the database holds three stickers and the file is gone; three
        // stickers plus the add cell make four grid items.
        assertEquals(3, stored().getStickers().size());
        assertFalse(first.exists());
        assertEquals(4, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void menuDeletesThePackOrSharesTheApp() throws Exception {
        storePack(false, 1);
        StickerPackDetailsMaker activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store link built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Deleting after confirmation finishes the activity, reports a change to the caller and
        // removes the pack from both the database and the local list.
        TestSupport.waitUntil(activity::isFinishing);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isstickeradded", false));
        assertTrue(db.daoStickerRoom().fetchAllStickersMaker().isEmpty());
        assertTrue(StickerBookGood.getListStickersLocal().isEmpty());
    }

    @Test
    public void addToWhatsAppPadsThePackToThreeAndWhatsAppThenKeepsItAtThree() throws Exception {
        WhatsApp.install(context);
        storePack(false, 1);
        StickerPackDetailsMaker activity = open();
        activity.findViewById(R.id.add_to_whatsapp_button).performClick();
        // Adding a one-sticker pack first pads it to three with the tempgm1 and tempgm2
        // placeholders, and the padded pack is what gets stored.
        assertEquals("file tempgm1 tempgm2", uris(stored()));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is a wrapper; the enable request inside it names the pack id and the
        // local authority.
        Intent enable = add.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(WhatsApp.ENABLE_STICKER_PACK, enable.getAction());
        assertEquals("Mine1", enable.getStringExtra("sticker_pack_id"));
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, enable.getStringExtra("sticker_pack_authority"));
        // WhatsApp.answer plays WhatsApp's reply to the request and returns "RESULT_OK" when it
        // accepts the pack, after which the add button gives way to the already-added text.
        assertEquals("RESULT_OK", WhatsApp.answer(activity, add.intent));
        TestSupport.waitUntil(() -> activity.findViewById(R.id.already_added_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.add_to_whatsapp_button).getVisibility());

        // WhatsApp holds it: no sticker may go below three
        tapCell(activity, 0);
        // Once WhatsApp holds the pack, deleting one of its three stickers is refused with an
        // "Invalid Action" dialog and the database keeps all three.
        TestSupport.press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid Action", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(3, stored().getStickers().size());

        // An animated pack of two stickers is padded with a single "tempani" to reach three.
        TestSupport.storePack("Ani1", true, 2);
        open("Ani1").findViewById(R.id.add_to_whatsapp_button).performClick();
        assertEquals("file file tempani", uris(StickerBookGood.getStickerPackByIdLocal("Ani1", context)));
    }

    @Test
    public void aPackPassedThroughAParcelKeepsItsKindTrayStickersAndNames() {
        StickerPackMaker made = new StickerPackMaker("P1", "Pack", "me", "", "", "", "", "", true);
        made.trayImageUri = "file:///tray.webp";
        made.addStickerAni(Uri.parse("file:///0.webp"));
        Parcel parcel = Parcel.obtain();
        made.writeToParcel(parcel, 0);
        // Reading starts from the parcel's current position, so it is rewound to 0 after writing.
        parcel.setDataPosition(0);
        StickerPackMaker copy = StickerPackMaker.CREATOR.createFromParcel(parcel);
        assertTrue(copy.isAnimated);
        assertEquals("file:///tray.webp", copy.getTrayImageUri());
        assertEquals("file:///0.webp", copy.getSticker(0).getUri());
        // The copy keeps enough sticker state that the next added sticker gets id 1 and can be
        // found by that id.
        copy.addStickerAni(Uri.parse("file:///1.webp"));
        assertEquals("file:///1.webp", copy.getStickerById(1).getUri());
    }
}
