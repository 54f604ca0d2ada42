/*
 * Binds a card layout with two ImageViews, a story image and a video image, under a CardView root.
 * The inflate methods inflate that layout and call bind, which finds both images in order and
 * fails on the first one that is absent.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class RawImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgStory;

    @NonNull
    public final ImageView imgVideo;

    private RawImageBinding(@NonNull CardView rootView, @NonNull ImageView imgStory, @NonNull ImageView imgVideo) {
        this.rootView = rootView;
        this.imgStory = imgStory;
        this.imgVideo = imgVideo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RawImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplying the parent with attachToRoot false gives the inflated view the parent's layout
        // params without attaching it. Attaching happens below if it is requested.
        View inflate = inflater.inflate(R.layout.raw_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RawImageBinding bind(@NonNull View view) {
        // missingId moves to img_video before the second lookup, so the thrown message names
        // whichever image was not found first.
        int missingId = R.id.img_story;
        ImageView imgStory = view.findViewById(R.id.img_story);
        if (imgStory != null) {
            missingId = R.id.img_video;
            ImageView imgVideo = view.findViewById(R.id.img_video);
            if (imgVideo != null) {
                // The root must be a CardView, or this cast throws ClassCastException.
                return new RawImageBinding((CardView) view, imgStory, imgVideo);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
