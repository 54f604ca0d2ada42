/*
 * Wraps the fragment_higher_grand_permission layout: a LinearLayout root containing a CardView and
 * two text views. Each inflate overload ends in bind, which checks the three ids in order. It
 * builds the binding through the private constructor only if all are present; otherwise it throws,
 * naming the first absent id.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class FragmentHigherGrandPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnGrandPermission;

  @NonNull
  public final TextView createSticker;

  @NonNull
  public final TextView noStatus;

  private FragmentHigherGrandPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnGrandPermission, @NonNull TextView createSticker,
      @NonNull TextView noStatus) {
    this.rootView = rootView;
    this.btnGrandPermission = btnGrandPermission;
    this.createSticker = createSticker;
    this.noStatus = noStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHigherGrandPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHigherGrandPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the inflater returns the layout root that bind
    // expects, with parent still supplying its layout params.
    View root = inflater.inflate(R.layout.fragment_higher_grand_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHigherGrandPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break from inside this block skips the return and lands at the exception with id set to
    // the failing lookup.
    missingId: {
      id = R.id.btnGrandPermission;
      CardView btnGrandPermission = rootView.findViewById(id);
      if (btnGrandPermission == null) {
        break missingId;
      }

      id = R.id.create_sticker;
      TextView createSticker = rootView.findViewById(id);
      if (createSticker == null) {
        break missingId;
      }

      id = R.id.no_status;
      TextView noStatus = rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; with another root type this throws
      // ClassCastException rather than the missing-view error.
      return new FragmentHigherGrandPermissionBinding((LinearLayout) rootView, btnGrandPermission,
          createSticker, noStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
