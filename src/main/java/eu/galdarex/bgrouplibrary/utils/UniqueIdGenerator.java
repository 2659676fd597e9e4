/*
 * Issues increasing ids from process-wide atomic counters that start at 0 and increment before
 * each read, so the first id is 1.
 */
package eu.galdarex.bgrouplibrary.utils;

import java.util.concurrent.atomic.AtomicLong;

public class UniqueIdGenerator {

    private static UniqueIdGenerator INSTANCE = new UniqueIdGenerator();
    private AtomicLong atomicLong;

    private UniqueIdGenerator() {
        atomicLong = new AtomicLong(0);
    }

    /**
     * String and int ids share one counter; e.g. "REQUEST_ID_1" is followed by getUniqueId()
     * returning 2.
     */
    public static String getUniqueStringId() {
        return "REQUEST_ID_" + INSTANCE.atomicLong.incrementAndGet();
    }

    public static int getUniqueId() {
        return (int) INSTANCE.atomicLong.incrementAndGet();
    }

    /**
     * Loader ids use a separate counter, so they can repeat values from the outer class.
     */
    public static class LoaderId {
        private static LoaderId INSTANCE = new LoaderId();
        private AtomicLong atomicLong;

        private LoaderId() {
            atomicLong = new AtomicLong(0);
        }

        public static int getUniqueId() {
            return (int) INSTANCE.atomicLong.incrementAndGet();
        }
    }
}
