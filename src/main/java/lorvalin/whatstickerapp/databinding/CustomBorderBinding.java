/*
 * Wraps the custom_border layout so callers get its done text view, sticker preview image and
 * border switch as typed, non-null fields. inflate creates the view tree and delegates to bind.
 * bind looks the three children up by id and builds the instance through the private constructor.
 * If any child is absent, it throws a NullPointerException carrying that child's resource name.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomBorderBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView done;

    @NonNull
    public final AppCompatImageView stickerPreview;

    @NonNull
    public final SwitchCompat switchBorder;

    /**
     * Private, so bind's id checks always run before an instance exists.
     */
    private CustomBorderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView done, @NonNull AppCompatImageView stickerPreview, @NonNull SwitchCompat switchBorder) {
        this.rootView = rootView;
        this.done = done;
        this.stickerPreview = stickerPreview;
        this.switchBorder = switchBorder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static CustomBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added with addView only when attachToParent is true. A
     * true flag with a null parent fails at addView.
     */
    @NonNull
    public static CustomBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomBorderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The checks run in the order done, sticker_preview, switchBorder, which decides which
        // missing id the error names.
        missingId: {
            id = R.id.done;
            AppCompatTextView done = rootView.findViewById(id);
            if (done == null) {
                break missingId;
            }

            id = R.id.sticker_preview;
            AppCompatImageView stickerPreview = rootView.findViewById(id);
            if (stickerPreview == null) {
                break missingId;
            }

            id = R.id.switchBorder;
            SwitchCompat switchBorder = rootView.findViewById(id);
            if (switchBorder == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout whose root has another type fails
            // with ClassCastException.
            return new CustomBorderBinding((LinearLayout) rootView, done, stickerPreview,
                    switchBorder);
        }
        // id is the last value assigned before the break, that is, the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
