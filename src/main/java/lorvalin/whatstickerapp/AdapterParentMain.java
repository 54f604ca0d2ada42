/*
 * Builds the home list of categories, where each entry of categoryAllData is drawn as one of three
 * kinds of row. getItemViewType picks the kind. A null entry becomes a loading spinner, an entry
 * whose isAd() is true becomes a native ad slot, and any other entry becomes a titled row holding
 * a horizontal list of its sub-categories. onCreateViewHolder inflates the layout matching that
 * type, and onBindViewHolder fills it, passing sub-categories to AdapterChildGood and ad entries
 * to GoodExtra.loadNativeAdListView.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;

import lorvalin.whatstickerapp.helper.GoodExtra;

import java.util.List;

public class AdapterParentMain extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CategoryAllData> categoryAllData;
    Context mContext;
    /**
     * These values only need to differ from each other; onCreateViewHolder treats any type other
     * than ITEM or LOADING as an ad.
     */
    private final int VIEW_TYPE_AD = 2;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * The list is kept by reference, and the context is cast to Activity when an ad row binds, so
     * it must be an Activity if ads are present.
     */
    AdapterParentMain(List<CategoryAllData> categoryAllData, Context context) {
        this.categoryAllData = categoryAllData;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        Context context = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_parent, parent, false);
            return new ViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.raw_native_ad, parent, false);
            return new NativeADHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderList, final int position) {
        // Replace the contents of the view with that element
        if (viewHolderList instanceof ViewHolder) {
            final CategoryAllData child = categoryAllData.get(position);
            ViewHolder viewHolderOriginal = (ViewHolder) viewHolderList;
            viewHolderOriginal.textView.setText(child.category_name);
            // If sub_categories is null, the row gets no child adapter, so a recycled row drops the
            // one it showed before.
            if (child.sub_categories != null) {
                viewHolderOriginal.recyclerView.setAdapter(new AdapterChildGood(child.sub_categories, false, mContext));
            } else {
                viewHolderOriginal.recyclerView.setAdapter(null);
            }
            // A new horizontal LinearLayoutManager is set on every bind, including rebinds of
            // recycled rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolderOriginal.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            viewHolderOriginal.recyclerView.setLayoutManager(linearLayoutManager);
            // The listener captures this position's child, so See All opens StickerPackListAll
            // with that category_id; each rebind replaces the listener with one for the new entry.
            viewHolderOriginal.textViewSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), StickerPackListAll.class);
                    intent.putExtra("id", child.category_id);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            // Holders that are not item rows are either loading or ad rows; loading rows have
            // nothing to bind, so only ads are filled here.
            if (getItemViewType(position) == VIEW_TYPE_AD) {
                NativeADHolder viewHolderAd = (NativeADHolder) viewHolderList;
                // Both views are made visible before the ad request, and GoodExtra then receives
                // the ad container, the include view and this position's entry.
                viewHolderAd.includeView.setVisibility(View.VISIBLE);
                viewHolderAd.mediaViewAd.setVisibility(View.VISIBLE);
                GoodExtra.loadNativeAdListView((Activity) mContext, viewHolderAd.relNativeAd, viewHolderAd.includeView, categoryAllData.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and any exception while reading the size also yields 0
        // rather than failing layout.
        int size = 0;
        try {
            if (categoryAllData != null) {
                size = categoryAllData.size();
            }
            return size;
        } catch (Exception e) {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView textViewSeeAll;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textViewSeeAll = itemView.findViewById(R.id.textView_seeall);
            recyclerView = itemView.findViewById(R.id.rv_child);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come before isAd, since calling isAd on a null entry would throw.
        if (categoryAllData.get(position) == null) return VIEW_TYPE_LOADING;
        if (categoryAllData.get(position).isAd())
            return VIEW_TYPE_AD;
        else return VIEW_TYPE_ITEM;
    }

    public class NativeADHolder extends RecyclerView.ViewHolder {
        RelativeLayout relNativeAd;
        View includeView;
        MediaView mediaViewAd;

        public NativeADHolder(View view) {
            super(view);
            relNativeAd = view.findViewById(R.id.admob_native_home);
            includeView = view.findViewById(R.id.includeView);
            mediaViewAd = view.findViewById(R.id.ad_media);
        }
    }

    /**
     * Holds only the spinner; onBindViewHolder binds nothing to this holder.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
