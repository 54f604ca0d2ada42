/*
 * Turns the erase-sticker-details layout, whose root is a CoordinatorLayout, into an object with
 * typed references to its progress bar and sticker list. Both inflate overloads end in bind, which
 * finds every view once before the private constructor runs, so a returned binding never holds a
 * null field.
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

public final class ActivityEraseStickerDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView stickerList;

  private ActivityEraseStickerDetailsBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityEraseStickerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating, and the view is attached afterwards; a
   * true attachToParent needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivityEraseStickerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_erase_sticker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraseStickerDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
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

      // Throws ClassCastException if the root given to bind is not a CoordinatorLayout.
      return new ActivityEraseStickerDetailsBinding((CoordinatorLayout) rootView, progressbar,
          stickerList);
    }
    // id still holds the lookup that failed, so with both views absent only progressbar is named;
    // getResourceName renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
