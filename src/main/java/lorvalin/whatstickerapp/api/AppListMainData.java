package lorvalin.whatstickerapp.api;

import java.util.List;

/**
 * The promoted-app list from the sticker server (Gson).
 */
public class AppListMainData {
    private List<AppListData> data;

    public List<AppListData> getData() {
        return data;
    }
}
