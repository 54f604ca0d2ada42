package lorvalin.whatstickerapp.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class iUtils {
    public static boolean isMyPackedgeInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void ShowToastError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
