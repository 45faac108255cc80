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
    private static final Pattern GROUPS = Pattern.compile("/api/v1/p/(\\d+)/groups\\.json");
    private static final Pattern REGISTER_DEVICE = Pattern.compile("/api/v1/apps/([^/]+)/devices\\.json");
    private static final Pattern GROUP = Pattern.compile("/api/v1/groups/(\\d+)\\.json");
    private static final Pattern RECORD_DEVICE = Pattern.compile("/api/api/v1/users/([^/]+)/record_device");
    private static final Pattern NOTIFICATIONS = Pattern.compile("/api/v2/s/(\\d+)/notifications\\.json");
    private static final Pattern CLASS = Pattern.compile("/rooms/v1/classes/([^/]+?)(/teachers)?");
    private static final Pattern STREAMS = Pattern.compile("/rooms/v1/classes/([^/]+)/streams");
    private static final Pattern ASSIGNMENTS = Pattern.compile("/rooms/v1/classes/([^/]+)/assignments");
    private static final Pattern ASSIGNMENT = Pattern.compile("/rooms/v1/assignments/([^/]+)(/submission)?");
    private static final Pattern ATTACHMENTS = Pattern.compile("/rooms/v1/([^/]+)/attachments");
    private static final Pattern CLASS_THREADS = Pattern.compile("/rooms/v1/classes/([^/]+)/chat_threads");
    private static final Pattern CLASS_ATTENDEES = Pattern.compile("/rooms/v1/classes/([^/]+)/attendees");
    private static final Pattern THREAD_MESSAGES = Pattern.compile("/rooms/v1/chat_threads/([^/]+)/messages");
    private static final Pattern PAGES = Pattern.compile("/api/v2/s/(\\d+)/pages\\.json");
    private static final Pattern MENUS = Pattern.compile("/api/v2/s/(\\d+)/menus\\.json");
    private static final Pattern CALENDAR = Pattern.compile("/api/v2/s/(\\d+)/calendar");
    private static final Pattern EVENTS = Pattern.compile("/api/v2/s/(\\d+)/events\\.json");
    private static final Pattern DIRECTORIES = Pattern.compile("/api/v2/s/(\\d+)/directories(\\.json|/search)");
    private static final Pattern DOCUMENTS = Pattern.compile("/api/v2/s/(\\d+)/documents(\\.json|/folders/(\\d+)\\.json|/search)");
    private static final Pattern FILES = Pattern.compile("/files/.+");
    private static final Pattern FEEDS = Pattern.compile("/api/v2/s/(\\d+)/combined_feeds\\.json");
    private static final Pattern FORMS = Pattern.compile("/api/v1/forms");
    private static final Pattern FORM_ELEMENTS = Pattern.compile("/api/v1/forms/([^/]+)/elements");
    private static final Pattern FORM_RESPONSES = Pattern.compile("/api/v1/forms/([^/]+)/responses");
    private static final Pattern FORM = Pattern.compile("/api/v2/s/(\\d+)/form\\.json");
    private static final Pattern SCORES = Pattern.compile("/api/v2/s/(\\d+)/scores_schedules\\.json");
    private static final Pattern HOME = Pattern.compile("/api/v2/o/(\\d+)/home\\.json");
    private static final Pattern DEVICE_TOKEN = Pattern.compile("/api/api/v1/users/([^/]+)/device_tokens/([^/]+)");

    private final JsonObject data;
    final Tokens tokens;
    private final Badges badges = new Badges(this);
    /** The chat threads and the cable socket; a test may stop the echo. */
    public final ChatThreads chats = new ChatThreads(this);
    /** The files created and uploaded through the rooms API. */
    public final Attachments attachments = new Attachments();
    private final MockWebServer server = new MockWebServer();

    /** Paths that a test asks to fail once each (500), to show a failed load. */
    public final java.util.Set<String> failOnce = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Paths that a test asks to fail once each as a gateway does (502, no body). */
    public final java.util.Set<String> failOnceWithoutBody = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The path and query of each request, in the order they came. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PortalServer(JsonObject data) {
        this.data = data;
        this.tokens = new Tokens(data.getAsJsonObject("auth").get("access_token_seconds").getAsLong());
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
        System.setProperty("badges.url", server.url("/graphql").toString());
        System.setProperty("login.url", server.url("/id").toString());
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The server's data; what the app posts is stored here. */
    public JsonObject data() {
        return data;
    }

    /** Signs the user in as the sign-in server would; its tokens, as the app stores them. */
    public JsonObject issueToken(String email) {
        return tokens.issue(user(email));
    }

    /** Changes one of the user's badge counts, as new posts would, and pushes it live. */
    public void setBadge(String email, String classId, String type, int count) {
        badges.set(email, classId, type, count);
    }

    /** Ends every access token issued so far, as their time running out would. */
    public void expireAccessTokens() {
        tokens.expireAll();
    }

    public JsonObject user(String email) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The school's form whose field holds the value. */
    public JsonObject form(String field, String value) {
        for (JsonElement organization : data.getAsJsonArray("organizations")) {
            for (JsonElement school : organization.getAsJsonObject().getAsJsonArray("schools")) {
                if (!school.getAsJsonObject().has("forms")) continue;
                for (JsonElement form : school.getAsJsonObject().getAsJsonArray("forms")) {
                    if (form.getAsJsonObject().get(field).getAsString().equals(value)) return form.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A JSON:API resource of the object: its type and id, and the rest as attributes when asked. */
    private static JsonObject resource(String type, JsonObject object, boolean attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.addProperty("id", object.get("id").getAsString());
        if (attributes) resource.add("attributes", object);
        return resource;
    }

    public JsonObject organization(long id) {
        return find(data.getAsJsonArray("organizations"), id);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        requests.add(request.getRequestUrl().encodedPath() + "?" + request.getRequestUrl().encodedQuery());
        String method = request.getMethod();
        Matcher m;
        if (failOnce.remove(path)) return error(500, "Server error");
        if (failOnceWithoutBody.remove(path)) return new MockResponse().setResponseCode(502);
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
        if ("GET".equals(method) && (m = GROUPS.matcher(path)).matches()) {
            JsonObject organization = organization(Long.parseLong(m.group(1)));
            if (organization == null || !organization.has("groups")) return error(404, "No push groups");
            JsonObject body = new JsonObject();
            body.add("groups", organization.get("groups"));
            return json(200, body);
        }
        if ("GET".equals(method) && (m = NOTIFICATIONS.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null) return error(404, "Unknown section");
            return page(request, "notifications", section.getAsJsonArray("notifications"));
        }
        if ("GET".equals(method) && (m = PAGES.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("pages")) return error(404, "Unknown section");
            JsonObject body = new JsonObject();
            body.add("pages", section.get("pages"));
            return json(200, body);
        }
        if ("GET".equals(method) && (m = MENUS.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("menus")) return error(404, "Unknown section");
            String filter = request.getRequestUrl().queryParameter("filter_id");
            JsonArray menus = new JsonArray();
            for (JsonElement menu : section.getAsJsonArray("menus")) {
                if (filter == null || menu.getAsJsonObject().get("filter_id").getAsString().equals(filter)) menus.add(menu);
            }
            MockResponse page = page(request, "menus", menus);
            JsonObject body = JsonParser.parseString(page.getBody().readUtf8()).getAsJsonObject();
            JsonObject meta = body.getAsJsonObject("meta");
            meta.add("disclaimer", section.get("disclaimer"));
            meta.add("queries", new JsonArray());
            return json(200, body);
        }
        if ("GET".equals(method) && (m = CALENDAR.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            String key = section == null ? null : section.has("events") ? "events" : section.has("scores") ? "scores" : null;
            if (key == null) return error(404, "Unknown section");
            String year = request.getRequestUrl().queryParameter("year");
            JsonObject dates = new JsonObject();
            for (JsonElement event : dated(section, key, request.getRequestUrl().queryParameter("filter"), null)) {
                String date = event.getAsJsonObject().get("date").getAsString();
                if (date.startsWith(year + "-")) dates.addProperty(date, dates.has(date) ? dates.get(date).getAsInt() + 1 : 1);
            }
            JsonObject calendars = new JsonObject();
            calendars.add("dates", dates);
            JsonObject body = new JsonObject();
            body.add("calendars", calendars);
            return json(200, body);
        }
        if ("GET".equals(method) && (m = EVENTS.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("events")) return error(404, "Unknown section");
            return page(request, "events", dated(section, "events", request.getRequestUrl().queryParameter("filter_id"),
                    request.getRequestUrl().queryParameter("date")));
        }
        if ("GET".equals(method) && (m = DIRECTORIES.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("directories")) return error(404, "Unknown section");
            String filter = request.getRequestUrl().queryParameter("filter_id");
            String query = request.getRequestUrl().queryParameter("q");
            JsonArray members = new JsonArray();
            for (JsonElement member : section.getAsJsonArray("directories")) {
                JsonObject entry = member.getAsJsonObject();
                if ((filter == null || entry.get("filter_id").getAsString().equals(filter))
                        && (query == null || entry.get("full_name").getAsString().toLowerCase().contains(query.toLowerCase()))) members.add(entry);
            }
            // A search has no page: it answers all its matches as one page.
            return page(request, "directories", members, m.group(2).equals("/search") ? Math.max(1, members.size()) : 20);
        }
        if ("GET".equals(method) && (m = DOCUMENTS.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("documents")) return error(404, "Unknown section");
            JsonObject root = section.getAsJsonObject("documents").deepCopy();
            addresses(root, request.getRequestUrl());
            JsonObject body = new JsonObject();
            if (m.group(3) != null) {
                JsonObject folder = folder(root, Long.parseLong(m.group(3)));
                if (folder == null) return error(404, "Unknown folder");
                body.add("entry", folder);
            } else if (m.group(2).equals("/search")) {
                JsonArray files = new JsonArray();
                search(root, request.getRequestUrl().queryParameter("q").toLowerCase(), files);
                body.add("files", files);
            } else {
                body = root;
            }
            return json(200, body);
        }
        // Every path under /files/ that ends in .jpg gets the same fixed image, whatever file the
        // path names, while the files a real server holds would each come back as themselves.
        if ("GET".equals(method) && FILES.matcher(path).matches() && path.endsWith(".jpg")) {
            // A 1x1 grey image.
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(
                    java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==")));
        }
        // Any other path under /files/ gets a short fixed text starting "%PDF-1.4 " followed by
        // the path, not the contents of a stored file.
        if ("GET".equals(method) && FILES.matcher(path).matches()) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf").setBody("%PDF-1.4 " + path);
        }
        if ("GET".equals(method) && (m = FEEDS.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("feed")) return error(404, "Unknown section");
            String filter = request.getRequestUrl().queryParameter("filter_id");
            JsonArray items = new JsonArray();
            for (JsonElement element : section.getAsJsonArray("feed")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                // A post's images are served here, at this server's address.
                if (item.has("images")) {
                    for (JsonElement image : item.getAsJsonArray("images")) {
                        for (String key : new String[] {"url", "thumbnail_url"}) {
                            image.getAsJsonObject().addProperty(key, request.getRequestUrl().resolve(image.getAsJsonObject().get(key).getAsString()).toString());
                        }
                    }
                }
                if (filter == null || item.get("filter_id").getAsString().equals(filter)) items.add(item);
            }
            int pageNo = Integer.parseInt(request.getRequestUrl().queryParameter("page_no"));
            int pageSize = Integer.parseInt(request.getRequestUrl().queryParameter("page_size"));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) page.add(items.get(i));
            JsonObject links = new JsonObject();
            if (pageNo * pageSize < items.size()) {
                links.addProperty("next", request.getRequestUrl().newBuilder().setQueryParameter("page_no", String.valueOf(pageNo + 1)).build().toString());
            }
            JsonObject meta = new JsonObject();
            meta.add("links", links);
            JsonObject body = new JsonObject();
            body.add("items", page);
            body.add("meta", meta);
            return json(200, body);
        }
        if ("GET".equals(method) && FORMS.matcher(path).matches()) {
            // The school's forms (JSON:API), 20 a page, those whose names hold the query; the last
            // page's link keeps its brackets as written.
            okhttp3.HttpUrl url = request.getRequestUrl();
            JsonArray forms = new JsonArray();
            for (JsonElement organization : data.getAsJsonArray("organizations")) {
                JsonObject school = find(organization.getAsJsonObject().getAsJsonArray("schools"), Long.parseLong(url.queryParameter("secondary_organization_id")));
                if (school == null || !school.has("forms")) continue;
                String query = url.queryParameter("query") == null ? "" : url.queryParameter("query").toLowerCase();
                for (JsonElement form : school.getAsJsonArray("forms")) {
                    if (form.getAsJsonObject().get("name").getAsString().toLowerCase().contains(query)) forms.add(form);
                }
            }
            int pageNo = Integer.parseInt(url.queryParameter("page[number]"));
            JsonArray resources = new JsonArray();
            for (int i = (pageNo - 1) * 20; i < Math.min(forms.size(), pageNo * 20); i++) {
                resources.add(resource("forms", forms.get(i).getAsJsonObject(), true));
            }
            JsonObject links = new JsonObject();
            links.addProperty("last", url.resolve("/api/v1/forms") + "?page[number]=" + Math.max(1, (forms.size() + 19) / 20));
            JsonObject body = new JsonObject();
            body.add("data", resources);
            body.add("links", links);
            return json(200, body);
        }
        if ("GET".equals(method) && (m = FORM_ELEMENTS.matcher(path)).matches()) {
            // A v2 form's elements (JSON:API), their choices as included resources.
            JsonObject form = form("id", m.group(1));
            if (form == null) return error(404, "Unknown form");
            JsonArray elements = new JsonArray();
            JsonArray included = new JsonArray();
            for (JsonElement item : form.getAsJsonArray("elements")) {
                JsonObject element = item.getAsJsonObject().deepCopy();
                JsonArray choices = new JsonArray();
                if (element.has("choices")) {
                    for (JsonElement choice : element.remove("choices").getAsJsonArray()) {
                        choices.add(resource("element_choices", choice.getAsJsonObject(), false));
                        included.add(resource("element_choices", choice.getAsJsonObject(), true));
                    }
                }
                JsonObject resource = resource("form_elements", element, true);
                JsonObject relation = new JsonObject();
                relation.add("data", choices);
                JsonObject relationships = new JsonObject();
                relationships.add("element_choices", relation);
                resource.add("relationships", relationships);
                elements.add(resource);
            }
            JsonObject body = new JsonObject();
            body.add("data", elements);
            body.add("included", included);
            return json(200, body);
        }
        if ("POST".equals(method) && (m = FORM_RESPONSES.matcher(path)).matches()) {
            // Answers to a v2 form, by its unique id; a required element without one is refused as
            // JSON:API errors.
            JsonObject form = form("unique_id", m.group(1));
            if (form == null) return error(404, "Unknown form");
            JsonArray answers = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("answers");
            JsonArray errors = new JsonArray();
            for (JsonElement item : form.getAsJsonArray("elements")) {
                JsonObject element = item.getAsJsonObject();
                if (!element.getAsJsonObject("config").get("required_answer").getAsBoolean()) continue;
                boolean answered = false;
                for (JsonElement answer : answers) {
                    answered |= answer.getAsJsonObject().get("form_element_id").getAsString().equals(element.get("id").getAsString());
                }
                if (answered) continue;
                JsonObject missing = new JsonObject();
                missing.addProperty("title", element.get("title").getAsString() + " is required");
                errors.add(missing);
            }
            if (errors.size() > 0) {
                JsonObject body = new JsonObject();
                body.add("errors", errors);
                return json(422, body);
            }
            form.getAsJsonArray("responses").add(answers);
            return json(201, new JsonObject());
        }
        if ((m = FORM.matcher(path)).matches()) {
            // A section's legacy form; what is posted to it is kept as one of its submissions.
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("form")) return error(404, "This section has no form");
            if ("GET".equals(method)) {
                JsonObject body = new JsonObject();
                body.add("form", section.get("form"));
                return json(200, body);
            }
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            if (!body.has("section") || !body.getAsJsonObject("section").has("properties")) return error(422, "No answers");
            section.getAsJsonArray("submissions").add(body.getAsJsonObject("section").get("properties"));
            return json(201, new JsonObject());
        }
        if ("GET".equals(method) && (m = SCORES.matcher(path)).matches()) {
            JsonObject section = section(Long.parseLong(m.group(1)));
            if (section == null || !section.has("scores")) return error(404, "Unknown section");
            return page(request, "scores", dated(section, "scores", request.getRequestUrl().queryParameter("filter_id"),
                    request.getRequestUrl().queryParameter("date")));
        }
        if ("GET".equals(method) && (m = HOME.matcher(path)).matches()) {
            for (JsonElement organization : data.getAsJsonArray("organizations")) {
                JsonObject school = find(organization.getAsJsonObject().getAsJsonArray("schools"), Long.parseLong(m.group(1)));
                if (school != null && school.has("home")) return json(200, school.get("home"));
            }
            return error(404, "This school has no home page");
        }
        if ("POST".equals(method) && (m = REGISTER_DEVICE.matcher(path)).matches()) {
            return registerDevice(decode(m.group(1)), JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
        }
        if ("POST".equals(method) && "/api/v1/groups.json".equals(path)) {
            JsonObject device = device(request.getRequestUrl().queryParameter("device_id"));
            if (device == null) return error(404, "Unknown device");
            String name = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()
                    .getAsJsonObject("group").get("name").getAsString();
            JsonObject group = null;
            for (JsonElement organization : data.getAsJsonArray("organizations")) {
                for (JsonElement candidate : organization.getAsJsonObject().getAsJsonArray("groups")) {
                    if (candidate.getAsJsonObject().get("name").getAsString().equals(name)) group = candidate.getAsJsonObject();
                }
            }
            if (group == null) return error(404, "Unknown group");
            JsonArray subscribed = device.getAsJsonArray("groups");
            if (!subscribed.contains(group.get("id"))) subscribed.add(group.get("id"));
            return json(200, group);
        }
        if ("DELETE".equals(method) && (m = GROUP.matcher(path)).matches()) {
            JsonObject device = device(request.getRequestUrl().queryParameter("device_id"));
            if (device == null || !device.getAsJsonArray("groups").remove(new com.google.gson.JsonPrimitive(Long.parseLong(m.group(1))))) {
                return error(404, "Not subscribed to this group");
            }
            return json(200, new JsonObject());
        }
        if ("POST".equals(method) && "/api/oauth/token".equals(path)) {
            return token(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
        }
        if ("POST".equals(method) && "/api/users/password".equals(path)) {
            String email = Multipart.field(request, "user[email]");
            if (email == null || email.isEmpty()) return error(422, "Email can't be blank");
            JsonObject user = user(email);
            if (user == null) return error(404, "Email not found");
            user.addProperty("reset_password_requested", true);
            return json(200, new JsonObject());
        }
        if ("POST".equals(method) && (m = RECORD_DEVICE.matcher(path)).matches()) {
            JsonObject user = user(decode(m.group(1)));
            if (user == null) return error(404, "Unknown user");
            JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            if (!user.has("device_tokens")) user.add("device_tokens", new JsonArray());
            user.getAsJsonArray("device_tokens").add(body.get("token"));
            return json(200, new JsonObject());
        }
        if ("DELETE".equals(method) && (m = DEVICE_TOKEN.matcher(path)).matches()) {
            JsonObject user = user(decode(m.group(1)));
            JsonArray deviceTokens = user == null ? null : user.getAsJsonArray("device_tokens");
            if (deviceTokens == null || !deviceTokens.remove(new com.google.gson.JsonPrimitive(decode(m.group(2))))) {
                return error(404, "Unknown device token");
            }
            return json(200, new JsonObject());
        }
        if ("GET".equals(method) && path.startsWith("/id/users/auth/")) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html")
                    .setBody("<html><body><h1>Sign in</h1><p>" + path.substring("/id/users/auth/".length()) + "</p></body></html>");
        }
        if ("/graphql".equals(path)) {
            String email = tokens.userOf("Bearer " + request.getHeader("Authorization"));
            return "websocket".equalsIgnoreCase(request.getHeader("Upgrade")) ? badges.socket(email) : badges.answer(request, email);
        }
        if ("PUT".equals(method) && path.startsWith("/uploads/")) return attachments.upload(decode(path.substring("/uploads/".length())), request);
        if (path.startsWith(ROOMS)) {
            String email = tokens.userOf(request.getHeader("Authorization"));
            if (email == null) return error(401, "Invalid or expired token");
            JsonObject user = user(email);
            if ("GET".equals(method) && (ROOMS + "v1/classes_teachers").equals(path)) {
                // A parent asks for a ward's classes by the ward's id; without one, the user's own.
                JsonObject owner = user;
                String wardId = request.getHeader("Lms-Ward-Id");
                if (wardId != null) owner = ward(user, wardId);
                if (owner == null) return error(404, "Unknown ward");
                JsonObject body = new JsonObject();
                body.add("classes", owner.get("classes"));
                return json(200, body);
            }
            if ((ROOMS + "cable").equals(path)) return chats.socket(user);
            if ("POST".equals(method) && (ROOMS + "v1/chat_threads/find").equals(path)) {
                return chats.find(user, JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
            }
            if ("POST".equals(method) && (ROOMS + "v1/chat_threads").equals(path)) {
                return chats.create(user, JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
            }
            // The class id matched in the path is not passed on to chats.attendees(), so here the
            // answer cannot depend on which class is asked for, although the path names one class.
            if ("GET".equals(method) && (m = CLASS_ATTENDEES.matcher(path)).matches()) return chats.attendees();
            if ("GET".equals(method) && (m = CLASS_THREADS.matcher(path)).matches()) return chats.list(user, decode(m.group(1)), request);
            if ("GET".equals(method) && (m = THREAD_MESSAGES.matcher(path)).matches()) return chats.messages(decode(m.group(1)), request);
            if ((m = ATTACHMENTS.matcher(path)).matches()) {
                if ("POST".equals(method)) return attachments.create(m.group(1), request, server.url("/").toString());
                if ("DELETE".equals(method)) return attachments.delete(m.group(1), request.getRequestUrl().queryParameter("attachment_ids"));
            }
            if ((m = ASSIGNMENT.matcher(path)).matches()) {
                JsonObject assignment = assignment(user, decode(m.group(1)));
                if (assignment == null) return error(404, "Unknown assignment");
                if ("GET".equals(method) && m.group(2) == null) return json(200, assignment);
                if (!"PUT".equals(method) || m.group(2) == null) return error(405, "Not allowed");
                // The user's work: its content and attachments; it is turned in.
                JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                JsonObject submission = assignment.getAsJsonObject("submission");
                if (!submission.get("id").getAsString().equals(body.get("submission_id").getAsString())) return error(422, "Not this assignment's submission");
                JsonObject content = new JsonObject();
                content.add("content", body.get("content"));
                JsonArray attachments = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("attachment_ids")) {
                    // An uploaded file, or else a link, which is its own address.
                    JsonObject attachment = this.attachments.listed(id.getAsString());
                    if (attachment == null) {
                        attachment = new JsonObject();
                        attachment.add("id", id);
                        attachment.add("fileName", id);
                        attachment.add("url", id);
                        attachment.addProperty("mimeType", "link");
                    }
                    attachments.add(attachment);
                }
                content.add("attachments", attachments);
                submission.add("content", content);
                submission.addProperty("turnedIn", true);
                return json(200, assignment);
            }
            if ("GET".equals(method) && (m = STREAMS.matcher(path)).matches()) {
                JsonObject room = room(user, decode(m.group(1)));
                if (room == null) return error(404, "Unknown class");
                String type = request.getRequestUrl().queryParameter("stream_type");
                JsonArray matching = new JsonArray();
                for (JsonElement post : room.getAsJsonArray("streams")) {
                    if (type == null || type.equals(post.getAsJsonObject().get("streamType").getAsString())) matching.add(post);
                }
                return tokenPage(request, "streamObjects", matching);
            }
            if ("GET".equals(method) && (m = ASSIGNMENTS.matcher(path)).matches()) {
                JsonObject room = room(user, decode(m.group(1)));
                if (room == null) return error(404, "Unknown class");
                // Created ones need action; submitted ones were turned in.
                boolean submitted = "FILTER_SUBMITTED".equals(request.getRequestUrl().queryParameter("filter"));
                JsonArray matching = new JsonArray();
                for (JsonElement assignment : room.getAsJsonArray("assignments")) {
                    if (assignment.getAsJsonObject().getAsJsonObject("submission").get("turnedIn").getAsBoolean() == submitted) matching.add(assignment);
                }
                return tokenPage(request, "assignments", matching);
            }
            if ("GET".equals(method) && (m = CLASS.matcher(path)).matches()) {
                JsonObject room = room(user, decode(m.group(1)));
                if (room == null) return error(404, "Unknown class");
                JsonObject body = new JsonObject();
                if (m.group(2) == null) {
                    body.add("description", room.get("description"));
                    body.add("owner", room.get("owner"));
                } else {
                    body.add("staff", room.has("staff") ? room.get("staff") : new JsonArray());
                }
                return json(200, body);
            }
            if ("GET".equals(method) && (ROOMS + "v1/whoami").equals(path)) {
                return json(200, user.get("profile"));
            }
            if ("GET".equals(method) && (ROOMS + "v1/users/available_wards").equals(path)) {
                JsonObject body = new JsonObject();
                body.add("wards", user.has("wards") ? user.get("wards") : new JsonArray());
                return json(200, body);
            }
        }
        return error(404, "No route for " + method + " " + path);
    }

    /** A phone is registered once; registering the same phone again gives its id back. */
    private MockResponse registerDevice(String sku, JsonObject body) {
        JsonArray devices = data.getAsJsonArray("devices");
        JsonObject device = null;
        for (JsonElement candidate : devices) {
            if (candidate.getAsJsonObject().get("uuid").getAsString().equals(body.get("uuid").getAsString())) {
                device = candidate.getAsJsonObject();
            }
        }
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", 9000 + devices.size() + 1);
            device.addProperty("sku", sku);
            device.add("uuid", body.get("uuid"));
            device.add("groups", new JsonArray());
            devices.add(device);
        }
        device.add("token", body.get("token"));
        JsonObject registered = new JsonObject();
        registered.add("id", device.get("id"));
        registered.addProperty("isEnable_notifications", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", registered);
        return json(200, answer);
    }

    /** One of the user's wards' classes, or of the user's own. */
    private static JsonObject room(JsonObject user, String id) {
        for (JsonObject room : rooms(user)) {
            if (room.get("id").getAsString().equals(id)) return room;
        }
        return null;
    }

    /** The classes of the user and of the user's wards. */
    private static java.util.List<JsonObject> rooms(JsonObject user) {
        JsonArray owners = new JsonArray();
        if (user.has("wards")) owners.addAll(user.getAsJsonArray("wards"));
        owners.add(user);
        java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
        for (JsonElement owner : owners) {
            for (JsonElement room : owner.getAsJsonObject().getAsJsonArray("classes")) rooms.add(room.getAsJsonObject());
        }
        return rooms;
    }

    /** The assignment of one of the user's or wards' classes. */
    private static JsonObject assignment(JsonObject user, String id) {
        for (JsonObject room : rooms(user)) {
            if (!room.has("assignments")) continue;
            for (JsonElement assignment : room.getAsJsonArray("assignments")) {
                if (assignment.getAsJsonObject().get("id").getAsString().equals(id)) return assignment.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ward(JsonObject user, String id) {
        if (!user.has("wards")) return null;
        for (JsonElement ward : user.getAsJsonArray("wards")) {
            if (ward.getAsJsonObject().get("userId").getAsString().equals(id)) return ward.getAsJsonObject();
        }
        return null;
    }

    /** A school's section, by its id. */
    public JsonObject section(long id) {
        for (JsonElement organization : data.getAsJsonArray("organizations")) {
            for (JsonElement school : organization.getAsJsonObject().getAsJsonArray("schools")) {
                JsonObject section = find(school.getAsJsonObject().getAsJsonArray("sections"), id);
                if (section != null) return section;
            }
        }
        return null;
    }

    /**
     * The section's events or games (key) of the filters given (ids, comma-separated, in brackets
     * or not; all when none) and of the day given, by date; each is dated its in_days after today,
     * a game started at its time that day.
     */
    private static JsonArray dated(JsonObject section, String key, String filters, String date) {
        String bare = filters == null ? "" : filters.replaceAll("[\\[\\]]", "");
        java.util.List<String> ids = bare.isEmpty() ? null : java.util.Arrays.asList(bare.split(","));
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : section.getAsJsonArray(key)) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            event.addProperty("date", java.time.LocalDate.now().plusDays(event.get("in_days").getAsLong()).toString());
            if (event.has("time")) event.addProperty("start_time", event.get("date").getAsString() + " " + event.get("time").getAsString());
            if ((ids == null || ids.contains(event.get("filter_id").getAsString()))
                    && (date == null || date.equals(event.get("date").getAsString()))) list.add(event);
        }
        list.sort(java.util.Comparator.comparing(event -> event.get("date").getAsString()));
        JsonArray events = new JsonArray();
        list.forEach(events::add);
        return events;
    }

    /** Gives each file of the folder and of its folders, at any depth, this server's address for its url. */
    private static void addresses(JsonObject folder, okhttp3.HttpUrl base) {
        for (JsonElement file : folder.getAsJsonArray("files")) {
            JsonObject entry = file.getAsJsonObject();
            entry.addProperty("url", base.resolve(entry.get("url").getAsString()).toString());
        }
        for (JsonElement child : folder.getAsJsonArray("folders")) addresses(child.getAsJsonObject(), base);
    }

    /** The folder with the id, at any depth below this one. */
    private static JsonObject folder(JsonObject parent, long id) {
        for (JsonElement child : parent.getAsJsonArray("folders")) {
            JsonObject found = child.getAsJsonObject().get("id").getAsLong() == id ? child.getAsJsonObject() : folder(child.getAsJsonObject(), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The files whose names hold the text, in the folder and its folders. */
    private static void search(JsonObject folder, String text, JsonArray found) {
        for (JsonElement file : folder.getAsJsonArray("files")) {
            if (file.getAsJsonObject().get("name").getAsString().toLowerCase().contains(text)) found.add(file);
        }
        for (JsonElement child : folder.getAsJsonArray("folders")) search(child.getAsJsonObject(), text, found);
    }

    /** The page asked by page_no and page_size (1 and 20 when not given), with the totals in meta. */
    private static MockResponse page(RecordedRequest request, String name, JsonArray items) {
        return page(request, name, items, 20);
    }

    private static MockResponse page(RecordedRequest request, String name, JsonArray items, int defaultSize) {
        String number = request.getRequestUrl().queryParameter("page_no");
        String size = request.getRequestUrl().queryParameter("page_size");
        int pageNo = number == null ? 1 : Integer.parseInt(number);
        int pageSize = size == null ? defaultSize : Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) page.add(items.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("total_pages", Math.max(1, (items.size() + pageSize - 1) / pageSize));
        meta.addProperty("total_count", items.size());
        JsonObject body = new JsonObject();
        body.add(name, page);
        body.add("meta", meta);
        return json(200, body);
    }

    /** The page after page_token ("t" and the index of its first item), page_size long, with both tokens. */
    static MockResponse tokenPage(RecordedRequest request, String name, JsonArray items) {
        String token = request.getRequestUrl().queryParameter("page_token");
        int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
        int size = Integer.parseInt(request.getRequestUrl().queryParameter("page_size"));
        int end = Math.min(items.size(), start + size);
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) page.add(items.get(i));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalItems", String.valueOf(items.size()));
        pageInfo.addProperty("totalPages", String.valueOf((items.size() + size - 1) / size));
        JsonObject body = new JsonObject();
        body.add(name, page);
        body.addProperty("nextPageToken", end < items.size() ? "t" + end : "");
        body.addProperty("previousPageToken", start > 0 ? "t" + Math.max(0, start - size) : "");
        body.add("pageInfo", pageInfo);
        return json(200, body);
    }

    public JsonObject device(String id) {
        if (id == null) return null;
        for (JsonElement candidate : data.getAsJsonArray("devices")) {
            if (candidate.getAsJsonObject().get("id").getAsString().equals(id)) return candidate.getAsJsonObject();
        }
        return null;
    }

    /** The password grant checks the user's password; the refresh grant takes only a refresh token it issued. */
    private MockResponse token(JsonObject body) {
        String grant = body.has("grant_type") ? body.get("grant_type").getAsString() : "";
        JsonObject user;
        if ("password".equals(grant)) {
            user = user(body.get("username").getAsString());
            if (user == null || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
                return error(401, "Invalid email or password");
            }
        } else if ("refresh_token".equals(grant)) {
            String email = tokens.useRefreshToken(body.get("refresh_token").getAsString());
            if (email == null) return error(401, "Invalid refresh token");
            user = user(email);
        } else {
            return error(400, "Unsupported grant type");
        }
        return json(200, tokens.issue(user));
    }

    private static String decode(String segment) {
        return java.net.URLDecoder.decode(segment, StandardCharsets.UTF_8);
    }

    private static JsonObject find(JsonArray array, long id) {
        if (array == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.get("id").getAsLong() == id) return object;
        }
        return null;
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(code, body).setStatus("HTTP/1.1 " + code + " " + message);
    }
}
