package eu.galdarex.bgrouplibrary.repository;

/**
 * Broadcast actions of the repositories. BROADCAST_ACTION is sent when the stored localization
 * (country, language) changes, as DepartmentLocalizationReceiver and LocalizationManager send it.
 */
public final class RepositoryActions {
    public static final String BROADCAST_ACTION = "action.localization.changed";

    private RepositoryActions() {
    }
}
