/*
 * Builds text stickers from what the user types. Sixteen styled text objects fill a four-column
 * grid. A horizontal category strip picks their backgrounds, either from asset folders or from a
 * Pixabay image search, and the refresh and size buttons restyle them. The add-text menu item
 * collects the locked objects and runs a save chain: saveStickers renders one object into the
 * preview view and loads its background with Glide, SaveSticker writes the image and adds it to
 * the pack on a background thread, and its onPostExecute calls finishedSaveStickers, which moves
 * currentIndex on and starts the next save. The chain ends when the locked list is used up or the
 * pack holds 30 stickers; the activity then sets result 2 and finishes.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.api.Hit;
import lorvalin.whatstickerapp.api.PixaMain;
import lorvalin.whatstickerapp.api.StickersData;
import lorvalin.whatstickerapp.custom.CustomTextView;
import lorvalin.whatstickerapp.custom.CustomTextViewDataNew;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TextCreateStickerActivity extends AppCompatActivity implements TextCategoryAdapter.CategorySelectionListener, Callback<PixaMain> {


    /**
     * The pack that new stickers are added to, looked up in onCreate by the "sticker_pack" extra.
     * Because it is static, a failed lookup leaves it holding whatever it held before.
     */
    private static StickerPackMaker stickerPack;
    private TextCategoryAdapter textCategoryAdapter;
    StickerDataBaseMethod stickerData;
    RecyclerView recyclerViewCategories;
    LinearLayout linPixaLogo;
    /**
     * Output path for rendered stickers, filled lazily by SaveSticker through createPath. It
     * always points to the same obj.webp file.
     */
    String path;
    TextView txtSizePlus, txtSizeMinus, txtSizeCount;

    ProgressDialog pDailog;
    /**
     * Hits from the last successful image search. The refresh button picks random backgrounds from
     * it for unlocked objects while category "8" is selected.
     */
    public static List<Hit> pixaList = new ArrayList<>();

    /**
     * While true, the first non-"8" category selection leaves the text objects untouched and
     * clears the flag; each later selection applies its category to every object.
     */
    private boolean shouldPreserveBackgrounds = true;
    // Collections
    private static ArrayList<Category> mCategories;
    Category categorySelected;

    public static Context mContext;
    public String identifier;
    /**
     * Set to true when text, category or style changes and to false when only the size changes.
     * count is reset to 0 alongside it before each grid redraw.
     */
    public static boolean isTextChanged = false;
    public AlertDialog alertDialog;
    AdView mAdMobAdView;
    ProgressDialog dialog;
    /**
     * Size step for the grid, kept between 10 and 80 in steps of 10 by the plus and minus buttons;
     * onCreate starts it at 70.
     */
    public static int progressText = 10;
    public static int textSize;
    /**
     * Reset to 0 before every redraw; the plus button refuses to grow the text while it is above
     * 15.
     */
    public static int count = 0;
    TextStickerAdapter adapter;
    RecyclerView gridView;
    /**
     * Stays true until the minus button is pressed once. Until then plus is refused and the first
     * minus press jumps straight to 40.
     */
    public boolean isFirstTime = true;
    ImageView imgRefresh;
    CustomTextView customTextView;
    EditText et_name;
    /**
     * The sixteen grid items, created once by addTextObjects; textObjectsLocked gathers the locked
     * ones when saving starts.
     */
    ArrayList<TextObjectNew> textObjects = new ArrayList<>();
    ArrayList<TextObjectNew> textObjectsLocked = new ArrayList<>();

    /**
     * Position in textObjectsLocked of the sticker being saved; it is reset to 0 when the chain
     * ends.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_create);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(TextCreateStickerActivity.class.getSimpleName(), null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Text Sticker");
        }

        loadAd();

        // Room database access used by SaveSticker to persist the pack after each added sticker.
        StickerDatabase db = MainDatabase.getInstance(this.getApplicationContext()).getAppDatabase();

        stickerData = new StickerDataBaseMethod(this, db);

        // getCategories reads asset folders through mContext, so it must be set before
        // createHorizontalCategories runs below.
        mContext = this;
        Intent i = getIntent();
        identifier = i.getStringExtra("sticker_pack");

        // The local sticker book is initialised before the pack is looked up; any lookup failure
        // is ignored.
        StickerBookGood.initLocal(this);
        try {
            stickerPack = StickerBookGood.getStickerPackByIdLocal(identifier, this);
        } catch (Exception e) {

        }


        linPixaLogo = findViewById(R.id.ll_pixabay);
        imgRefresh = findViewById(R.id.iv_refresh);
        et_name = findViewById(R.id.et_name);
        txtSizePlus = findViewById(R.id.txt_size);
        txtSizeMinus = findViewById(R.id.txt_size_minus);
        txtSizeCount = findViewById(R.id.txt_size_count);

        // The watcher is attached before setTextAdapter sets "Hello", so that call fires
        // afterTextChanged and fills the sixteen objects once the adapter exists.
        et_name.addTextChangedListener(new editTextListener());
        //create preview of sticker


        CustomTextViewDataNew.initData(this);

        // The preview view doubles as the render surface: saveStickers restyles it per object and
        // SaveSticker saves it as an image.
        customTextView = findViewById(R.id.tv_preview1);
        customTextView.randomizeStyle();
        customTextView.isLargeText = false;
        setTextAdapter();
        createHorizontalCategories();


        // With category "8" selected, each unlocked object gets a random image from pixaList when
        // hits exist. Every other case, including locked objects under "8", calls randomize().
        imgRefresh.setOnClickListener(view -> {
            for (TextObjectNew textObject : textObjects) {
                if (categorySelected.getId().equals("8") && !textObject.isLocked()) {
                    if (pixaList != null && pixaList.size() != 0) {
                        textObject.randomPixaImage(pixaList);
                    }
                } else {
                    textObject.randomize();
                }

            }
            isTextChanged = true;
            count = 0;
            adapter.notifyDataSetChanged();

        });
        // Start size. Plus is blocked while isFirstTime holds, so the first change is always the
        // minus jump to 40.
        progressText = 70;
        // Grows the size by 10 while it is below 80, e.g. 40 becomes 50 and 70 becomes 80. It is
        // refused while isFirstTime holds or count exceeds 15.
        txtSizePlus.setOnClickListener(view -> {

                    if (progressText < 80) {
                        if (count > 15 || isFirstTime) {
                            Toast.makeText(this, "This Is The Maximum Size", Toast.LENGTH_SHORT).show();
                        } else {

                            progressText += 10;
                            txtSizeCount.setText(String.valueOf(progressText));
                            isTextChanged = false;
                            count = 0;

                            adapter.notifyDataSetChanged();
                        }
                    }


                }
        );


        // The first press sets 40 whatever the value was; later presses subtract 10. So 20 becomes
        // 10, and pressing at 10 only shows the minimum toast.
        txtSizeMinus.setOnClickListener(view -> {
            if (progressText > 10) {
                if (isFirstTime) {
                    progressText = 40;
                } else {
                    progressText = progressText - 10;
                }


                isTextChanged = false;
                count = 0;
                isFirstTime = false;

                adapter.notifyDataSetChanged();
                txtSizeCount.setText(String.valueOf(progressText));

            } else {
                Toast.makeText(this, "This Is The Minimum Size", Toast.LENGTH_SHORT).show();
            }

        });


    }


    /**
     * Four-column grid backed by textObjects. Setting "Hello" at the end triggers the watcher,
     * which creates the sixteen objects.
     */
    private void setTextAdapter() {

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);

        layoutManager.setItemPrefetchEnabled(true);
        gridView = findViewById(R.id.gridView);
        gridView.setLayoutManager(layoutManager);


        adapter = new TextStickerAdapter(this, textObjects);
        gridView.setAdapter(adapter);

        et_name.setText("Hello");


    }

    /**
     * Empty text is ignored, so the objects keep their previous text. The first non-empty call
     * creates sixteen unlocked objects; later calls only replace the text, which keeps each
     * object's style and lock.
     */
    public void addTextObjects() {
        String text = et_name.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            if (textObjects.isEmpty()) {
                for (int i = 0; i < 16; i++) {
                    textObjects.add(new TextObjectNew(text, false));
                }
            } else {
                for (int i = 0; i < 16; i++) {
                    textObjects.get(i).setText(text);
                }
            }

            isTextChanged = true;
            count = 0;

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only afterTextChanged acts, so each edit rebuilds the grid text once per change.
     */
    class editTextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            addTextObjects();
        }
    }


    /**
     * Methods to handle the category list
     */
    public void createHorizontalCategories() {

        // Index 1 of getCategories is category "0", which becomes the initial selection.
        recyclerViewCategories = findViewById(R.id.recyclerViewCategories_1);

        LinearLayoutManager linearLayoutManagerHorizontal = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategories.setLayoutManager(linearLayoutManagerHorizontal);
        textCategoryAdapter = new TextCategoryAdapter(this, getCategories());
        textCategoryAdapter.setCategorySelectionListener(this);

        textCategoryAdapter.setSelectedCategory(getCategories().get(1));
        recyclerViewCategories.setAdapter(textCategoryAdapter);


    }


    /**
     * Each call rebuilds the static list with new objects. "8" and "0" get a count of 0 and the
     * true flag; "1" to "7" take the number of files in the asset folder of the same name. If
     * listing a folder throws, the entries added so far are returned.
     */
    public static ArrayList<Category> getCategories() {

        mCategories = new ArrayList<>();

        try {
            mCategories.add(new Category("8", true, 0));
            mCategories.add(new Category("0", true, 0));
            mCategories.add(new Category("1", false, mContext.getAssets().list("1").length));
            mCategories.add(new Category("2", false, mContext.getAssets().list("2").length));
            mCategories.add(new Category("3", false, mContext.getAssets().list("3").length));
            mCategories.add(new Category("4", false, mContext.getAssets().list("4").length));
            mCategories.add(new Category("5", false, mContext.getAssets().list("5").length));

            mCategories.add(new Category("6", false, mContext.getAssets().list("6").length));
            mCategories.add(new Category("7", false, mContext.getAssets().list("7").length));
        } catch (Exception e) {
            e.printStackTrace();
        }


        return mCategories;
    }

    // Category Adapter callbacks
    @Override
    public void onCategorySelected(final Category category) {


        // Category "8" opens the search dialog and leaves the objects unchanged until results
        // arrive through setImagesPixa. Any other category hides the search logo.
        categorySelected = category;
        if (categorySelected.getId().equals("8")) {
            displaySearch(this);
        } else {
            linPixaLogo.setVisibility(View.GONE);


            if (category == null) {
                Category defaultCategory = getCategories().get(0);

                if (textCategoryAdapter != null) {
                    shouldPreserveBackgrounds = false;
                    textCategoryAdapter.setSelectedCategory(defaultCategory);
                }
                return;
            }
            // Applies the category to every object, locked ones included, then marks the text as
            // changed for the redraw.
            if (!shouldPreserveBackgrounds) {

                for (TextObjectNew textObject : textObjects) {
                    textObject.setCategory(category);

                }


                isTextChanged = true;
                count = 0;
                adapter.notifyDataSetChanged();


            }

            if (shouldPreserveBackgrounds) {
                shouldPreserveBackgrounds = false;
            }
        }


    }

    /**
     * Menu items
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the add-text action handled below.
        getMenuInflater().inflate(R.menu.add_text, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_addtext) {

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent("TextCreateStickerActivity_addStickers", null);


            // Collects every locked object; if none is locked, the toast asks the user to select
            // one and nothing is saved.
            for (int i = 0; i < textObjects.size(); i++) {
                if (textObjects.get(i).isLocked()) {

                    textObjectsLocked.add(textObjects.get(i));
                }
            }
            if (textObjectsLocked.size() > 0) {
                // Makes sure the .data directory exists before the save chain starts writing into
                // it.
                createPath();
                dialog = new ProgressDialog(this);

                dialog.setMessage("Creating Sticker(s), Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                saveStickers();
            } else {
                Toast.makeText(this, "Please Click On Any Sticker(s) To Select It.", Toast.LENGTH_LONG).show();
            }

            return true;
        }

        // The toolbar up arrow goes through the same exit confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the path <files dir>/<app_name>/.data/obj.webp and makes sure its directory exists
     * through dirChecker.
     */
    private String createPath() {
        File filesDir = new File(getFilesDir() + "/" + mContext.getString(R.string.app_name));

        String data = filesDir.getAbsolutePath() + "/.data";
        ImageProcessGood.dirChecker(data);
        return filesDir.getAbsolutePath() + "/.data/obj.webp";
    }

    /**
     * Called once per sticker, whether the save succeeded or a Glide load failed. With 3 locked
     * objects and 28 stickers in the pack, the first save leaves index 1 and 29 stickers, so the
     * chain continues; the second leaves index 2 and 30 stickers, so it stops.
     */
    private void finishedSaveStickers() {


        currentIndex++;

        // The pack stops at 30 stickers. Remaining locked objects are dropped.
        if (currentIndex != textObjectsLocked.size() && stickerPack.getStickers().size() < 30) {
            saveStickers();

        } else {
            currentIndex = 0;

            // Result code 2 is set on every normal end of the chain, even when some stickers
            // failed.
            setResult(2);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }


            if (stickerPack.getStickers().size() >= 30) {
                Toast.makeText(this, "Maximum 30 Stickers Allowed, Go Back And Click Create Sticker Pack To Create More", Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }


    /**
     * Restyles the preview with the object's font, gradient and text, then after 200 ms picks one
     * of three background paths before starting SaveSticker. Autosize setup failures are ignored.
     */
    public void saveStickers() {

        TextObjectNew textObject = textObjectsLocked.get(currentIndex);

        customTextView.setFont(textObject.fontId);
        customTextView.setGradient(textObject.gradentId);
        customTextView.updateText(textObject.text);

        try {

            // Autosize runs from 1 up to the object's text size plus 40, in steps of 1 sp, so a
            // text size of 30 allows up to 70 sp.
            customTextView.setAutoSizeTextTypeUniformWithConfiguration(1, textObject.getTextSize() + 40, 1, TypedValue.COMPLEX_UNIT_SP);

        } catch (Exception e) {
        }


        // onCreate leaves this false for the on-screen preview; here it is switched on for
        // rendering the saved sticker.
        customTextView.isLargeText = true;


        // Exactly one of the three branches below starts SaveSticker. If a Glide load fails, that
        // sticker is left out and the save chain goes on.
        new Handler().postDelayed(() -> {

            // A search background is fitted to 512 x 512 with a center crop and 50 px rounded
            // corners. Its URL is passed as a second parameter, which makes SaveSticker call
            // saveImage with true.
            if (textObject.getPixaBackground() != null) {
                GlideApp
                        .with(this)
                        .load(textObject.getPixaBackground())
                        .apply(new RequestOptions()
                                .override(512, 512)
                                .transform(new CenterCrop(), new RoundedCorners(50)))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                customTextView.setBackground(resource);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SaveSticker saveSticker = new SaveSticker();
                                        saveSticker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customTextView, textObject.getPixaBackground());
                                    }
                                }, 100);

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Toast.makeText(mContext, "Something Wrong, Go Back & Try Again.", Toast.LENGTH_SHORT).show();
                                finishedSaveStickers();
                            }

                        });


            } else {

                // Categories "0" and "8" without a search image are saved with no background.
                if (textObject.category.getId().equals("0") || textObject.category.getId().equals("8")) {
                    customTextView.setBackground(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SaveSticker saveSticker = new SaveSticker();
                            saveSticker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customTextView);
                        }
                    }, 100);


                } else {

                    try {
                        // For example, category "3" with backgroundImageId 5 loads "3/5.webp" from
                        // the app's assets.
                        String pathAssets = textObject.category.getId() + "/" + (textObject.backgroundImageId) + ".webp";
                        GlideApp
                                .with(mContext)
                                .load(Uri.parse("file:///android_asset/" + pathAssets))
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        customTextView.setBackground(resource);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SaveSticker saveSticker = new SaveSticker();
                                                saveSticker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customTextView);
                                            }
                                        }, 100);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        Toast.makeText(mContext, "Something Wrong, Go Back & Try Again.", Toast.LENGTH_SHORT).show();
                                        finishedSaveStickers();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }, 200);
    }

    /**
     * params[0] is the view to render; an optional params[1] holds the search image URL.
     * onPostExecute always continues the chain, even after a failure.
     */
    class SaveSticker extends AsyncTask<Object, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        protected Void doInBackground(Object... params) {
            try {
                CustomTextView layout = (CustomTextView) params[0];
                // The path is computed on the first save only and reused for every later sticker.
                if ((path == null) || (path.equals(""))) {
                    path = createPath();
                }

                Uri uri;
                String pixaUrl = null;
                if (params.length > 1) {
                    pixaUrl = (String) params[1];
                }
                // Passes true when the sticker has a search image background, false otherwise.
                if (pixaUrl != null) {

                    uri = layout.saveImage(path, true);
                } else {
                    uri = layout.saveImage(path, false);
                }


                // When the pack is empty, the first saved sticker also becomes its tray image.
                if (stickerPack.getStickers().size() == 0) {
                    stickerPack.addTrayImage(TextCreateStickerActivity.this, identifier, uri);

                }
                stickerPack.addSticker(uri, TextCreateStickerActivity.this);
                // The pack is written to the database after every added sticker, so stickers saved
                // before an error remain stored.
                stickerData.updateStickerPack(stickerPack);


            } catch (Exception e) {
                // On failure the progress dialog is closed and a toast is posted to the main
                // thread. onPostExecute still runs, so the next locked object is still tried.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.e("activity", "exception" + e.toString());
                // A toast needs the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TextCreateStickerActivity.this, "Something Wrong, Go Back & Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {

            finishedSaveStickers();


        }
    }


    /**
     * The search button rejects blank input with a field error. Otherwise it closes the dialog and
     * searches with the trimmed text; close only dismisses the dialog.
     */
    public void displaySearch(Activity context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.dailog_pixa, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);


        alertDialog = alertDialogBuilder.create();


        alertDialog.show();


        final AppCompatEditText edtSearch = promptView.findViewById(R.id.edt_search);
        AppCompatTextView btnSearch = promptView.findViewById(R.id.btn_search);
        AppCompatTextView btnClose = promptView.findViewById(R.id.btn_close);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtSearch.getText().toString().trim().equals("")) {
                    edtSearch.setError("Please Enter Image Name");
                } else {
                    alertDialog.dismiss();
                    getImages(edtSearch.getText().toString().trim());
                }


            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Builds a lenient Gson and a Retrofit client on each search and queues the call. This
     * activity receives the result through onResponse or onFailure.
     */
    public void getImages(String name) {
        pDailog = new ProgressDialog(this);
        pDailog.setMessage("Please Wait...");
        pDailog.show();


        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://pixabay.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        StickersData service = retrofit.create(StickersData.class);
        Call<PixaMain> call = service.callSearchBg("YOUR_PIXABAY_API_KEY", name, true, "50");
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<PixaMain> call, Response<PixaMain> response) {
        // The logo is shown for any response, but only HTTP 200 is handled. An empty hit list
        // shows a toast, and exceptions inside the block, such as a null body, are swallowed.
        if (pDailog.isShowing() && pDailog != null) {
            pDailog.dismiss();
        }

        linPixaLogo.setVisibility(View.VISIBLE);
        if (response.code() == 200) {

            List<Hit> hits = response.body().getHits();
            try {
                if (hits.size() > 0) {
                    setImagesPixa(hits);

                } else {

                    Toast.makeText(this, "No Images Found", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailure(Call<PixaMain> call, Throwable t) {

        if (pDailog.isShowing() && pDailog != null) {
            pDailog.dismiss();
        }
    }


    /**
     * Stores the hits for the refresh button. Each unlocked object gets its own random pick; with
     * 20 hits, nextInt(20) gives an index from 0 to 19. Locked objects keep their background.
     */
    public void setImagesPixa(List<Hit> hitList) {
        if (hitList.size() != 0) {
            pixaList = hitList;
            for (TextObjectNew textObject : textObjects) {
                if (!textObject.isLocked()) {
                    textObject.setPixaBackground(hitList.get(new Random().nextInt(hitList.size())).getWebformatURL());
                }
            }

            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Activity's onBackPressed method
     */
    @Override
    public void onBackPressed() {
        // "Yes, Exit" is wired to the negative button and finishes the activity; "No" is the
        // positive button and only closes the dialog.
        AlertDialog ald = new AlertDialog.Builder(this)
                .setNegativeButton("Yes, Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        ald.setMessage("Your sticker is not saved, Are you sure to go back ?");
        ald.show();
    }


    RelativeLayout rlAdvertisement;

    /**
     * Loads a banner whose unit id is read from the "key_banner" preference and places it in the
     * ad container. The container is hidden if the ad fails to load.
     */
    private void loadAd() {
        AdRequest adRequestdef = new AdRequest.Builder().build();
        mAdMobAdView = new AdView(this);
        rlAdvertisement = findViewById(R.id.admob_adview_home);

        mAdMobAdView.setAdSize(AdSize.BANNER);
        String adUnitDef = GoodExtra.getGmPrefString(this, "key_banner");
        mAdMobAdView.setAdUnitId(adUnitDef);
        mAdMobAdView.loadAd(adRequestdef);
        try {
            rlAdvertisement.removeAllViews();
            rlAdvertisement.addView(mAdMobAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rlAdvertisement.setVisibility(View.GONE);
            }
        });


    }


}
