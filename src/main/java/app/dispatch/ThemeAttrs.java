/*
 * Holds three constant arrays of resource ids in public static fields. Arrays stay mutable, so any
 * write changes them for every caller.
 */
package app.dispatch;

public abstract class ThemeAttrs {
    public static final int[] firstAttrIds = {2130970014, 2130970015, 2130970017, 2130970020};
    public static final int[] secondAttrIds = {2130970016, 2130970018, 2130970021, 2130970022, 2130970023};
    public static final int[] thirdAttrIds = {2130970019};
}
