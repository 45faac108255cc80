/*
 * Reads each element of a GraphQL errors array as an object by delegating to a new ErrorReader.
 * The parser argument is not kept.
 */
package app.graphql.response;

import com.apollographql.apollo.api.Error;

import java.io.IOException;

import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;

public class ErrorsReader implements ResponseJsonStreamReader.ListReader<Error> {
    public ErrorsReader(ResponseParser parser) {}

    @Override
    public Error read(final ResponseJsonStreamReader reader) throws IOException {
        return (Error)reader.nextObject(true, new ErrorReader(this));
    }
}
