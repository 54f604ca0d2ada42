/*
 * Wraps the layout_native_ads layout, whose root must be a NativeAdView, and exposes its ten ad
 * asset views: advertiser, app icon, attribution, body, call-to-action button, headline, media
 * view, price, star rating and store. bind looks them up one at a time in that order and
 * constructs the binding only once every lookup has succeeded; the first absent view aborts the
 * rest. Both inflate overloads inflate the layout and end in bind. The binding only holds
 * references, and nothing here registers them with the NativeAdView.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import lorvalin.whatstickerapp.R;

public final class LayoutNativeAdsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns the NativeAdView type directly so
     * callers need no cast.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adAttribution;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final TextView adPrice;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final TextView adStore;

    /**
     * Several arguments share the TextView type, so the argument order in bind's call must match
     * this signature; swapping two would still compile and mislabel views.
     */
    private LayoutNativeAdsBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
            @NonNull ImageView adAppIcon, @NonNull TextView adAttribution, @NonNull TextView adBody,
            @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
            @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adAttribution = adAttribution;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adPrice = adPrice;
        this.adStars = adStars;
        this.adStore = adStore;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the NativeAdView itself rather than parent;
        // the separate addView attaches it and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first view not found. For
        // example, if ad_media is absent, the remaining three lookups are skipped and the message
        // names ad_media.
        int id;
        missingId: {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = rootView.findViewById(id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = rootView.findViewById(id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_attribution;
            TextView adAttribution = rootView.findViewById(id);
            if (adAttribution == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = rootView.findViewById(id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = rootView.findViewById(id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = rootView.findViewById(id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = rootView.findViewById(id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_price;
            TextView adPrice = rootView.findViewById(id);
            if (adPrice == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = rootView.findViewById(id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_store;
            TextView adStore = rootView.findViewById(id);
            if (adStore == null) {
                break missingId;
            }

            // Each child is non-null here; the cast throws ClassCastException if the root is not a
            // NativeAdView.
            return new LayoutNativeAdsBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
                    adAttribution, adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars,
                    adStore);
        }
        // getResourceName gives the full package:type/entry name, so the message says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
