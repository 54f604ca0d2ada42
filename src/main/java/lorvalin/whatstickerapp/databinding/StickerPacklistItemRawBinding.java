/*
 * Binds a sticker pack list item whose root is itself an AppCompatImageView, so bind does no child
 * lookup and stickerPackListItemImage and the root are the same object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

import java.util.Objects;

public final class StickerPacklistItemRawBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    /**
     * Same object as rootView; bind passes the root for both fields.
     */
    @NonNull
    public final AppCompatImageView stickerPackListItemImage;

    private StickerPacklistItemRawBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView stickerPackListItemImage) {
        this.rootView = rootView;
        this.stickerPackListItemImage = stickerPackListItemImage;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StickerPacklistItemRawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerPacklistItemRawBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. addView below attaches the view when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.sticker_packlist_item_raw, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static StickerPacklistItemRawBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A root that is not an
        // AppCompatImageView throws ClassCastException at the cast below.
        Objects.requireNonNull(view, "rootView");
        AppCompatImageView appCompatImageView = (AppCompatImageView) view;
        return new StickerPacklistItemRawBinding(appCompatImageView, appCompatImageView);
    }
}
