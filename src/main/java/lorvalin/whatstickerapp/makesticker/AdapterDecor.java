/*
 * Shows a grid of remote sticker images as square, padded cells loaded through Glide. Tapping a
 * cell closes the dialog and downloads the full image on a background thread. The image is scaled
 * to 512×512 and stored in the static drawable field. The bottom-sheet callback then runs on the
 * UI thread, so the receiver reads the chosen image from AdapterDecor.drawable rather than from
 * the callback's argument. The view holder type and layout are reused from the sticker list
 * adapter.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.phonesticker.AdapterStickerAll;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class AdapterDecor extends RecyclerView.Adapter<AdapterStickerAll.AllStickerPreviewClass> {
    private final int cellSize;
    private int cellPadding ;
    private int cellLimit;

    Context mContext;
    ArrayList<String> imageList ;
    BottomSheetDecor.StickerBottomsheetResult mBottomResult;
    Dialog dialog;
    /**
     * Shared hand-off slot for the picked image; each tap overwrites it, and it is only complete
     * once the callback below has fired.
     */
    public static Drawable drawable;

    public AdapterDecor(int cellSize, int cellPadding, Context mContext, ArrayList<String> imageList, BottomSheetDecor.StickerBottomsheetResult mBottomResult, Dialog dialog) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        cellLimit = 0;
        this.mContext = mContext;
        this.imageList = imageList;
        this.mBottomResult = mBottomResult;
        this.dialog = dialog;
    }

    @Override
    public AdapterStickerAll.AllStickerPreviewClass onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell becomes a cellSize×cellSize square with equal padding on all four sides, so
        // the grid stays uniform whatever the image's shape.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sticker_image_my, parent, false);
        final AdapterStickerAll.AllStickerPreviewClass viewHolder = new AdapterStickerAll.AllStickerPreviewClass(view);
        android.view.ViewGroup.LayoutParams layoutParams = viewHolder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        viewHolder.stickerPreviewView.setLayoutParams(layoutParams);
        viewHolder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AdapterStickerAll.AllStickerPreviewClass stickerPreviewViewHolder, final int position) {
        // Cells in this grid never show the favourite marker, which the shared layout otherwise
        // carries.
        stickerPreviewViewHolder.favView.setVisibility(View.GONE);
        stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the download starts, so the sheet closes at once
                // while the image loads.
                dialog.dismiss();
                // The URL is opened off the main thread because Android rejects network access on
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try (InputStream in = new URL(imageList.get(position)).openStream()) {
                            drawable = Drawable.createFromStream(in, imageList.get(position));
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            // The scale ignores aspect ratio; for example a 300×150 image is
                            // stretched to 512×512.
                            drawable = new BitmapDrawable(mContext.getResources(), Bitmap.createScaledBitmap(bitmap, 512, 512, true));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            // On a bad URL, a failed read or undecodable data, this falls back to
                            // what Glide has put in the cell, which may be the placeholder.
                            drawable = stickerPreviewViewHolder.stickerPreviewView.getDrawable();
                        } catch (IOException | RuntimeException e) {
                            // Data that is no bitmap image falls back the same way.
                            e.printStackTrace();
                            drawable = stickerPreviewViewHolder.stickerPreviewView.getDrawable();
                        }
                        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The empty string carries no data; the result travels through the
                                // static drawable, which is already set by this point because the
                                // post happens after the try block.
                                mBottomResult.onStickerBottomsheetResult("");
                            }
                        });
                    }
                }).start();
            }
        });
        // The Glide-loaded thumbnail, or the placeholder while loading or on error, is also what
        // the download fallback copies from the cell.
        GlideApp.with(mContext).load(imageList.get(position)).placeholder(R.drawable.sticker_error).into(stickerPreviewViewHolder.stickerPreviewView);


    }


    @Override
    public int getItemCount() {
        // One cell per URL; an empty list shows an empty grid.
        return imageList.size();
    }

}
