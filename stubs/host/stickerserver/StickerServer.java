// Stand-in for the sticker server (SplashActivity.MAIN_URL, reached through the "serverlink"
// preference, and APPADS_URL): a small HTTP server on loopback that answers api/StickersData's calls,
// computing each answer from its data folder: data/stickers.json (categories with their packs, the
// promoted apps), data/packs/<pack id>/ (tray.webp and the sticker WebP files), data/categories/<id>.webp,
// data/decorations/<name>/ (icon.webp and the decoration images) and data/apps/<link>/ (icon, cover).
// Image URLs in the answers point back at this server (/files/...). certi and type are not checked.
package stickerserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loopback.Loopback;

public class StickerServer {
    /** Items a page: categories and decoration-sticker categories count pages from 0, search from 1, as the app asks. */
    static final int PAGE_SIZE = 2;
    private final File data;
    private final HttpServer server;
    private final ExecutorService threads = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "sticker-server");
        thread.setDaemon(true);
        return thread;
    });

    private StickerServer(File data) throws IOException {
        this.data = data.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/files/", this::file);
        server.setExecutor(threads);
        server.start();
    }

    /** Starts a server on a free loopback port that serves the given data folder. */
    public static StickerServer start(File data) throws IOException {
        return new StickerServer(data);
    }

    /** The MAIN_URL of this server, the value for the "serverlink" preference. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/category/";
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = Loopback.query(exchange);
        String path = exchange.getRequestURI().getPath();
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        JsonObject catalog;
        try (Reader reader = Files.newBufferedReader(new File(data, "stickers.json").toPath())) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<JsonObject> categories = new ArrayList<>();
        List<JsonObject> magic = new ArrayList<>();
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement element : catalog.getAsJsonArray("categories")) {
            JsonObject category = category(element.getAsJsonObject(), files, packs);
            categories.add(category);
            if (element.getAsJsonObject().has("magic")) magic.add(category);
        }
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        answer.add("data", list);
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "categories":
                answer = page(categories, 0, query, exchange);
                break;
            case "magic":
                answer = page(magic, 0, query, exchange);
                break;
            case "category":
                for (JsonObject category : categories) {
                    if (category.get("category_id").getAsString().equals(query.get("id"))) list.add(category);
                }
                break;
            case "search":
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject pack : packs) {
                    if (pack.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query.getOrDefault("q", "").toLowerCase(Locale.ROOT))) {
                        JsonObject result = new JsonObject();
                        result.add("category_id", pack.get("id"));
                        result.add("category_name", pack.get("name"));
                        result.add("category_image", pack.get("image"));
                        result.add("category_image2", pack.get("category_image2"));
                        result.add("is_animated", pack.get("is_animated"));
                        result.add("emoji", pack.get("emoji"));
                        found.add(result);
                    }
                }
                answer = page(found, 1, query, exchange);
                break;
            case "stickers":
                for (String name : images(new File(data, "packs/" + query.get("id")))) {
                    list.add(files + "packs/" + query.get("id") + "/" + name);
                }
                break;
            case "decorations":
                for (String name : names(new File(data, "decorations"))) {
                    JsonObject decoration = new JsonObject();
                    decoration.addProperty("category_image_96", files + "decorations/" + name + "/icon.webp");
                    JsonArray images = new JsonArray();
                    for (String image : images(new File(data, "decorations/" + name))) {
                        images.add(files + "decorations/" + name + "/" + image);
                    }
                    decoration.add("images", images);
                    list.add(decoration);
                }
                break;
            case "apps":
                for (JsonElement element : catalog.getAsJsonArray("apps")) {
                    JsonObject app = element.getAsJsonObject().deepCopy();
                    String link = app.get("link").getAsString();
                    app.addProperty("icon", files + "apps/" + link + "/icon.webp");
                    app.addProperty("cover", files + "apps/" + link + "/cover.webp");
                    list.add(app);
                }
                break;
            default:
                Loopback.send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        Loopback.send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A category of the catalog as CategoryAllData, with its packs as ModelSubCategory (also added to packs). */
    private static JsonObject category(JsonObject entry, String files, List<JsonObject> packs) {
        String id = entry.get("id").getAsString();
        JsonObject category = new JsonObject();
        category.addProperty("category_id", id);
        category.add("category_name", entry.get("name"));
        category.addProperty("category_image", files + "categories/" + id + ".webp");
        category.addProperty("category_image2", files + "categories/" + id + ".webp");
        category.addProperty("category_icon_path", files + "categories/" + id + ".webp");
        category.add("emoji", entry.get("emoji"));
        JsonArray subCategories = new JsonArray();
        boolean animated = false;
        for (JsonElement element : entry.getAsJsonArray("packs")) {
            JsonObject pack = new JsonObject();
            String packId = element.getAsJsonObject().get("id").getAsString();
            boolean isAnimated = element.getAsJsonObject().has("animated");
            animated |= isAnimated;
            pack.addProperty("id", packId);
            pack.add("name", element.getAsJsonObject().get("name"));
            pack.addProperty("image", files + "packs/" + packId + "/tray.webp");
            pack.addProperty("is_animated", isAnimated ? "1" : "0");
            pack.addProperty("category_image2", files + "packs/" + packId + "/tray.webp");
            pack.add("emoji", element.getAsJsonObject().get("emoji"));
            subCategories.add(pack);
            packs.add(pack);
        }
        category.addProperty("is_animated", animated ? "1" : "0");
        category.add("sub_categories", subCategories);
        return category;
    }

    /** The requested page of items, pages counted from first; next_page_url asks for the next one, null on the last. */
    private static JsonObject page(List<JsonObject> items, int first, Map<String, String> query, HttpExchange exchange) {
        int page;
        try {
            page = Integer.parseInt(query.get("page"));
        } catch (NumberFormatException e) {
            page = first;
        }
        int from = Math.max(0, (page - first) * PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (JsonObject item : items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size()))) {
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        if (from + PAGE_SIZE < items.size()) {
            String raw = exchange.getRequestURI().getRawQuery().replaceAll("(^|&)page=[^&]*", "").replaceFirst("^&", "");
            answer.addProperty("next_page_url", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + exchange.getRequestURI().getPath() + "?" + raw + (raw.isEmpty() ? "" : "&") + "page=" + (page + 1));
        } else {
            answer.add("next_page_url", null);
        }
        return answer;
    }

    /** The WebP files of a folder, by name, without its tray or icon. */
    private static List<String> images(File folder) {
        List<String> names = new ArrayList<>();
        for (String name : names(folder)) {
            if (name.endsWith(".webp") && !name.equals("tray.webp") && !name.equals("icon.webp")) names.add(name);
        }
        return names;
    }

    /** The names in a folder, sorted. */
    private static List<String> names(File folder) {
        String[] names = folder.list();
        List<String> sorted = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
        sorted.sort(null);
        return sorted;
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(data, exchange.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!file.toPath().startsWith(data.toPath()) || !file.isFile()) {
            Loopback.send(exchange, 404, "text/plain", new byte[0]);
        } else {
            Loopback.send(exchange, 200, file.getName().endsWith(".webp") ? "image/webp" : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }
}
