package app.ui.common;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public abstract class JsonUtils {

    public static final Gson objectMapper = new Gson();

    /**
     * Builds a map with entries {key = args[2*k], value = args[2*k+1]}
     *
     * @param args the args which define the map as described above
     * @return a Map with the defined entries, never null
     * @throws IllegalArgumentException if args.length % 2 != 0
     */
    public static HashMap toMap(String... args) {
        // An odd count would leave a key without a value. For example, toMap("a","1","b","2")
        // gives {a=1, b=2}. A repeated key keeps its last value.
        if (args.length % 2 != 0) {
            throw new IllegalArgumentException("args must have length of % 2 == 0");
        }

        HashMap map = new HashMap<>();

        for (int i = 0; i < args.length; i += 2) {
            map.put(args[i], args[i + 1]);
        }

        return map;
    }

    /**
     * Builds a map with the single entry {key = key, value = value}
     *
     * @return a Map with the defined entry as described above, never null
     */
    public static ArrayMap singletonMap(String key, String value) {
        // Capacity 1 fits the single entry.
        ArrayMap map = new ArrayMap(1);
        map.put(key, value);
        return map;
    }

    /**
     * Converts by writing the object into a token buffer and reading it back as a Map. A null
     * object gives an empty map.
     */
    public static Map convertToMap(Object object) {
        if (object == null) {
            return new HashMap();
        }

        // write the value into a JSON tree and read it back as a map
        return objectMapper.fromJson(objectMapper.toJsonTree(object), Map.class);
    }
}
