/*
 * Binds the activity_option layout, rooted in a LinearLayout, and nests the binding of an included
 * layout inside it. bind looks up thirteen entries by id in order. For includeView it first finds
 * the plain View and then hands it to LayoutNativeAdsBinding.bind, so the field exposes that
 * binding rather than the container view. The first id that resolves to null ends the lookup with
 * a NullPointerException naming it. inflate reaches bind after inflating without attaching.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import lorvalin.whatstickerapp.R;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityOptionBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout there; any other root class fails before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout admobNativeHome;

  @NonNull
  public final CardView cardAd;

  @NonNull
  public final CardView cardNativeHome;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final CardView cardStickers;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView imgPrivacy;

  /**
   * Holds a binding object, not a View; the included layout's views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutNativeAdsBinding includeView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final ViewPager2 viewPagerStatus;

  /**
   * Private; the only caller is bind, after every lookup and the nested bind have returned.
   */
  private ActivityOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout admobNativeHome, @NonNull CardView cardAd,
      @NonNull CardView cardNativeHome, @NonNull CardView cardStatus, @NonNull CardView cardStickers,
      @NonNull ImageView image4, @NonNull ImageView image6, @NonNull ImageView imgPrivacy,
      @NonNull LayoutNativeAdsBinding includeView, @NonNull CircleIndicator3 indicator,
      @NonNull TextView txt4, @NonNull TextView txt6, @NonNull ViewPager2 viewPagerStatus) {
    this.rootView = rootView;
    this.admobNativeHome = admobNativeHome;
    this.cardAd = cardAd;
    this.cardNativeHome = cardNativeHome;
    this.cardStatus = cardStatus;
    this.cardStickers = cardStickers;
    this.image4 = image4;
    this.image6 = image6;
    this.imgPrivacy = imgPrivacy;
    this.includeView = includeView;
    this.indicator = indicator;
    this.txt4 = txt4;
    this.txt6 = txt6;
    this.viewPagerStatus = viewPagerStatus;
  }

  /**
   * Returns the root narrowed to LinearLayout, not the included layout's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies the entry that was absent.
    int id;
    // Any break leaves this block without reaching the return, so construction happens only on
    // full success.
    missingId: {
      id = R.id.admob_native_home;
      RelativeLayout admobNativeHome = rootView.findViewById(id);
      if (admobNativeHome == null) {
        break missingId;
      }

      id = R.id.card_ad;
      CardView cardAd = rootView.findViewById(id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.card_native_home;
      CardView cardNativeHome = rootView.findViewById(id);
      if (cardNativeHome == null) {
        break missingId;
      }

      id = R.id.card_status;
      CardView cardStatus = rootView.findViewById(id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.card_stickers;
      CardView cardStickers = rootView.findViewById(id);
      if (cardStickers == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.imgPrivacy;
      ImageView imgPrivacy = rootView.findViewById(id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.includeView;
      // Typed as a plain View because this step checks only that the id exists; the object is then
      // passed to LayoutNativeAdsBinding.bind.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // Binds the included subtree before the remaining lookups. Any exception thrown by that call
      // propagates from here, before indicator and the later ids are examined.
      LayoutNativeAdsBinding binding_includeView = LayoutNativeAdsBinding.bind(includeView);

      id = R.id.indicator;
      // The included views also sit under rootView, so this and later findViewById searches cover
      // the included subtree as well.
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt6;
      TextView txt6 = rootView.findViewById(id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.viewPagerStatus;
      ViewPager2 viewPagerStatus = rootView.findViewById(id);
      if (viewPagerStatus == null) {
        break missingId;
      }

      // binding_includeView, not the raw included View, is what the constructor receives.
      return new ActivityOptionBinding((LinearLayout) rootView, admobNativeHome, cardAd,
          cardNativeHome, cardStatus, cardStickers, image4, image6, imgPrivacy, binding_includeView,
          indicator, txt4, txt6, viewPagerStatus);
    }
    // The full resource name of the failing id, in package:type/entry form, becomes the message
    // suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
