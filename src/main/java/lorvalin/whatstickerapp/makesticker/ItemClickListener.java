/*
 * Callback that reports a click on a view together with its list position.
 */
package lorvalin.whatstickerapp.makesticker;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
