package lorvalin.whatstickerapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.eventBus.PermissionUpdateModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's preferences (one store for strings, booleans and counts), the shared ad state and the
 * ad loaders.
 */
public class GoodExtra {
    public static final String PREF_NAME = "GOODSTICKER";

    /** The native ad of the option and status screens, and the loaded interstitial. */
    public static NativeAd nativeAdMain;
    public static InterstitialAd mBigAd;

    /** Remote-config thresholds (SplashActivity) and the counters compared with them. */
    public static int adToShowAfter = 3;
    public static int adToShowAfterPackAdd = 3;
    public static int adAddPackCount, adDeleteCount, adDetailsCount, adCounterImage, adCounterSaveShare, adCounterSta;
    /** The first chance shows an ad; showing one clears these. */
    public static boolean isAdFirst = true, isAdDelete, isAdPeluStatus = true;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The value comes before the key; a null value removes the key. */
    public static void setGmPrefString(Context context, String value, String key) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** "" when the key is unset. */
    public static String getGmPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setBooleanPrefrnce(Context context, boolean value, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getbooleanPrefrnce(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** The ad switches of the remote config, as setBooleanPrefrnce stored them. */
    public static boolean getbooleanPrefrnceAd(Context context, String key) {
        return getbooleanPrefrnce(context, key);
    }

    public static void setLongCount(Context context, long value, String key) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongCount(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static boolean checkStringValue(String value) {
        return value != null && !value.isEmpty();
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the status and sticker screens that a permission or folder grant changed. */
    public static void firePermissionEvent() {
        EventBus.getDefault().post(new PermissionUpdateModel("permission"));
    }

    /** Full screen unless the remote config's "fullscreenhide" is set. */
    public static void fullScreen(Activity activity) {
        if (!getbooleanPrefrnce(activity, "fullscreenhide")) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Loads an interstitial (unit "key_big") into mBigAd; a failed load leaves none. */
    public static void loadAdOnceMore(Activity activity) {
        InterstitialAd.load(activity, getGmPrefString(activity, "key_big"), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mBigAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mBigAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial, which restarts the pack-add count, and loads the next one when
     * it closes. With none loaded, loads one.
     */
    public static void ShowAdOnceMore(Activity activity) {
        if (mBigAd == null) {
            loadAdOnceMore(activity);
            return;
        }
        mBigAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                mBigAd = null;
                adAddPackCount = 0;
                isAdFirst = false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                loadAdOnceMore(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mBigAd = null;
            }
        });
        mBigAd.show(activity);
    }

    /**
     * Loads a native ad (unit "key_native_ad") into the included native-ad layout adView and keeps
     * it in nativeAdMain; showMedia also registers its media view. A failed load hides container.
     */
    public static void loadAdmobNativeAd(Activity activity, RelativeLayout container, View adView, boolean showMedia) {
        loadNativeAd(activity, container, nativeAd -> {
            if (nativeAdMain != null) {
                nativeAdMain.destroy();
            }
            nativeAdMain = nativeAd;
            showNativeAd(nativeAd, container, adView, showMedia);
        });
    }

    /** The ad row of a list: the row keeps its ad, so a rebind shows it again without a load. */
    public static void loadNativeAdListView(Activity activity, RelativeLayout container, View adView, CategoryAllData row) {
        if (row.getNativeAd() != null) {
            showNativeAd(row.getNativeAd(), container, adView, true);
            return;
        }
        loadNativeAd(activity, container, nativeAd -> {
            row.setNativeAd(nativeAd);
            showNativeAd(nativeAd, container, adView, true);
        });
    }

    private static void loadNativeAd(Activity activity, RelativeLayout container, NativeAd.OnNativeAdLoadedListener listener) {
        new AdLoader.Builder(activity, getGmPrefString(activity, "key_native_ad"))
                .forNativeAd(listener)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        container.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void showNativeAd(NativeAd nativeAd, RelativeLayout container, View view, boolean showMedia) {
        NativeAdView adView = (NativeAdView) view;
        container.setVisibility(View.VISIBLE);
        adView.setHeadlineView(showText(adView, R.id.ad_headline, nativeAd.getHeadline()));
        adView.setBodyView(showText(adView, R.id.ad_body, nativeAd.getBody()));
        adView.setCallToActionView(showText(adView, R.id.ad_call_to_action, nativeAd.getCallToAction()));
        adView.setAdvertiserView(showText(adView, R.id.ad_advertiser, nativeAd.getAdvertiser()));
        adView.setPriceView(showText(adView, R.id.ad_price, nativeAd.getPrice()));
        adView.setStoreView(showText(adView, R.id.ad_store, nativeAd.getStore()));
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        icon.setVisibility(nativeAd.getIcon() == null ? View.GONE : View.VISIBLE);
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setIconView(icon);
        RatingBar stars = adView.findViewById(R.id.ad_stars);
        stars.setVisibility(nativeAd.getStarRating() == null ? View.GONE : View.VISIBLE);
        if (nativeAd.getStarRating() != null) {
            stars.setRating(nativeAd.getStarRating().floatValue());
        }
        adView.setStarRatingView(stars);
        if (showMedia) {
            adView.setMediaView(adView.findViewById(R.id.ad_media));
        }
        adView.setNativeAd(nativeAd);
    }

    private static TextView showText(View adView, int id, String text) {
        TextView view = adView.findViewById(id);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        return view;
    }
}
