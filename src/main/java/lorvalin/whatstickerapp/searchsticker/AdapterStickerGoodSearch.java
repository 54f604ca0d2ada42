/*
 * Feeds a RecyclerView with search results, drawing each non-null CategoryAllData as a pack tile
 * and each null entry as a loading row. The list is the same object SearchGoodActivity holds,
 * which it changes both directly and through add, remove and removeAll, and these helpers send
 * matching range notifications so the view stays in step. Tapping a tile opens StickerPackDetails
 * with the pack's id, name, tray image, animation flag and emoji list as extras.
 */
package lorvalin.whatstickerapp.searchsticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.GlideRequest;
import lorvalin.whatstickerapp.GoodStickerPackListItemHolder;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackDetails;

import java.util.ArrayList;
import java.util.List;

public class AdapterStickerGoodSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types that getItemViewType returns and onCreateViewHolder dispatches on.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context mContext;
    /**
     * Same list object the activity passes in, so it may hold null placeholders while a page
     * loads.
     */
    private List<CategoryAllData> stickerPacks;

    AdapterStickerGoodSearch(List<CategoryAllData> stickerPacks, SearchGoodActivity searchActivity) {
        this.stickerPacks = stickerPacks;
        this.mContext = searchActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context itemContext = parent.getContext();

        if(viewType == VIEW_TYPE_ITEM){
            View itemView = LayoutInflater.from(itemContext).inflate(R.layout.sticker_packs_list_item_good, parent, false);
            return new GoodStickerPackListItemHolder(itemView);
        }else{
            View loading = LayoutInflater.from(itemContext).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(loading);
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loading rows carry no data, so only pack tiles are bound.
        if(holder instanceof GoodStickerPackListItemHolder){
            CategoryAllData pack = stickerPacks.get(position);

            // Glide loads the pack's first image into the tile, with the request tied to the
            // activity context given to the constructor.
            GlideRequest<Drawable> request = GlideApp.with(mContext).load(pack.getCategory_image());
            GoodStickerPackListItemHolder sticker = (GoodStickerPackListItemHolder) holder;
            request.into(sticker.rowImage);
            sticker.titleView.setText(pack.getCategory_name());
            sticker.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A pack whose is_animated equals "0" uses category_image as the tray icon;
                    // any other value uses category_image2.
                    String trayimage = (pack.getIs_animated().equals("0")) ? pack.getCategory_image() : pack.getCategory_image2();
                    Intent intent = new Intent(view.getContext(), StickerPackDetails.class);
                    intent.putExtra("show_up_button", true);
                    intent.putExtra("sticker_pack", pack.getCategory_id());
                    intent.putExtra("sticker_pack_tray_icon", trayimage);
                    intent.putExtra("sticker_pack_name", pack.getCategory_name());
                    intent.putExtra("isAnimated", pack.getIs_animated());
                    // If reading the emoji list throws, an empty list is sent instead so the
                    // detail screen still opens.
                    try {
                        intent.putStringArrayListExtra("emoji",pack.getEmoji());
                    }catch (Exception f){
                        intent.putStringArrayListExtra("emoji",new ArrayList<>());
                    }
                    view.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        try{
            if (stickerPacks!=null) {
                return stickerPacks.size();
            }
        }catch (Exception d){

        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder that the activity's loadMore appends, so it maps to the
        // loading view.
        return stickerPacks.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Replaces a null list with a new empty one on first use; the helpers below go through this so
     * they never work on null.
     */
    public List<CategoryAllData> getDataList(){
        if (stickerPacks == null) {
            stickerPacks = new ArrayList<>();
        }
        return stickerPacks;
    }

    public void remove(int position){
        // Index 0 and indexes past the end are ignored. The loading placeholder is only appended
        // to a non-empty list, so it sits at index 1 or later and passes this check.
        if(position <= 0 || position >= getDataList().size()){
            return;
        }
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    public void removeAll() {
        int size = getDataList().size();
        getDataList().clear();
        // Size is read before clearing so the removed range matches what the view still shows; an
        // empty list notifies a range of zero.
        notifyItemRangeRemoved(0, size);
    }

    public void add(List<CategoryAllData> data){
        if(data == null || data.isEmpty()){
            return;
        }
        int size = getDataList().size();
        getDataList().addAll(data);
        // New items go after the current last index: with 10 existing items and 12 new ones,
        // positions 10 to 21 are notified as inserted.
        notifyItemRangeInserted(size, data.size());
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
         ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
