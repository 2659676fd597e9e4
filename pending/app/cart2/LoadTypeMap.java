/*
 * Builds a switch lookup table for LoadType that is sized by the enum's constant count. Fixed
 * positions 0, 2 and 1 get case numbers 1, 2 and 3, and any other slot stays 0. Each write is
 * guarded so that a NoSuchFieldError leaves its slot at 0.
 */
package app.cart2;

public abstract class LoadTypeMap {
    public static final int[] $SwitchMap$app$cart2$LoadType;

    static {
        int[] is = new int[LoadType.values().length];
        try {
            LoadType loadType = LoadType.LOAD_BY_PRODUCT;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadType loadType = LoadType.LOAD_BY_PRODUCT;
            is[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadType loadType = LoadType.LOAD_BY_PRODUCT;
            is[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$cart2$LoadType = is;
    }
}
