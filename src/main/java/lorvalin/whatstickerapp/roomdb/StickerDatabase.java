package lorvalin.whatstickerapp.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackMaker;

// dont forget to update the version number after you change or add any table
@Database(entities = {
        StickerPackGood.class,
        StickerPackMaker.class
}, version = 3)
@TypeConverters({DataConverter.class, StringDataConverter.class})
public abstract class StickerDatabase extends RoomDatabase {

    // The version 3 tables must match those built by MainDatabase.MIGRATION_2_3.
    public abstract DaoStickerRoom daoStickerRoom();
}
