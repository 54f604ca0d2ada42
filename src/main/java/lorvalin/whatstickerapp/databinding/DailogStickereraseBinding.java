/*
 * Gives typed access to the views of the dailog_stickererase layout: two check boxes, a CardView,
 * an inner LinearLayout and an image view, all under a LinearLayout root. inflate and bind form
 * one path. inflate produces the view tree, and bind checks five ids in fixed order. It builds the
 * binding only when all five resolve; otherwise it throws, naming the first absent one. Instances
 * hold view references only and keep no other state.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogStickereraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox border;

  @NonNull
  public final CardView done;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final AppCompatCheckBox shadow;

  @NonNull
  public final AppCompatImageView stickerPreview;

  private DailogStickereraseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox border, @NonNull CardView done, @NonNull LinearLayout lin,
      @NonNull AppCompatCheckBox shadow, @NonNull AppCompatImageView stickerPreview) {
    this.rootView = rootView;
    this.border = border;
    this.done = done;
    this.lin = lin;
    this.shadow = shadow;
    this.stickerPreview = stickerPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogStickereraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogStickereraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, since attaching would make it return parent instead
    // of the layout root that bind casts.
    View root = inflater.inflate(R.layout.dailog_stickererase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogStickereraseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path
    // with a single break, instead of nesting five if statements.
    missingId: {
      id = R.id.border;
      AppCompatCheckBox border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.done;
      CardView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatCheckBox shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sticker_preview;
      AppCompatImageView stickerPreview = rootView.findViewById(id);
      if (stickerPreview == null) {
        break missingId;
      }

      return new DailogStickereraseBinding((LinearLayout) rootView, border, done, lin, shadow,
          stickerPreview);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed lookup,
    // so if only sticker_preview came back null, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
