/*
 * Binds a list-row layout to typed fields: a LinearLayout root, a child RecyclerView and two
 * TextViews. The inflate methods lead into bind, which finds the three children in order and stops
 * at the first one that is absent. The root is not looked up by ID, so cardView and rootView refer
 * to the same LinearLayout object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ParentRawEraseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind sets it from the root view.
     */
    @NonNull
    public final LinearLayout cardView;

    @NonNull
    public final RecyclerView rvChild;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewSeeall;

    private ParentRawEraseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView, @NonNull RecyclerView rvChild, @NonNull TextView textView, @NonNull TextView textViewSeeall) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rvChild = rvChild;
        this.textView = textView;
        this.textViewSeeall = textViewSeeall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ParentRawEraseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParentRawEraseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below, and only when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.parent_raw_erase, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ParentRawEraseBinding bind(@NonNull View view) {
        // The root cast runs before any lookup, so a root of another type throws
        // ClassCastException even when every child is present.
        LinearLayout linearLayout = (LinearLayout) view;
        // missingId is updated before each lookup so the exception message names the ID that was
        // not found. For example, if the first two children exist, the message names
        // textView_seeall.
        int missingId = R.id.rv_child;
        RecyclerView rvChild = view.findViewById(R.id.rv_child);
        if (rvChild != null) {
            missingId = R.id.textView;
            TextView textView = view.findViewById(R.id.textView);
            if (textView != null) {
                missingId = R.id.textView_seeall;
                TextView textViewSeeall = view.findViewById(R.id.textView_seeall);
                if (textViewSeeall != null) {
                    return new ParentRawEraseBinding(linearLayout, linearLayout, rvChild, textView, textViewSeeall);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
