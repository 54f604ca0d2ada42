package lorvalin.whatstickerapp.api;

import java.util.List;

/**
 * A Pixabay image search answer (Gson).
 */
public class PixaMain {
    private List<Hit> hits;

    public List<Hit> getHits() {
        return hits;
    }
}
