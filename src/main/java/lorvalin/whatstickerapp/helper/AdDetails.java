package lorvalin.whatstickerapp.helper;

/**
 * One promoted app of the remote config's adList (read by Firebase into the public fields): its
 * icon URL, name, description and package name.
 */
public class AdDetails {
    public String icon;
    public String name;
    public String desc;
    public String link;

    public AdDetails() {
    }
}
