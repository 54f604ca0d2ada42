/*
 * Shows a full-height bottom sheet that asks for a new pack's name and whether the pack is
 * animated or normal. The sheet expands to the window height once it is shown and brings up the
 * keyboard on the name box; cancel, next and any dismiss hide the keyboard again. Next accepts
 * only a name that is not blank after trimming. It stores the name and a fixed creator text,
 * closes the sheet, and hands name, creator and type to the parent FragmentStickerPackList to
 * create and open the pack.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Fixed creator text, set only when Next accepts a name.
     */
    public String newCreator;
    public String newName;
    EditText nameBox;
    /**
     * Pack type sent to the parent; it stays false (normal) unless the animated card is tapped.
     */
    boolean isAnimated =false;



    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container exists only once the dialog is shown, so resizing waits for the show
        // event.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                setupFullHeight(bottomSheetDialog);
            }
        });
        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // Material's own container view for the sheet, whose behavior and size are changed here.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            // A height of 0 means getWindowHeight failed, and the layout's own height is kept. A
            // 2340-pixel display makes the sheet 2340 pixels tall.
            if(windowHeight!=0)
                layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        // Expanded, so the sheet opens at full height instead of stopping at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reads the display height in pixels through the host activity. Any failure, such as a context
     * that is not an Activity, returns 0.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }
        catch (Exception ignored){
            return 0;
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public int getTheme() { return R.style.bottomSheetDialogTheme; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dailog_create_pack, container, false);
        LinearLayout btnNext =v.findViewById(R.id.btn_next);
        ImageView btnCancel =v.findViewById(R.id.btn_cancel);
        CardView checkboxAnimated=v.findViewById(R.id.checkbox_animated);
        CardView checkboxNormal=v.findViewById(R.id.checkbox_normal);
        AppCompatTextView tvAnimated=v.findViewById(R.id.tv_animated);
        AppCompatTextView tvNormal=v.findViewById(R.id.tv_normal);
        AppCompatTextView txtError=v.findViewById(R.id.txt_error);
        AppCompatImageView imgNormal=v.findViewById(R.id.img_truenormal);
        AppCompatImageView imgAnimated=v.findViewById(R.id.img_trueanimated);
        nameBox =v.findViewById(R.id.edt_pack);
        // The error label starts hidden; errors are shown on the name box itself.
        txtError.setVisibility(View.GONE);
        GlideApp.with(requireActivity()).load(R.drawable.sticker_normal).into(imgNormal);
        GlideApp.with(requireActivity()).load(R.drawable.sticker_animated).into(imgAnimated);
        // The two cards act as a radio pair: tapping one sets isAnimated, turns that card green
        // with white text, and turns the other white with black text.
        checkboxAnimated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAnimated =true;
                checkboxAnimated.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.green));
                checkboxNormal.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.white));
                tvAnimated.setTextColor(ContextCompat.getColor(requireActivity(),R.color.white));
                tvNormal.setTextColor(ContextCompat.getColor(requireActivity(),R.color.black));
            }
        });
        checkboxNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAnimated =false;
                checkboxAnimated.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.white));
                checkboxNormal.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.green));
                tvAnimated.setTextColor(ContextCompat.getColor(requireActivity(),R.color.black));
                tvNormal.setTextColor(ContextCompat.getColor(requireActivity(),R.color.white));
            }
        });
        // Focuses the name box and forces the keyboard up; failures are ignored, and the sheet
        // works without the keyboard.
        try{
            nameBox.requestFocus();
            InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        }catch (Exception ignored){}
        // Cancel hides the keyboard before dismissing, using the name box's window token.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameBox.clearFocus();
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameBox.getWindowToken(), 0);
                dismiss();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name, or one made only of spaces, is rejected.
                if (TextUtils.isEmpty(nameBox.getText().toString().trim())) {
                    nameBox.setError("Pack name is required!");
                }
                // A valid name is stored, the keyboard is hidden, and the sheet is dismissed
                // before the parent is called.
                if (!TextUtils.isEmpty(nameBox.getText().toString().trim())) {
                    newName = nameBox.getText().toString().trim();
                    newCreator = "Click on VIEW MORE to To Create Stickers";
                    nameBox.clearFocus();
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameBox.getWindowToken(), 0);
                    dismiss();
                    // Only a sheet shown from a FragmentStickerPackList's child fragment manager
                    // gets a parent here; a different parent type makes the cast throw, and no
                    // parent means no pack is created.
                    FragmentStickerPackList fragment = (FragmentStickerPackList) getParentFragment();
                    if (fragment != null)
                    fragment.createNewStickerPackAndOpenIt(newName, newCreator,isAnimated);
                }
            }
        });
        return v;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        nameBox.clearFocus();
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameBox.getWindowToken(), 0);
    }

}
