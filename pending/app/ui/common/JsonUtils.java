package app.ui.common;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class JsonUtils {

    public static final L1.t_2 objectMapper = new L1.t_2(null);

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
    public static androidx.collection.f_2 singletonMap(String key, String value) {
        // Capacity 1 fits the single entry.
        androidx.collection.f_2 map = new androidx.collection.f_2(1);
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

        L1.t_2 mapper = objectMapper;
        L1.g_2 mapType = mapper.U.j(Map.class);
        d2.z_2 buffer = new d2.z_2(mapper);
        // The buffer follows the mapper's big-decimal setting for floats.
        if (mapper.Y.o(L1.f_2.USE_BIG_DECIMAL_FOR_FLOATS)) {
            buffer.a0 = true;
        }
        Object result;
        try {
            // write the value into the buffer without a root wrapper
            L1.A_2 serializationConfig = mapper.V;
            // Clears the WRAP_ROOT_VALUE bit. A new config is built only if that bit was set;
            // otherwise the existing one is reused.
            int features = ~L1.B_2.WRAP_ROOT_VALUE.U & serializationConfig.d0;
            L1.A_2 config = features != serializationConfig.d0
                    ? new L1.A_2(serializationConfig, serializationConfig.s, features)
                    : serializationConfig;
            new Z1.h_2(mapper.W, config, mapper.X).I(buffer, object);

            // read the buffered content back as a map
            d2.x_2 parser = buffer.r0(mapper);
            L1.e_2 deserializationConfig = mapper.Y;
            D1.m_2 token = parser.U;
            // With no current token, the parser advances once. An empty buffer is an error.
            if (token == null) {
                token = parser.j0();
                if (token == null) {
                    throw new R1.b_2(parser, "No content to map due to end-of-input");
                }
            }
            // A JSON null goes through the deserializer's null handling. A closing token yields
            // null.
            if (token == D1.m_2.VALUE_NULL) {
                O1.k_2 context = new O1.k_2(mapper.Z, deserializationConfig, parser);
                result = mapper.b(context, mapType).b(context);
            } else if (token != D1.m_2.END_ARRAY && token != D1.m_2.END_OBJECT) {
                O1.k_2 context = new O1.k_2(mapper.Z, deserializationConfig, parser);
                result = mapper.b(context, mapType).d(parser, context);
            } else {
                result = null;
            }
            parser.close();
        } catch (IOException e) {
            // Write or read failures surface as IllegalArgumentException.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return (Map) result;
    }
}
