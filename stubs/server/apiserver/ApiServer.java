/*
 * Stands in for the app's API server (the four POST calls of VideoApi: check_version,
 * check_notification, get_data_video_member, youtube_api) on 127.0.0.1. It answers from a data
 * file and serves the media files the data names under GET /videos/.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Data file: {"version": {...}, "notification": {...}, "videos": [{"type", "member", "url"}],
 * "channels": {"<channel id>": {"title", "items": [{"videoId", "title", "thumbnail"}]}}}.
 * A channel's list is served in pages of PAGE_SIZE; nextPageToken names the next page's start.
 * Media files are read from stubs/server/media (relative to the working directory).
 */
public final class ApiServer {
    public static final String BASE = "/api/fakeVideo/";
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    public static final int DEFAULT_PORT = 3650;
    public static final int PAGE_SIZE = 5;
    private static final File MEDIA = new File("stubs/server/media");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;

    private ApiServer() {
    }

    /** Command line: [data file] [port]; runs until the process ends. */
    public static void main(String[] args) throws IOException {
        String data = args.length > 0 ? args[0] : DEFAULT_DATA;
        int port = start(data, args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        System.out.println("API server on http://127.0.0.1:" + port + BASE + " data " + data);
    }

    /** Starts (or restarts) the server on 127.0.0.1; port 0 picks a free one. Returns the port. */
    public static synchronized int start(String dataPath, int port) throws IOException {
        stop();
        JsonObject data = GSON.fromJson(
                new String(Files.readAllBytes(new File(dataPath).toPath()), StandardCharsets.UTF_8),
                JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(BASE, exchange -> handleApi(exchange, data));
        http.createContext("/videos/", ApiServer::handleMedia);
        http.start();
        server = http;
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handleApi(HttpExchange exchange, JsonObject data) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String call = exchange.getRequestURI().getPath().substring(BASE.length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply = new JsonObject();
            switch (call) {
                case "check_version":
                    reply.add("version", data.get("version"));
                    break;
                case "check_notification":
                    reply.add("notification", data.get("notification"));
                    break;
                case "get_data_video_member":
                case "youtube_api":
                    JsonObject request = parseObject(body);
                    if (request == null) {
                        send(exchange, 400, "{\"error\":\"body is not a JSON object\"}");
                        return;
                    }
                    reply = call.equals("youtube_api") ? youtube(data, request) : videos(data, request);
                    if (reply == null) {
                        send(exchange, 400, "{\"error\":\"invalid pageToken\"}");
                        return;
                    }
                    break;
                default:
                    send(exchange, 404, "{\"error\":\"unknown call\"}");
                    return;
            }
            send(exchange, 200, GSON.toJson(reply));
        } finally {
            exchange.close();
        }
    }

    /** {"items": [...]}: the data's videos whose type and member equal the request's. */
    private static JsonObject videos(JsonObject data, JsonObject request) {
        String type = text(request, "type");
        String member = text(request, "member");
        JsonArray items = new JsonArray();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            JsonObject v = video.getAsJsonObject();
            if (type != null && type.equals(text(v, "type")) && member != null && member.equals(text(v, "member"))) {
                items.add(v);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        return reply;
    }

    /**
     * YouTube search-style page of the channel named by key_id, when type is "channel": PAGE_SIZE
     * items from the index that pageToken names (the first page when it is absent or empty), or
     * null when pageToken is no index within the list.
     */
    private static JsonObject youtube(JsonObject data, JsonObject request) {
        String keyId = text(request, "key_id");
        JsonObject channels = data.getAsJsonObject("channels");
        JsonArray items = new JsonArray();
        if ("channel".equals(text(request, "type")) && keyId != null && channels.has(keyId)) {
            JsonObject channel = channels.getAsJsonObject(keyId);
            for (JsonElement element : channel.getAsJsonArray("items")) {
                JsonObject video = element.getAsJsonObject();
                JsonObject id = new JsonObject();
                id.addProperty("kind", "youtube#video");
                id.addProperty("videoId", text(video, "videoId"));
                JsonObject medium = new JsonObject();
                medium.addProperty("url", text(video, "thumbnail"));
                medium.addProperty("width", 320);
                medium.addProperty("height", 180);
                JsonObject thumbnails = new JsonObject();
                thumbnails.add("medium", medium);
                // Each item carries fewer fields than a YouTube search result: the snippet has no
                // publishedAt or description and only the medium thumbnail, where YouTube also
                // sends default and high.
                JsonObject snippet = new JsonObject();
                snippet.addProperty("channelId", keyId);
                snippet.addProperty("title", text(video, "title"));
                snippet.addProperty("channelTitle", text(channel, "title"));
                snippet.add("thumbnails", thumbnails);
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#searchResult");
                item.add("id", id);
                item.add("snippet", snippet);
                items.add(item);
            }
        }
        String token = text(request, "pageToken");
        int start;
        try {
            // Tokens here are start indexes written as decimal text, while YouTube's search tokens
            // are opaque strings the client only passes back.
            start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        } catch (NumberFormatException e) {
            return null;
        }
        if (start < 0 || start > 0 && start >= items.size()) {
            return null;
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + PAGE_SIZE); i++) {
            page.add(items.get(i));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", PAGE_SIZE);
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#searchListResponse");
        if (start + PAGE_SIZE < items.size()) {
            reply.addProperty("nextPageToken", String.valueOf(start + PAGE_SIZE));
        }
        reply.add("pageInfo", pageInfo);
        reply.add("items", page);
        return reply;
    }

    /** GET /videos/<name>: the file of that name in the media folder, else 404. */
    private static void handleMedia(HttpExchange exchange) throws IOException {
        try {
            File file = new File(MEDIA, new File(exchange.getRequestURI().getPath()).getName());
            if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
                send(exchange, 404, "{\"error\":\"no such file\"}");
                return;
            }
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The body as a JSON object, or null when it is empty, not JSON or not an object. */
    private static JsonObject parseObject(String body) {
        try {
            JsonElement element = GSON.fromJson(body, JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
