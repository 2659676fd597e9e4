package app.pending;

import java.util.HashMap;

/**
 * Process-wide store of calls that failed and may be retried, by call name (e.g. "GET_CART_CALL");
 * the error dialog's buttons retry or drop them.
 */
public final class PendingCallStore {

    private static PendingCallStore instance;

    public final HashMap<String, Object> calls = new HashMap<>();

    private PendingCallStore() {
    }

    public static synchronized PendingCallStore getInstance() {
        if (instance == null) {
            instance = new PendingCallStore();
        }
        return instance;
    }
}
