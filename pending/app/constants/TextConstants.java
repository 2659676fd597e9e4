/*
 * Abstract holder exposing one shared TextCompanion, created once at class load.
 */
package app.constants;

public abstract class TextConstants {

    public static final TextCompanion Companion = new TextCompanion();

}
