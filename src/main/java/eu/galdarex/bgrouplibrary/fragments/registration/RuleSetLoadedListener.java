/*
 * Receives the customer rule set loaded for a RegistrationParentFragment, stores it in that
 * fragment and applies it to the form.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.repository.ResultCallback;
import eu.galdarex.bgrouplibrary.repository.ResultStatus;

public final class RuleSetLoadedListener implements ResultCallback {
    public final RegistrationParentFragment fragment;

    public RuleSetLoadedListener(RegistrationParentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onResult(ResultStatus status, Object result) {
        CustomerRuleSet ruleSet = (CustomerRuleSet) result;
        RegistrationParentFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            fragment.mRuleSet = ruleSet == null ? new CustomerRuleSet() : ruleSet;
            fragment.applyRuleSet();
        }
    }
}
