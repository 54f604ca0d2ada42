package lorvalin.whatstickerapp.gifapi;

/**
 * One Tenor category: its picture and its name, which is also the search term.
 */
public class Tag {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
