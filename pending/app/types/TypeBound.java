/*
 * Marker interface extending only TypeConstructor, with no members of its own.
 */
package app.types;

public interface TypeBound extends TypeConstructor {
}
