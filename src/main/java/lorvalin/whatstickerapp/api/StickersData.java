package lorvalin.whatstickerapp.api;

import lorvalin.whatstickerapp.ResponseMain;
import lorvalin.whatstickerapp.ResponseMainSub;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The sticker server's calls (base SplashActivity.MAIN_URL, callAdList on APPADS_URL) and the
 * Pixabay image search (base https://pixabay.com/). certi is StickerBookGood.getCertiFromLocal,
 * type the app's feed type ("4" for packs, "6" for decorations).
 */
public interface StickersData {
    /** One page of categories, each with its packs. */
    @GET("categories")
    Call<ResponseMain> loadGoodAlCategory(@Query("certi") String certi, @Query("type") String type, @Query("page") String page);

    /** One category (data[0]) with all its packs. */
    @GET("category")
    Call<ResponseMain> loadGoodAfterMain(@Query("certi") String certi, @Query("type") String type, @Query("id") String categoryId);

    @GET("search")
    Call<ResponseMain> loadGoodSearch(@Query("certi") String certi, @Query("type") String type, @Query("q") String query, @Query("page") String page);

    /** The sticker URLs of one pack. */
    @GET("stickers")
    Call<ResponseMainSub> loadGoodStickers(@Query("certi") String certi, @Query("id") String packId, @Query("type") String type);

    /** One page of the decoration categories. */
    @GET("magic")
    Call<ResponseMain> loadCategoryMagicTwo(@Query("certi") String certi, @Query("type") String type, @Query("page") String page);

    @GET("decorations")
    Call<ResponseDecor> loadDecorationStickers(@Query("type") String type);

    /** Promoted apps. */
    @GET("apps")
    Call<AppListMainData> callAdList(@Query("type") String type);

    @GET("api/")
    Call<PixaMain> callSearchBg(@Query("key") String key, @Query("q") String q, @Query("safesearch") boolean safeSearch, @Query("per_page") String perPage);
}
