/*
 * For each WhatsApp package that is installed, builds a query to its sticker_whitelist_check
 * provider and reads the "result" column of the first row. The check stops with false at the first
 * installed package without the provider, without a row or with a result other than 1. Packages
 * that are not installed are skipped, and if none is installed the answer is false.
 */
package lorvalin.whatstickerapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp and WhatsApp Business, through their whitelist-check providers, whether a sticker
 * pack has been added. A pack counts as added when every installed one of them has it.
 */
public class GoodStickerlistChecker {
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    public static boolean isWhitelisted(Context context, String identifier, String authority) {
        boolean anyInstalled = false;
        for (String whatsapp : WHATSAPP_PACKAGES) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getPackageInfo(whatsapp, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not installed is skipped, so it neither confirms nor rules out
                // the pack.
                continue;
            }
            anyInstalled = true;
            String provider = whatsapp + ".provider.sticker_whitelist_check";
            // An installed package without the provider counts as not added, and this ends the
            // whole check.
            if (packageManager.resolveContentProvider(provider, PackageManager.GET_META_DATA) == null) return false;
            Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(provider)
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", authority)
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null or empty cursor, or any result other than 1, means not added;
                // getColumnIndexOrThrow throws when the column is missing, and the catch below
                // turns that into false.
                if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        // Example: with only com.whatsapp installed and answering 1, w4b is skipped and the result
        // is true; with neither installed it is false.
        return anyInstalled;
    }
}
