package enumutil;

/**
 * Helpers for enums that are kept as plain ints: a value is its ordinal plus one, so that 0 can
 * stand for "none".
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The values of an enum with count constants, in declaration order.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
