package lorvalin.whatstickerapp;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A pack from the sticker server, stored in sticker_good. The same fields are the Gson model of
 * the legacy json files (gmsticker.json, gmstickermaker.json).
 */
@Entity(tableName = "sticker_good")
public class StickerPackGood {
    @PrimaryKey
    @NonNull
    public String identifier = "";
    public String trayImageUri;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean isAnimated;
    public String iosAppStoreLink;
    public List<Sticker> stickers;
    public List<String> stickersString;
    public long totalSize;
    public String androidPlayStoreLink;
    public boolean isWhitelisted;
    public int stickersAddedIndex;

    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<String> getStickersString() {
        return stickersString;
    }

    public void setStickersString(List<String> stickersString) {
        this.stickersString = stickersString;
    }

    public String getTrayImageUri() {
        return trayImageUri;
    }

    /**
     * Matches the decimal file name, as StickerPackMaker.getStickerById does; null when none does.
     */
    public Sticker getStickerById(int id) {
        for (Sticker sticker : stickers) {
            if (sticker.getImageFileName().equals(String.valueOf(id))) {
                return sticker;
            }
        }
        return null;
    }
}
