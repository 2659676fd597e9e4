/*
 * Lists explicit and implicit consent types with their lowercase strings in value.
 */
package consent;

public enum ConsentType {
  EXPLICIT("explicit"),
  IMPLICIT("implicit");

  public static final ConsentTypeCompanion Companion = new ConsentTypeCompanion();
  public final String value;

  ConsentType(String value) {
    this.value = value;
  }

}
