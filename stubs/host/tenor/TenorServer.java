// Stand-in for Tenor's v1 API (https://api.tenor.com/v1/), which gifapi.ApiClient asks for GIFs:
// an HttpsServer on 127.0.0.3:443 (stubs/host/hosts maps api.tenor.com there; certificate
// stubs/host/tls/server.p12). GET /v1/trending lists every GIF of gifs/index.txt, /v1/search?q those
// whose tags hold every word of q, /v1/categories one tag per GIF tag ("#tag", searchterm "tag");
// pages follow limit (at most 50) and pos, and next is the position of the following page. Each
// result's renditions (nanogif, tinygif, mp4) are the one GIF file, https://api.tenor.com/gifs/<file>,
// served from gifs/ with its dims and duration from the index.
package tenor;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loopback.Loopback;


public final class TenorServer {
    private static final String BASE = "https://api.tenor.com/gifs/";
    private final HttpsServer server;
    private final ExecutorService threads = Executors.newFixedThreadPool(4);
    private final File gifs;

    private TenorServer(File folder) throws Exception {
        gifs = new File(folder, "gifs");
        server = Loopback.https("127.0.0.3", new File(folder.getParentFile(), "tls"));
        server.setExecutor(threads);
        server.createContext("/v1/", this::api);
        server.createContext("/gifs/", this::gif);
    }

    /** Serves the folder (stubs/host/tenor) until stop(). */
    public static TenorServer start(File folder) throws Exception {
        TenorServer tenor = new TenorServer(folder);
        tenor.server.start();
        return tenor;
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = Loopback.query(exchange);
        // Any non-empty key is accepted in this stub, unlike Tenor, which rejects a key it did not
        // issue.
        if (query.getOrDefault("key", "").isEmpty()) {
            Loopback.send(exchange, 401, "application/json", "{\"error\":\"Please use a valid API Key\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String call = exchange.getRequestURI().getPath().substring("/v1/".length());
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(new File(gifs, "index.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) entries.add(line.trim().split("\\s+"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (call.equals("categories")) {
            Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
            for (String[] entry : entries) {
                for (String tag : Arrays.copyOfRange(entry, 4, entry.length)) {
                    if (tags.containsKey(tag)) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("searchterm", tag);
                    item.put("path", "/v1/search?tag=" + tag);
                    item.put("image", BASE + entry[0]);
                    item.put("name", "#" + tag);
                    tags.put(tag, item);
                }
            }
            answer.put("tags", new ArrayList<>(tags.values()));
        } else if (call.equals("trending") || call.equals("search")) {
            String[] words = call.equals("search") ? query.getOrDefault("q", "").toLowerCase(Locale.ROOT).replace("#", "").trim().split("\\s+") : new String[0];
            List<String[]> found = new ArrayList<>();
            for (String[] entry : entries) {
                // A GIF is kept here only when its tags hold every word of q exactly, unlike
                // Tenor, whose search ranks results by relevance instead of filtering on exact
                // tags.
                if (Arrays.asList(entry).subList(4, entry.length).containsAll(Arrays.asList(words))) found.add(entry);
            }
            int pos = number(query.get("pos"), 0), limit = Math.min(number(query.get("limit"), 20), 50);
            List<Map<String, Object>> results = new ArrayList<>();
            for (int i = Math.min(pos, found.size()); i < Math.min(pos + limit, found.size()); i++) {
                String[] entry = found.get(i);
                Map<String, Object> format = new LinkedHashMap<>();
                format.put("url", BASE + entry[0]);
                format.put("dims", new int[]{Integer.parseInt(entry[1]), Integer.parseInt(entry[2])});
                format.put("duration", Double.parseDouble(entry[3]));
                format.put("size", new File(gifs, entry[0]).length());
                Map<String, Object> media = new LinkedHashMap<>();
                // All three renditions share one map and point at the same GIF file, unlike Tenor,
                // where nanogif and tinygif are smaller GIFs and mp4 is an MP4 video, each with
                // its own URL, dims and size.
                media.put("nanogif", format);
                media.put("tinygif", format);
                media.put("mp4", format);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("id", entry[0].replace(".gif", ""));
                result.put("tags", Arrays.copyOfRange(entry, 4, entry.length));
                result.put("media", new Object[]{media});
                results.add(result);
            }
            answer.put("results", results);
            answer.put("next", String.valueOf(Math.min(pos + limit, found.size())));
        } else {
            Loopback.send(exchange, 404, "application/json", "{\"error\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Loopback.send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static int number(String value, int empty) {
        try {
            return value == null || value.isEmpty() ? empty : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return empty;
        }
    }

    private void gif(HttpExchange exchange) throws IOException {
        File file = new File(gifs, exchange.getRequestURI().getPath().substring("/gifs/".length()));
        if (!file.isFile() || !file.getParentFile().equals(gifs) || !file.getName().endsWith(".gif")) {
            Loopback.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Loopback.send(exchange, 200, "image/gif", Files.readAllBytes(file.toPath()));
    }
}
