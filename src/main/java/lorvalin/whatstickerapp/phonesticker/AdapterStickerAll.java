/*
 * Shows the stickers as square selectable cells and keeps stickerPackChecked in step with each
 * item's isChecked flag. A tap first reads the sticker's bytes and decodes them as a WebP to count
 * frames, recording whether the sticker is animated. When a target StickerPackMaker is given, only
 * stickers whose animation matches the pack's isAnimated may be selected. An allowed tap toggles
 * the selection, adding up to stickerToAdd stickers, and rebinds the cell to show its checked
 * state. A refused tap produces a snackbar when the context is AddStickersLocalActivity.
 */
package lorvalin.whatstickerapp.phonesticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.animated.webp.WebPImage;

import lorvalin.whatstickerapp.AllStickerModelClass;
import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.helper.ImageProcessGood;

import java.util.List;

public class AdapterStickerAll extends RecyclerView.Adapter<AdapterStickerAll.AllStickerPreviewClass> {
    private final int cellSize;
    private final int cellPadding;
    /**
     * Set to 0 in the constructor, so getItemCount always returns the full sticker count.
     */
    private final int cellLimit;
    StickerPackMaker stickerPackGood;
    Context context;
    private final List<AllStickerModelClass> stickers;
    /**
     * Shared with the caller by reference. It receives the selected stickers in tap order, and the
     * click handler adds to it only while it holds fewer than stickerToAdd entries.
     */
    private final List<AllStickerModelClass> stickerPackChecked;
    private final int stickerToAdd;
    AdapterStickerAll(int cellSize, int cellPadding, List<AllStickerModelClass> stickers, List<AllStickerModelClass> stickerPackChecked,
                      Context context, int stickerToAdd, StickerPackMaker stickerPackGood) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.cellLimit = 0;
        this.context=context;
        this.stickers = stickers;
        this.stickerPackChecked=stickerPackChecked;
        this.stickerToAdd=stickerToAdd;
        this.stickerPackGood=stickerPackGood;
    }

    @Override
    public AdapterStickerAll.AllStickerPreviewClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_image_my, parent, false);
        AdapterStickerAll.AllStickerPreviewClass holder = new AdapterStickerAll.AllStickerPreviewClass(itemView);
        ViewGroup.LayoutParams params = holder.stickerPreviewView.getLayoutParams();
        params.height = cellSize;
        params.width = cellSize;
        holder.stickerPreviewView.setLayoutParams(params);
        holder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return holder;
    }


    /**
     * Holds the result of the latest tap's animation check in a field shared by all cells; every
     * path of the click handler sets it before reading it.
     */
    boolean allowClick = true;

    @Override
    public void onBindViewHolder(AdapterStickerAll.AllStickerPreviewClass holder, final int position) {
        GlideApp.with(context).load(stickers.get(position).getStickerUri()).into(holder.stickerPreviewView);
            holder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Decodes the whole file only to read its frame count; more than one frame
                        // means the sticker is animated.
                        WebPImage image = WebPImage.createFromByteArray(ImageProcessGood.fetchStickerBytes(stickers.get(position).getStickerUri(), context.getContentResolver()), null);
                        if(stickerPackGood!=null) {
                        if(image.getFrameCount() >1) {
                               // With a target pack, a sticker is allowed only when its animation
                               // matches the pack. For example, an animated pack (isAnimated true)
                               // refuses a one-frame sticker, because allowClick becomes !true,
                               // which is false.
                               allowClick = stickerPackGood.isAnimated;
                               stickers.get(position).setAnimated(true);
                           }
                            else {
                               allowClick = !stickerPackGood.isAnimated;
                               stickers.get(position).setAnimated(false);

                            }
                        }
                        else {
                            // With no target pack, any sticker is allowed and only its animated
                            // flag is recorded.
                            allowClick=true;
                            stickers.get(position).setAnimated(image.getFrameCount() > 1);
                        }
                    } catch (Exception e) {
                        // If reading or decoding fails, the tap is still allowed and the animated
                        // flag is left as it was.
                        allowClick=true;
                        e.printStackTrace();
                    }
                    if(allowClick){
                        // Unchecking removes the first entry equal to the item from
                        // stickerPackChecked. Checking adds the item only while fewer than
                        // stickerToAdd are selected; for example, with stickerToAdd 5 and five
                        // already selected, another tap shows the toast and changes nothing.
                        if (stickers.get(position).isChecked) {

                            stickers.get(position).setChecked(false);
                            stickerPackChecked.remove(stickers.get(position));

                } else if (stickerPackChecked.size() < stickerToAdd) {

                    stickers.get(position).setChecked(true);
                    stickerPackChecked.add(stickers.get(position));
                } else {

                    Toast.makeText(context, "Maximum 30 Stickers Allowed", Toast.LENGTH_LONG).show();
                }
                // Rebinds this cell so the checkmark and background match the new state.
                notifyItemChanged(position);
                    }else{
                        // Reached only when a target pack exists, since allowClick is false only
                        // on that path; the message depends on whether the pack is animated.
                        String message = stickerPackGood.isAnimated?"Can't add, pack is animated so you can add animated sticker only":"Can't add, pack is not animated you can create new pack";
                        if(context instanceof AddStickersLocalActivity){
                            ((AddStickersLocalActivity)context).showSnackBar(message);
                        }
                    }
                }
            });

            // Both branches reset visibility and background, so a recycled holder shows only this
            // item's state.
            if (stickers.get(position).isChecked) {
                holder.favView.setVisibility(View.VISIBLE);
                holder.mMainView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_checked));

            } else {
                holder.favView.setVisibility(View.GONE);
                holder.mMainView.setBackgroundColor(ContextCompat.getColor(context, R.color.graybg));
            }
        }
        @Override
        public int getItemCount () {
             return cellLimit > 0 ? Math.min(stickers.size(), cellLimit) : stickers.size() ;
        }

    public static class AllStickerPreviewClass extends RecyclerView.ViewHolder {
            public AppCompatImageView stickerPreviewView;
            public RelativeLayout mMainView;
            public ImageView favView;

            public AllStickerPreviewClass(View sticker_preview) {
                super(sticker_preview);
                this.stickerPreviewView = sticker_preview.findViewById(R.id.sticker_preview);
                this.mMainView = sticker_preview.findViewById(R.id.mainview);
                this.favView = sticker_preview.findViewById(R.id.fav);
            }
        }
    }
