/*
 * Wraps the sticker_packs_list_item_good layout so callers reach its image, title, publisher and
 * info views through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each child by ID and either builds the object or throws. The constructor is
 * private, so bind is the only way an instance is made. The row container field and getRoot return
 * the same LinearLayout, which is the layout's root.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class StickerPacksListItemGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stickerPackInfo;

  @NonNull
  public final AppCompatImageView stickerPackListItemImage;

  @NonNull
  public final TextView stickerPackPublisher;

  @NonNull
  public final TextView stickerPackTitle;

  @NonNull
  public final LinearLayout stickerStoreRowContainer;

  private StickerPacksListItemGoodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stickerPackInfo, @NonNull AppCompatImageView stickerPackListItemImage,
      @NonNull TextView stickerPackPublisher, @NonNull TextView stickerPackTitle,
      @NonNull LinearLayout stickerStoreRowContainer) {
    this.rootView = rootView;
    this.stickerPackInfo = stickerPackInfo;
    this.stickerPackListItemImage = stickerPackListItemImage;
    this.stickerPackPublisher = stickerPackPublisher;
    this.stickerPackTitle = stickerPackTitle;
    this.stickerStoreRowContainer = stickerStoreRowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPacksListItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means inflation applies no parent layout params, and the row stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPacksListItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, because
    // with attachToRoot true LayoutInflater returns the parent rather than the inflated view, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.sticker_packs_list_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPacksListItemGoodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id still
    // holding the ID that failed; a run where every view is found returns from inside the block.
    missingId: {
      id = R.id.sticker_pack_info;
      LinearLayout stickerPackInfo = rootView.findViewById(id);
      if (stickerPackInfo == null) {
        break missingId;
      }

      id = R.id.sticker_pack_list_item_image;
      AppCompatImageView stickerPackListItemImage = rootView.findViewById(id);
      if (stickerPackListItemImage == null) {
        break missingId;
      }

      id = R.id.sticker_pack_publisher;
      TextView stickerPackPublisher = rootView.findViewById(id);
      if (stickerPackPublisher == null) {
        break missingId;
      }

      id = R.id.sticker_pack_title;
      TextView stickerPackTitle = rootView.findViewById(id);
      if (stickerPackTitle == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the row container; the cast throws
      // ClassCastException if a view of another type is passed in.
      LinearLayout stickerStoreRowContainer = (LinearLayout) rootView;

      return new StickerPacksListItemGoodBinding((LinearLayout) rootView, stickerPackInfo,
          stickerPackListItemImage, stickerPackPublisher, stickerPackTitle,
          stickerStoreRowContainer);
    }
    // For example, if the title is absent, id is R.id.sticker_pack_title and the message ends with
    // its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
