package lorvalin.whatstickerapp;

import java.util.ArrayList;

/**
 * A page of categories from the sticker server (Gson). next_page_url is empty or null on the last
 * page.
 */
public class ResponseMain {
    private ArrayList<CategoryAllData> data;
    private String next_page_url;

    public ArrayList<CategoryAllData> getData() {
        return data;
    }

    public String getNext_page_url() {
        return next_page_url;
    }
}
