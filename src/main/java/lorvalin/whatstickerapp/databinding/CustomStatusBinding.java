/*
 * Binds the custom_status layout, whose only required child is a full-size image view. bind checks
 * that the child exists under the given root before wrapping both. inflate and bind return the
 * same kind of object, and neither returns a binding that lacks the image.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomStatusBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView fullImage;

    private CustomStatusBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView fullImage) {
        this.rootView = rootView;
        this.fullImage = fullImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The null parent means the root's layout_ attributes are not applied against any container.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static CustomStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static CustomStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomStatusBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // findViewById searches rootView and all its descendants, so the image may sit at any
            // depth inside the root.
            id = R.id.full_image;
            AppCompatImageView fullImage = rootView.findViewById(id);
            if (fullImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new CustomStatusBinding((LinearLayout) rootView, fullImage);
        }
        // Reached only when full_image is absent. The id is converted to its resource name so the
        // exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
