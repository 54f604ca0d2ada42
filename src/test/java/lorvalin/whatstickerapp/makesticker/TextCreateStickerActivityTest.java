/*
 * Robolectric tests of the text sticker screen, run against a Room database in which each test's
 * setup stores one empty static pack, "Mine1", and which the teardown resets. Each test opens the
 * screen for that pack and types text into the previews. It taps previews to lock them, then picks
 * the add menu item, which saves in the background and finishes the screen. The tests then read
 * the stored pack back and decode its WebP files to check their size and pixels. The helpers
 * `open`, `waitUntil` and `storedPack` share the `db` and `controller` fields, so `open` must run
 * before any lookup of views or results.
 */
package lorvalin.whatstickerapp.makesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.Sticker;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.custom.CustomTextView;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import pixabay.PixabayServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextCreateStickerActivityTest {
    /**
     * The Robolectric application, used both for the database singleton and for the screen's
     * intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StickerDatabase db;
    /**
     * Kept from `open` so a test can destroy the screen it opened and then check what its views
     * hold afterwards.
     */
    private ActivityController<TextCreateStickerActivity> controller;

    @Before
    public void storePack() {
        db = MainDatabase.getInstance(context).getAppDatabase();
        // as the pack list creates a pack
        new StickerDataBaseMethod(context, db).insertSticker(new StickerPackMaker("Mine1", "Mine", "me", "", "", "", "", "", false));
    }

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /** The screen as the pack screen's Text item opens it (request 800). */
    private TextCreateStickerActivity open() {
        // The "sticker_pack" extra carries the identifier of the pack that setup stored.
        Intent intent = new Intent(context, TextCreateStickerActivity.class).putExtra("sticker_pack", "Mine1");
        controller = Robolectric.buildActivity(TextCreateStickerActivity.class, intent).setup();
        // Runs the main-thread work that setup posted, so the grids are bound before the test
        // looks up their view holders.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Polls up to 300 rounds. Each round moves the main looper clock 100 ms and sleeps 20 ms of
     * real time so background threads can progress: about 30 s of looper time and 6 s of real time
     * at most. The final assert fails the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * `findViewHolderForAdapterPosition` gives null for a position that is not laid out, so
     * callers pass only positions visible in the grid.
     */
    private static CustomTextView preview(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_preview);
    }

    private StickerPackMaker storedPack() {
        // `get(0)` relies on setup storing exactly one maker pack.
        return db.daoStickerRoom().fetchAllStickersMaker().get(0);
    }

    @Test
    public void typedTextBecomesLockedStickersInThePack() throws Exception {
        TextCreateStickerActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.gridView);
        EditText text = activity.findViewById(R.id.et_name);
        text.setText("Good morning");
        shadowOf(Looper.getMainLooper()).idle();
        // The text reaches every preview, from index 0 through the last of the 16.
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals("Good morning", activity.textObjects.get(15).text);
        assertEquals("Good morning", preview(grid, 0).getText().toString());
        // an empty text leaves the previews as they are
        text.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Good morning", preview(grid, 0).getText().toString());

        // the first locked with no background, the second on category 1's asset background
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories_1);
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The category tap changed the unlocked preview 1 but left the already locked preview 0 on
        // "8".
        assertEquals("1", activity.textObjects.get(1).category.getId());
        assertEquals("8", activity.textObjects.get(0).category.getId());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving runs off the main thread and ends by finishing the screen, so the test waits on
        // `isFinishing` rather than idling once.
        shadowOf(activity).clickMenuItem(R.id.action_addtext);
        waitUntil(activity::isFinishing);

        // 2 is the result code the screen sets after a successful save.
        assertEquals(2, shadowOf(activity).getResultCode());
        StickerPackMaker pack = storedPack();
        assertEquals(2, pack.getStickers().size());
        assertNotNull(pack.getTrayImageUri());
        for (int i = 0; i < 2; i++) {
            File file = new File(Uri.parse(pack.getSticker(i).getUri()).getPath());
            byte[] bytes = Files.readAllBytes(file.toPath());
            // In a RIFF WebP file, bytes 8 to 11 spell "WEBP". This checks the format, not only
            // the file extension.
            assertEquals("WEBP", new String(bytes, 8, 4, "US-ASCII"));
            Bitmap sticker = BitmapFactory.decodeFile(file.getPath());
            assertEquals(512, sticker.getWidth());
            assertEquals(512, sticker.getHeight());
        }
        // `drawnPixels` samples 256 × 256 = 65536 points. More than 2000 of them opaque means the
        // text was drawn onto the transparent canvas.
        assertTrue(drawnPixels(pack.getSticker(0)) > 2000);
        // Corner pixel (3,3) lies outside the text, so it keeps zero alpha when no background was
        // chosen.
        assertEquals(0, Color.alpha(pixel(pack.getSticker(0), 3, 3)));
        // On the second sticker the category background fills the corner, giving a red channel
        // above 200.
        assertTrue(Color.red(pixel(pack.getSticker(1), 3, 3)) > 200);
        // the screen gone, no preview keeps a background its loader released
        controller.destroy();
        assertNull(preview(grid, 1).getBackground());
    }

    @Test
    public void aStickerThatCannotBeWrittenIsToldAndLeftOut() throws Exception {
        // `mkdirs` makes `obj.webp` a directory, so no file can be written at that path and saving
        // fails.
        new File(context.getFilesDir(), "WhatSticker/.data/obj.webp").mkdirs();
        TextCreateStickerActivity activity = open();
        ((RecyclerView) activity.findViewById(R.id.gridView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_addtext);
        waitUntil(activity::isFinishing);
        // The failure shows a toast, and nothing is added to the pack.
        assertEquals("Something Wrong, Go Back & Try Again.", ShadowToast.getTextOfLatestToast());
        assertTrue(storedPack().getStickers().isEmpty());
    }

    private static int pixel(Sticker sticker, int x, int y) {
        // Decodes the whole file for every single pixel read. That is fine for the few reads made
        // here.
        return BitmapFactory.decodeFile(Uri.parse(sticker.getUri()).getPath()).getPixel(x, y);
    }

    @Test
    public void addsOnlyLockedPreviewsAndStopsAtThirtyStickers() throws Exception {
        // 29 placeholder stickers leave room for one more in the 30-sticker pack.
        StickerPackMaker full = storedPack();
        // These URIs point at no file. Only their count matters here.
        for (int i = 0; i < 29; i++) full.addMySticker(Uri.parse("file:///sticker/" + i + ".webp"));
        db.daoStickerRoom().updateSticker(full);
        TextCreateStickerActivity activity = open();
        // With no preview locked, the menu item only shows a toast and the screen stays open.
        shadowOf(activity).clickMenuItem(R.id.action_addtext);
        assertEquals("Please Click On Any Sticker(s) To Select It.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        RecyclerView grid = activity.findViewById(R.id.gridView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_addtext);
        waitUntil(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        // Two previews were locked, but 29 + 2 would pass 30, so only one was stored and the count
        // stops at 30.
        assertEquals(30, storedPack().getStickers().size());
    }

    /** The pixels of a stored sticker that are not transparent. */
    private static int drawnPixels(Sticker sticker) {
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(sticker.getUri()).getPath());
        int drawn = 0;
        // A step of 2 in both directions keeps the count to 65536 samples out of the 262144
        // pixels.
        for (int x = 0; x < 512; x += 2) {
            for (int y = 0; y < 512; y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) drawn++;
            }
        }
        return drawn;
    }

    @Test
    public void searchedPixabayImagesBecomeBackgrounds() throws Exception {
        // Started from the files under stubs/host/pixabay. The finally block stops it even when an
        // assertion fails midway.
        PixabayServer pixabay = PixabayServer.start(new File("stubs/host/pixabay"));
        try {
            TextCreateStickerActivity activity = open();
            RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories_1);
            // Category position 0 opens a search dialog instead of applying a background.
            categories.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog search = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) search.findViewById(R.id.edt_search)).setText("sky");
            search.findViewById(R.id.btn_search).performClick();
            // Search results arrive asynchronously, so the test waits until preview 0 has a
            // background URL.
            waitUntil(() -> activity.textObjects.get(0).getPixaBackground() != null);
            for (TextObjectNew preview : activity.textObjects) {
                // The URL is passed as the assert message, so a failure prints the address that
                // did not match.
                assertTrue(preview.getPixaBackground(), preview.getPixaBackground().matches("https://pixabay.com/get/(sky|sunset).png"));
            }
            RecyclerView grid = activity.findViewById(R.id.gridView);
            // The image itself loads after the URL is set, so the test waits a second time for the
            // view's drawable.
            waitUntil(() -> preview(grid, 0).getBackground() != null);

            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(activity).clickMenuItem(R.id.action_addtext);
            waitUntil(activity::isFinishing);
            assertEquals(2, shadowOf(activity).getResultCode());
            assertEquals(1, storedPack().getStickers().size());
            // More than 40000 of the 65536 samples are opaque, so the fetched image covers most of
            // the sticker and not just the text.
            assertTrue(drawnPixels(storedPack().getSticker(0)) > 40000);

            // a background that cannot be fetched while saving is told, and the rest goes on
            TextCreateStickerActivity again = open();
            ((RecyclerView) again.findViewById(R.id.recyclerViewCategories_1)).findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            search = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) search.findViewById(R.id.edt_search)).setText("sky");
            search.findViewById(R.id.btn_search).performClick();
            RecyclerView previews = again.findViewById(R.id.gridView);
            waitUntil(() -> again.textObjects.get(0).getPixaBackground() != null && preview(previews, 0).getBackground() != null);
            // Stopping the server and emptying Glide's memory and disk caches forces the image to
            // be fetched again while saving, and that fetch now fails.
            pixabay.stop();
            Glide.get(context).clearMemory();
            // Glide's `clearDiskCache` must not run on the main thread, so it runs on its own
            // thread, and `join` waits for it to end.
            Thread clear = new Thread(() -> Glide.get(context).clearDiskCache());
            clear.start();
            clear.join();
            previews.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(again).clickMenuItem(R.id.action_addtext);
            waitUntil(again::isFinishing);
            assertEquals("Something Wrong, Go Back & Try Again.", ShadowToast.getTextOfLatestToast());
            // Still one sticker: the failed one was left out, and the one saved earlier is
            // untouched.
            assertEquals(1, storedPack().getStickers().size());
        } finally {
            pixabay.stop();
        }
    }
}
