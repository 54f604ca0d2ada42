/*
 * Runs a paged sticker search. Typing in an expanded SearchView stores the query, and a submit
 * clears the shared list, resets the page to 1 and requests results through Retrofit, with this
 * activity as the callback. The first successful page attaches the adapter with a three-column
 * grid and a scroll listener; reaching the last row while a next-page URL is present sets
 * isLoading, appends a null loading row and fetches pageNum. onResponse and onFailure branch on
 * isLoading: false means a first-page search (progress bar, no-results text), true means a page
 * append (remove the loading row, add items).
 */
package lorvalin.whatstickerapp.searchsticker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.ResponseMain;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.api.StickersData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchGoodActivity extends AppCompatActivity implements Callback<ResponseMain> {
    /**
     * Shared with the adapter, which reads its rows from it; null entries are loading
     * placeholders.
     */
    private final List<CategoryAllData> stickerPackList = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * True while a next page is in flight; loadSearchPage and both callbacks also use it to pick
     * the first-page path or the append path.
     */
    boolean isLoading = false;
    /**
     * Number of the next page to request: set to 1 on a new search and increased after each page
     * that leaves results in the list.
     */
    public int pageNum = 1;
    /**
     * nextUrl is only tested for being non-empty to decide whether more pages exist; searchQuery
     * follows the SearchView text on every change.
     */
    String nextUrl = "", searchQuery;
    private LinearLayoutManager packLayoutManager;
    private RecyclerView packRecyclerView;
    private AdapterStickerGoodSearch allStickerPacksListAdapter;
    TextView txtRefresh;
    SearchView searchView;
    MenuItem mSearchViewItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_packlist);
        FirebaseAnalytics.getInstance(this).logEvent(SearchGoodActivity.class.getSimpleName(),null);
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        packRecyclerView = findViewById(R.id.sticker_pack_list);
        allStickerPacksListAdapter = new AdapterStickerGoodSearch(stickerPackList, this);

        packRecyclerView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        txtRefresh = findViewById(R.id.try_again);
        txtRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The text view doubles as the no-results message, with its icons removed.
        txtRefresh.setText("No Stickers Found");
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
                // The cast relies on the GridLayoutManager that showGmstStickerPackList sets.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (!isLoading) {
                    // Fires when the last row, at index size - 1, is on screen; with 10 rows that
                    // is position 9.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == stickerPackList.size() - 1) {
                        //bottom of list!
                        if(nextUrl != null && !nextUrl.equals("")) {
                            // Setting the flag before the request stops further scroll events from
                            // starting a second page load.
                            isLoading = true;
                            loadMore();
                        }
                    }
                }
            }
        });
    }
    private void loadMore(){
            // The placeholder is added in a post so the insert and its notification run outside
            // the current scroll callback; nothing is added to an empty list.
            packRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if(allStickerPacksListAdapter != null && stickerPackList.size()!= 0){
                                    stickerPackList.add(null);
                                    if(stickerPackList.size()!=0){
                                    allStickerPacksListAdapter.notifyItemInserted(stickerPackList.size() -1);}
                                }
                            }
                        });
        // Asks for the page held in pageNum, which onResponse already moved past the last page
        // loaded.
        loadSearchPage(searchQuery,pageNum);
    }

    public void loadSearchPage(String query, int pageNum){
        // Only a first-page search hides the list behind the progress bar; during a page append
        // the list is left as it is, showing its loading row.
        if(!isLoading){progressBar.setVisibility(View.VISIBLE);
        packRecyclerView.setVisibility(View.GONE);}
        txtRefresh.setVisibility(View.GONE);

        // A new client with 1000-second connect, read and write timeouts and a new Retrofit
        // instance are built on each call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SplashActivity.MAIN_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        StickersData stickersData = retrofit.create(StickersData.class);
        // Sends the value from StickerBookGood, the fixed argument "4", the query and the page
        // number as a string; the result comes back to onResponse or onFailure on this activity.
        Call<ResponseMain> call = stickersData.loadGoodSearch(StickerBookGood.getCertiFromLocal(this),"4",query,String.valueOf(pageNum));
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {
        progressBar.setVisibility(View.GONE);
        packRecyclerView.setVisibility(View.VISIBLE);
        if(response.isSuccessful() && response.body() != null) {
            // Stored first so the scroll listener knows whether to ask for another page; a null or
            // empty value stops paging.
            nextUrl = response.body().getNext_page_url();
            try {
                // While paging, the last entry is the loading placeholder, so it is removed before
                // the new page is appended.
                if (isLoading && stickerPackList.size() > 0) {
                    allStickerPacksListAdapter.remove(stickerPackList.size() - 1);
                }
                ArrayList<CategoryAllData> data = response.body().getData();

                if (data != null) {
                    allStickerPacksListAdapter.add(data);
                }
                if (stickerPackList.size() > 0) {
                    if (!isLoading) {
                        // The adapter was created in init but is only set on the view here,
                        // together with the grid and the scroll listener.
                        showGmstStickerPackList(stickerPackList);
                    } else {
                        if (allStickerPacksListAdapter != null)
                            allStickerPacksListAdapter.notifyDataSetChanged();
                        isLoading = false;
                    }
                    // Example: page 1 fills the list and pageNum becomes 2, so the next scroll to
                    // the bottom asks for page 2.
                    pageNum++;
                } else {
                    if (!isLoading) {
                        // An empty first page leaves the no-results text showing.
                        txtRefresh.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                if (!isLoading) {
                    txtRefresh.setVisibility(View.VISIBLE);
                }else {
                    if (allStickerPacksListAdapter != null)
                        allStickerPacksListAdapter.notifyDataSetChanged();
                }
            }
        }else{
            // An error reply or an empty body: while paging, the loading row goes and a later
            // scroll asks for the page again.
            if (!isLoading) {
                txtRefresh.setVisibility(View.VISIBLE);
            }else {
                if (allStickerPacksListAdapter != null) {
                    allStickerPacksListAdapter.remove(stickerPackList.size() - 1);
                    allStickerPacksListAdapter.notifyDataSetChanged();
                }
                isLoading = false;
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseMain> call, Throwable t) {
        t.printStackTrace();
        try{
            // A failed first-page request shows the no-results message. A failed page load removes
            // the loading row, and a later scroll asks for the page again.
            if(!isLoading){
                packRecyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                txtRefresh.setVisibility(View.VISIBLE);
            }else{
                // While paging, the last entry is the loading placeholder that loadMore appended.
                if(stickerPackList.size() != 0){
                    if(allStickerPacksListAdapter != null)
                        allStickerPacksListAdapter.remove(stickerPackList.size() - 1);
                }
                isLoading = false;
            }
        }catch (Exception g){

        }


    }

    private void showGmstStickerPackList(List<CategoryAllData> stickerPackList) {
        packRecyclerView.setAdapter(allStickerPacksListAdapter);
        progressBar = findViewById(R.id.progressbar);
        // Three tiles per row; the scroll listener casts to GridLayoutManager, so this type is
        // needed.
        packRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Cleared here so the first-page path ends with paging idle before the scroll listener is
        // added.
        isLoading = false;
        initScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchsti_menu, menu);
             /*
          Returns the menu item that contains the SearchView.
         */
        mSearchViewItem = menu.findItem(R.id.action_search);
        // Opens the search field as soon as the menu is built, so typing can start at once.
        mSearchViewItem.expandActionView();
        searchView = (SearchView) mSearchViewItem.getActionView();
        searchView.setQueryHint("Search Sticker...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchGmSticker();
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery = newText;
                // Only stores the text and returns false so the SearchView handles the change
                // itself; a search starts on submit or the done action.
                return false;
            }
        });
        mSearchViewItem.setOnActionExpandListener(new SearchViewHandle());

        return true;
    }
    class SearchViewHandle implements MenuItem.OnActionExpandListener{


        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            // Collapsing the search field closes the activity, and returning false keeps the item
            // from collapsing.
            onBackPressed();
            return false;
        }
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if(item.getItemId() == R.id.action_done){
                searchGmSticker();
                return true;
            }
        }catch (Exception c){

        }
        return super.onOptionsItemSelected(item);
    }
    public void searchGmSticker(){
        // An empty query does nothing; otherwise focus leaves the field, old results are cleared
        // and page 1 is requested.
        if(searchQuery.length()>0) {
            searchView.clearFocus();
            if(stickerPackList.size()>0){
                allStickerPacksListAdapter.removeAll();}
            pageNum = 1;
            loadSearchPage(searchQuery,1);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
