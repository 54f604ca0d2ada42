/*
 * Gives typed access to the views of the custom_bigsticker_dailog_new layout. inflate builds the
 * view tree and hands its root to bind. bind finds each required child by id and passes them to
 * the private constructor, so callers read public fields instead of calling findViewById. Every
 * field of a returned instance is therefore non-null. If any child is missing, bind throws a
 * NullPointerException that names that child's id instead of returning a partial binding.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomBigstickerDailogNewBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final AppCompatImageView stickerPreview;

    private CustomBigstickerDailogNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel, @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnSave, @NonNull LinearLayout btnShare, @NonNull AppCompatImageView stickerPreview) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.stickerPreview = stickerPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no container to resolve against
     * and the view is not attached anywhere.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static CustomBigstickerDailogNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the root by hand when asked. The parent still
     * supplies layout params either way, and the return value is always the layout's own root.
     * attachToParent true needs a non-null parent, because parent.addView is called on it.
     */
    @NonNull
    public static CustomBigstickerDailogNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_bigsticker_dailog_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomBigstickerDailogNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run in this order. When several views are missing, the first one in this
        // sequence is the one reported.
        missingId: {
            id = R.id.btn_cancel;
            ImageView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            LinearLayout btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            LinearLayout btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.sticker_preview;
            AppCompatImageView stickerPreview = rootView.findViewById(id);
            if (stickerPreview == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a LinearLayout. The root of
            // this layout must be one.
            return new CustomBigstickerDailogNewBinding((LinearLayout) rootView, btnCancel, btnDelete,
                    btnSave, btnShare, stickerPreview);
        }
        // Only a break reaches this line. At that point id still holds the id that was not found,
        // and it is converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
