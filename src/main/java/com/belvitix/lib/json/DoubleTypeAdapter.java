/*
 * Gson adapter that reads doubles leniently. An empty string or the text null becomes 0, anything
 * else is read with getAsDouble, and a number that fails to parse is rethrown as a
 * JsonSyntaxException. Writing wraps the value in a JsonPrimitive.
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

public class DoubleTypeAdapter implements JsonDeserializer, JsonSerializer<Double> {

    public Double parseDouble(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString throws for elements that have no single string form, such as objects.
            // The catch ignores that and leaves the decision to getAsDouble.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0d;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseDouble(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
