// Part of the server stand-in (see PortalServer): the badges' GraphQL endpoint (the getUserBadges
// query and the resetBadgeCount mutation) and its AppSync-style real-time socket, which pushes
// a class's counts to the user's subscriptions whenever they change. The counts are each user's
// "badges" in the seed: class id to {stream, classwork, messages}. The user is the one whose token
// the user_id argument carries; an empty or unknown one is answered with a GraphQL error.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Badges {
    private final PortalServer server;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private static final class Subscription {
        final String email;
        final String id;
        final WebSocket socket;

        Subscription(String email, String id, WebSocket socket) {
            this.email = email;
            this.id = id;
            this.socket = socket;
        }
    }

    Badges(PortalServer server) {
        this.server = server;
    }

    /** A query or mutation, for the user whose token the user_id argument carries. */
    MockResponse answer(RecordedRequest request, String caller) {
        if (caller == null) return PortalServer.error(401, "Invalid or expired token");
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        JsonObject variables = body.getAsJsonObject("variables");
        String email = userOf(variables.get("user_id"));
        if (email == null) {
            JsonObject errors = new JsonObject();
            errors.add("errors", unknownUser());
            return PortalServer.json(200, errors);
        }
        JsonObject counts = counts(email);
        JsonObject result = new JsonObject();
        if ("getUserBadgesQuery".equals(body.get("operationName").getAsString())) {
            int total = 0;
            for (String classId : counts.keySet()) {
                for (String type : counts.getAsJsonObject(classId).keySet()) total += counts.getAsJsonObject(classId).get(type).getAsInt();
            }
            result.addProperty("__typename", "UserBadges");
            result.addProperty("badges", counts.toString());
            result.add("class_id", null);
            result.add("client_id", variables.get("client_id"));
            result.addProperty("total_badges", total);
            result.add("user_id", variables.get("user_id"));
            return data("getUserBadges", result);
        }
        String classId = variables.get("class_id").getAsString();
        String type = variables.get("badge_type").getAsString();
        set(email, classId, type, 0);
        result.addProperty("__typename", "Badge");
        result.addProperty("badge_type", type);
        result.addProperty("badges", counts.getAsJsonObject(classId).toString());
        result.addProperty("class_id", classId);
        result.add("client_id", variables.get("client_id"));
        result.add("user_id", variables.get("user_id"));
        return data("resetBadgeCount", result);
    }

    /** Sets one count of a class and pushes the class's counts to the user's subscriptions. */
    void set(String email, String classId, String type, int count) {
        JsonObject counts = counts(email);
        if (!counts.has(classId)) counts.add(classId, new JsonObject());
        counts.getAsJsonObject(classId).addProperty(type, count);
        JsonObject update = new JsonObject();
        update.addProperty("badges", counts.getAsJsonObject(classId).toString());
        update.addProperty("class_id", classId);
        update.addProperty("badge_type", type);
        update.addProperty("__typename", "UserBadges");
        JsonObject data = new JsonObject();
        data.add("onUpdateUserBadges", update);
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        for (Subscription subscription : subscriptions) {
            if (subscription.email.equals(email)) subscription.socket.send(message("data", subscription.id, payload).toString());
        }
    }

    /** The real-time socket: connection_init is acknowledged, start subscribes, stop ends it. */
    MockResponse socket(String email) {
        if (email == null) return PortalServer.error(401, "Invalid or expired token");
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                String type = message.get("type").getAsString();
                String id = message.has("id") ? message.get("id").getAsString() : null;
                if ("connection_init".equals(type)) {
                    JsonObject payload = new JsonObject();
                    // AppSync follows the acknowledgement with periodic keep-alive ("ka") messages
                    // within this timeout; this stub sends none, so the socket stays silent until
                    // a count changes.
                    payload.addProperty("connectionTimeoutMs", 300000);
                    socket.send(message("connection_ack", null, payload).toString());
                } else if ("start".equals(type)) {
                    JsonObject data = JsonParser.parseString(message.getAsJsonObject("payload").get("data").getAsString()).getAsJsonObject();
                    String user = userOf(data.getAsJsonObject("variables").get("userId"));
                    if (user == null) {
                        JsonObject payload = new JsonObject();
                        payload.add("errors", unknownUser());
                        socket.send(message("error", id, payload).toString());
                        return;
                    }
                    subscriptions.add(new Subscription(user, id, socket));
                    socket.send(message("start_ack", id, null).toString());
                } else if ("stop".equals(type)) {
                    subscriptions.removeIf(subscription -> subscription.id.equals(id));
                    socket.send(message("complete", id, null).toString());
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                subscriptions.removeIf(subscription -> subscription.socket == socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                subscriptions.removeIf(subscription -> subscription.socket == socket);
            }
        });
    }

    /** The user whose live token the argument is; null for an empty or unknown one. */
    private String userOf(JsonElement userId) {
        return userId == null || userId.isJsonNull() ? null : server.tokens.userOf("Bearer " + userId.getAsString());
    }

    private static JsonArray unknownUser() {
        JsonObject error = new JsonObject();
        error.addProperty("message", "Unknown user_id");
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    private JsonObject counts(String email) {
        JsonObject user = server.user(email);
        if (!user.has("badges")) user.add("badges", new JsonObject());
        return user.getAsJsonObject("badges");
    }

    private static MockResponse data(String field, JsonObject result) {
        JsonObject data = new JsonObject();
        data.add(field, result);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return PortalServer.json(200, body);
    }

    private static JsonObject message(String type, String id, JsonObject payload) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        if (id != null) message.addProperty("id", id);
        if (payload != null) message.add("payload", payload);
        return message;
    }
}
