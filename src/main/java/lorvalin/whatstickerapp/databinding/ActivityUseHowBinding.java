/*
 * Gives typed access to the activity_use_how layout, a ScrollView root holding one CardView, three
 * AppCompatImageViews and one TextView. inflate builds the tree and passes it to bind. bind checks
 * all five ids and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class ActivityUseHowBinding implements ViewBinding {
  /**
   * Root of the layout as a ScrollView; bind casts the given view to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView howDeleteStickers;

  @NonNull
  public final AppCompatImageView howFirst;

  @NonNull
  public final AppCompatImageView howSecond;

  @NonNull
  public final AppCompatImageView howThird;

  @NonNull
  public final TextView txtFirst;

  /**
   * Private, so instances come only from bind, after all five child lookups have succeeded.
   */
  private ActivityUseHowBinding(@NonNull ScrollView rootView,
      @NonNull CardView howDeleteStickers, @NonNull AppCompatImageView howFirst,
      @NonNull AppCompatImageView howSecond, @NonNull AppCompatImageView howThird,
      @NonNull TextView txtFirst) {
    this.rootView = rootView;
    this.howDeleteStickers = howDeleteStickers;
    this.howFirst = howFirst;
    this.howSecond = howSecond;
    this.howThird = howThird;
    this.txtFirst = txtFirst;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseHowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; when attachToParent is true the root is added with
   * addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityUseHowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_use_how, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseHowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks here, skipping the return, so the throw below always reports the id
    // that failed.
    missingId: {
      id = R.id.how_delete_stickers;
      CardView howDeleteStickers = rootView.findViewById(id);
      if (howDeleteStickers == null) {
        break missingId;
      }

      id = R.id.how_first;
      AppCompatImageView howFirst = rootView.findViewById(id);
      if (howFirst == null) {
        break missingId;
      }

      id = R.id.how_second;
      AppCompatImageView howSecond = rootView.findViewById(id);
      if (howSecond == null) {
        break missingId;
      }

      id = R.id.how_third;
      AppCompatImageView howThird = rootView.findViewById(id);
      if (howThird == null) {
        break missingId;
      }

      id = R.id.txt_first;
      TextView txtFirst = rootView.findViewById(id);
      if (txtFirst == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView; any other root throws ClassCastException after
      // the lookups succeed.
      return new ActivityUseHowBinding((ScrollView) rootView, howDeleteStickers, howFirst,
          howSecond, howThird, txtFirst);
    }
    // For example, with how_second absent, how_delete_stickers and how_first resolve, id holds
    // R.id.how_second, and the message names it as package:id/how_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
