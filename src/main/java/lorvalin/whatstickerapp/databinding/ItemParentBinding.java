/*
 * Wraps the item_parent layout, a CardView root holding a RecyclerView and two TextViews. bind
 * exposes the root twice, as the private rootView and the public cardView. It then looks up
 * rv_child, textView and textView_seeall in that order, throwing for the first one that is absent.
 * inflate builds the tree and ends in bind, so an instance always holds all four views.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ItemParentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the root CardView itself, not a nested card.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView rvChild;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewSeeall;

    private ItemParentBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull RecyclerView rvChild, @NonNull TextView textView,
            @NonNull TextView textViewSeeall) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rvChild = rvChild;
        this.textView = textView;
        this.textViewSeeall = textViewSeeall;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value while parent still shapes its layout
        // params; addView attaches it, so a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.item_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigned before any id, so it needs no lookup; a root that is not a CardView throws
            // ClassCastException here rather than the missing-view exception.
            CardView cardView = (CardView) rootView;

            id = R.id.rv_child;
            RecyclerView rvChild = rootView.findViewById(id);
            if (rvChild == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView_seeall;
            TextView textViewSeeall = rootView.findViewById(id);
            if (textViewSeeall == null) {
                break missingId;
            }

            return new ItemParentBinding((CardView) rootView, cardView, rvChild, textView,
                    textViewSeeall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
