/*
 * Binds the categories_apapter layout, a CardView holding one image and one text label, to typed
 * fields. inflate loads the layout unattached, adds it to the parent only when asked, and passes
 * the root to bind, which resolves both children by id before building the binding.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CategoriesApapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final TextView gifName;

  private CategoriesApapterBinding(@NonNull CardView rootView, @NonNull ImageView gif,
      @NonNull TextView gifName) {
    this.rootView = rootView;
    this.gif = gif;
    this.gifName = gifName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesApapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesApapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand afterwards, so the inflater uses parent only for the root's
    // layout params.
    View root = inflater.inflate(R.layout.categories_apapter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesApapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.gif;
      ImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gif_name;
      TextView gifName = rootView.findViewById(id);
      if (gifName == null) {
        break missingId;
      }

      // This line runs only after both lookups succeed, and the root must itself be a CardView or
      // the cast throws.
      return new CategoriesApapterBinding((CardView) rootView, gif, gifName);
    }
    // Turns the numeric id into its resource name so the message names the view; if only the label
    // is absent, the message names gif_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
