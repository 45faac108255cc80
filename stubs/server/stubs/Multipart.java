// Part of the server stand-in (see PortalServer): reads a field of a multipart/form-data body.
package stubs;

import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.RecordedRequest;

final class Multipart {
    private Multipart() {
    }

    static String field(RecordedRequest request, String name) {
        String type = request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = request.getBody().readString(StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"" + name + "\"")) continue;
            String value = part.substring(headersEnd + 4);
            return value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
        }
        return null;
    }
}
