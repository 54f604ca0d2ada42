/*
 * Wraps the activity_text_create layout, whose RelativeLayout root has fifteen required children:
 * an EditText, two RecyclerViews, a CustomTextView, a TextView, four AppCompatTextViews and
 * several containers. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the children by id in a fixed order and constructs the binding only when every one
 * exists. The constructor is private and all fields are final, so any instance holds non-null
 * references fixed at bind time; a view later removed from the tree is still referenced here.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.custom.CustomTextView;

public final class ActivityTextCreateBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind obtains it by casting the view it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admobAdviewHome;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ConstraintLayout layConstrain;

  @NonNull
  public final LinearLayout llPixabay;

  @NonNull
  public final RecyclerView recyclerViewCategories1;

  @NonNull
  public final RelativeLayout relCat;

  @NonNull
  public final CustomTextView tvPreview1;

  @NonNull
  public final TextView txt;

  @NonNull
  public final AppCompatTextView txtSize;

  @NonNull
  public final AppCompatTextView txtSizeCount;

  @NonNull
  public final AppCompatTextView txtSizeMinus;

  @NonNull
  public final AppCompatTextView txtSizeOnly;

  /**
   * Reachable only from bind, which supplies fifteen views already checked for null plus the cast
   * root.
   */
  private ActivityTextCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout admobAdviewHome, @NonNull FrameLayout bottomLayout,
      @NonNull EditText etName, @NonNull RecyclerView gridView, @NonNull ImageView ivRefresh,
      @NonNull ConstraintLayout layConstrain, @NonNull LinearLayout llPixabay,
      @NonNull RecyclerView recyclerViewCategories1, @NonNull RelativeLayout relCat,
      @NonNull CustomTextView tvPreview1, @NonNull TextView txt, @NonNull AppCompatTextView txtSize,
      @NonNull AppCompatTextView txtSizeCount, @NonNull AppCompatTextView txtSizeMinus,
      @NonNull AppCompatTextView txtSizeOnly) {
    this.rootView = rootView;
    this.admobAdviewHome = admobAdviewHome;
    this.bottomLayout = bottomLayout;
    this.etName = etName;
    this.gridView = gridView;
    this.ivRefresh = ivRefresh;
    this.layConstrain = layConstrain;
    this.llPixabay = llPixabay;
    this.recyclerViewCategories1 = recyclerViewCategories1;
    this.relCat = relCat;
    this.tvPreview1 = tvPreview1;
    this.txt = txt;
    this.txtSize = txtSize;
    this.txtSizeCount = txtSizeCount;
    this.txtSizeMinus = txtSizeMinus;
    this.txtSizeOnly = txtSizeOnly;
  }

  /**
   * Returns the root as RelativeLayout rather than plain View, matching the type bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root carries no container
   * layout params.
   */
  @NonNull
  public static ActivityTextCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes layout params during inflation; attachToParent true with a
   * null parent would fail at addView, so callers must pair true with a real parent.
   */
  @NonNull
  public static ActivityTextCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional attach and search only the new root's own subtree, so
    // attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityTextCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Breaking from this block jumps past the return to the code that builds the exception, with
    // id set to the failed lookup.
    missingId: {
      id = R.id.admob_adview_home;
      // Each assignment from findViewById casts to the declared local type, so a view with the
      // right id but a different class throws ClassCastException instead of reaching the
      // missing-id path; this matters for tv_preview1, which must be a CustomTextView.
      RelativeLayout admobAdviewHome = rootView.findViewById(id);
      if (admobAdviewHome == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layConstrain;
      ConstraintLayout layConstrain = rootView.findViewById(id);
      if (layConstrain == null) {
        break missingId;
      }

      id = R.id.ll_pixabay;
      LinearLayout llPixabay = rootView.findViewById(id);
      if (llPixabay == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories_1;
      RecyclerView recyclerViewCategories1 = rootView.findViewById(id);
      if (recyclerViewCategories1 == null) {
        break missingId;
      }

      id = R.id.rel_cat;
      RelativeLayout relCat = rootView.findViewById(id);
      if (relCat == null) {
        break missingId;
      }

      id = R.id.tv_preview1;
      CustomTextView tvPreview1 = rootView.findViewById(id);
      if (tvPreview1 == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_size;
      AppCompatTextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_size_count;
      AppCompatTextView txtSizeCount = rootView.findViewById(id);
      if (txtSizeCount == null) {
        break missingId;
      }

      id = R.id.txt_size_minus;
      AppCompatTextView txtSizeMinus = rootView.findViewById(id);
      if (txtSizeMinus == null) {
        break missingId;
      }

      id = R.id.txt_size_only;
      AppCompatTextView txtSizeOnly = rootView.findViewById(id);
      if (txtSizeOnly == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after all fifteen lookups pass, so a root
      // of another type fails here with ClassCastException.
      return new ActivityTextCreateBinding((RelativeLayout) rootView, admobAdviewHome, bottomLayout,
          etName, gridView, ivRefresh, layConstrain, llPixabay, recyclerViewCategories1, relCat,
          tvPreview1, txt, txtSize, txtSizeCount, txtSizeMinus, txtSizeOnly);
    }
    // For example, if et_name is missing, admob_adview_home and bottom_layout are found, id stays
    // at R.id.et_name, and the message ends with a name of the form package:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
