/*
 * Shows a sticker pack as a grid and opens a dialog for any sticker the user taps.
 * onBindViewHolder loads each cell with Glide, from a string list for server packs or from sticker
 * URIs for local packs, and isStatus decides which dialog a tap opens. The edit dialog draws
 * border and shadow versions of the loaded bitmap, stores the result in the static drawable and
 * finishes the host Activity. The share dialog passes its loaded bitmap to shareSticker, which
 * writes a PNG and starts a send chooser. Each dialog keeps its working bitmaps in instance fields
 * that are cleared whenever a dialog opens.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import lorvalin.whatstickerapp.helper.ImageProcessGood;
import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdapterStickerDetails extends RecyclerView.Adapter<GoodStickerPreviewHolder> {
    /**
     * Width and height in pixels given to every cell's image view; cellPadding is applied on all
     * four sides inside it.
     */
    private final int cellSize;
    private final int cellPadding;
    /**
     * Caps the item count only when positive; the constructor sets it to 0, so getItemCount
     * reports every sticker.
     */
    private final int cellLimit;
    private final LayoutInflater layoutInflater;
    private final StickerPackGood stickerPack;
    Context context;
    /**
     * Set once the host's setViews has been called, so that later loads do not call it again.
     */
    boolean viewAddButton = false;
    StickerDataBaseMethod stickerData;
    String stickerPath;
    boolean isFromServer;
    boolean isStatus;
    String isAnimated;
    /**
     * Carries the edited sticker out of the edit dialog to code that reads it after the Activity
     * finishes; being static, it holds only the latest result.
     */
    public static Drawable drawable ;
    /**
     * isBorder and isShadow mirror the two checkboxes of the open edit dialog; the bitmaps below
     * hold the loaded original and the latest border and shadow renderings.
     */
    boolean isBorder = false;
    boolean isShadow = false;
    Bitmap borBitmap = null;
    Bitmap shaBitmap = null;
    Bitmap originalBitmap = null;
    /**
     * Bitmap loaded in the share dialog; it stays null until Glide delivers, and both share
     * buttons do nothing while it is null.
     */
    Bitmap bitmapfin =null;
    /**
     * Kept as a field so the Done handler, built before the dialog exists, can dismiss it.
     */
    AlertDialog alertDialog ;
    List<StickerPackGood> stickerPackList = new ArrayList<>();
    StickerPackGood packToAdd;
    String identifier = "StickerPack";
    String packName = "StickerPack";

    public AdapterStickerDetails(LayoutInflater layoutInflater, int cellSize, int cellPadding, StickerPackGood stickerPack, Context context, boolean isFromServer, boolean isStatus, String isAnimated, StickerDataBaseMethod stickerData) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.stickerPack = stickerPack;
        this.context = context;
        // The load counter is static and shared by all adapters, so resetting it here makes each
        // new adapter count its loads from zero.
        totalStickerLoaded = 0;
        this.isFromServer = isFromServer;
        this.isStatus = isStatus;
        this.isAnimated = isAnimated;
        this.stickerData = stickerData;

    }

    @Override
    public GoodStickerPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.sticker_image, parent, false);
        GoodStickerPreviewHolder holder = new GoodStickerPreviewHolder(itemView);
        ViewGroup.LayoutParams layoutParams = holder.stickerPreviewView.getLayoutParams();
        // Each cell is forced square at cellSize, overriding whatever size the layout gives it.
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        holder.stickerPreviewView.setLayoutParams(layoutParams);
        holder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodStickerPreviewHolder holder, final int position) {
        // Server packs read getStickersString and local packs read getStickers; getItemCount makes
        // the same choice, so position always indexes the list being read.
        if (isFromServer) {
            GlideApp.with(context).load(stickerPack.getStickersString().get(position)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and a failed load never counts
                // toward the add-button threshold.
                return false;
                }
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Example: loads of cells 0 to 3 bring the counter to 4 and trigger setViews; the
            // fifth and later loads find viewAddButton true and skip. If context is not a
            // StickerPackDetails, the flag stays false and every later load checks again.
            totalStickerLoaded++;
            // Show the add button once at least four stickers have loaded
            if (totalStickerLoaded >=4 && !viewAddButton) {
                if (context instanceof StickerPackDetails) {
                    viewAddButton = true;
                    ((StickerPackDetails) context).setViews();
                }
            }
            // Returning false lets Glide put the drawable into the cell as usual.
            return false;
        }
    }).into(holder.stickerPreviewView);
} else{
    GlideApp.with(context).load(stickerPack.getStickers().get(position).getUri()).into(holder.stickerPreviewView);
}
holder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Animated packs ("1") get no tap action; isAnimated must be non-null, or this call
        // throws.
        if(isAnimated.equals("1")){
            return;
        }
        if(isFromServer) {
            stickerPath = stickerPack.getStickersString().get(position);
        }else{
            stickerPath = String.valueOf(stickerPack.getStickers().get(position).getUri());
        }
        // isStatus opens the editing dialog; otherwise the view-and-share dialog opens.
        if(isStatus){
            showCustomDialog(stickerPath, context);
        }else {
            displayBigStickerBox(context, stickerPath);
        }
    }
});
    }

    private void showCustomDialog(String value, Context mContext) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dailog_stickererase, null);

        final ImageView imageView = dialogView.findViewById(R.id.sticker_preview);
        final AppCompatCheckBox border = dialogView.findViewById(R.id.border);
        AppCompatCheckBox shadow = dialogView.findViewById(R.id.shadow);
        CardView btnDone = dialogView.findViewById(R.id.done);

        Uri savedUri = Uri.parse(value);
        // Each dialog starts unticked, with no bitmap from an earlier dialog.
        isBorder = false;
        isShadow = false;
        originalBitmap = null;
        borBitmap = null;
        shaBitmap = null;
        // The preview and originalBitmap appear only when Glide delivers; until then both checkbox
        // handlers and Done return early on the null check.
        GlideApp.with(mContext).asBitmap().load(savedUri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                originalBitmap = resource;
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        border.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (originalBitmap == null) {
                    return;
                }
                isBorder = isChecked;
                // The border handler always starts from originalBitmap and adds the shadow when
                // that box is already ticked. Example: shadow ticked, then border ticked, gives
                // doShadow(doBorder(original)); unticking border then gives doShadow(original),
                // also kept in borBitmap.
                if (isShadow && isChecked) {
                    borBitmap = ImageProcessGood.doBorder(originalBitmap);
                    borBitmap = ImageProcessGood.doShadow(borBitmap, borBitmap.getHeight(), borBitmap.getWidth(), Color.BLACK, 8, 3, 3);
                    imageView.setImageBitmap(borBitmap);
                } else if (isChecked) {
                    borBitmap = ImageProcessGood.doBorder(originalBitmap);
                    imageView.setImageBitmap(borBitmap);
                } else if (isShadow) {
                    borBitmap = ImageProcessGood.doShadow(originalBitmap, originalBitmap.getHeight(), originalBitmap.getWidth(), Color.BLACK, 8, 3, 3);
                    imageView.setImageBitmap(borBitmap);
                } else {
                    imageView.setImageBitmap(originalBitmap);
                }
            }
        });

        shadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (originalBitmap == null) {
                    return;
                }
                isShadow = isChecked;
                // With border on, the shadow is drawn over borBitmap. So border ticked, then
                // shadow ticked, gives doShadow(doBorder(original)).
                if (isBorder && isChecked) {
                    shaBitmap = borBitmap;
                    shaBitmap = ImageProcessGood.doShadow(shaBitmap, shaBitmap.getHeight(), shaBitmap.getWidth(), Color.BLACK, 8, 3, 3);
                    imageView.setImageBitmap(shaBitmap);
                } else if (isChecked) {
                    shaBitmap = ImageProcessGood.doShadow(originalBitmap, originalBitmap.getHeight(), originalBitmap.getWidth(), Color.BLACK, 8, 3, 3);
                    imageView.setImageBitmap(shaBitmap);

                } else if (isBorder) {
                    borBitmap = ImageProcessGood.doBorder(originalBitmap);
                    imageView.setImageBitmap(borBitmap);
                } else {
                    imageView.setImageBitmap(originalBitmap);
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (originalBitmap == null) {
                    return;
                }
                // Done returns whatever the preview currently shows, so the result matches the
                // last checkbox state. The casts require the dialog context to be an Activity, and
                // the result intent carries only an empty "path" extra beside the drawable
                // handoff.
                alertDialog.dismiss();
                // The edited sticker is handed back to the caller through the static field
                drawable=imageView.getDrawable();
                Intent in=new Intent();
                in.putExtra("path", "");
                ((Activity) mContext).setResult(Activity.RESULT_OK, in);
                ((Activity) mContext).finish();

            }
        });
        dialog.setView(dialogView);
        alertDialog = dialog.create();
        alertDialog.show();

    }


    /**
     * Shows a large preview with cancel, generic share and targeted share buttons, all working
     * from the bitmap Glide loads from path.
     */
    private void displayBigStickerBox(final Context mContext, String path) {
        AlertDialog.Builder bd = new AlertDialog.Builder(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_bigsticker_dailog, null);
        ImageView cancel = v.findViewById(R.id.btn_cancel);
        LinearLayout okay = v.findViewById(R.id.btn_okay);
        LinearLayout wapp = v.findViewById(R.id.btn_whatsapp);
        AppCompatImageView stickerView = v.findViewById(R.id.sticker_preview);

        Uri savedUri = Uri.parse(path);
        // Cleared so that taps before this sticker loads share nothing, not an earlier sticker.
        bitmapfin = null;

        GlideApp.with(mContext).asBitmap().load(savedUri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmapfin=resource;
                stickerView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        bd.setView(v);
        AlertDialog ad = bd.create();
        // Touches outside do not close it; the cancel button dismisses it.
        ad.setCanceledOnTouchOutside(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Taps before the bitmap arrives are ignored. Exceptions from shareSticker,
                    // such as getUriForFile failing, become a short toast instead of a crash.
                    if (bitmapfin != null) {
                        shareSticker("share", bitmapfin, mContext);
                    }

                } catch (Exception e) {
                    Toast.makeText(mContext, "Problem, Try Again Later", Toast.LENGTH_SHORT).show();
                }
            }
        });
        wapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (bitmapfin != null) {
                        // The "whatsapp" type takes the non-"share" branch of shareSticker.
                        shareSticker("whatsapp", bitmapfin, mContext);
                    }

                } catch (Exception e) {
                    Toast.makeText(mContext, "Problem, Try Again Later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ad.show();

    }

    /**
     * Flattens the bitmap onto white, writes it as PNG, then builds a FileProvider URI and starts
     * a send chooser. type picks both the file location and the kind of intent.
     */
    private void shareSticker(String type, Bitmap bitmap, Context mContext) {

        // Draw the sticker onto a white background before saving it
        Bitmap finalImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // The copy has the sticker's size and config and is filled white before the sticker is
        // drawn at the origin, so the saved PNG has no transparent areas.
        Canvas canvas = new Canvas(finalImage);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        File dir;
        // "save" writes a PNG named by the current time into an app-named folder under public
        // Downloads, creating the folder through dirChecker. Every other type reuses one
        // sticker.png in the external cache, so each share overwrites the previous file.
        if (type.equals("save")) {
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + mContext.getString(R.string.app_name);
            String fileName = "" + System.currentTimeMillis();
            dir = new File(dirPath + File.separator + fileName + ".png");
            ImageProcessGood.dirChecker(dirPath);
        }
        else{
            dir = new File(mContext.getExternalCacheDir(), File.separator + "sticker.png");
            }

        try {
            // Write failures are only printed; the method still goes on to build a URI for a file
            // that may be missing or hold an older sticker.
            FileOutputStream fOut = new FileOutputStream(dir);
            finalImage.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (type.equals("share")) {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app, or getUriForFile throws to the caller.
            Uri imgURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", dir);
            if (imgURI != null) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imgURI);
                // The read grant lets the receiving app open the cache file through the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(Intent.createChooser(intent, "Share"));

            }
        } else {
            Uri imgURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", dir);
            if (imgURI != null) {
                String shareBodyText = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                intent.putExtra(Intent.EXTRA_STREAM, imgURI);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(Intent.createChooser(intent, "Share"));

            }
        }


    }


    @Override
    public int getItemCount() {
        // Example: with 12 stickers and cellLimit 0 the count is 12; with a cellLimit of 9 it
        // would be 9.
        int count = isFromServer ? stickerPack.getStickersString().size() : stickerPack.getStickers().size();
        return cellLimit > 0 ? Math.min(count, cellLimit) : count;
    }

    /**
     * Counts successful server loads across every cell, including loads repeated when cells rebind
     * during scrolling.
     */
    static int totalStickerLoaded;


}
