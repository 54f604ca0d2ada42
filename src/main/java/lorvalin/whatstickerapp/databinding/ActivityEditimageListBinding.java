/*
 * Gives typed, non-null access to the views of the activity_editimage_list layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required view by id
 * and stops at the first missing one, or hands them all to the private constructor. The finished
 * object only holds fixed references.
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
import androidx.viewpager.widget.ViewPager;

import lorvalin.whatstickerapp.R;

public final class ActivityEditimageListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as ViewBinding requires; it is a LinearLayout only
   * because bind casts the layout's root to that type.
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
  public final AppCompatTextView txtPageNumber;

  @NonNull
  public final AppCompatTextView txtRepost;

  @NonNull
  public final AppCompatTextView txtShare;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field can hold
   * null.
   */
  private ActivityEditimageListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull Toolbar appBar, @NonNull View divider,
      @NonNull AppCompatTextView txtDelete, @NonNull AppCompatTextView txtPageNumber,
      @NonNull AppCompatTextView txtRepost, @NonNull AppCompatTextView txtShare,
      @NonNull AppCompatTextView txtTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.appBar = appBar;
    this.divider = divider;
    this.txtDelete = txtDelete;
    this.txtPageNumber = txtPageNumber;
    this.txtRepost = txtRepost;
    this.txtShare = txtShare;
    this.txtTitle = txtTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditimageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditimageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than the parent, which bind
    // needs; the parent still supplies layout params, and attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_editimage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditimageListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in "id".
    int id;
    missingId: {
      // Each id is stored before its lookup, so the first absent view in this order is the one
      // reported; with txt_delete and viewpager both missing, only txt_delete is named.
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
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityEditimageListBinding((LinearLayout) rootView, admobAdviewHome, appBar,
          divider, txtDelete, txtPageNumber, txtRepost, txtShare, txtTitle, viewpager);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
