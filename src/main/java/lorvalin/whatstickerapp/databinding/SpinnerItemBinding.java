/*
 * Binds a spinner item layout whose root is itself an AppCompatTextView, so bind needs no child
 * lookup and text1 and the root are the same object.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

import java.util.Objects;

public final class SpinnerItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    /**
     * Same object as rootView; bind passes the root for both fields.
     */
    @NonNull
    public final AppCompatTextView text1;

    private SpinnerItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used for layout params only. addView below attaches the view when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.spinner_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SpinnerItemBinding bind(@NonNull View view) {
        // Throws NullPointerException with the message rootView for a null argument. The cast
        // below throws ClassCastException if the root is not an AppCompatTextView.
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        return new SpinnerItemBinding(appCompatTextView, appCompatTextView);
    }
}
