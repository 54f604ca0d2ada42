/*
 * Shows a video as a strip of frames with a draggable window over it, and turns the window's
 * fractional edges into a start and end in milliseconds. setVideo sets the window to the first
 * MAX_SPAN_MS of the video, or to the whole video if it is shorter, and reports that span at once.
 * It then fills the strip from a background thread that posts each frame to the main thread. Later
 * spans come from SlidingWindowView's listener when a drag ends. The frames list changes only in
 * the posted callbacks, on the main thread, where the adapter also reads it.
 */
package lorvalin.whatstickerapp.videotrim;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.databinding.LayoutVideoTrimmerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the span of a video sticker: a row of the video's frames (videoFrameListView) under a
 * SlidingWindowView whose window is the span, at most MAX_SPAN_MS long (an animated sticker's
 * limit). The listener hears the span in milliseconds at the start and after each drag.
 */
public class VideoTrimmerView extends FrameLayout {
    public static final long MAX_SPAN_MS = 10000;
    private static final int FRAME_COUNT = 8;

    public interface OnSelectedRangeChangedListener {
        void onSelectedRangeChanged(long startMs, long endMs);
    }

    private final LayoutVideoTrimmerBinding binding;
    private final List<Bitmap> frames = new ArrayList<>();

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutVideoTrimmerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.videoFrameListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.videoFrameListView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each frame is one FRAME_COUNT-th of the strip's width, so the frames fill the
                // strip. The width is read when the holder is created, so a strip not yet laid out
                // gives zero-width frames.
                image.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() / FRAME_COUNT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(frames.get(position));
            }

            @Override
            public int getItemCount() {
                return frames.size();
            }
        });
    }

    /** Shows the video's frames, off the main thread, and starts with the first MAX_SPAN_MS. */
    public void setVideo(final MediaMetadataRetriever retriever, final long durationMs, final OnSelectedRangeChangedListener listener) {
        // Window width as a fraction of the video. A 25000 ms video gives 10000/25000 = 0.4. A
        // 4000 ms video gives 2.5, clamped to 1. A zero or negative duration falls back to 1.
        float maxSpan = durationMs > 0 ? Math.min(1f, (float) MAX_SPAN_MS / durationMs) : 1f;
        binding.slidingWindowView.setRange(0f, maxSpan, maxSpan, (left, right) ->
                listener.onSelectedRangeChanged(Math.round(left * durationMs), Math.round(right * durationMs)));
        // Reported here because the window view only calls its listener when a drag ends.
        listener.onSelectedRangeChanged(0, Math.round(maxSpan * durationMs));
        new Thread(() -> {
            for (int i = 0; i < FRAME_COUNT; i++) {
                Bitmap frame;
                try {
                    // getFrameAtTime takes microseconds, and multiplying before dividing keeps
                    // precision. For example, 8000 ms with i = 3 gives 8000000 * 3 / 8 = 3000000
                    // µs, and the nearest sync frame is taken.
                    frame = retriever.getFrameAtTime(durationMs * 1000 * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (RuntimeException e) {
                    // A failed read stops the loading, and frames already posted stay in the
                    // strip.
                    return;
                }
                // Added on the main thread one insert at a time, so the adapter's count and its
                // notifications stay in step.
                post(() -> {
                    frames.add(frame);
                    binding.videoFrameListView.getAdapter().notifyItemInserted(frames.size() - 1);
                });
            }
        }).start();
    }
}
