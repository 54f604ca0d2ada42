/*
 * Exposes the activity_whats_app_status layout's RelativeLayout root and its thirteen required
 * children. These include three SegmentedButtons and a SegmentedButtonGroup from the co.ceryle
 * library, a ViewPager2, a spinner, a toolbar and two LinearLayouts. Instances are built only
 * through bind, reached directly or through either inflate overload; bind looks the children up in
 * a fixed order and only then calls the private constructor. A layout lacking any of the thirteen
 * ids fails at bind time with a NullPointerException naming that id, rather than later when the
 * field is first used.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.ceryle.segmentedbutton.SegmentedButton;
import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import lorvalin.whatstickerapp.R;

public final class ActivityWhatsAppStatusBinding implements ViewBinding {
  /**
   * Root of the layout as a RelativeLayout, set from the cast in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final CardView btnGrandPermission;

  /**
   * The three SegmentedButton fields are each found by id on their own; bind does not check that
   * they sit inside segmentStatusGroup.
   */
  @NonNull
  public final SegmentedButton btnSegmentImages;

  @NonNull
  public final SegmentedButton btnSegmentSaved;

  @NonNull
  public final SegmentedButton btnSegmentVideo;

  @NonNull
  public final TextView createSticker;

  @NonNull
  public final LinearLayout linearWhatsAppData;

  @NonNull
  public final LinearLayout linearWhatsAppPermission;

  @NonNull
  public final TextView noStatus;

  @NonNull
  public final SegmentedButtonGroup segmentStatusGroup;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final Toolbar toolbarStatus;

  @NonNull
  public final ViewPager2 viewPagerStatus;

  /**
   * Private, so every instance comes from bind with all thirteen children already checked for
   * null.
   */
  private ActivityWhatsAppStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull CardView btnGrandPermission,
      @NonNull SegmentedButton btnSegmentImages, @NonNull SegmentedButton btnSegmentSaved,
      @NonNull SegmentedButton btnSegmentVideo, @NonNull TextView createSticker,
      @NonNull LinearLayout linearWhatsAppData, @NonNull LinearLayout linearWhatsAppPermission,
      @NonNull TextView noStatus, @NonNull SegmentedButtonGroup segmentStatusGroup,
      @NonNull AppCompatSpinner spinner, @NonNull Toolbar toolbarStatus,
      @NonNull ViewPager2 viewPagerStatus) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.btnGrandPermission = btnGrandPermission;
    this.btnSegmentImages = btnSegmentImages;
    this.btnSegmentSaved = btnSegmentSaved;
    this.btnSegmentVideo = btnSegmentVideo;
    this.createSticker = createSticker;
    this.linearWhatsAppData = linearWhatsAppData;
    this.linearWhatsAppPermission = linearWhatsAppPermission;
    this.noStatus = noStatus;
    this.segmentStatusGroup = segmentStatusGroup;
    this.spinner = spinner;
    this.toolbarStatus = toolbarStatus;
    this.viewPagerStatus = viewPagerStatus;
  }

  /**
   * Returns the root typed as RelativeLayout instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params.
   */
  @NonNull
  public static ActivityWhatsAppStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is told not to attach, and the explicit addView does the attaching instead; that
   * call needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityWhatsAppStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_whats_app_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach; the lookups search only the root's subtree, so the result
    // is the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsAppStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A null from any lookup breaks out of this block, leaving id on the failed resource and
    // skipping the constructor call.
    missingId: {
      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.btnGrandPermission;
      CardView btnGrandPermission = rootView.findViewById(id);
      if (btnGrandPermission == null) {
        break missingId;
      }

      id = R.id.btnSegmentImages;
      SegmentedButton btnSegmentImages = rootView.findViewById(id);
      if (btnSegmentImages == null) {
        break missingId;
      }

      id = R.id.btnSegmentSaved;
      SegmentedButton btnSegmentSaved = rootView.findViewById(id);
      if (btnSegmentSaved == null) {
        break missingId;
      }

      id = R.id.btnSegmentVideo;
      SegmentedButton btnSegmentVideo = rootView.findViewById(id);
      if (btnSegmentVideo == null) {
        break missingId;
      }

      id = R.id.create_sticker;
      TextView createSticker = rootView.findViewById(id);
      if (createSticker == null) {
        break missingId;
      }

      id = R.id.linearWhatsAppData;
      LinearLayout linearWhatsAppData = rootView.findViewById(id);
      if (linearWhatsAppData == null) {
        break missingId;
      }

      id = R.id.linearWhatsAppPermission;
      LinearLayout linearWhatsAppPermission = rootView.findViewById(id);
      if (linearWhatsAppPermission == null) {
        break missingId;
      }

      id = R.id.no_status;
      TextView noStatus = rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      id = R.id.segmentStatusGroup;
      SegmentedButtonGroup segmentStatusGroup = rootView.findViewById(id);
      if (segmentStatusGroup == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbarStatus;
      Toolbar toolbarStatus = rootView.findViewById(id);
      if (toolbarStatus == null) {
        break missingId;
      }

      id = R.id.viewPagerStatus;
      ViewPager2 viewPagerStatus = rootView.findViewById(id);
      if (viewPagerStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // thirteen lookups have passed.
      return new ActivityWhatsAppStatusBinding((RelativeLayout) rootView, admobAdviewHome,
          btnGrandPermission, btnSegmentImages, btnSegmentSaved, btnSegmentVideo, createSticker,
          linearWhatsAppData, linearWhatsAppPermission, noStatus, segmentStatusGroup, spinner,
          toolbarStatus, viewPagerStatus);
    }
    // For example, if spinner is the only missing view, the ten lookups before it succeed, id
    // holds R.id.spinner, and the message ends with a name of the form package:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
