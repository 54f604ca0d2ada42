// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads, not served). The stand-in has no
// ad to give: every load ends with noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every stand-in load ends with (not in the real SDK). */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }
}
