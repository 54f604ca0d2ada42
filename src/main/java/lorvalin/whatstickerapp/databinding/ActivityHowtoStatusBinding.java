/*
 * Wraps the how-to-status layout, whose root LinearLayout is also its only bound view, so bind
 * does no lookups and cannot report a missing child.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityHowtoStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityHowtouse;

  private ActivityHowtoStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityHowtouse) {
    this.rootView = rootView;
    this.activityHowtouse = activityHowtouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowtoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowtoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_howto_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowtoStatusBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, since casting null succeeds, and the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // activityHowtouse and the root are the same object; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout activityHowtouse = (LinearLayout) rootView;

    return new ActivityHowtoStatusBinding((LinearLayout) rootView, activityHowtouse);
  }
}
