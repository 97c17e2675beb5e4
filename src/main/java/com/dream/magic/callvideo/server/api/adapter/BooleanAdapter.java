/*
 * Gson adapter that reads loosely typed booleans: JSON null gives null, a number is true when
 * non-zero, and a string goes through Boolean.valueOf, so "TRUE" is true but "yes" or "1" is
 * false. Writing emits null or a plain boolean.
 */
package com.dream.magic.callvideo.server.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != null) {
            switch (token) {
                case NULL:
                    // Consumes the null token so the reader moves past it.
                    in.nextNull();
                    break;
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextInt() != 0;
                case STRING:
                    return Boolean.valueOf(in.nextString());
            }
        }

        return null;
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }

    }
}
