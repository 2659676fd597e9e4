/*
 * Settings source that exposes one shared SettingsHolderCompanion instance through its static
 * Companion field.
 */
package app.response;

public final class SettingsHolder implements SettingsSource {
  public static final SettingsHolderCompanion Companion = new SettingsHolderCompanion();
}
