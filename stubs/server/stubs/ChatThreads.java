// Part of the server stand-in (see PortalServer): the rooms API's chat threads and its cable
// socket (ActionCable's frames): a thread found by its class and members, and each message sent on
// a thread's channel kept and echoed to the thread's subscribers, the sender too. The threads are
// the seed's "chat_threads". A subscription to a thread's read receipts clears the user's unread
// count, as a receipt does.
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
        /** For a class inbox's subscription: its user and class; otherwise null. */
        final String userId;
        final String classId;

        Subscription(String threadId, String identifier, WebSocket socket) {
            this(threadId, identifier, socket, null, null);
        }

        Subscription(String threadId, String identifier, WebSocket socket, String userId, String classId) {
            this.threadId = threadId;
            this.identifier = identifier;
            this.socket = socket;
            this.userId = userId;
            this.classId = classId;
        }
    }

    private final PortalServer server;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    /** While false, messages sent on the socket are lost and not echoed, as on a socket that stalls. */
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
            return PortalServer.json(200, found(thread));
        }
        JsonObject error = new JsonObject();
        error.addProperty("message", "Not found");
        // 5 is the not-found code, for which the app starts an empty thread.
        error.addProperty("code", 5);
        return PortalServer.json(404, error);
    }

    /** A thread as find and create answer it: its id, class, title and members' ids. */
    private static JsonObject found(JsonObject thread) {
        JsonObject found = new JsonObject();
        found.add("id", thread.get("id"));
        found.add("class_id", thread.get("class_id"));
        found.add("title", thread.get("title"));
        JsonArray people = new JsonArray();
        for (JsonElement id : thread.getAsJsonArray("participants")) {
            JsonObject person = new JsonObject();
            person.add("userId", id);
            people.add(person);
        }
        found.add("participants", people);
        return found;
    }

    /** A new thread of the class with the user and the members asked, with no messages yet. */
    MockResponse create(JsonObject user, JsonObject body) {
        JsonArray threads = server.data().getAsJsonArray("chat_threads");
        JsonObject thread = new JsonObject();
        thread.addProperty("id", "thread:" + (threads.size() + 1));
        thread.add("class_id", body.get("classId"));
        thread.addProperty("title", "");
        JsonArray participants = new JsonArray();
        participants.add(user.getAsJsonObject("profile").get("userId"));
        participants.addAll(body.getAsJsonArray("participantUserIds"));
        thread.add("participants", participants);
        thread.add("messages", new JsonArray());
        threads.add(thread);
        return PortalServer.json(200, found(thread));
    }

    /** The staff who can be messaged in a class: the seed's staff members. */
    MockResponse attendees() {
        JsonArray teachers = new JsonArray();
        for (String id : server.data().getAsJsonObject("chat_people").keySet()) {
            if ("staff".equals(server.data().getAsJsonObject("chat_people").getAsJsonObject(id).get("participantType").getAsString())) teachers.add(person(id));
        }
        JsonObject body = new JsonObject();
        body.add("teachers", teachers);
        return PortalServer.json(200, body);
    }

    /** The class's threads of the user, the latest message first, by token pages. */
    MockResponse list(JsonObject user, String classId, okhttp3.mockwebserver.RecordedRequest request) {
        String userId = user.getAsJsonObject("profile").get("userId").getAsString();
        List<JsonObject> threads = new java.util.ArrayList<>();
        for (JsonElement item : server.data().getAsJsonArray("chat_threads")) {
            JsonObject thread = item.getAsJsonObject();
            if (thread.get("class_id").getAsString().equals(classId) && thread.getAsJsonArray("participants").contains(new com.google.gson.JsonPrimitive(userId))) threads.add(thread);
        }
        threads.sort(java.util.Comparator.comparing(ChatThreads::lastSentAt).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject thread : threads) page.add(inboxRow(thread, userId));
        return PortalServer.tokenPage(request, "chat_threads", page);
    }

    private static String lastSentAt(JsonObject thread) {
        JsonArray messages = thread.getAsJsonArray("messages");
        return messages.size() == 0 ? "" : messages.get(messages.size() - 1).getAsJsonObject().get("created_at").getAsString();
    }

    /** The thread as the user's inbox lists it: its members, its last message and the user's unread count. */
    private JsonObject inboxRow(JsonObject thread, String userId) {
        JsonObject row = new JsonObject();
        row.add("id", thread.get("id"));
        row.add("class_id", thread.get("class_id"));
        row.add("title", thread.get("title"));
        row.addProperty("attachment_count", "0");
        JsonArray people = new JsonArray();
        for (JsonElement id : thread.getAsJsonArray("participants")) {
            people.add(person(id.getAsString()));
        }
        row.add("participants", people);
        JsonArray messages = thread.getAsJsonArray("messages");
        if (messages.size() > 0) row.add("last_message_sent", messages.get(messages.size() - 1));
        int unread = thread.has("unread") && thread.getAsJsonObject("unread").has(userId) ? thread.getAsJsonObject("unread").get(userId).getAsInt() : 0;
        row.addProperty("unread_messages", unread > 0);
        row.addProperty("unread_messages_count", unread);
        return row;
    }

    /**
     * A message from a member of the thread, as another device would send it: kept, counted
     * unread for the other members, echoed to the thread's subscribers and pushed to the inboxes.
     */
    public void post(String threadId, String userId, String content) {
        deliver(thread(threadId), userId, content, "delivery:" + System.nanoTime());
    }

    /** The message is kept, and sent to the thread's subscribers, with its author as the rooms API lists one. */
    private void deliver(JsonObject thread, String authorId, String content, String deliveryId) {
        JsonObject message = new JsonObject();
        message.addProperty("delivery_id", deliveryId);
        message.addProperty("id", "message:" + (thread.getAsJsonArray("messages").size() + 1));
        message.add("chat_thread_id", thread.get("id"));
        message.addProperty("content", content);
        message.addProperty("created_at", java.time.Instant.now().toString());
        message.add("created_by", person(authorId));
        thread.getAsJsonArray("messages").add(message);
        if (!thread.has("unread")) thread.add("unread", new JsonObject());
        for (JsonElement member : thread.getAsJsonArray("participants")) {
            String id = member.getAsString();
            if (id.equals(authorId)) continue;
            JsonObject unread = thread.getAsJsonObject("unread");
            unread.addProperty(id, (unread.has(id) ? unread.get(id).getAsInt() : 0) + 1);
        }
        if (!echo) return;
        for (Subscription subscription : subscriptions) {
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("identifier", subscription.identifier);
            if (thread.get("id").getAsString().equals(subscription.threadId)) {
                broadcast.add("message", message);
            } else if (thread.get("class_id").getAsString().equals(subscription.classId)
                    && thread.getAsJsonArray("participants").contains(new com.google.gson.JsonPrimitive(subscription.userId))) {
                broadcast.add("message", inboxRow(thread, subscription.userId));
            } else {
                continue;
            }
            subscription.socket.send(broadcast.toString());
        }
    }

    /** A member of a thread as the rooms API lists one: the seed's person with their user id. */
    private JsonObject person(String userId) {
        JsonObject person = server.data().getAsJsonObject("chat_people").getAsJsonObject(userId).deepCopy();
        person.addProperty("id", userId);
        person.addProperty("userId", userId);
        return person;
    }

    /** A thread's messages, the newest first, 20 a page by token, with its members. */
    MockResponse messages(String threadId, okhttp3.mockwebserver.RecordedRequest request) {
        JsonObject thread = thread(threadId);
        if (thread == null) return PortalServer.error(404, "Unknown thread");
        JsonArray newestFirst = new JsonArray();
        JsonArray stored = thread.getAsJsonArray("messages");
        // The attachments filter keeps the messages with files, whose addresses are on this server.
        boolean attachmentsOnly = "MESSAGES_FILTER_ATTACHMENTS".equals(request.getRequestUrl().queryParameter("filter"));
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject message = stored.get(i).getAsJsonObject().deepCopy();
            if (attachmentsOnly && !message.has("attachments")) continue;
            if (message.has("attachments")) {
                for (JsonElement file : message.getAsJsonArray("attachments")) {
                    file.getAsJsonObject().addProperty("url", request.getRequestUrl().resolve(file.getAsJsonObject().get("url").getAsString()).toString());
                }
            }
            message.add("created_by", person(message.getAsJsonObject("created_by").get("userId").getAsString()));
            newestFirst.add(message);
        }
        String token = request.getRequestUrl().queryParameter("page_token");
        int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
        int end = Math.min(newestFirst.size(), start + 20);
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) page.add(newestFirst.get(i));
        JsonArray members = new JsonArray();
        for (JsonElement id : thread.getAsJsonArray("participants")) members.add(person(id.getAsString()));
        JsonObject body = new JsonObject();
        body.add("messages", page);
        body.addProperty("nextPageToken", end < newestFirst.size() ? "t" + end : "");
        body.add("participants", members);
        return PortalServer.json(200, body);
    }

    private void read(JsonObject thread, String userId) {
        if (thread.has("unread")) thread.getAsJsonObject("unread").addProperty(userId, 0);
        for (Subscription subscription : subscriptions) {
            if (!userId.equals(subscription.userId) || !thread.get("class_id").getAsString().equals(subscription.classId)) continue;
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("identifier", subscription.identifier);
            broadcast.add("message", inboxRow(thread, userId));
            subscription.socket.send(broadcast.toString());
        }
    }

    /** Whether a socket is subscribed to the thread's channel. */
    public boolean subscribed(String threadId) {
        return subscriptions.stream().anyMatch(subscription -> threadId.equals(subscription.threadId));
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
                // This stub sends no ping frames after the welcome, unlike Action Cable, which
                // pings each open connection every few seconds.
                socket.send("{\"type\":\"welcome\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String identifier = frame.get("identifier").getAsString();
                JsonObject channel = JsonParser.parseString(identifier).getAsJsonObject();
                if ("subscribe".equals(frame.get("command").getAsString())) {
                    if (channel.has("chat_thread_id")) subscriptions.add(new Subscription(channel.get("chat_thread_id").getAsString(), identifier, socket));
                    if ("ChatListChannel".equals(channel.get("channel").getAsString())) {
                        // The inbox's id: "userId,classId" in Base64.
                        String[] inbox = new String(java.util.Base64.getMimeDecoder().decode(channel.get("id").getAsString())).trim().split(",");
                        subscriptions.add(new Subscription(null, identifier, socket, inbox[0], inbox[1]));
                    }
                    JsonObject confirm = new JsonObject();
                    confirm.addProperty("type", "confirm_subscription");
                    confirm.addProperty("identifier", identifier);
                    socket.send(confirm.toString());
                    // Subscribing to a thread's read receipts is the user opening it: the thread is read.
                    if ("ReadReceiptsChannel".equals(channel.get("channel").getAsString()) && thread(channel.get("org_id").getAsString()) != null) {
                        read(thread(channel.get("org_id").getAsString()), user.getAsJsonObject("profile").get("userId").getAsString());
                    }
                    return;
                }
                // Every command other than subscribe is read as a message carrying data. Action
                // Cable instead ends the subscription on an unsubscribe command, which this stub
                // does not handle.
                JsonObject data = JsonParser.parseString(frame.get("data").getAsString()).getAsJsonObject();
                JsonObject thread = thread(data.get("chat_thread_id").getAsString());
                if (thread == null) return;
                // A read receipt carries no message: the thread is read by the user, which their inbox shows.
                if (!data.has("message")) {
                    read(thread, user.getAsJsonObject("profile").get("userId").getAsString());
                    return;
                }
                if (!echo) return;
                deliver(thread, user.getAsJsonObject("profile").get("userId").getAsString(),
                        data.get("message").getAsString(), data.getAsJsonArray("message_ids").get(0).getAsString());
            }

            /** A close from the app is answered with a close, as the protocol asks. */
            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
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
