/*
 * Checks the main screen's Create tab, found by fragment tag f1. An empty tab offers a video and a
 * new-pack sheet that validates the name and stores the pack in Room; the phone-sticker strip
 * reads a folder granted through the document tree picker and imports through
 * AddStickersLocalActivity; pack rows show whether WhatsApp holds each pack; and a narrow screen
 * shows one preview per pack. Storage and WhatsApp are replaced by stub helpers installed in each
 * test, and the database is reset after each one.
 */
package lorvalin.whatstickerapp.makesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackDetailsMaker;
import lorvalin.whatstickerapp.StickerPackListItemViewHolderNew;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.phonesticker.AddStickersLocalActivity;
import lorvalin.whatstickerapp.roomdb.MainDatabase;

import java.io.File;
import java.util.List;

import device.ExternalStorageDocuments;
import whatsapp.WhatsApp;

/** The Create tab of the main screen: the user's packs, a new pack, the phone's WhatsApp stickers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStickerPackListTest {
    /**
     * WhatsApp's sticker folder relative to primary storage; the picker's initial URI and the
     * saved tree URI are both checked against it.
     */
    private static final String FOLDER = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    private View createTab() throws Exception {
        // Each call builds a fresh MainActivity and keeps it in main for the assertions.
        main = Robolectric.setupActivity(MainActivity.class);
        // Polls because the tab and its view may not exist yet right after setup.
        TestSupport.waitUntil(() -> tab() != null && tab().getView() != null);
        return tab().getView();
    }

    private Fragment tab() {
        return main.getSupportFragmentManager().findFragmentByTag("f1");
    }

    @Test
    public void emptyTabShowsTheVideoAndANamedNewPackIsStoredAndOpened() throws Exception {
        View tab = createTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_sticker).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.txt_created_packs).getVisibility());
        tab.findViewById(R.id.card_view_video).performClick();
        // Only the video id is checked, not the whole link.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("1JRsiGvDbuI"));

        tab.findViewById(R.id.create_sticker).performClick();
        // The new-pack sheet is added as a child fragment of the tab, and the poll waits for it.
        TestSupport.waitUntil(() -> tab().getChildFragmentManager().getFragments().size() == 1);
        View sheet = tab().getChildFragmentManager().getFragments().get(0).getView();
        sheet.findViewById(R.id.btn_next).performClick();
        assertEquals("Pack name is required!", ((EditText) sheet.findViewById(R.id.edt_pack)).getError().toString());
        // A blank name sets the error and stores nothing.
        assertTrue(MainDatabase.getInstance(app).getAppDatabase().daoStickerRoom().fetchAllStickersMaker().isEmpty());
        ((EditText) sheet.findViewById(R.id.edt_pack)).setText("Morning");
        // Ticking animated makes the stored pack animated.
        sheet.findViewById(R.id.checkbox_animated).performClick();
        sheet.findViewById(R.id.btn_next).performClick();

        List<StickerPackMaker> packs = MainDatabase.getInstance(app).getAppDatabase().daoStickerRoom().fetchAllStickersMaker();
        assertEquals("Morning", packs.get(0).name);
        assertTrue(packs.get(0).isAnimated);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(StickerPackDetailsMaker.class.getName(), opened.getComponent().getClassName());
        // The details screen is opened with the new pack's identifier, and the list then hides the
        // empty message and shows one row.
        assertEquals(packs.get(0).identifier, opened.getStringExtra("sticker_pack"));
        assertEquals(View.GONE, tab.findViewById(R.id.no_sticker).getVisibility());
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.sticker_pack_list)).getAdapter().getItemCount());
    }

    @Test
    public void phoneStickerStripReadsThePickedFolderAndSeeMoreImportsIntoAPack() throws Exception {
        // Installs a stub documents provider and fills it from the host stubs folder.
        ExternalStorageDocuments.install();
        ExternalStorageDocuments.fill(new File("stubs/host/device/storage"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // A package named com.whatsapp makes WhatsApp appear installed on the device.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View tab = createTab();
        tab.findViewById(R.id.card_view_permission).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker opens at WhatsApp's sticker folder on primary storage.
        assertEquals("primary:" + FOLDER, DocumentsContract.getDocumentId(initial));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, ExternalStorageDocuments.answer(picker.intent));
        RecyclerView strip = tab.findViewById(R.id.recylerview);
        TestSupport.waitUntil(() -> strip.getAdapter() != null);
        assertEquals(5, strip.getAdapter().getItemCount()); // four stickers (not .nomedia) and "see more"
        assertEquals(View.GONE, tab.findViewById(R.id.card_view_permission).getVisibility());
        // The granted tree URI is saved under the key whatsapp in the whatsapp_pref preferences.
        assertEquals(ExternalStorageDocuments.treeUri(FOLDER).toString(),
                app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", ""));

        tab.findViewById(R.id.black_see_more).performClick();
        ShadowActivity.IntentForResult seeMore = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddStickersLocalActivity.class.getName(), seeMore.intent.getComponent().getClassName());
        assertEquals(30, seeMore.intent.getIntExtra("size", 0));
        // The current adapter is kept so the poll below can tell when the strip has been rebuilt.
        RecyclerView.Adapter<?> read = strip.getAdapter();
        shadowOf(main).receiveResult(seeMore.intent, Activity.RESULT_OK, new Intent().putExtra("identifier", "Phone7").putExtra("dorefresh", true));
        // The imported pack is opened with the identifier sent back.
        assertEquals("Phone7", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("sticker_pack"));
        // the folder read again shows its four stickers once
        TestSupport.waitUntil(() -> strip.getAdapter() != read);
        assertEquals(5, strip.getAdapter().getItemCount());
    }

    /**
     * Returns the resource id that the add button's drawable was made from, for the attached row
     * whose title matches, or 0 when no attached row matches.
     */
    private static int addIcon(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StickerPackListItemViewHolderNew row = (StickerPackListItemViewHolderNew) list.getChildViewHolder(list.getChildAt(i));
            if (row.titleView.getText().toString().equals(name)) return shadowOf(row.addButton.getDrawable()).getCreatedFromResId();
        }
        return 0;
    }

    @Test
    public void packsShowWhetherWhatsAppHoldsThemAndAreAddedFromTheList() throws Exception {
        WhatsApp.install(app);
        // Row titles show these names with " pack" added, which is what addIcon is asked to match.
        TestSupport.storePack("Cats1", false, 3);
        TestSupport.storePack("Dogs1", false, 2);
        View tab = createTab();
        RecyclerView list = tab.findViewById(R.id.sticker_pack_list);
        // Both rows begin with the add icon.
        TestSupport.waitUntil(() -> list.getChildCount() == 2 && addIcon(list, "Cats1 pack") == R.drawable.ic_add);
        assertEquals(R.drawable.ic_add, addIcon(list, "Dogs1 pack"));

        // two stickers are too few for WhatsApp
        ((StickerPackListItemViewHolderNew) list.findViewHolderForAdapterPosition(1)).addButton.performClick();
        // Dogs1's two stickers bring up an Invalid Action dialog, and no intent is started.
        assertEquals("Invalid Action", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        ((StickerPackListItemViewHolderNew) list.findViewHolderForAdapterPosition(0)).addButton.performClick();
        // The started intent carries the WhatsApp intent in EXTRA_INTENT, and the pack id sits
        // inside that inner intent.
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Cats1", ((Intent) add.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra("sticker_pack_id"));
        // After the stub WhatsApp answers RESULT_OK, only Cats1's row switches to the added icon.
        assertEquals("RESULT_OK", WhatsApp.answer(main, add));
        TestSupport.waitUntil(() -> addIcon(list, "Cats1 pack") == R.drawable.ic_added);
        assertEquals(R.drawable.ic_add, addIcon(list, "Dogs1 pack"));
    }

    @Test
    @Config(qualifiers = "w100dp")
    public void aScreenWithRoomForOnePreviewShowsOneForEachPack() throws Exception {
        TestSupport.storePack("Cats1", false, 3);
        RecyclerView list = createTab().findViewById(R.id.sticker_pack_list);
        // Cats1 holds three stickers, yet its row shows one preview because the narrow width
        // leaves room for only one.
        TestSupport.waitUntil(() -> list.getChildCount() == 1
                && ((StickerPackListItemViewHolderNew) list.getChildViewHolder(list.getChildAt(0))).imageRowView.getChildCount() == 1);
    }
}
