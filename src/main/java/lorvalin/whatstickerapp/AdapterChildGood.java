/*
 * Shows a list of sticker sub-categories as rows of tray image and name, and opens a details
 * screen when a row is tapped. onBindViewHolder loads each image with GlideApp, sets the name, and
 * attaches a click listener. The target of that listener depends on the isFromErase flag fixed at
 * construction: the decor details screen is opened for a result, otherwise the sticker pack
 * details screen is started normally. The children list is kept by reference, so getItemCount and
 * binding read whatever state the caller leaves it in.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import lorvalin.whatstickerapp.makesticker.DecorStickerDetails;

import java.util.ArrayList;
import java.util.List;

public class AdapterChildGood extends RecyclerView.Adapter<AdapterChildGood.ViewHolder> {

    private final List<ModelSubCategory> children;
    /**
     * Chooses the click target for every row; AdapterParentMain always passes false.
     */
    boolean isFromErase;
    /**
     * Used for Glide loads and, in the erase branch, cast to Activity, so it must be an Activity
     * whenever isFromErase is true.
     */
    Context mContext;

    public AdapterChildGood(List<ModelSubCategory> children, boolean isFromErase, Context context) {
        this.children = children;
        this.isFromErase = isFromErase;
        this.mContext = context;
    }

    @NonNull
    @Override
    public AdapterChildGood.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ModelSubCategory child = children.get(position);
        GlideApp.with(mContext).load(child.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.imageView);
        holder.textView.setText(child.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromErase) {
                    Intent intent = new Intent(v.getContext(), DecorStickerDetails.class);

                    intent.putExtra("show_up_button", true);
                    intent.putExtra("sticker_pack", child.getId());
                    intent.putExtra("sticker_pack_tray_icon", child.getImage());
                    intent.putExtra("sticker_pack_name", child.getName());

                    ((Activity) mContext).startActivityForResult(intent, 122);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_up, R.anim.stay);
                } else {
                    // A pack whose is_animated is "0" uses getImage as its tray icon; any other
                    // value, for example "1", uses getCategory_image2 instead.
                    String strImage = child.getIs_animated().equals("0") ? child.getImage() : child.getCategory_image2();
                    Intent intent = new Intent(v.getContext(), StickerPackDetails.class);
                    intent.putExtra("sticker_pack", child.getId());
                    intent.putExtra("sticker_pack_tray_icon", strImage);
                    intent.putExtra("sticker_pack_name", child.getName());
                    intent.putExtra("isLocalActivity", false);
                    intent.putExtra("isAnimated", child.getIs_animated());
                    // If reading or attaching the emoji list throws, an empty list is sent instead
                    // so the details screen still opens.
                    try {
                        intent.putStringArrayListExtra("emoji", child.getEmoji());
                    } catch (Exception e) {
                        intent.putStringArrayListExtra("emoji", new ArrayList<>());
                    }
                    // Started from the clicked view's own context, so this branch needs no
                    // Activity cast.
                    v.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        AppCompatImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.child_textView);
            imageView = itemView.findViewById(R.id.child_imageView);
        }
    }
}
