// Stand-in for co.ceryle SegmentedButton (not served): one labelled segment of a
// SegmentedButtonGroup; the group marks the chosen one selected.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentedButton extends AppCompatTextView {
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // the selected segment stands out in the accent colour
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF128C7E, 0xFF757575}));
    }
}
