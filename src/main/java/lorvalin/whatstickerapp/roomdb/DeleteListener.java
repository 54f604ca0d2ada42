/*
 * Callback pair that reports whether a delete finished or failed.
 */
package lorvalin.whatstickerapp.roomdb;

public interface DeleteListener {
    void onDeleted();

    void onError(Throwable e);
}
