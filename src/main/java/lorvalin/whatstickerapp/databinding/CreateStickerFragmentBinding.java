/*
 * Holds typed references to the sixteen child views of the create_sticker_fragment layout: six
 * TextViews, one AppCompatTextView, four CardViews, two LinearLayouts, a NestedScrollView and two
 * RecyclerViews. A caller gets an instance through inflate, which loads the layout and forwards
 * its root to bind, or through bind alone when the view tree already exists. bind looks the
 * children up one at a time in a fixed order. It builds the binding only after every lookup has
 * returned a view, so a returned binding never has a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CreateStickerFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view; getRoot returns it, and it is not one of the sixteen children
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blackSeeMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewMain;

  @NonNull
  public final CardView cardViewPermission;

  @NonNull
  public final CardView cardViewVideo;

  @NonNull
  public final TextView createSticker;

  @NonNull
  public final LinearLayout linSeeMore;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noStatus;

  @NonNull
  public final TextView noSticker;

  @NonNull
  public final RecyclerView recylerview;

  @NonNull
  public final RecyclerView stickerPackList;

  @NonNull
  public final AppCompatTextView tvTabCreatePermission;

  @NonNull
  public final TextView txtCreatedPacks;

  @NonNull
  public final TextView watchvideo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CreateStickerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blackSeeMore, @NonNull CardView cardView, @NonNull CardView cardViewMain,
      @NonNull CardView cardViewPermission, @NonNull CardView cardViewVideo,
      @NonNull TextView createSticker, @NonNull LinearLayout linSeeMore,
      @NonNull LinearLayout linVideo, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noStatus, @NonNull TextView noSticker, @NonNull RecyclerView recylerview,
      @NonNull RecyclerView stickerPackList, @NonNull AppCompatTextView tvTabCreatePermission,
      @NonNull TextView txtCreatedPacks, @NonNull TextView watchvideo) {
    this.rootView = rootView;
    this.blackSeeMore = blackSeeMore;
    this.cardView = cardView;
    this.cardViewMain = cardViewMain;
    this.cardViewPermission = cardViewPermission;
    this.cardViewVideo = cardViewVideo;
    this.createSticker = createSticker;
    this.linSeeMore = linSeeMore;
    this.linVideo = linVideo;
    this.nestedScrollView = nestedScrollView;
    this.noStatus = noStatus;
    this.noSticker = noSticker;
    this.recylerview = recylerview;
    this.stickerPackList = stickerPackList;
    this.tvTabCreatePermission = tvTabCreatePermission;
    this.txtCreatedPacks = txtCreatedPacks;
    this.watchvideo = watchvideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateStickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateStickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the root's layout params, and the
    // optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.create_sticker_fragment, parent, false);
    // A true flag with a null parent would reach addView on null, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateStickerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each step below sets id before its lookup, so at any break the variable names exactly the
    // view that was absent.
    missingId: {
      id = R.id.black_see_more;
      TextView blackSeeMore = rootView.findViewById(id);
      if (blackSeeMore == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_main;
      CardView cardViewMain = rootView.findViewById(id);
      if (cardViewMain == null) {
        break missingId;
      }

      id = R.id.card_view_permission;
      CardView cardViewPermission = rootView.findViewById(id);
      if (cardViewPermission == null) {
        break missingId;
      }

      id = R.id.card_view_video;
      CardView cardViewVideo = rootView.findViewById(id);
      if (cardViewVideo == null) {
        break missingId;
      }

      id = R.id.create_sticker;
      TextView createSticker = rootView.findViewById(id);
      if (createSticker == null) {
        break missingId;
      }

      id = R.id.lin_see_more;
      LinearLayout linSeeMore = rootView.findViewById(id);
      if (linSeeMore == null) {
        break missingId;
      }

      id = R.id.lin_video;
      LinearLayout linVideo = rootView.findViewById(id);
      if (linVideo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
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

      // recylerview and stickerPackList are two separate required lists, each matched by its own
      // id; one found list does not stand in for the other.
      id = R.id.recylerview;
      RecyclerView recylerview = rootView.findViewById(id);
      if (recylerview == null) {
        break missingId;
      }

      id = R.id.sticker_pack_list;
      RecyclerView stickerPackList = rootView.findViewById(id);
      if (stickerPackList == null) {
        break missingId;
      }

      id = R.id.tvTabCreatePermission;
      // findViewById returns its generic type, and the cast happens on this assignment, so the
      // view with this id must be an AppCompatTextView or a subclass, or a ClassCastException is
      // thrown.
      AppCompatTextView tvTabCreatePermission = rootView.findViewById(id);
      if (tvTabCreatePermission == null) {
        break missingId;
      }

      id = R.id.txt_created_packs;
      TextView txtCreatedPacks = rootView.findViewById(id);
      if (txtCreatedPacks == null) {
        break missingId;
      }

      id = R.id.watchvideo;
      TextView watchvideo = rootView.findViewById(id);
      if (watchvideo == null) {
        break missingId;
      }

      // This line runs only when all sixteen lookups found a view, and the root must be a
      // RelativeLayout or the cast throws ClassCastException.
      return new CreateStickerFragmentBinding((RelativeLayout) rootView, blackSeeMore, cardView,
          cardViewMain, cardViewPermission, cardViewVideo, createSticker, linSeeMore, linVideo,
          nestedScrollView, noStatus, noSticker, recylerview, stickerPackList,
          tvTabCreatePermission, txtCreatedPacks, watchvideo);
    }
    // getResourceName gives the package:type/entry form, so a missing no_sticker view is reported
    // as an id/no_sticker entry. Views later in the order are not checked, so restoring one
    // missing id can expose the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
