/*
 * Wraps the sticker DAO. Inserts and updates call it directly on the caller's thread. Deletes and
 * the full load are queued on one shared background thread, and their outcome, success or any
 * exception, is posted to the caller's listener through a Handler on the main looper.
 */
package lorvalin.whatstickerapp.roomdb;

import android.content.Context;
import android.os.Handler;

import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackMaker;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's calls on the sticker database. Inserts and updates run where they are called (the
 * database allows the main thread); a delete and a load run on a worker thread and report to
 * their listener on the main thread.
 */
public class StickerDataBaseMethod {
    /**
     * Static, so every instance shares this one worker thread. Queued deletes and loads run one at
     * a time in the order submitted, so a load queued after a delete does not see the deleted
     * pack.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler;
    private final DaoStickerRoom dao;

    public StickerDataBaseMethod(Context context, StickerDatabase stickerDatabase) {
        // Posting through the main looper lets listeners touch views; the context is used only to
        // reach that looper and is not stored.
        this.mainHandler = new Handler(context.getMainLooper());
        this.dao = stickerDatabase.daoStickerRoom();
    }

    public void insertSticker(StickerPackGood stickerPackGood) {
        dao.insertSticker(stickerPackGood);
    }

    public void insertSticker(StickerPackMaker stickerPackMaker) {
        dao.insertSticker(stickerPackMaker);
    }

    public void updateStickerPack(StickerPackMaker stickerPackMaker) {
        dao.updateSticker(stickerPackMaker);
    }

    public void deleteStickerPack(StickerPackMaker stickerPackMaker, DeleteListener listener) {
        executor.execute(() -> {
            try {
                dao.deleteSticker(stickerPackMaker);
                mainHandler.post(listener::onDeleted);
            } catch (Exception e) {
                // Any exception from the DAO goes to onError instead of escaping on the worker
                // thread, so the listener always gets exactly one callback.
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    public void deleteStickerPack(StickerPackGood stickerPackGood, DeleteListener listener) {
        executor.execute(() -> {
            try {
                dao.deleteSticker(stickerPackGood);
                mainHandler.post(listener::onDeleted);
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    public void getPackStickers(RoomStickerPackListener listener) {
        executor.execute(() -> {
            try {
                List<StickerPackGood> packs = dao.fetchAllStickers();
                // The fetched list is handed to the main thread as is; the worker does not touch
                // it after posting.
                mainHandler.post(() -> listener.onSuccess(packs));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }
}
