package lorvalin.whatstickerapp.api;

import java.util.List;

/**
 * The decoration categories from the sticker server (Gson).
 */
public class ResponseDecor {
    private List<ResponseSubDecor> data;

    public List<ResponseSubDecor> getData() {
        return data;
    }
}
