package lorvalin.whatstickerapp.gifapi;

import java.util.List;

/**
 * Tenor's category tags.
 */
public class CategoriesModel {
    private List<Tag> tags;

    public List<Tag> getTags() {
        return tags;
    }
}
