package lorvalin.whatstickerapp.makesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.imagextra.Glob;
import lorvalin.whatstickerapp.roomdb.DaoStickerRoom;
import lorvalin.whatstickerapp.roomdb.MainDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStickerImageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /** The editor on a 200x100 red image, as CropImageActivity opens it. */
    private EditStickerImageActivity edit(boolean isStatus, String pack) throws Exception {
        Intent intent = new Intent(context, EditStickerImageActivity.class)
                .putExtra("uri_img", Uri.fromFile(TestSupport.pngFile("crop.png", 200, 100, 100, Color.RED)).toString())
                .putExtra("isStatus", isStatus)
                .putExtra("sticker_pack", pack);
        EditStickerImageActivity activity = Robolectric.buildActivity(EditStickerImageActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.findViewById(R.id.main_rel).getWidth() > 0);
        return activity;
    }

    private static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void savesA512WebPIntoThePackAsItsTrayWhenFirst() throws Exception {
        DaoStickerRoom dao = MainDatabase.getInstance(context).getAppDatabase().daoStickerRoom();
        dao.insertSticker(new StickerPackMaker("p1", "Pack", "me", "", "", "", "", "", false));
        GoodExtra.setBooleanPrefrnce(context, true, "border");
        EditStickerImageActivity activity = edit(false, "p1");
        activity.findViewById(R.id.iv_save).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        // The border: white just below the image, which fills the top half of the square.
        int side = Glob.bitmap.getWidth();
        assertEquals(Color.WHITE, Glob.bitmap.getPixel(side / 2, side / 2 + 2));
        assertEquals(Color.TRANSPARENT, Glob.bitmap.getPixel(side / 2, side - 1));

        TestSupport.waitUntil(() -> dao.fetchAllStickersMaker().get(0).getStickers().size() == 1);
        StickerPackMaker pack = dao.fetchAllStickersMaker().get(0);
        Bitmap sticker = decode(Uri.parse(pack.getStickers().get(0).getUri()).getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        assertTrue(pack.getStickers().get(0).getUri().endsWith(".webp"));
        assertNotNull(pack.getTrayImageUri());
    }

    @Test
    public void savesAStatusImageAsPngInDownloads() throws Exception {
        EditStickerImageActivity activity = edit(true, null);
        activity.findViewById(R.id.iv_save).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WhatSticker/Images");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/png", options.outMimeType);
        assertEquals(Color.RED, decode(saved[0].getPath()).getPixel(10, 10));
    }
}
