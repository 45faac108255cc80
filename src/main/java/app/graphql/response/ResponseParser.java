/*
 * Parses a GraphQL JSON response body into an Apollo Response for one operation. parse streams the
 * top-level object and hands the data object to the response field mapper through a
 * RealResponseReader. Errors are read through ErrorsReader and ErrorReader, which turn each entry
 * into an Error with parseErrors, and extensions are kept as a raw map. The ResponseNormalizer is
 * shared: it is prepared for the root query before reading, fed field data while data is mapped,
 * and its dependent keys are copied into the result afterwards.
 */
package app.graphql.response;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import okio.BufferedSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader;
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.internal.response.RealResponseReader;
import com.apollographql.apollo.internal.field.MapFieldValueResolver;
import com.apollographql.apollo.cache.normalized.internal.ResponseNormalizer;

/**
 * D is the operation's data type, and W is the wrapped type that the Response carries.
 */
public final class ResponseParser<D extends Operation.Data, W> {
    public final Operation<D, W, ?> query;
    /**
     * Maps a response reader over the data map to an instance of D.
     */
    public final ResponseFieldMapper responseMapper;
    public final ScalarTypeAdapters scalarAdapters;
    /**
     * The normalizer passed to the data reader, whose dependent keys are copied onto each
     * Response.
     */
    public final ResponseNormalizer<Map<String, Object>> callState;

    public ResponseParser(final Operation<D, W, ?> query, final ResponseFieldMapper responseMapper, final ScalarTypeAdapters scalarAdapters,
            final ResponseNormalizer<Map<String, Object>> callState) {
        this.query = query;
        this.responseMapper = responseMapper;
        this.scalarAdapters = scalarAdapters;
        this.callState = callState;
    }

    /**
     * callState.willResolveRootQuery must run before the loop because the data mapper is handed the same
     * callState. Top-level keys other than data, errors and extensions are skipped. A key that is
     * absent leaves its value null.
     */
    public Response<W> parse(final BufferedSource source) throws IOException {
        callState.willResolveRootQuery(query);
        BufferedSourceJsonReader jsonReader = null;
        try {
            // The reader is assigned inside try so that the finally block closes it. It stays null
            // if construction throws, which is why the null check is there.
            jsonReader = new BufferedSourceJsonReader(source);
            // The body must start with a JSON object, or beginObject throws.
            jsonReader.beginObject();
            final ResponseJsonStreamReader responseReader = new ResponseJsonStreamReader(jsonReader);
            List<Error> errors = null;
            D data = null;
            Map<String, Object> extensions = null;
            // Top-level keys may come in any order, and a repeated key overwrites the earlier
            // value.
            while(responseReader.hasNext()) {
                final String name = responseReader.nextName();
                if("data".equals(name)) {
                    data = responseReader.nextObject(true, new ResponseJsonStreamReader.ObjectReader<D>() {
                        @Override
                        public D read(final ResponseJsonStreamReader reader) throws IOException {
                            // The data object is first read fully into a map. A RealResponseReader
                            // then walks it with the operation's variables, a map-based value
                            // resolver, the scalar adapters and callState, so the mapper finds
                            // fields by name.
                            final Map<String, Object> data = (Map<String, Object>) reader.toMap();
                            final RealResponseReader responseReader = new RealResponseReader<>(query.variables(), data, new MapFieldValueResolver(), scalarAdapters, callState);
                            return (D) responseMapper.map(responseReader);
                        }
                    });
                } else if("errors".equals(name)) {
                    // errors is read as a list, and each element becomes one Error through
                    // ErrorsReader.
                    errors = responseReader.nextList(true, new ErrorsReader(this));
                } else if("extensions".equals(name)) {
                    extensions = responseReader.nextObject(true, new ResponseJsonStreamReader.ObjectReader<Map<String, Object>>() {
                        @Override
                        public Map<String, Object> read(final ResponseJsonStreamReader reader) throws IOException {
                            return (Map<String, Object>) reader.toMap();
                        }
                    });
                } else {
                    // skipNext consumes the whole value of an unknown key, nested objects
                    // included, so the loop lands on the next name.
                    responseReader.skipNext();
                }
            }
            // endObject throws if the reader is not at the end of the top-level object.
            jsonReader.endObject();
            Response.Builder<W> builder = Response.builder((Operation<?, W, ?>)query);
            // wrapData receives data even when it is null because the body had no data key.
            builder.data(query.wrapData(data));
            builder.errors(errors);
            // dependentKeys() is read only after the whole object has been consumed, so it includes keys
            // recorded while mapping data. If parsing throws, it is never read.
            builder.dependentKeys(callState.dependentKeys());
            builder.extensions(extensions);
            return new Response(builder);
        } finally {
            // Closing also runs when parsing throws.
            if(jsonReader != null) {
                jsonReader.close();
            }
        }
    }

    /**
     * Builds an Error from one errors entry. Example: {message: Bad, locations: [{line: 2}], path:
     * [a]} gives message Bad, one location (2, -1), and extra fields {path: [a]}.
     */
    public static Error parseErrors(final Map<String, Object> map) {
        // message defaults to empty, and a null message also gives empty. A message that is not a
        // string is converted with toString.
        String message = "";
        final List<Error.Location> locations = new ArrayList<>();
        final Map<String, Object> extraGraphQLErrorsMap = new HashMap<>();
        for(Map.Entry<String, Object> entry: map.entrySet()) {
            if("message".equals(entry.getKey())) {
                final Object messageObj = entry.getValue();
                if(messageObj == null) {
                    message = "";
                    continue;
                }
                message = messageObj.toString();
                continue;
            } else if("locations".equals(entry.getKey())) {
                // When present, locations must be a list of maps, and a null list adds no
                // locations.
                final List<Map<String, Object>> locationList = (List<Map<String, Object>>)entry.getValue();
                if(locationList == null) {
                    continue;
                }
                for(final Map<String, Object> location : locationList) {
                    // -1 marks a missing line or column, and a null location entry still adds a
                    // Location of (-1, -1). Values that are present must be non-null numbers and
                    // are converted with longValue, so 3.0 becomes 3.
                    long line = -1;
                    long column = -1;
                    if(location != null) {
                        for(final Map.Entry<String, Object> locationEntry: location.entrySet()) {
                            if("line".equals(locationEntry.getKey())) {
                                line = ((Number)locationEntry.getValue()).longValue();
                                continue;
                            }
                            if("column".equals(locationEntry.getKey())) {
                                column = ((Number)locationEntry.getValue()).longValue();
                                continue;
                            }
                        }
                    }
                    locations.add(new Error.Location(line, column));
                }
            } else {
                // Every other key with a non-null value is kept as an extra field, and keys with
                // null values are dropped.
                if(entry.getValue() != null) {
                    extraGraphQLErrorsMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return new Error(message, locations, extraGraphQLErrorsMap);
    }
}
