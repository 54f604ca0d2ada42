/*
 * Loads a server pack from sticker_good when it is stored with stickers; otherwise it asks the
 * server for the sticker URLs through Retrofit and keeps them in an unsaved StickerPackGood, with
 * the activity itself acting as the callback. Adding an unstored pack downloads every image in a
 * background task, inserts the finished pack and only then sends the WhatsApp intent; a stored
 * pack sends the intent at once. setViews checks the whitelist in the background, both after a
 * stored load and after WhatsApp returns RESULT_OK. The delete dialog passes stickerPack to
 * StickerDataBaseMethod and reports the list position back.
 */
package lorvalin.whatstickerapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.GsonBuilder;

import lorvalin.whatstickerapp.api.StickersData;
import lorvalin.whatstickerapp.databinding.StickersDetailsBinding;
import lorvalin.whatstickerapp.helper.BackgroundTask;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.DeleteListener;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A pack from the sticker server: its stickers come from the server, or from the app's files once
 * the pack is stored. Adding it to WhatsApp downloads its tray and stickers into the app's files,
 * stores it in sticker_good and sends ENABLE_STICKER_PACK with CONTENT_PROVIDER_AUTHORITYFIRST.
 * Opened from the saved packs, it can remove the pack and answers RESULT_OK with its position.
 */
public class StickerPackDetails extends BaseActivity implements Callback<ResponseMainSub> {
    /**
     * The request code for the chooser; onActivityResult refreshes the views only for this code
     * together with RESULT_OK.
     */
    public static final int ADD_PACK = 200;
    StickersDetailsBinding binding;
    StickerDataBaseMethod stickerData;
    /** The stored pack, or the server's sticker URLs (stickersString) until the pack is stored. */
    StickerPackGood stickerPack;
    /**
     * True when the stored row has at least one sticker, or after a downloaded pack has been
     * inserted; it decides whether adding needs a download first.
     */
    boolean isStored;
    /**
     * isAnimated holds the extra as a string and is compared with "1" when building the downloaded
     * pack.
     */
    String identifier, isAnimated;
    ArrayList<String> emoji;
    private GridLayoutManager layoutManager;
    private AdapterStickerDetails stickerPreviewAdapter;
    private int numColumns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StickersDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        identifier = getIntent().getStringExtra("sticker_pack");
        isAnimated = getIntent().getStringExtra("isAnimated");
        emoji = getIntent().getStringArrayListExtra("emoji");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
            getSupportActionBar().setTitle(getIntent().getStringExtra("sticker_pack_name"));
        }
        stickerData = new StickerDataBaseMethod(this, MainDatabase.getInstance(getApplicationContext()).getAppDatabase());
        GoodExtra.loadAdmobNativeAd(this, binding.admobNativeHome, binding.includeView.getRoot(), false);
        // The add button shows once the stickers have loaded (setViews).
        binding.addToWhatsappButton.setVisibility(View.GONE);
        binding.addToWhatsappButton.setOnClickListener(v -> addStickerPackToWhatsApp());
        binding.howToUse.setOnClickListener(v -> startActivity(new Intent(this, HowToStickers.class)));
        binding.deletePackButton.setVisibility(getIntent().getBooleanExtra("isSaved", false) ? View.VISIBLE : View.GONE);
        binding.deletePackButton.setOnClickListener(v -> deleteStickerPack());
        // Starts with one column; the layout listener replaces the span once the list has a width.
        layoutManager = new GridLayoutManager(this, 1);
        binding.stickerList.setLayoutManager(layoutManager);
        // Columns are the list width divided by the cell size, e.g. 1080 px / 300 px gives 3 by
        // integer division; this runs on every global layout, and setNumColumns ignores values
        // that have not changed.
        binding.stickerList.getViewTreeObserver().addOnGlobalLayoutListener(() -> setNumColumns(binding.stickerList.getWidth()
                / getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)));

        stickerPack = StickerBookGood.getStickerPackById(identifier, this);
        // A stored row with no stickers counts as not stored, so its URLs are fetched from the
        // server again.
        isStored = stickerPack != null && stickerPack.getStickers() != null && stickerPack.getStickers().size() > 0;
        if (isStored) {
            showStickers(false);
            setViews();
        } else {
            binding.progressbar.setVisibility(View.VISIBLE);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(SplashActivity.MAIN_URL)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create())).build();
            // Sends the signing-certificate hash, the identifier and "4"; the reply arrives in
            // onResponse or onFailure on this activity.
            retrofit.create(StickersData.class).loadGoodStickers(StickerBookGood.getCertiFromLocal(this), identifier, "4").enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<ResponseMainSub> call, Response<ResponseMainSub> response) {
        binding.progressbar.setVisibility(View.GONE);
        try {
            // An unsaved pack that holds only the identifier and the URLs; downloadStickerPack
            // later copies these URLs.
            stickerPack = new StickerPackGood();
            stickerPack.identifier = identifier;
            // A null body throws here, and the catch turns that into the error toast and finish().
            stickerPack.setStickersString(response.body().getData());
            showStickers(true);
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onFailure(Call<ResponseMainSub> call, Throwable t) {
        binding.progressbar.setVisibility(View.GONE);
        Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showStickers(boolean isFromServer) {
        // The adapter is rebuilt on each call with the current stickerPack; isFromServer is true
        // only on the server path from onResponse.
        stickerPreviewAdapter = new AdapterStickerDetails(getLayoutInflater(),
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                stickerPack, this, isFromServer, false, isAnimated, stickerData);
        binding.stickerList.setAdapter(stickerPreviewAdapter);
    }

    private void setNumColumns(int numColumns) {
        // A width below one cell gives 0, which setSpanCount rejects; the next layout applies it.
        if (this.numColumns != numColumns) {
            try {
                layoutManager.setSpanCount(numColumns);
            } catch (Exception e) { }
            // The value is kept even when setSpanCount threw, so the same width is not retried
            // until it changes.
            this.numColumns = numColumns;
            if (stickerPreviewAdapter != null) {
                // Rebinds the cells so they take the new span.
                stickerPreviewAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Shows the add button, or "already added" when WhatsApp has the pack. */
    public void setViews() {
        // doInBackground runs the provider queries, and onPostExecute sets the views from the
        // value it stored.
        new BackgroundTask(this) {
            boolean isWhitelisted;

            @Override
            public void doInBackground() {
                isWhitelisted = GoodStickerlistChecker.isWhitelisted(StickerPackDetails.this, identifier, BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST);
            }

            @Override
            public void onPostExecute() {
                // Exactly one of the add button and the already-added text is visible, and the
                // how-to link shows together with the text.
                binding.addToWhatsappButton.setVisibility(isWhitelisted ? View.GONE : View.VISIBLE);
                binding.alreadyAddedText.setVisibility(isWhitelisted ? View.VISIBLE : View.GONE);
                binding.howToUse.setVisibility(isWhitelisted ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    private void addStickerPackToWhatsApp() {
        if (isStored) {
            launchIntentToAddPack();
            return;
        }
        // The button stays hidden while the download runs, so a second tap cannot start another
        // download.
        binding.addToWhatsappButton.setVisibility(View.GONE);
        binding.pleaseWait.setVisibility(View.VISIBLE);
        new BackgroundTask(this) {
            StickerPackGood pack;

            @Override
            public void doInBackground() {
                pack = downloadStickerPack();
            }

            @Override
            public void onPostExecute() {
                binding.pleaseWait.setVisibility(View.GONE);
                binding.addToWhatsappButton.setVisibility(View.VISIBLE);
                // A failed download stores nothing and shows the button again for a retry.
                if (pack == null) {
                    Toast.makeText(StickerPackDetails.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The pack is inserted before the intent is sent, because WhatsApp reads it
                // through the FIRST authority, and the provider serves that authority from
                // sticker_good.
                stickerData.insertSticker(pack);
                stickerPack = pack;
                // Later taps skip the download and go straight to the intent.
                isStored = true;
                launchIntentToAddPack();
            }
        }.execute();
    }

    /**
     * Downloads the tray and the stickers into files/<identifier>/, named as the made packs' files;
     * null when a download fails.
     */
    private StickerPackGood downloadStickerPack() {
        // Files go under files/<identifier>/; for example, id abc gives abc-trayImage.webp, then
        // abc-0.webp, abc-1.webp and so on.
        String dir = getFilesDir() + "/" + identifier;
        ImageProcessGood.dirChecker(dir);
        StickerPackGood pack = new StickerPackGood();
        pack.identifier = identifier;
        pack.name = getIntent().getStringExtra("sticker_pack_name");
        pack.publisher = "GM Stickers";
        // The provider serves the tray by matching the requested file name against this value,
        // which query reports as the pack icon.
        pack.trayImageFile = "trayimage";
        pack.imageDataVersion = "1";
        pack.isAnimated = "1".equals(isAnimated);
        // Takes the URLs from the pack that onResponse built.
        pack.stickersString = stickerPack.getStickersString();
        pack.stickers = new ArrayList<>();
        String tray = dir + "/" + identifier + "-trayImage.webp";
        // Any failed conversion abandons the pack; files written before the failure are left in
        // the directory.
        if (!ImageProcessGood.fromImageToWebPGood(getIntent().getStringExtra("sticker_pack_tray_icon"), tray)) return null;
        // Stored as a file: URI, which the provider turns back into a path.
        pack.trayImageUri = new File(tray).toURI().toString();
        List<String> urls = pack.getStickersString();
        for (int i = 0; i < urls.size(); i++) {
            String path = dir + "/" + identifier + "-" + i + ".webp";
            if (!ImageProcessGood.fromImageToWebPGood(urls.get(i), path)) return null;
            // Each sticker's file name is its index as a string, and every sticker gets the same
            // emoji list taken from the intent.
            pack.stickers.add(new Sticker(String.valueOf(i), new File(path).toURI().toString(), emoji));
            // totalSize adds up the size in bytes of each converted file.
            pack.totalSize += new File(path).length();
        }
        // Set to the URL count, e.g. 3 after downloading stickers 0, 1 and 2.
        pack.stickersAddedIndex = urls.size();
        return pack;
    }

    private void launchIntentToAddPack() {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(StickerPackDetailsMaker.EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(StickerPackDetailsMaker.EXTRA_STICKER_PACK_AUTHORITY, BuildConfig.CONTENT_PROVIDER_AUTHORITYFIRST);
        intent.putExtra(StickerPackDetailsMaker.EXTRA_STICKER_PACK_NAME, stickerPack.name);
        try {
            // The chooser lets the user pick any app that handles the action, and its result comes
            // back under ADD_PACK.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.add_to_whatsapp)), ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PACK && resultCode == RESULT_OK) {
            setViews();
        }
    }

    private void deleteStickerPack() {
        new AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("Deleting this package will also remove it from your WhatsApp app.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", (dialog, which) -> stickerData.deleteStickerPack(stickerPack, new DeleteListener() {
                    @Override
                    public void onDeleted() {
                        // Returns the position the caller passed in, or 0 if none was passed,
                        // together with RESULT_OK.
                        setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", 0)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pack stays and the activity stays open, so the user can try again.
                        Toast.makeText(StickerPackDetails.this, "Error, Try Later", Toast.LENGTH_SHORT).show();
                    }
                }))
                .show();
    }
}
