/*
 * Holds the views of one sticker-pack row, looked up once when the row is created. An adapter can
 * then fill the title, publisher, add button, animation badge and image strip through these public
 * fields without searching the view tree again on every bind.
 */
package lorvalin.whatstickerapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class StickerPackListItemViewHolderNew extends RecyclerView.ViewHolder {
    public View container;
    public TextView titleView;
    public TextView publisherView;
    public LinearLayout imageRowView;
    public ImageView addButton,imgVideoAnimate;

    public StickerPackListItemViewHolderNew(View itemView) {
        super(itemView);
        container = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        imgVideoAnimate = itemView.findViewById(R.id.img_animated);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }
}
