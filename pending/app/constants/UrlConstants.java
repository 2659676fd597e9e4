/*
 * Abstract holder exposing one shared UrlCompanion, created once at class load.
 */
package app.constants;

public abstract class UrlConstants {

    public static final UrlCompanion Companion = new UrlCompanion();
}
