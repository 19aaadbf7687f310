/*
 * Enum singleton that owns one Gson instance. It leaves HTML characters unescaped, writes null
 * fields, and uses the lenient Integer, Double and Long adapters for both boxed and primitive
 * types. The conversion methods all delegate to that instance. listTypeOf builds a List type at
 * runtime so that fromJsonList can decode an array of a class that is passed as a value.
 */
package com.belvitix.lib.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public enum JsonHelper {
    INSTANCE;

    Gson gson;

    JsonHelper() {
        gson = new GsonBuilder().disableHtmlEscaping().serializeNulls()
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .create();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public <T> List<T> fromJsonList(String json, Class<T> clz) {
        return gson.fromJson(json, listTypeOf(clz));
    }

    /**
     * gson is set in the constructor, so this branch runs only if the field was cleared, and it
     * rebuilds the same configuration.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().serializeNulls()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .create();
        }
        return gson;
    }

    /**
     * For example, listTypeOf(String.class) gives List<String> with no owner type. It relies on a
     * class from Gson's internal package.
     */
    public static Type listTypeOf(Type elementType) {
        return com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(null, List.class, new Type[]{elementType});
    }
}
