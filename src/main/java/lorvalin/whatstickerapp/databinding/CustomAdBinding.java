/*
 * Binds the custom_ad layout, whose LinearLayout root holds five AppCompatTextViews, two
 * AppCompatImageViews and one plain ImageView, to typed fields. inflate loads the layout, attaches
 * it only on request, and passes the root to bind. bind resolves all eight children by id in a
 * fixed order and builds the binding only when none is missing. Callers then work with the fields
 * and never search the tree again.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appDesc;

  @NonNull
  public final AppCompatTextView appTitle;

  /**
   * btnClose is a text view and imgClose is an image view; both are required, and they are looked
   * up by separate ids, btn_close and img_close.
   */
  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatImageView imgAppIcon;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final AppCompatTextView install;

  @NonNull
  public final AppCompatImageView stickerPreview;

  @NonNull
  public final AppCompatTextView txtAd;

  private CustomAdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView appDesc,
      @NonNull AppCompatTextView appTitle, @NonNull AppCompatTextView btnClose,
      @NonNull AppCompatImageView imgAppIcon, @NonNull ImageView imgClose,
      @NonNull AppCompatTextView install, @NonNull AppCompatImageView stickerPreview,
      @NonNull AppCompatTextView txtAd) {
    this.rootView = rootView;
    this.appDesc = appDesc;
    this.appTitle = appTitle;
    this.btnClose = btnClose;
    this.imgAppIcon = imgAppIcon;
    this.imgClose = imgClose;
    this.install = install;
    this.stickerPreview = stickerPreview;
    this.txtAd = txtAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps whatever layout params inflation gives it without one and is
    // added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root view, with any
    // attach done separately afterwards.
    View root = inflater.inflate(R.layout.custom_ad, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.appDesc;
      AppCompatTextView appDesc = rootView.findViewById(id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.appTitle;
      AppCompatTextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      AppCompatImageView imgAppIcon = rootView.findViewById(id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.install;
      AppCompatTextView install = rootView.findViewById(id);
      if (install == null) {
        break missingId;
      }

      // sticker_preview is also used by the custom_bigsticker_dailog binding, but findViewById
      // searches only under this rootView, so the two layouts do not clash.
      id = R.id.sticker_preview;
      AppCompatImageView stickerPreview = rootView.findViewById(id);
      if (stickerPreview == null) {
        break missingId;
      }

      id = R.id.txt_ad;
      AppCompatTextView txtAd = rootView.findViewById(id);
      if (txtAd == null) {
        break missingId;
      }

      // This line runs only when all eight views were found, and the root must be a LinearLayout
      // or this cast throws.
      return new CustomAdBinding((LinearLayout) rootView, appDesc, appTitle, btnClose, imgAppIcon,
          imgClose, install, stickerPreview, txtAd);
    }
    // The numeric id becomes a readable name, for example one ending in id/txt_ad when the label
    // is absent; any views after the failed one were not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
