/*
 * Reads one top-level JSON object and looks at three names: data, errors and extensions. Any other
 * top-level value is skipped. The data object is turned into a map and run through the field
 * mapper by a RealResponseReader that shares the recorder. The result is assembled into a Response
 * together with the recorder's dependent keys. The recorder must be primed before reading, and the
 * JSON reader is closed on every exit path.
 */
package graphql.response;

import api.Operation;
import api.Response;
import api.ScalarTypeAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import json.BufferedSourceJsonReader;
import json.ResponseJsonStreamReader;
import mapper.ResponseFieldMapper;
import normalizer.ResponseNormalizer;
import reader.RealResponseReader;
import resolver.MapFieldValueResolver;
import source.JsonSource;

/**
 * Parses a JSON operation response into a {@link Response}.
 */
public final class ResponseParser<D extends Operation.Data, W> {
    public final Operation<D, W, ?> operation;
    public final ResponseFieldMapper responseFieldMapper;
    public final ScalarTypeAdapters scalarAdapters;
    /**
     * Passed to every RealResponseReader made during parse, so keys recorded while data is mapped
     * are what dependentKeys returns afterwards.
     */
    public final ResponseNormalizer<Map<String, Object>> recorder;

    public ResponseParser(
            Operation<D, W, ?> operation,
            ResponseFieldMapper responseFieldMapper,
            ScalarTypeAdapters scalarAdapters,
            ResponseNormalizer<Map<String, Object>> recorder
    ) {
        this.operation = operation;
        this.responseFieldMapper = responseFieldMapper;
        this.scalarAdapters = scalarAdapters;
        this.recorder = recorder;
    }

    public final Response<W> parse(JsonSource source) throws IOException {
        // Runs before any field is read so the recorder attaches what follows to this operation's
        // root.
        recorder.willResolveRootQuery(this.operation);
        // Declared outside the try so the finally block closes it only if construction succeeded.
        BufferedSourceJsonReader reader = null;
        try {
            reader = new BufferedSourceJsonReader(source);
            reader.beginObject();
            ResponseJsonStreamReader responseReader = new ResponseJsonStreamReader(reader);
            // Each of these three stays null when its field is absent from the JSON, and the
            // Response then carries null for it.
            List errors = null;
            Operation.Data data = null;
            Map extensions = null;
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                if ("data".equals(fieldName)) {
                    data = (Operation.Data) responseReader.nextObject(true, new ResponseJsonStreamReader.ObjectReader<Object>() {
                        @Override
                        public Object read(ResponseJsonStreamReader jsonReader) throws IOException {
                            // The whole data object is materialized as a map first; the mapper
                            // then reads fields from that map rather than from the stream.
                            Map map = jsonReader.toMap();
                            return responseFieldMapper.map(new RealResponseReader<>(operation.variables(), map, new MapFieldValueResolver(), scalarAdapters, recorder));
                        }
                    });
                } else if ("errors".equals(fieldName)) {
                    errors = responseReader.nextList(true, new ErrorListReader());
                } else if ("extensions".equals(fieldName)) {
                    extensions = responseReader.nextObject(true, new ExtensionsReader());
                } else {
                    // Unknown fields are skipped whole so the next nextName call lands on the
                    // following key.
                    responseReader.jsonReader.skipValue();
                }
            }
            reader.endObject();

            Response.Builder builder = Response.Companion.builder(operation);
            // wrapData gets null when the response had no data field.
            builder.data = (W) ((Operation) operation).wrapData(data);
            builder.errors = errors;
            // Read only after the loop, so it includes every key recorded while data was mapped.
            builder.dependentKeys = recorder.dependentKeys();
            builder.extensions = extensions;
            return new Response<>(builder);

        } finally {
            if (reader != null) {
                // Runs after success or an IOException alike, releasing the source.
                reader.close();
            }
        }
    }
}
