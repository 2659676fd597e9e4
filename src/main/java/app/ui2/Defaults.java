/*
 * Empty final class that declares no fields or methods.
 */
package app.ui2;

public final class Defaults {
}
