/*
 * Wraps the item_child_raw layout: a LinearLayout root holding an AppCompatImageView and a
 * TextView. Both inflate overloads funnel into bind, which finds the two children in order, image
 * first and then text. It builds the binding only when both exist; otherwise it throws, naming the
 * missing ID. The single-argument inflate returns a detached root that the caller must add itself.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ItemChildRawBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView childImageView;

    @NonNull
    public final TextView childTextView;

    private ItemChildRawBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView childImageView, @NonNull TextView childTextView) {
        this.rootView = rootView;
        this.childImageView = childImageView;
        this.childTextView = childTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildRawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildRawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here is what lets inflate return the item's root instead of parent;
        // attachment, if asked for, happens next via addView and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_child_raw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChildRawBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.child_imageView;
            AppCompatImageView childImageView = rootView.findViewById(id);
            if (childImageView == null) {
                break missingId;
            }

            id = R.id.child_textView;
            TextView childTextView = rootView.findViewById(id);
            if (childTextView == null) {
                break missingId;
            }

            // Reaching here means both lookups succeeded; the LinearLayout cast still throws if
            // the root is another type.
            return new ItemChildRawBinding((LinearLayout) rootView, childImageView, childTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
