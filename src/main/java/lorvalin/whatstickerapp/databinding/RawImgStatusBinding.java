/*
 * Binds a status image card, a CardView root with one ImageView, to typed fields. The inflate
 * methods inflate that layout and pass it to bind, which requires the img_story child.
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

public final class RawImgStatusBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgStory;

    private RawImgStatusBinding(@NonNull CardView rootView, @NonNull ImageView imgStory) {
        this.rootView = rootView;
        this.imgStory = imgStory;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RawImgStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawImgStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. The view joins the parent below only when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.raw_img_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RawImgStatusBinding bind(@NonNull View view) {
        // RawImageBinding uses the same ID. Here only that one child is required, so the message
        // can only name img_story.
        int missingId = R.id.img_story;
        ImageView imageView = view.findViewById(R.id.img_story);
        if (imageView != null) {
            // A root of any type other than CardView throws ClassCastException at this cast.
            return new RawImgStatusBinding((CardView) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
