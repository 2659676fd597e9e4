/*
 * Abstract holder exposing one shared SizeCompanion, created once at class load.
 */
package app.constants;

public abstract class SizeConstants {

    public static final SizeCompanion Companion = new SizeCompanion();
}
