/*
 * Holds typed references to the required views of the stickers_details screen. These are the
 * add-to-WhatsApp card, ad containers, status texts, a progress bar, the sticker RecyclerView, and
 * a nested binding for the included native ad layout. Callers either inflate the layout or hand an
 * existing root to bind. Both paths look up all fourteen children in a fixed order and stop at the
 * first absent one with a NullPointerException that names its resource.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class StickersDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addToWhatsappButton;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final RelativeLayout admobNativeHome;

  @NonNull
  public final TextView alreadyAddedText;

  @NonNull
  public final CardView cardNativeHome;

  @NonNull
  public final FrameLayout deletePackButton;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; testView
   * below is typed the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView howToUse;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's children are reached
   * through this object, and its getRoot gives the included root view.
   */
  @NonNull
  public final LayoutNativeAdsOneBinding includeView;

  @NonNull
  public final LinearLayout linMain;

  @NonNull
  public final TextView pleaseWait;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final View testView;

  /**
   * Only bind invokes this, and only after all fourteen lookups are non-null, so no field of a
   * constructed instance is null.
   */
  private StickersDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addToWhatsappButton, @NonNull RelativeLayout admobAdviewHome,
      @NonNull RelativeLayout admobNativeHome, @NonNull TextView alreadyAddedText,
      @NonNull CardView cardNativeHome, @NonNull FrameLayout deletePackButton,
      @NonNull View divider, @NonNull TextView howToUse,
      @NonNull LayoutNativeAdsOneBinding includeView, @NonNull LinearLayout linMain,
      @NonNull TextView pleaseWait, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView stickerList, @NonNull View testView) {
    this.rootView = rootView;
    this.addToWhatsappButton = addToWhatsappButton;
    this.admobAdviewHome = admobAdviewHome;
    this.admobNativeHome = admobNativeHome;
    this.alreadyAddedText = alreadyAddedText;
    this.cardNativeHome = cardNativeHome;
    this.deletePackButton = deletePackButton;
    this.divider = divider;
    this.howToUse = howToUse;
    this.includeView = includeView;
    this.linMain = linMain;
    this.pleaseWait = pleaseWait;
    this.progressbar = progressbar;
    this.stickerList = stickerList;
    this.testView = testView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickersDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here because with attachToRoot true LayoutInflater would return the
    // parent, and the manual addView keeps the returned root as the screen's LinearLayout.
    View root = inflater.inflate(R.layout.stickers_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves exactly the failing
    // ID behind; e.g. a missing progress bar leaves R.id.progressbar, even though eleven earlier
    // views were found.
    missingId: {
      id = R.id.add_to_whatsapp_button;
      CardView addToWhatsappButton = rootView.findViewById(id);
      if (addToWhatsappButton == null) {
        break missingId;
      }

      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.admob_native_home;
      RelativeLayout admobNativeHome = rootView.findViewById(id);
      if (admobNativeHome == null) {
        break missingId;
      }

      id = R.id.already_added_text;
      TextView alreadyAddedText = rootView.findViewById(id);
      if (alreadyAddedText == null) {
        break missingId;
      }

      id = R.id.card_native_home;
      CardView cardNativeHome = rootView.findViewById(id);
      if (cardNativeHome == null) {
        break missingId;
      }

      id = R.id.delete_pack_button;
      FrameLayout deletePackButton = rootView.findViewById(id);
      if (deletePackButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.how_to_use;
      TextView howToUse = rootView.findViewById(id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.includeView;
      // The include's root is first fetched as a plain View so the null check catches a missing
      // include; only then is it handed to LayoutNativeAdsOneBinding.bind.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }
      // The nested bind resolves the ad layout's children within the found subtree, and its
      // result, not the raw view, is what the constructor stores.
      LayoutNativeAdsOneBinding binding_includeView = LayoutNativeAdsOneBinding.bind(includeView);

      id = R.id.lin_main;
      LinearLayout linMain = rootView.findViewById(id);
      if (linMain == null) {
        break missingId;
      }

      id = R.id.please_wait;
      TextView pleaseWait = rootView.findViewById(id);
      if (pleaseWait == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      RecyclerView stickerList = rootView.findViewById(id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.testView;
      View testView = rootView.findViewById(id);
      if (testView == null) {
        break missingId;
      }

      // The cast requires the screen's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new StickersDetailsBinding((LinearLayout) rootView, addToWhatsappButton,
          admobAdviewHome, admobNativeHome, alreadyAddedText, cardNativeHome, deletePackButton,
          divider, howToUse, binding_includeView, linMain, pleaseWait, progressbar, stickerList,
          testView);
    }
    // The message carries the resource name rather than the number, e.g. ending in
    // package:id/sticker_list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
