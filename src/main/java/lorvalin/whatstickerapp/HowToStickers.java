/*
 * Shows the help screen: three guide images are loaded through GlideApp, and a card opens a video.
 * seeVideoU tries the YouTube app first and falls back to the web page. The action bar's up arrow
 * works the same way as the back button.
 */
package lorvalin.whatstickerapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public class HowToStickers extends AppCompatActivity {
    CardView cardViewDelete;
    AppCompatImageView imgFirst, imgSecond, imgThird;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow acts as back; super still runs for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_use_how);
        // The action bar can be absent under a theme without one, so this code sets the title and
        // up arrow only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("How To Use");
        }
        cardViewDelete = findViewById(R.id.how_delete_stickers);
        imgFirst = findViewById(R.id.how_first);
        imgSecond = findViewById(R.id.how_second);
        imgThird = findViewById(R.id.how_third);
        cardViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seeVideoU(HowToStickers.this, "hyVj_jIZqj0");
            }
        });

        // with(this) ties each load to this activity's lifecycle.
        GlideApp.with(this).load(R.drawable.first_how).into(imgFirst);
        GlideApp.with(this).load(R.drawable.second_how).into(imgSecond);
        GlideApp.with(this).load(R.drawable.third_how).into(imgThird);
    }

    /**
     * Starts the app intent first. Only an ActivityNotFoundException leads to the web URL, and any
     * failure there is swallowed, so with neither app nor browser available the tap does nothing.
     */
    public static void seeVideoU(Context context, String videoId) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException notFound) {
            // No YouTube app installed: fall back to the web page
            try {
                context.startActivity(webIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
