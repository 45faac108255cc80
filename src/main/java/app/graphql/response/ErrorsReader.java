package app.graphql.response;

import api.GraphQLError;

import json.ResponseReader;

/**
 * Reads each element of the errors array as one GraphQLError object.
 */
public class ErrorsReader implements ResponseReader.ListReader<GraphQLError> {
    public ErrorsReader(ResponseParser parser) {}

    @Override
    public GraphQLError read(final ResponseReader reader) {
        return (GraphQLError)reader.readObject(true, new ErrorReader(this));
    }
}
