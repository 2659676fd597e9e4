package common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out request codes that differ within the process. They stay below 0xFFFF, as
 * FragmentActivity requires for request codes.
 */
public final class RequestCodeGenerator {

    private static final AtomicInteger last = new AtomicInteger(1000);

    private RequestCodeGenerator() {
    }

    public static int next() {
        return last.incrementAndGet() & 0xFFFF;
    }
}
