/*
 * Lists the sticker packs saved in the Room database in the reverse of the order the query returns
 * them. It also keeps the list in step when a pack is removed from its details screen. onCreate
 * reuses a shared layout, hides its unrelated parts and calls callRoomDb, which loads the packs
 * through StickerDataBaseMethod and then shows either the list or a no-stickers message. After the
 * list is laid out, recalculateColumnCount sizes the preview row from the width of the first
 * visible row.
 */
package lorvalin.whatstickerapp.roomdb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.BaseActivity;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.StickerPackListItemViewHolderNew;

import java.util.Collections;
import java.util.List;

public class SavedStickiersActivity extends BaseActivity {
    /**
     * Upper bound on preview images per row, however wide the row is.
     */
    private static final int STICKER_PREVIEW_DISPLAY_LIMIT = 5;
    CardView cardView, cardViewCreate, cardViewVideo;
    LinearLayout linearLayoutSeeMore;
    TextView txtWatchVideo,txtNoSticker;
    String id;
    /**
     * The adapter holds this same list object, reversed in place, so positions in it match adapter
     * positions; onActivityResult relies on that.
     */
    private List<StickerPackGood> stickerPackGoods;
    StickerDataBaseMethod stickerData;
    private RecyclerView recyclerView;
    private SavedStickersAdapter allStickerPacksListAdapter;
    private LinearLayoutManager packLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with other screens, so its cards, see-more link and video text are
        // hidden below, and the list stays hidden until packs load.
        setContentView(R.layout.create_sticker_fragment);
        id = getIntent().getStringExtra("id");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Saved Stickers");
        }
        linearLayoutSeeMore = findViewById(R.id.lin_see_more);
        linearLayoutSeeMore.setVisibility(View.GONE);
        cardView = findViewById(R.id.card_view_main);
        cardView.setVisibility(View.GONE);
        cardViewCreate = findViewById(R.id.card_view);
        cardViewVideo = findViewById(R.id.card_view_video);
        cardViewVideo.setVisibility(View.GONE);
        cardViewCreate.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.sticker_pack_list);
        recyclerView.setVisibility(View.GONE);
        txtNoSticker = findViewById(R.id.no_sticker);
        txtWatchVideo = findViewById(R.id.watchvideo);
        txtWatchVideo.setVisibility(View.GONE);
        callRoomDb();

    }

    public void callRoomDb() {
        //start getting from db
        final StickerDatabase mydb = MainDatabase.getInstance(getApplicationContext()).getAppDatabase();
        stickerData = new StickerDataBaseMethod(this, mydb);
        stickerData.getPackStickers(new RoomStickerPackListener() {
            @Override
            public void onSuccess(List<StickerPackGood> stickerPacks) {
                stickerPackGoods = stickerPacks;
                if (stickerPackGoods.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Reverses in place, so the last row the query returned appears at the top.
                    Collections.reverse(stickerPackGoods);
                    showStickerList(stickerPackGoods);
                    txtNoSticker.setVisibility(View.GONE);
                } else {
                    txtNoSticker.setVisibility(View.VISIBLE);
                    txtNoSticker.setText("No Saved Stickers");
                    // Clears any drawables the layout sets on this text.
                    txtNoSticker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    private void showStickerList(List<StickerPackGood> stickerPacks) {
        allStickerPacksListAdapter = new SavedStickersAdapter(stickerPacks, onAddButtonClickedListener, SavedStickiersActivity.this);

        recyclerView.setAdapter(allStickerPacksListAdapter);
        packLayoutManager = new LinearLayoutManager(SavedStickiersActivity.this);
        packLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(packLayoutManager);
        // The listener stays registered and fires on every layout; the adapter ignores counts that
        // have not changed.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recalculateColumnCount();
            }
        });
    }

    private void recalculateColumnCount() {
        // Stays 0 if the dimension lookup throws.
        int previewSize = 0;
        try {
            previewSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        } catch (Exception e) {
        }
        int firstVisibleItemPosition = packLayoutManager.findFirstVisibleItemPosition();
        // Null when no row is laid out yet, in which case the count is left for a later layout.
        StickerPackListItemViewHolderNew viewHolder = (StickerPackListItemViewHolderNew) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder != null) {
            // Example: a 1000 px row with 180 px previews fits 5, which the cap keeps at 5; a row
            // narrower than one preview still gets 1.
            final int max = Math.max(viewHolder.imageRowView.getMeasuredWidth() / previewSize, 1);
            int numColumns = Math.min(STICKER_PREVIEW_DISPLAY_LIMIT, max);
            allStickerPacksListAdapter.setMaxNumberOfStickersInARow(numColumns);
        }
    }


    private SavedStickersAdapter.OnAddButtonClickedListener onAddButtonClickedListener = new SavedStickersAdapter.OnAddButtonClickedListener() {
        @Override
        public void onAddButtonClicked(StickerPackGood pack) {
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the adapter uses when it opens a pack's details.
        if(requestCode==100&&resultCode==RESULT_OK){
            try {
                // A null result intent throws here before anything is removed, and the catch below
                // swallows it; when the extra is missing, position 0 is used and the top pack is
                // removed.
                int pos=data.getIntExtra("position",0);

                // Removing from the shared list changes the adapter's data directly, so a notify
                // is enough to redraw.
                stickerPackGoods.remove(pos);
                allStickerPacksListAdapter.notifyDataSetChanged();
                if (stickerPackGoods.size() > 0) {
                    txtNoSticker.setVisibility(View.GONE);
                } else {
                    txtNoSticker.setVisibility(View.VISIBLE);
                    txtNoSticker.setText("No Saved Stickers");
                    txtNoSticker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            }catch (Exception e){

            }
        }
    }
}
