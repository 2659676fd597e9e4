/*
 * Marker interface joining TypeElement and TypeConstructor, with no members of its own.
 */
package app.types;

public interface TypeArgument extends TypeElement, TypeConstructor {
}
