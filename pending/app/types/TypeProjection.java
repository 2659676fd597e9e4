/*
 * Marker interface joining TypeNode with OneArgFunction, with no members of its own.
 */
package app.types;

import functions.OneArgFunction;

public interface TypeProjection extends TypeNode, OneArgFunction {
}
