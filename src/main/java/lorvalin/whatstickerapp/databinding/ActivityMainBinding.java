/*
 * Binds the activity_main layout, whose root is a DrawerLayout. bind looks up the ad container,
 * navigation view, tab layout, toolbar and pager by id, stopping at the first one missing, and
 * fills the private constructor. The root itself is passed twice, once as rootView and once as
 * drawerLayout. inflate reaches bind after inflating without attaching and optionally adding the
 * root to a parent.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import lorvalin.whatstickerapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  /**
   * Same object as rootView, so this field and getRoot() return identical references.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationMain;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationMain, @NonNull TabLayout tabs, @NonNull Toolbar toolbarMain,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.drawerLayout = drawerLayout;
    this.navigationMain = navigationMain;
    this.tabs = tabs;
    this.toolbarMain = toolbarMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent requires a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the exception, with id holding the lookup that returned
    // null.
    missingId: {
      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      // There is no id lookup here because the drawer is the root view itself. It can never be
      // missing; it can only fail this cast with ClassCastException when the root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationMain;
      NavigationView navigationMain = rootView.findViewById(id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      Toolbar toolbarMain = rootView.findViewById(id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same cast on the same object,
      // so by this point it cannot fail.
      return new ActivityMainBinding((DrawerLayout) rootView, admobAdviewHome, drawerLayout,
          navigationMain, tabs, toolbarMain, viewPager);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
