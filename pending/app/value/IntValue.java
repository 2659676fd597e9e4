/*
 * Immutable ValueBase subtype that carries a single int, fixed at construction.
 */
package app.value;

import app.value.base.ValueBase;

public final class IntValue extends ValueBase {
  public final int value;

  public IntValue(int value) {
    this.value = value;
  }
}
