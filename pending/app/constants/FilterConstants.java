/*
 * Abstract holder exposing one shared FilterCompanion, created once at class load.
 */
package app.constants;

public abstract class FilterConstants {

    public static final FilterCompanion Companion = new FilterCompanion();
}
