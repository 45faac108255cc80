// Part of the server stand-in (see PortalServer): the rooms API's chat threads and its cable
// socket (ActionCable's frames): a thread found by its class and members, and each message sent on
// a thread's channel kept and echoed to the thread's subscribers, the sender too. The threads are
// the seed's "chat_threads".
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

public final class ChatThreads {
    private static final class Subscription {
        final String threadId;
        final String identifier;
        final WebSocket socket;

        Subscription(String threadId, String identifier, WebSocket socket) {
            this.threadId = threadId;
            this.identifier = identifier;
            this.socket = socket;
        }
    }

    private final PortalServer server;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    /** While false, messages are kept but not echoed, as a socket that stalls. */
    public volatile boolean echo = true;

    ChatThreads(PortalServer server) {
        this.server = server;
    }

    /** The thread of the class whose members are the user and the ones asked; 404 when there is none. */
    MockResponse find(JsonObject user, JsonObject body) {
        java.util.Set<String> members = new java.util.HashSet<>();
        members.add(user.getAsJsonObject("profile").get("userId").getAsString());
        for (JsonElement id : body.getAsJsonArray("participantUserIds")) members.add(id.getAsString());
        for (JsonElement item : server.data().getAsJsonArray("chat_threads")) {
            JsonObject thread = item.getAsJsonObject();
            java.util.Set<String> participants = new java.util.HashSet<>();
            for (JsonElement id : thread.getAsJsonArray("participants")) participants.add(id.getAsString());
            if (!thread.get("class_id").getAsString().equals(body.get("class_id").getAsString()) || !participants.equals(members)) continue;
            JsonObject found = new JsonObject();
            found.add("id", thread.get("id"));
            found.add("class_id", thread.get("class_id"));
            found.add("title", thread.get("title"));
            JsonArray people = new JsonArray();
            for (String id : participants) {
                JsonObject person = new JsonObject();
                person.addProperty("userId", id);
                people.add(person);
            }
            found.add("participants", people);
            return PortalServer.json(200, found);
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", "Not found");
        error.addProperty("code", 404);
        return PortalServer.json(404, error);
    }

    /** The thread of the id, as the seed holds it. */
    public JsonObject thread(String id) {
        for (JsonElement thread : server.data().getAsJsonArray("chat_threads")) {
            if (thread.getAsJsonObject().get("id").getAsString().equals(id)) return thread.getAsJsonObject();
        }
        return null;
    }

    /** The cable socket: welcome, a confirmation for each subscription, and an echo of each message. */
    MockResponse socket(JsonObject user) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send("{\"type\":\"welcome\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String identifier = frame.get("identifier").getAsString();
                JsonObject channel = JsonParser.parseString(identifier).getAsJsonObject();
                if ("subscribe".equals(frame.get("command").getAsString())) {
                    if (channel.has("chat_thread_id")) subscriptions.add(new Subscription(channel.get("chat_thread_id").getAsString(), identifier, socket));
                    JsonObject confirm = new JsonObject();
                    confirm.addProperty("type", "confirm_subscription");
                    confirm.addProperty("identifier", identifier);
                    socket.send(confirm.toString());
                    return;
                }
                JsonObject data = JsonParser.parseString(frame.get("data").getAsString()).getAsJsonObject();
                // A read receipt carries no message; it is not echoed.
                if (!data.has("message")) return;
                JsonObject thread = thread(data.get("chat_thread_id").getAsString());
                if (thread == null) return;
                JsonObject message = new JsonObject();
                message.add("delivery_id", data.getAsJsonArray("message_ids").get(0));
                message.addProperty("id", "message:" + (thread.getAsJsonArray("messages").size() + 1));
                message.add("chat_thread_id", data.get("chat_thread_id"));
                message.add("content", data.get("message"));
                message.addProperty("created_at", java.time.Instant.now().toString());
                message.add("created_by", user.get("profile"));
                thread.getAsJsonArray("messages").add(message);
                if (!echo) return;
                for (Subscription subscription : subscriptions) {
                    if (!subscription.threadId.equals(thread.get("id").getAsString())) continue;
                    JsonObject broadcast = new JsonObject();
                    broadcast.addProperty("identifier", subscription.identifier);
                    broadcast.add("message", message);
                    subscription.socket.send(broadcast.toString());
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
}
