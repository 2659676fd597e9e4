/*
 * Marker interface joining TypeNode with SuspendFunction2, with no members of its own.
 */
package app.types;

import functions.SuspendFunction2;

public interface TypeParameter extends TypeNode, SuspendFunction2 {
}
