/*
 * Holds typed references to the activity_status_pager layout's LinearLayout root and its ten
 * required child views, so callers reach them without their own lookups. Either inflate overload
 * builds the tree and hands its root to bind. bind finds each child by id and calls the private
 * constructor only when all ten are present; otherwise it throws a NullPointerException naming the
 * first absent id. Every view field is final and set once, so an instance keeps the references
 * captured when it was bound.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lorvalin.whatstickerapp.R;

public final class ActivityStatusPagerBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind fills it by casting the
   * view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView txtDelete;

  @NonNull
  public final AppCompatTextView txtDownload;

  @NonNull
  public final AppCompatTextView txtPageNumber;

  @NonNull
  public final AppCompatTextView txtRepost;

  @NonNull
  public final AppCompatTextView txtShare;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views found
   * under the same root.
   */
  private ActivityStatusPagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull Toolbar appBar, @NonNull View divider,
      @NonNull AppCompatTextView txtDelete, @NonNull AppCompatTextView txtDownload,
      @NonNull AppCompatTextView txtPageNumber, @NonNull AppCompatTextView txtRepost,
      @NonNull AppCompatTextView txtShare, @NonNull AppCompatTextView txtTitle,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.appBar = appBar;
    this.divider = divider;
    this.txtDelete = txtDelete;
    this.txtDownload = txtDownload;
    this.txtPageNumber = txtPageNumber;
    this.txtRepost = txtRepost;
    this.txtShare = txtShare;
    this.txtTitle = txtTitle;
    this.viewpager = viewpager;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to LinearLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStatusPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate uses the parent only to build layout params; attaching is done by the
   * explicit addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityStatusPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, and findViewById searches the root and its descendants, so the
    // same children are found whether or not the root is attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStatusPagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control falls to
    // the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.app_bar;
      Toolbar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txt_delete;
      AppCompatTextView txtDelete = rootView.findViewById(id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txt_download;
      AppCompatTextView txtDownload = rootView.findViewById(id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_page_number;
      AppCompatTextView txtPageNumber = rootView.findViewById(id);
      if (txtPageNumber == null) {
        break missingId;
      }

      id = R.id.txt_repost;
      AppCompatTextView txtRepost = rootView.findViewById(id);
      if (txtRepost == null) {
        break missingId;
      }

      id = R.id.txt_share;
      AppCompatTextView txtShare = rootView.findViewById(id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all ten
      // children exist.
      return new ActivityStatusPagerBinding((LinearLayout) rootView, admobAdviewHome, appBar,
          divider, txtDelete, txtDownload, txtPageNumber, txtRepost, txtShare, txtTitle, viewpager);
    }
    // For example, if only txt_repost is absent, the first six lookups succeed and id is left at
    // R.id.txt_repost. getResourceName then yields a name of the form package:id/txt_repost, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
