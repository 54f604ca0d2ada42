/*
 * Checks the status saver on a Robolectric device whose external storage holds sample WhatsApp and
 * WhatsApp Business status folders, reached through ExternalStorageDocuments. Before each test,
 * device() points the app's saved-status folder at this test's Downloads and installs the document
 * provider and WhatsApp. The helpers follow the screen as a user would: open it, grant folder
 * access through the allow dialog and the system picker, and tap a tab's first item to get the
 * viewer's intent. The tests cover which files each tab lists, when access is asked for again,
 * what the viewer does with a status, and how the permission event refreshes screens that are
 * already open.
 */
package lorvalin.whatstickerapp.statussave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;

import lorvalin.whatstickerapp.MainActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.statussave.activityfull.FullStatus;
import lorvalin.whatstickerapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import device.ExternalStorageDocuments;
import whatsapp.WhatsApp;

/** The status saver over the device's status folders: access, tabs, viewer and the permission event. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Folder paths relative to the external storage root; the same string names the directory on
     * disk and, through treeUri, the tree the picker must return for that app.
     */
    private static final String WHATSAPP = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private static final String BUSINESS = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's folder for saved statuses under this test's Downloads; the first test seeds it and
     * the viewer test expects downloads to land there.
     */
    private File saved;

    @Before
    public void device() throws Exception {
        // Public directories such as Downloads are made to resolve under the Robolectric external
        // storage root, where the status folders also live.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // read once per process by the app: this test's Downloads
        ExtraHelper.stStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        saved = new File(ExtraHelper.stStorageDirectory, "WhatSticker/Status");
        // Installs the document provider and fills it from stubs/host/device/storage; the tests
        // then expect the sample statuses, such as image-blue.jpg, in the status folders.
        ExternalStorageDocuments.install();
        ExternalStorageDocuments.fill(new File("stubs/host/device/storage"));
        WhatsApp.install(app);
    }

    /** The status screen as the option screen's Status card opens it. */
    private MainStatusActivity open() throws Exception {
        MainStatusActivity status = Robolectric.buildActivity(MainStatusActivity.class, new Intent(app, MainStatusActivity.class)).setup().get();
        // Idling runs the work posted during creation, so the permission or data panel has its
        // final visibility before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return status;
    }

    /** Allow access: the explanation, then the system picker opened at the chosen app's status folder. */
    private static void grant(MainStatusActivity status, String folder) {
        status.findViewById(R.id.create_sticker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        // answer builds the reply the system picker would give for this request: a tree URI for
        // the folder it was opened at.
        Intent picked = ExternalStorageDocuments.answer(pick.intent);
        assertEquals(ExternalStorageDocuments.treeUri(folder), picked.getData());
        // Delivering RESULT_OK hands the tree to the activity; the first test then finds it among
        // the persisted URI permissions, with the data panel shown.
        shadowOf(status).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    }

    /** Taps the first item of a tab (0 videos, 1 images, 2 saved): the viewer's intent. */
    private Intent tap(FragmentActivity activity, int tab) throws Exception {
        // The tab's page and its adapter exist only once the pager has created them, and the grid
        // has children only after layout, hence the two waits.
        TestSupport.waitUntil(() -> grid(activity, tab) != null && grid(activity, tab).getAdapter() != null);
        RecyclerView grid = grid(activity, tab);
        TestSupport.waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(FullStatus.class.getName(), viewer.getComponent().getClassName());
        return viewer;
    }

    private static RecyclerView grid(FragmentActivity activity, int tab) {
        // Pages are found by the tag "f" plus the tab index; this gives null until that page and
        // its view exist, which tap waits out.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.gridview);
    }

    private static List<String> names(Intent viewer) {
        List<String> names = new ArrayList<>();
        // Only the file name is kept. The decoded last path segment loses everything up to its
        // last slash, so "x/y/image-green.jpg" becomes "image-green.jpg". Sorting makes the
        // comparison independent of the order the app lists the items in.
        for (String item : viewer.getStringArrayListExtra("images")) names.add(Uri.parse(item).getLastPathSegment().replaceAll(".*/", ""));
        names.sort(null);
        return names;
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void statusScreenGetsTheFolderThenListsTheWeeksVideosImagesAndTheSavedOnes() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), WHATSAPP);
        // Ten days back, 10 * 24 * 3600 * 1000 = 864,000,000 ms, lies past the one-week cut-off,
        // so image-blue and video-red must be missing from the lists below.
        assertTrue(new File(statuses, "image-blue.jpg").setLastModified(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L));
        assertTrue(new File(statuses, "video-red.mp4").setLastModified(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L));
        saved.mkdirs();
        // image-orange is copied into the saved folder but stays among the statuses, so it shows
        // in both the images tab and the Saved tab.
        Files.copy(new File(statuses, "image-orange.jpg").toPath(), new File(saved, "image-orange.jpg").toPath());

        MainStatusActivity status = open();
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppPermission));
        grant(status, WHATSAPP);
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppData));
        assertEquals(ExternalStorageDocuments.treeUri(WHATSAPP), app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // statuses older than a week and .nomedia are left out, whatever the device's language
        Locale language = Locale.getDefault();
        // The default locale is switched for the listing and restored in finally, so a failed
        // check does not leave German for later tests.
        Locale.setDefault(Locale.GERMAN);
        try {
            assertEquals(Arrays.asList("video-purple.mp4"), names(tap(status, 0)));
            assertEquals(Arrays.asList("image-green.jpg", "image-orange.jpg"), names(tap(status, 1)));
        } finally {
            Locale.setDefault(language);
        }
        // The Saved segment is clicked first; tap then finds the third page under the tag "f2".
        status.findViewById(R.id.btnSegmentSaved).performClick();
        Intent savedOnes = tap(status, 2);
        // Saved items are passed as plain file paths rather than content URIs, and the issaved
        // flag marks them for the viewer.
        assertEquals(Arrays.asList(new File(saved, "image-orange.jpg").getPath()), savedOnes.getStringArrayListExtra("images"));
        assertTrue(savedOnes.getBooleanExtra("issaved", false));

        // the grant is kept; WhatsApp Business, chosen in the spinner, asks for its own folder
        MainStatusActivity again = open();
        // Reopened, the screen goes straight to the data panel without a picker, since the earlier
        // grant is found.
        assertEquals(View.VISIBLE, shown(again, R.id.linearWhatsAppData));
        ((Spinner) again.findViewById(R.id.spinner)).setSelection(1);
        // A spinner selection reaches its listener through the main looper, so the looper is idled
        // before the stored choice is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, WhatsApp Business, is stored under "chooseapp"; that folder has no grant
        // yet, so the permission panel returns.
        assertEquals(1, ExtraHelper.getIntegerPref(app, "chooseapp"));
        assertEquals(View.VISIBLE, shown(again, R.id.linearWhatsAppPermission));
        grant(again, BUSINESS);
        assertEquals(Arrays.asList("video-brown.mp4"), names(tap(again, 0)));
        assertEquals(Arrays.asList("image-teal.jpg"), names(tap(again, 1)));

        // menu: how to use, and the sticker screens
        ((Toolbar) again.findViewById(R.id.toolbarStatus)).getMenu().performIdentifierAction(R.id.action_howto, 0);
        assertEquals(HowtoUseStatus.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        ((Toolbar) again.findViewById(R.id.toolbarStatus)).getMenu().performIdentifierAction(R.id.action_stickers, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accessIsAskedForAgainWhenTheFolderIsGoneOrThePickerCancelledAndNotWithoutTheApp() throws Exception {
        // Stores a grant for a folder that does not exist; the value comes first and the key,
        // IS_ALLOW_GRAND_PERMISSION, second. The screen must still show the permission panel.
        ExtraHelper.setStringPrefrnce(app, ExternalStorageDocuments.treeUri(WHATSAPP + "-gone").toString(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        MainStatusActivity status = open();
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppPermission));
        status.findViewById(R.id.create_sticker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        // A cancelled pick with no data leaves the permission panel in place.
        shadowOf(status).receiveResult(shadowOf(status).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppPermission));

        // With com.whatsapp removed from the package manager, allow shows a toast and starts no
        // picker.
        shadowOf(app.getPackageManager()).deletePackage("com.whatsapp");
        status.findViewById(R.id.create_sticker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        assertEquals("WhatsApp Not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(status).getNextStartedActivityForResult());
    }

    @Test
    public void viewerDownloadsSharesRepostsPlaysAndDeletesTheSavedOne() throws Exception {
        MainStatusActivity status = open();
        grant(status, WHATSAPP);
        // first is the first URI of the list the viewer receives, taken before any sorting.
        Intent images = tap(status, 1);
        String first = images.getStringArrayListExtra("images").get(0);
        FullStatus viewer = Robolectric.buildActivity(FullStatus.class, images).setup().get();
        // The counter shows the current position, counting from one, over the size of the list:
        // here the first of three.
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.txt_page_number)).getText().toString());
        // a double tap zooms the image, which can then be panned
        TouchImageView image = viewer.findViewById(R.id.full_image);
        TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        long now = SystemClock.uptimeMillis();
        // Two taps at the same point 150 ms apart, each held for 50 ms, form a double tap; the
        // zoomed image then extends past the view and can scroll right.
        for (long at : new long[]{now, now + 150}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertTrue(image.canScrollHorizontally(1));

        // a status that cannot be read is not saved, and is saved once it can be
        File copy = new File(saved, Uri.parse(first).getLastPathSegment().replaceAll(".*/", ""));
        File source = new File(Environment.getExternalStorageDirectory(), WHATSAPP + "/" + copy.getName());
        File away = new File(source.getPath() + ".away");
        // Renaming the source away makes the status unreadable while the viewer still lists it, so
        // the download must fail with the toast and leave no copy.
        assertTrue(source.renameTo(away));
        viewer.findViewById(R.id.txt_download).performClick();
        assertEquals("Problem, Try Again Later", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
        assertTrue(away.renameTo(source));
        viewer.findViewById(R.id.txt_download).performClick();
        assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), WHATSAPP + "/" + copy.getName()).toPath()),
                Files.readAllBytes(copy.toPath()));
        // A second download of the same file is refused once the copy exists.
        viewer.findViewById(R.id.txt_download).performClick();
        assertEquals("Status Already Saved !", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.txt_share).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does; the send
        // intent streams the status's own content URI.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(first), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", share.getType());
        viewer.findViewById(R.id.txt_repost).performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.parse(first), repost.getParcelableExtra(Intent.EXTRA_STREAM));

        // a video: ExoPlayer gets it from the folder; the tap on the overlay starts it
        FullStatus video = Robolectric.buildActivity(FullStatus.class, tap(status, 0)).setup().get();
        Player player = ((PlayerView) video.findViewById(R.id.videoFullScreenPlayer)).getPlayer();
        // The player loads the video from the granted folder; the overlay is tapped only once
        // playback is ready.
        TestSupport.waitUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        video.findViewById(R.id.img_video).performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, shown(video, R.id.img_video));

        // the saved one: shared through the app's file provider, deleted after a yes
        status.findViewById(R.id.btnSegmentSaved).performClick();
        FullStatus savedViewer = Robolectric.buildActivity(FullStatus.class, tap(status, 2)).setup().get();
        // A saved status already sits in the saved folder, so its download action is hidden.
        assertEquals(View.GONE, shown(savedViewer, R.id.txt_download));
        savedViewer.findViewById(R.id.txt_share).performClick();
        Uri shared = shadowOf(savedViewer).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // A saved file is shared through the app's own file provider authority, not as a document
        // provider URI.
        assertEquals("lorvalin.whatstickerapp.provider", shared.getAuthority());
        savedViewer.findViewById(R.id.txt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the confirming click posted, before the file and the finishing
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(copy.exists());
        assertTrue(savedViewer.isFinishing());
    }

    @Test
    public void permissionEventRefreshesTheStatusScreenAndTheCreateAndEditTabs() throws Exception {
        // The main screen's create and edit tabs are found as pages "f1" and "f2", by the same tag
        // scheme as the status tabs.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fragment create = main.getSupportFragmentManager().findFragmentByTag("f1");
        Fragment edit = main.getSupportFragmentManager().findFragmentByTag("f2");
        TestSupport.waitUntil(() -> create != null && edit != null && edit.getView() != null);
        TextView createButton = create.getView().findViewById(R.id.tvTabCreatePermission);
        // Without storage permission, the create tab asks for it and the edit tab shows its
        // permission card.
        assertEquals("Allow Permission", createButton.getText().toString());
        assertEquals(View.VISIBLE, edit.getView().findViewById(R.id.card_view_permission).getVisibility());
        MainStatusActivity status = open();
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppPermission));

        // access given meanwhile: storage, and the status folder's grant stored
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExtraHelper.setStringPrefrnce(app, ExternalStorageDocuments.treeUri(WHATSAPP).toString(), ExtraHelper.IS_ALLOW_GRAND_PERMISSION);
        // The event reaches screens that are already open: both tabs and the status screen opened
        // above update without being reopened.
        GoodExtra.firePermissionEvent();
        // Idling lets the refreshes that the event triggers on the main thread run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Get Stickers", createButton.getText().toString());
        assertEquals(View.GONE, edit.getView().findViewById(R.id.card_view_permission).getVisibility());
        assertEquals(View.VISIBLE, shown(status, R.id.linearWhatsAppData));
    }
}
