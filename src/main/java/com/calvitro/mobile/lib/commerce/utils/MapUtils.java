package com.calvitro.mobile.lib.commerce.utils;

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
}
