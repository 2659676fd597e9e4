/*
 * Handles the rule-set answer for CompanyRepository and reports to an optional callback. A
 * received rule set is put into the repository's ruleSets map and written to companyStorage. On a
 * failed request, the stored rule set is read back instead.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.response.Response;

import java.util.HashMap;

public final class CustomerRuleSetReceiver extends ResponseReceiver {
    public final CompanyRepository ruleSetRepository;
    public final Context context;
    public final ResultCallback callback;

    public CustomerRuleSetReceiver(CompanyRepository companyRepository, Context context, ResultCallback resultCallback) {
        super();
        this.ruleSetRepository = companyRepository;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public final void onError(Response responseWrapper) {
        // Falls back to the rule set last written by storeRuleSet. If none is stored, the callback
        // gets an error status whose error is null.
        CustomerRuleSet customerRuleSet = (CustomerRuleSet) ruleSetRepository.companyStorage.loadRuleSet(context).getData();
        ResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onResult(customerRuleSet == null ? ResultStatus.ofError(null) : ResultStatus.ofSuccess(true), customerRuleSet);
        }
    }

    @Override
    public final void onResponse(Response response) {
        // A null response or null data ends here silently: nothing is stored and the callback is
        // never called.
        if (response != null) {
            Object data = response.getData();
            if (data != null) {
                HashMap ruleSets = ruleSetRepository.ruleSets;
                CustomerRuleSet customerRuleSet = (CustomerRuleSet) data;
                // Boolean.TRUE is the only key written here, so each new rule set replaces the
                // previous one.
                ruleSets.put(Boolean.TRUE, customerRuleSet);
                ruleSetRepository.companyStorage.storeRuleSet(context, customerRuleSet);
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(ResultStatus.ofSuccess(true), customerRuleSet);
                }
            }
        }
    }
}
