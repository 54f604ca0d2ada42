/*
 * Holds direct references to the fourteen child views of the dialog_addname layout plus its
 * RelativeLayout root, so callers avoid repeated findViewById calls. inflate creates the tree from
 * R.layout.dialog_addname and always ends in bind. bind walks the ids one by one, keeping each
 * found view in a local. Once the last check passes, it calls the private constructor with all of
 * them. A single missing id aborts the whole bind with a NullPointerException, so no partly filled
 * binding exists. The fields are final and public, set once in the constructor.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.custom.CustomTextNoStroke;

public final class DialogAddnameBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, whose return type is narrowed from View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imBorder;

  @NonNull
  public final ImageView imCancel;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final LinearLayout lineEditText;

  @NonNull
  public final LinearLayout lineRecyclerView;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the project's CustomTextNoStroke class, so the layout element with id tv_preview must
   * be that class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextNoStroke tvPreview;

  @NonNull
  public final TextView txDone;

  @NonNull
  public final AppCompatTextView txtSize;

  @NonNull
  public final AppCompatTextView txtSizeMinus;

  private DialogAddnameBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatEditText etName, @NonNull GridView gridView, @NonNull ImageView imBorder,
      @NonNull ImageView imCancel, @NonNull ImageView ivColor, @NonNull LinearLayout lineEditText,
      @NonNull LinearLayout lineRecyclerView, @NonNull RelativeLayout llHeader,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextNoStroke tvPreview,
      @NonNull TextView txDone, @NonNull AppCompatTextView txtSize,
      @NonNull AppCompatTextView txtSizeMinus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etName = etName;
    this.gridView = gridView;
    this.imBorder = imBorder;
    this.imCancel = imCancel;
    this.ivColor = ivColor;
    this.lineEditText = lineEditText;
    this.lineRecyclerView = lineRecyclerView;
    this.llHeader = llHeader;
    this.recyclerView = recyclerView;
    this.tvPreview = tvPreview;
    this.txDone = txDone;
    this.txtSize = txtSize;
    this.txtSizeMinus = txtSizeMinus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddnameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to produce layout params
    // from; this form passes null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, since attaching would make
    // it return the parent. The view is added manually below so bind still receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.dialog_addname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddnameBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup first writes its id into id, so the value left in id when a break fires is
    // exactly the one that failed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imBorder;
      ImageView imBorder = rootView.findViewById(id);
      if (imBorder == null) {
        break missingId;
      }

      id = R.id.im_cancel;
      ImageView imCancel = rootView.findViewById(id);
      if (imCancel == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.lineEditText;
      LinearLayout lineEditText = rootView.findViewById(id);
      if (lineEditText == null) {
        break missingId;
      }

      id = R.id.lineRecyclerView;
      LinearLayout lineRecyclerView = rootView.findViewById(id);
      if (lineRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_Header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      CustomTextNoStroke tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      // For example, if every view through tv_preview is found but tx_done is not, control leaves
      // the block here with id equal to R.id.tx_done, and the message names that entry.
      id = R.id.tx_done;
      TextView txDone = rootView.findViewById(id);
      if (txDone == null) {
        break missingId;
      }

      id = R.id.txt_size;
      AppCompatTextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_size_minus;
      AppCompatTextView txtSizeMinus = rootView.findViewById(id);
      if (txtSizeMinus == null) {
        break missingId;
      }

      // Argument order must match the parameter list exactly. Several parameters share a type
      // (three ImageView, two LinearLayout, two AppCompatTextView), so a swap would compile but
      // bind the wrong views.
      return new DialogAddnameBinding((RelativeLayout) rootView, cardView, etName, gridView, imBorder,
          imCancel, ivColor, lineEditText, lineRecyclerView, llHeader, recyclerView, tvPreview,
          txDone, txtSize, txtSizeMinus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
