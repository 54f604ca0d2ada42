// Stand-in for Pixabay's image search (https://pixabay.com/api/), which TextCreateStickerActivity
// asks for background images: an HttpsServer on 127.0.0.2:443 (stubs/host/hosts maps pixabay.com
// there; certificate stubs/host/tls/server.p12). GET /api/?key&q&per_page answers with the images
// of images/ whose tags (images/index.txt) hold every word of q, in Pixabay's JSON shape; their
// webformatURL, https://pixabay.com/get/<file>, is served from the same folder.
package pixabay;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import loopback.Loopback;


/**
 * Answers searches from images/index.txt, matching each query word as the start of a tag word, and
 * serves the listed files under /get/. Any non-empty key passes, where Pixabay rejects an invalid
 * one, and the page parameter is ignored.
 */
public final class PixabayServer {
    private final HttpsServer server;
    private final File images;

    private PixabayServer(File folder) throws Exception {
        images = new File(folder, "images");
        server = Loopback.https("127.0.0.2", new File(folder.getParentFile(), "tls"));
        server.createContext("/api/", this::search);
        server.createContext("/get/", this::image);
    }

    /** Serves the folder (stubs/host/pixabay) until stop(). */
    public static PixabayServer start(File folder) throws Exception {
        PixabayServer pixabay = new PixabayServer(folder);
        pixabay.server.start();
        return pixabay;
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = Loopback.query(exchange);
        int perPage;
        try {
            perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
        } catch (NumberFormatException e) {
            perPage = 0;
        }
        if (query.getOrDefault("key", "").isEmpty()) {
            Loopback.send(exchange, 400, "text/plain", "[ERROR 400] \"key\" is a required parameter.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (perPage < 3 || perPage > 200) {
            Loopback.send(exchange, 400, "text/plain", "[ERROR 400] \"per_page\" is out of valid range.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, Object>> hits = new ArrayList<>();
        int total = 0;
        int id = 0;
        for (String line : Files.readAllLines(new File(images, "index.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] entry = line.split("\t");
            if (entry.length < 2 || entry[0].startsWith("#")) continue;
            id++;
            if (!matches(entry[1].toLowerCase(Locale.ROOT), words)) continue;
            total++;
            if (hits.size() == perPage) continue;
            Map<String, Object> hit = new LinkedHashMap<>();
            hit.put("id", id);
            hit.put("tags", entry[1]);
            hit.put("webformatURL", "https://pixabay.com/get/" + entry[0]);
            hits.add(hit);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", total);
        // totalHits repeats total, whereas Pixabay caps totalHits. Hits carry only id, tags and
        // webformatURL, not Pixabay's other fields.
        answer.put("totalHits", total);
        answer.put("hits", hits);
        Loopback.send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Every word of the query starts one of the tags' words (no query matches all). */
    private static boolean matches(String tags, String[] words) {
        for (String word : words) {
            if (!word.isEmpty() && !(" " + tags.replace(",", " ")).contains(" " + word)) return false;
        }
        return true;
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(images, exchange.getRequestURI().getPath().substring("/get/".length()));
        if (!file.isFile() || !file.getParentFile().equals(images) || file.getName().equals("index.txt")) {
            Loopback.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        Loopback.send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }
}
