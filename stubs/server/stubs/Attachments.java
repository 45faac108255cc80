// Part of the server stand-in (see PortalServer): the rooms API's attachments. Creating one in a
// section answers its presigned upload address (on this server) and its public address; the bytes
// put to the upload address are kept; a delete by ids removes them.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class Attachments {
    private final Map<String, JsonObject> created = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    /** POST v1/{section}/attachments: {file_name, mime_type, alt_text}. */
    MockResponse create(String section, RecordedRequest request, String base) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        if (!body.has("file_name") || !body.has("mime_type")) return PortalServer.error(422, "A file name and type are needed");
        String id = "attachment:" + next.getAndIncrement();
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", id);
        attachment.addProperty("section", section);
        attachment.addProperty("fileName", body.get("file_name").getAsString());
        attachment.addProperty("mimeType", body.get("mime_type").getAsString());
        if (body.has("alt_text")) attachment.add("alt_text", body.get("alt_text"));
        attachment.addProperty("presignedUrl", base + "uploads/" + id);
        attachment.addProperty("publicUrl", base + "files/" + id + "/" + body.get("file_name").getAsString());
        created.put(id, attachment);
        return PortalServer.json(200, attachment);
    }

    /** PUT to the presigned address: the file's bytes. */
    MockResponse upload(String id, RecordedRequest request) {
        if (!created.containsKey(id)) return PortalServer.error(403, "Not a presigned address");
        uploaded.put(id, request.getBody().readByteArray());
        return new MockResponse().setResponseCode(200);
    }

    /** DELETE v1/{section}/attachments?attachment_ids=a,b. */
    MockResponse delete(String section, String ids) {
        for (String id : ids.split(",")) {
            JsonObject attachment = created.get(id);
            if (attachment != null && attachment.get("section").getAsString().equals(section)) {
                created.remove(id);
                uploaded.remove(id);
            }
        }
        return new MockResponse().setResponseCode(200);
    }

    /** The attachment as the rooms API lists it in a submission; null when there is none. */
    JsonObject listed(String id) {
        JsonObject attachment = created.get(id);
        if (attachment == null) return null;
        JsonObject listed = new JsonObject();
        listed.addProperty("id", id);
        listed.add("fileName", attachment.get("fileName"));
        listed.add("mimeType", attachment.get("mimeType"));
        listed.add("url", attachment.get("publicUrl"));
        return listed;
    }

    /** The names of the files of the section whose bytes arrived. */
    public List<String> uploadedFiles(String section) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, byte[]> entry : uploaded.entrySet()) {
            JsonObject attachment = created.get(entry.getKey());
            if (attachment.get("section").getAsString().equals(section)) names.add(attachment.get("fileName").getAsString());
        }
        return names;
    }

    /** The bytes put for the file of that name. */
    public byte[] bytes(String fileName) {
        for (Map.Entry<String, byte[]> entry : uploaded.entrySet()) {
            if (created.get(entry.getKey()).get("fileName").getAsString().equals(fileName)) return entry.getValue();
        }
        return null;
    }
}
