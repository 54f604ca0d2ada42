/*
 * Turns the full-image layout, whose root is a RelativeLayout, into an object holding its
 * TouchImageView and its progress bar. Each inflate overload ends in bind. Bind either finds both
 * views and builds the binding or throws, so a returned binding never holds a null field.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ortiz.touchview.TouchImageView;

import lorvalin.whatstickerapp.R;

public final class ActivityFullimageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TouchImageView fullImage;

  @NonNull
  public final ProgressBar progressbarCustomimage;

  private ActivityFullimageBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView fullImage, @NonNull ProgressBar progressbarCustomimage) {
    this.rootView = rootView;
    this.fullImage = fullImage;
    this.progressbarCustomimage = progressbarCustomimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the view is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static ActivityFullimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fullimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullimageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.full_image;
      TouchImageView fullImage = rootView.findViewById(id);
      if (fullImage == null) {
        break missingId;
      }

      // Checked only after full_image is found, so when both views are absent the error names
      // full_image.
      id = R.id.progressbar_customimage;
      ProgressBar progressbarCustomimage = rootView.findViewById(id);
      if (progressbarCustomimage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityFullimageBinding((RelativeLayout) rootView, fullImage,
          progressbarCustomimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
