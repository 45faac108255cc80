package app.graphql.response;

import api.GraphQLError;

import java.util.Map;

import json.ResponseReader;

/**
 * Reads one element of errors as a map and converts it with parseErrors.
 */
public class ErrorReader implements ResponseReader.ObjectReader<GraphQLError> {
    public ErrorReader(ErrorsReader errorsReader) {}

    @Override
    public GraphQLError read(final ResponseReader reader) {
        final Map<String, Object> map = (Map<String, Object>) reader.readMap();
        return ResponseParser.parseErrors(map);
    }
}
