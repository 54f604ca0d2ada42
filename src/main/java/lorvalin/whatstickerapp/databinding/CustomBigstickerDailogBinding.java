/*
 * Binds the custom_bigsticker_dailog layout, a LinearLayout root holding a preview image and four
 * btn-prefixed views of mixed types: an ImageView, a CardView and two LinearLayouts. Both inflate
 * overloads end in bind. bind looks up the five children by id in order and builds the binding
 * only when every one exists, so callers can use each field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class CustomBigstickerDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final LinearLayout btnOkay;

  @NonNull
  public final LinearLayout btnWhatsapp;

  @NonNull
  public final AppCompatImageView stickerPreview;

  /**
   * The constructor is private, so every instance comes from bind after its lookups; the arguments
   * arrive in the same order the lookups run.
   */
  private CustomBigstickerDailogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull CardView btnDelete, @NonNull LinearLayout btnOkay,
      @NonNull LinearLayout btnWhatsapp, @NonNull AppCompatImageView stickerPreview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnOkay = btnOkay;
    this.btnWhatsapp = btnWhatsapp;
    this.stickerPreview = stickerPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBigstickerDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is left standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBigstickerDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only shapes the root's layout params before
    // the optional addView below.
    View root = inflater.inflate(R.layout.custom_bigsticker_dailog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBigstickerDailogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      CardView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      LinearLayout btnOkay = rootView.findViewById(id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      LinearLayout btnWhatsapp = rootView.findViewById(id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      // This id name also appears in the custom_ad binding, but the lookup is limited to this
      // rootView's tree, so only this layout's view is found.
      id = R.id.sticker_preview;
      AppCompatImageView stickerPreview = rootView.findViewById(id);
      if (stickerPreview == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new CustomBigstickerDailogBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnOkay, btnWhatsapp, stickerPreview);
    }
    // id is whichever lookup broke out, so a missing btn_okay produces a message naming btn_okay,
    // and btn_whatsapp and sticker_preview are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
