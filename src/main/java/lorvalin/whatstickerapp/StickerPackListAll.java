/*
 * Shows the sticker packs of one category in a three-column grid, fetched over the network with
 * Retrofit. onCreate logs an analytics event, reads the "id" extra, hides the list and starts
 * loadCategoryPacks. Retrofit then calls the activity's own onResponse or onFailure. onResponse
 * fills the grid. Either path can reveal the retry label, whose click restores the loading state
 * and sends the same request again.
 */
package lorvalin.whatstickerapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.api.StickersData;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * As its own Callback, the activity receives each finished request through onResponse or
 * onFailure, which Retrofit on Android runs on the main thread, so they may touch views directly.
 */
public class StickerPackListAll extends BaseActivity implements Callback<ResponseMain> {
    private LinearLayoutManager packLayoutManager;
    private AdapterStickerPackListGood allStickerPacksListAdapter;
    private RecyclerView packRecyclerView;
    private List<ModelSubCategory> stickerPackList;
    ProgressBar progressBar;
    TextView txtRefresh;
    /**
     * The category key from the launching intent, sent as the last request argument by every load.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Records one event named after this class, with no parameters, each time the activity is
        // created.
        mFirebaseAnalytics.logEvent(StickerPackListAll.class.getSimpleName(), null);

        setContentView(R.layout.activity_good_packlist);
        id = getIntent().getStringExtra("id");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        packRecyclerView = findViewById(R.id.sticker_pack_list);

        // The grid stays hidden until a request finishes; both callbacks make it visible again.
        packRecyclerView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressbar);
        txtRefresh = findViewById(R.id.try_again);

        loadCategoryPacks();

        txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the label first means it can't be tapped again while this request is
                // running, so only one retry is in flight per failure.
                txtRefresh.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                loadCategoryPacks();
            }
        });
    }

    /**
     * Requests the category's packs, building a new client and Retrofit instance on every call.
     * The "4" and the intent id are passed through unchanged, and a missing extra
     * sends null.
     */
    public void loadCategoryPacks() {

        // Connect, read and write limits are each 1000 seconds, so a stalled server delays
        // onFailure for a long time.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        StickersData stickerService = retrofit.create(StickersData.class);
        Call<ResponseMain> call = stickerService.loadGoodAfterMain(StickerBookGood.getCertiFromLocal(this), "4", id);
        // Returns at once; the result arrives later in onResponse or onFailure.
        call.enqueue(this);

    }

    @Override
    public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {
        // These run before the body is parsed, so the spinner is gone and the grid is visible on
        // every response path, including errors.
        progressBar.setVisibility(View.GONE);
        packRecyclerView.setVisibility(View.VISIBLE);
        try {
            // A null body or an empty data list throws here and lands in the catch, which shows
            // the retry label.
            stickerPackList = response.body().getData().get(0).getSub_categories();
            // Only the first entry of data is read. An empty sub-category list shows a toast but
            // leaves the retry label hidden, so no retry is offered in that case.
            if (stickerPackList.size() > 0) {
                showGmstStickerPackList(stickerPackList);
            } else {
                Toast.makeText(this, "No Stickers Found, Please Try Again Later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            txtRefresh.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseMain> call, Throwable t) {
        // Mirrors the catch in onResponse: message, retry label, no spinner, visible grid.
        t.printStackTrace();
        Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        txtRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        packRecyclerView.setVisibility(View.VISIBLE);
    }


    private void showGmstStickerPackList(List<ModelSubCategory> gmstStickerPackList) {
        // A new adapter is built on every successful load, replacing any earlier one along with
        // its list.
        allStickerPacksListAdapter = new AdapterStickerPackListGood(gmstStickerPackList, false, this);

        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        packLayoutManager = new LinearLayoutManager(this);
        packLayoutManager.setOrientation(RecyclerView.VERTICAL);

        progressBar = findViewById(R.id.progressbar);
        // Three columns: eight packs, for example, fill rows of 3, 3 and 2.
        packRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

    }
}
