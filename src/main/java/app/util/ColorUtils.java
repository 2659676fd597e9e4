package app.util;

/**
 * Helpers for the search suggestion type, kept as a plain int code (1 search term, 2 category,
 * 3 product; names in StringViewUtils.typeName).
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The codes of an int-coded type with count values, in declaration order: 1 to count. */
    public static int[] typeCodes(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /**
     * How a suggestion row shows its thumbnail: 2 loads the suggestion's image URL (products),
     * 1 shows the no-image placeholder (categories), 0 shows nothing (search terms).
     */
    public static int iconKind(int code) {
        switch (code) {
            case 3:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }
}
