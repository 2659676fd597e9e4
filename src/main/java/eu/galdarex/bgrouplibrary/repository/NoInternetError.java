/*
 * A RepositoryError with code 1000 whose message is the localized
 * common_error_no_internet_connection text.
 */
package eu.galdarex.bgrouplibrary.repository;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public final class NoInternetError extends RepositoryError {
    public NoInternetError() {
        super(1000, LocalizationManager.localize("common_error_no_internet_connection").toString());
    }
}
