/*
 * Names the two layout manager kinds a list can use: grid or linear.
 */
package app.ui2;

public enum LayoutManagerType {
    GRID_LAYOUT_MANAGER,
    LINEAR_LAYOUT_MANAGER
}
