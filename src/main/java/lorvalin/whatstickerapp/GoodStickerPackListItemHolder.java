/*
 * Caches the title, publisher and image views of a sticker pack row so that binding does not
 * repeat findViewById.
 */
package lorvalin.whatstickerapp;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public class GoodStickerPackListItemHolder extends RecyclerView.ViewHolder {
    /**
     * The row's root view.
     */
    public View mContainer;
    public TextView                publisherView;
    public TextView                titleView;
    public AppCompatImageView      rowImage;

    public GoodStickerPackListItemHolder(View view) {
        super(view);
        mContainer = view;
        titleView = view.findViewById(R.id.sticker_pack_title);
        publisherView = view.findViewById(R.id.sticker_pack_publisher);
        rowImage = view.findViewById(R.id.sticker_pack_list_item_image);
    }
}
