package lorvalin.whatstickerapp.makesticker;

/**
 * A background category of the text sticker screen: its asset folder id, whether it has no
 * background images, and how many it has.
 */
public class Category {
    private final String id;
    private final boolean isEmpty;
    private final int numberOfImages;

    public Category(String id, boolean isEmpty, int numberOfImages) {
        this.id = id;
        this.isEmpty = isEmpty;
        this.numberOfImages = numberOfImages;
    }

    public String getId() {
        return id;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public int getNumberOfImages() {
        return numberOfImages;
    }
}
