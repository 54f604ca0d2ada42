package lorvalin.whatstickerapp.gifapi;

import java.util.List;

/**
 * A page of Tenor GIFs; next is the position of the following page.
 */
public class SearchModel {
    private List<Result> results;
    private String next;

    public List<Result> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
