package lorvalin.whatstickerapp;

import java.util.List;

/**
 * The sticker image URLs of one server pack (Gson).
 */
public class ResponseMainSub {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
