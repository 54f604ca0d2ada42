/*
 * Runs EditStickerImageActivity on a generated red PNG and checks its three exits: saving a
 * sticker into a pack stored in Room, saving a status image to Downloads, and bringing decoration
 * stickers from a local sticker server back into the editor. Each failure path is forced by
 * putting a directory or a file where the activity writes, then removing it and trying again. The
 * server test swaps SplashActivity.MAIN_URL and restores it in a finally block, and the database
 * is reset after every test.
 */
package lorvalin.whatstickerapp.makesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lorvalin.whatstickerapp.AdapterStickerDetails;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.imagextra.Glob;
import lorvalin.whatstickerapp.roomdb.DaoStickerRoom;
import lorvalin.whatstickerapp.roomdb.MainDatabase;

import java.io.File;
import java.io.FileInputStream;

import stickerserver.StickerServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStickerImageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of the editor opened last, so the server test can recreate it.
     */
    private ActivityController<EditStickerImageActivity> controller;

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /** The editor on a 200x100 red image, as CropImageActivity opens it. */
    private EditStickerImageActivity edit(boolean isStatus, String pack) throws Exception {
        // isStatus selects the status path; pack names the Room pack that a sticker joins and may
        // be null.
        Intent intent = new Intent(context, EditStickerImageActivity.class)
                .putExtra("uri_img", Uri.fromFile(TestSupport.pngFile("crop.png", 200, 100, 100, Color.RED)).toString())
                .putExtra("isStatus", isStatus)
                .putExtra("sticker_pack", pack);
        controller = Robolectric.buildActivity(EditStickerImageActivity.class, intent).setup();
        EditStickerImageActivity activity = controller.get();
        // Returns only after the main container has been laid out with a nonzero width.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.main_rel).getWidth() > 0);
        return activity;
    }

    private static Bitmap decode(String path) throws Exception {
        // try-with-resources closes the stream even when decoding throws.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void savesA512WebPIntoThePackAsItsTrayWhenFirst() throws Exception {
        DaoStickerRoom dao = MainDatabase.getInstance(context).getAppDatabase().daoStickerRoom();
        dao.insertSticker(new StickerPackMaker("p1", "Pack", "me", "", "", "", "", "", false));
        // The border preference is on, so the saved sticker is expected to carry the white outline
        // checked below.
        GoodExtra.setBooleanPrefrnce(context, true, "border");
        // a sticker that cannot be written is told, and nothing joins the pack
        File written = new File(context.getFilesDir(), "WhatSticker/.data/obj.png");
        written.mkdirs();
        EditStickerImageActivity failing = edit(false, "p1");
        failing.findViewById(R.id.iv_save).performClick();
        TestSupport.waitUntil(failing::isFinishing);
        // The failing save finishes with RESULT_CANCELED, while the successful save below finishes
        // with result code 2.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failing).getResultCode());
        assertEquals("Problem, Try Again Later", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.fetchAllStickersMaker().get(0).getStickers().isEmpty());
        // Removing the directory lets the second attempt write.
        written.delete();

        EditStickerImageActivity activity = edit(false, "p1");
        activity.findViewById(R.id.iv_save).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        // The border: white just below the image, which fills the top half of the square.
        int side = Glob.bitmap.getWidth();
        assertEquals(Color.WHITE, Glob.bitmap.getPixel(side / 2, side / 2 + 2));
        assertEquals(Color.TRANSPARENT, Glob.bitmap.getPixel(side / 2, side - 1));

        // Polls because the sticker can reach the pack only after the editor has finished.
        TestSupport.waitUntil(() -> dao.fetchAllStickersMaker().get(0).getStickers().size() == 1);
        StickerPackMaker pack = dao.fetchAllStickersMaker().get(0);
        // The stored URI is a file URI, so its path opens the WebP directly.
        Bitmap sticker = decode(Uri.parse(pack.getStickers().get(0).getUri()).getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        assertTrue(pack.getStickers().get(0).getUri().endsWith(".webp"));
        // As the pack's first sticker it also becomes the tray image.
        assertNotNull(pack.getTrayImageUri());
    }

    @Test
    public void savesAStatusImageAsPngInDownloads() throws Exception {
        // a status that cannot be written is told, and the editor stays for another try
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WhatSticker/Images");
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        EditStickerImageActivity failing = edit(true, null);
        failing.findViewById(R.id.iv_save).performClick();
        // Polls for the toast rather than for finishing, because on this path a failure does not
        // close the editor.
        TestSupport.waitUntil(() -> "Problem, Try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failing.isFinishing());
        folder.delete();

        EditStickerImageActivity activity = edit(true, null);
        activity.findViewById(R.id.iv_save).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one file here shows the failed attempt wrote nothing.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which is enough for the MIME type without
        // decoding pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/png", options.outMimeType);
        // The picture's own red survives at (10, 10) in the saved status.
        assertEquals(Color.RED, decode(saved[0].getPath()).getPixel(10, 10));
    }

    /** Whether the editor's sticker view draws anything at its middle. */
    private static boolean stickerInTheMiddle(EditStickerImageActivity activity) {
        View stickers = activity.findViewById(R.id.stickerView);
        // createBitmap needs a nonzero size, so the view must already be laid out when this runs.
        Bitmap drawn = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(drawn));
        return Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) > 0;
    }

    private static <T extends Activity> T answer(Intent started, Class<T> type) throws Exception {
        // Fails unless the intent targets the expected class, then starts that activity from the
        // same intent.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static View child(Activity activity, int list, int position) throws Exception {
        return child(activity.findViewById(list), position);
    }

    private static View child(RecyclerView recycler, int position) throws Exception {
        // getChildAt counts attached children, which match adapter positions only while the list
        // is scrolled to its top; the poll waits until enough rows are attached.
        TestSupport.waitUntil(() -> recycler.getChildCount() > position);
        return recycler.getChildAt(position);
    }

    @Test
    public void decorStickersFromTheServerComeBackIntoTheEditor() throws Exception {
        // Serves sticker data from the stubs folder, and MAIN_URL is pointed at it so that the
        // activities' requests reach it.
        StickerServer server = StickerServer.start(new File("stubs/host/stickerserver/data"));
        String mainUrl = SplashActivity.MAIN_URL;
        SplashActivity.MAIN_URL = server.url();
        try {
            EditStickerImageActivity editor = edit(false, null);
            editor.findViewById(R.id.iv_addsticker).performClick();
            // The editor opens DecorStickersList for result, and the intent is kept so its answer
            // can be delivered later.
            Intent toList = shadowOf(editor).getNextStartedActivityForResult().intent;
            // a next page that fails, with an error reply or with no server, leaves the list free to ask for it again
            for (String broken : new String[]{server.url().replace("/api/", "/none/"), "http://127.0.0.1:1/api/category/"}) {
                ActivityController<DecorStickersList> failing = Robolectric.buildActivity(DecorStickersList.class, toList).create();
                SplashActivity.MAIN_URL = broken;
                // The URL changes between create and start, so only requests made from start
                // onward see the broken address.
                failing.start().postCreate(null).resume().visible();
                // Half a second of wall-clock waiting gives the failing request time to return
                // before isLoading is checked.
                long failed = System.currentTimeMillis() + 500;
                TestSupport.waitUntil(() -> System.currentTimeMillis() > failed);
                assertFalse(failing.get().isLoading);
                // Restored before the next pass and before the real list is built below.
                SplashActivity.MAIN_URL = server.url();
            }
            // Each step checks the target of the started intent and builds that activity from it:
            // the list, then all packs, then the pack's stickers.
            DecorStickersList list = answer(toList, DecorStickersList.class);
            child(list, R.id.sticker_pack_list, 0).findViewById(R.id.textView_seeall).performClick();
            Intent toPacks = shadowOf(list).getNextStartedActivityForResult().intent;
            DecorAllPackActivity packs = answer(toPacks, DecorAllPackActivity.class);
            child(packs, R.id.sticker_pack_list, 0).performClick();
            Intent toStickers = shadowOf(packs).getNextStartedActivityForResult().intent;
            DecorStickerDetails details = answer(toStickers, DecorStickerDetails.class);
            // a border ticked in a dialog left with Back is not on the next sticker's shadow
            child(details, R.id.sticker_list, 1).findViewById(R.id.sticker_preview).performClick();
            AlertDialog left = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            TestSupport.waitUntil(() -> ((ImageView) left.findViewById(R.id.sticker_preview)).getDrawable() != null);
            left.findViewById(R.id.border).performClick();
            // cancel() takes the dialog's Back path, without done.
            left.cancel();
            child(details, R.id.sticker_list, 0).findViewById(R.id.sticker_preview).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ImageView preview = dialog.findViewById(R.id.sticker_preview);
            TestSupport.waitUntil(() -> preview.getDrawable() != null);
            // The unshadowed bitmap is taken before shadow is ticked so the expected result can be
            // built from it.
            Bitmap sticker = ((BitmapDrawable) preview.getDrawable()).getBitmap();
            dialog.findViewById(R.id.shadow).performClick();
            dialog.findViewById(R.id.done).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
            // The expected image is built with doShadow and the arguments black, 8, 3 and 3, then
            // compared pixel for pixel; a border carried over from the cancelled dialog would make
            // them differ.
            assertTrue(ImageProcessGood.doShadow(sticker, sticker.getHeight(), sticker.getWidth(), Color.BLACK, 8, 3, 3)
                    .sameAs(((BitmapDrawable) AdapterStickerDetails.drawable).getBitmap()));

            // Results are delivered back up the chain by hand, innermost first, each with the
            // result intent the activity below it set.
            shadowOf(packs).receiveResult(toStickers, Activity.RESULT_OK, shadowOf(details).getResultIntent());
            shadowOf(list).receiveResult(toPacks, Activity.RESULT_OK, shadowOf(packs).getResultIntent());
            // Receiving the packs' result makes the list finish itself.
            assertTrue(list.isFinishing());
            // The middle stays empty until the list's result arrives and the main looper runs the
            // work it posts.
            assertFalse(stickerInTheMiddle(editor));
            shadowOf(editor).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(stickerInTheMiddle(editor));

            // The decoration sheet: its categories and images come from the same server; a sheet
            // closed before its answer, then opened again, lists each category once.
            AdapterDecor.drawable = null;
            BottomSheetDecor.stickerPackList.clear();
            editor.findViewById(R.id.iv_decoration).performClick();
            editor.getSupportFragmentManager().executePendingTransactions();
            ((BottomSheetDecor) editor.getSupportFragmentManager().findFragmentByTag("bottomSheetSticker")).dismiss();
            editor.findViewById(R.id.iv_decoration).performClick();
            editor.getSupportFragmentManager().executePendingTransactions();
            // Waits until the fragment tagged f0 exists and has a view.
            TestSupport.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag("f0") != null
                    && editor.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
            child(editor.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.sticker_list), 0)
                    .findViewById(R.id.sticker_preview).performClick();
            // the decoration is first read as served, then scaled to 512 px
            TestSupport.waitUntil(() -> AdapterDecor.drawable instanceof BitmapDrawable
                    && ((BitmapDrawable) AdapterDecor.drawable).getBitmap().getWidth() == 512);
            // Two is the count expected from the served categories, so a second load appending its
            // own would show more.
            assertEquals(2, BottomSheetDecor.stickerPackList.size());
            // the editor comes back with the sheet's pages, as after a configuration change
            controller.recreate();
        } finally {
            // Doing this in finally keeps later tests off the stub server even when an assertion
            // fails.
            server.stop();
            SplashActivity.MAIN_URL = mainUrl;
        }
    }
}
