package com.calvitro.mobile.lib.commerce.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Map helpers of the commerce library.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A map holding the one given entry, e.g. a body's content type and content for
     * HttpService.JsonRequestBody.
     */
    public static Map<String, String> createSingleElementMap(String key, String value) {
        Map<String, String> map = new HashMap<>(1);
        map.put(key, value);
        return map;
    }

    /**
     * A map of the given keys and values, passed alternately (key, value, key, value, ...).
     */
    public static Map<String, String> createElementMap(String... keysAndValues) {
        Map<String, String> map = new HashMap<>(keysAndValues.length / 2);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The query object's fields as request parameters, under their JSON names; null fields are left
     * out, and a nested value is given as its JSON text.
     */
    public static Map<String, String> toMap(Object query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        JsonObject json = new Gson().toJsonTree(query).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
