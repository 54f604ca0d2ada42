/*
 * Shows a short grid of sticker previews loaded with Glide, followed by one see-more tile, and
 * previews at most ten stickers. Every tile, preview or see-more, opens AddStickersLocalActivity
 * through the launcher passed in, with the extra size set to 30. The caller therefore receives the
 * result in that launcher's callback.
 */
package lorvalin.whatstickerapp.phonesticker;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.AllStickerModelClass;
import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.makesticker.FragmentStickerPackList;

import java.util.List;

public class AdapterSeeMoreStickers extends RecyclerView.Adapter<AdapterSeeMoreStickers.SeeAllStickerPreview> {
    /**
     * Every cell is a square with sides of this many pixels, applied once per holder in
     * onCreateViewHolder.
     */
    private final int cellSize;
    private int cellPadding;
    private int cellLimit;
    Context context;
    private List<AllStickerModelClass> stickerPackList;
    FragmentStickerPackList frag;
    ActivityResultLauncher<Intent> launcher;
    public AdapterSeeMoreStickers(int cellSize, int cellPadding, List<AllStickerModelClass> stickerPackList, Context context, FragmentStickerPackList fragmentStickerPackList, ActivityResultLauncher<Intent> launcher) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.cellLimit = 0;
        this.context=context;
        this.stickerPackList = stickerPackList;
        this.frag=fragmentStickerPackList;
        this.launcher=launcher;
    }

    @Override
    public SeeAllStickerPreview onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_all_sticker_see_more, parent, false);
        SeeAllStickerPreview holder = new SeeAllStickerPreview(itemView);
        // Size and padding are set when the holder is created, because all cells are the same and
        // these settings survive recycling.
        ViewGroup.LayoutParams params = holder.stickerPreviewView.getLayoutParams();
        params.height = cellSize;
        params.width = cellSize;
        holder.stickerPreviewView.setLayoutParams(params);
        holder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return holder;
    }

    @Override
    public void onBindViewHolder(SeeAllStickerPreview holder, int position) {
        // The see-more tile sits at the last position: index size when there are ten or fewer
        // stickers, index 10 otherwise. For example, 4 stickers put it at 4 and 15 stickers at 10.
        if (position == stickerPackList.size() || position == 10) {
            holder.stickerPreviewView.setImageResource(R.drawable.ic_seemore);
        }
        else{
            // sticker_error shows while the image loads.
            GlideApp.with(context).load(stickerPackList.get(position).getStickerUri()).placeholder(R.drawable.sticker_error).into(holder.stickerPreviewView);}
        // The same action is attached to every tile, so tapping a preview also opens the add
        // screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context, AddStickersLocalActivity.class);
                i.putExtra("size",30);
                launcher.launch(i);
            }
        });

    }


    @Override
    public int getItemCount() {

        // One extra slot holds the see-more tile: 4 stickers give 5 items, and more than 10
        // stickers are capped at 10 previews plus the tile, 11 items.
        if (stickerPackList.size() > 10) {
            return 11;
        }
        return stickerPackList.size() + 1;
    }

    public static class SeeAllStickerPreview extends RecyclerView.ViewHolder {
        public AppCompatImageView stickerPreviewView;
        public RelativeLayout mMainView;

        SeeAllStickerPreview(View preview) {
            super(preview);
            this.stickerPreviewView = preview.findViewById(R.id.sticker_preview);
            this.mMainView=preview.findViewById(R.id.mainview);
        }
    }
}
