/*
 * Turns the pack-list layout, whose root is a RelativeLayout, into an object holding its progress
 * bar, sticker pack list and try-again text. Each inflate overload hands the new root to bind.
 * Bind looks up the three views in that order and constructs the binding only if all exist, so a
 * returned binding never has a null field.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityGoodPacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView stickerPackList;

  @NonNull
  public final TextView tryAgain;

  private ActivityGoodPacklistBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView stickerPackList,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.stickerPackList = stickerPackList;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodPacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; a true attachToParent with a null parent fails on
   * addView.
   */
  @NonNull
  public static ActivityGoodPacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_good_packlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodPacklistBinding bind(@NonNull View rootView) {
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

      // try_again is looked up last, so its absence is reported only when the progress bar and
      // list are both present.
      id = R.id.try_again;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityGoodPacklistBinding((RelativeLayout) rootView, progressbar,
          stickerPackList, tryAgain);
    }
    // For example, with only sticker_pack_list missing, id was set to it just before the break, so
    // the message ends with that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
