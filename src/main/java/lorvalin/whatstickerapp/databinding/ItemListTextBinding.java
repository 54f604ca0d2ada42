/*
 * Wraps the item_list_text layout, a ConstraintLayout root holding the fav ImageView and a
 * CustomTextView with ID tv_preview. bind requires both children by ID and also exposes the root a
 * second time as mainview, so rootView and mainview are the same object. Both inflate overloads
 * create the tree and end in bind.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.custom.CustomTextView;

public final class ItemListTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fav;

    /**
     * Same instance as the private rootView; bind sets both from the one cast root.
     */
    @NonNull
    public final ConstraintLayout mainview;

    @NonNull
    public final CustomTextView tvPreview;

    private ItemListTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fav,
            @NonNull ConstraintLayout mainview, @NonNull CustomTextView tvPreview) {
        this.rootView = rootView;
        this.fav = fav;
        this.mainview = mainview;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root rather than parent; the addView below then
        // attaches it and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_list_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fav;
            ImageView fav = rootView.findViewById(id);
            if (fav == null) {
                break missingId;
            }

            // The root needs no lookup, so id is not reassigned here, and a wrong root type
            // surfaces as ClassCastException rather than the missing-view message.
            ConstraintLayout mainview = (ConstraintLayout) rootView;

            id = R.id.tv_preview;
            CustomTextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            return new ItemListTextBinding((ConstraintLayout) rootView, fav, mainview, tvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
