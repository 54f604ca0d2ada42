/*
 * Shows, in full screen, the sticker packs of the category whose id arrives as the "id" intent
 * extra. On create it queues a Retrofit request and keeps the list hidden behind a progress bar;
 * this activity receives the reply. The sub-categories of the first data entry fill a three-column
 * grid. An empty, malformed or failed reply closes the screen with a message. When request 122
 * returns RESULT_OK, its "path" extra is passed back to this activity's caller.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.AdapterStickerPackListGood;
import lorvalin.whatstickerapp.BaseActivity;
import lorvalin.whatstickerapp.ModelSubCategory;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.ResponseMain;
import lorvalin.whatstickerapp.SplashActivity;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.api.StickersData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DecorAllPackActivity extends BaseActivity implements Callback<ResponseMain> {
    private AdapterStickerPackListGood allStickerPacksListAdapter;
    /**
     * Category id from the launching intent, sent as the last request argument; it is null if the
     * extra is absent.
     */
    String id;
    private LinearLayoutManager packLayoutManager;
    private RecyclerView recyclerView;
    private List<ModelSubCategory> stickerPackList;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Full-screen flags are set before setContentView so the first layout already uses
            // them.
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraseallpack_activity);
        id= getIntent().getStringExtra("id");
        this.recyclerView = findViewById(R.id.sticker_pack_list);
        // The list stays hidden until a reply arrives, so only the progress bar shows while
        // loading.
        recyclerView.setVisibility(View.GONE);
        progressBar=findViewById(R.id.progressbar);
        callStickerPacks();
    }
    public void callStickerPacks(){
        progressBar.setVisibility(View.VISIBLE);
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit main = new Retrofit.Builder()
                .baseUrl(SplashActivity.MAIN_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        StickersData mainAPI = main.create(StickersData.class);
        // Sends the value StickerBookGood.getCertiFromLocal reads, the fixed "4" and the category
        // id.
        Call<ResponseMain> call=mainAPI.loadGoodAfterMain(StickerBookGood.getCertiFromLocal(this), "4",id);
        call.enqueue(this);
    }
    @Override
    public void onResponse(Call<ResponseMain> call, Response<ResponseMain> response) {

        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        try {
            // Only the first data entry is used. A null body, null data or an empty data list
            // throws and ends in the catch below.
            stickerPackList = response.body().getData().get(0).getSub_categories();
            // A non-empty pack list is shown; an empty one shows a message and closes the screen.
            if (stickerPackList.size() > 0)
                showStickerList(stickerPackList);
            else{
                Toast.makeText(this, "No Stickers Found, Please Try Again Later", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFailure(Call<ResponseMain> call, Throwable t) {
        // Network failures also close the screen after the message.
        t.printStackTrace();
        Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        finish();
    }

    private void showStickerList( List<ModelSubCategory> list) {
        allStickerPacksListAdapter=new AdapterStickerPackListGood(list,true,this);
        recyclerView.setAdapter(allStickerPacksListAdapter);
        packLayoutManager = new LinearLayoutManager(this);
        packLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Packs are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
            // Only request 122 is handled: its "path" extra is passed back to this activity's
            // caller, and this screen closes.
            if (RESULT_OK == resultCode && requestCode == 122) {
            String path=intent.getStringExtra("path");
            Intent intet=new Intent();
            intet.putExtra("path",path);
            setResult(RESULT_OK,intet);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // The screen closes with a slide-down exit animation instead of the default transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

}
