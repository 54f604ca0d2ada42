package lorvalin.whatstickerapp;

import java.util.ArrayList;

/**
 * One sticker pack of a category (Gson, an element of CategoryAllData.sub_categories).
 * is_animated is "1" for an animated pack and "0" otherwise.
 */
public class ModelSubCategory {
    private String id;
    private String name;
    private String image;
    private String is_animated;
    private String category_image2;
    private ArrayList<String> emoji;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIs_animated() {
        return is_animated;
    }

    public String getCategory_image2() {
        return category_image2;
    }

    public ArrayList<String> getEmoji() {
        return emoji;
    }
}
