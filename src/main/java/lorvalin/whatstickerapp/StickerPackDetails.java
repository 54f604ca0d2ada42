package lorvalin.whatstickerapp;

import androidx.appcompat.app.AppCompatActivity;

// Shortest compiling form until issue 7 makes it real.
public class StickerPackDetails extends AppCompatActivity {
    public void setViews() {
    }
}
