/*
 * Immutable ValueBase subtype that carries a single boolean, fixed at construction.
 */
package app.value;

import app.value.base.ValueBase;

public final class BoolValue extends ValueBase {
  public final boolean value;

  public BoolValue(boolean value) {
    this.value = value;
  }
}
