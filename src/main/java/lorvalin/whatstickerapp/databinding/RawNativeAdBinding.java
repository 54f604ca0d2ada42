/*
 * Binds a native ad row to typed fields: a LinearLayout root containing a RelativeLayout, a
 * CardView and an included sub-layout. bind finds the three children in order. For the included
 * view, it hands the found view to LayoutNativeAdsBinding.bind, so the returned binding holds a
 * nested binding for that sub-layout rather than a plain view.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import lorvalin.whatstickerapp.R;

public final class RawNativeAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout admobNativeHome;

    @NonNull
    public final CardView cardNativeHome;

    /**
     * Nested binding built from the view with ID includeView.
     */
    @NonNull
    public final LayoutNativeAdsBinding includeView;

    private RawNativeAdBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout admobNativeHome, @NonNull CardView cardNativeHome, @NonNull LayoutNativeAdsBinding includeView) {
        this.rootView = rootView;
        this.admobNativeHome = admobNativeHome;
        this.cardNativeHome = cardNativeHome;
        this.includeView = includeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RawNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawNativeAdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives layout params only. Attaching is done below, and only when requested.
        View inflate = inflater.inflate(R.layout.raw_native_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RawNativeAdBinding bind(@NonNull View view) {
        // missingId tracks the lookup in progress, so if card_native_home is missing, for example,
        // the exception names it.
        int missingId = R.id.admob_native_home;
        RelativeLayout relativeLayout = view.findViewById(R.id.admob_native_home);
        if (relativeLayout != null) {
            missingId = R.id.card_native_home;
            CardView cardView = view.findViewById(R.id.card_native_home);
            if (cardView != null) {
                missingId = R.id.includeView;
                // Looked up as a plain View and passed as it is to LayoutNativeAdsBinding.bind
                // below.
                View includeView = view.findViewById(R.id.includeView);
                if (includeView != null) {
                    return new RawNativeAdBinding((LinearLayout) view, relativeLayout, cardView, LayoutNativeAdsBinding.bind(includeView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
