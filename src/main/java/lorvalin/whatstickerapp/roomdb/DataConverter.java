/*
 * Lets Room store a sticker list in one text column by turning it into JSON with Gson and back,
 * with null passing through as null both ways.
 */
package lorvalin.whatstickerapp.roomdb;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lorvalin.whatstickerapp.Sticker;

import java.lang.reflect.Type;
import java.util.List;

public class DataConverter
{

  @TypeConverter public String fromStickersList(List<Sticker> stickers) {
    if (stickers == null) {
      return (null);
    }
    Gson gson = new Gson();
    Type type = new TypeToken<List<Sticker>>() {}.getType();
    return gson.toJson(stickers, type);
  }

  @TypeConverter public List<Sticker> toStickersList(String stickers)
  {
    if (stickers == null) {
      return (null);
    }
    Gson gson = new Gson();
    // The TypeToken keeps the element type, so Gson rebuilds Sticker objects rather than plain
    // maps.
    Type type = new TypeToken<List<Sticker>>() {}.getType();
    return gson.fromJson(stickers, type);
  }
}
