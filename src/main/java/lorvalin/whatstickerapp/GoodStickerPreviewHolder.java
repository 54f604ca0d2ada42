/*
 * Holds the single image view of a sticker preview cell, looked up once when the holder is
 * created.
 */
package lorvalin.whatstickerapp;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public class GoodStickerPreviewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView stickerPreviewView;

    public GoodStickerPreviewHolder(View view) {
        super(view);
        stickerPreviewView = view.findViewById(R.id.sticker_preview);
    }
}
