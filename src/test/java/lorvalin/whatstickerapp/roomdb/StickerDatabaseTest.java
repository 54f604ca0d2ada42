/*
 * Robolectric tests of the sticker database layer, with the database reset after each test. One
 * test stores, replaces, lists, updates and deletes packs of both kinds through
 * `StickerDataBaseMethod`. Another hand-builds a version 2 SQLite file and checks that Room opens
 * it at version 3 with its rows intact. The last checks the readers of the legacy JSON files for a
 * missing file, a valid file and a malformed file.
 */
package lorvalin.whatstickerapp.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import lorvalin.whatstickerapp.StickerDataSaver;
import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        TestSupport.resetDatabase();
    }

    /**
     * Every pack built here is animated and has the same two sticker URLs, so only the identifier
     * and name tell packs apart.
     */
    private static StickerPackGood goodPack(String id, String name) {
        StickerPackGood pack = new StickerPackGood();
        pack.identifier = id;
        pack.name = name;
        pack.isAnimated = true;
        pack.stickersString = Arrays.asList("http://stickers.example/1.webp", "http://stickers.example/2.webp");
        return pack;
    }

    @Test
    public void storesListsUpdatesAndDeletesPacksOfBothKinds() throws Exception {
        StickerDatabase db = MainDatabase.getInstance(context).getAppDatabase();
        StickerDataBaseMethod stickerData = new StickerDataBaseMethod(context, db);

        stickerData.insertSticker(goodPack("7", "Cats"));
        // REPLACE: storing the same identifier again overwrites, it does not throw
        stickerData.insertSticker(goodPack("7", "Cats again"));
        stickerData.insertSticker(goodPack("8", "Dogs"));
        // Listing runs asynchronously, and `awaitPacks` blocks until the callback delivers the
        // list.
        List<StickerPackGood> loaded = TestSupport.awaitPacks(stickerData::getPackStickers);
        assertEquals(2, loaded.size());
        // The test does not rely on the order of the list, so it picks the pack with identifier
        // "7" either way.
        StickerPackGood cats = loaded.get(0).identifier.equals("7") ? loaded.get(0) : loaded.get(1);
        assertEquals("Cats again", cats.name);
        assertTrue(cats.isAnimated);
        assertEquals("http://stickers.example/2.webp", cats.getStickersString().get(1));

        StickerPackMaker mine = new StickerPackMaker("m1", "Mine", "me", "", "", "", "", "", false);
        // Stored with the URI string as its file name, which the assertion on `getImageFileName`
        // reads back.
        mine.addMySticker(Uri.parse("tempgm1"));
        stickerData.insertSticker(mine);
        mine.name = "Renamed";
        mine.addMySticker(Uri.parse("file:///sticker/1.webp"));
        stickerData.updateStickerPack(mine);
        StickerPackMaker stored = db.daoStickerRoom().fetchAllStickersMaker().get(0);
        assertEquals("Renamed", stored.name);
        assertEquals(2, stored.getStickers().size());
        assertEquals("tempgm1", stored.getStickers().get(0).getImageFileName());
        // The index counts every sticker added, here two.
        assertEquals(2, stored.stickersAddedIndex);

        // A one-element array lets the anonymous listener set a flag that the test reads after
        // `await` returns.
        final boolean[] deleted = {false};
        TestSupport.<Void>await(done -> stickerData.deleteStickerPack(mine, new DeleteListener() {
            @Override
            public void onDeleted() {
                deleted[0] = true;
                done.onSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                done.onError(e);
            }
        }));
        assertTrue(deleted[0]);
        assertTrue(db.daoStickerRoom().fetchAllStickersMaker().isEmpty());
        // Deleting the maker pack leaves both good packs in their own table.
        assertEquals(2, db.daoStickerRoom().fetchAllStickers().size());
    }

    @Test
    public void opensVersionTwoFileThroughTheMigration() {
        // Builds the file by hand with version 2 and closes it before `getInstance` opens it, so
        // Room finds the old version and migrates it.
        File file = context.getDatabasePath(MainDatabase.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        String columns = "(`identifier` TEXT, `trayImageUri` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER, `isAnimated` INTEGER, `iosAppStoreLink` TEXT, `stickers` TEXT, `stickersString` TEXT, `totalSize` INTEGER, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER, `stickersAddedIndex` INTEGER)";
        old.execSQL("CREATE TABLE sticker_good " + columns);
        old.execSQL("CREATE TABLE sticker_make " + columns);
        // Only the columns the assertions need are filled. `stickersString` holds a JSON array as
        // text.
        old.execSQL("INSERT INTO sticker_good (identifier, name, avoidCache, isAnimated, stickersString, totalSize, isWhitelisted, stickersAddedIndex) VALUES ('5', 'Old pack', 0, 0, '[\"http://stickers.example/a.webp\"]', 0, 0, 0)");
        old.setVersion(2);
        old.close();

        StickerDatabase db = MainDatabase.getInstance(context).getAppDatabase();
        StickerPackGood migrated = db.daoStickerRoom().getStickerPack("5");
        assertEquals("Old pack", migrated.name);
        assertEquals(Arrays.asList("http://stickers.example/a.webp"), migrated.getStickersString());
        // The open file now reports version 3, so the migration ran.
        assertEquals(3, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void readsTheLegacyJsonFiles() throws Exception {
        // With no file present, the reader returns null rather than throwing.
        assertNull(StickerDataSaver.readStickerSJSONGood(context));
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "gmstickermaker.json"))) {
            out.write("[{\"identifier\":\"3\",\"name\":\"Made\",\"isAnimated\":true,\"stickersAddedIndex\":4,"
                    + "\"stickers\":[{\"imageFileName\":\"0\",\"uri\":\"file:///0.webp\",\"emojis\":[\"x\"]}]}]");
        }
        ArrayList<StickerPackGood> packs = StickerDataSaver.readStickersJSONLocal(context);
        assertEquals("Made", packs.get(0).name);
        assertEquals(4, packs.get(0).stickersAddedIndex);
        assertEquals("file:///0.webp", packs.get(0).getStickerById(0).getUri());
        // A file that does not parse as JSON also gives null from the reader.
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "gmsticker.json"))) {
            out.write("not json");
        }
        assertNull(StickerDataSaver.readStickerSJSONGood(context));
    }
}
