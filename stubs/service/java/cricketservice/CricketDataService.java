/*
 * Stub of the outside cricket data service (no outside host is reached here): a small HTTP
 * server on loopback that answers the app's five endpoints from its own data file,
 * cricket-data.json, by the id, unique_id or pid in the request, and serves the player photos
 * that the stats name. An unknown id or path gets 404. The start and the tests run it in-process
 * (pointAppAtStub); run alone: mvn -q test-compile exec:exec@stub [-Dstub.port=8080].
 */
package cricketservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads its data file once when built, then sends each request through handle by its path, slicing
 * the matches list with pick and looking squads and players up by key; a request that fits no
 * branch, or a score id that no match has, leaves the body null and so gets 404. Player stats are
 * deep-copied before their imageURL is made absolute against this server's own address, so the
 * shared data is never changed and repeated requests don't add the prefix twice.
 */
public class CricketDataService {

    private final JsonObject data;
    private final String baseUrl;

    public CricketDataService(int port) throws IOException {
        try (InputStream in = resource("/cricket-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Starts one service for this JVM, on a free port, and points the app's links at it through
     * the setting that util.API_LINKS reads; later calls find the setting made and do nothing.
     */
    public static synchronized void pointAppAtStub() throws IOException {
        if (System.getProperty("realscore.api_base") == null) {
            System.setProperty("realscore.api_base", new CricketDataService(0).getBaseUrl());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String json = null;
        if (path.equals("/availableMatches")) {
            JsonArray list = new JsonArray();
            for (JsonElement match : data.getAsJsonArray("matches")) {
                list.add(pick(match.getAsJsonObject(), "id", "t1", "t2"));
            }
            json = list.toString();
        } else if (path.equals("/score")) {
            for (JsonElement match : data.getAsJsonArray("matches")) {
                if (match.getAsJsonObject().get("id").getAsString().equals(query.get("id"))) {
                    JsonArray score = new JsonArray();
                    score.add(pick(match.getAsJsonObject(), "id", "si", "de"));
                    json = score.toString();
                }
            }
        } else if (path.equals("/matchCalendar")) {
            JsonObject calendar = new JsonObject();
            calendar.add("data", data.get("calendar"));
            json = calendar.toString();
        } else if (path.equals("/fantasySquad") && data.getAsJsonObject("squads").has(query.get("unique_id"))) {
            JsonObject squads = new JsonObject();
            squads.add("squad", data.getAsJsonObject("squads").get(query.get("unique_id")));
            json = squads.toString();
        } else if (path.equals("/playerStats") && data.getAsJsonObject("players").has(query.get("pid"))) {
            JsonObject stats = data.getAsJsonObject("players").getAsJsonObject(query.get("pid")).deepCopy();
            stats.addProperty("imageURL", baseUrl + stats.get("imageURL").getAsString());
            json = stats.toString();
        } else if (path.startsWith("/photos/") && CricketDataService.class.getResource(path) != null) {
            try (InputStream in = resource(path)) {
                send(exchange, 200, "image/png", readAll(in));
            }
            return;
        }
        if (json == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, from.get(key));
        }
        return picked;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        return query;
    }

    private static InputStream resource(String name) {
        return CricketDataService.class.getResourceAsStream(name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        CricketDataService service = new CricketDataService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cricket data service stub at " + service.getBaseUrl());
    }
}
