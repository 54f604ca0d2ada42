package lorvalin.whatstickerapp.statussave.extra;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePathUtility {
    /** Copies the content at srcUri into dest; the source stays, as only a read grant is held. */
    public static void moveFile(Context context, String srcUri, File dest) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(srcUri));
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
