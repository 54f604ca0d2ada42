/*
 * Holds direct references to the views of the activity_local_stickers layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up twelve views by id under that root and passes them to the private
 * constructor, with the root cast to LinearLayout. A binding exists only once every one of those
 * views has been found; the first absent id aborts with a NullPointerException that names it. All
 * fields are final and set once, so the object carries no other state.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityLocalStickersBinding implements ViewBinding {
  /**
   * The view that bind received, kept as the layout root. Its type is fixed by the cast in bind,
   * so a root of any other class fails there with ClassCastException and never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final CardView cardViewPermission;

  @NonNull
  public final CardView lin;

  @NonNull
  public final LinearLayout linMiddle;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final TextView noStatus;

  @NonNull
  public final TextView noSticker;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recylerview;

  @NonNull
  public final AppCompatTextView tvTabCreatePermission;

  @NonNull
  public final TextView txtAddSticker;

  @NonNull
  public final TextView txtThis;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityLocalStickersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull CardView cardViewPermission,
      @NonNull CardView lin, @NonNull LinearLayout linMiddle,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull TextView noStatus,
      @NonNull TextView noSticker, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recylerview, @NonNull AppCompatTextView tvTabCreatePermission,
      @NonNull TextView txtAddSticker, @NonNull TextView txtThis) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.cardViewPermission = cardViewPermission;
    this.lin = lin;
    this.linMiddle = linMiddle;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.noStatus = noStatus;
    this.noSticker = noSticker;
    this.progressbar = progressbar;
    this.recylerview = recylerview;
    this.tvTabCreatePermission = tvTabCreatePermission;
    this.txtAddSticker = txtAddSticker;
    this.txtThis = txtThis;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params
    // to the root, while attaching is left to attachToParent below.
    View root = inflater.inflate(R.layout.activity_local_stickers, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalStickersBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. After a break it still names the view that was
    // missing, and that is the id the exception reports.
    int id;
    // Labeled block: any break skips the return at its end and drops to the exception, so a
    // binding is only returned when no lookup broke out.
    missingId: {
      id = R.id.admob_adview_home;
      // findViewById walks rootView and all its descendants; null means no view in the tree
      // carries this id.
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.card_view_permission;
      CardView cardViewPermission = rootView.findViewById(id);
      if (cardViewPermission == null) {
        break missingId;
      }

      id = R.id.lin;
      CardView lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin_middle;
      LinearLayout linMiddle = rootView.findViewById(id);
      if (linMiddle == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = rootView.findViewById(id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.no_status;
      TextView noStatus = rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      id = R.id.no_sticker;
      TextView noSticker = rootView.findViewById(id);
      if (noSticker == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recylerview;
      RecyclerView recylerview = rootView.findViewById(id);
      if (recylerview == null) {
        break missingId;
      }

      id = R.id.tvTabCreatePermission;
      AppCompatTextView tvTabCreatePermission = rootView.findViewById(id);
      if (tvTabCreatePermission == null) {
        break missingId;
      }

      id = R.id.txt_add_sticker;
      TextView txtAddSticker = rootView.findViewById(id);
      if (txtAddSticker == null) {
        break missingId;
      }

      id = R.id.txt_this;
      TextView txtThis = rootView.findViewById(id);
      if (txtThis == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new ActivityLocalStickersBinding((LinearLayout) rootView, admobAdviewHome,
          cardViewPermission, lin, linMiddle, myCoordinatorLayout, noStatus, noSticker, progressbar,
          recylerview, tvTabCreatePermission, txtAddSticker, txtThis);
    }
    // getResourceName turns the int id into its full package:type/entry form, so a missing
    // lin_middle yields a message ending in lorvalin.whatstickerapp:id/lin_middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
