/*
 * Shows a sticker pack's stickers in a RecyclerView grid, followed by one extra cell for adding
 * stickers, and opens a detail dialog when a sticker is tapped. onBindViewHolder loads each image
 * with Glide. It resolves the special tempgm1, tempgm2 and tempani URIs through StickerBookGood
 * into asset URIs. A tap on the add cell goes to the hosting StickerPackDetailsMaker, and a tap on
 * a sticker goes to showBigSticker. showBigSticker builds the dialog and keeps the loaded static
 * bitmap in the shared bitmapfin field for the share and save buttons, which hand it to the
 * OnStickerEvents listener. It also runs the delete flow, which changes the pack, saves it through
 * StickerDataBaseMethod and refreshes the grid.
 */
package lorvalin.whatstickerapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import lorvalin.whatstickerapp.roomdb.StickerDataBaseMethod;

public class AdapterStickerDetailsMy extends
        RecyclerView.Adapter<GoodStickerPreviewHolder> {
    /**
     * Callback through which the dialog passes a loaded sticker bitmap out; showBigSticker sends
     * the task as "share" or "save".
     */
    public interface OnStickerEvents {

        void onStickerEvent(String task, Bitmap bitmap);
    }

    private final int cellSize;
    private final int cellPadding;
    private final int cellLimit;
    private final LayoutInflater layoutInflater;

    private final StickerPackMaker stickerPack;
    /**
     * Bitmap of the static sticker in the open dialog. It is reset to null each time a static
     * dialog opens, filled when Glide delivers the image, and read by the share and save buttons.
     */
    Bitmap bitmapfin = null;
    Activity context;
    boolean isAnimated;
    StickerDataBaseMethod stickerData;
    AdapterStickerDetailsMy.OnStickerEvents mStickerEventsListener;

    /**
     * The cellLimit argument is not stored; the field is set to 0, which makes getItemCount show
     * every sticker plus the add cell.
     */
    AdapterStickerDetailsMy(LayoutInflater layoutInflater, int cellLimit, int cellSize, int cellPadding, StickerPackMaker stickerPack, Activity mContext, boolean isAnimated, StickerDataBaseMethod stickerData, AdapterStickerDetailsMy.OnStickerEvents mStickerEventsListener) {
        context = mContext;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.stickerPack = stickerPack;
        this.isAnimated = isAnimated;
        this.stickerData = stickerData;
        this.mStickerEventsListener = mStickerEventsListener;
    }


    /**
     * Every cell is forced to a cellSize square with cellPadding on all four sides, so all cells
     * in the grid have the same size.
     */
    @Override
    public GoodStickerPreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.sticker_image, parent, false);
        GoodStickerPreviewHolder stickerPreviewHolder = new GoodStickerPreviewHolder(itemView);
        ViewGroup.LayoutParams layoutParams = stickerPreviewHolder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        stickerPreviewHolder.stickerPreviewView.setLayoutParams(layoutParams);
        stickerPreviewHolder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return stickerPreviewHolder;
    }


    /**
     * A position equal to the sticker count is the trailing add cell, and every lower position
     * maps to the sticker at that index. For example, with 5 stickers, positions 0 to 4 load
     * images and position 5 shows the add icon.
     */
    @Override
    public void onBindViewHolder(final GoodStickerPreviewHolder holder, final int position) {
        final StickerPackMaker thisSticker;
        if (position != stickerPack.getStickers().size()) {
            thisSticker = stickerPack;
            // An exact match on one of the three placeholder URI values is mapped by
            // getGmstStickerAssetUri, together with this pack's identifier, into a Uri before
            // loading; any other value goes to Glide unchanged.
            if (thisSticker.getSticker(position).getUri().equals("tempgm1") || thisSticker.getSticker(position).getUri().equals("tempgm2") || thisSticker.getSticker(position).getUri().equals("tempani")) {
                Uri uri = StickerBookGood.getGmstStickerAssetUri(thisSticker.getSticker(position).getUri(),
                        stickerPack.identifier);
                GlideApp
                        .with(context)
                        .load(uri)
                        .into(holder.stickerPreviewView);
            } else {
                GlideApp
                        .with(context)
                        .load(thisSticker.getSticker(position).getUri())
                        .into(holder.stickerPreviewView);
            }

        } else {
            // The add cell has no sticker. The click handler below only reads thisSticker on
            // sticker positions, so null is never dereferenced.
            thisSticker = null;
            holder.stickerPreviewView.setImageResource(R.drawable.ic_addbig);

        }
        // The listener captures the position from this bind. The add cell calls callAddStcikers
        // only when the context is a StickerPackDetailsMaker; otherwise the tap does nothing.
        holder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == stickerPack.getStickers().size()) {
                    if (context instanceof StickerPackDetailsMaker) {
                        ((StickerPackDetailsMaker) context).callAddStcikers();
                    }
                } else {
                    showBigSticker(context, thisSticker.getSticker(position).getUri(), thisSticker.getSticker(position), stickerPack.isAnimated);
                }
            }
        });
    }

    /**
     * One more than the sticker count, to make room for the add cell. With cellLimit at 0 the min
     * branch is not taken, so a pack with 0 stickers still gives one cell.
     */
    @Override
    public int getItemCount() {
        int size = stickerPack.getStickers().size() + 1;
        return cellLimit > 0 ? Math.min(size, cellLimit) : size;
    }

    /**
     * Builds and shows a dialog with a large preview and cancel, share, save and delete buttons.
     * finalURI is the raw sticker URI, finalThisSticker is the object removed on delete, and
     * isAnimatedPara decides whether a bitmap is kept for share and save.
     */
    public void showBigSticker(Context mContext, final String finalURI, final Sticker finalThisSticker, boolean isAnimatedPara) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.custom_bigsticker_dailog_new, null);
        ImageView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        LinearLayout btnShare = dialogView.findViewById(R.id.btn_share);
        LinearLayout btnSave = dialogView.findViewById(R.id.btn_save);
        LinearLayout btnDelete = dialogView.findViewById(R.id.btn_delete);
        AppCompatImageView stickerPreview = dialogView.findViewById(R.id.sticker_preview);
        String uri = finalURI;
        // Here tempgm1 and tempgm2 are matched anywhere in the URI, while tempani must match
        // exactly; a match is replaced by the asset URI string for this pack.
        if (finalURI
                .contains("tempgm1") || finalURI.contains("tempgm2") || finalURI.equals("tempani")) {
            uri = StickerBookGood.getGmstStickerAssetUri(finalURI,
                    stickerPack.identifier).toString();
        }
        // Animated stickers are loaded straight into the view, and share and save are hidden
        // because no bitmap is kept for them.
        if (isAnimatedPara) {
            btnShare.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            Glide.with(mContext).load(uri).into(stickerPreview);
        } else {
            // Static stickers are loaded as a Bitmap into a custom target so the bitmap can be
            // kept for share and save; until it loads, share and save do nothing.
            bitmapfin = null;
            Glide.with(mContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmapfin = resource;
                    stickerPreview.setImageBitmap(resource);
                }

                // Clearing the target leaves bitmapfin and the preview as they were.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }


        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialogout = dialogBuilder.create();
        // Touches outside the dialog do not close it; the cancel button and a completed delete
        // dismiss it.
        alertDialogout.setCanceledOnTouchOutside(false);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogout.dismiss();
            }
        });

        // Share and save both need the bitmap from onResourceReady. If it has not arrived yet, a
        // toast is shown; if it has arrived but there is no listener, the tap does nothing.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmapfin != null) {
                    if (mStickerEventsListener != null) {
                        mStickerEventsListener.onStickerEvent("share", bitmapfin);
                    }
                } else {
                    Toast.makeText(context, "Problem Occured, Try Later", Toast.LENGTH_SHORT).show();
                }

            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmapfin != null) {
                    if (mStickerEventsListener != null) {
                        mStickerEventsListener.onStickerEvent("save", bitmapfin);
                    }
                } else {
                    Toast.makeText(context, "Problem Occured, Try Later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Deleting asks for confirmation first. The nested dialogs use android.app.AlertDialog,
        // not the appcompat builder used for the sticker dialog.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is blocked for a pack with 3 or fewer stickers that
                        // GoodStickerlistChecker reports as whitelisted under the local provider
                        // authority, and both earlier dialogs stay open. For example, 3 stickers
                        // and whitelisted shows the warning, while 3 stickers and not whitelisted
                        // goes ahead.
                        if (stickerPack.getStickers().size() <= 3 && GoodStickerlistChecker.isWhitelisted(context, stickerPack.getIdentifier(), BuildConfig.CONTENT_PROVIDER_AUTHORITYLOCAL)) {
                            android.app.AlertDialog dialogwhite = new android.app.AlertDialog.Builder(context).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                            dialogwhite.setTitle("Invalid Action");
                            dialogwhite
                                    .setMessage("A sticker pack that is already applied to WhatsApp cannot have less than 3 stickers. In order to remove additional stickers, please add more to the pack first or remove the pack from the WhatsApp app.");
                            dialogwhite.show();
                        } else {
                            // Both dialogs close before the pack changes. The sticker is then
                            // removed from the in-memory pack and the updated pack is written
                            // through stickerData; an exception in these steps is swallowed, so
                            // the host callback, refresh and toast still run.
                            alertDialogout.dismiss();
                            dialog.dismiss();
                            try {
                                stickerPack.stickersAddedIndex++;
                                stickerPack.deleteSticker(finalThisSticker);
                                stickerData.updateStickerPack(stickerPack);
                            } catch (Exception e) {

                            }

                            ((StickerPackDetailsMaker) mContext).setStickerAddDelete();

                            // A full refresh is used because the add cell and every sticker after
                            // the removed one shift position.
                            notifyDataSetChanged();

                            Toast.makeText(context, "Sticker Deleted", Toast.LENGTH_SHORT).show();


                        }
                    }
                }).create();
                dialog.setTitle("Do you want to delete this sticker?");
                dialog
                        .setMessage("Deleting this sticker will also remove it from your WhatsApp app.");
                dialog.show();

            }
        });

        alertDialogout.show();
    }

}
