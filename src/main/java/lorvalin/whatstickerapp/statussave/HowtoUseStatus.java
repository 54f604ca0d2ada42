/*
 * Shows a fixed help layout with an up arrow in the action bar; tapping the arrow acts like the
 * back button and closes the screen.
 */
package lorvalin.whatstickerapp.statussave;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import lorvalin.whatstickerapp.R;

/**
 * How to save a status, opened from the status screen's menu.
 */
public class HowtoUseStatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_howto_status);
        // Under a theme without an action bar this is null, so both calls are guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("How To Use");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
