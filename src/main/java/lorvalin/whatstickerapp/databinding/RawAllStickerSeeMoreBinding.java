/*
 * Binds a sticker preview cell, a RelativeLayout root holding one AppCompatImageView, to typed
 * fields. Both inflate methods inflate that layout and finish in bind. The root is exposed twice,
 * as the private root and as the public mainview field, and both are the same object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class RawAllStickerSeeMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainview;

    @NonNull
    public final AppCompatImageView stickerPreview;

    private RawAllStickerSeeMoreBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainview, @NonNull AppCompatImageView stickerPreview) {
        this.rootView = rootView;
        this.mainview = mainview;
        this.stickerPreview = stickerPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RawAllStickerSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawAllStickerSeeMoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so that layout params are built. The view is added to the
        // parent below only when attachToParent is true.
        View inflate = inflater.inflate(R.layout.raw_all_sticker_see_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RawAllStickerSeeMoreBinding bind(@NonNull View view) {
        // This cast runs before the lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before the preview is searched.
        RelativeLayout mainview = (RelativeLayout) view;
        int missingId = R.id.sticker_preview;
        AppCompatImageView stickerPreview = view.findViewById(R.id.sticker_preview);
        if (stickerPreview != null) {
            return new RawAllStickerSeeMoreBinding((RelativeLayout) view, mainview, stickerPreview);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
