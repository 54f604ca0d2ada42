/*
 * Binds the fragment_edit_image layout, rooted at a SwipeRefreshLayout, to twelve typed fields
 * covering cards, text views, a LinearLayout, a RelativeLayout and a RecyclerView. inflate and
 * bind share one path: inflate builds the tree, and bind resolves each child id, casts the root
 * and hands every reference to the private constructor. The root fills two roles, as the private
 * rootView behind getRoot and as the public swiperefresh field, so both return the same object.
 * Any unresolved id stops bind with a NullPointerException, and no binding is built.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class FragmentEditImageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardViewPermission;

  @NonNull
  public final TextView createStatus;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final TextView noStatus;

  @NonNull
  public final RelativeLayout relativeStatusSaveMainLayout;

  @NonNull
  public final RecyclerView statusPackList;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final AppCompatTextView tvTabCreatePermission;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView watchvideo;

  private FragmentEditImageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView1, @NonNull CardView cardViewPermission,
      @NonNull TextView createStatus, @NonNull LinearLayout linVideo, @NonNull TextView noStatus,
      @NonNull RelativeLayout relativeStatusSaveMainLayout, @NonNull RecyclerView statusPackList,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull AppCompatTextView tvTabCreatePermission,
      @NonNull TextView txtDescription, @NonNull TextView watchvideo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardViewPermission = cardViewPermission;
    this.createStatus = createStatus;
    this.linVideo = linVideo;
    this.noStatus = noStatus;
    this.relativeStatusSaveMainLayout = relativeStatusSaveMainLayout;
    this.statusPackList = statusPackList;
    this.swiperefresh = swiperefresh;
    this.tvTabCreatePermission = tvTabCreatePermission;
    this.txtDescription = txtDescription;
    this.watchvideo = watchvideo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below so the return value
    // stays the inflated root.
    View root = inflater.inflate(R.layout.fragment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order written; when several views are absent, only the earliest one
    // reaches the exception message.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view_permission;
      CardView cardViewPermission = rootView.findViewById(id);
      if (cardViewPermission == null) {
        break missingId;
      }

      id = R.id.create_status;
      TextView createStatus = rootView.findViewById(id);
      if (createStatus == null) {
        break missingId;
      }

      id = R.id.lin_video;
      LinearLayout linVideo = rootView.findViewById(id);
      if (linVideo == null) {
        break missingId;
      }

      id = R.id.no_status;
      TextView noStatus = rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      id = R.id.relativeStatusSaveMainLayout;
      RelativeLayout relativeStatusSaveMainLayout = rootView.findViewById(id);
      if (relativeStatusSaveMainLayout == null) {
        break missingId;
      }

      id = R.id.status_pack_list;
      RecyclerView statusPackList = rootView.findViewById(id);
      if (statusPackList == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it needs no findViewById and cannot be missing. If
      // the root is some other type, this cast throws ClassCastException before
      // tvTabCreatePermission is looked up.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvTabCreatePermission;
      AppCompatTextView tvTabCreatePermission = rootView.findViewById(id);
      if (tvTabCreatePermission == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.watchvideo;
      TextView watchvideo = rootView.findViewById(id);
      if (watchvideo == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast for the private rootView and once as
      // swiperefresh, which already holds the same reference.
      return new FragmentEditImageBinding((SwipeRefreshLayout) rootView, cardView, cardView1,
          cardViewPermission, createStatus, linVideo, noStatus, relativeStatusSaveMainLayout,
          statusPackList, swiperefresh, tvTabCreatePermission, txtDescription, watchvideo);
    }
    // If every view up to status_pack_list resolved but tvTabCreatePermission did not, id here is
    // R.id.tvTabCreatePermission. getResourceName turns it into that entry's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
