/*
 * Turns the GIF sticker layout, whose root is a RelativeLayout, into an object holding eight typed
 * views. These are two RecyclerViews for categories and search results, a search text field, a
 * nested scroll view, a progress bar, close and send images, and a try-again text. Each inflate
 * overload ends in bind, which looks the views up in a fixed order and builds the binding only
 * when all eight are found. Otherwise it throws a NullPointerException naming the first absent
 * one, so a caller never receives a partly filled binding.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityGifstickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop underscores and capitalise the following letter, while IDs keep their own
   * mixed case, as with categories_RecyclerView here.
   */
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final ImageView sendCardView;

  @NonNull
  public final TextView tryAgain;

  private ActivityGifstickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull ImageView imgClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView searchRecyclerView, @NonNull AppCompatEditText searchView,
      @NonNull ImageView sendCardView, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.imgClose = imgClose;
    this.nestedScrollView = nestedScrollView;
    this.progressbar = progressbar;
    this.searchRecyclerView = searchRecyclerView;
    this.searchView = searchView;
    this.sendCardView = sendCardView;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifstickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attachToRoot false lets the parent supply layout params; the
   * view is added only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityGifstickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gifsticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifstickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookups run in this order, so if img_close and try_again were both missing the message
      // would name img_close.
      id = R.id.categories_RecyclerView;
      RecyclerView categoriesRecyclerView = rootView.findViewById(id);
      if (categoriesRecyclerView == null) {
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

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.search_RecyclerView;
      RecyclerView searchRecyclerView = rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The view with ID searchView is an AppCompatEditText; the assignment from the generic
      // findViewById throws ClassCastException if the layout puts another view type at this ID.
      id = R.id.searchView;
      AppCompatEditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.send_card_view;
      ImageView sendCardView = rootView.findViewById(id);
      if (sendCardView == null) {
        break missingId;
      }

      id = R.id.try_again;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every child is
      // found.
      return new ActivityGifstickerBinding((RelativeLayout) rootView, categoriesRecyclerView,
          imgClose, nestedScrollView, progressbar, searchRecyclerView, searchView, sendCardView,
          tryAgain);
    }
    // getResourceName converts the failed ID kept in id into package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
