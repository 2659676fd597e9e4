/*
 * Empty final class with no members; TcfSegmentDefaults holds one shared instance of it as its
 * Companion.
 */
package app.consent3;

public final class TcfConstantsCompanion {

}
