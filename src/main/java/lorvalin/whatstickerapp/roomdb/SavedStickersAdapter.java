/*
 * Shows saved sticker packs as rows, each with the pack name, an animated-pack marker and a row of
 * preview images, and opens a details screen when a row is tapped. The list is held by reference,
 * so the activity that owns it can remove entries and then notify the adapter. The preview count
 * per row comes from the owning activity through setMaxNumberOfStickersInARow.
 */
package lorvalin.whatstickerapp.roomdb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.Sticker;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackDetails;
import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackListItemViewHolderNew;

import java.util.ArrayList;
import java.util.List;

public class SavedStickersAdapter extends RecyclerView.Adapter<StickerPackListItemViewHolderNew> {

    /**
     * Starts at 0, so no row shows previews until the owning activity measures a row and sets a
     * count.
     */
    private int maxNumberOfStickersInARow;
    private List<StickerPackGood> stickerPacks;
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    Context context;

    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPackGood stickerPack);
    }

    /**
     * context must be an Activity, because a tap casts it to start the details screen for a
     * result.
     */
    SavedStickersAdapter(final List<StickerPackGood> stickerPacks, OnAddButtonClickedListener onAddButtonClickedListener, Context context) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
        this.context = context;
    }

    @NonNull
    @Override
    public StickerPackListItemViewHolderNew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootView = layoutInflater.inflate(R.layout.sticker_packs_list_item_second, parent, false);
        return new StickerPackListItemViewHolderNew(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPackListItemViewHolderNew viewHolder, final int index) {
        final StickerPackGood stickerPack = stickerPacks.get(index);
        viewHolder.titleView.setText(stickerPack.name);
        if (stickerPack.isAnimated) {
            viewHolder.imgVideoAnimate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgVideoAnimate.setVisibility(View.GONE);
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives the animated flag as the string "1" or "0", not as a
                // boolean.
                String flag = "0";
                if (stickerPack.isAnimated) {
                    flag = "1";
                }
                // The request code 100 used below is the one SavedStickiersActivity checks in
                // onActivityResult.
                Intent intent = new Intent(view.getContext(), StickerPackDetails.class);
                intent.putExtra("show_up_button", true);
                intent.putExtra("sticker_pack", stickerPack.identifier);
                intent.putExtra("sticker_pack_tray_icon", stickerPack.getTrayImageUri());
                intent.putExtra("sticker_pack_name", stickerPack.name);
                intent.putExtra("isAnimated", flag);
                intent.putExtra("isSaved", true);
                // The adapter position is sent back so the activity can remove this same row when
                // the details screen returns RESULT_OK.
                intent.putExtra("position", index);
                // If the emoji lookup throws for any reason, an empty list is sent instead and the
                // screen still opens.
                try {
                    intent.putStringArrayListExtra("emoji", (ArrayList<String>) stickerPack.getStickerById(index).emojis);
                }catch (Exception e){
                    intent.putStringArrayListExtra("emoji",new ArrayList<String>());
                }

                ((Activity)context).startActivityForResult(intent,100);


            }
        });
        // Rows are recycled, so previews left by the pack this holder showed before are cleared
        // first.
        viewHolder.imageRowView.removeAllViews();
        // Example: with 5 columns, a 3-sticker pack shows 3 images; while the count is still 0,
        // none are built.
        int maxNumberOfImageInARow = Math.min(maxNumberOfStickersInARow, stickerPack.getStickers().size());
        for (int i = 0; i < maxNumberOfImageInARow; i++) {
            AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.sticker_packlist_item_raw, viewHolder.imageRowView, false);
            // A null sticker still adds an empty image view, which keeps its slot in the row.
            if (stickerPack.getStickers().get(i) != null) {
                // These three uri values mark stickers whose image is found through
                // StickerBookGood.getGmstStickerAssetUri from the file name and the pack
                // identifier; any other uri is loaded by Glide directly, with the error drawable
                // as placeholder.
                if (stickerPack.getStickers().get(i).getUri().equals("magics1") || stickerPack.getStickers().get(i).getUri().equals("magics2") || stickerPack.getStickers().get(i).getUri().equals("tempani")) {
                    Uri uri = StickerBookGood.getGmstStickerAssetUri(stickerPack.getStickers().get(i).getImageFileName(), stickerPack.identifier);
                    GlideApp.with(context).load(uri).placeholder(R.drawable.sticker_error).into(imageView);
                } else {
                    GlideApp.with(context).load(stickerPack.getStickers().get(i).getUri()).placeholder(R.drawable.sticker_error).into(imageView);
                }
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // the gap is only needed between images, so a single image per row never divides by zero
            if (i != maxNumberOfImageInARow - 1) {
                // Spreads the free row width over the gaps between columns. Example: a 1000 px row
                // with 5 columns of 180 px gives (1000 - 900) / 4 = 25 px, so with no existing
                // side margins the right margin grows by 25. An unmeasured row has width 0, which
                // makes the result negative, and then no margin is added.
                int px = (viewHolder.imageRowView.getMeasuredWidth() - maxNumberOfStickersInARow * viewHolder.imageRowView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size)) / (maxNumberOfStickersInARow - 1);
                int margin = px - params.leftMargin - params.rightMargin;
                if (margin > 0) {
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin + margin, params.bottomMargin);
                    imageView.setLayoutParams(params);
                }
            }
            viewHolder.imageRowView.addView(imageView);
        }

        // The add button is hidden on every row of this list.
        viewHolder.addButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Returns early when the count is unchanged, because the activity calls this on every global
     * layout; otherwise each call would rebind all rows and cause another layout pass.
     */
    void setMaxNumberOfStickersInARow(int maxNumberOfStickersInARow) {
        if (this.maxNumberOfStickersInARow == maxNumberOfStickersInARow) {

            return;
        }
        this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
        notifyDataSetChanged();
    }
}
