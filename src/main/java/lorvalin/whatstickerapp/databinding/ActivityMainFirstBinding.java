/*
 * Binds the activity_main_first layout, whose root is a RelativeLayout. Callers either inflate it
 * through one of the inflate overloads or hand an existing tree to bind; both paths end in bind.
 * bind fetches nine views by id in a fixed order and constructs the binding only when all of them
 * are present. A missing id stops the search at once and surfaces as a NullPointerException
 * carrying the id's resource name.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lorvalin.whatstickerapp.R;

public final class ActivityMainFirstBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. A root of another class fails in bind before
   * any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewsticker;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPager2 pagerIntroduction;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final AppCompatTextView txtAd;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  /**
   * Private, so every instance is built by bind with views already confirmed non-null.
   */
  private ActivityMainFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewsticker, @NonNull ImageView imgClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull ViewPager2 pagerIntroduction,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView rvParent, @NonNull TextView tryAgain,
      @NonNull AppCompatTextView txtAd, @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.cardViewsticker = cardViewsticker;
    this.imgClose = imgClose;
    this.nestedScrollView = nestedScrollView;
    this.pagerIntroduction = pagerIntroduction;
    this.progressbar = progressbar;
    this.rvParent = rvParent;
    this.tryAgain = tryAgain;
    this.txtAd = txtAd;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  /**
   * Returns the root narrowed to RelativeLayout, so callers can use it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root take layout params from parent,
    // while attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.activity_main_first, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFirstBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved, so that after a break the exception can name the
    // failing one.
    int id;
    missingId: {
      id = R.id.card_viewsticker;
      // findViewById walks the whole subtree below rootView, so nesting depth in the layout does
      // not matter. Only the id and the declared type must match; a view of another class throws
      // ClassCastException on assignment.
      CardView cardViewsticker = rootView.findViewById(id);
      if (cardViewsticker == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pager_introduction;
      ViewPager2 pagerIntroduction = rootView.findViewById(id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv_parent;
      RecyclerView rvParent = rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.txt_ad;
      AppCompatTextView txtAd = rootView.findViewById(id);
      if (txtAd == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = rootView.findViewById(id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // All nine arguments are non-null here, matching the @NonNull contract of the fields.
      return new ActivityMainFirstBinding((RelativeLayout) rootView, cardViewsticker, imgClose,
          nestedScrollView, pagerIntroduction, progressbar, rvParent, tryAgain, txtAd,
          viewPagerCountDots);
    }
    // Converts the int id to its package:type/entry name for the message, for example
    // lorvalin.whatstickerapp:id/try_again when tryAgain was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
