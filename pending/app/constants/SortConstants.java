/*
 * Abstract holder exposing one shared SortCompanion, created once at class load.
 */
package app.constants;

public abstract class SortConstants {

    public static final SortCompanion Companion = new SortCompanion();
}
