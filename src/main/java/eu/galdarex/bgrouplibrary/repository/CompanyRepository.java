/*
 * Holds the sales company and customer rule set, read from CompanyStorage when the object is
 * built, and serves them from memory or through a network GET on the shared API client.
 * loadCompany and loadRuleSet answer the callback at once with the cached value unless a network
 * load is forced. When it is forced, they build a receiver, a ResponseType and a URL from a string
 * resource, and send the request; SalesCompanyReceiver or CustomerRuleSetReceiver handles the
 * reply. getInstance creates one shared instance on first use.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import app.api3.BgroupApiClient;
import app.common.ResourceFormatter;
import app.common.StringViewUtils;
import config.ServiceConfig;
import app.ui.common.ApiClient;

import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.tools.storage.CompanyStorage;

import lifecycle.FragmentLifecycleListener;

import java.util.HashMap;

public final class CompanyRepository extends BaseRepository {
    public static CompanyRepository instance;
    public final BgroupApiClient requester;
    public final CompanyStorage companyStorage;

    public SalesCompany company;
    /**
     * In this class only the key true is written or read, so the map holds at most one rule set.
     */
    public final HashMap<Boolean, CustomerRuleSet> ruleSets = new HashMap<>();


    /**
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static CompanyRepository getInstance(Context context) {
        if (CompanyRepository.instance == null) {
            CompanyRepository.instance = new CompanyRepository(context);
        }
        return CompanyRepository.instance;
    }

    public CompanyRepository(Context context) {
        super(context);
        requester = ApiClient.client;
        companyStorage = new CompanyStorage(context);
        // Storage is read synchronously here. If this leaves company null, getCompany falls back
        // to an empty SalesCompany.
        company = companyStorage.loadCompany(context).getData();
        ruleSets.put(true, companyStorage.loadRuleSet(context).getData());
    }

    /**
     * The cached branch reports ofSuccess(true) with the in-memory company, which may be null, and
     * needs a non-null callback. The network branch hands callback, updated and context to
     * SalesCompanyReceiver.
     */
    public final void loadCompany(final Context context, final boolean forceNetworkLoad, final ResultCallback<SalesCompany> callback, final boolean updated) {
        if (!forceNetworkLoad) {
            callback.onResult(ResultStatus.ofSuccess(true), company);
        } else {
            final SalesCompanyReceiver networkCallback = new SalesCompanyReceiver(this, updated, callback, context);
            final ResponseType responseType = new ResponseType(20, SalesCompany.class, ErrorList.class);
            final ServiceConfig config = requester.config;
            final String url = ResourceFormatter.formatResourceUrl(requester.context, config, R.string.path_sales_company);
            final HashMap<String, String> headers = new HashMap<>();
            // Only the company request carries this header; the rule set request passes no
            // headers.
            headers.put("CONTROL-AUTH-TYPE", "TEMP");
            requester.sendRequest(networkCallback, responseType, false, null, url, null, headers, "GET", null, null);
        }
    }

    /**
     * Never returns null. The empty SalesCompany made for a missing company is not stored in the
     * field.
     */
    public final SalesCompany getCompany() {
        SalesCompany company = this.company;
        if (company == null) {
            company = new SalesCompany();
        }
        return company;
    }

    //the rule set is kept under the key true
    public final void loadRuleSet(Context context, boolean forceNetworkLoad, final FragmentLifecycleListener progressPublisher, final ResultCallback<CustomerRuleSet> callback) {
        // A null callback is allowed on the cached path. The network path passes progressPublisher
        // to sendRequest so the request can report progress.
        if (!forceNetworkLoad) {
            if (callback != null) {
                callback.onResult(ResultStatus.ofSuccess(true), ruleSets.get(true));
            }
        } else {
            final CustomerRuleSetReceiver networkCallback = new CustomerRuleSetReceiver(this, context, callback);
            final ResponseType responseType = new ResponseType(20, CustomerRuleSet.class, ErrorList.class);
            final ServiceConfig config = requester.config;
            final String url = ResourceFormatter.formatResourceUrl(requester.context, config, R.string.path_b2b_ruleset);
            requester.sendRequest(networkCallback, responseType, false, null, url, null, null, "GET", null, progressPublisher);
        }
    }

    /**
     * Joins "action.", the simple class name and ".company.changed".
     */
    public final static String COMPANY_CHANGED_ACTION = StringViewUtils.concatThree("action.", CompanyRepository.class.getSimpleName(), ".company.changed");
}
