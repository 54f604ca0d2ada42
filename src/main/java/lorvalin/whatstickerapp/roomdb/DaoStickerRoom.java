/*
 * Declares the Room queries and writes for the two sticker pack tables, sticker_good and
 * sticker_make, which StickerDatabase exposes through daoStickerRoom(); both inserts replace a row
 * with the same primary key instead of failing.
 */
package lorvalin.whatstickerapp.roomdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackMaker;

import java.util.List;

@Dao
public interface DaoStickerRoom {
    @Query("SELECT * FROM sticker_good")
    List<StickerPackGood> fetchAllStickers();

    @Query("SELECT * FROM sticker_make")
    List<StickerPackMaker> fetchAllStickersMaker();

    /**
     * Returns null when no row has this identifier.
     */
    @Query("select * from sticker_good where identifier =:identifier")
    StickerPackGood getStickerPack(String identifier);

    /**
     * REPLACE deletes any existing row with the same key and then inserts; the Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertSticker(StickerPackGood stickerPackGood);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertSticker(StickerPackMaker stickerPackMaker);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSticker(StickerPackMaker stickerPackMaker);

    @Delete
    void deleteSticker(StickerPackGood stickerPackGood);

    @Delete
    void deleteSticker(StickerPackMaker stickerPackMaker);
}
