/*
 * Gives typed access to the views of the sticker_packs_list_item_second layout, a card-rooted list
 * row with an add button, an animated image, a title, an info block and an image strip. Inflation
 * always funnels into bind, which resolves each required child by ID in a fixed order. It either
 * returns a complete binding or throws, naming the first missing ID. The root CardView is exposed
 * twice, through getRoot and through the cardView field.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class StickerPacksListItemSecondBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addButtonOnList;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgAnimated;

  @NonNull
  public final LinearLayout stickerPackInfo;

  @NonNull
  public final TextView stickerPackTitle;

  @NonNull
  public final LinearLayout stickerPacksListItemImageList;

  @NonNull
  public final ConstraintLayout stickerStoreRowContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so every field is non-null once an
   * instance exists.
   */
  private StickerPacksListItemSecondBinding(@NonNull CardView rootView,
      @NonNull ImageView addButtonOnList, @NonNull CardView cardView,
      @NonNull ImageView imgAnimated, @NonNull LinearLayout stickerPackInfo,
      @NonNull TextView stickerPackTitle, @NonNull LinearLayout stickerPacksListItemImageList,
      @NonNull ConstraintLayout stickerStoreRowContainer) {
    this.rootView = rootView;
    this.addButtonOnList = addButtonOnList;
    this.cardView = cardView;
    this.imgAnimated = imgAnimated;
    this.stickerPackInfo = stickerPackInfo;
    this.stickerPackTitle = stickerPackTitle;
    this.stickerPacksListItemImageList = stickerPacksListItemImageList;
    this.stickerStoreRowContainer = stickerStoreRowContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPacksListItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPacksListItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding manually keeps root pointing at the inflated
    // card, not at the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.sticker_packs_list_item_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerPacksListItemSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its search, so a break leaves the failing ID in place for the
    // message built after the block.
    missingId: {
      id = R.id.add_button_on_list;
      ImageView addButtonOnList = rootView.findViewById(id);
      if (addButtonOnList == null) {
        break missingId;
      }

      // The card is the root itself rather than a descendant, so it needs no null check; a root of
      // another type makes this cast throw ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.img_animated;
      ImageView imgAnimated = rootView.findViewById(id);
      if (imgAnimated == null) {
        break missingId;
      }

      id = R.id.sticker_pack_info;
      LinearLayout stickerPackInfo = rootView.findViewById(id);
      if (stickerPackInfo == null) {
        break missingId;
      }

      id = R.id.sticker_pack_title;
      TextView stickerPackTitle = rootView.findViewById(id);
      if (stickerPackTitle == null) {
        break missingId;
      }

      id = R.id.sticker_packs_list_item_image_list;
      LinearLayout stickerPacksListItemImageList = rootView.findViewById(id);
      if (stickerPacksListItemImageList == null) {
        break missingId;
      }

      id = R.id.sticker_store_row_container;
      // Unlike cardView, the row container is found by ID; findViewById also tests the root
      // itself, so the match may be the card or any descendant with that ID.
      ConstraintLayout stickerStoreRowContainer = rootView.findViewById(id);
      if (stickerStoreRowContainer == null) {
        break missingId;
      }

      return new StickerPacksListItemSecondBinding((CardView) rootView, addButtonOnList, cardView,
          imgAnimated, stickerPackInfo, stickerPackTitle, stickerPacksListItemImageList,
          stickerStoreRowContainer);
    }
    // getResourceName turns the numeric ID into a readable name for the message, and it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
