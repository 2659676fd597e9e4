/*
 * Maps three consent link actions to javascript: URL strings calling the page's UC_UI object; the
 * accept-all and deny-all scripts then call UC_UI.closeCMP.
 */
package consent;

public enum ConsentLinkAction {
  ACCEPT_ALL_LINK("javascript:UC_UI.acceptAllConsents().then(UC_UI.closeCMP);"),
  DENY_ALL_LINK("javascript:UC_UI.denyAllConsents().then(UC_UI.closeCMP);"),
  SHOW_SECOND_LAYER("javascript:UC_UI.showSecondLayer()");

  public static final ConsentLinkActionCompanion Companion = new ConsentLinkActionCompanion();

  public final String script;

  ConsentLinkAction(String script) {
    this.script = script;
  }
}
