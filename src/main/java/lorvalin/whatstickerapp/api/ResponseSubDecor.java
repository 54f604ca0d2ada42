package lorvalin.whatstickerapp.api;

import java.util.ArrayList;

/**
 * One decoration category: its tab icon and its image URLs (Gson).
 */
public class ResponseSubDecor {
    private String category_image_96;
    private ArrayList<String> images;

    public String getCategory_image_96() {
        return category_image_96;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
