/*
 * Enumerates consent lifecycle events, each paired with a callback-style name in eventName, such
 * as ACCEPT_ALL_SERVICES with "onAcceptAllServices"; all constants share one
 * ConsentEventCompanion.
 */
package consent;

public enum ConsentEvent {
  ACCEPT_ALL_SERVICES("onAcceptAllServices"),
  DENY_ALL_SERVICES("onDenyAllServices"),
  ESSENTIAL_CHANGE("onEssentialChange"),
  INITIAL_PAGE_LOAD("onInitialPageLoad"),
  NON_EU_REGION("onNonEURegion"),
  SESSION_RESTORED("onSessionRestored"),
  TCF_STRING_CHANGE("onTcfStringChange"),
  UPDATE_SERVICES("onUpdateServices");

  public static final ConsentEventCompanion Companion = new ConsentEventCompanion();
  public final String eventName;

  ConsentEvent(String eventName) {
    this.eventName = eventName;
  }
}
