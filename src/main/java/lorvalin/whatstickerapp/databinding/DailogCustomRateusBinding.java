/*
 * Binds the dailog_custom_rateus layout for a rating bar, a feedback text field, two inner
 * LinearLayout sections and several text views used as actions. inflate builds the tree and calls
 * bind. bind looks up ten children by id in a fixed order and wraps them with the root. If any is
 * missing, bind throws a NullPointerException naming the first id that failed.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class DailogCustomRateusBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelForm;

    @NonNull
    public final AppCompatRatingBar dialogRatingRatingBar;

    @NonNull
    public final AppCompatEditText edtFeedback;

    /**
     * layoutForm and layoutRate are separate containers inside the root. A caller can switch their
     * visibility to move between the two sections without inflating anything new.
     */
    @NonNull
    public final LinearLayout layoutForm;

    @NonNull
    public final LinearLayout layoutRate;

    /**
     * The submit, cancel, exit, no-thanks, already-done and rate controls are TextViews. Their
     * clicks go through ordinary click listeners.
     */
    @NonNull
    public final TextView submitForm;

    @NonNull
    public final TextView txtAlreadyDone;

    @NonNull
    public final TextView txtExit;

    @NonNull
    public final TextView txtNoThanks;

    @NonNull
    public final TextView txtRate;

    /**
     * Private, so instances come only from bind after every lookup has returned a view.
     */
    private DailogCustomRateusBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelForm, @NonNull AppCompatRatingBar dialogRatingRatingBar, @NonNull AppCompatEditText edtFeedback, @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutRate, @NonNull TextView submitForm, @NonNull TextView txtAlreadyDone, @NonNull TextView txtExit, @NonNull TextView txtNoThanks, @NonNull TextView txtRate) {
        this.rootView = rootView;
        this.cancelForm = cancelForm;
        this.dialogRatingRatingBar = dialogRatingRatingBar;
        this.edtFeedback = edtFeedback;
        this.layoutForm = layoutForm;
        this.layoutRate = layoutRate;
        this.submitForm = submitForm;
        this.txtAlreadyDone = txtAlreadyDone;
        this.txtExit = txtExit;
        this.txtNoThanks = txtNoThanks;
        this.txtRate = txtRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The null parent leaves the root unattached, and its layout_ attributes are not resolved
     * against a container.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static DailogCustomRateusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets it supply layout params. The root is added only when attachToParent is
     * true, so parent must be non-null in that case.
     */
    @NonNull
    public static DailogCustomRateusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dailog_custom_rateus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogCustomRateusBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The lookups run from cancel_form through txtRate in this order. The earliest missing one
        // decides the error message.
        missingId: {
            id = R.id.cancel_form;
            TextView cancelForm = rootView.findViewById(id);
            if (cancelForm == null) {
                break missingId;
            }

            // Each found view is cast to its declared type. A matching id on a view of another
            // class throws ClassCastException instead of reporting a missing view.
            id = R.id.dialog_rating_rating_bar;
            AppCompatRatingBar dialogRatingRatingBar = rootView.findViewById(id);
            if (dialogRatingRatingBar == null) {
                break missingId;
            }

            id = R.id.edt_feedback;
            AppCompatEditText edtFeedback = rootView.findViewById(id);
            if (edtFeedback == null) {
                break missingId;
            }

            id = R.id.layout_form;
            LinearLayout layoutForm = rootView.findViewById(id);
            if (layoutForm == null) {
                break missingId;
            }

            id = R.id.layout_rate;
            LinearLayout layoutRate = rootView.findViewById(id);
            if (layoutRate == null) {
                break missingId;
            }

            id = R.id.submit_form;
            TextView submitForm = rootView.findViewById(id);
            if (submitForm == null) {
                break missingId;
            }

            // These four ids are camel case in the layout while the earlier ones use underscores.
            // The R.id names must match exactly.
            id = R.id.txtAlreadyDone;
            TextView txtAlreadyDone = rootView.findViewById(id);
            if (txtAlreadyDone == null) {
                break missingId;
            }

            id = R.id.txtExit;
            TextView txtExit = rootView.findViewById(id);
            if (txtExit == null) {
                break missingId;
            }

            id = R.id.txtNoThanks;
            TextView txtNoThanks = rootView.findViewById(id);
            if (txtNoThanks == null) {
                break missingId;
            }

            id = R.id.txtRate;
            TextView txtRate = rootView.findViewById(id);
            if (txtRate == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DailogCustomRateusBinding((LinearLayout) rootView, cancelForm,
                    dialogRatingRatingBar, edtFeedback, layoutForm, layoutRate, submitForm,
                    txtAlreadyDone, txtExit, txtNoThanks, txtRate);
        }
        // id holds the value assigned just before the break, so the message names the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
