package lorvalin.whatstickerapp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads the packs of the legacy json files that MainActivity.moveSavedSticker writes into the
 * files dir: gmsticker.json (saved server packs) and gmstickermaker.json (packs the user made).
 */
public class StickerDataSaver {

    public static ArrayList<StickerPackGood> readStickerSJSONGood(Context context) {
        return readPacks(new File(context.getFilesDir(), "gmsticker.json"));
    }

    public static ArrayList<StickerPackGood> readStickersJSONLocal(Context context) {
        return readPacks(new File(context.getFilesDir(), "gmstickermaker.json"));
    }

    /**
     * Null when the file is missing or holds no readable list of packs.
     */
    private static ArrayList<StickerPackGood> readPacks(File file) {
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<StickerPackGood>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
