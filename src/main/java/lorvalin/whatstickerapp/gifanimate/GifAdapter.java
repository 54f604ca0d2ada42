/*
 * Shows GIF results in a grid, treating a null list entry as a loading row with its own layout.
 * Tapping a GIF shows a dialog that cannot be cancelled and downloads the GIF's small rendition on
 * a single background thread into a new file under the app's files directory. If that succeeds, it
 * returns to the main thread to open GifEditActivity for request 800 with the file path, duration,
 * size and pack identifier. The list is shared with GifActivity, which changes it through add,
 * remove, removeAll and notifyInsert so that the grid is told of each change.
 */
package lorvalin.whatstickerapp.gifanimate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.gifapi.Result;
import lorvalin.whatstickerapp.helper.ImageProcessGood;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The caller's list itself, so GifActivity's size checks see every change made here.
     */
    List<Result> gifList;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    String identifier;
    String path;
    /**
     * One worker thread, so queued taps are processed one after another in tap order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts back to the main thread, where the dialog is closed and the edit screen is started.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    File gifFile = null;
    ProgressDialog saveProgressDialog;

    public GifAdapter(Context context, List<Result> gifList, String identifier) {
        this.context = context;
        this.gifList = gifList;
        this.identifier = identifier;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType, where a null entry means the loading row.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gif, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Grid cells show the nanogif rendition of the first media entry, while a tap
            // downloads the tinygif rendition.
            GlideApp
                    .with(context)
                    .load(gifList.get(position).getMedia().get(0).getNanogif().getUrl())
                    .centerCrop()
                    .into(((ViewHolder) holder).gif);

            ((ViewHolder) holder).gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog cannot be cancelled, so the user waits until one of the dismiss
                    // paths below runs.
                    saveProgressDialog = ProgressDialog.show(context, "", "Please Wait...", false);
                    saveProgressDialog.setCancelable(false);

                    ImageProcessGood.dirChecker(context.getFilesDir() + "/gifdata");

                    // The millisecond timestamp gives each tap its own file name under gifdata.
                    path = context.getFilesDir() + "/gifdata" + "/output" + System.currentTimeMillis() + ".gif";

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the URL on the worker, at the position captured when the row
                            // was bound.
                            String url=gifList.get(position).getMedia().get(0).getTinygif().getUrl();
                            // No file of an earlier tap stands for this one.
                            gifFile = null;
                            try {
                                // downloadOnly().submit().get() blocks until Glide has the file,
                                // which is why this runs on the executor rather than on the main
                                // thread; a failed download throws into the catch.
                                gifFile = GlideApp
                                        .with(context)
                                        .downloadOnly()
                                        .load(url)
                                        .submit()
                                        .get();

                                // A false return from the copy counts as having no file.
                                if (!ImageProcessGood.copyFileMagic(gifFile, path)) {
                                    gifFile = null;
                                }

                            } catch (final Exception e) {
                                // The dialog is closed here, but the conversion below is still
                                // tried; the later dismiss checks find it already closed.
                                e.printStackTrace();
                                if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                    try {
                                        saveProgressDialog.dismiss();
                                    } catch (Exception f) {
                                        //do nothing
                                    }
                                }

                            }

                            // fall back to converting the remote image when the cached download could not be copied
                            if (gifFile != null || ImageProcessGood.fromImageToWebPGood(url, path)) {
                                // The edit screen is opened only when the copy or the conversion
                                // succeeded.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                            try {
                                                saveProgressDialog.dismiss();
                                            } catch (Exception f) {
                                                //do nothing
                                            }
                                        }
                                        // Zero is sent for any value that could not be read. A
                                        // failure partway keeps the values already read, e.g. a
                                        // duration with zero height and width.
                                        double gifduration = 0;
                                        int height = 0, width = 0;

                                        try {
                                            gifduration = gifList.get(position).getMedia().get(0).getMp4().getDuration();
                                            // The dims list holds width at index 0 and height at
                                            // index 1.
                                            height = gifList.get(position).getMedia().get(0).getTinygif().getDims().get(1);
                                            width = gifList.get(position).getMedia().get(0).getTinygif().getDims().get(0);
                                        } catch (Exception e) {
                                            //do nothing
                                        }

                                        Intent i = new Intent(context, GifEditActivity.class);
                                        i.putExtra("gifuri", path);
                                        i.putExtra("gifduration", gifduration);
                                        i.putExtra("gifheight", height);
                                        i.putExtra("gifwidth", width);
                                        i.putExtra("isVideo", false);
                                        // The context must be an Activity; GifActivity handles
                                        // request 800 and passes a result of 2 back up.
                                        i.putExtra("sticker_pack", identifier);
                                        ((Activity) context).startActivityForResult(i, 800);
                                    }
                                });
                            } else {
                                // Neither the copy nor the conversion produced a file, so the
                                // dialog closes and nothing opens.
                                if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
                                    try {
                                        saveProgressDialog.dismiss();
                                    } catch (Exception f) {
                                        //do nothing
                                    }
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int size = 0;
        try {
            if (gifList != null) {
                size = gifList.size();
            }
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row that notifyInsert appends.
        if (gifList.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public List<Result> getDataList() {
        // A null list is replaced by a new empty one, which is then no longer shared with the
        // caller.
        if (gifList == null) {
            gifList = new ArrayList<>();
        }
        return gifList;
    }

    public void remove(int index) {
        // Index 0 and out-of-range indexes are ignored; e.g. with 51 rows, remove(50) drops the
        // last row and remove(51) does nothing.
        if (index > 0 && index < getDataList().size()) {
            getDataList().remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeAll() {
        // The size is read before clearing so the removal notice covers every old row.
        int size = getDataList().size();
        getDataList().clear();
        notifyItemRangeRemoved(0, size);
    }

    public void add(List<Result> items) {
        if (items != null && !items.isEmpty()) {
            // Appends after the current last row and reports only that range; e.g. 50 rows plus a
            // page of 50 inserts positions 50 to 99. A null or empty page changes nothing.
            int appendIndex = getDataList().size();
            getDataList().addAll(items);
            notifyItemRangeInserted(appendIndex, items.size());
        }
    }


    public void notifyInsert() {
        // GifActivity's reply handlers later remove this null placeholder as the last row.
        gifList.add(null);
        notifyItemInserted(gifList.size() - 1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gif;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gif = itemView.findViewById(R.id.gif);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
