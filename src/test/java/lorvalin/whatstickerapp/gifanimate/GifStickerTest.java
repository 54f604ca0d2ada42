/*
 * Exercises GIF and video stickers under Robolectric with native graphics. Before each test a
 * TenorServer starts over stubs/host/tenor to answer the GIF browser; after each test it stops and
 * the database is reset. The browsing test pages trending and search results in GifActivity,
 * survives a failed page fetch, and checks the extras handed to GifEditActivity. The editor tests
 * store pack 41, run GifEditActivity on a GIF or on a video picked through
 * StickerPackDetailsMaker, and inspect the animated WebP stored in the pack by walking its RIFF
 * chunks.
 */
package lorvalin.whatstickerapp.gifanimate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackDetailsMaker;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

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

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import device.MediaStoreVideos;
import tenor.TenorServer;

/** GIF and video stickers: the Tenor browser, the GIF editor and the video trimmer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifStickerTest {
    /**
     * The browsing test stops and restarts it partway through, so stopTenor stops whichever server
     * is current.
     */
    private TenorServer tenor;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startTenor() throws Exception {
        tenor = TenorServer.start(new File("stubs/host/tenor"));
    }

    @After
    public void stopTenor() {
        tenor.stop();
        TestSupport.resetDatabase();
    }

    /**
     * Unlike TestSupport.waitUntil, this allows 20 s and calls idle() without moving the looper
     * clock forward.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The grid shows n GIFs and no loading row. */
    private static boolean shows(GifActivity activity, int n) {
        // Paging appends a null as the loading row, so a null left in resultList means a page is
        // still being fetched.
        return activity.resultList.size() == n && !activity.resultList.contains(null);
    }

    /**
     * Id 41 is the pack that the intents of every test name in sticker_pack; it is animated, so it
     * can take the WebP the editor makes.
     */
    private StickerPackMaker animatedPack() {
        StickerPackMaker pack = new StickerPackMaker("41", "Moves", "me", "", "", "", "", "", true);
        new StickerDataBaseMethod(app, MainDatabase.getInstance(app).getAppDatabase()).insertSticker(pack);
        return pack;
    }

    /** Adds the sticker (menu "Add") and returns the pack as stored, after result 2. */
    private StickerPackMaker addSticker(GifEditActivity activity) throws Exception {
        // The item named action_addtext is the Add action: the editor saves the sticker and
        // finishes with result 2.
        shadowOf(activity).clickMenuItem(R.id.action_addtext);
        waitFor(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        // Reloads the local packs from the database, so the pack returned includes the sticker
        // just saved.
        StickerBookGood.initLocal(app);
        return StickerBookGood.getStickerPackByIdLocal("41", app);
    }

    /** The animated WebP's frame count (ANMF chunks); it decodes, at most 512x512. */
    private static int webpFrames(String uri) throws Exception {
        // getUri holds a file URI, turned here into a path to read the whole file.
        byte[] b = Files.readAllBytes(new File(URI.create(uri)).toPath());
        Bitmap first = BitmapFactory.decodeByteArray(b, 0, b.length);
        assertTrue(first.getWidth() <= 512 && first.getHeight() <= 512);
        // A WebP file starts with RIFF, a 4-byte size, then WEBP; a VP8X chunk at offset 12 marks
        // the extended format that animation uses.
        assertEquals("RIFFWEBPVP8X", new String(b, 0, 4) + new String(b, 8, 8));
        // Byte 20 is the VP8X flags byte, just after the chunk's 8-byte header at 12 to 19; bit
        // 0x02 is the animation flag.
        assertEquals(0x02, b[20] & 0x02);
        int frames = 0;
        // Walks the chunks from offset 12: each has a 4-byte tag and a 4-byte little-endian size,
        // with the payload padded to an even length, so a size of 9 moves ahead 8 + 10 = 18 bytes.
        for (int at = 12; at < b.length; at += 8 + ((int32(b, at + 4) + 1) & ~1)) {
            if (new String(b, at, 4).equals("ANMF")) frames++;
        }
        return frames;
    }

    private static int int32(byte[] b, int at) {
        // Reads four bytes as a little-endian int, as RIFF stores chunk sizes.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    @Test
    public void browsesTenorAndOpensTheTappedGifInTheEditor() throws Exception {
        GifActivity activity = Robolectric.buildActivity(GifActivity.class,
                new Intent(app, GifActivity.class).putExtra("sticker_pack", "41")).setup().get();
        // categories row; trending: 50 a page, the grid asks for the rest with next, and an empty page ends it
        waitFor(() -> activity.categoriesAdapter != null && shows(activity, 56) && activity.isLoading);
        assertEquals(16, activity.categoriesAdapter.getItemCount());
        // next holds the position to ask for after the last page, which matches the 56 GIFs shown.
        assertEquals("56", activity.next);

        activity.edtSearch.setText("cat");
        activity.send_card_view.performClick();
        waitFor(() -> shows(activity, 13));
        // five a page: a next page that fails (no server) leaves the grid free to ask for it again
        activity.pageSize = 5;
        activity.edtSearch.setText("dog");
        activity.send_card_view.performClick();
        // Gives the first dog page time to arrive before the server goes away, so only the
        // following page request fails.
        Thread.sleep(1000);
        tenor.stop();
        // Keeps idling the looper for half a second more, so the failed request's callback runs.
        long failed = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > failed);
        assertTrue(shows(activity, 5));
        // isLoading is false again after the failure, which is what lets the grid ask for that
        // page once more.
        assertFalse(activity.isLoading);
        tenor = TenorServer.start(new File("stubs/host/tenor"));
        activity.edtSearch.setText("cat blue");
        // The keyboard's search action runs the same search as the send button.
        activity.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(activity, 1));
        // Tapping the first category puts its name, #happy, in the search box and searches for it.
        activity.categories_RecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gif).performClick();
        assertEquals("#happy", activity.edtSearch.getText().toString());
        waitFor(() -> shows(activity, 13));

        // Flushes pending layout so the first result's view holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.search_RecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gif).performClick();
        // The tap first downloads the GIF, so the editor starts only once that is done.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(800, started.requestCode);
        Intent edit = started.intent;
        assertEquals(GifEditActivity.class.getName(), edit.getComponent().getClassName());
        File gif = new File(edit.getStringExtra("gifuri"));
        // The download is saved under files/gifdata, and its bytes equal gif01.gif from the
        // directory the server was started over.
        assertEquals(new File(app.getFilesDir(), "gifdata"), gif.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File("stubs/host/tenor/gifs/gif01.gif").toPath()), Files.readAllBytes(gif.toPath()));
        // The GIF's size, 100x100, and its 0.6 s duration travel as extras, and isVideo is false
        // for a GIF.
        assertEquals(100, edit.getIntExtra("gifwidth", 0));
        assertEquals(100, edit.getIntExtra("gifheight", 0));
        assertEquals(0.6, edit.getDoubleExtra("gifduration", 0), 0.001);
        assertFalse(edit.getBooleanExtra("isVideo", true));
        assertEquals("41", edit.getStringExtra("sticker_pack"));

        // The editor's result 2 is relayed as the browser's own result, and the browser finishes.
        shadowOf(activity).receiveResult(edit, 2, null);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void gifEditorAddsTheCroppedAnimatedWebpToThePack() throws Exception {
        // Pack 41 must be stored before the editor can add a sticker to it.
        animatedPack();
        File gif = new File(app.getFilesDir(), "gifdata/output1.gif");
        gif.getParentFile().mkdirs();
        Files.copy(new File("stubs/host/tenor/gifs/gif02.gif").toPath(), gif.toPath());
        Intent intent = new Intent(app, GifEditActivity.class).putExtra("gifuri", gif.getPath()).putExtra("gifduration", 0.6)
                .putExtra("gifheight", 90).putExtra("gifwidth", 120).putExtra("isVideo", false).putExtra("sticker_pack", "41");
        GifEditActivity activity = Robolectric.buildActivity(GifEditActivity.class, intent).setup().get();
        // Square crop mode; the tray check below relies on the crop filling the sticker.
        activity.binding.btnSquareCrop.performClick();

        StickerPackMaker pack = addSticker(activity);
        assertEquals(1, pack.getStickers().size());
        // The stored sticker is an animated WebP with 3 ANMF frames.
        assertEquals(3, webpFrames(pack.getSticker(0).getUri()));
        // the square crop of a 120x90 GIF fills the sticker: the tray (its first frame) is opaque to the corner
        byte[] trayFile = Files.readAllBytes(new File(URI.create(pack.trayImageUri)).toPath());
        Bitmap tray = BitmapFactory.decodeByteArray(trayFile, 0, trayFile.length);
        assertEquals(96, tray.getWidth());
        assertEquals(255, Color.alpha(tray.getPixel(1, 1)));
    }

    @Test
    public void videoStickerTakesTheFramesOfTheTrimmedSpan() throws Exception {
        // Stores pack 41, animated and empty, in the database and loads it as the sticker screens
        // do.
        TestSupport.storePack("41", true, 0);
        // the device's video picker answers the pack screen's request with a video of the media store
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        Files.copy(new File("stubs/host/device/storage/Movies/clip-purple.mp4").toPath(), new File(movies, "clip.mp4").toPath());
        // MediaStoreVideos sets up the media store and gives, through answer(), the picker result
        // for the copied clip.
        MediaStoreVideos.install();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StickerPackDetailsMaker details = Robolectric.buildActivity(StickerPackDetailsMaker.class,
                new Intent(app, StickerPackDetailsMaker.class).putExtra("sticker_pack", "41")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's video button starts the video picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_video_sticker).performClick();
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, MediaStoreVideos.answer());
        // After the pick, the pack screen starts GifEditActivity with the clip's file path as
        // gifuri.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(new File(movies, "clip.mp4").getPath(), intent.getStringExtra("gifuri"));
        GifEditActivity activity = Robolectric.buildActivity(GifEditActivity.class, intent).setup().get();
        // The span starts as the whole 2000 ms clip.
        assertEquals(0, activity.startMs);
        assertEquals(2000, activity.endMs);

        // drag the window's left handle to the middle of the row: the span is 1 s to 2 s
        View window = activity.findViewById(R.id.slidingWindowView);
        float half = window.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Pressing at x=1 catches the left handle; dragging it to half the row's width moves the
        // start to half of the 2000 ms clip, 1000 ms, while the end stays at 2000.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, half, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, half, 10, 0));
        assertEquals(1000, activity.startMs);
        assertEquals(2000, activity.endMs);
        // The label shows the span, (2000 - 1000) / 1000 = 1.0, with one decimal.
        assertEquals("1.0 s", activity.binding.durationView.getText().toString());

        StickerPackMaker pack = addSticker(activity);
        // The 1 s span gives 10 ANMF frames.
        assertEquals(10, webpFrames(pack.getSticker(0).getUri()));
        // its frames are the video's: purple in the middle
        Bitmap first = BitmapFactory.decodeFile(new File(URI.create(pack.getSticker(0).getUri())).getPath());
        int middle = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
        // The centre pixel stays within 12 of 107, 27, 154 on each channel, which allows for video
        // and WebP compression.
        assertEquals(107, Color.red(middle), 12);
        assertEquals(27, Color.green(middle), 12);
        assertEquals(154, Color.blue(middle), 12);
    }
}
