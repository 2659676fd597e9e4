/*
 * Abstract holder exposing one shared ViewCompanion, created once at class load.
 */
package app.constants;

public abstract class ViewConstants {

    public static final ViewCompanion Companion = new ViewCompanion();
}
