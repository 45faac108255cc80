/*
 * Reads one GraphQL error JSON object into a map and converts it with ResponseParser.parseErrors.
 * The ErrorsReader passed to the constructor is not kept.
 */
package app.graphql.response;

import com.apollographql.apollo.api.Error;

import java.io.IOException;
import java.util.Map;

import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;

public class ErrorReader implements ResponseJsonStreamReader.ObjectReader<Error> {
    public ErrorReader(ErrorsReader errorsReader) {}

    @Override
    public Error read(final ResponseJsonStreamReader reader) throws IOException {
        final Map<String, Object> map = (Map<String, Object>) reader.toMap();
        return ResponseParser.parseErrors(map);
    }
}
