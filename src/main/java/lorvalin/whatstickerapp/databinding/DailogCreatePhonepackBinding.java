/*
 * Binds the dailog_create_phonepack layout for a small form with a text field, an animated
 * checkbox, an error text and OK and cancel containers. inflate produces the view tree and hands
 * it to bind. bind resolves five children by id and returns a binding whose fields are all
 * non-null. If one is absent, bind throws a NullPointerException with its resource name.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogCreatePhonepackBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The cancel and OK controls are LinearLayouts, so clicks are handled on the containers.
     */
    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnOk;

    /**
     * Unlike the card-based choice in the create pack binding, this id resolves to a real
     * AppCompatCheckBox here, so it keeps its own checked state.
     */
    @NonNull
    public final AppCompatCheckBox checkboxAnimated;

    @NonNull
    public final EditText edtPack;

    @NonNull
    public final AppCompatTextView txtError;

    private DailogCreatePhonepackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnOk, @NonNull AppCompatCheckBox checkboxAnimated, @NonNull EditText edtPack, @NonNull AppCompatTextView txtError) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.checkboxAnimated = checkboxAnimated;
        this.edtPack = edtPack;
        this.txtError = txtError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so nothing is attached and no parent layout params apply.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static DailogCreatePhonepackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root with addView, so parent must be non-null in that case.
     * With false, the caller attaches the view.
     */
    @NonNull
    public static DailogCreatePhonepackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dailog_create_phonepack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogCreatePhonepackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The ids are checked in the order btn_cancel, btn_ok, checkbox_animated, edt_pack,
        // txt_error.
        missingId: {
            id = R.id.btn_cancel;
            LinearLayout btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            LinearLayout btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.checkbox_animated;
            AppCompatCheckBox checkboxAnimated = rootView.findViewById(id);
            if (checkboxAnimated == null) {
                break missingId;
            }

            id = R.id.edt_pack;
            EditText edtPack = rootView.findViewById(id);
            if (edtPack == null) {
                break missingId;
            }

            id = R.id.txt_error;
            AppCompatTextView txtError = rootView.findViewById(id);
            if (txtError == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new DailogCreatePhonepackBinding((LinearLayout) rootView, btnCancel, btnOk,
                    checkboxAnimated, edtPack, txtError);
        }
        // Only a failed lookup leads here, and the message carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
