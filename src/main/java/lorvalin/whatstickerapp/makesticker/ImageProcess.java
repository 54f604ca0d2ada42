/*
 * Writes WebP files under the app's files directory, named folder/folder-file.webp, and returns
 * their file URI, or the input URI's string when anything fails. Stickers go through
 * convertImageToWebP, which decodes the source as a 512-by-512 bitmap and re-encodes at falling
 * quality until the result is under 100 KB. When no quality gets there, it decodes again at a
 * larger sample size. Tray icons go through convertIconTrayToWebP, which scales to 96 by 96 at
 * quality 75. The static insamplesize carries the sample size between recursive compressImage
 * calls and is shared by every conversion in the process.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import lorvalin.whatstickerapp.helper.ImageProcessGood;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageProcess {
    /**
     * Reset to 0 by convertImageToWebP and raised by one at the start of each compressImage call,
     * so the first decode uses sample size 1 and each retry one more.
     */
    static int insamplesize = 0;

    public static String convertImageToWebP(Uri filePath, String folderName, String fileName, Context context) {
        insamplesize = 0;
        try {
            ImageProcessGood.dirChecker(context.getFilesDir() + "/" + folderName);
            String filenames = context.getFilesDir() + "/" + folderName + "/" + folderName + "-" + fileName + ".webp";
            // Only the URI's path part is used, opened as a local file.
            compressImage(new File(filePath.getPath()), 100, filenames);
            return new File(filenames).toURI().toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return filePath.toString();
    }


    public static File compressImage(File file, int quality, String path) throws Throwable {
        insamplesize = insamplesize + 1;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(path);
            final Bitmap bitmap = decodeSampledBitmapFromFile(file);
            // Starting at 100000 makes the first check fail (100000 / 1000 is 100), so at least
            // one encode happens before anything is written.
            int ssize = 100000;

            // Lower the quality step by step until the encoded image is below 100 KB;
            // if even the lowest quality is too large, retry with a larger sample size
            do {
                // Integer division: 99999 bytes gives 99 and passes, while 100000 gives 100 and
                // does not.
                if (ssize / 1000 < 100) {
                    fos.write(baos.toByteArray());
                    fos.close();
                    return new File(path);
                }

                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos);
                ssize = baos.toByteArray().length;
                // Quality runs 100, 90 and down to 0, eleven encodes, before the loop ends at -10.
                quality = quality - 10;
            } while (quality != -10);

            fos.write(baos.toByteArray());
            fos.close();
            // The recursive call reopens the same path, truncating the lowest-quality write, and
            // decodes at the next sample size.
            compressImage(file, 100, path);
            return new File(path);
        } catch (Throwable t) {
            // The caller learns of the failure; the emptied file is no conversion.
            t.printStackTrace();
            throw t;
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
    }

    /**
     * The first decode only reads bounds and its result goes unused; the second decode applies
     * insamplesize.
     */
    static Bitmap decodeSampledBitmapFromFile(File file) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inSampleSize = insamplesize;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Only the height is checked: a 512-high image keeps its width, and any other is stretched
        // to 512 by 512.
        if (bitmap.getHeight() != 512)
            bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);

        return bitmap;
    }

    public static String convertIconTrayToWebP(Uri filePath, String folderName, String fileName, Context context) {
        try {
            Bitmap bitmap = null;
            // Below Android P the older MediaStore call decodes the URI; from P on, ImageDecoder
            // does it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), filePath);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), filePath);
                bitmap = ImageDecoder.decodeBitmap(source);
            }
            ImageProcessGood.dirChecker(context.getFilesDir() + "/" + folderName);
            String filenames = context.getFilesDir() + "/" + folderName + "/" + folderName + "-" + fileName + ".webp";
            FileOutputStream fos = new FileOutputStream(filenames);
            int wd = 96;
            int ht = 96;
            bitmap = Bitmap.createScaledBitmap(bitmap, wd, ht, true);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 75, fos);
            fos.close();
            return new File(filenames).toURI().toString();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return filePath.toString();
    }
}
