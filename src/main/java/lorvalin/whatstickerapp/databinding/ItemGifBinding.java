/*
 * Wraps the item_gif layout, a CardView root containing one ImageView with ID gif. inflate creates
 * the tree and passes its root to bind. bind finds the image by ID and throws NullPointerException
 * naming the ID when it is missing; otherwise it stores the view in the public final field.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ItemGifBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView gif;

    private ItemGifBinding(@NonNull CardView rootView, @NonNull ImageView gif) {
        this.rootView = rootView;
        this.gif = gif;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGifBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById also matches rootView itself, so the search covers the root and all its
            // descendants.
            id = R.id.gif;
            ImageView gif = rootView.findViewById(id);
            if (gif == null) {
                break missingId;
            }

            return new ItemGifBinding((CardView) rootView, gif);
        }
        // Turns the numeric ID into its full package:type/entry resource name so the error message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
