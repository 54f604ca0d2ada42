/*
 * Lists StickerPackMaker packs, each with a name, an animated badge, a row of preview stickers and
 * an add button. Tapping a row launches StickerPackDetailsMaker through the supplied
 * ActivityResultLauncher, passing the animated flag as the string "1" or "0". The preview row
 * holds at most maxNumberOfStickersInARow images. That value is set by
 * setMaxNumberOfStickersInARow, which rebinds all rows when it changes. The add button either
 * shows an added state or forwards the pack to OnAddButtonClickedListener.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterStickerPackListLocal extends RecyclerView.Adapter<StickerPackListItemViewHolderNew> {
    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPackMaker stickerPack);
    }

    private final List<StickerPackMaker> stickerPacks;
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    /**
     * Starts at 0, so bound rows show no previews until the host sets it.
     */
    private int maxNumberOfStickersInARow;
    boolean isLocalActivity;
    Activity mActivity;
    ActivityResultLauncher<Intent> mLauncher;

    public AdapterStickerPackListLocal(List<StickerPackMaker> stickerPacks, OnAddButtonClickedListener onAddButtonClickedListener, boolean isLocal, Activity mActivity, ActivityResultLauncher<Intent> mLauncher) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
        this.isLocalActivity = isLocal;
        this.mActivity = mActivity;
        this.mLauncher = mLauncher;

    }

    @Override
    public StickerPackListItemViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item_second, parent, false);
        return new StickerPackListItemViewHolderNew(itemView);
    }

    @Override
    public void onBindViewHolder(StickerPackListItemViewHolderNew holder, int position) {
        final StickerPackMaker pack = stickerPacks.get(position);
        holder.titleView.setText(pack.name);
        if (pack.isAnimated) {
            holder.imgVideoAnimate.setVisibility(View.VISIBLE);
        } else {
            holder.imgVideoAnimate.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, StickerPackDetailsMaker.class);
                intent.putExtra("show_up_button", true);
                intent.putExtra("sticker_pack", pack.identifier);
                // isLocalActivity is the flag given to the constructor, so one adapter instance
                // passes the same value for every row.
                intent.putExtra("isLocalActivity", isLocalActivity);

                if (pack.isAnimated) {
                    intent.putExtra("isAnimated", "1");
                } else {
                    intent.putExtra("isAnimated", "0");
                }


                intent.putExtra("sticker_pack_name", pack.name);
                mLauncher.launch(intent);

            }
        });
        // Rows are recycled, so previews from the previously bound pack are removed before new
        // ones are added.
        holder.imageRowView.removeAllViews();
        // At most one row's worth of stickers, fewer if the pack is smaller; for example, a max of
        // 5 and a pack of 3 stickers gives 3 cells.
        int numberOfStickersToAdd = Math.min(maxNumberOfStickersInARow, pack.getStickers().size());
        for (int i = 0; i < numberOfStickersToAdd; i++) {
            AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(mActivity).inflate(R.layout.sticker_packlist_item_raw, holder.imageRowView, false);
            // Placeholder URIs are resolved to asset URIs for this pack, and the sticker_error
            // drawable is shown while they load; other URIs load directly with no placeholder.
            if (pack.getSticker(i).getUri().equals("tempgm1") || pack.getSticker(i).getUri().equals("tempgm2") || pack.getSticker(i).getUri().equals("tempani")) {
                Uri uri = StickerBookGood.getGmstStickerAssetUri(pack.getSticker(i).getUri(),
                        pack.identifier);
                GlideApp
                        .with(mActivity)
                        .load(uri)
                        .placeholder(R.drawable.sticker_error)
                        .into(imageView);
            } else {
                GlideApp
                        .with(mActivity)
                        .load(pack.getSticker(i).getUri())
                        .into(imageView);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // spread the row's free width as extra right margin between the cells
            int placeHolderSize = holder.imageRowView.getMeasuredWidth() - (maxNumberOfStickersInARow * holder.imageRowView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size));
            // The last cell gets no extra margin, so the row ends flush with its right edge, and a
            // row of one cell never divides by zero.
            if (i != numberOfStickersToAdd - 1) { //if it is not the last cell
                // The free width is divided among the gaps, minus the margins the cell already
                // has. For example, a 500 px row, a max of 4, 100 px previews and zero margins
                // give 100 / 3 = 33 px added to the right margin. Before the row is measured its
                // width is 0, the result is negative, and the margin is left unchanged.
                int margin = placeHolderSize / (maxNumberOfStickersInARow - 1) - layoutParams.leftMargin - layoutParams.rightMargin;
                if (margin > 0) {
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + margin, layoutParams.bottomMargin);
                    imageView.setLayoutParams(layoutParams);
                }
            }
            holder.imageRowView.addView(imageView);
        }


        setAddButtonAppearance(holder.addButton, pack);
    }

    /**
     * Whitelisted packs show the added icon with no click listener and no background. Other packs
     * show the add icon, pass this pack to the listener on tap, and get the theme's
     * selectableItemBackground as touch feedback. Both branches set the listener and the
     * background, because the button view is reused across packs.
     */
    private void setAddButtonAppearance(ImageView addButton, final StickerPackMaker stickerPack) {
        if (stickerPack.getIsWhite()) {
            addButton.setImageResource(R.drawable.ic_added);
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            addButton.setBackground(null);
        } else {
            addButton.setImageResource(R.drawable.ic_add);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddButtonClickedListener.onAddButtonClicked(stickerPack);
                }
            });
            TypedValue outValue = new TypedValue();
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            addButton.setBackgroundResource(outValue.resourceId);
        }
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Rebinds only on an actual change, so repeated calls with the same count do not refresh the
     * list.
     */
    public void setMaxNumberOfStickersInARow(int maxNumberOfStickersInARow) {
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }
}
