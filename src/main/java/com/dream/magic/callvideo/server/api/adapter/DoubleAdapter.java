/*
 * Gson adapter that reads doubles from numbers, booleans (1.0 or 0.0) and strings, and writes them
 * back as plain JSON numbers or null.
 */
package com.dream.magic.callvideo.server.api.adapter;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DoubleAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != null) {
            switch (token) {
                case NULL:
                    // The null is consumed before falling through to return null.
                    in.nextNull();
                    break;
                case BOOLEAN:
                    return in.nextBoolean() ? 1.0D : 0.0D;
                case NUMBER:
                    return in.nextDouble();
                case STRING:
                    try {
                        String ds = in.nextString();
                        // An empty string is parsed as "0", giving 0.0; text such as "abc" throws
                        // NumberFormatException and yields null instead of failing the whole
                        // parse.
                        return Double.parseDouble(TextUtils.isEmpty(ds) ? "0" : ds);
                    } catch (NumberFormatException e) {
                        return null;
                    }
            }
        }

        return null;
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value((double) value);
        }

    }
}
