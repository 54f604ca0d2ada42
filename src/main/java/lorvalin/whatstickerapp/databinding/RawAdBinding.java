/*
 * Binds an ad row layout to typed fields: a LinearLayout root with an icon image, a title, a
 * description, an install label and an ad marker text. The inflate methods inflate that layout and
 * hand it to bind. bind searches the tree for the five children one after another in a fixed order
 * and builds the binding only when all are found.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class RawAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView appDesc;

    @NonNull
    public final AppCompatTextView appTitle;

    @NonNull
    public final AppCompatImageView imgAppIcon;

    @NonNull
    public final AppCompatTextView install;

    @NonNull
    public final AppCompatTextView txtAd;

    private RawAdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView appDesc, @NonNull AppCompatTextView appTitle, @NonNull AppCompatImageView imgAppIcon, @NonNull AppCompatTextView install, @NonNull AppCompatTextView txtAd) {
        this.rootView = rootView;
        this.appDesc = appDesc;
        this.appTitle = appTitle;
        this.imgAppIcon = imgAppIcon;
        this.install = install;
        this.txtAd = txtAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RawAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, the inflater uses the parent only for layout params. The
        // explicit addView below does the attaching when it is requested.
        View inflate = inflater.inflate(R.layout.raw_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RawAdBinding bind(@NonNull View view) {
        // Each nested check first sets missingId to the ID it is about to look up. On the first
        // null, control falls to the throw, which resolves that ID to its resource name. For
        // example, if appDesc and appTitle exist but imgAppIcon does not, the message names
        // imgAppIcon and the last two IDs are never searched.
        int missingId = R.id.appDesc;
        AppCompatTextView appDesc = view.findViewById(R.id.appDesc);
        if (appDesc != null) {
            missingId = R.id.appTitle;
            AppCompatTextView appTitle = view.findViewById(R.id.appTitle);
            if (appTitle != null) {
                missingId = R.id.imgAppIcon;
                AppCompatImageView imgAppIcon = view.findViewById(R.id.imgAppIcon);
                if (imgAppIcon != null) {
                    missingId = R.id.install;
                    AppCompatTextView install = view.findViewById(R.id.install);
                    if (install != null) {
                        missingId = R.id.txt_ad;
                        AppCompatTextView txtAd = view.findViewById(R.id.txt_ad);
                        if (txtAd != null) {
                            // The root is cast only after all five children are found, so a wrong
                            // root type shows up as ClassCastException here.
                            return new RawAdBinding((LinearLayout) view, appDesc, appTitle, imgAppIcon, install, txtAd);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
