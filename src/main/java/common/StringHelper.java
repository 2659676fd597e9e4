/*
 * Joins values through String.valueOf and string concatenation, so a null argument becomes the
 * text "null" instead of throwing.
 */
package common;

/**
 * String joins used when building localization keys and placeholders.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String concatTwo(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /**
     * Only forwards to concatTwo, so both give the same result.
     */
    public static String concatSimple(Object first, Object second) {
        return concatTwo(first, second);
    }

    public static String concatThree(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
