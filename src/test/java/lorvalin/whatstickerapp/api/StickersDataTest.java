/*
 * Checks that the StickersData Retrofit interface sends the expected paths and query strings, and
 * that Gson fills the app's models from sample JSON. A JDK HttpServer on a loopback port records
 * each request URI in asked and answers with the body stored in answers for that path, or {} when
 * none is set. Each call goes through a client built by api(), whose base path decides where the
 * interface's relative paths resolve. The Tenor shapes are parsed directly with Gson and send no
 * request.
 */
package lorvalin.whatstickerapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import lorvalin.whatstickerapp.CategoryAllData;
import lorvalin.whatstickerapp.ModelSubCategory;
import lorvalin.whatstickerapp.ResponseMain;
import lorvalin.whatstickerapp.gifapi.CategoriesModel;
import lorvalin.whatstickerapp.gifapi.Result;
import lorvalin.whatstickerapp.gifapi.SearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server's JSON read into the models as Retrofit reads it, from the paths StickersData asks. */
@RunWith(RobolectricTestRunner.class)
public class StickersDataTest {
    /**
     * Created on a fresh port before each test in startServer and stopped after it in stopServer.
     */
    private HttpServer server;
    /**
     * Keyed by path only, without the query string, so one body answers every query to that path;
     * a test fills it before making its calls.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Full request URIs, query included, in arrival order; the first test compares the whole list,
     * so an extra, missing or reordered call fails it.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which api() reads back through getAddress(); a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // Looks up by getPath(), so /api/category/stickers with any query gets the same entry.
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count rather than the string length, because the
            // emoji in the bodies take more bytes than chars.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange completes the response, so the client's execute() can return.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Retrofit requires a base URL ending in /, so callers pass /api/category/, /api/ or /.
     */
    private StickersData api(String path) {
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .addConverterFactory(GsonConverterFactory.create()).build().create(StickersData.class);
    }

    @Test
    public void readsCategoriesPacksStickersDecorationsAndApps() throws Exception {
        answers.put("/api/category/categories", "{\"data\":[{\"category_id\":\"3\",\"category_name\":\"Love\","
                + "\"is_animated\":\"0\",\"emoji\":[\"\u2764\"],\"sub_categories\":[{\"id\":\"31\",\"name\":\"Hearts\","
                + "\"image\":\"http://s/31.png\",\"is_animated\":\"1\",\"category_image2\":\"http://s/31b.png\","
                + "\"emoji\":[\"\ud83d\ude0d\"]}]}],\"next_page_url\":\"http://s/categories?page=1\"}");
        answers.put("/api/category/stickers", "{\"data\":[\"http://s/31/1.webp\",\"http://s/31/2.webp\"]}");
        answers.put("/api/category/decorations", "{\"data\":[{\"category_image_96\":\"http://s/d.png\",\"images\":[\"http://s/d/1.png\"]}]}");
        answers.put("/api/apps", "{\"data\":[{\"icon\":\"http://s/i.png\",\"name\":\"App\",\"description\":\"Nice\",\"link\":\"com.example.app\",\"cover\":\"http://s/c.png\"}]}");
        // Despite its name this is the API client; relative paths such as categories resolve under
        // /api/category/.
        StickersData server = api("/api/category/");

        // Ids and flags arrive as JSON strings, such as "0" and "4", and are read back as strings.
        ResponseMain page = server.loadGoodAlCategory("C1", "4", "0").execute().body();
        CategoryAllData category = page.getData().get(0);
        assertEquals("Love", category.category_name);
        assertEquals("\u2764", category.getEmoji().get(0));
        assertFalse(category.isAd());
        ModelSubCategory pack = category.getSub_categories().get(0);
        assertEquals("31", pack.getId());
        assertEquals("1", pack.getIs_animated());
        assertEquals("http://s/31b.png", pack.getCategory_image2());
        assertEquals("http://s/categories?page=1", page.getNext_page_url());

        assertEquals("http://s/31/2.webp", server.loadGoodStickers("C1", "31", "4").execute().body().getData().get(1));
        assertEquals("http://s/d/1.png", server.loadDecorationStickers("6").execute().body().getData().get(0).getImages().get(0));
        // callAdList uses a second client rooted at /api/, so its request lands on /api/apps.
        assertEquals("com.example.app", api("/api/").callAdList("4").execute().body().getData().get(0).getLink());
        // The search and single-category calls run only so their request URIs are recorded; their
        // {} answers are not checked.
        server.loadGoodSearch("C1", "4", "cat", "2").execute();
        server.loadGoodAfterMain("C1", "4", "3").execute();

        // Each execute() is synchronous, so the handler records one URI before the next call
        // starts and the list follows the order of the calls above.
        assertEquals(List.of("/api/category/categories?certi=C1&type=4&page=0", "/api/category/stickers?certi=C1&id=31&type=4",
                "/api/category/decorations?type=6", "/api/apps?type=4", "/api/category/search?certi=C1&type=4&q=cat&page=2",
                "/api/category/category?certi=C1&type=4&id=3"), asked);
    }

    @Test
    public void readsPixabayAndTenorShapes() throws Exception {
        // The client below is rooted at /, so the Pixabay search request lands on /api/ and this
        // body answers it.
        answers.put("/api/", "{\"total\":1,\"hits\":[{\"id\":7,\"webformatURL\":\"http://p/7_640.jpg\"}]}");
        PixaMain pixa = api("/").callSearchBg("K", "sky", true, "50").execute().body();
        assertEquals("http://p/7_640.jpg", pixa.getHits().get(0).getWebformatURL());
        // Index 0 holds this request because JUnit makes a new instance, with empty lists, for
        // each test.
        assertEquals("/api/?key=K&q=sky&safesearch=true&per_page=50", asked.get(0));

        // Read directly with Gson to check the nested media shape: nanogif, tinygif and mp4, each
        // with a url and a dims list.
        SearchModel gifs = new Gson().fromJson("{\"results\":[{\"id\":\"1\",\"media\":[{\"nanogif\":{\"url\":\"http://t/n.gif\","
                + "\"dims\":[90,68]},\"tinygif\":{\"url\":\"http://t/t.gif\",\"dims\":[220,166]},\"mp4\":{\"url\":\"http://t/m.mp4\","
                + "\"duration\":2.4,\"dims\":[480,360]}}]}],\"next\":\"20\"}", SearchModel.class);
        Result.Media media = gifs.getResults().get(0).getMedia().get(0);
        assertEquals("http://t/n.gif", media.getNanogif().getUrl());
        // Index 1 of the tinygif dims, 166 in the JSON above; the cast unboxes the Integer so the
        // long overload of assertEquals is chosen.
        assertEquals(166, (int) media.getTinygif().getDims().get(1));
        assertEquals(2.4, media.getMp4().getDuration(), 0.001);
        assertEquals("20", gifs.getNext());
        CategoriesModel tags = new Gson().fromJson("{\"tags\":[{\"searchterm\":\"happy\",\"image\":\"http://t/h.gif\",\"name\":\"#happy\"}]}", CategoriesModel.class);
        assertEquals("#happy", tags.getTags().get(0).getName());
    }
}
