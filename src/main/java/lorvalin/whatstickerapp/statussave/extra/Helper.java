/*
 * Holds shared constants and small static utilities for the status screens. These include the
 * preference file name used by the preference getters and setters, folder-name fragments and
 * extension lists used when scanning for statuses, a toast that is skipped for a null activity,
 * and a dialog shown when no status is found.
 */
package lorvalin.whatstickerapp.statussave.extra;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

public class Helper {

    /**
     * Not final, so it can be reassigned; openForNoStatus reads its value each time the dialog is
     * built.
     */
    public static String APP_TITLE = "WhatsApp";
    public static String APP_NAME="/WhatsApp";


    /**
     * Lowercase and without dots; StatusImageStuff lowercases a path's suffix before testing it
     * against the photo list.
     */
    public static final List<String> FILE_EXTN_VIDEO = Arrays.asList("mp4","3gp");
    public static final List<String> FILE_EXTN_PHOTO = Arrays.asList("jpg", "jpeg", "png");

    public static final String NAME_OF_PREFERNC = "FIVESTATUSS";
    public static final int NUM_OF_COLUMNS = 2;

    /**
     * Each starts with a slash because it is appended directly to other path parts.
     */
    public static final String strBusiness = "/WhatsApp Business";
    public static final String strWhatsapp = "/WhatsApp";

    public static void showToast(Activity activit, String msg, int length) {
            if (activit != null)
                Toast.makeText(activit, msg, length).show();

    }

    /**
     * commit writes synchronously and returns whether the write succeeded, so the caller can check
     * the result.
     */
    public static boolean setStrPrefnce(Context context, String str, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                NAME_OF_PREFERNC, Context.MODE_PRIVATE).edit();
        editor.putString(key, str);
        return editor.commit();
    }

    public static String getStrPrefnc(Context mContext, String key) {
        // An unset key yields an empty string, not null.
        return mContext.getSharedPreferences(NAME_OF_PREFERNC,
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean setIntgerPrefnce(Context context, int value, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                NAME_OF_PREFERNC, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getIntgerPrefnce(Context mContext, String key) {
        // An unset key reads as 0, the same as a stored 0.
        return mContext.getSharedPreferences(NAME_OF_PREFERNC,
                Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void openForNoStatus(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No status/story found");
        builder.setMessage("Open " + APP_TITLE + " and check status which you wish to download.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterfac, int i) {

                dialogInterfac.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
