/*
 * Binds the dailog_create_pack layout for a form made of a text field, two card-based choices with
 * matching check images and labels, an error text and next and cancel controls. inflate builds the
 * tree and passes its root to bind. bind checks eleven children by id and treats the root itself
 * as the bottom sheet container, so twelve fields are filled. If any lookup fails, bind throws a
 * NullPointerException naming that id.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogCreatePackBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * This field is the same object as rootView, because bind assigns it by casting the root
     * rather than looking it up by id.
     */
    @NonNull
    public final LinearLayout bottomSheetContainer;

    @NonNull
    public final ImageView btnCancel;

    /**
     * btnNext is a LinearLayout, so taps are handled on the container.
     */
    @NonNull
    public final LinearLayout btnNext;

    /**
     * The two choices are CardViews, not CheckBox widgets. Any checked state has to be tracked by
     * the caller, for example by showing imgTrueanimated or imgTruenormal.
     */
    @NonNull
    public final CardView checkboxAnimated;

    @NonNull
    public final CardView checkboxNormal;

    @NonNull
    public final EditText edtPack;

    @NonNull
    public final AppCompatImageView imgTrueanimated;

    @NonNull
    public final AppCompatImageView imgTruenormal;

    @NonNull
    public final AppCompatTextView tvAnimated;

    @NonNull
    public final AppCompatTextView tvNormal;

    @NonNull
    public final AppCompatTextView txtError;

    @NonNull
    public final AppCompatTextView txtStickertype;

    /**
     * Only bind calls this, once every lookup has returned a view.
     */
    private DailogCreatePackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheetContainer, @NonNull ImageView btnCancel, @NonNull LinearLayout btnNext, @NonNull CardView checkboxAnimated, @NonNull CardView checkboxNormal, @NonNull EditText edtPack, @NonNull AppCompatImageView imgTrueanimated, @NonNull AppCompatImageView imgTruenormal, @NonNull AppCompatTextView tvAnimated, @NonNull AppCompatTextView tvNormal, @NonNull AppCompatTextView txtError, @NonNull AppCompatTextView txtStickertype) {
        this.rootView = rootView;
        this.bottomSheetContainer = bottomSheetContainer;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.checkboxAnimated = checkboxAnimated;
        this.checkboxNormal = checkboxNormal;
        this.edtPack = edtPack;
        this.imgTrueanimated = imgTrueanimated;
        this.imgTruenormal = imgTruenormal;
        this.tvAnimated = tvAnimated;
        this.tvNormal = tvNormal;
        this.txtError = txtError;
        this.txtStickertype = txtStickertype;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static DailogCreatePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, which requires parent to be
     * non-null.
     */
    @NonNull
    public static DailogCreatePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dailog_create_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogCreatePackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run from btn_cancel through txt_stickertype in this order. When several are
        // missing, the earliest one is reported.
        missingId: {
            // This cast happens before any lookup. A non-LinearLayout root throws
            // ClassCastException before any missing id can be reported.
            final LinearLayout bottomSheetContainer = (LinearLayout) rootView;
            id = R.id.btn_cancel;
            ImageView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_next;
            LinearLayout btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // Each lookup casts to its declared type. A view with this id but of another class
            // throws ClassCastException instead of breaking.
            id = R.id.checkbox_animated;
            CardView checkboxAnimated = rootView.findViewById(id);
            if (checkboxAnimated == null) {
                break missingId;
            }

            id = R.id.checkbox_normal;
            CardView checkboxNormal = rootView.findViewById(id);
            if (checkboxNormal == null) {
                break missingId;
            }

            id = R.id.edt_pack;
            EditText edtPack = rootView.findViewById(id);
            if (edtPack == null) {
                break missingId;
            }

            id = R.id.img_trueanimated;
            AppCompatImageView imgTrueanimated = rootView.findViewById(id);
            if (imgTrueanimated == null) {
                break missingId;
            }

            id = R.id.img_truenormal;
            AppCompatImageView imgTruenormal = rootView.findViewById(id);
            if (imgTruenormal == null) {
                break missingId;
            }

            id = R.id.tv_animated;
            AppCompatTextView tvAnimated = rootView.findViewById(id);
            if (tvAnimated == null) {
                break missingId;
            }

            id = R.id.tv_normal;
            AppCompatTextView tvNormal = rootView.findViewById(id);
            if (tvNormal == null) {
                break missingId;
            }

            id = R.id.txt_error;
            AppCompatTextView txtError = rootView.findViewById(id);
            if (txtError == null) {
                break missingId;
            }

            // txt_stickertype is the eleventh and last id check. A missing one is reported only if
            // all earlier ids were found.
            id = R.id.txt_stickertype;
            AppCompatTextView txtStickertype = rootView.findViewById(id);
            if (txtStickertype == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as bottomSheetContainer.
            return new DailogCreatePackBinding((LinearLayout) rootView, bottomSheetContainer,
                    btnCancel, btnNext, checkboxAnimated, checkboxNormal, edtPack, imgTrueanimated,
                    imgTruenormal, tvAnimated, tvNormal, txtError, txtStickertype);
        }
        // id still holds the value set just before the failed lookup, and it is converted to its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
