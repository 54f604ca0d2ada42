package lorvalin.whatstickerapp.editimage;

import androidx.appcompat.app.AppCompatActivity;

// Shortest compiling form until issue 10 makes it real.
public class EditImagePagerActivity extends AppCompatActivity {}
