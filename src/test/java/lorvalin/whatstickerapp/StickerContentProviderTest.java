/*
 * Stores one server pack and one user-made pack in the Room database, then reads them back through
 * the content resolver under the two provider authorities, as WhatsApp would. The checks cover
 * pack metadata rows, sticker rows, the stickers MIME type and the raw bytes of sticker, tray and
 * placeholder assets. copy puts fixture WebP files into the app's files directory as file: URIs
 * the packs point at, and read fetches an asset by authority and "pack/file" path. The database is
 * reset after each test so these packs don't show up in the next one.
 */
package lorvalin.whatstickerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.DaoStickerRoom;
import lorvalin.whatstickerapp.roomdb.MainDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;

/** What WhatsApp reads through the two sticker providers: packs, stickers, files and placeholders. */
@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Runs after each test, so the packs inserted below can't change the pack counts another test
     * expects.
     */
    @After
    public void reset() {
        TestSupport.resetDatabase();
    }

    /** A sticker-server file copied into the app's files, as a file: URI. */
    static String copy(String serverFile, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageProcessGood.dirChecker(file.getParent());
        ImageProcessGood.copyFileMagic(new File("stubs/host/stickerserver/data/packs/" + serverFile), file.getPath());
        return file.toURI().toString();
    }

    private byte[] read(String authority, String path) throws Exception {
        return ImageProcessGood.fetchStickerBytes(Uri.parse("content://" + authority + "/stickers_asset/" + path), resolver);
    }

    private static byte[] bytes(String file) throws Exception {
        return Files.readAllBytes(new File(file).toPath());
    }

    @Test
    public void bothAuthoritiesServeTheirPacksStickersFilesAndPlaceholders() throws Exception {
        DaoStickerRoom dao = MainDatabase.getInstance(app).getAppDatabase().daoStickerRoom();
        StickerPackGood cats = new StickerPackGood();
        cats.identifier = "21";
        cats.name = "Cats";
        // The provider names the tray "trayimage" in metadata, while trayImageUri holds the copied
        // file whose bytes a "21/trayimage" read must return.
        cats.trayImageFile = "trayimage";
        cats.trayImageUri = copy("21/tray.webp", "21/21-trayImage.webp");
        // The second sticker uses the placeholder name as both file name and URI; it has no copied
        // file and is served from the placeholder assets.
        cats.stickers = Arrays.asList(new Sticker("0", copy("21/1.webp", "21/21-0.webp"), Arrays.asList("🐱", "😺")),
                new Sticker("magics1", "magics1", Arrays.asList("🐱")));
        dao.insertSticker(cats);
        // The final true marks the pack animated, which the local metadata must report as
        // animated_sticker_pack 1.
        StickerPackMaker mine = new StickerPackMaker("m1", "Mine", "Me", "", "", "", "", "", true);
        mine.trayImageUri = copy("31/tray.webp", "m1/m1-trayImage.webp");
        mine.addStickerAni(Uri.parse(copy("31/1.webp", "m1/m1-0.webp")));
        // "tempani" is a placeholder name, not a file, so the m1/tempani read must come from the
        // animated placeholder asset.
        mine.addMySticker(Uri.parse("tempani"));
        dao.insertSticker(mine);

        String first = "content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST;
        String local = "content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL;
        // The first authority lists only the server pack, so Mine is absent and the count is 1.
        try (Cursor packs = resolver.query(Uri.parse(first + "/metadata"), null, null, null, null)) {
            assertEquals(1, packs.getCount());
            packs.moveToFirst();
            assertEquals("21", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Cats", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("trayimage", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(0, packs.getInt(packs.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        try (Cursor pack = resolver.query(Uri.parse(local + "/metadata/m1"), null, null, null, null)) {
            assertEquals(1, pack.getCount());
            pack.moveToFirst();
            assertEquals("Me", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals(1, pack.getInt(pack.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        // The local authority looks packs up only among user-made ones, so the server pack id 21
        // gives an empty cursor rather than an error.
        try (Cursor none = resolver.query(Uri.parse(local + "/metadata/21"), null, null, null, null)) {
            assertEquals(0, none.getCount());
        }
        // Rows come in the pack's sticker order, and a sticker's emoji list is joined with commas,
        // so ["🐱","😺"] becomes "🐱,😺".
        try (Cursor stickers = resolver.query(Uri.parse(first + "/stickers/21"), null, null, null, null)) {
            assertEquals(2, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("0", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            assertEquals("🐱,😺", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
            stickers.moveToNext();
            // Column 0 is read by index here, so the file name must stay the first column.
            assertEquals("magics1", stickers.getString(0));
        }
        assertEquals("vnd.android.cursor.dir/vnd." + BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL + ".stickers",
                resolver.getType(Uri.parse(local + "/stickers/m1")));

        assertArrayEquals(bytes("stubs/host/stickerserver/data/packs/21/1.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, "21/0"));
        assertArrayEquals(bytes("stubs/host/stickerserver/data/packs/21/tray.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, "21/trayimage"));
        assertArrayEquals(bytes("stubs/host/stickerserver/data/packs/31/1.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, "m1/0"));
        assertArrayEquals(bytes("stubs/host/stickerserver/data/packs/31/tray.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, "m1/trayimage"));
        // the placeholders, under either authority and any pack (the saved list asks the local one)
        assertArrayEquals(bytes("src/main/assets/placeholder/magics1.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, "21/magics1"));
        assertArrayEquals(bytes("src/main/assets/placeholder/tempani.webp"), read(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, "m1/tempani"));
        // The asset URI built for a placeholder name and pack id must resolve through the resolver
        // to the same placeholder bytes.
        assertArrayEquals(bytes("src/main/assets/placeholder/tempgm2.webp"), ImageProcessGood.fetchStickerBytes(StickerBookGood.getGmstStickerAssetUri("tempgm2", "21"), resolver));
        // Decoding as ISO-8859-1 maps each byte to one character, so the binary WebP can be
        // searched for its ANIM chunk tag, which marks it animated.
        assertTrue(new String(read(BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL, "m1/tempani"), "ISO-8859-1").contains("ANIM"));
        // Pack 21 has no sticker named "5", so the read must fail with FileNotFoundException;
        // reaching fail() means it returned bytes.
        try {
            read(BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST, "21/5");
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
