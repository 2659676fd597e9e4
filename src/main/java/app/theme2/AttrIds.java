/*
 * Abstract holder of one public static array of four fixed integers named ATTRIBUTES.
 */
package app.theme2;

public abstract class AttrIds {

    public static final int[] ATTRIBUTES = new int[]{
            2130968648, 2130969048, 2130969179, 2130969985
    };
}
