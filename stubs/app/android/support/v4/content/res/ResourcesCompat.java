// Stand-in for support-v4 ResourcesCompat (android.support, not served).
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Shim for ShowcaseView 5.4.3, which was built against support-v4 23 (no Jetifier under Maven). */
public final class ResourcesCompat {
    private ResourcesCompat() {}

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
