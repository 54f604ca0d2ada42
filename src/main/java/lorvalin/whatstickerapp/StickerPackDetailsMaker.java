/*
 * An activity that shows one locally stored sticker pack as a grid, lets the user add stickers to
 * it, delete it, hand it to an external messaging app, and save or share single stickers. onCreate
 * looks the pack up by the id passed in, builds the grid adapter, and starts a background
 * whitelist check whose result switches between the add button and the already-added text. Child
 * activities for creating stickers, picking local stickers or picking a video report back through
 * onActivityResult by request code. After a result, the pack is reloaded and the adapter rebuilt.
 * The static categoryId is shared by the activity and its inner task. isStickerAdded, doRefresh
 * and isPermission are returned to the caller when the screen closes.
 */
package lorvalin.whatstickerapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.cropper.CropImageActivity;
import lorvalin.whatstickerapp.gifanimate.GifActivity;
import lorvalin.whatstickerapp.gifanimate.GifEditActivity;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.helper.PermissionUtils;
import lorvalin.whatstickerapp.makesticker.BottomSheetDecor;
import lorvalin.whatstickerapp.makesticker.TextCreateStickerActivity;
import lorvalin.whatstickerapp.phonesticker.AddStickersLocalActivity;
import lorvalin.whatstickerapp.roomdb.DeleteListener;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The adapter's per-sticker actions come back through onStickerEvent, which this class implements.
 */
public class StickerPackDetailsMaker extends BaseActivity implements AdapterStickerDetailsMy.OnStickerEvents {
    /**
     * These keys serve two directions. Name, tray icon and category id are read from the launching
     * intent, while id, authority and name are written into the intent that enables the pack in
     * the external app.
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_STICKER_PACK_TRAY_ICON = "sticker_pack_tray_icon";
    public static final String EXTRA_STICKER_PACK_CATEGORYID = "sticker_pack";
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    /**
     * Request code for the enable-pack chooser; its result is handled in the first branch of
     * onActivityResult.
     */
    public static final int ADD_PACK = 200;
    RelativeLayout relNativeAd;
    LinearLayout linMain;
    ProgressBar progressBar;
    ArrayList<String> emoji = new ArrayList<>();
    StickerDatabase stickerDatabase;
    StickerDataBaseMethod stickerData;
    AdView mAdMobAdView;
    Activity activity;
    /**
     * Set whenever the pack's contents change or it is deleted; onBackPressed returns a RESULT_OK
     * intent only when this is true.
     */
    public boolean isStickerAdded = false;
    /**
     * Becomes true only after the video storage permission is granted, and is sent back to the
     * caller as "ispermission".
     */
    public boolean isPermission = false;
    FrameLayout deleteButton;
    /**
     * doRefresh is copied from the local-sticker picker's result (request 234) and passed back on
     * close; isAdd is read from the launching intent.
     */
    boolean doRefresh, isAdd;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private AdapterStickerDetailsMy stickerPreviewAdapter;
    /**
     * Last span count applied, so setNumColumns can skip work when a layout pass yields the same
     * value.
     */
    private int numColumns;
    private View divider;
    private View pleaseWait;
    private View addButton;
    private View howToUse;
    private TextView alreadyAddedText;
    private StickerPackMaker stickerPackLocal;
    private String categoryName, trayIcon;
    /**
     * Holds the most recent whitelist check; it is replaced after each successful add and
     * cancelled in onPause.
     */
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    /**
     * Static, so every instance shares it, and a newly created instance overwrites it. The inner
     * task reads this rather than the pack it is given.
     */
    public static String categoryId;
    /**
     * stType and mBitmapMain keep a pending save or share request alive while a storage permission
     * prompt is open, so onRequestPermissionsResult can replay it.
     */
    String stType;
    Bitmap mBitmapMain;

    /**
     * Recomputes the column count on every layout pass using integer division. For example, a 1080
     * px wide list with a 270 px sticker size gives 4 columns. A list narrower than one cell gives
     * 0.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener pageLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            setNumColumns(recyclerView.getWidth() / recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
        }
    };


    /**
     * Shows the divider only while the grid is scrolled away from its top. Both the scroll-state
     * and scroll callbacks recheck it, so it stays right after flings and programmatic scrolls.
     */
    private final RecyclerView.OnScrollListener dividerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateDivider(recyclerView);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateDivider(recyclerView);
        }

        private void updateDivider(RecyclerView recyclerView) {
            // A vertical offset of 0 means the first row sits at the very top; any positive offset
            // means content has scrolled under the header.
            boolean val = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null) {
                divider.setVisibility(val ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickers_details);
        GoodExtra.fullScreen(this);
        FirebaseAnalytics.getInstance(this).logEvent(StickerPackDetailsMaker.class.getSimpleName(), null);
        relNativeAd = findViewById(R.id.admob_native_home);
        // The banner is requested before the rest of the screen is set up; failure only hides its
        // container.
        loadAdGm();
        activity = this;
        // The Room-backed database and its helper are used later to persist padding, updates and
        // deletion of this pack.
        stickerDatabase = MainDatabase.getInstance(getApplicationContext()).getAppDatabase();
        stickerData = new StickerDataBaseMethod(this, stickerDatabase);
        // The pack id arrives under the "sticker_pack" key and is stored in the shared static
        // field.
        categoryId = getIntent().getStringExtra(EXTRA_STICKER_PACK_CATEGORYID);
        categoryName = getIntent().getStringExtra(EXTRA_STICKER_PACK_NAME);
        trayIcon = getIntent().getStringExtra(EXTRA_STICKER_PACK_TRAY_ICON);
        emoji = getIntent().getExtras().getStringArrayList("emoji");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        // Counts visits to this screen in a global counter kept by GoodExtra.
        GoodExtra.adDetailsCount++;
        // Any lookup failure is swallowed, leaving stickerPackLocal null; the later null checks on
        // the adapter, the add button and the whitelist task depend on this.
        try {
            stickerPackLocal = StickerBookGood.getStickerPackByIdLocal(categoryId, this);
        } catch (Exception e) { }
        // An existing but empty pack opens the add-sticker sheet straight away, so the user starts
        // by adding content.
        if (stickerPackLocal != null && stickerPackLocal.getStickers().size() == 0) {
            callAddStcikers();
        }
        deleteButton = findViewById(R.id.delete_pack_button);
        pleaseWait = findViewById(R.id.please_wait);
        howToUse = findViewById(R.id.how_to_use);
        howToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent howToIntent = new Intent(StickerPackDetailsMaker.this, HowToStickers.class);
                startActivity(howToIntent);
                overridePendingTransition(0, 0);
            }
        });
        addButton = findViewById(R.id.add_to_whatsapp_button);
        // The add button starts visible; the whitelist check may later hide it in favour of the
        // already-added text.
        addButton.setVisibility(View.VISIBLE);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // Starts with one column; pageLayoutListener sets the real span count once the list has a
        // width.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(pageLayoutListener);
        recyclerView.addOnScrollListener(dividerScrollListener);
        divider = findViewById(R.id.divider);
        linMain = findViewById(R.id.lin_main);
        linMain.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        linMain.setVisibility(View.VISIBLE);
        // Runs on the thread pool, so it is not queued behind other AsyncTasks on the default
        // serial executor.
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stickerPackLocal);
        // The adapter is created only when the pack was found; otherwise the grid stays empty.
        if (stickerPreviewAdapter == null && stickerPackLocal != null) {
            stickerPreviewAdapter = new AdapterStickerDetailsMy(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPackLocal, this, stickerPackLocal.isAnimated, stickerData, StickerPackDetailsMaker.this);
            recyclerView.setAdapter(stickerPreviewAdapter);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pack needs at least one sticker; addStickerPackToWhatsApp pads one or two
                // stickers up to three before sending.
                if (stickerPackLocal != null && stickerPackLocal.getStickers().size() > 0) {
                    addStickerPackToWhatsApp(categoryId, stickerPackLocal.name);
                } else {
                    AlertDialog addFirstDialog = new AlertDialog.Builder(StickerPackDetailsMaker.this).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    addFirstDialog.setTitle("Add Sticker");
                    addFirstDialog.setMessage("Please Add Sticker First.");
                    addFirstDialog.show();
                }
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_activity_sticker_pack_details_multiple_pack);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteStickerPack();
            }
        });

        // Characters 22 to 29 of this string resource become a tappable link, so the resource text
        // must be at least 30 characters long or setSpan throws.
        SpannableString ss = new SpannableString(getString(R.string.details_pack_already_added));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // The launch intent for the messaging app's package is null when that app is
                    // not installed.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    if (intent == null) {
                        Toast.makeText(StickerPackDetailsMaker.this, "WhatsApp Not Installed", Toast.LENGTH_SHORT).show();
                        // Throwing into the catch just below ends the handler right after the
                        // toast.
                        throw new PackageManager.NameNotFoundException();
                    }
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) { }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn without an underline, in the accent colour, instead of the
                // default link style.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };
        ss.setSpan(clickableSpan, 22, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        alreadyAddedText.setText(ss);
        // LinkMovementMethod is what makes the ClickableSpan receive taps.
        alreadyAddedText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Asks for confirmation first. On Delete, it removes the pack from the local sticker book,
     * then deletes it from the database. Only the database callback closes the screen.
     */
    public void deleteStickerPack() {
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The book entry is removed before the database delete, so it is gone even
                        // if onError fires later.
                        StickerBookGood.deleteStickerPackUsingId(stickerPackLocal.getIdentifier(), StickerPackDetailsMaker.this);
                        stickerData.deleteStickerPack(stickerPackLocal, new DeleteListener() {
                            @Override
                            public void onDeleted() {
                                // Marks a change so the caller knows to refresh its pack list.
                                isStickerAdded = true;
                                Intent intent = new Intent();
                                intent.putExtra("dorefresh", doRefresh);
                                intent.putExtra("isstickeradded", isStickerAdded);
                                // onBackPressed sends the same extras.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Toast.makeText(StickerPackDetailsMaker.this, "Error, Try Later", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .create();
        deleteDialog.setTitle("Are you sure?");
        deleteDialog.setMessage("Deleting this package will also remove it from your WhatsApp app.");
        deleteDialog.show();
    }

    /**
     * Pads small packs with placeholder stickers so they reach three before the pack is sent. For
     * example, a pack with 1 sticker gets two placeholders and becomes 3, so the size-2 check
     * below no longer matches. A pack with 2 gets one placeholder. Packs with 3 or more are sent
     * unchanged.
     */
    protected void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        FirebaseAnalytics.getInstance(this).logEvent("StickerPackDetailsMaker_addPack", null);
        if (stickerPackLocal == null) {
            return;
        }
        if (stickerPackLocal.getStickers().size() == 1) {
            isStickerAdded = true;
            // Animated and static packs use different placeholder URIs, keeping placeholders of
            // the same kind as the pack.
            if (stickerPackLocal.isAnimated) {
                stickerPackLocal.addMySticker(Uri.parse("tempani"));
                stickerPackLocal.addMySticker(Uri.parse("tempani"));
            } else {
                stickerPackLocal.addMySticker(Uri.parse("tempgm1"));
                stickerPackLocal.addMySticker(Uri.parse("tempgm2"));
            }
        }
        if (stickerPackLocal.getStickers().size() == 2) {
            isStickerAdded = true;
            if (stickerPackLocal.isAnimated) {
                stickerPackLocal.addMySticker(Uri.parse("tempani"));
            } else {
                stickerPackLocal.addMySticker(Uri.parse("tempgm1"));
            }
        }
        // Refreshes the grid so the added placeholders show up.
        if (stickerPreviewAdapter != null) {
            stickerPreviewAdapter.notifyDataSetChanged();
        }
        // The padded pack is saved before the chooser opens, so the stored pack already has at
        // least three stickers.
        stickerData.updateStickerPack(stickerPackLocal);
        launchIntentToAddPackToChooser(StickerPackDetailsMaker.this, ADD_PACK, identifier, stickerPackName);
    }

    /**
     * Wraps the enable intent in a chooser and starts it for a result. The result comes back to
     * onActivityResult under requestCode; a missing handler only shows a toast.
     */
    public void launchIntentToAddPackToChooser(Activity activity, int requestCode, String stickerPackId, String stickerPackName) {
        final Intent intentToAddStickerPack = createIntentToAddStickerPack(stickerPackId, stickerPackName);
        try {
            activity.startActivityForResult(Intent.createChooser(intentToAddStickerPack, activity.getString(R.string.add_to_whatsapp)), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the enable-sticker-pack intent. It carries the pack id, the content provider
     * authority from BuildConfig that the receiving app queries, and the display name.
     */
    public Intent createIntentToAddStickerPack(String stickerPackId, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPackId);
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL);
        intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPackName);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than RESULT_CANCELED counts as added. The whitelist check is then
        // rerun so the UI switches to the already-added state, and the ad counter advances.
        if (requestCode == ADD_PACK) {
            if (resultCode == RESULT_CANCELED) {
                if (intent != null) {
                    intent.getStringExtra("validation_error");
                }
            } else {
                whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
                whiteListCheckAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, stickerPackLocal);
                GoodExtra.adAddPackCount++;
                // An interstitial is attempted once the global counter reaches
                // GoodExtra.adToShowAfterPackAdd, or when isAdFirst is set; otherwise a rate
                // prompt may appear when the "israte" preference is "true". Exceptions from the ad
                // call are ignored.
                if ((GoodExtra.adAddPackCount >= GoodExtra.adToShowAfterPackAdd) || GoodExtra.isAdFirst) {
                    try {
                        GoodExtra.ShowAdOnceMore(this);
                    } catch (Exception e) { }
                } else {
                    if (GoodExtra.getGmPrefString(this, "israte").equals("true")) {
                        MainActivity.showRateAlert(this, false);
                    }
                }
            }
        } else if (requestCode == 234) {
            FirebaseAnalytics.getInstance(this).logEvent("StickerPackDetailsMaker_234", null);
            if (intent != null) {
                isStickerAdded = true;
                String identifier = intent.getStringExtra("identifier");
                doRefresh = intent.getBooleanExtra("dorefresh", false);
                // An empty identifier means there is nothing to reload, so the grid and ad counter
                // stay as they are.
                if (!identifier.equals("")) {
                    stickerPackLocal = StickerBookGood.getStickerPackByIdLocal(identifier, this);
                    stickerPreviewAdapter = new AdapterStickerDetailsMy(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPackLocal, this, stickerPackLocal.isAnimated, stickerData, StickerPackDetailsMaker.this);
                    recyclerView.setAdapter(stickerPreviewAdapter);
                    stickerData.updateStickerPack(stickerPackLocal);
                    GoodExtra.adAddPackCount++;
                    if (GoodExtra.adAddPackCount >= GoodExtra.adToShowAfterPackAdd || GoodExtra.isAdFirst) {
                        try {
                            GoodExtra.ShowAdOnceMore(this);
                        } catch (Exception e) { }
                    }
                }
            }
        } else if (requestCode == 800) {
            FirebaseAnalytics.getInstance(this).logEvent("StickerPackDetailsMaker_800", null);
            if (resultCode == 2) {
                isStickerAdded = true;
                GoodExtra.adAddPackCount++;
                if (GoodExtra.adAddPackCount >= GoodExtra.adToShowAfterPackAdd || GoodExtra.isAdFirst) {
                    try {
                        GoodExtra.ShowAdOnceMore(this);
                    } catch (Exception e) { }
                }
                StickerBookGood.initLocal(this);
                try {
                    stickerPackLocal = StickerBookGood.getStickerPackByIdLocal(categoryId, this);
                } catch (Exception e) { }
                stickerPreviewAdapter = new AdapterStickerDetailsMy(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPackLocal, this, stickerPackLocal.isAnimated, stickerData, StickerPackDetailsMaker.this);
                recyclerView.setAdapter(stickerPreviewAdapter);
            }
        } else if (requestCode == 250) {
            FirebaseAnalytics.getInstance(this).logEvent("StickerPackDetailsMaker_250", null);
            if (resultCode == RESULT_OK) {
                try {
                    // Duration and frame size are sent as zero here; the editor receives the file
                    // path and the isVideo flag alongside them.
                    double duration = 0.0;
                    int heightOfframe = 0;
                    int widthOfframe = 0;
                    Uri contentURI = intent.getData();
                    // The MIME type comes from the content resolver and the path from getPath; a
                    // null MIME type throws into the catch below, which shows the same unsupported
                    // toast.
                    String mime = getContentResolver().getType(contentURI);
                    String selectedVideoPath = getPath(intent.getData());
                    if (selectedVideoPath != null && mime.contains("video")) {
                        Intent editIntent = new Intent(this, GifEditActivity.class);
                        editIntent.putExtra("gifuri", selectedVideoPath);
                        editIntent.putExtra("gifduration", duration);
                        editIntent.putExtra("gifheight", heightOfframe);
                        editIntent.putExtra("gifwidth", widthOfframe);
                        editIntent.putExtra("isVideo", true);
                        editIntent.putExtra("sticker_pack", categoryId);
                        activity.startActivityForResult(editIntent, 800);
                    } else {
                        Toast.makeText(this, "Video Not Supported", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Video Not Supported", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Reads the "_data" column of the first row for the given content URI and returns that path.
     * It returns null when the resolver gives no cursor. With zero rows, moveToFirst fails and
     * getString throws. The finally block closes the cursor on every path out.
     */
    public String getPath(Uri videoUri) {
        String[] proj = {"_data"};
        Cursor cursor = getContentResolver().query(videoUri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Shows a bottom sheet of ways to add a sticker while the pack holds fewer than 30. Animated
     * packs offer GIF and video and hide text and image; static packs do the reverse. The
     * local-sticker option is always shown.
     */
    public void callAddStcikers() {
        if (stickerPackLocal.getStickers().size() < 30) {
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(StickerPackDetailsMaker.this, R.style.bottomSheetDialogTheme);
            View view = LayoutInflater.from(StickerPackDetailsMaker.this).inflate(R.layout.bottom_sheet_layout, findViewById(R.id.bottomSheetContainer));
            final CardView textSticker = view.findViewById(R.id.bt_tx_sticker),
                    imageSticker = view.findViewById(R.id.bt_im_sticker),
                    mySticker = view.findViewById(R.id.bt_my_sticker),
                    gifSticker = view.findViewById(R.id.bt_gif_sticker),
                    videoSticker = view.findViewById(R.id.bt_video_sticker);
            // Resets BottomSheetDecor's static pager index to 0 each time the sheet is built.
            BottomSheetDecor.pagerNumber = 0;
            if (stickerPackLocal.isAnimated) {
                textSticker.setVisibility(View.GONE);
                imageSticker.setVisibility(View.GONE);
            } else {
                gifSticker.setVisibility(View.GONE);
                videoSticker.setVisibility(View.GONE);
            }
            // The text, GIF and image options start their creators under request 800, local
            // stickers use 234 and the video picker uses 250, which is how onActivityResult tells
            // them apart.
            textSticker.setOnClickListener(v -> {
                Intent intent = new Intent(StickerPackDetailsMaker.this, TextCreateStickerActivity.class);
                intent.putExtra("sticker_pack", stickerPackLocal.identifier);
                activity.startActivityForResult(intent, 800);
                bottomSheet.dismiss();
            });
            imageSticker.setOnClickListener(v -> {
                openFile();
                bottomSheet.dismiss();
            });
            mySticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StickerPackDetailsMaker.this, AddStickersLocalActivity.class);
                    intent.putExtra("sticker_pack", stickerPackLocal.identifier);
                    intent.putExtra("sticker_pack_name", stickerPackLocal.name);
                    // Tells the picker how many stickers still fit. For example, a pack of 12
                    // leaves 30 - 12 = 18 slots.
                    int freeSlots = 30 - stickerPackLocal.getStickers().size();
                    intent.putExtra("size", freeSlots);
                    activity.startActivityForResult(intent, 234);
                    bottomSheet.dismiss();
                }
            });
            gifSticker.setOnClickListener(v -> {
                Intent intent = new Intent(StickerPackDetailsMaker.this, GifActivity.class);
                intent.putExtra("sticker_pack", stickerPackLocal.identifier);
                activity.startActivityForResult(intent, 800);
                bottomSheet.dismiss();
            });
            // The first check only tests the permission. If it is missing, the second call
            // requests it, and onRequestPermissionsResult opens the picker after a grant.
            videoSticker.setOnClickListener(v -> {
                bottomSheet.dismiss();
                if (checkPermissionVideo(true)) {
                    Intent intentToPickVideo = new Intent(Intent.ACTION_PICK);
                    intentToPickVideo.setType("video/*");
                    try {
                        activity.startActivityForResult(intentToPickVideo, 250);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Error, Try Later", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    checkPermissionVideo(false);
                }
            });
            bottomSheet.setContentView(view);
            bottomSheet.show();
        } else {
            // At 30 or more stickers no sheet is shown, only this message.
            Toast.makeText(StickerPackDetailsMaker.this, "Maximum 30 Stickers Allowed, Go Back And Click Create New Sticker Pack To Create More", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the image cropper for a static sticker; its result returns under request 800.
     */
    private void openFile() {
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("isStatus", false);
        activity.startActivityForResult(intent, 800);
    }

    /**
     * Applies a new span count only when it differs from the current one, then redraws the grid. A
     * span count below 1 makes GridLayoutManager throw; the catch swallows it, but the value is
     * still stored.
     */
    private void setNumColumns(int numColumns) {
        if (this.numColumns != numColumns) {
            try {
                if (layoutManager != null) {
                    layoutManager.setSpanCount(numColumns);
                }
            } catch (Exception e) { }
            this.numColumns = numColumns;
            if (stickerPreviewAdapter != null) {
                stickerPreviewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Cancelling here stops a pending whitelist result from updating views while the activity is
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
    }

    /**
     * Whitelisted packs show the already-added text and the how-to link instead of the add button;
     * otherwise the add button shows and the other two are hidden.
     */
    private void updateAddUI(Boolean isWhitelisted) {
        if (isWhitelisted) {
            addButton.setVisibility(View.GONE);
            alreadyAddedText.setVisibility(View.VISIBLE);
            howToUse.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            alreadyAddedText.setVisibility(View.GONE);
            howToUse.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both menu actions are handled in onOptionsItemSelected: delete reuses the confirmation
     * dialog and share sends a text message.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharepack_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                deleteStickerPack();
                return true;
            case R.id.action_share:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The shared text ends with a store listing link built from this app's own
                    // package name.
                    String shareBody = "Download & Create Many More Stickers  For Whatsapp\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Choose one"));
                } catch (Exception e) { }
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true always keeps the menu shown, without the base class's handling.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Runs the whitelist query off the main thread. It holds the activity only through a
     * WeakReference, so a task that outlives the screen does not keep it in memory, and it returns
     * false when the activity is already gone.
     */
    class WhiteListCheckAsyncTask extends AsyncTask<StickerPackMaker, Void, Boolean> {

        private final WeakReference<StickerPackDetailsMaker> stickerPackDetailsActivityWeakReference;

        WhiteListCheckAsyncTask(StickerPackDetailsMaker stickerPackDetailsActivity) {
            this.stickerPackDetailsActivityWeakReference = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        protected final Boolean doInBackground(StickerPackMaker... stickerPacks) {
            StickerPackMaker stickerPack = stickerPacks[0];
            final StickerPackDetailsMaker stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity == null) {
                return false;
            }
            // The query uses the static categoryId and the local provider authority, not the pack
            // passed to execute.
            return GoodStickerlistChecker.isWhitelisted(stickerPackDetailsActivity, categoryId, BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL);
        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            // Runs on the main thread; per AsyncTask rules, a task cancelled in onPause gets
            // onCancelled instead and never reaches this.
            final StickerPackDetailsMaker stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                stickerPackDetailsActivity.updateAddUI(isWhitelisted);
            }
        }
    }

    /**
     * Builds a standard banner whose ad unit id comes from the "key_banner" preference, places it
     * in the banner container and hides that container if loading fails.
     */
    private void loadAdGm() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdMobAdView = new AdView(this);
        RelativeLayout rlAdvertisement = findViewById(R.id.admob_adview_home);
        mAdMobAdView.setAdSize(AdSize.BANNER);
        mAdMobAdView.setAdUnitId(GoodExtra.getGmPrefString(this, "key_banner"));
        mAdMobAdView.loadAd(adRequest);
        try {
            rlAdvertisement.removeAllViews();
            rlAdvertisement.addView(mAdMobAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdMobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rlAdvertisement.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns dorefresh, isstickeradded and ispermission to the caller only when something
     * changed. Otherwise the base class finishes with the default result.
     */
    @Override
    public void onBackPressed() {
        if (isStickerAdded) {
            Intent intent = new Intent();
            intent.putExtra("dorefresh", doRefresh);
            intent.putExtra("isstickeradded", isStickerAdded);
            intent.putExtra("ispermission", isPermission);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Lets the adapter mark the pack as changed after it adds or removes a sticker.
     */
    public void setStickerAddDelete() {
        isStickerAdded = true;
    }

    /**
     * Shows a one-time showcase over the sticker grid. It appears only while the "pelutimedetails"
     * preference is not "yes", and the next line writes "yes" through setGmPrefString.
     */
    public void showTutorial() {
        if (!GoodExtra.getGmPrefString(this, "pelutimedetails").equals("yes")) {
            GoodExtra.setGmPrefString(this, "yes", "pelutimedetails");
            ShowcaseView showcaseView1 = new ShowcaseView.Builder(this).setTarget(new ViewTarget(recyclerView)).setContentTitle("1. Now You Can Share Stickers")
                    .setContentText("Click on sticker for options")
                    .setStyle(R.style.CustomShowcaseTheme2).hideOnTouchOutside().build();
            showcaseView1.forceTextPosition(1);
            // The showcase button just hides the overlay and does not advance to another step.
            showcaseView1.overrideButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showcaseView1.hide();
                }
            });
            showcaseView1.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                @Override
                public void onShowcaseViewHide(ShowcaseView showcaseView) {
                }

                @Override
                public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                }

                @Override
                public void onShowcaseViewShow(ShowcaseView showcaseView) {
                }

                @Override
                public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
                }
            });
        }
    }

    /**
     * Stores the request first so that a permission grant can replay it. With permission, the
     * sticker is saved or shared at once; without it, the second call asks for it.
     */
    @Override
    public void onStickerEvent(String type, Bitmap mBitmap) {
        stType = type;
        mBitmapMain = mBitmap;
        if (checkPermission(true)) {
            shareSaveSticker(stType, mBitmapMain);
        } else {
            checkPermission(false);
        }
    }

    /**
     * With isReqSkip true it only reports whether write storage is granted. With false it also
     * requests it under code 123, whose grant replays shareSaveSticker. When
     * PermissionUtils.hasMarsallow() is false it returns true without checking.
     */
    public boolean checkPermission(boolean isReqSkip) {
        if (PermissionUtils.hasMarsallow()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!isReqSkip) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same check as checkPermission, but a request here uses code 456, so a grant opens the video
     * picker instead of saving a sticker.
     */
    public boolean checkPermissionVideo(boolean isReqSkip) {
        if (PermissionUtils.hasMarsallow()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!isReqSkip) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, VIDEO_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Only a first result equal to PERMISSION_GRANTED continues; a denial or an empty result array
     * does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareSaveSticker(stType, mBitmapMain);
            }
        } else if (requestCode == VIDEO_PERMISSIONS_REQUEST_WRITE_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Marks the screen as changed and records the grant, so both flags reach the
                // caller on back.
                setStickerAddDelete();
                isPermission = true;

                Intent intentToPickVideo = new Intent(Intent.ACTION_PICK);
                intentToPickVideo.setType("video/*");
                activity.startActivityForResult(intentToPickVideo, 250);
            }
        }
    }

    /**
     * Permission request codes, matched in onRequestPermissionsResult; they are separate from the
     * activity request codes used for onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    private static final int VIDEO_PERMISSIONS_REQUEST_WRITE_STORAGE = 456;

    /**
     * Renders the sticker onto a white 512 x 512 bitmap, writes it as PNG, then saves, shares, or
     * sends it to one app depending on type. "save" writes a timestamped file under Downloads/<app
     * name> and has it scanned; any other type writes a fixed cache file that is overwritten each
     * time.
     */
    public void shareSaveSticker(String type, Bitmap mBitmap) {
        OutputStream fOut = null;
        File photoFile;
        // The source is drawn at the top-left corner without scaling. A 512 x 512 sticker fills
        // the canvas; a 300 x 300 one leaves a 212 px white band on the right and bottom.
        // Transparent pixels show the white fill.
        Bitmap finalBitmap = Bitmap.createBitmap(512, 512, mBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (type.equals("save")) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "";
            // The millisecond timestamp gives each saved file its own name.
            String imagename = System.currentTimeMillis() + "";
            photoFile = new File(path + File.separator + imagename + ".png");
            // The folder helper is called on the target directory before the file is opened for
            // writing.
            ImageProcessGood.dirChecker(path);
        } else {
            photoFile = new File(getExternalCacheDir(), File.separator + "sticker.png");
        }
        // A failed write is logged and reported; the scan, toast or share below do not run.
        boolean written = false;
        try {
            fOut = new FileOutputStream(photoFile);
            // Quality 100 is ignored by the lossless PNG encoder.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!written) {
            Toast.makeText(StickerPackDetailsMaker.this, "Problem, Try Again Later", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type.equals("save")) {
            // Requests a media scan so the saved image shows in galleries; before KitKat a
            // media-mounted broadcast is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{photoFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(photoFile)));
            }
            Toast.makeText(StickerPackDetailsMaker.this, "Sticker Saved", Toast.LENGTH_SHORT).show();
        } else if (type.equals("share")) {
            // The authority must match a FileProvider declared for packageName + ".provider"; the
            // read grant lets the receiving app open the content URI.
            Uri stickerUri = FileProvider.getUriForFile(StickerPackDetailsMaker.this, getPackageName() + ".provider", photoFile);
            if (stickerUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, stickerUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        } else {
            Uri stickerUri = FileProvider.getUriForFile(StickerPackDetailsMaker.this, getPackageName() + ".provider", photoFile);
            if (stickerUri != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                String textToSend = "Search Magic Sticker On Play Store For More Images";
                sendIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
                sendIntent.putExtra(Intent.EXTRA_STREAM, stickerUri);
                sendIntent.setType("image/*");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        }

    }
}
