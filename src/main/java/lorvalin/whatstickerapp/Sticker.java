/*
 * Parcelable record of one sticker image, holding its file name, URI string, size and emoji tags,
 * plus a static helper that copies a file's bytes to a path.
 */
package lorvalin.whatstickerapp;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Sticker implements Parcelable {
    public String imageFileName;
    public String uri;
    public long size;
    /**
     * The main constructor does not set size, so it stays 0 unless it is assigned directly or read
     * from a parcel.
     */
    public List<String> emojis;

    public Sticker(String imageFileName, String uri, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.uri = uri;
        this.emojis = emojis;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    public Sticker(Parcel in) {
        imageFileName = in.readString();
        uri = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeString(uri);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    public String getUri() {
        return uri;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    /**
     * Copies the source into dstPath, creating or truncating it, in 1024-byte chunks until read
     * returns -1. Both streams close through try-with-resources, and any exception is logged and
     * returns false.
     */
    public static boolean moveFile(File file, String dstPath) {
        boolean saved;
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(dstPath)) {

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();

            saved = true;
        } catch (FileNotFoundException e) {
            Log.e("tag", e.getMessage());
            saved = false;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            saved = false;
        }
        return saved;

    }


}
