/*
 * Turns the erase-all-pack layout, whose root is a RelativeLayout, into an object with typed
 * references to its progress bar and sticker pack list. Callers either inflate through an inflate
 * overload or pass an existing root to bind. Either way, bind resolves every view before the
 * private constructor runs, so no field is ever null.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityEraseallpackActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView stickerPackList;

  private ActivityEraseallpackActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView stickerPackList) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.stickerPackList = stickerPackList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEraseallpackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from it without
   * adding the view; addView then runs only on request and fails on a null parent.
   */
  @NonNull
  public static ActivityEraseallpackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eraseallpack_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraseallpackActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sticker_pack_list;
      RecyclerView stickerPackList = rootView.findViewById(id);
      if (stickerPackList == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityEraseallpackActivityBinding((RelativeLayout) rootView, progressbar,
          stickerPackList);
    }
    // Reached only after a break, with id naming the first missing view in lookup order,
    // progressbar before sticker_pack_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
