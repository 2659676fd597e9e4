/*
 * Shared static state: a mutable enabled flag and six zoom steps in descending order.
 */
package app.gift;

public abstract class ZoomLimits {
    public static boolean enabled;
    public static final int[] zoomSteps = {50, 25, 10, 5, 3, 2};
}
