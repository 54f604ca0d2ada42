package lorvalin.whatstickerapp.gifapi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Tenor's v1 API: trending GIFs, GIF search and the category tags. Each call is enqueued at once
 * and returned, so the caller can cancel it.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.tenor.com/v1/";
    public static final String KEY = "YOUR_TENOR_API_KEY";
    private static TenorApi api;

    interface TenorApi {
        @GET("trending")
        Call<SearchModel> trending(@Query("key") String key, @Query("limit") String limit, @Query("pos") String pos,
                @Query("contentfilter") String contentFilter, @Query("media_filter") String mediaFilter, @Query("ar_range") String arRange);

        @GET("search")
        Call<SearchModel> search(@Query("q") String q, @Query("key") String key, @Query("limit") String limit, @Query("pos") String pos,
                @Query("contentfilter") String contentFilter, @Query("media_filter") String mediaFilter, @Query("ar_range") String arRange);

        @GET("categories")
        Call<CategoriesModel> categories(@Query("key") String key);
    }

    private static synchronized TenorApi getApi() {
        if (api == null) {
            // Answers come on the main thread, where the callers touch their views.
            api = new Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(TenorApi.class);
        }
        return api;
    }

    public static Call<SearchModel> getGifList(String limit, String pos, String contentFilter, String mediaFilter, String arRange, Callback<SearchModel> callback) {
        Call<SearchModel> call = getApi().trending(KEY, limit, pos, contentFilter, mediaFilter, arRange);
        call.enqueue(callback);
        return call;
    }

    public static Call<SearchModel> getSearchGifList(String q, String key, String limit, String pos, String contentFilter, String mediaFilter, String arRange, Callback<SearchModel> callback) {
        Call<SearchModel> call = getApi().search(q, key, limit, pos, contentFilter, mediaFilter, arRange);
        call.enqueue(callback);
        return call;
    }

    public static Call<CategoriesModel> getCategories(Callback<CategoriesModel> callback) {
        Call<CategoriesModel> call = getApi().categories(KEY);
        call.enqueue(callback);
        return call;
    }
}
