/*
 * Shows categories as a list of thumbnail rows, each loaded with Glide from the app assets, and
 * tracks which one is selected. A tap stores the category in the static mSelectedCategory, tells
 * the optional CategorySelectionListener, then rebinds every row so only the row whose id matches
 * the selection carries the bg_locked background. Because the selection is static, all adapter
 * instances share it, and TextObjectNew.randomize reads it too. The selection must be set before
 * rows are bound, since bind compares against it without a null check.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;

import java.util.ArrayList;

public class TextCategoryAdapter extends RecyclerView.Adapter<TextCategoryAdapter.CategoryItemViewHolder> {

    Context mContext;
    ArrayList<Category> mCategories;
    /**
     * Last category chosen through setSelectedCategory or assigned from outside; null until
     * something sets it.
     */
    public static Category mSelectedCategory;
    CategorySelectionListener mCategorySelectionListener;

    public TextCategoryAdapter(Context mContext, ArrayList<Category> mCategories) {
        this.mContext = mContext;
        // The list is kept by reference, so rows follow later changes to it only after a notify
        // call.
        this.mCategories = mCategories;
    }

    /**
     * Stores the selection before calling the listener, so a listener reading mSelectedCategory
     * already sees the new value; with no listener registered only the field changes and no rows
     * are redrawn here.
     */
    public void setSelectedCategory(Category category) {
        TextCategoryAdapter.mSelectedCategory = category;
        if (mCategorySelectionListener != null) {
            mCategorySelectionListener.onCategorySelected(category);
        }
    }

    public interface CategorySelectionListener {
        void onCategorySelected(Category category);
    }

    public void setCategorySelectionListener(CategorySelectionListener categorySelectionListener) {
        this.mCategorySelectionListener = categorySelectionListener;
    }


    class CategoryItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /** The thumbnail load of the row's category, cancelled when the row is bound again. */
        CustomTarget<Drawable> thumbnail;

        public CategoryItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(final Category category, final int i) {
            try {
                // The first image of each category serves as its thumbnail
                String fileId = category.getId() + "/0.webp";

                // Only onResourceReady sets the drawable, and onLoadCleared does nothing. A
                // recycled row therefore keeps its previous thumbnail until the new asset finishes
                // loading; an older load still running is cancelled first.
                GlideApp.with(mContext).clear(thumbnail);
                thumbnail = GlideApp.with(mContext)
                        .load(Uri.parse("file:///android_asset/" + fileId))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

            } catch (Exception e) {
                // A failure while starting the load is only printed, so the click handler and
                // background below are still applied to the row.
                e.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setSelectedCategory(category);
                    // Rebinding every row is what moves the highlight: the previously selected row
                    // drops its background and the tapped one gains it.
                    notifyDataSetChanged();

                }
            });


            // Matches by id rather than by reference, so a different Category object with the same
            // id still counts as selected.
            if (category.getId().equals(mSelectedCategory.getId())) {
                itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_locked));
            } else {
                itemView.setBackground(null);
            }
        }
    }

    @NonNull
    @Override
    public CategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_category_row, parent, false);
        return new CategoryItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryItemViewHolder holder, int position) {
        holder.bind(mCategories.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

}
