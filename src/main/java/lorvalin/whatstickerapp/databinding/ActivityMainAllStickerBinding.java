/*
 * Binds the activity_main_all_sticker layout. inflate builds the tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind finds the ad container, tab
 * layout and pager by id and builds the binding with the root cast to LinearLayout. The lookups
 * run in field order and stop at the first absent id, which is reported by name in a
 * NullPointerException.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import lorvalin.whatstickerapp.R;

public final class ActivityMainAllStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainAllStickerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAllStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAllStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attachment is decided only by attachToParent. Passing true
    // for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main_all_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAllStickerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the exception below names exactly the first missing
    // view. For example, with tabs absent the message ends in id/tabs even if view_pager is also
    // missing.
    missingId: {
      id = R.id.admob_adview_home;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not with the missing-id exception.
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is called on a root of another
      // class.
      return new ActivityMainAllStickerBinding((LinearLayout) rootView, admobAdviewHome, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
