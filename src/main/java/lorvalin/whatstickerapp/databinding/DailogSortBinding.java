/*
 * Wraps the dailog_sort layout in an object whose final fields point at its views: a LinearLayout
 * root with a RadioGroup and two RadioButtons. inflate builds the view tree and hands it to bind.
 * bind resolves the three ids in turn and calls the private constructor only if all are found.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioNewest;

  @NonNull
  public final RadioButton radioOldest;

  @NonNull
  public final RadioGroup radioSort;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private DailogSortBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioNewest,
      @NonNull RadioButton radioOldest, @NonNull RadioGroup radioSort) {
    this.rootView = rootView;
    this.radioNewest = radioNewest;
    this.radioOldest = radioOldest;
    this.radioSort = radioSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogSortBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.radioNewest;
      RadioButton radioNewest = rootView.findViewById(id);
      if (radioNewest == null) {
        break missingId;
      }

      id = R.id.radioOldest;
      RadioButton radioOldest = rootView.findViewById(id);
      if (radioOldest == null) {
        break missingId;
      }

      id = R.id.radioSort;
      RadioGroup radioSort = rootView.findViewById(id);
      if (radioSort == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new DailogSortBinding((LinearLayout) rootView, radioNewest, radioOldest, radioSort);
    }
    // Reached only by a break, so id still holds the lookup that failed, e.g. R.id.radioOldest
    // when radioNewest was found but radioOldest was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
