/*
 * Receives the sales company answer for CompanyRepository. It replaces the repository's company,
 * stores it in companyStorage and reports success to the callback. When refresh is set and the
 * company changed, it also broadcasts COMPANY_CHANGED_ACTION. The callback is called without a
 * null check, so it must be non-null.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;
import android.content.Intent;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.response.Response;

public final class SalesCompanyReceiver extends ResponseReceiver {
    public final CompanyRepository repository;
    public final boolean refresh;
    public final ResultCallback callback;
    public final Context context;

    public SalesCompanyReceiver(CompanyRepository companyRepository, boolean refresh, ResultCallback resultCallback, Context context) {
        super();
        this.repository = companyRepository;
        this.refresh = refresh;
        this.callback = resultCallback;
        this.context = context;
    }

    @Override
    public final void onError(Response responseWrapper) {
        ResultCallback resultCallback = callback;
        SalesCompany company = repository.company;
        // Reports UNKNOWN_ERROR with null data and leaves repository.company unchanged.
        resultCallback.onResult(ResultStatus.ofError(BaseRepository.UNKNOWN_ERROR), null);
    }

    @Override
    public final void onResponse(Response responseWrapper) {
        Object obj;
        // A null response or null data installs a new empty SalesCompany rather than keeping the
        // old one.
        SalesCompany target = responseWrapper != null && (obj = responseWrapper.getData()) != null ?
                (SalesCompany) obj : new SalesCompany();

        // The old company is read before the overwrite so the comparison below can use it.
        SalesCompany previous = repository.company;
        repository.company = target;
        repository.companyStorage.storeCompany(context, target);
        // The change test is SalesCompany.equals; without refresh no broadcast is sent, even for a
        // different company.
        if (refresh && !target.equals(previous)) {
            Intent broadcastIntent = new Intent(CompanyRepository.COMPANY_CHANGED_ACTION);
            repository.contextHelper.sendBroadcast(broadcastIntent);
        }
        callback.onResult(ResultStatus.ofSuccess(false), repository.company);
    }
}
