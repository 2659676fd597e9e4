package callbacks;

import android.content.Context;

import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.ResultCallback;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;
import eu.galdarex.bgrouplibrary.tools.LocalizationCallback;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

/**
 * Follows a change of country and language: once the sales company of the new selection is
 * loaded, the texts of the new selection are fetched. If the company can't be loaded, the previous
 * selection is restored and the callback hears of the failure.
 */
public final class LocaleRefreshCallback implements ResultCallback {

    private final LocalizationRepository repository;
    private final Context context;
    private final LocalizationCallback callback;
    private final String previousCountryId;
    private final String previousLanguageId;

    public LocaleRefreshCallback(LocalizationRepository repository, Context context, LocalizationCallback callback,
            String previousCountryId, String previousLanguageId) {
        this.repository = repository;
        this.context = context;
        this.callback = callback;
        this.previousCountryId = previousCountryId;
        this.previousLanguageId = previousLanguageId;
    }

    @Override
    public void onResult(ResultStatus status, Object data) {
        if (status != null && status.success) {
            LocalizationManager.instance.fetchLocalizations(context, repository.countryId, repository.languageId, callback);
        } else {
            repository.setLocale(context, previousCountryId, previousLanguageId);
            callback.onFailure();
        }
    }
}
