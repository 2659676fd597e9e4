/*
 * Loads cost centers, unit and department addresses, and points of service through the shared API
 * client. Every load method returns a new MutableLiveData that later receives a ResultWrapper.
 * Cost centers are kept in a TimedCache keyed by user and department. Unit addresses are kept in a
 * HashMap keyed by UserDepartmentPair, and a SummaryViewBinding accumulator merges the user and
 * department address responses into one AddressBuckets. Point-of-service loads use no cache.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.api3.BgroupApiClient;
import app.chemical.SummaryViewBinding;
import app.common.ResourceFormatter;
import app.common.StringViewUtils;
import app.product.related.MultiResponseReceiver;
import app.ui.common.ApiClient;
import app.ui.common.ValidationConstants;
import app.user.UserSessionViewModel;

import cache.TimedCache;

import com.calvitro.mobile.lib.http.error.ErrorList;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.query.QueryAddressAddUpdate;
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

import java.util.HashMap;

public final class AddressRepository extends BaseRepository {

    /**
     * Made on the first getInstance call; later calls return it and ignore their context.
     */
    public static AddressRepository instance;

    public final UserSessionViewModel userSessionViewModel;
    public final BgroupApiClient requestManager;

    /**
     * Unit address results per user/department pair. loadUnitAddresses reads it and hands this
     * repository and the key to the accumulator.
     */
    public final HashMap<UserDepartmentPair, AddressBuckets> cache = new HashMap<>();
    public final MutableLiveData liveData = new MutableLiveData();

    /**
     * Cost center results keyed by user uid joined with the parent department uid; entries count
     * as fresh for ValidationConstants.oneHourMillis.
     */
    public final TimedCache costCenterCache = new TimedCache(ValidationConstants.oneHourMillis);

    public AddressRepository(Context context) {
        super(context);

        requestManager = ApiClient.client;
        userSessionViewModel = new UserSessionViewModel(context);
    }

    public static AddressRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AddressRepository(context);
        }
        return instance;
    }

    public final MutableLiveData loadCostCenter(Department parent, User user, boolean asRegistered) {
        MutableLiveData liveData = new MutableLiveData();
        // A missing or anonymous user gets an error result (DefaultRepositoryError with code 1)
        // and no request is sent.
        if (user == null || user.isAnonymous()) {
            liveData.postValue(new ResultWrapper(ResultStatus.ofError(new DefaultRepositoryError(1)), null));
            return liveData;
        }
        // The key leaves out asRegistered, so registered and unregistered loads share one entry.
        String key = StringViewUtils.concat2(user.getUid(), parent != null ? parent.getUid() : "");
        // The cache is read only when asRegistered is true; otherwise a request always goes out.
        // The receiver is given the cache and key along with the LiveData.
        if (asRegistered && costCenterCache.isFresh(key)) {
            liveData.postValue(new ResultWrapper(
                    ResultStatus.ofSuccess(true),
                    (CostCenterManagement) costCenterCache.get(key))
            );
            return liveData;
        }
        CacheWritingReceiver receiver = new CacheWritingReceiver(costCenterCache, key, liveData);
        requestManager.fetchCostCenters(receiver, asRegistered, null, parent);
        return liveData;
    }

    /**
     * Copies ten fields one to one from the address into a new add/update query, leaving the
     * address as it was; a null address throws.
     */
    public static QueryAddressAddUpdate toUpdateQuery(Address address) {
        QueryAddressAddUpdate update = new QueryAddressAddUpdate();
        update.setCompany(address.getCompanyName());
        update.setStreetname(address.getStreet());
        update.setPostalCode(address.getPostalCode());
        update.setTown(address.getTown());
        update.setInternalIdentifier(address.getInternalIdentifier());
        update.setSupInformation(address.getSupInformation());
        update.setDistrict(address.getDistrict());
        update.setUserAddress(address.getUserAddress());
        update.setDefaultAddress(address.getDefaultAddress());
        update.setDepartmentUid(address.getDepartmentUid());
        return update;
    }

    public final MutableLiveData loadUnitAddresses(Department department, User user, boolean asRegistered) {
        final UserDepartmentPair key = new UserDepartmentPair(department, user);
        MutableLiveData liveData = new MutableLiveData();
        // Unlike loadCostCenter, this cache is used only when asRegistered is false.
        if (!asRegistered && cache.get(key) != null) {
            liveData.postValue(new ResultWrapper(
                    ResultStatus.ofSuccess(true),
                    cache.get(key))
            );

            return liveData;
        }
        // New buckets for this load. The accumulator gets them together with this repository,
        // user, department, key and LiveData.
        AddressBuckets target = new AddressBuckets();

        final SummaryViewBinding accumulator = new SummaryViewBinding(this, target, user, department, key, liveData);

        // One request per address source; the accumulator merges the responses.
        MultiResponseReceiver userReceiver = new MultiResponseReceiver(accumulator, accumulator, "user");
        // Each receiver is registered by name in the accumulator's map before its request is sent.
        HashMap receivers = (HashMap) accumulator.database;
        receivers.put("user", userReceiver);
        // user must be non-null here, unlike in loadCostCenter, because its unit uid is read.
        requestManager.fetchAddresses(userReceiver, user.getUnit().getUid());

        if (department != null) {
            // dirty is set only when a second, department request is sent as well.
            target.dirty = true;
            MultiResponseReceiver departmentReceiver = new MultiResponseReceiver(accumulator, accumulator, "department");
            receivers.put("department", departmentReceiver);
            requestManager.fetchAddresses(departmentReceiver, department.getUid());
        }

        return liveData;
    }

    public final MutableLiveData loadPointOfServices(String countryId, String baseSite, boolean authenticated) {
        MutableLiveData liveData = new MutableLiveData();
        CacheWritingReceiver receiver = new CacheWritingReceiver(liveData);

        // A null country or base site becomes an empty string before the URL is formatted.
        Object[] formatArgs = {
                requestManager.resolveUserId(null),
                countryId == null ? "" : countryId,
                baseSite == null ? "" : baseSite};
        String url = ResourceFormatter.formatResourceUrl(requestManager.context, requestManager.config, R.string.url_point_of_service_and_dpd_merged, formatArgs);
        // A GET request whose success type is PointOfServiceList and whose error type is
        // ErrorList. The authenticated flag is passed on as given, and the result is not cached.
        requestManager.sendRequest(
                receiver,
                new ResponseType(20, PointOfServiceList.class, ErrorList.class),
                authenticated,
                null,
                url,
                null,
                null,
                "GET",
                null,
                null);

        return liveData;
    }

}
