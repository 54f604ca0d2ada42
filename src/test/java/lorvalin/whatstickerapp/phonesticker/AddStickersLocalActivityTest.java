/*
 * Robolectric tests of importing stickers from the phone's sticker folder, served through a stub
 * document provider that each test's setup installs and fills from stubs/host/device/storage.
 * `folderPicked` saves the folder's tree URI the way the Create tab does. `storePack` stores a
 * pack padded with placeholder stickers, and `open` passes the pack's free room as the "size"
 * extra. `tick` finds a sticker by file name and taps it in the grid, and `snackbar` reads the
 * current snackbar text. The tests cover a static pack, an animated pack, and a new pack created
 * from a picked folder, checking what is stored and the result intent.
 */
package lorvalin.whatstickerapp.phonesticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import device.ExternalStorageDocuments;

/** Importing WhatsApp's stickers from the phone's folder into a pack, as the pack screen and the Create tab open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddStickersLocalActivityTest {
    /**
     * A path relative to the storage root, used both for the tree URI and for reading the source
     * file back.
     */
    static final String FOLDER = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers";
    /**
     * The animated file in the filled folder. `tick` treats every other file as static.
     */
    static final String ANIMATED = "STK-20240107-WA0004.webp";
    private final Context context = RuntimeEnvironment.getApplication();
    private StickerDatabase db;

    @Before
    public void device() throws Exception {
        // The provider is installed before it is filled, so the files go into the installed
        // provider.
        ExternalStorageDocuments.install();
        ExternalStorageDocuments.fill(new File("stubs/host/device/storage"));
        db = MainDatabase.getInstance(context).getAppDatabase();
    }

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /** The folder the Create tab had the user pick. */
    static void folderPicked(Context context) {
        // `commit` writes synchronously, so the saved tree URI is in place before the screen is
        // created.
        context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit()
                .putString("whatsapp", ExternalStorageDocuments.treeUri(FOLDER).toString()).commit();
    }

    private StickerPackMaker storePack(boolean animated, int stickers) {
        StickerPackMaker pack = new StickerPackMaker("Mine1", "Mine", "me", "", "", "", "", "", animated);
        // The placeholder URIs count against the pack's free room. No files back them.
        for (int i = 0; i < stickers; i++) pack.addMySticker(Uri.parse("file:///sticker/" + i + ".webp"));
        db.daoStickerRoom().insertSticker(pack);
        StickerBookGood.initLocal(context); // as the Create tab loads the packs
        return pack;
    }

    /** Opened as the pack screen's "My stickers" item opens it, with the pack's free room. */
    private AddStickersLocalActivity open(StickerPackMaker pack) throws Exception {
        // The free room is 30 minus the stored count, so a pack with 28 stickers gives a size of
        // 2.
        Intent intent = new Intent(context, AddStickersLocalActivity.class).putExtra("size", 30 - pack.getStickers().size());
        intent.putExtra("sticker_pack", pack.identifier).putExtra("sticker_pack_name", pack.name);
        return loaded(intent);
    }

    private static AddStickersLocalActivity loaded(Intent intent) throws Exception {
        AddStickersLocalActivity activity = Robolectric.buildActivity(AddStickersLocalActivity.class, intent).setup().get();
        // The progress bar going away marks the end of the background load of the folder.
        TestSupport.waitUntil(() -> activity.binding.progressbar.getVisibility() == View.GONE);
        return activity;
    }

    /** Taps the sticker whose file has that name, or the n-th static one ("" + n). */
    private static void tick(AddStickersLocalActivity activity, String name) {
        RecyclerView grid = activity.binding.recylerview;
        // `statics` counts only the non-animated files checked so far. Because `||`
        // short-circuits, a file matched by name does not advance it. For example, with the
        // animated file first, "1" taps the third file, which is the second static one.
        int statics = 0;
        for (int i = 0; i < activity.allStickers.size(); i++) {
            String file = activity.allStickers.get(i).getStickerUri().getLastPathSegment();
            if (file.endsWith(name) || (!file.endsWith(ANIMATED) && name.equals("" + statics++))) {
                // Scrolling first makes sure the row is bound, so its view holder is not null.
                grid.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                ((AdapterStickerAll.AllStickerPreviewClass) grid.findViewHolderForAdapterPosition(i)).stickerPreviewView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no file matched, which fails the test with the name that was asked
        // for.
        throw new AssertionError(name);
    }

    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The id comes from the Material library. The view is absent, and the method returns null,
        // when no snackbar is showing.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private StickerPackMaker stored() {
        return db.daoStickerRoom().fetchAllStickersMaker().get(0);
    }

    @Test
    public void staticPackTakesStaticStickersUpToItsFreeRoom() throws Exception {
        folderPicked(context);
        AddStickersLocalActivity activity = open(storePack(false, 28));
        // The filled folder holds four stickers, one of them animated.
        assertEquals(4, activity.allStickers.size());
        tick(activity, ANIMATED);
        assertEquals("Can't add, pack is not animated you can create new pack", snackbar(activity));
        // With a free room of 2, the third tap is refused with a toast, and the selection stays at
        // 2.
        tick(activity, "0");
        tick(activity, "1");
        tick(activity, "2");
        assertEquals("Maximum 30 Stickers Allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.checkedStickers.size());
        activity.binding.txtAddSticker.performClick();
        TestSupport.waitUntil(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Mine1", shadow.getResultIntent().getStringExtra("identifier"));
        // The default `true` makes this pass only if the screen really set the extra to false for
        // an existing pack.
        assertFalse(shadow.getResultIntent().getBooleanExtra("dorefresh", true));
        List<lorvalin.whatstickerapp.Sticker> stickers = stored().getStickers();
        assertEquals(30, stickers.size());
        File added = new File(Uri.parse(stickers.get(29).getUri()).getPath());
        // The new file goes in a folder named after the pack, under a name ending in its index:
        // the 30th sticker is `-29`.
        assertEquals(new File(context.getFilesDir(), "Mine1/Mine1-29.webp"), added);
        assertEquals("WEBP", new String(Files.readAllBytes(added.toPath()), 8, 4, "US-ASCII"));
    }

    @Test
    public void animatedPackTakesOnlyAnimatedStickersAsTheyAre() throws Exception {
        folderPicked(context);
        AddStickersLocalActivity activity = open(storePack(true, 0));
        tick(activity, "0");
        assertEquals("Can't add, pack is animated so you can add animated sticker only", snackbar(activity));
        tick(activity, ANIMATED);
        assertEquals(1, activity.checkedStickers.size());
        activity.binding.txtAddSticker.performClick();
        TestSupport.waitUntil(activity::isFinishing);

        StickerPackMaker pack = stored();
        assertEquals(1, pack.getStickers().size());
        byte[] source = Files.readAllBytes(new File("stubs/host/device/storage/" + FOLDER + "/" + ANIMATED).toPath());
        // Animated stickers are copied byte for byte. Static ones are written as new WebP files.
        assertArrayEquals(source, Files.readAllBytes(new File(Uri.parse(pack.getSticker(0).getUri()).getPath()).toPath()));
        // The pack gets a tray image file named after its identifier.
        assertTrue(pack.getTrayImageUri().endsWith("Mine1-trayImage.webp"));
    }

    @Test
    public void withoutAPackThePickedFolderGoesIntoANewNamedPack() throws Exception {
        // from the Create tab's "see more", before any folder was picked
        AddStickersLocalActivity activity = loaded(new Intent(context, AddStickersLocalActivity.class).putExtra("size", 30));
        // With no folder saved in the preferences, the screen shows the permission card in place
        // of the grid.
        assertEquals(View.VISIBLE, activity.binding.cardViewPermission.getVisibility());
        activity.binding.tvTabCreatePermission.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The stub builds the picker's result for the requested tree, and the screen then loads
        // its four stickers.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, ExternalStorageDocuments.answer(picker.intent));
        TestSupport.waitUntil(() -> activity.allStickers.size() == 4);
        assertEquals(View.GONE, activity.binding.cardViewPermission.getVisibility());

        activity.binding.txtAddSticker.performClick();
        // Adding with nothing selected only shows a snackbar. No dialog opens.
        assertEquals("Select the stickers to add first", snackbar(activity));
        tick(activity, "0");
        tick(activity, "1");
        activity.binding.txtAddSticker.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edt_pack).getRootView();
        TestSupport.press(dialog.findViewById(R.id.btn_ok));
        // An empty pack name keeps the dialog open and shows the error text.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_error).getVisibility());
        ((EditText) dialog.findViewById(R.id.edt_pack)).setText("Phone");
        TestSupport.press(dialog.findViewById(R.id.btn_ok));
        TestSupport.waitUntil(activity::isFinishing);

        StickerPackMaker pack = stored();
        assertEquals("Phone", pack.name);
        assertFalse(pack.isAnimated);
        assertEquals(2, pack.getStickers().size());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(pack.identifier, result.getStringExtra("identifier"));
        // A new pack reports `dorefresh` true, where an existing pack reports false.
        assertTrue(result.getBooleanExtra("dorefresh", false));
    }
}
