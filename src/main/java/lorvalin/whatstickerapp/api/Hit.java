package lorvalin.whatstickerapp.api;

/**
 * One Pixabay image (Gson).
 */
public class Hit {
    private String webformatURL;

    public String getWebformatURL() {
        return webformatURL;
    }
}
