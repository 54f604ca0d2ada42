/*
 * Shows categories as vertical rows, each with a title, a horizontal child list of sub-categories
 * and a "see all" link. The link opens DecorAllPackActivity for that category with request code
 * 122. A null entry in the list is drawn as a loading spinner row. notifyInsert appends such an
 * entry, and add appends further pages, so the list can grow page by page with a spinner at its
 * end. Rows are marked transparent when the adapter is used for erasing.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.AdapterChildGood;
import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterParentErase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries may be null; each null is a loading row rather than a category.
     */
    private List<CategoryAllData> categoryAllData;
    /**
     * Taken from the parent on first view creation, not from the constructor.
     */
    Context context;
    Activity activity;
    boolean isFromErase;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * The activity is kept for launching the see-all screen and for building child adapters.
     */
    public AdapterParentErase(List<CategoryAllData> items, boolean isFromErase, DecorStickersList activity) {
        categoryAllData = items;
        this.isFromErase = isFromErase;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_ITEM) {
            View categoryBannerView = LayoutInflater.from(context).inflate(R.layout.parent_raw_erase, parent, false);
            viewHolder = new ViewHolderErase(categoryBannerView);
        } else {
            View loadingLayoutView = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(loadingLayoutView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderErase) {
            final CategoryAllData child = categoryAllData.get(position);
            ViewHolderErase viewHolderErase = (ViewHolderErase) holder;
            viewHolderErase.textView.setText(child.category_name);
            // A category without sub_categories gets no new child adapter on this bind.
            if (child.sub_categories != null) {
                AdapterChildGood adapter = new AdapterChildGood(child.sub_categories, isFromErase, activity);
                viewHolderErase.recyclerView.setAdapter(adapter);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolderErase.recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
            viewHolderErase.recyclerView.setLayoutManager(linearLayoutManager);
            // In erase mode the row's card loses its background so it blends with the screen
            // behind it.
            if (isFromErase) {
                viewHolderErase.cardView.setBackgroundColor(Color.TRANSPARENT);
            }
            viewHolderErase.textViewSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), DecorAllPackActivity.class);
                    intent.putExtra("id", child.category_id);
                    // The result for request code 122 comes back to the hosting activity's
                    // onActivityResult; the slide-up animation pairs with a "stay" for the
                    // outgoing screen.
                    activity.startActivityForResult(intent, 122);
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list shows nothing.
            return ((categoryAllData != null) ? categoryAllData.size() : 0);
        } catch (Exception ignored) {
        }
        return 0;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, such as the one notifyInsert appends, map to the loading layout.
        return categoryAllData.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public List<CategoryAllData> getDataList() {
        // The list is created empty on first use, so add works even when the adapter was built
        // with null.
        if (categoryAllData == null) categoryAllData = new ArrayList<>();
        return categoryAllData;
    }

    public void remove(int position) {
        // Index 0 is never removed, and out-of-range indexes are ignored; for example remove(0)
        // does nothing.
        if (position > 0 && position < getDataList().size()) {
            getDataList().remove(position);
            notifyItemRemoved(position);
        }
    }

    public void add(List<CategoryAllData> categoryAllData) {
        if (categoryAllData != null && !categoryAllData.isEmpty()) {
            // New rows start at the old end: with 5 rows, adding 3 inserts at positions 5 to 7.
            int position = getDataList().size();
            getDataList().addAll(categoryAllData);
            notifyItemRangeInserted(position, categoryAllData.size());
        }
    }

    public void notifyInsert() {
        // Appends a null marker that getItemViewType turns into the spinner row at the end.
        categoryAllData.add(null);
        notifyItemInserted(categoryAllData.size() - 1);
    }

    public class ViewHolderErase extends RecyclerView.ViewHolder {
        TextView textView, textViewSeeAll;
        RecyclerView recyclerView;
        LinearLayout cardView;

        ViewHolderErase(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textViewSeeAll = itemView.findViewById(R.id.textView_seeall);
            recyclerView = itemView.findViewById(R.id.rv_child);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
