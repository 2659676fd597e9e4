/*
 * ValueBase subtype that wraps one Position reference, set once at construction.
 */
package app.value;

import app.value.base.ValueBase;

public final class PositionValue extends ValueBase {
  public final Position position;

  public PositionValue(Position position) {
    this.position = position;
  }
}
