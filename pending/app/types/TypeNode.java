/*
 * Marker interface extending only TypeSymbol, with no members of its own.
 */
package app.types;

public interface TypeNode extends TypeSymbol {
}
