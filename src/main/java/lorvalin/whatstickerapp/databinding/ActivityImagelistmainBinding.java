/*
 * Turns the image-list layout, whose root is a RelativeLayout, into an object holding five views.
 * These are the root itself, also exposed as activityStory, the admob_adview_home RelativeLayout,
 * a RecyclerView grid, a progress bar and a no-image text. Each inflate overload ends in bind,
 * which checks the four child IDs in order and builds the binding only if all are found. Otherwise
 * it throws with the first missing ID.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityImagelistmainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout activityStory;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtNoImageview;

  private ActivityImagelistmainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityStory, @NonNull RelativeLayout admobAdviewHome,
      @NonNull RecyclerView gridview, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView txtNoImageview) {
    this.rootView = rootView;
    this.activityStory = activityStory;
    this.admobAdviewHome = admobAdviewHome;
    this.gridview = gridview;
    this.progressBar = progressBar;
    this.txtNoImageview = txtNoImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagelistmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching happens afterwards and needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityImagelistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_imagelistmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagelistmainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // No lookup is made for the root's own view, so this step can never break out. A root that
      // is not a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout activityStory = (RelativeLayout) rootView;

      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      // The ID progressBar, with a capital B, is a different resource from the progressbar ID used
      // by the other layouts.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_no_imageview;
      AppCompatTextView txtNoImageview = rootView.findViewById(id);
      if (txtNoImageview == null) {
        break missingId;
      }

      return new ActivityImagelistmainBinding((RelativeLayout) rootView, activityStory,
          admobAdviewHome, gridview, progressBar, txtNoImageview);
    }
    // Reached only when one of the four child lookups fails; id holds that child's ID, for example
    // txt_no_imageview if it is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
