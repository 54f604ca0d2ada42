package lorvalin.whatstickerapp.statussave;

import androidx.appcompat.app.AppCompatActivity;

// Shortest compiling form until issue 12 makes it real.
public class HowtoUseStatus extends AppCompatActivity {}
