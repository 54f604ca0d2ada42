/*
 * Binds the navigation header layout, a LinearLayout root with one ImageView, to typed fields.
 * Both inflate methods inflate the header layout and pass the result to bind, which looks up the
 * image view once and keeps it.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class NavHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    private NavHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params, and the inflater does not attach the view.
        // The view is added to the parent below only when attachToParent is true.
        View inflate = inflater.inflate(R.layout.nav_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NavHeaderBinding bind(@NonNull View view) {
        int missingId = R.id.imageView;
        ImageView imageView = view.findViewById(R.id.imageView);
        if (imageView != null) {
            // The root itself must be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new NavHeaderBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
