/*
 * Stores and reads string and integer values in a single private SharedPreferences file named by
 * PREF_NAME, so every caller with any Context sees the same values. Writes go through commit,
 * which persists synchronously and returns whether the write succeeded.
 */
package lorvalin.whatstickerapp.statussave;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class ExtraHelper {
    /**
     * Keys for the tree URI strings the status activity stores after the folder picker returns:
     * this one for app choice 0 and the _WB one for any other choice.
     */
    public static final String IS_ALLOW_GRAND_PERMISSION = "is_allow_grand_persmission";
    public static final String IS_ALLOW_GRAND_PERMISSION_WB = "is_allow_grand_persmission_wb";

    public static final String PREF_NAME = "WASTICKERMAGIC";
    public static final String WHICH_PAGE = "whichPage";
    /**
     * Evaluated once when the class loads, and left public and non-final, so any caller can
     * reassign it.
     */
    public static File stStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);


    public static boolean setStringPrefrnce(Context context, String value, String key){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getStringPrefrnce(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A key that was never written yields the empty string rather than null.
        return  sharedPreferences.getString(key,"");
    }


    public static boolean setIntegerPref(Context context,int value, String key){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public  static int getIntegerPref(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A key that was never written yields 0, which the status activity reads as the first app
        // choice.
        return  sharedPreferences.getInt(key,0);
    }
}
