package lorvalin.whatstickerapp;

import android.net.Uri;

/**
 * A sticker file found in WhatsApp's sticker folder, as listed for adding to a pack. isChecked
 * marks it as picked.
 */
public class AllStickerModelClass {
    public boolean isChecked;
    private String name;
    private Uri stickerUri;
    private String path;
    private String filename;
    private boolean animated;

    public void setName(String name) {
        this.name = name;
    }

    public Uri getStickerUri() {
        return stickerUri;
    }

    public void setStickerUri(Uri stickerUri) {
        this.stickerUri = stickerUri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
