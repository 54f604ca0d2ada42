/*
 * Turns the GIF crop-and-edit layout, whose root is a RelativeLayout, into an object holding
 * fifteen typed views. These are a bottom option bar, five LinearLayout buttons for adding image
 * or text and for default, none or square crop, a CropImageViewAni and a duration text. They also
 * include a horizontal scroll view, two decoration views, an ExoPlayer PlayerView, a StickerView,
 * ttdecoration and a VideoTrimmerView. Both inflate overloads end in bind, which resolves the
 * views in declaration order and creates the binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.cropper.CropImageViewAni;
import lorvalin.whatstickerapp.stickerviewgood.StickerView;
import lorvalin.whatstickerapp.videotrim.VideoTrimmerView;

public final class ActivityGifviewCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomOption;

  @NonNull
  public final LinearLayout btnAddImage;

  @NonNull
  public final LinearLayout btnAddText;

  @NonNull
  public final LinearLayout btnDefaultCrop;

  @NonNull
  public final LinearLayout btnNoneCrop;

  @NonNull
  public final LinearLayout btnSquareCrop;

  @NonNull
  public final CropImageViewAni cropImageView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ImageView imageDecoration;

  /**
   * Typed as a LinearLayout, whereas image_decoration above is the ImageView; the two are separate
   * IDs and must not be swapped when editing the layout.
   */
  @NonNull
  public final LinearLayout ivDecoration;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView ttdecoration;

  @NonNull
  public final VideoTrimmerView videoTrimmerView;

  /**
   * Takes the root plus fifteen views in the same order bind finds them. Adding a view to the
   * layout means extending the fields, this parameter list, the lookup chain and the final
   * constructor call together.
   */
  private ActivityGifviewCropBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomOption, @NonNull LinearLayout btnAddImage,
      @NonNull LinearLayout btnAddText, @NonNull LinearLayout btnDefaultCrop,
      @NonNull LinearLayout btnNoneCrop, @NonNull LinearLayout btnSquareCrop,
      @NonNull CropImageViewAni cropImageView, @NonNull TextView durationView,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull ImageView imageDecoration,
      @NonNull LinearLayout ivDecoration, @NonNull PlayerView playerView,
      @NonNull StickerView stickerView, @NonNull TextView ttdecoration,
      @NonNull VideoTrimmerView videoTrimmerView) {
    this.rootView = rootView;
    this.bottomOption = bottomOption;
    this.btnAddImage = btnAddImage;
    this.btnAddText = btnAddText;
    this.btnDefaultCrop = btnDefaultCrop;
    this.btnNoneCrop = btnNoneCrop;
    this.btnSquareCrop = btnSquareCrop;
    this.cropImageView = cropImageView;
    this.durationView = durationView;
    this.horizontalScrollview = horizontalScrollview;
    this.imageDecoration = imageDecoration;
    this.ivDecoration = ivDecoration;
    this.playerView = playerView;
    this.stickerView = stickerView;
    this.ttdecoration = ttdecoration;
    this.videoTrimmerView = videoTrimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifviewCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; attaching happens afterwards, and a
   * true attachToParent with a null parent fails on addView.
   */
  @NonNull
  public static ActivityGifviewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gifview_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifviewCropBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // The first lookup; if bottom_option and videoTrimmerView were both missing, the exception
      // would name bottom_option only, because the block is left at the first null.
      id = R.id.bottom_option;
      LinearLayout bottomOption = rootView.findViewById(id);
      if (bottomOption == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      LinearLayout btnAddImage = rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_add_text;
      LinearLayout btnAddText = rootView.findViewById(id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btn_default_crop;
      LinearLayout btnDefaultCrop = rootView.findViewById(id);
      if (btnDefaultCrop == null) {
        break missingId;
      }

      id = R.id.btn_none_crop;
      LinearLayout btnNoneCrop = rootView.findViewById(id);
      if (btnNoneCrop == null) {
        break missingId;
      }

      id = R.id.btn_square_crop;
      LinearLayout btnSquareCrop = rootView.findViewById(id);
      if (btnSquareCrop == null) {
        break missingId;
      }

      // findViewById returns whatever view carries this ID, and the assignment throws
      // ClassCastException if that view is not a CropImageViewAni. The same holds for the
      // StickerView and VideoTrimmerView lookups below.
      id = R.id.cropImageView;
      CropImageViewAni cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = rootView.findViewById(id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = rootView.findViewById(id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.iv_decoration;
      LinearLayout ivDecoration = rootView.findViewById(id);
      if (ivDecoration == null) {
        break missingId;
      }

      // PlayerView comes from the ExoPlayer UI library, so the layout must declare that class at
      // this ID for the typed assignment to succeed.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.ttdecoration;
      TextView ttdecoration = rootView.findViewById(id);
      if (ttdecoration == null) {
        break missingId;
      }

      id = R.id.videoTrimmerView;
      VideoTrimmerView videoTrimmerView = rootView.findViewById(id);
      if (videoTrimmerView == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed, and the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityGifviewCropBinding((RelativeLayout) rootView, bottomOption, btnAddImage,
          btnAddText, btnDefaultCrop, btnNoneCrop, btnSquareCrop, cropImageView, durationView,
          horizontalScrollview, imageDecoration, ivDecoration, playerView, stickerView, ttdecoration,
          videoTrimmerView);
    }
    // id holds the ID set just before the failing lookup, turned into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
