package lorvalin.whatstickerapp.api;

/**
 * One promoted app (Gson). link is its package name.
 */
public class AppListData {
    private String icon;
    private String name;
    private String description;
    private String link;
    private String cover;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getCover() {
        return cover;
    }
}
