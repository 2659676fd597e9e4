/*
 * ValueBase subtype holding a boxed Long, so its value may be null.
 */
package app.value;

import app.value.base.ValueBase;

public final class LongValue extends ValueBase {
  public final Long value;

  public LongValue(Long value) {
    this.value = value;
  }
}
