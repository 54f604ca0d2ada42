package lorvalin.whatstickerapp.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fonts (every file in assets/fonts) and the top and bottom colours of the text gradients
 * that the text sticker views pick from.
 */
public class CustomTextViewDataNew {
    public static Typeface[] fonts;
    public static List<Integer[]> gradients = new ArrayList<>();

    static {
        int[][] pairs = {{0xFFFFEB3B, 0xFFFF5722}, {0xFF00E5FF, 0xFF2962FF}, {0xFFFF80AB, 0xFFD500F9},
                {0xFFB2FF59, 0xFF00C853}, {Color.WHITE, 0xFFBDBDBD}, {0xFFFFD180, 0xFFD50000}};
        for (int[] pair : pairs) {
            gradients.add(new Integer[]{pair[0], pair[1]});
        }
    }

    public static void initData(Context context) {
        try {
            String[] names = context.getAssets().list("fonts");
            Typeface[] loaded = new Typeface[names.length];
            for (int i = 0; i < names.length; i++) {
                loaded[i] = Typeface.createFromAsset(context.getAssets(), "fonts/" + names[i]);
            }
            fonts = loaded;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
