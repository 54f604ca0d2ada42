/*
 * Shows one sticker category as a grid. The category id comes from the launching intent's
 * "sticker_pack" extra and is first looked up through StickerBookGood. Only when that yields no
 * pack, or an empty one, is the category fetched over Retrofit, with this activity as the
 * callback. Either path builds one AdapterStickerDetails: the local one with its first flag false,
 * the fetched one with it true. A global-layout listener keeps the grid's column count matched to
 * the view width.
 */
package lorvalin.whatstickerapp.makesticker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.AdapterStickerDetails;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.ResponseMainSub;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackGood;
import lorvalin.whatstickerapp.api.StickersData;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DecorStickerDetails extends AppCompatActivity implements Callback<ResponseMainSub> {
    private StickerPackGood stickerPack;
    private GridLayoutManager layoutManager;
    private int numColumns;
    private RecyclerView recyclerView;
    private AdapterStickerDetails stickerPreviewAdapter;
    private String strCategoryId;
    StickerDataBaseMethod stickerData;
    ProgressBar progressBarMain;

    /**
     * Runs on every layout pass of the list. The column count is the list width divided by the
     * sticker image size, so a 1080-pixel width with a 300-pixel size gives 3 columns, with
     * integer division dropping the remainder.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener pageLayoutListener = new
            ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setNumColumns(recyclerView.getWidth() / recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase_sticker_details);
        // The same id names the pack to look up, is copied into the pack's identifier, is sent as
        // the category in the request and names the folder under the app's files directory.
        strCategoryId = getIntent().getStringExtra("sticker_pack");
        stickerPack = StickerBookGood.getStickerPackById(strCategoryId, DecorStickerDetails.this);
        // Starts at 3 columns until the first layout pass supplies the width-derived count.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(pageLayoutListener);
        progressBarMain = findViewById(R.id.progressbar);

        // A missing pack, or one with no stickers, falls through to the network request, and the
        // progress bar stays visible until a response or failure arrives.
        if (stickerPack != null) {
            if (stickerPack.getStickers().size() > 0) {
                stickerPack.identifier = strCategoryId;
                progressBarMain.setVisibility(View.GONE);
                if (stickerPreviewAdapter == null) {
                    stickerPreviewAdapter = new AdapterStickerDetails(getLayoutInflater(),
                            getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                            getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                            stickerPack, DecorStickerDetails.this, false, true, "0", stickerData);
                    recyclerView.setAdapter(stickerPreviewAdapter);
                }
            } else {
                callStickers();
            }
        } else {
            callStickers();
        }

        // Runs on both paths, before any response, passing the category folder path to dirChecker
        // as ImageProcess does before writing files into such a folder.
        ImageProcessGood.dirChecker(getFilesDir() + "/" + strCategoryId);
    }

    /**
     * Builds a fresh lenient Gson and Retrofit client on each call; the request is queued
     * asynchronously and answered through onResponse or onFailure on this activity.
     */
    public void callStickers() {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        StickersData service = retrofit.create(StickersData.class);
        Call<ResponseMainSub> calls = service.loadGoodStickers(StickerBookGood.getCertiFromLocal(this), strCategoryId, "4");
        calls.enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseMainSub> call, Response<ResponseMainSub> response) {
        progressBarMain.setVisibility(View.GONE);
        // A missing body throws inside this block and lands in the catch, which closes the screen;
        // an empty sticker list creates no adapter, leaving an empty grid with the progress bar
        // hidden.
        try {
            // The fetched data replaces any pack found locally.
            stickerPack = new StickerPackGood();
            stickerPack.setStickersString(response.body().getData());
            // The null check keeps an adapter already built in onCreate from being replaced.
            if (stickerPreviewAdapter == null && stickerPack.getStickersString().size() > 0) {
                stickerPack.identifier = strCategoryId;
                stickerPreviewAdapter = new AdapterStickerDetails(getLayoutInflater(),
                        getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                        getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                        stickerPack, DecorStickerDetails.this, true, true, "0", stickerData);
                recyclerView.setAdapter(stickerPreviewAdapter);
            }
        } catch (Exception ex) {
            Toast.makeText(DecorStickerDetails.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFailure(Call<ResponseMainSub> call, Throwable t) {
        t.printStackTrace();
        Toast.makeText(DecorStickerDetails.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        progressBarMain.setVisibility(View.GONE);
        finish();
    }

    /**
     * Because the layout listener fires repeatedly, the equality check limits the span change and
     * full refresh to passes where the count changed. A count below 1, as from a zero width, makes
     * setSpanCount throw; the exception is swallowed but the value is still recorded, so that
     * count is not tried again until it changes.
     */
    private void setNumColumns(int numColumns) {
        if (this.numColumns != numColumns) {
            try {
                layoutManager.setSpanCount(numColumns);
            } catch (Exception ex) {

            }

            this.numColumns = numColumns;
            if (stickerPreviewAdapter != null) {
                stickerPreviewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes with the stay and slide-down animations.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
