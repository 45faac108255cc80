// Stand-in for the servers the app talks to (the portal API, the rooms API and the sign-in API),
// which can't be had here: one HTTP server on this machine's loopback address that answers the
// calls the app makes, from its own in-memory data, seeded from stubs/server/seed.json.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class PortalServer extends Dispatcher {
    /** The portal API's base path; the app's portal.url points here. */
    public static final String PORTAL = "/api/";

    /** The rooms API's base path; the app's rooms.url points here. */
    public static final String ROOMS = "/rooms/";

    private static final Pattern SUBSCRIPTIONS = Pattern.compile("/api/api/v1/clients/(-?\\d+)/subscriptions");
    private static final Pattern LANGUAGES = Pattern.compile("/api/v1/p/(\\d+)/languages\\.json");
    private static final Pattern SCHOOLS = Pattern.compile("/api/v1/p/(\\d+)/schools\\.json");

    private final JsonObject data;
    private final MockWebServer server = new MockWebServer();

    public PortalServer(JsonObject data) {
        this.data = data;
        server.setDispatcher(this);
    }

    /** The seed data file, read anew for each server. */
    public static JsonObject seed() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** Starts on loopback and points the app's URLs at this server. */
    public PortalServer start() throws IOException {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        System.setProperty("portal.url", server.url(PORTAL).toString());
        System.setProperty("rooms.url", server.url(ROOMS).toString());
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The server's data; what the app posts is stored here. */
    public JsonObject data() {
        return data;
    }

    public JsonObject organization(long id) {
        return find(data.getAsJsonArray("organizations"), id);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String method = request.getMethod();
        Matcher m;
        if ("GET".equals(method) && (m = SUBSCRIPTIONS.matcher(path)).matches()) {
            JsonObject client = find(data.getAsJsonArray("clients"), Long.parseLong(m.group(1)));
            return client == null ? error(404, "Unknown client") : json(200, client);
        }
        if ("GET".equals(method) && (m = LANGUAGES.matcher(path)).matches()) {
            JsonObject organization = organization(Long.parseLong(m.group(1)));
            if (organization == null) return error(404, "Unknown organization");
            JsonObject body = new JsonObject();
            body.add("languages", organization.get("languages"));
            return json(200, body);
        }
        if ("GET".equals(method) && (m = SCHOOLS.matcher(path)).matches()) {
            JsonObject organization = organization(Long.parseLong(m.group(1)));
            if (organization == null) return error(404, "Unknown organization");
            JsonArray schools = organization.getAsJsonArray("schools");
            if (schools == null || schools.size() == 0) return error(404, "This organization has no schools yet");
            JsonObject meta = new JsonObject();
            meta.add("forms_enabled", organization.get("forms_enabled"));
            JsonObject body = new JsonObject();
            body.add("schools", schools);
            body.add("meta", meta);
            return json(200, body);
        }
        return error(404, "No route for " + method + " " + path);
    }

    private static JsonObject find(JsonArray array, long id) {
        if (array == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.get("id").getAsLong() == id) return object;
        }
        return null;
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(code, body);
    }
}
