package lorvalin.whatstickerapp.phonesticker;

import androidx.appcompat.app.AppCompatActivity;

// Shortest compiling form until issue 8 makes it real.
public class AddStickersLocalActivity extends AppCompatActivity {
    public void showSnackBar(String message) {
    }
}
