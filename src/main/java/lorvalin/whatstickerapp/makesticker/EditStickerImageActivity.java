/*
 * Shows a picture from the "uri_img" intent extra for editing, lets the user erase parts of it,
 * add text and sticker overlays, and then saves the result either into a sticker pack or as a
 * status image. The picture moves through the static Glob.bitmap: onCreate decodes into it, a post
 * on main_rel sizes it once the layout has been measured, the text and sticker screens are handed
 * the current result through it, and each save copies rlp's drawing cache back into it. When
 * isStatus is false, the capture gets an optional border, is written to app storage, is added to
 * the pack found by identifier, and the pack is stored through StickerDataBaseMethod. When
 * isStatus is true, the capture is written as a timestamped PNG under Downloads and then scanned.
 * The seekbar listeners and most tool buttons act on dv, which exists only after
 * getImageFromBitmap has run.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.AdapterStickerDetails;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerBookGood;
import lorvalin.whatstickerapp.StickerPackMaker;
import lorvalin.whatstickerapp.cropper.Boradar;
import lorvalin.whatstickerapp.helper.GoodExtra;
import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.imagextra.DrawingView;
import lorvalin.whatstickerapp.imagextra.Glob;
import lorvalin.whatstickerapp.imagextra.ImageUtils;
import lorvalin.whatstickerapp.imagextra.MultiTouchListener;
import lorvalin.whatstickerapp.roomdb.MainDatabase;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;
import lorvalin.whatstickerapp.roomdb.StickerDatabase;
import lorvalin.whatstickerapp.stickerviewgood.StickerView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Implements View.OnClickListener, so one onClick switch handles every toolbar button and both
 * lasso cut choices.
 */
public class EditStickerImageActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout iv_Border;
    public LinearLayout iv_Zoom;
    public LinearLayout iv_addtext;
    public LinearLayout iv_addsticker;
    public LinearLayout iv_Manual;
    private LinearLayout iv_Auto;
    public LinearLayout iv_Lasso;
    public LinearLayout iv_decoration;
    /**
     * Set in getGreenBitmap to the screen height minus RESERVED_HEIGHT_IN_DP; width is set there
     * to the screen width.
     */
    public int height;
    public int width;
    /**
     * True while main_rel has a MultiTouchListener; the Zoom button flips it.
     */
    public boolean isZoom = false;
    /**
     * Assigned 120 in the constructor; getGreenBitmap converts it to pixels and subtracts it from
     * the screen height.
     */
    public final int RESERVED_HEIGHT_IN_DP;
    Activity activity;
    /**
     * The screen capture taken in SaveSticker.onPreExecute, which doInBackground may replace with
     * a bordered copy.
     */
    Bitmap bm;
    AdView mAdMobAdView;
    RelativeLayout rlp;
    /**
     * Shared by processStatus and SaveSticker; whichever save path runs shows this dialog and
     * later dismisses it.
     */
    ProgressDialog saveProgressDialog;
    StickerDataBaseMethod stickerData;
    Boradar boradar;
    StickerView stickerView;
    /**
     * Holds the last non-null drawable taken from AdapterDecor or AdapterStickerDetails, and is
     * added to stickerView as a StickerDrawable.
     */
    Drawable drawable;
    /**
     * Pack id from the "sticker_pack" extra, used for the pack lookup and as the id for the tray
     * image.
     */
    public String identifier;
    private TextView iv_save;
    private ImageView iv_Back;
    private ImageView iv_Undo;
    private ImageView iv_Redo;
    private RelativeLayout main_rel;
    private FrameLayout frameLayout;
    /**
     * dv holds the editable image and takes the erase gestures; dv1 holds the green-framed copy,
     * sits under dv and is kept hidden.
     */
    private DrawingView dv, dv1;
    private LinearLayout lay_offset_seek, lay_threshold_seek, lay_lasso_cut;
    private RelativeLayout inside_cut_lay, outside_cut_lay, bottomLayer, offset_seekbar_lay;
    private SeekBar offset_seekbar, threshold_seekbar, offset_seekbar1, offset_seekbar2, radius_seekbar;
    private StickerPackMaker stickerPack;
    private ImageView image_lasso, image_border, image_zoom, image_auto, image_manual, image_restore, image_sticker, image_decoration;
    private TextView tt_manual, ttAuto, ttRestore, ttSticker, ttZoom, ttLasso, ttBorder, ttdecoration;
    private Context mContext;
    private Uri selectedImage;
    /**
     * Read from the "isStatus" extra; it changes how the image is sized, hides the border button
     * and the ad, and picks the save path.
     */
    private boolean isStatus;

    /**
     * Runs before onCreate, so the reserved height and the border helper are ready before any view
     * code uses them.
     */
    public EditStickerImageActivity() {
        RESERVED_HEIGHT_IN_DP = 120;
        boradar = new Boradar();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fullscreen flag is set before setContentView so the layout is inflated into the
        // fullscreen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);
        getSupportActionBar().hide();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(EditStickerImageActivity.class.getSimpleName(), null);

        StickerDatabase database = MainDatabase.getInstance(getApplicationContext()).getAppDatabase();
        stickerData = new StickerDataBaseMethod(this, database);
        stickerView = findViewById(R.id.stickerView);
        mContext = EditStickerImageActivity.this;
        activity = EditStickerImageActivity.this;
        identifier = getIntent().getStringExtra("sticker_pack");
        // If "uri_img" is missing, Uri.parse(null) throws before isStatus is read, so isStatus
        // keeps its default of false and selectedImage stays null.
        try {
            selectedImage = Uri.parse(getIntent().getStringExtra("uri_img"));
            isStatus = getIntent().getBooleanExtra("isStatus", false);
        } catch (Exception e) {
        }

        try {
            // A failed decode only prints the trace, so Glob.bitmap keeps whatever value it
            // already had.
            Glob.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // loadAd reads isStatus, so it has to run after the extras are read.
        loadAd();
        StickerBookGood.initLocal(EditStickerImageActivity.this);
        // initLocal runs before the lookup; the pack found here is what SaveSticker later adds the
        // sticker to and stores.
        stickerPack = StickerBookGood.getStickerPackByIdLocal(identifier, EditStickerImageActivity.this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        frameLayout = findViewById(R.id.main_framelayout);
        main_rel = findViewById(R.id.main_rel);
        // Posted so the code runs after layout; before that, main_rel and main_rel_parent would
        // report a width and height of 0.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                getImageFromBitmap(Glob.bitmap);
            }
        });
        iv_Back = findViewById(R.id.iv_Back);
        iv_Back.setOnClickListener(this);
        iv_save = findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        iv_Border = findViewById(R.id.iv_Border);
        iv_Border.setOnClickListener(this);
        iv_Zoom = findViewById(R.id.iv_Zoom);
        iv_Zoom.setOnClickListener(this);
        iv_addtext = findViewById(R.id.iv_addtext);
        iv_addtext.setOnClickListener(this);
        iv_addsticker = findViewById(R.id.iv_addsticker);
        iv_addsticker.setOnClickListener(this);
        iv_Auto = findViewById(R.id.iv_Auto);
        iv_Auto.setOnClickListener(this);
        iv_Manual = findViewById(R.id.iv_Manual);
        iv_Manual.setOnClickListener(this);
        iv_Redo = findViewById(R.id.iv_Redo);
        iv_Redo.setOnClickListener(this);
        iv_Undo = findViewById(R.id.iv_Undo);
        iv_Undo.setOnClickListener(this);
        iv_Lasso = findViewById(R.id.iv_lasso);
        iv_Lasso.setOnClickListener(this);
        iv_decoration = findViewById(R.id.iv_decoration);
        iv_decoration.setOnClickListener(this);

        // A status image never gets a border, so the button that sets the border preference is
        // hidden.
        if (isStatus) {
            iv_Border.setVisibility(View.GONE);
        }

        lay_offset_seek = findViewById(R.id.lay_offset_seek);
        lay_lasso_cut = findViewById(R.id.lay_lasso_cut);
        inside_cut_lay = findViewById(R.id.inside_cut_lay);
        outside_cut_lay = findViewById(R.id.outside_cut_lay);
        inside_cut_lay.setOnClickListener(this);
        outside_cut_lay.setOnClickListener(this);
        radius_seekbar = findViewById(R.id.radius_seekbar);
        offset_seekbar = findViewById(R.id.offset_seekbar);
        lay_threshold_seek = findViewById(R.id.lay_threshold_seek);
        threshold_seekbar = findViewById(R.id.threshold_seekbar);
        offset_seekbar1 = findViewById(R.id.offset_seekbar1);
        offset_seekbar2 = findViewById(R.id.offset_seekbar2);
        offset_seekbar_lay = findViewById(R.id.offset_seekbar_lay);
        // One listener serves the offset bars of the manual, auto and lasso panels, and maps
        // progress to a signed offset by subtracting 150. For example, the initial progress of 225
        // gives an offset of 75. Each tool sets its own bar to getOffset() + 150 when it opens, so
        // all three bars show the same offset.
        final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (dv != null) {
                    dv.setOffset(i - 150);
                    dv.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        offset_seekbar2.setOnSeekBarChangeListener(onSeekBarChangeListener);
        offset_seekbar1.setOnSeekBarChangeListener(onSeekBarChangeListener);
        offset_seekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Progress plus 2 keeps the radius at 2 or more; the initial progress of 18 gives a radius
        // of 20.
        radius_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (dv != null) {
                    dv.setRadius(i + 2);
                    dv.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The threshold is applied only when the finger lifts, as progress plus 10, so dragging
        // does not recompute it at every step. Because setProgress does not trigger
        // onStopTrackingTouch, the initial setProgress(20) never calls setThreshold.
        threshold_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (dv != null) {
                    dv.setThreshold(seekBar.getProgress() + 10);
                    dv.updateThreshHold();
                }
            }
        });
        image_sticker = findViewById(R.id.image_sticker);
        ttSticker = findViewById(R.id.ttsticker);
        image_restore = findViewById(R.id.image_restore);
        ttRestore = findViewById(R.id.ttrestore);
        image_zoom = findViewById(R.id.image_zoom);
        ttZoom = findViewById(R.id.ttzoom);
        image_border = findViewById(R.id.image_border);
        ttBorder = findViewById(R.id.ttborder);
        image_auto = findViewById(R.id.image_auto);
        ttAuto = findViewById(R.id.ttauto);
        image_manual = findViewById(R.id.image_manual);
        tt_manual = findViewById(R.id.tt_manual);
        bottomLayer = findViewById(R.id.bootmlayer);
        image_lasso = findViewById(R.id.image_lasso);
        ttLasso = findViewById(R.id.ttlasso);
        image_decoration = findViewById(R.id.image_decoration);
        ttdecoration = findViewById(R.id.ttdecoration);
        // Every tool icon and label starts out white.
        callColor();
    }

    /**
     * Builds both drawing views and sizes the editing area. In status mode the bitmap is resized
     * to main_rel's bounds and frameLayout takes the resized size. Otherwise rlp becomes a centred
     * square the width of its parent, and the bitmap is resized to that square; for a parent 1080
     * px wide, rlp is 1080 x 1080.
     */
    private void getImageFromBitmap(Bitmap bitmap) {
        // The width is read before rlp's layout params are replaced below.
        int parentWidth = findViewById(R.id.main_rel_parent).getWidth();
        rlp = findViewById(R.id.main_rel_parent);
        dv = new DrawingView(this);
        dv1 = new DrawingView(this);
        Bitmap resizeBitmap;
        if (isStatus) {
            resizeBitmap = ImageUtils.resizeBitmap(bitmap, main_rel.getWidth(), main_rel.getHeight());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(resizeBitmap.getWidth(), resizeBitmap.getHeight());
            lp.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(parentWidth, parentWidth);
            lp.gravity = Gravity.CENTER;
            rlp.setLayoutParams(lp);
            resizeBitmap = ImageUtils.resizeBitmap(bitmap, parentWidth, parentWidth);
        }
        dv.setImageBitmap(resizeBitmap);
        // dv1 gets the green-framed version of the same resized bitmap.
        dv1.setImageBitmap(getGreenBitmap(resizeBitmap));
        dv.enableTouchClear(false);
        dv.setMODE(0);
        dv.invalidate();
        // These calls run the listeners set up in initView: the offset becomes 75 and the radius
        // 20. The threshold is unchanged because its listener acts only on release.
        offset_seekbar.setProgress(225);
        radius_seekbar.setProgress(18);
        threshold_seekbar.setProgress(20);
        // Any earlier views are removed, and dv1 is added before dv so that dv is drawn on top.
        main_rel.removeAllViews();
        // The scale is reset to 1 so the editing area starts unscaled, whatever the zoom listener
        // has done to main_rel.
        main_rel.setScaleX(1.0f);
        main_rel.setScaleY(1.0f);
        main_rel.addView(dv1);
        main_rel.addView(dv);
        dv1.setMODE(5);
        dv1.enableTouchClear(false);
        dv.invalidate();
        dv1.setVisibility(View.GONE);
    }

    /**
     * Pads the bitmap with a transparent border of 42 dp on each side and tints the image area
     * green at alpha 80. It then resizes the result to the screen width and the screen height
     * minus the reserved 120 dp. If dpToPx returns 126 for 42 dp, a 500 x 500 input becomes a 752
     * x 752 canvas with the image drawn at (126, 126). As a side effect it also updates the width
     * and height fields.
     */
    public Bitmap getGreenBitmap(Bitmap bitmap) {
        DisplayMetrics displayInfo = ImageUtils.getDeviceScreenInfo(this);
        int screenHeight = displayInfo.heightPixels;
        width = displayInfo.widthPixels;
        height = screenHeight - ImageUtils.dpToPx(this, RESERVED_HEIGHT_IN_DP);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        int border = ImageUtils.dpToPx(this, 42);
        // The canvas keeps the input's bitmap config, and its size is the input plus a border on
        // both sides.
        Bitmap myBitmap = Bitmap.createBitmap(bitmap.getWidth() + border + border, bitmap.getHeight() + border + border, bitmap.getConfig());
        Canvas canvas = new Canvas(myBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, border, border, null);
        // Only the image area is tinted; the padding stays transparent.
        canvas.drawRect(border, border, border + bitmap.getWidth(), border + bitmap.getHeight(), paint);
        return ImageUtils.resizeBitmap(myBitmap, width, height);
    }

    public void onClick(View view) {
        // Slides the bottom panel up from 200 px below to its place. The tool cases give it 500
        // ms, and fillAfter keeps it at the end position.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            // Shows the offset bar, which stays hidden until a cut side is chosen, and tells dv to
            // cut inside the lasso.
            case R.id.inside_cut_lay:
                offset_seekbar_lay.setVisibility(View.VISIBLE);
                dv.enableInsideCut(true);
                inside_cut_lay.clearAnimation();
                outside_cut_lay.clearAnimation();
                return;
            // Auto erase: dv mode 2 with touch clearing, and the threshold panel shown. The
            // main_rel touch listener is removed so touches reach dv instead of moving the view.
            case R.id.iv_Auto:
                callColor();
                callVisibility();
                image_auto.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttAuto.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                dv1.setVisibility(View.GONE);
                offset_seekbar1.setProgress(dv.getOffset() + 150);
                lay_threshold_seek.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                bottomLayer.startAnimation(anim);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(2);
                dv.invalidate();
                return;
            // Goes through onBackPressed, so leaving still asks for confirmation.
            case R.id.iv_Back:
                callColor();
                callVisibility();
                dv1.setVisibility(View.GONE);
                onBackPressed();
                return;
            case R.id.iv_Border:
                callColor();
                callVisibility();
                image_border.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttBorder.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                openBorderDialog();
                return;
            // Manual erase: dv mode 1 with touch clearing, and the offset panel shown with its bar
            // set to the current offset.
            case R.id.iv_Manual:
                callColor();
                callVisibility();
                image_manual.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                tt_manual.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                dv1.setVisibility(View.GONE);
                offset_seekbar.setProgress(dv.getOffset() + 150);
                dv.enableTouchClear(true);
                dv.setMODE(1);
                dv.invalidate();
                lay_offset_seek.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                bottomLayer.startAnimation(anim);
                return;
            case R.id.iv_Redo:
                // The redo itself runs on the UI thread. The worker thread then sleeps 500 ms, so
                // the dialog stays up for about half a second before it is dismissed.
                final ProgressDialog ringProgressDialog1 = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                ringProgressDialog1.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dv.redoChange();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ringProgressDialog1.dismiss();
                    }
                }).start();
                return;
            case R.id.iv_Undo:
                // Works like redo, but calls undoChange.
                final ProgressDialog ringProgressDialog = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                ringProgressDialog.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    dv.undoChange();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ringProgressDialog.dismiss();
                    }
                }).start();
                return;
            // Turns move/zoom on or off. In both states dv goes to mode 0 with touch clearing off.
            // The icon swap to ic_move or ic_move_lock shows which state is active.
            case R.id.iv_Zoom:
                dv1.setVisibility(View.GONE);
                if (isZoom) {
                    isZoom = false;
                    dv.enableTouchClear(false);
                    main_rel.setOnTouchListener(null);
                    dv.setMODE(0);
                    image_zoom.setImageResource(R.drawable.ic_move_lock);
                } else {
                    isZoom = true;
                    dv.setMODE(0);
                    dv.enableTouchClear(false);
                    main_rel.setOnTouchListener(new MultiTouchListener());
                    image_zoom.setImageResource(R.drawable.ic_move);
                }
                // After callColor, only the Zoom label is highlighted; the icon is left white, and
                // the swapped image shows the state.
                callColor();
                callVisibility();
                ttZoom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                dv.invalidate();
                return;
            case R.id.iv_addsticker:
                callColor();
                callVisibility();
                image_sticker.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttSticker.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // The current edited result is handed to the sticker list screen through
                // Glob.bitmap; the result comes back under request code 122.
                Glob.bitmap = dv.getFinalBitmap();
                dv.setMODE(0);
                Intent intent_sticker = new Intent(EditStickerImageActivity.this, DecorStickersList.class);
                activity.startActivityForResult(intent_sticker, 122);
                return;
            case R.id.iv_addtext:
                callColor();
                callVisibility();
                image_restore.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttRestore.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // The current result is handed over through Glob.bitmap, with an empty starting
                // text; the result comes back under request code 121.
                Glob.bitmap = dv.getFinalBitmap();
                dv.setMODE(0);
                Intent intent_text = new Intent(EditStickerImageActivity.this, AddTextActivity.class);
                intent_text.putExtra("text", "");
                activity.startActivityForResult(intent_text, 121);
                return;
            case R.id.iv_decoration:
                callColor();
                callVisibility();
                image_decoration.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttdecoration.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                showBottomSheetSticker();
                return;
            // Lasso: dv mode 3, with only the inside/outside cut panel shown. The offset bar
            // inside it appears once a side is chosen.
            case R.id.iv_lasso:
                callColor();
                callVisibility();
                image_lasso.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));
                ttLasso.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                offset_seekbar2.setProgress(dv.getOffset() + 150);
                lay_offset_seek.setVisibility(View.GONE);
                lay_threshold_seek.setVisibility(View.GONE);
                lay_lasso_cut.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                bottomLayer.startAnimation(anim);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(3);
                dv.invalidate();
                return;
            case R.id.iv_save:
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                firebaseAnalytics.logEvent(EditStickerImageActivity.class.getSimpleName() + "_Save", null);
                // Status images go through processStatus on a delayed handler; stickers go through
                // SaveSticker.
                if (isStatus) {
                    processStatus();
                } else {
                    // The thread-pool executor lets this task run alongside other AsyncTasks
                    // instead of waiting in the default serial queue.
                    new SaveSticker().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                return;
            case R.id.outside_cut_lay:
                offset_seekbar_lay.setVisibility(View.VISIBLE);
                dv.enableInsideCut(false);
                inside_cut_lay.clearAnimation();
                outside_cut_lay.clearAnimation();
                return;
            default:
                return;
        }
    }

    /**
     * Opens the decoration sheet. When it reports back, the drawable is taken from the static
     * AdapterDecor.drawable field, not from the packId argument.
     */
    private void showBottomSheetSticker() {
        BottomSheetDecor addStickerBottomSheet = new BottomSheetDecor(this);
        addStickerBottomSheet.setStickerBottomsheetResult(new BottomSheetDecor.StickerBottomsheetResult() {
            @Override
            public void onStickerBottomsheetResult(String packId) {
                // The field is replaced only when the adapter has a drawable, so a null there
                // leaves the previous value in place.
                if (AdapterDecor.drawable != null)
                    drawable = AdapterDecor.drawable;
                if (drawable != null) {
                    stickerView.setVisibility(View.VISIBLE);
                    stickerView.addSticker(new StickerDrawable(drawable));
                } else
                    Toast.makeText(EditStickerImageActivity.this, "Sticker not added, please try again later", Toast.LENGTH_SHORT).show();
            }
        });
        addStickerBottomSheet.show(getSupportFragmentManager(), "bottomSheetSticker");
    }

    /**
     * Shows a dialog that cannot be cancelled, then captures and saves the image 100 ms later on
     * the main thread.
     */
    public void processStatus() {
        saveProgressDialog = ProgressDialog.show(EditStickerImageActivity.this, "", "Please Wait...", false);
        saveProgressDialog.setCancelable(false);

        if (isStatus) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // The tool panels are hidden, dv is set to mode 0 and the stickers are locked
                    // before the capture.
                    callVisibility();
                    dv.setMODE(0);
                    dv.invalidate();
                    if (stickerView != null) {
                        stickerView.setLocked(true);
                    }

                    // The cache bitmap is copied with createBitmap before the drawing cache is
                    // turned off and released.
                    rlp.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(rlp.getDrawingCache());
                    rlp.setDrawingCacheEnabled(false);
                    Glob.bitmap = bitmap;

                    String destFilepath = saveStatus(Glob.bitmap);
                    // A failed write is told, and the screen stays for another try.
                    if (destFilepath == null) {
                        saveProgressDialog.dismiss();
                        Toast.makeText(EditStickerImageActivity.this, "Problem, Try Again Later", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // From KitKat on, the file is scanned so it appears in media listings; older
                    // versions get a MEDIA_MOUNTED broadcast for the file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        MediaScannerConnection.scanFile(EditStickerImageActivity.this, new String[]{destFilepath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {

                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                    } else {
                        EditStickerImageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(destFilepath)));
                    }
                    // RESULT_OK tells the calling screen that a status image was saved.
                    setResult(RESULT_OK);
                    if (saveProgressDialog != null) {
                        try {
                            saveProgressDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                    finish();
                }
            }, 100);
        }
    }

    /**
     * Always writes to the same path, .data/obj.png under the app files directory, so each save
     * overwrites the previous one. A failed write returns null.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        String dirPath = getFilesDir() + "/" + getString(R.string.app_name);
        File f = new File(dirPath);
        // Creates the hidden .data folder under filesDir/app_name before the write.
        ImageProcessGood.dirChecker(f.getAbsolutePath() + "/" + ".data");

        String destFilepath = f.getAbsolutePath() + "/" + ".data/" + "obj.png";
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(destFilepath);
            // Written at quality 100; on success the method returns a file Uri for the pack.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(new File(destFilepath));
    }

    /**
     * Writes a PNG to Downloads/app_name/folderImageStatus/<millis>.png and returns its path, or
     * null if the write fails.
     */
    private String saveStatus(Bitmap bitmap) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
        // The millisecond timestamp gives a new file name for each save, unlike the fixed sticker
        // path.
        String fileName = "" + System.currentTimeMillis();
        ImageProcessGood.dirChecker(f.getAbsolutePath() + "/" + getString(R.string.folderImageStatus));

        String destFilepath = f.getAbsolutePath() + "/" + getString(R.string.folderImageStatus) + "/" + fileName + ".png";
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(destFilepath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return destFilepath;
    }

    /**
     * Hides all three tool panels; every tool calls this before showing its own panel.
     */
    private void callVisibility() {
        lay_offset_seek.setVisibility(View.GONE);
        lay_threshold_seek.setVisibility(View.GONE);
        lay_lasso_cut.setVisibility(View.GONE);
    }

    /**
     * Resets every tool icon and label to white, so the tool chosen afterwards can highlight only
     * itself.
     */
    private void callColor() {
        image_manual.setColorFilter(getResources().getColor(R.color.white));
        tt_manual.setTextColor(getResources().getColor(R.color.white));
        image_auto.setColorFilter(getResources().getColor(R.color.white));
        ttAuto.setTextColor(getResources().getColor(R.color.white));
        image_restore.setColorFilter(getResources().getColor(R.color.white));
        ttRestore.setTextColor(getResources().getColor(R.color.white));
        image_sticker.setColorFilter(getResources().getColor(R.color.white));
        ttSticker.setTextColor(getResources().getColor(R.color.white));
        ttZoom.setTextColor(getResources().getColor(R.color.white));
        image_lasso.setColorFilter(getResources().getColor(R.color.white));
        ttLasso.setTextColor(getResources().getColor(R.color.white));
        image_border.setColorFilter(getResources().getColor(R.color.white));
        ttBorder.setTextColor(getResources().getColor(R.color.white));
        image_zoom.setColorFilter(getResources().getColor(R.color.white));
        ttZoom.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Shows the border switch with a preview image. Each toggle writes the "border" preference at
     * once, and Done only closes the dialog. SaveSticker reads the preference when it starts.
     */
    public void openBorderDialog() {
        View alertLayout = LayoutInflater.from(mContext).inflate(R.layout.custom_border, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(alertLayout);
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
        SwitchCompat switchCompat = alertLayout.findViewById(R.id.switchBorder);
        AppCompatTextView done = alertLayout.findViewById(R.id.done);
        final AppCompatImageView stickerPrev = alertLayout.findViewById(R.id.sticker_preview);
        // The switch and the preview start from the stored preference.
        boolean isBorder = GoodExtra.getbooleanPrefrnce(this, "border");
        switchCompat.setChecked(isBorder);
        if (isBorder) {
            stickerPrev.setImageResource(R.drawable.preview_with_border);
        } else {
            stickerPrev.setImageResource(R.drawable.preview_without_border);
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                GoodExtra.setBooleanPrefrnce(EditStickerImageActivity.this, b, "border");
                if (b) {
                    stickerPrev.setImageResource(R.drawable.preview_with_border);
                } else {
                    stickerPrev.setImageResource(R.drawable.preview_without_border);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the default back action: back always asks first, and only "Yes, Exit" finishes the
     * activity. The message depends on whether a status image or a sticker is being edited.
     */
    @Override
    public void onBackPressed() {
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setNegativeButton("Yes, Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (isStatus) {
            deleteDialog.setMessage("Your image is not saved, Are you sure to go back ?");
        } else {
            deleteDialog.setMessage("Your sticker is not saved, Are you sure to go back ?");
        }
        deleteDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 121 comes from AddTextActivity. Missing int extras default to 0, the stroke
        // defaults to true, and FONT names an asset that is loaded as the typeface.
        if (Activity.RESULT_OK == resultCode && requestCode == 121 && data != null) {
            String inputtedText = data.getStringExtra("ADD_NAME");
            int textColor = data.getIntExtra("TEXT_COLOR", 0);
            int textSize = data.getIntExtra("TEXT_SIZE", 0);
            int textWidth = data.getIntExtra("TEXT_WIDTH",0);
            int textHeight = data.getIntExtra("TEXT_HEIGHT",0);
            boolean stroke = data.getBooleanExtra("TEXT_STROKE",true);
            String fontName = data.getStringExtra("FONT");
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.transparent_background);
            // The text sticker is built on the transparent background drawable, with the width,
            // height and stroke that were returned.
            TextSticker sticker = new TextSticker(EditStickerImageActivity.this, drawable, textWidth, textHeight, stroke);
            sticker.setText(inputtedText);
            sticker.setTextColor(textColor);
            sticker.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
            sticker.resizeText(textSize, EditStickerImageActivity.this);
            stickerView.addSticker(sticker);
        }
        // Request 122 does not read data; the drawable is taken from the static
        // AdapterStickerDetails.drawable field, and the last non-null drawable is kept.
        if (Activity.RESULT_OK == resultCode && requestCode == 122) {
            if (AdapterStickerDetails.drawable != null)
                drawable = AdapterStickerDetails.drawable;
            if (drawable != null) {
                stickerView.setVisibility(View.VISIBLE);
                stickerView.addSticker(new StickerDrawable(drawable));
            } else
                Toast.makeText(EditStickerImageActivity.this, "Sticker not added, please try again later", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * In sticker mode, loads a banner whose unit id is stored under the "key_banner" preference,
     * and hides the ad container if loading fails. In status mode the container is simply hidden.
     */
    private void loadAd() {
        RelativeLayout rlAdvertisement = findViewById(R.id.admob_adview_home);
        if (!isStatus) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdMobAdView = new AdView(this);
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
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    rlAdvertisement.setVisibility(View.GONE);
                }
            });
        } else {
            rlAdvertisement.setVisibility(View.GONE);
        }
    }
    /**
     * onPreExecute captures the screen on the main thread, doInBackground adds the border and does
     * the file and database work, and onPostExecute dismisses the dialog and closes the screen.
     */
    private class SaveSticker extends AsyncTask<Void, Void, Boolean> {
        /**
         * Read on the main thread in onPreExecute, so a toggle made during the save has no effect.
         */
        boolean isBorder;

        protected void onPreExecute() {
            saveProgressDialog = ProgressDialog.show(EditStickerImageActivity.this, "", "Please Wait...", false);
            saveProgressDialog.setCancelable(false);
            callColor();
            callVisibility();
            dv.setMODE(0);
            dv.invalidate();
            if (stickerView != null) {
                stickerView.setLocked(true);
            }
            isBorder = GoodExtra.getbooleanPrefrnce(EditStickerImageActivity.this, "border");

            rlp.setDrawingCacheEnabled(true);
            // The drawing cache is copied before it is turned off, and setHasAlpha keeps the
            // transparent areas transparent in the saved sticker.
            bm = Bitmap.createBitmap(rlp.getDrawingCache());
            rlp.setDrawingCacheEnabled(false);
            bm.setHasAlpha(true);
        }

        protected Boolean doInBackground(Void... voids) {
            // boradar.addBorder is tried first. On UnsatisfiedLinkError, ImageProcessGood draws
            // the border and then a black shadow with arguments 8, 3 and 3. Any other exception
            // keeps the capture without a border.
            if (isBorder) {
                try {
                    bm = boradar.addBorder(bm);
                    Glob.bitmap = bm;
                } catch (UnsatisfiedLinkError ex) {
                    bm = ImageProcessGood.doBorder(bm);
                    // In this fallback, Glob.bitmap, which is what gets saved, is the shadowed
                    // copy of the bordered bitmap.
                    Glob.bitmap = ImageProcessGood.doShadow(bm, bm.getHeight(), bm.getWidth(), Color.BLACK, 8, 3f, 3f);
                } catch (Exception e) {
                    if (bm != null) {
                        Glob.bitmap = bm;
                    } else {
                        rlp.setDrawingCacheEnabled(true);
                        bm = Bitmap.createBitmap(rlp.getDrawingCache());
                        Glob.bitmap = bm;
                    }
                }
            } else {
                Glob.bitmap = bm;
            }
            try {

                Uri resuri = saveBitmap(Glob.bitmap);
                // When the pack is still empty, its first sticker also becomes the tray image.
                if (stickerPack.getStickers().size() == 0) {
                    stickerPack.addTrayImage(activity, identifier, resuri);
                }
                stickerPack.addSticker(resuri, mContext);
                // The pack, now holding the new sticker, is written through the database helper.
                stickerData.updateStickerPack(stickerPack);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }

        protected void onPostExecute(Boolean success) {
            dv1.setVisibility(View.GONE);
            // The dialog is dismissed only while it is showing, and any error from the dismiss is
            // ignored so the result code and finish still run.
            if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                try {
                    saveProgressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            // Result code 2 tells the pack screen a sticker was added; a failure is told instead.
            if (success) {
                setResult(2);
            } else {
                Toast.makeText(EditStickerImageActivity.this, "Problem, Try Again Later", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }
}
