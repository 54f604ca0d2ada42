/*
 * Gives typed, non-null access to the 56 views of the activity_erase layout, so callers can use
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks each view up by id in a fixed order. The first one missing ends the
 * search with a NullPointerException naming that id; otherwise all views and the root go to the
 * private constructor. After that the object only holds the references and computes nothing.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.stickerviewgood.StickerView;

public final class ActivityEraseBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is a RelativeLayout only because bind casts the
   * inflated root to that type, so a different root type in the layout fails in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final RelativeLayout bootmlayer;

  @NonNull
  public final LinearLayout bottomHeader;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ImageView imageAuto;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final ImageView imageDecoration;

  @NonNull
  public final ImageView imageLasso;

  @NonNull
  public final ImageView imageManual;

  @NonNull
  public final ImageView imageRestore;

  @NonNull
  public final ImageView imageSticker;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final RelativeLayout insideCutLay;

  @NonNull
  public final LinearLayout ivAddsticker;

  @NonNull
  public final LinearLayout ivAddtext;

  @NonNull
  public final LinearLayout ivAuto;

  /**
   * Each field's declared type is the type bind asks findViewById for, so the view under that id
   * must be that class or a subclass; here iv_Back must be an ImageView even though most
   * neighbouring iv fields are LinearLayouts.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ivBorder;

  @NonNull
  public final LinearLayout ivDecoration;

  @NonNull
  public final LinearLayout ivLasso;

  @NonNull
  public final LinearLayout ivManual;

  @NonNull
  public final ImageView ivRedo;

  /**
   * Typed as TextView, so the view under R.id.iv_save must be a TextView or subclass, or bind
   * fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout ivZoom;

  @NonNull
  public final LinearLayout layLassoCut;

  @NonNull
  public final LinearLayout layOffsetSeek;

  @NonNull
  public final LinearLayout layThresholdSeek;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final FrameLayout mainFramelayout;

  @NonNull
  public final RelativeLayout mainRel;

  @NonNull
  public final RelativeLayout mainRelParent;

  @NonNull
  public final RelativeLayout mediumRel;

  /**
   * This and the two seek bars after it each have their own id (offset_seekbar, offset_seekbar1,
   * offset_seekbar2), and bind requires all three, so removing any one of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final SeekBar offsetSeekbar;

  @NonNull
  public final SeekBar offsetSeekbar1;

  @NonNull
  public final SeekBar offsetSeekbar2;

  @NonNull
  public final RelativeLayout offsetSeekbarLay;

  @NonNull
  public final RelativeLayout outsideCutLay;

  @NonNull
  public final SeekBar radiusSeekbar;

  /**
   * Typed as the project's own StickerView, so the layout must declare that class or a subclass
   * under R.id.stickerView for bind's assignment to succeed.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final SeekBar thresholdSeekbar;

  @NonNull
  public final TextView ttManual;

  @NonNull
  public final TextView ttauto;

  @NonNull
  public final TextView ttborder;

  @NonNull
  public final TextView ttdecoration;

  @NonNull
  public final TextView ttlasso;

  @NonNull
  public final TextView ttrestore;

  @NonNull
  public final TextView ttsticker;

  @NonNull
  public final TextView ttzoom;

  @NonNull
  public final TextView txtInside;

  @NonNull
  public final TextView txtOffset;

  @NonNull
  public final TextView txtOffset1;

  @NonNull
  public final TextView txtOffset2;

  @NonNull
  public final TextView txtOutside;

  @NonNull
  public final TextView txtRadius;

  @NonNull
  public final TextView txtThreshold;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so no field is ever set
   * to null.
   */
  private ActivityEraseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull RelativeLayout bootmlayer,
      @NonNull LinearLayout bottomHeader, @NonNull HorizontalScrollView horizontalScrollview,
      @NonNull ImageView imageAuto, @NonNull ImageView imageBorder,
      @NonNull ImageView imageDecoration, @NonNull ImageView imageLasso,
      @NonNull ImageView imageManual, @NonNull ImageView imageRestore,
      @NonNull ImageView imageSticker, @NonNull ImageView imageZoom,
      @NonNull RelativeLayout insideCutLay, @NonNull LinearLayout ivAddsticker,
      @NonNull LinearLayout ivAddtext, @NonNull LinearLayout ivAuto, @NonNull ImageView ivBack,
      @NonNull LinearLayout ivBorder, @NonNull LinearLayout ivDecoration,
      @NonNull LinearLayout ivLasso, @NonNull LinearLayout ivManual, @NonNull ImageView ivRedo,
      @NonNull TextView ivSave, @NonNull ImageView ivUndo, @NonNull LinearLayout ivZoom,
      @NonNull LinearLayout layLassoCut, @NonNull LinearLayout layOffsetSeek,
      @NonNull LinearLayout layThresholdSeek, @NonNull RelativeLayout llHeader,
      @NonNull FrameLayout mainFramelayout, @NonNull RelativeLayout mainRel,
      @NonNull RelativeLayout mainRelParent, @NonNull RelativeLayout mediumRel,
      @NonNull SeekBar offsetSeekbar, @NonNull SeekBar offsetSeekbar1,
      @NonNull SeekBar offsetSeekbar2, @NonNull RelativeLayout offsetSeekbarLay,
      @NonNull RelativeLayout outsideCutLay, @NonNull SeekBar radiusSeekbar,
      @NonNull StickerView stickerView, @NonNull SeekBar thresholdSeekbar,
      @NonNull TextView ttManual, @NonNull TextView ttauto, @NonNull TextView ttborder,
      @NonNull TextView ttdecoration, @NonNull TextView ttlasso, @NonNull TextView ttrestore,
      @NonNull TextView ttsticker, @NonNull TextView ttzoom, @NonNull TextView txtInside,
      @NonNull TextView txtOffset, @NonNull TextView txtOffset1, @NonNull TextView txtOffset2,
      @NonNull TextView txtOutside, @NonNull TextView txtRadius, @NonNull TextView txtThreshold) {
    // Plain copies with no field read before it is set, so the order of these assignments has no
    // effect.
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.bootmlayer = bootmlayer;
    this.bottomHeader = bottomHeader;
    this.horizontalScrollview = horizontalScrollview;
    this.imageAuto = imageAuto;
    this.imageBorder = imageBorder;
    this.imageDecoration = imageDecoration;
    this.imageLasso = imageLasso;
    this.imageManual = imageManual;
    this.imageRestore = imageRestore;
    this.imageSticker = imageSticker;
    this.imageZoom = imageZoom;
    this.insideCutLay = insideCutLay;
    this.ivAddsticker = ivAddsticker;
    this.ivAddtext = ivAddtext;
    this.ivAuto = ivAuto;
    this.ivBack = ivBack;
    this.ivBorder = ivBorder;
    this.ivDecoration = ivDecoration;
    this.ivLasso = ivLasso;
    this.ivManual = ivManual;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivUndo = ivUndo;
    this.ivZoom = ivZoom;
    this.layLassoCut = layLassoCut;
    this.layOffsetSeek = layOffsetSeek;
    this.layThresholdSeek = layThresholdSeek;
    this.llHeader = llHeader;
    this.mainFramelayout = mainFramelayout;
    this.mainRel = mainRel;
    this.mainRelParent = mainRelParent;
    this.mediumRel = mediumRel;
    this.offsetSeekbar = offsetSeekbar;
    this.offsetSeekbar1 = offsetSeekbar1;
    this.offsetSeekbar2 = offsetSeekbar2;
    this.offsetSeekbarLay = offsetSeekbarLay;
    this.outsideCutLay = outsideCutLay;
    this.radiusSeekbar = radiusSeekbar;
    this.stickerView = stickerView;
    this.thresholdSeekbar = thresholdSeekbar;
    this.ttManual = ttManual;
    this.ttauto = ttauto;
    this.ttborder = ttborder;
    this.ttdecoration = ttdecoration;
    this.ttlasso = ttlasso;
    this.ttrestore = ttrestore;
    this.ttsticker = ttsticker;
    this.ttzoom = ttzoom;
    this.txtInside = txtInside;
    this.txtOffset = txtOffset;
    this.txtOffset1 = txtOffset1;
    this.txtOffset2 = txtOffset2;
    this.txtOutside = txtOutside;
    this.txtRadius = txtRadius;
    this.txtThreshold = txtThreshold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which is the layout's root and not any
    // parent it was attached to.
    return rootView;
  }

  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's root rather than the parent, which is what bind
    // must receive; the parent, if any, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_erase, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a view is missing the root is already inside the
      // parent when the exception is thrown; with attachToParent true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still held in "id".
    int id;
    // The code after this block runs only through a break, because the success path returns from
    // inside it.
    missingId: {
      // Each id is set before its lookup, so a break reports the first absent view in this order;
      // with both image_auto and txt_radius missing, only image_auto is named.
      id = R.id.admob_adview_home;
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.bootmlayer;
      RelativeLayout bootmlayer = rootView.findViewById(id);
      if (bootmlayer == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      LinearLayout bottomHeader = rootView.findViewById(id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = rootView.findViewById(id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.image_auto;
      ImageView imageAuto = rootView.findViewById(id);
      if (imageAuto == null) {
        break missingId;
      }

      id = R.id.image_border;
      ImageView imageBorder = rootView.findViewById(id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.image_decoration;
      ImageView imageDecoration = rootView.findViewById(id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.image_lasso;
      ImageView imageLasso = rootView.findViewById(id);
      if (imageLasso == null) {
        break missingId;
      }

      id = R.id.image_manual;
      ImageView imageManual = rootView.findViewById(id);
      if (imageManual == null) {
        break missingId;
      }

      id = R.id.image_restore;
      ImageView imageRestore = rootView.findViewById(id);
      if (imageRestore == null) {
        break missingId;
      }

      id = R.id.image_sticker;
      ImageView imageSticker = rootView.findViewById(id);
      if (imageSticker == null) {
        break missingId;
      }

      id = R.id.image_zoom;
      ImageView imageZoom = rootView.findViewById(id);
      if (imageZoom == null) {
        break missingId;
      }

      id = R.id.inside_cut_lay;
      RelativeLayout insideCutLay = rootView.findViewById(id);
      if (insideCutLay == null) {
        break missingId;
      }

      id = R.id.iv_addsticker;
      LinearLayout ivAddsticker = rootView.findViewById(id);
      if (ivAddsticker == null) {
        break missingId;
      }

      id = R.id.iv_addtext;
      LinearLayout ivAddtext = rootView.findViewById(id);
      if (ivAddtext == null) {
        break missingId;
      }

      // This id keeps its capital letter as it stands in R, and R field names are case-sensitive,
      // so the layout id must match exactly or this line stops compiling.
      id = R.id.iv_Auto;
      LinearLayout ivAuto = rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_Back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_Border;
      LinearLayout ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_decoration;
      LinearLayout ivDecoration = rootView.findViewById(id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.iv_lasso;
      LinearLayout ivLasso = rootView.findViewById(id);
      if (ivLasso == null) {
        break missingId;
      }

      id = R.id.iv_Manual;
      LinearLayout ivManual = rootView.findViewById(id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.iv_Redo;
      ImageView ivRedo = rootView.findViewById(id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_Undo;
      ImageView ivUndo = rootView.findViewById(id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.iv_Zoom;
      LinearLayout ivZoom = rootView.findViewById(id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.lay_lasso_cut;
      LinearLayout layLassoCut = rootView.findViewById(id);
      if (layLassoCut == null) {
        break missingId;
      }

      id = R.id.lay_offset_seek;
      LinearLayout layOffsetSeek = rootView.findViewById(id);
      if (layOffsetSeek == null) {
        break missingId;
      }

      id = R.id.lay_threshold_seek;
      LinearLayout layThresholdSeek = rootView.findViewById(id);
      if (layThresholdSeek == null) {
        break missingId;
      }

      // Declared in the layout as ll_Header but looked up as a RelativeLayout, so the view under
      // it must be that type whatever its name suggests.
      id = R.id.ll_Header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.main_framelayout;
      FrameLayout mainFramelayout = rootView.findViewById(id);
      if (mainFramelayout == null) {
        break missingId;
      }

      id = R.id.main_rel;
      RelativeLayout mainRel = rootView.findViewById(id);
      if (mainRel == null) {
        break missingId;
      }

      id = R.id.main_rel_parent;
      RelativeLayout mainRelParent = rootView.findViewById(id);
      if (mainRelParent == null) {
        break missingId;
      }

      id = R.id.medium_rel;
      RelativeLayout mediumRel = rootView.findViewById(id);
      if (mediumRel == null) {
        break missingId;
      }

      id = R.id.offset_seekbar;
      SeekBar offsetSeekbar = rootView.findViewById(id);
      if (offsetSeekbar == null) {
        break missingId;
      }

      id = R.id.offset_seekbar1;
      SeekBar offsetSeekbar1 = rootView.findViewById(id);
      if (offsetSeekbar1 == null) {
        break missingId;
      }

      id = R.id.offset_seekbar2;
      SeekBar offsetSeekbar2 = rootView.findViewById(id);
      if (offsetSeekbar2 == null) {
        break missingId;
      }

      id = R.id.offset_seekbar_lay;
      RelativeLayout offsetSeekbarLay = rootView.findViewById(id);
      if (offsetSeekbarLay == null) {
        break missingId;
      }

      id = R.id.outside_cut_lay;
      RelativeLayout outsideCutLay = rootView.findViewById(id);
      if (outsideCutLay == null) {
        break missingId;
      }

      id = R.id.radius_seekbar;
      SeekBar radiusSeekbar = rootView.findViewById(id);
      if (radiusSeekbar == null) {
        break missingId;
      }

      // The only camel-case id in this method, so its R field name is used as written.
      id = R.id.stickerView;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.threshold_seekbar;
      SeekBar thresholdSeekbar = rootView.findViewById(id);
      if (thresholdSeekbar == null) {
        break missingId;
      }

      id = R.id.tt_manual;
      TextView ttManual = rootView.findViewById(id);
      if (ttManual == null) {
        break missingId;
      }

      id = R.id.ttauto;
      TextView ttauto = rootView.findViewById(id);
      if (ttauto == null) {
        break missingId;
      }

      id = R.id.ttborder;
      TextView ttborder = rootView.findViewById(id);
      if (ttborder == null) {
        break missingId;
      }

      id = R.id.ttdecoration;
      TextView ttdecoration = rootView.findViewById(id);
      if (ttdecoration == null) {
        break missingId;
      }

      id = R.id.ttlasso;
      TextView ttlasso = rootView.findViewById(id);
      if (ttlasso == null) {
        break missingId;
      }

      id = R.id.ttrestore;
      TextView ttrestore = rootView.findViewById(id);
      if (ttrestore == null) {
        break missingId;
      }

      id = R.id.ttsticker;
      TextView ttsticker = rootView.findViewById(id);
      if (ttsticker == null) {
        break missingId;
      }

      id = R.id.ttzoom;
      TextView ttzoom = rootView.findViewById(id);
      if (ttzoom == null) {
        break missingId;
      }

      id = R.id.txt_inside;
      TextView txtInside = rootView.findViewById(id);
      if (txtInside == null) {
        break missingId;
      }

      id = R.id.txt_offset;
      TextView txtOffset = rootView.findViewById(id);
      if (txtOffset == null) {
        break missingId;
      }

      id = R.id.txt_offset1;
      TextView txtOffset1 = rootView.findViewById(id);
      if (txtOffset1 == null) {
        break missingId;
      }

      id = R.id.txt_offset2;
      TextView txtOffset2 = rootView.findViewById(id);
      if (txtOffset2 == null) {
        break missingId;
      }

      id = R.id.txt_outside;
      TextView txtOutside = rootView.findViewById(id);
      if (txtOutside == null) {
        break missingId;
      }

      id = R.id.txt_radius;
      TextView txtRadius = rootView.findViewById(id);
      if (txtRadius == null) {
        break missingId;
      }

      id = R.id.txt_threshold;
      TextView txtThreshold = rootView.findViewById(id);
      if (txtThreshold == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after every child lookup succeeded.
      return new ActivityEraseBinding((RelativeLayout) rootView, admobAdviewHome, bootmlayer,
          bottomHeader, horizontalScrollview, imageAuto, imageBorder, imageDecoration, imageLasso,
          imageManual, imageRestore, imageSticker, imageZoom, insideCutLay, ivAddsticker, ivAddtext,
          ivAuto, ivBack, ivBorder, ivDecoration, ivLasso, ivManual, ivRedo, ivSave, ivUndo, ivZoom,
          layLassoCut, layOffsetSeek, layThresholdSeek, llHeader, mainFramelayout, mainRel,
          mainRelParent, mediumRel, offsetSeekbar, offsetSeekbar1, offsetSeekbar2,
          offsetSeekbarLay, outsideCutLay, radiusSeekbar, stickerView, thresholdSeekbar, ttManual,
          ttauto, ttborder, ttdecoration, ttlasso, ttrestore, ttsticker, ttzoom, txtInside,
          txtOffset, txtOffset1, txtOffset2, txtOutside, txtRadius, txtThreshold);
    }
    // getResourceName turns the numeric id left by the break into its "package:type/entry" name,
    // so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; any later missing ones show up only after it
    // is restored and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
