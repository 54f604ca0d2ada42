/*
 * Lists sticker categories page by page from a Retrofit endpoint, with this activity as the
 * callback for every page request. The category list and next page number are static, so they
 * outlive the activity, and a relaunch with entries already loaded shows them without a request. A
 * scroll listener detects when the last entry is visible, sets isLoading and asks for the current
 * page. onResponse and onFailure use isLoading to tell the first load, which closes the screen on
 * failure, from a later page, which only trims the last entry and clears the flag.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.ResponseMain;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.api.StickersData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DecorStickersList extends AppCompatActivity implements Callback<ResponseMain> {
    private RecyclerView packRecyclerView;
    /**
     * Shared by every instance of this screen and handed to each adapter it creates.
     */
    public static ArrayList<CategoryAllData> stickerPackList = new ArrayList<>();
    public AdapterParentErase allStickerPacksListAdapter;
    ProgressBar progressBar;
    /**
     * True while a later page is being fetched; it blocks further page requests from scrolling and
     * keeps the progress bar and error toasts from showing.
     */
    boolean isLoading = false;
    /**
     * Index of the next page to request; it advances only after a response leaves the list
     * non-empty.
     */
    public static int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraseallpack_activity);
        packRecyclerView = findViewById(R.id.sticker_pack_list);
        packRecyclerView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressbar);
        // This adapter is replaced in showBestStickerList once the list is displayed.
        allStickerPacksListAdapter = new AdapterParentErase(stickerPackList, true, DecorStickersList.this);

        // An empty or missing list triggers the first request; otherwise the cached entries are
        // shown at once.
        if (stickerPackList != null && stickerPackList.size() == 0) {
            callStickersList(page);
        } else {
            if (stickerPackList == null) {
                callStickersList(page);
            } else {
                packRecyclerView.setVisibility(View.VISIBLE);
                showBestStickerList(stickerPackList);
            }
        }
    }

    private void initScrollListener() {
        packRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because showBestStickerList installs a LinearLayoutManager before
                // adding this listener.
                LinearLayoutManager slm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Only the very last entry starts a page load; with 20 entries, for example,
                    // the trigger is position 19.
                    if (slm != null && slm.findLastVisibleItemPosition() == stickerPackList.size() - 1) {
                        isLoading = true;
                        loadMore();
                    }
                }
            }
        });
    }

    private void loadMore() {
        // notifyInsert is posted to the list's message queue, so it runs after the current scroll
        // callback returns.
        packRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (allStickerPacksListAdapter != null && stickerPackList.size() != 0) {
                        allStickerPacksListAdapter.notifyInsert();
                    }
                } catch (Exception ex) {

                }
            }
        });

        // Sends the static page, which counts the pages loaded so far.
        callStickersList(page);
    }

    /**
     * The parameter shadows the static page field. The progress bar appears only for the first
     * load, since a later page arrives here with isLoading already true.
     */
    public void callStickersList(int page) {
        if (!isLoading)
            progressBar.setVisibility(View.VISIBLE);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        StickersData service = retrofit.create(StickersData.class);
        Call<ResponseMain> calls = service.loadCategoryMagicTwo(StickerBookGood.getCertiFromLocal(DecorStickersList.this), "4",
                String.valueOf(page));
        calls.enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {
        progressBar.setVisibility(View.GONE);
        packRecyclerView.setVisibility(View.VISIBLE);
        try {
            // For a later page, the adapter entry at the list's last index is removed before the
            // new page is added.
            if (isLoading) {
                try {
                    if (stickerPackList.size() > 0) {
                        allStickerPacksListAdapter.remove(stickerPackList.size() - 1);
                    }
                } catch (Exception ex) {

                }
            }
            // A null body throws here and is handled in the catch below.
            allStickerPacksListAdapter.add(response.body().getData());
            // Both branches read the shared list's size: a non-empty list advances page, while an
            // empty one after the first load closes the screen with a toast.
            if (stickerPackList.size() > 0) {
                if (!isLoading) {
                    // The first successful load installs the adapter, the layout manager and the
                    // scroll listener.
                    showBestStickerList(stickerPackList);
                } else {
                    allStickerPacksListAdapter.notifyDataSetChanged();
                    isLoading = false;
                }
                page = page + 1;
            } else {
                if (!isLoading) {
                    Toast.makeText(DecorStickersList.this, "No Stickers Found, Try Again Later", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (Exception ex) {
            try {
                if (!isLoading) {
                    Toast.makeText(DecorStickersList.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (Exception exs) {

            }
            // A later page that failed may be asked for again.
            isLoading = false;
        }
    }

    @Override
    public void onFailure(Call<ResponseMain> call, Throwable t) {
        t.printStackTrace();
        try {
            // A failed first load closes the screen; a failed page load drops the list's last
            // entry, and a later scroll asks for the page again.
            if (!isLoading) {
                packRecyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(DecorStickersList.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {

                }
                finish();
            } else {
                if (allStickerPacksListAdapter != null) {
                    allStickerPacksListAdapter.remove(stickerPackList.size() - 1);
                }
                isLoading = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a new adapter instead of reusing the current one, then attaches the layout manager;
     * each call also clears isLoading and adds a scroll listener.
     */
    private void showBestStickerList(List<CategoryAllData> stickerPackList) {
        allStickerPacksListAdapter = new AdapterParentErase(stickerPackList, true, DecorStickersList.this);
        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        packRecyclerView.setLayoutManager(new LinearLayoutManager(DecorStickersList.this));
        isLoading = false;
        initScrollListener();
    }

    /**
     * Request code 122 with RESULT_OK relays the returned "path" extra to this screen's own caller
     * and closes, so the path passes straight back through this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 122) {
            String strPath = data.getStringExtra("path");
            Intent intent = new Intent();
            intent.putExtra("path", strPath);
            setResult(RESULT_OK, intent);
            finish();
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
