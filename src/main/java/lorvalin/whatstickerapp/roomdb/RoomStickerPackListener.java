/*
 * Callback that receives either the loaded sticker packs or the error.
 */
package lorvalin.whatstickerapp.roomdb;

import lorvalin.whatstickerapp.StickerPackGood;

import java.util.List;

public interface RoomStickerPackListener {
    void onSuccess(List<StickerPackGood> stickerPacks);

    void onError(Throwable e);
}
