/*
 * Wraps the layout_native_ads_one layout with the same ten ad views, types and lookup order as
 * LayoutNativeAdsBinding; only the layout resource differs. The root must be a NativeAdView. bind
 * checks ad_advertiser, ad_app_icon, ad_attribution, ad_body, ad_call_to_action, ad_headline,
 * ad_media, ad_price, ad_stars and ad_store in turn, and constructs the binding only when all ten
 * are present. inflate always finishes in bind, so every public field of a returned instance is
 * non-null.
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

public final class LayoutNativeAdsOneBinding implements ViewBinding {
    /**
     * Private so that the root is only reachable through getRoot, typed as NativeAdView.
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
     * Private: instances come only from bind, which guarantees the non-null contract. Many
     * parameters share TextView, so the argument order in bind must follow this signature or views
     * get swapped silently.
     */
    private LayoutNativeAdsOneBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon,
            @NonNull TextView adAttribution, @NonNull TextView adBody,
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
    public static LayoutNativeAdsOneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params are ignored and it stays detached until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdsOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the NativeAdView itself, not parent; attachment is done by
        // the addView below and requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_native_ads_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdsOneBinding bind(@NonNull View rootView) {
        int id;
        // A break skips construction and falls to the throw with id set to the lookup that failed.
        // For example, finding ad_advertiser but missing ad_app_icon gives a message naming
        // ad_app_icon.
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

            // The NativeAdView cast throws ClassCastException for any other root type, since that
            // check is not part of the lookups.
            return new LayoutNativeAdsOneBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
                    adAttribution, adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars,
                    adStore);
        }
        // Converts the failing numeric ID into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
