/*
 * Lists ModelSubCategory packs with a tray image and name, and on tap opens one of two screens
 * depending on isFromErase. In erase mode it starts DecorStickerDetails for a result with request
 * code 122 and a slide-up transition. Otherwise it starts StickerPackDetails with the pack id, the
 * name, a tray icon chosen by the animated flag, the flag itself and the emoji list.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.makesticker.DecorStickerDetails;

import java.util.ArrayList;
import java.util.List;

public class AdapterStickerPackListGood extends RecyclerView.Adapter<GoodStickerPackListItemHolder> {
    private final List<ModelSubCategory> stickerPacks;
    public boolean isFromErase;
    /**
     * Context used for Glide image loading in every row.
     */
    Context mContext;

    public AdapterStickerPackListGood(List<ModelSubCategory> stickerPacks, boolean isFromErase, Context mContext) {
        this.stickerPacks = stickerPacks;
        this.isFromErase = isFromErase;
        this.mContext = mContext;
    }

    @Override
    public GoodStickerPackListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item_good, parent, false);
        return new GoodStickerPackListItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GoodStickerPackListItemHolder holder, int position) {
        final ModelSubCategory pack = stickerPacks.get(position);
        // The publisher text is the same fixed string for every row, not a value from the pack.
        holder.publisherView.setText("GM Stickers");

        GlideApp.with(mContext).load(pack.getImage()).into(holder.rowImage);
        holder.titleView.setText(pack.getName());
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isFromErase is read at tap time, so the branch follows the field's current value
                // rather than its value at bind time.
                if (isFromErase) {
                    Intent intent = new Intent(v.getContext(), DecorStickerDetails.class);
                    intent.putExtra("show_up_button", true);
                    intent.putExtra("sticker_pack", pack.getId());
                    intent.putExtra("sticker_pack_tray_icon", pack.getImage());
                    intent.putExtra("sticker_pack_name", pack.getName());
                    ((Activity) v.getContext()).startActivityForResult(intent, 122);
                    ((Activity) v.getContext()).overridePendingTransition(R.anim.slide_up, R.anim.stay);
                } else {
                    String trayIconPath;
                    // is_animated is compared as a string: "0" uses the main image as the tray
                    // icon, and any other value uses category_image2.
                    if (pack.getIs_animated().equals("0")) {
                        trayIconPath = pack.getImage();
                    } else {
                        trayIconPath = pack.getCategory_image2();
                    }
                    Intent intent = new Intent(v.getContext(), StickerPackDetails.class);
                    intent.putExtra("sticker_pack", pack.getId());
                    intent.putExtra("sticker_pack_tray_icon", trayIconPath);
                    intent.putExtra("sticker_pack_name", pack.getName());
                    // This adapter always sends isLocalActivity as false and isAnimated as the
                    // pack's raw string flag.
                    intent.putExtra("isLocalActivity", false);
                    intent.putExtra("isAnimated", pack.getIs_animated());
                    // If attaching the emoji list throws, an empty list is put instead, so the
                    // intent still carries an emoji extra.
                    try {
                        intent.putStringArrayListExtra("emoji", pack.getEmoji());
                    } catch (Exception e) {
                        intent.putStringArrayListExtra("emoji", new ArrayList<String>());
                    }
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }
}
