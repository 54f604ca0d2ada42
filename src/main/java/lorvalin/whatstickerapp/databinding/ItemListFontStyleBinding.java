/*
 * Wraps the item_list_font_style layout: a LinearLayout root with a CardView and a preview
 * TextView inside. bind looks up card_view and then tv_preview, recording each ID before its
 * lookup so a failure can be reported by name. It calls the private constructor only when both are
 * found. Both inflate overloads end in bind on the freshly inflated root.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ItemListFontStyleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView tvPreview;

    private ItemListFontStyleBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListFontStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root and uses parent only for layout params;
        // addView below performs the attach, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_list_font_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListFontStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            // Reassigning id before each lookup keeps the error message accurate: a missing
            // tv_preview after a found card_view reports tv_preview.
            id = R.id.tv_preview;
            TextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            return new ItemListFontStyleBinding((LinearLayout) rootView, cardView, tvPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
