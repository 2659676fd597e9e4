/*
 * Keeps the sales company and the B2B customer registration rule set as JSON files below
 * "salescompany/" in the app files directory, using the file-based load and store of LocalStorage.
 * A stored file takes precedence over a bundled asset with the same path.
 */
package eu.galdarex.bgrouplibrary.tools.storage;

import android.content.Context;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;

import java.io.File;

public class CompanyStorage extends LocalStorage {

    private static final String BASE_DIR = "salescompany/";

    private static final String SALES_COMPANY_JSON = BASE_DIR + "salesCompany.json";

    private static final String B2B_RULE_SET_JSON = BASE_DIR + "b2bCustomerRegistrationRules.json";

    public CompanyStorage(Context context) {
        super(context);
    }

    public LocalStorage.StorageEntity<SalesCompany> loadCompany(Context context) {
        // Missing or unreadable data yields an empty SalesCompany rather than null.
        return load(context, new File(SALES_COMPANY_JSON), SalesCompany.class, new SalesCompany());
    }

    public void storeCompany(Context context, SalesCompany company) {
        store(context, new File(SALES_COMPANY_JSON), company);
    }

    /**
     * Storing null deletes the file, so later loads fall back to the bundled asset, if one exists.
     */
    public void clearCompany(Context context) {
        store(context, new File(SALES_COMPANY_JSON), null);
    }

    public LocalStorage.StorageEntity<CustomerRuleSet> loadRuleSet(Context context) {
        // Unlike loadCompany, the default here is null.
        return load(context, getRuleSetFile(), CustomerRuleSet.class, null);
    }

    public void storeRuleSet(Context context, CustomerRuleSet ruleSet) {
        store(context, getRuleSetFile(), ruleSet);
    }

    public void clearRuleSet(Context context) {
        store(context, getRuleSetFile(), null);
    }

    private static File getRuleSetFile() {
        return new File(B2B_RULE_SET_JSON);
    }

    @Override
    public String[] getObservedKeys() {
        // Returning null makes the preference listener ignore every change.
        return null;
    }

    @Override
    public String getPreferenceName() {
        // Null selects the default shared preferences for the listener registration.
        return null;
    }
}
