/*
 * Enumerates five privacy law identifiers, with no fields or methods.
 */
package consent;

public enum PrivacyLaw {
  CPRA,
  VCDPA,
  CPA,
  CTDPA,
  UCPA
}
