/*
 * Holds one process-wide Room database named good_sticker and hands out its StickerDatabase. The
 * first getInstance call builds it with the 2-to-3 migration and with main-thread queries allowed,
 * and every later call returns that same object. The migration rebuilds both sticker tables so
 * that their schema matches what Room expects at version 3.
 */
package lorvalin.whatstickerapp.roomdb;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MainDatabase {
    public static final String DB_NAME = "good_sticker";
    /**
     * Created lazily inside the synchronized getInstance, so two threads never build two
     * databases.
     */
    private static MainDatabase mInstance;
    /**
     * Whichever Context reaches the first getInstance call is kept for the life of the process;
     * contexts passed in later calls are ignored.
     */
    private Context mCtx;
    private StickerDatabase appDatabase;
    /**
     * This is the only migration step registered, so Room has a path only from a version-2 file.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3){
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite cannot change column definitions in place, so each table is rebuilt: create a
            // copy with the exact version-3 schema, copy the rows by column name, drop the old
            // table, then rename the copy. Room checks the result against its expected schema when
            // it opens the database, so this column list must match the entities exactly.
            database.execSQL("CREATE TABLE `sticker_good_new` (`identifier` TEXT NOT NULL, `trayImageUri` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `stickers` TEXT, `stickersString` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `stickersAddedIndex` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
            // Every listed column must exist in the old table, and a row whose identifier is null
            // breaks the NOT NULL primary key and fails the migration.
            database.execSQL("INSERT INTO sticker_good_new (`identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex`) SELECT `identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex` FROM sticker_good");
            database.execSQL("DROP TABLE sticker_good");
            database.execSQL("ALTER TABLE sticker_good_new RENAME TO sticker_good");
            // sticker_make gets the same rebuild with the same column set.
            database.execSQL("CREATE TABLE `sticker_make_new` (`identifier` TEXT NOT NULL, `trayImageUri` TEXT, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `isAnimated` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `stickers` TEXT, `stickersString` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `stickersAddedIndex` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
            database.execSQL("INSERT INTO sticker_make_new (`identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex`) SELECT `identifier`,`trayImageUri`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`isAnimated`,`iosAppStoreLink`,`stickers`,`stickersString`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`stickersAddedIndex` FROM sticker_make");
            database.execSQL("DROP TABLE sticker_make");
            database.execSQL("ALTER TABLE sticker_make_new RENAME TO sticker_make");
        }
    };
    private MainDatabase(Context mCtx) {
        this.mCtx = mCtx;
        // allowMainThreadQueries lets callers run DAO calls on the UI thread without Room
        // throwing.
        appDatabase = Room.databaseBuilder(mCtx, StickerDatabase.class, DB_NAME).addMigrations(MIGRATION_2_3).allowMainThreadQueries().build();
    }

    public static synchronized MainDatabase getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new MainDatabase(mCtx);
        }
        return mInstance;
    }

    public StickerDatabase getAppDatabase() {
        return appDatabase;
    }
}
