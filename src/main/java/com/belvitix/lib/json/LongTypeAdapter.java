/*
 * Reads long and Long values for Gson, treating an empty string and the text null as 0L. Other
 * input goes to getAsLong, and a NumberFormatException becomes a JsonSyntaxException, so Gson
 * reports it as bad input. Values are written back as plain JSON numbers.
 */
package com.belvitix.lib.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LongTypeAdapter implements JsonDeserializer, JsonSerializer<Long> {

    public Long parseLong(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Both checks compare the element's string form. An empty quoted string and a quoted
            // "null" therefore give 0L, while a quoted "abc" reaches getAsLong and fails.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseLong(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
