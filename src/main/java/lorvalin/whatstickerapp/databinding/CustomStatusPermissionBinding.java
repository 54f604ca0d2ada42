/*
 * Binds the custom_status_permission layout, whose three clickable areas (allow, cancel, download)
 * are all LinearLayouts. inflate creates the tree and calls bind. bind resolves each child by id
 * in a fixed order. The result holds non-null references to them; if one is absent, bind throws a
 * NullPointerException naming it.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomStatusPermissionBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * btnAllow, btnCancel and btnDownload are plain LinearLayouts, not Button widgets. Click
     * listeners must be set on these containers.
     */
    @NonNull
    public final LinearLayout btnAllow;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnDownload;

    private CustomStatusPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAllow, @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnDownload) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnCancel = btnCancel;
        this.btnDownload = btnDownload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static CustomStatusPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached. addView runs only when attachToParent is true, so parent
     * must be non-null in that case.
     */
    @NonNull
    public static CustomStatusPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_status_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomStatusPermissionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The id variable is reassigned before each lookup, so after a break it holds the one that
        // failed.
        missingId: {
            id = R.id.btn_allow;
            LinearLayout btnAllow = rootView.findViewById(id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            LinearLayout btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_download;
            LinearLayout btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            // The root is cast to LinearLayout and fails with ClassCastException for any other
            // root type.
            return new CustomStatusPermissionBinding((LinearLayout) rootView, btnAllow, btnCancel,
                    btnDownload);
        }
        // Throws with the resource name of the first missing id among btn_allow, btn_cancel and
        // btn_download.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
