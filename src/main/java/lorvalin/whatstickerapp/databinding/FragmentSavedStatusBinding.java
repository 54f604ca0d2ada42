/*
 * Binds the fragment_saved_status layout, a LinearLayout root holding a RecyclerView and a text
 * view. bind takes the root itself as activityStory and looks up the two child ids. Only when both
 * are found does it call the private constructor. inflate routes through bind, so getRoot and
 * activityStory always refer to one object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class FragmentSavedStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, set from the root by a cast rather than found by id.
   */
  @NonNull
  public final LinearLayout activityStory;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final AppCompatTextView noStatus;

  private FragmentSavedStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityStory, @NonNull RecyclerView gridview,
      @NonNull AppCompatTextView noStatus) {
    this.rootView = rootView;
    this.activityStory = activityStory;
    this.gridview = gridview;
    this.noStatus = noStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // No lookup is done for this field, so it can never trigger the break; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout activityStory = (LinearLayout) rootView;

      id = R.id.gridview;
      RecyclerView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.no_status;
      AppCompatTextView noStatus = rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      return new FragmentSavedStatusBinding((LinearLayout) rootView, activityStory, gridview,
          noStatus);
    }
    // With gridview found but no_status absent, id holds R.id.no_status here, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
