/*
 * Gives typed access to the crop_image_activity layout: the app's own CropImageView, a
 * HorizontalScrollView, a bottom header row, and five LinearLayouts named ivCircle, ivFlip,
 * ivRect, ivRotate and ivSquare. inflate loads the layout without attaching it, adds it to a
 * parent if asked, and always ends in bind, which resolves all eight children by id before
 * creating the instance. bind throws on the first missing child, so a returned binding has every
 * field set.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.cropper.CropImageView;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomHeader;

  /**
   * The type comes from the app's cropper package, so the layout element with this id must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  /**
   * ivCircle, ivFlip, ivRect, ivRotate and ivSquare are all typed LinearLayout, so the layout must
   * declare each as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout ivCircle;

  @NonNull
  public final LinearLayout ivFlip;

  @NonNull
  public final LinearLayout ivRect;

  @NonNull
  public final LinearLayout ivRotate;

  @NonNull
  public final LinearLayout ivSquare;

  private CropImageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomHeader, @NonNull CropImageView cropImageView,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull LinearLayout ivCircle,
      @NonNull LinearLayout ivFlip, @NonNull LinearLayout ivRect, @NonNull LinearLayout ivRotate,
      @NonNull LinearLayout ivSquare) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.cropImageView = cropImageView;
    this.horizontalScrollview = horizontalScrollview;
    this.ivCircle = ivCircle;
    this.ivFlip = ivFlip;
    this.ivRect = ivRect;
    this.ivRotate = ivRotate;
    this.ivSquare = ivSquare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only for layout params, and the attach is done
    // by hand below.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    // addView is called on parent without a null check, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bottom_header;
      LinearLayout bottomHeader = rootView.findViewById(id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // If the element with this id is not a CropImageView, the assignment fails with
      // ClassCastException rather than breaking to the missing-view path.
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      LinearLayout ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_flip;
      LinearLayout ivFlip = rootView.findViewById(id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.iv_rect;
      LinearLayout ivRect = rootView.findViewById(id);
      if (ivRect == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      LinearLayout ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_square;
      LinearLayout ivSquare = rootView.findViewById(id);
      if (ivSquare == null) {
        break missingId;
      }

      // This line runs only after all eight lookups return views; the root itself must be a
      // LinearLayout for this cast.
      return new CropImageActivityBinding((LinearLayout) rootView, bottomHeader, cropImageView,
          horizontalScrollview, ivCircle, ivFlip, ivRect, ivRotate, ivSquare);
    }
    // id holds the last id tried, so the message names the first absent view in lookup order; for
    // example, a missing iv_rotate is reported even if iv_square is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
