/*
 * Gson adapter that reads integers from numbers, booleans (1 or 0) and strings, and writes them
 * back as plain JSON numbers or null.
 */
package com.dream.magic.callvideo.server.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != null) {
            switch(token) {
                case NULL:
                    // The null is consumed before falling through to return null.
                    in.nextNull();
                    break;
                case BOOLEAN:
                    return in.nextBoolean() ? 1 : 0;
                case NUMBER:
                    return in.nextInt();
                case STRING:
                    try {
                        // Unlike DoubleAdapter, an empty string is not mapped to zero: "12" gives
                        // 12, while "" or "1.5" throw NumberFormatException and yield null.
                        return Integer.parseInt(in.nextString());
                    } catch (NumberFormatException e) {
                        return null;
                    }
            }
        }

        return null;
    }

    @Override
    public void write(JsonWriter out, Integer integer) throws IOException {
        if (integer == null) {
            out.nullValue();
        } else {
            out.value((int) integer);
        }

    }
}
