package lorvalin.whatstickerapp.roomdb;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list of strings (the sticker URLs of a server pack) as one JSON text column. A null
 * list stays a NULL column.
 */
public class StringDataConverter {

  @TypeConverter public String fromStickersList(List<String> stickers) {
    if (stickers == null) {
      return (null);
    }
    Type type = new TypeToken<List<String>>() {}.getType();
    return new Gson().toJson(stickers, type);
  }

  @TypeConverter public List<String> toStickersList(String stickers) {
    if (stickers == null) {
      return (null);
    }
    Type type = new TypeToken<List<String>>() {}.getType();
    return new Gson().fromJson(stickers, type);
  }
}
