/*
 * Opens AddTextActivity the way the image editor does, makes every choice the screen offers (text,
 * font, colour, size and stroke), and checks the extras it returns when it finishes. The colour
 * comes from a real touch on the colour picker dialog. Because isStroke and color are static, the
 * @After step puts them back so later tests start from the same values.
 */
package lorvalin.whatstickerapp.makesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lorvalin.whatstickerapp.R;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreChoices() {
        // The restored values are true and black, the ones the activity starts with unless a test
        // changes them.
        AddTextActivity.isStroke = true;
        AddTextActivity.color = Color.BLACK;
    }

    @Test
    public void returnsTheTextAndChoicesTheImageEditorReads() {
        // as the image editor opens it (request 121)
        Intent intent = new Intent(context, AddTextActivity.class).putExtra("text", "");
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        // Idling the main looper runs any work the activity posted during setup before the text is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_name)).setText(" Hi there ");

        RecyclerView fonts = activity.findViewById(R.id.recyclerView);
        // Two fonts are offered; clicking position 1 selects the one later returned as FONT.
        assertEquals(2, fonts.getAdapter().getItemCount());
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();

        activity.findViewById(R.id.iv_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker view is found by walking the dialog's view tree, because the dialog offers no
        // direct reference to it.
        ColorPickerView swatches = findPicker((ViewGroup) picker.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP in the middle column, a third of the way down, selects a colour; the
        // next check only requires that it is not white.
        swatches.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, swatches.getWidth() / 2f, swatches.getHeight() / 3f, 0));
        int picked = swatches.getSelectedColor();
        assertNotEquals(Color.WHITE, picked);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After one click on txt_size the returned size is 60 sp in pixels, and the imBorder click
        // turns the stroke off.
        activity.findViewById(R.id.txt_size).performClick();
        activity.findViewById(R.id.imBorder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tx_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Leading and trailing spaces are trimmed from the typed text.
        assertEquals("Hi there", result.getStringExtra("ADD_NAME"));
        assertEquals(picked, result.getIntExtra("TEXT_COLOR", 0));
        // scaledDensity converts 60 sp to pixels, and the returned extra is compared with that
        // value cut to an int.
        float px = 60 * context.getResources().getDisplayMetrics().scaledDensity;
        assertEquals((int) px, result.getIntExtra("TEXT_SIZE", 0));
        // The getter's default is true, so reading false can only come from the extra itself.
        assertFalse(result.getBooleanExtra("TEXT_STROKE", true));
        assertTrue(result.getIntExtra("TEXT_WIDTH", 0) > 0);
        assertTrue(result.getIntExtra("TEXT_HEIGHT", 0) > 0);
        assertEquals("fonts/2am_dejavu_mono_oblique.ttf", result.getStringExtra("FONT"));
        // Loading the returned path as a Typeface proves it names a real asset.
        assertNotNull(Typeface.createFromAsset(context.getAssets(), result.getStringExtra("FONT")));
    }

    /**
     * Depth-first search over the children that returns the first ColorPickerView found, or null
     * when there is none.
     */
    private static ColorPickerView findPicker(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ColorPickerView) return (ColorPickerView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                ColorPickerView found = findPicker((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
