package eu.galdarex.bgrouplibrary.views.localization;

/**
 * A view that resolves its stored localization key again when asked, e.g. after the language
 * changed (LocalizationManager.refreshViews) or for another localization file
 * (LocalizationManager.updateKeysRecursive).
 */
public interface LocalizationAware {

    void refreshText();

    void formatWithArgs(String keyDepartment, String keySource);
}
