/*
 * Abstract holder exposing one shared ColorCompanion, created once at class load.
 */
package app.constants;

public abstract class ColorConstants {

    public static final ColorCompanion Companion = new ColorCompanion();

}
