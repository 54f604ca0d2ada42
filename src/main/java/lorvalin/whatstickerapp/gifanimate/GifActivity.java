/*
 * Browses animated GIFs from a remote API: a strip of category tags and a two-column grid that
 * first shows trending results and, after a typed search or a tag tap, search results. Both
 * listings fill the one resultList that GifAdapter displays, and they page through it with a
 * position token from each reply. Scrolling to the last row adds a loading row and requests the
 * next page. The isLoading flag, shared by the scroll listener and both reply handlers, separates
 * a first page, which rebuilds the grid, from a later page, which is appended. A tapped GIF opens
 * an edit screen, and its result code 2 closes this screen with the same code.
 */
package lorvalin.whatstickerapp.gifanimate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.gifapi.ApiClient;
import lorvalin.whatstickerapp.gifapi.CategoriesModel;
import lorvalin.whatstickerapp.gifapi.Result;
import lorvalin.whatstickerapp.gifapi.SearchModel;
import lorvalin.whatstickerapp.gifapi.Tag;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GifActivity extends AppCompatActivity {

    RecyclerView search_RecyclerView, categories_RecyclerView;
    GridLayoutManager manager;
    GifAdapter gifAdapter;
    CategoriesAdapter categoriesAdapter;
    /**
     * The one list behind the grid: GifAdapter holds this same instance, so the size checks here
     * count the adapter's rows, loading row included.
     */
    List<Result> resultList = new ArrayList<>();
    ImageView imgClear, send_card_view;
    ProgressBar progressBar;
    EditText edtSearch;
    /**
     * Sticker pack id from the launching intent, null when the extra is absent; handed to
     * GifAdapter and from there to the edit screen.
     */
    String identifier;
    TextView try_again;
    /**
     * True from the moment a scroll reaches the last row until that page is handled; an empty page
     * leaves it set, as the list has ended. It blocks further page requests and tells the
     * response handlers to strip the loading row.
     */
    boolean isLoading = false;
    /**
     * Page length sent as a string limit with every listing request.
     */
    int pageSize = 50;
    /**
     * Token for the next trending page: null on the first request, then replaced by each
     * successful reply.
     */
    String next;
    /**
     * Kept so that Search can cancel whichever requests are still pending.
     */
    Call<SearchModel> callGifList, callGifSearchList;
    NestedScrollView nested_scroll_view;
    /**
     * Token for the next search page, reset to empty by each new Search.
     */
    String nextSearch;
    /**
     * Current search term, reused by loadMore to ask for later pages of the same search.
     */
    String searchNAme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifsticker);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent(GifActivity.class.getSimpleName(), null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Tenor Gif");
        }

        identifier = getIntent().getStringExtra("sticker_pack");
        search_RecyclerView = findViewById(R.id.search_RecyclerView);
        edtSearch = findViewById(R.id.searchView);
        categories_RecyclerView = findViewById(R.id.categories_RecyclerView);
        imgClear = findViewById(R.id.img_close);
        progressBar = findViewById(R.id.progressbar);
        send_card_view = findViewById(R.id.send_card_view);
        nested_scroll_view = findViewById(R.id.nested_scroll_view);
        try_again = findViewById(R.id.try_again);
        try_again.setText("No Data Found");

        // Made before any request so both reply paths can append to it; it is attached to the grid
        // only when a first page arrives, in setGifData.
        gifAdapter = new GifAdapter(GifActivity.this, resultList, identifier);

        // Categories and trending are requested at the same time and share the progress bar and
        // message, so whichever callback runs last decides what those views show.
        CategoriesData();
        getGifList(String.valueOf(pageSize), next);

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides this button again.
                if (!edtSearch.getText().toString().trim().equals("")) {
                    edtSearch.setText("");
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Whitespace-only text counts as empty, so the clear button shows only for real
                // input.
                if (text.toString().trim().length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
            }
        });

        send_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text of length zero is skipped; text made of spaces alone is still
                // searched.
                if (edtSearch.getText().toString().equals("") && edtSearch.getText().toString().isEmpty()) {

                    edtSearch.setClickable(false);
                    hideKeyboard();

                } else {
                    edtSearch.setClickable(true);
                    edtSearch.clearFocus();
                    hideKeyboard();
                    Search(edtSearch.getText().toString());

                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edtSearch.getText().toString().equals("") && edtSearch.getText().toString().isEmpty()) {

                        edtSearch.setClickable(false);
                        hideKeyboard();

                    } else {
                        edtSearch.setClickable(true);
                        edtSearch.clearFocus();
                        hideKeyboard();
                        Search(edtSearch.getText().toString());
                    }

                    return true;
                }
                return false;
            }
        });


    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * Called both for typed searches and for category taps from CategoriesAdapter.
     */
    public void Search(String searchNAme) {

        // Pending calls are cancelled so a late reply cannot append old results to the new list;
        // if a cancelled call reports failure, its handler sees isCanceled and shows no message.
        if (callGifList != null) {
            callGifList.cancel();
        }

        if (callGifSearchList != null) {
            callGifSearchList.cancel();
        }

        this.searchNAme = searchNAme;
        progressBar.setVisibility(View.VISIBLE);
        // The grid stays hidden until the first successful search reply makes it visible again.
        search_RecyclerView.scrollToPosition(0);
        search_RecyclerView.setVisibility(View.GONE);
        // For a category tap this puts the tag name in the box, and the text watcher then shows
        // the clear button.
        edtSearch.setText(searchNAme);
        if (resultList.size() > 0) gifAdapter.removeAll();
        nextSearch = "";
        // Reset so the first reply counts as a first page and rebuilds the grid through setGifData
        // with listType 1.
        isLoading = false;
        try_again.setVisibility(View.GONE);
        getSearchGifListing(searchNAme, ApiClient.KEY, String.valueOf(pageSize), nextSearch);
    }

    private void getGifList(String limits, String pos) {
        // Each request replaces callGifList, so Search cancels only the most recent trending call.
        callGifList = ApiClient.getGifList(limits, pos, "high", "basic", "all", new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // While paging, the last row is the null loading row that loadMore added;
                        // it is removed before the new page is appended.
                        if (isLoading && resultList.size() > 0) {
                            gifAdapter.remove(resultList.size() - 1);
                        }
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.GONE);
                        // A null body makes the next line throw, and the catch below handles it.
                        SearchModel searchModel = response.body();
                        next = searchModel.getNext();
                        gifAdapter.add(searchModel.getResults());

                        if (resultList.size() > 0) {
                            // A first page attaches the grid and a scroll listener that pages
                            // through trending (listType 0).
                            if (!isLoading) setGifData(resultList, 0);
                            else {
                                gifAdapter.notifyDataSetChanged();
                                // An empty page ends the list: isLoading stays set, so no further page is asked for.
                                isLoading = searchModel.getResults() == null || searchModel.getResults().isEmpty();
                            }
                        } else {
                            // An empty first page shows the no-data message; an empty later page
                            // leaves the grid as it was.
                            if (!isLoading) {
                                progressBar.setVisibility(View.GONE);
                                try_again.setVisibility(View.VISIBLE);
                                try_again.setText("No Data Found");
                            }
                        }
                    } else {
                        // An error reply is handled as a failed request.
                        onFailure(call, new HttpException(response));
                    }

                } catch (Exception e) {
                    // A failure during paging only refreshes the grid and leaves isLoading set, so
                    // no further trending pages are asked for.
                    e.printStackTrace();

                    if (!isLoading) {
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.VISIBLE);
                        try_again.setText("No Data Found");
                    } else {
                        gifAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                if (!isLoading) {
                    // Calls cancelled by Search leave the message hidden while the new search
                    // runs.
                    if (!call.isCanceled()) {
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.VISIBLE);
                        try_again.setText("No Data Found");
                    }
                } else {
                    // A failed page request removes the loading row that loadMore added, and the
                    // grid may ask for the page again.
                    if (gifAdapter != null) {
                        gifAdapter.remove(resultList.size() - 1);
                    }
                    // With the flag cleared, the next scroll to the end asks again with the same
                    // token, since next was not updated.
                    isLoading = false;
                }
            }
        });
    }


    /**
     * listType decides what the scroll listener reloads: 0 repeats the trending request, 1 the
     * search request.
     */
    public void setGifData(List<Result> results, final int listType) {
        // Each first page gets a fresh two-column vertical layout manager, which resets the grid's
        // scroll state.
        manager = new GridLayoutManager(GifActivity.this, 2, GridLayoutManager.VERTICAL, false);
        search_RecyclerView.setLayoutManager(manager);
        search_RecyclerView.setAdapter(gifAdapter);
        // Cleared so the listener added next is free to request the following page.
        isLoading = false;
        initScrollListener(listType);
    }

    private void initScrollListener(final int listType) {
        // Only the listener of the list now shown may load its pages.
        search_RecyclerView.clearOnScrollListeners();
        search_RecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading) {
                    // Fires when the last row becomes visible; e.g. with 50 rows, position 49 on
                    // screen starts the next page. Setting the flag first stops the many
                    // onScrolled calls of one fling from asking again.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == resultList.size() - 1) {
                        isLoading = true;
                        loadMore(listType);
                    }
                }
            }
        });
    }

    private void loadMore(final int listType) {
        // The loading row is added in a posted runnable, outside the scroll callback, because
        // RecyclerView rejects adapter notifications made while it is scrolling or laying out.
        search_RecyclerView.post(new Runnable() {
            public void run() {
                if (resultList.size() != 0) {
                    gifAdapter.notifyInsert();
                }

            }
        });
        // listType picks the token: next for trending, or nextSearch together with searchNAme for
        // search.
        if (listType == 0) {
            getGifList(String.valueOf(pageSize), next);
        } else if (listType == 1) {
            getSearchGifListing(searchNAme, ApiClient.KEY, String.valueOf(pageSize), nextSearch);
        }

    }

    /**
     * Mirrors getGifList for search results, except that it also shows the grid again and its
     * catch only logs.
     */
    public void getSearchGifListing(String tag, String key, String limits, String pos) {
        callGifSearchList = ApiClient.getSearchGifList(tag, key, limits, pos, "high", "basic", "all", new Callback<SearchModel>() {

            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (isLoading && resultList.size() > 0) {
                            gifAdapter.remove(resultList.size() - 1);
                        }
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.GONE);
                        // The grid that Search hid is shown on every successful reply.
                        search_RecyclerView.setVisibility(View.VISIBLE);
                        SearchModel searchModel = response.body();
                        // A null body throws here after the progress bar is already hidden; the
                        // catch only logs it, so no message appears.
                        nextSearch = searchModel.getNext();
                        gifAdapter.add(searchModel.getResults());

                        if (resultList.size() > 0) {
                            // listType 1 makes later scrolls page through the search instead of
                            // trending.
                            if (!isLoading) setGifData(resultList, 1);
                            else {
                                gifAdapter.notifyDataSetChanged();
                                // An empty page ends the list: isLoading stays set, so no further page is asked for.
                                isLoading = searchModel.getResults() == null || searchModel.getResults().isEmpty();
                            }
                        } else {
                            if (!isLoading) {
                                progressBar.setVisibility(View.GONE);
                                try_again.setVisibility(View.VISIBLE);
                                try_again.setText("No Data Found");
                            }
                        }
                    } else {
                        // An error reply is handled as a failed request.
                        onFailure(call, new HttpException(response));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                if (!isLoading) {
                    if (!call.isCanceled()) {
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.VISIBLE);
                        try_again.setText("No Data Found");
                    }
                } else {
                    // As in the trending handler, the loading row goes and the flag clears, so a
                    // retry reuses the unchanged nextSearch.
                    if (gifAdapter != null) {
                        gifAdapter.remove(resultList.size() - 1);
                    }
                    isLoading = false;
                }
            }
        });
    }


    /**
     * A non-successful reply changes nothing here, so the progress bar stays shown unless the
     * trending reply hides it.
     */
    private void CategoriesData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getCategories(new Callback<CategoriesModel>() {
            @Override
            public void onResponse(Call<CategoriesModel> call, Response<CategoriesModel> response) {
                try {
                    if (response.isSuccessful()) {
                        progressBar.setVisibility(View.GONE);
                        try_again.setVisibility(View.GONE);
                        CategoriesModel categoriesModel = response.body();
                        List<Tag> tags = categoriesModel.getTags();
                        categoriesAdapter = new CategoriesAdapter(GifActivity.this, tags);
                        // Tags scroll sideways in a single row above the grid.
                        categories_RecyclerView.setLayoutManager(new LinearLayoutManager(GifActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        categories_RecyclerView.setAdapter(categoriesAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoriesModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try_again.setVisibility(View.VISIBLE);
                try_again.setText("No Data Found");
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800 is the request code GifAdapter uses to open GifEditActivity; a result of 2 from that
        // screen is passed up and this screen closes.
        if (requestCode == 800) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            }
        }
    }

}
