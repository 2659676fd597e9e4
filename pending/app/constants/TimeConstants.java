/*
 * Abstract holder exposing one shared TimeCompanion, created once at class load.
 */
package app.constants;

public abstract class TimeConstants {

    public static final TimeCompanion Companion = new TimeCompanion();

}
