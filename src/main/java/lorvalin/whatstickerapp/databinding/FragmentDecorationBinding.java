/*
 * Exposes the progress bar and RecyclerView of the fragment_decoration layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and passes its root to bind. bind requires both ids
 * to resolve before calling the private constructor; a missing one raises a NullPointerException
 * naming it.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class FragmentDecorationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView stickerList;

  private FragmentDecorationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView stickerList) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.stickerList = stickerList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params for the
    // root while still returning the root itself.
    View root = inflater.inflate(R.layout.fragment_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDecorationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      RecyclerView stickerList = rootView.findViewById(id);
      if (stickerList == null) {
        break missingId;
      }

      // Both lookups passed here; the cast throws ClassCastException if the layout root is not a
      // CoordinatorLayout.
      return new FragmentDecorationBinding((CoordinatorLayout) rootView, progressbar, stickerList);
    }
    // If progressbar was found but sticker_list was not, id is R.id.sticker_list at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
