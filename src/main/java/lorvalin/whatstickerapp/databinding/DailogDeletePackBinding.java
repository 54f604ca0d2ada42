/*
 * Binds the dailog_delete_pack layout, with cancel and delete containers, a card and a text view.
 * inflate creates the view tree and hands it to bind. bind finds the four children by id and
 * returns a binding with all fields non-null. If a child is missing, bind throws a
 * NullPointerException naming that child's id.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogDeletePackBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final LinearLayout btnDelete;

    /**
     * howDeleteStickers is a CardView inside the root and is required like the buttons. If it is
     * missing, bind fails just as it does for the others.
     */
    @NonNull
    public final CardView howDeleteStickers;

    @NonNull
    public final AppCompatTextView txt;

    /**
     * Only bind reaches this constructor, after all four lookups have succeeded.
     */
    private DailogDeletePackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnDelete, @NonNull CardView howDeleteStickers, @NonNull AppCompatTextView txt) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDelete = btnDelete;
        this.howDeleteStickers = howDeleteStickers;
        this.txt = txt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static DailogDeletePackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached. addView runs only when attachToParent is true, and
     * that case needs a non-null parent.
     */
    @NonNull
    public static DailogDeletePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dailog_delete_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogDeletePackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The order btn_cancel, btn_delete, how_delete_stickers, txt decides which id is reported
        // when more than one is missing.
        missingId: {
            id = R.id.btn_cancel;
            LinearLayout btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            LinearLayout btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.how_delete_stickers;
            CardView howDeleteStickers = rootView.findViewById(id);
            if (howDeleteStickers == null) {
                break missingId;
            }

            id = R.id.txt;
            AppCompatTextView txt = rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new DailogDeletePackBinding((LinearLayout) rootView, btnCancel, btnDelete,
                    howDeleteStickers, txt);
        }
        // Converts the failed id to its resource name, so the exception says which required view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
