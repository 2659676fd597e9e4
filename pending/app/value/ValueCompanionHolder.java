/*
 * Gives every caller the same ValueFactory instance through the static Companion field.
 */
package app.value;

public abstract class ValueCompanionHolder {
  public static final ValueFactory Companion = new ValueFactory();
}
