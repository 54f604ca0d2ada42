/*
 * Binds the bottom_sheet_layout tree, a LinearLayout root with five CardView children.
 * bottomSheetContainer is not looked up by id: bind takes the root itself for it, so that field
 * and getRoot() return the same object. inflate builds the tree and hands it to bind. bind
 * resolves the five cards by id or throws a NullPointerException naming the first absent one.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  /**
   * Root of the layout as a LinearLayout, returned by getRoot and also passed as
   * bottomSheetContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final CardView btGifSticker;

  @NonNull
  public final CardView btImSticker;

  @NonNull
  public final CardView btMySticker;

  @NonNull
  public final CardView btTxSticker;

  @NonNull
  public final CardView btVideoSticker;

  /**
   * Private, so instances come only from bind, after all five card lookups succeed.
   */
  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetContainer, @NonNull CardView btGifSticker,
      @NonNull CardView btImSticker, @NonNull CardView btMySticker, @NonNull CardView btTxSticker,
      @NonNull CardView btVideoSticker) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.btGifSticker = btGifSticker;
    this.btImSticker = btImSticker;
    this.btMySticker = btMySticker;
    this.btTxSticker = btTxSticker;
    this.btVideoSticker = btVideoSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done by addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout bottomSheetContainer = (LinearLayout) rootView;

      id = R.id.bt_gif_sticker;
      CardView btGifSticker = rootView.findViewById(id);
      if (btGifSticker == null) {
        break missingId;
      }

      id = R.id.bt_im_sticker;
      CardView btImSticker = rootView.findViewById(id);
      if (btImSticker == null) {
        break missingId;
      }

      id = R.id.bt_my_sticker;
      CardView btMySticker = rootView.findViewById(id);
      if (btMySticker == null) {
        break missingId;
      }

      id = R.id.bt_tx_sticker;
      CardView btTxSticker = rootView.findViewById(id);
      if (btTxSticker == null) {
        break missingId;
      }

      id = R.id.bt_video_sticker;
      CardView btVideoSticker = rootView.findViewById(id);
      if (btVideoSticker == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two constructor arguments refer to the
      // same view.
      return new BottomSheetLayoutBinding((LinearLayout) rootView, bottomSheetContainer,
          btGifSticker, btImSticker, btMySticker, btTxSticker, btVideoSticker);
    }
    // For example, if bt_my_sticker is missing, bt_gif_sticker and bt_im_sticker are found, id
    // stays at R.id.bt_my_sticker, and the message ends with package:id/bt_my_sticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
