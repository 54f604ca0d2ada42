/*
 * Lists the sticker files of WhatsApp's sticker folder and copies the ticked ones into a made
 * pack. onCreate looks up the target pack and starts loadStickers, which reads the files on a
 * background task and gives the shared lists allStickers and checkedStickers to the grid adapter.
 * pickFolder and onActivityResult store a new folder URI and load the list again. The add button
 * goes through addChecked to addTo, either directly or after askNewPack makes a pack, and addTo
 * finishes the screen with its result.
 */
package lorvalin.whatstickerapp.phonesticker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;

import lorvalin.whatstickerapp.AllStickerModelClass;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.databinding.ActivityLocalStickersBinding;
import lorvalin.whatstickerapp.databinding.DailogCreatePhonepackBinding;
import lorvalin.whatstickerapp.helper.BackgroundTask;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists the sticker files of WhatsApp's sticker folder (on Android 11 and above the folder the user
 * picked, kept in "whatsapp_pref"), lets the user tick up to "size" of them and adds them to the
 * pack "sticker_pack", or to a new pack named in a dialog when none is given. The result carries
 * the pack's "identifier" and "dorefresh" when a folder was picked here.
 */
public class AddStickersLocalActivity extends AppCompatActivity {
    /**
     * Request code of the folder picker, checked again in onActivityResult.
     */
    private static final int PICK_FOLDER = 300;
    /**
     * Path of the folder from the root of the primary volume. It is used only to open the picker
     * at that place.
     */
    private static final String STICKER_FOLDER = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers";
    ActivityLocalStickersBinding binding;
    StickerDataBaseMethod stickerData;
    StickerPackMaker stickerPack;
    /**
     * Both lists are final because the adapter holds them. Each load refills them in place and
     * never replaces them.
     */
    final List<AllStickerModelClass> allStickers = new ArrayList<>();
    final List<AllStickerModelClass> checkedStickers = new ArrayList<>();
    int size;
    /**
     * Set once a folder is picked here. Both exits, addTo and onBackPressed, report it to the
     * caller.
     */
    boolean doRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocalStickersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        stickerData = new StickerDataBaseMethod(this, MainDatabase.getInstance(this).getAppDatabase());
        // The limit is 30 when the caller gives no "size". It is handed to the adapter unchanged.
        size = getIntent().getIntExtra("size", 30);
        String identifier = getIntent().getStringExtra("sticker_pack");
        // With no identifier, stickerPack stays null, and addChecked then asks for a new pack.
        if (identifier != null) {
            stickerPack = StickerBookGood.getStickerPackByIdLocal(identifier, this);
        }
        String name = getIntent().getStringExtra("sticker_pack_name");
        if (name != null) {
            setTitle(name);
        }
        loadBanner();
        binding.tvTabCreatePermission.setOnClickListener(v -> pickFolder());
        binding.txtAddSticker.setOnClickListener(v -> addChecked());
        binding.recylerview.setLayoutManager(new GridLayoutManager(this, 4));
        loadStickers();
    }

    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The ad unit id comes from the "key_banner" preference. When loading fails, the container
        // is hidden so it leaves no empty space.
        adView.setAdUnitId(GoodExtra.getGmPrefString(this, "key_banner"));
        binding.admobAdviewHome.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.admobAdviewHome.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Reads the sticker files off the main thread; the permission card shows while no readable folder is picked. */
    private void loadStickers() {
        binding.progressbar.setVisibility(View.VISIBLE);
        // An empty string stands for "no folder picked yet". On Android 11 and above it gives a
        // null tree, which marks the folder unreadable.
        String folder = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("whatsapp", "");
        new BackgroundTask(this) {
            final List<AllStickerModelClass> found = new ArrayList<>();
            boolean readable = true;

            @Override
            public void doInBackground() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    DocumentFile tree = folder.isEmpty() ? null : DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(folder));
                    // Below Android 11 this check never runs, so readable stays true and the
                    // permission card stays hidden.
                    readable = tree != null && tree.isDirectory() && tree.canRead();
                    // An unreadable folder loops over an empty array, so found stays empty.
                    for (DocumentFile file : readable ? tree.listFiles() : new DocumentFile[0]) {
                        // The .nomedia marker file is not a sticker.
                        if (file.getUri().toString().contains(".nomedia")) continue;
                        AllStickerModelClass sticker = new AllStickerModelClass();
                        sticker.setName(getString(R.string.app_name));
                        sticker.setStickerUri(file.getUri());
                        sticker.setPath(file.getUri().toString());
                        sticker.setFilename(file.getUri().getLastPathSegment());
                        found.add(sticker);
                    }
                } else {
                    // Below Android 11 the files come from StickerBookGood.getDataStickers instead
                    // of a tree URI.
                    found.addAll(StickerBookGood.getDataStickers(AddStickersLocalActivity.this));
                }
            }

            @Override
            public void onPostExecute() {
                binding.progressbar.setVisibility(View.GONE);
                binding.cardViewPermission.setVisibility(readable ? View.GONE : View.VISIBLE);
                // The empty notice shows only for a readable folder, so it and the permission card
                // never show together.
                binding.noSticker.setVisibility(readable && found.isEmpty() ? View.VISIBLE : View.GONE);
                allStickers.clear();
                allStickers.addAll(found);
                // Ticks from an earlier listing are dropped, because the new listing may not hold
                // those files.
                checkedStickers.clear();
                binding.recylerview.setAdapter(new AdapterStickerAll(getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                        getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), allStickers, checkedStickers,
                        AddStickersLocalActivity.this, size, stickerPack));
            }
        }.execute();
    }

    /** Opens the system folder picker in WhatsApp's sticker folder, as the Create tab does. */
    private void pickFolder() {
        Intent intent = ((StorageManager) getSystemService(STORAGE_SERVICE)).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        Uri root = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The volume's root URI has its /root/ segment turned into /document/, followed by an
        // encoded colon and the encoded folder path, so the picker opens on the sticker folder.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(root.toString().replace("/root/", "/document/") + "%3A" + Uri.encode(STICKER_FOLDER)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, PICK_FOLDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or empty data changes nothing.
        if (requestCode == PICK_FOLDER && resultCode == RESULT_OK && data != null) {
            try {
                // The persistable grant keeps read access after the app restarts. A failure here
                // is only printed, and the URI is still stored and loaded.
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit().putString("whatsapp", data.getData().toString()).apply();
            // doRefresh tells the caller that the folder changed, whether the user then adds
            // stickers or goes back.
            doRefresh = true;
            loadStickers();
        }
    }

    private void addChecked() {
        // This check comes first, so askNewPack can always read the first ticked sticker.
        if (checkedStickers.isEmpty()) {
            showSnackBar("Select the stickers to add first");
        } else if (stickerPack != null) {
            addTo(stickerPack);
        } else {
            askNewPack();
        }
    }

    /** A new pack for the ticked stickers: its name, and animated when the first ticked sticker is. */
    private void askNewPack() {
        DailogCreatePhonepackBinding dialogBinding = DailogCreatePhonepackBinding.inflate(getLayoutInflater());
        // The checkbox only starts at the first ticked sticker's kind; the user may change it.
        dialogBinding.checkboxAnimated.setChecked(checkedStickers.get(0).isAnimated());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnOk.setOnClickListener(v -> {
            String name = dialogBinding.edtPack.getText().toString().trim();
            // A blank name shows the error and leaves the dialog open.
            if (name.isEmpty()) {
                dialogBinding.txtError.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            // named and stored as the Create tab makes a pack
            StickerPackMaker pack = new StickerPackMaker(name + (new Random().nextInt(99999 - 1) + 1), name, "Click on VIEW MORE to To Create Stickers",
                    "", "", "", "", "https://play.google.com/store/apps/details?id=" + getPackageName(), dialogBinding.checkboxAnimated.isChecked());
            // The pack is stored and added to the shared local list before addTo fills this same
            // object.
            stickerData.insertSticker(pack);
            StickerBookGood.getListStickersLocal().add(pack);
            addTo(pack);
        });
        dialog.show();
    }

    /**
     * Copies the ticked stickers of the pack's kind into the app's files (static ones re-encoded as
     * the other static stickers are), the first one also as tray image, stores the pack and returns.
     */
    private void addTo(StickerPackMaker pack) {
        binding.progressbar.setVisibility(View.VISIBLE);
        new BackgroundTask(this) {
            @Override
            public void doInBackground() {
                for (AllStickerModelClass sticker : checkedStickers) {
                    // Stickers of the other kind are skipped without notice. If every ticked
                    // sticker differs, the pack gets no stickers and the screen still finishes
                    // with RESULT_OK.
                    if (sticker.isAnimated() != pack.isAnimated) continue;
                    try {
                        File dir = new File(getFilesDir(), pack.identifier);
                        ImageProcessGood.dirChecker(dir.getPath());
                        // Animated files go straight into files/<identifier>/. Static ones are
                        // written to the cache first, because addSticker takes them from there.
                        File file = new File(pack.isAnimated ? dir : getCacheDir(), pack.identifier + "-" + pack.stickersAddedIndex + ".webp");
                        Files.write(file.toPath(), ImageProcessGood.fetchStickerBytes(sticker.getStickerUri(), getContentResolver()));
                        // The tray image is made only while the pack has no stickers, so it comes
                        // from the first sticker added to an empty pack.
                        if (pack.getStickers().isEmpty()) {
                            pack.addTrayImage(AddStickersLocalActivity.this, pack.identifier, Uri.fromFile(file));
                        }
                        if (pack.isAnimated) {
                            pack.addStickerAni(Uri.parse(file.toURI().toString()));
                        } else {
                            pack.addSticker(Uri.fromFile(file), AddStickersLocalActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The pack is saved once, after every ticked sticker has been tried.
                stickerData.updateStickerPack(pack);
            }

            @Override
            public void onPostExecute() {
                // The caller gets the pack's identifier and whether a folder was picked during
                // this visit.
                setResult(RESULT_OK, new Intent().putExtra("identifier", pack.identifier).putExtra("dorefresh", doRefresh));
                finish();
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        if (doRefresh) {
            // The identifier is empty because no pack changed. Without a picked folder no result
            // is set, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("identifier", "").putExtra("dorefresh", true));
        }
        super.onBackPressed();
    }

    public void showSnackBar(String message) {
        Snackbar.make(binding.myCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }
}
