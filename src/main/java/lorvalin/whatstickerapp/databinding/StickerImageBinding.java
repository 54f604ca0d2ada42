/*
 * Binds a sticker image cell, a FrameLayout root with one AppCompatImageView, to typed fields. The
 * inflate methods inflate that layout and finish in bind, which requires the sticker_preview
 * child.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class StickerImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView stickerPreview;

    private StickerImageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView stickerPreview) {
        this.rootView = rootView;
        this.stickerPreview = stickerPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StickerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without attaching it. addView below attaches the view only if asked.
        View inflate = inflater.inflate(R.layout.sticker_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static StickerImageBinding bind(@NonNull View view) {
        // Only one child is required, so a failure message can only name sticker_preview.
        int missingId = R.id.sticker_preview;
        AppCompatImageView stickerPreview = view.findViewById(R.id.sticker_preview);
        if (stickerPreview != null) {
            // The root must be a FrameLayout; any other type throws ClassCastException here.
            return new StickerImageBinding((FrameLayout) view, stickerPreview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
