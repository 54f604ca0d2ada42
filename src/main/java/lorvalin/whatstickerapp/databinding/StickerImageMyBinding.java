/*
 * Binds a sticker cell with a favourite marker to typed fields: a RelativeLayout root holding an
 * ImageView and an AppCompatImageView. The inflate methods inflate that layout and end in bind,
 * which finds fav first and then sticker_preview. mainview is not looked up; it is the root
 * itself, so it and rootView are the same object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class StickerImageMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fav;

    @NonNull
    public final RelativeLayout mainview;

    @NonNull
    public final AppCompatImageView stickerPreview;

    private StickerImageMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fav, @NonNull RelativeLayout mainview, @NonNull AppCompatImageView stickerPreview) {
        this.rootView = rootView;
        this.fav = fav;
        this.mainview = mainview;
        this.stickerPreview = stickerPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StickerImageMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerImageMyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given for layout params only. Attaching to it happens below when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.sticker_image_my, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static StickerImageMyBinding bind(@NonNull View view) {
        // missingId is set before each lookup, so if fav exists but sticker_preview does not, the
        // message names sticker_preview.
        int missingId = R.id.fav;
        ImageView imageView = view.findViewById(R.id.fav);
        if (imageView != null) {
            // The root cast happens only after fav is found, so when fav is missing the exception
            // is about fav and not about the root type.
            RelativeLayout mainview = (RelativeLayout) view;
            missingId = R.id.sticker_preview;
            AppCompatImageView stickerPreview = view.findViewById(R.id.sticker_preview);
            if (stickerPreview != null) {
                return new StickerImageMyBinding((RelativeLayout) view, imageView, mainview, stickerPreview);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
