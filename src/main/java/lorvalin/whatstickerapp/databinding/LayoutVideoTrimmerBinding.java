/*
 * Binds the video trimmer layout to typed fields: a RelativeLayout root holding a
 * SlidingWindowView and a RecyclerView. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. The
 * binding then keeps references to the root and both children for its lifetime.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.videotrim.slidingwindow.SlidingWindowView;

public final class LayoutVideoTrimmerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SlidingWindowView slidingWindowView;

    @NonNull
    public final RecyclerView videoFrameListView;

    private LayoutVideoTrimmerBinding(@NonNull RelativeLayout rootView, @NonNull SlidingWindowView slidingWindowView, @NonNull RecyclerView videoFrameListView) {
        this.rootView = rootView;
        this.slidingWindowView = slidingWindowView;
        this.videoFrameListView = videoFrameListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // from the parent without adding the view. Attaching happens below, and only when
        // attachToParent asks for it.
        View inflate = inflater.inflate(R.layout.layout_video_trimmer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutVideoTrimmerBinding bind(@NonNull View view) {
        // missingId always holds the ID being looked up at that moment, so the exception names the
        // first child not found. For example, if only the sliding window is present, the message
        // names videoFrameListView.
        int missingId = R.id.slidingWindowView;
        SlidingWindowView slidingWindowView = view.findViewById(R.id.slidingWindowView);
        if (slidingWindowView != null) {
            missingId = R.id.videoFrameListView;
            RecyclerView recyclerView = view.findViewById(R.id.videoFrameListView);
            if (recyclerView != null) {
                return new LayoutVideoTrimmerBinding((RelativeLayout) view, slidingWindowView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
