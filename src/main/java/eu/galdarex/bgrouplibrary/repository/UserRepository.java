/*
 * Keeps one shared repository for the signed-in user's profile changes, cost centers, delivery
 * addresses, pickup points and express checkout options, and reports each request's outcome
 * through LiveData. Each public request method creates a new MutableLiveData, hands the service
 * helper a receiver that wraps it, and returns it at once; the receiver later posts a Result.
 * Delivery addresses are cached per user and department pair, and cost-center data in a keyed
 * in-memory cache. The last resolved default address is held in one shared LiveData. When an add,
 * update or delete of a delivery address gets its response, invalidate clears all three, so the
 * next read goes back to the service.
 */
package eu.galdarex.bgrouplibrary.repository;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.ExpressCheckout;
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.AddressList;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.commerce.query.QueryAddressAddUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserEmailUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserPasswordUpdate;
import com.calvitro.mobile.lib.commerce.query.QueryUserUpdate;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.repository.receivers.LiveDataResponseReceiver;
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.MultiResponseReceiver;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.GsonLiveData;
import eu.galdarex.utils.InMemoryCache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserRepository extends Repository {

    public static int EXPRESS_CALL_ERROR = 1001;
    public static int EXPRESS_CALL_ERROR_COMMON = 1002;

    /**
     * Built by the first getInstance call and then reused for the life of the process.
     */
    private static UserRepository INSTANCE;

    /**
     * Keyed through UserDepartmentTuple's equals and hashCode, so lookups with equal user and
     * department objects reach the same container; a null department is a key of its own.
     */
    private final Map<UserDepartmentTuple, AddressContainer> mAddresses = new HashMap<>();
    /**
     * Written only by getDefaultDeliveryAddress, and reset to null by invalidate.
     */
    private final MutableLiveData<Address> mDefaultAddress = new MutableLiveData<>();
    /**
     * Entries are keyed by generateUniqueKey and filled by the receiver created in
     * getCostCenterManagement.
     */
    private final InMemoryCache<String, CostCenterManagement> mCostCenterManagementCache = new InMemoryCache<>(3600000L);

    private final LiveData<User> userData;
    private final BgroupServiceHelper mService;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static UserRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserRepository(context);
        }
        return INSTANCE;
    }

    private UserRepository(Context context) {
        super(context);
        mService = ApiClient.getOccServiceHelper();
        // The user lives where the app keeps it (CommonUtils.storedUser: the secure preferences).
        userData = new app.user.UserSessionViewModel(context);
    }

    /**
     * Returns the object built in the constructor, the same instance on every call.
     */
    public LiveData<User> getUserData() {
        return userData;
    }

    /**
     * Copies the profile fields into one update query; the returned LiveData gets a Result with no
     * payload once the service answers.
     */
    public LiveData<Result<Void>> updateUserInformation(String title, String firstName, String lastName, String department,
                                                        String position, String phone, String fax, String mobile) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        QueryUserUpdate query = new QueryUserUpdate();
        query.setTitleCode(title);
        query.setFirstName(firstName);
        query.setLastName(lastName);
        query.setDepartement(department);
        query.setPosition(position);
        query.setTelephone(phone);
        query.setFax(fax);
        query.setCellPhone(mobile);
        mService.updateUserInformation(new LiveDataResponseReceiver<>(data), null, query, null, false);
        return data;
    }

    /**
     * Same pattern as updateUserInformation, with only the email in the query.
     */
    public LiveData<Result<Void>> changeEmailAddress(String email) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        QueryUserEmailUpdate query = new QueryUserEmailUpdate();
        query.setEmail(email);
        mService.updateUserEmail(new LiveDataResponseReceiver<>(data), null, query, null, false);
        return data;
    }

    public LiveData<Result<Void>> changePassword(String oldPassword, String newPassword) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        QueryUserPasswordUpdate query = new QueryUserPasswordUpdate();
        query.setOld(oldPassword);
        query.setNewPassword(newPassword);
        mService.updateUserPassword(new LiveDataResponseReceiver<>(data), null, query, null, false);
        return data;
    }

    /**
     * Three outcomes: a null or anonymous user gets a NotLoggedInError without any service call; a
     * cache hit is posted as a success marked as coming from the cache; otherwise the service is
     * called. In that case the receiver also gets the cache and key so that it can store the
     * answer, and useCache is forwarded to the service as well.
     */
    public LiveData<Result<CostCenterManagement>> getCostCenterManagement(boolean useCache, final User user, final Department department) {
        MutableLiveData<Result<CostCenterManagement>> data = new MutableLiveData<>();
        if (user == null || user.isAnonymous()) {
            data.postValue(new Result<>(Status.createError(new NotLoggedInError()), null));
        } else {
            // For example, user uid "u1" with department uid "d7" gives key "u1d7", and the same
            // user without a department gives "u1".
            String key = generateUniqueKey(user, department);
            if (useCache && mCostCenterManagementCache.has(key)) {
                data.postValue(new Result<>(Status.createSuccess(true), mCostCenterManagementCache.get(key)));
            } else {
                mService.getCostCenters(new LiveDataResponseReceiver<>(mCostCenterManagementCache, key, data), null,
                        useCache, null, null, department);
            }
        }
        return data;
    }

    public LiveData<Address> getDefaultAddress() {
        return mDefaultAddress;
    }

    /**
     * Resolves the default from the delivery addresses. The observer stays attached, so each
     * emission of the underlying LiveData posts a new Result here. A success may carry a null
     * address when no candidate was found, and it keeps the underlying fromCache flag.
     */
    public LiveData<Result<Address>> getDefaultDeliveryAddress(boolean forceRefresh, final User user, final Department department) {
        MutableLiveData<Result<Address>> deliveryData = new MutableLiveData<>();
        getDeliveryAddresses(forceRefresh, user, department).observeForever(addressesResponse -> {
            Address defaultAddress = null;
            // A null or failed address result is reported as an error with no cause attached.
            if (addressesResponse == null || !addressesResponse.getStatus().isSuccess()) {
                deliveryData.postValue(new Result<>(Status.createError(null), null));
            } else {
                AddressContainer data = addressesResponse.getData();
                if (data != null) {
                    defaultAddress = getDefaultDeliveryAddress(data, user, department);
                }
                deliveryData.postValue(new Result<>(Status.createSuccess(addressesResponse.getStatus().isFromCache()), defaultAddress));
                // Posts only when the address differs from the current value, so observers of the
                // shared LiveData are not woken for the same address; a null result never clears
                // it.
                if (defaultAddress != null && !defaultAddress.equals(mDefaultAddress.getValue())) {
                    mDefaultAddress.postValue(defaultAddress);
                }
            }
        });
        return deliveryData;
    }


    /**
     * For example, with a department given, no user default and a department default present, the
     * department default is returned. If no default matches, the user's billing address for that
     * department is used, so user must be non-null here.
     */
    private static Address getDefaultDeliveryAddress(AddressContainer addresses, User user, Department department) {
        // priority is
        // * the user's default address
        // * with a department selected, the department's default address
        // * without a department, the unit's default address
        // * ultimate fallback -- the user's default billing address
        Address userAddress = addresses.getDefault(AddressContainer.TYPE_USER);
        Address unitAddress = addresses.getDefault(AddressContainer.TYPE_UNIT);
        Address departmentAddress = addresses.getDefault(AddressContainer.TYPE_DEPARTMENT);
        if (userAddress != null) {
            return userAddress;
        } else if (department != null && departmentAddress != null) {
            return departmentAddress;
        } else if (department == null && unitAddress != null) {
            return unitAddress;
        } else {
            return user.getDefaultBillingAddress(department);
        }
    }

    /**
     * Unless forceRefresh is set, a stored container for this user and department is posted as a
     * cached success. Otherwise a fresh container is filled from one request for the user's unit,
     * plus a second one when a department is given. A MultiResponseReceiver gathers the answers
     * under the keys "user" and "department". The user and the user's unit must be non-null,
     * because the unit uid is read on this path.
     */
    public LiveData<Result<AddressContainer>> getDeliveryAddresses(boolean forceRefresh, final User user, final Department department) {
        final UserDepartmentTuple id = new UserDepartmentTuple(user, department);
        MutableLiveData<Result<AddressContainer>> data = new MutableLiveData<>();
        if (!forceRefresh && mAddresses.get(id) != null) {
            data.postValue(new Result<>(Status.createSuccess(true), mAddresses.get(id)));
        } else {
            // Shared by both callbacks and, on success, stored in mAddresses as the cached
            // container.
            final AddressContainer container = new AddressContainer();
            MultiResponseReceiver<AddressList> receiver = new MultiResponseReceiver<AddressList>() {
                @Override
                public void onResponse(Map<String, Response<AddressList>> responseMap) {
                    if (responseMap != null) {
                        // From the unit response, addresses flagged as user addresses go to the
                        // user set. All others go to the unit set, stamped with the unit uid as
                        // their department uid.
                        Response<AddressList> response = responseMap.get("user");
                        if (response != null && response.getData() != null && response.getData().getAddresses() != null) {
                            container.add(response.getData().getAddresses(), null, user.getUnit().getUid());
                        }
                        response = responseMap.get("department");
                        if (response != null && department != null && response.getData() != null && response.getData().getAddresses() != null) {
                            // From the department response, user-flagged addresses go to the user
                            // set, and the rest to the department set stamped with the department
                            // uid.
                            container.add(null, response.getData().getAddresses(), department.getUid());
                        }
                        // The container is cached only here, on the response path, and posted as a
                        // fresh success rather than a cached one.
                        mAddresses.put(id, container);
                        data.postValue(new Result<>(Status.createSuccess(false), container));
                    }
                }

                @Override
                public void onError(Map<String, Response<ErrorList>> responseMap) {
                    // A "user" error takes precedence over a "department" one. Its ErrorList, when
                    // present, is wrapped in ErrorListError; otherwise the cause is null. With
                    // neither key present, nothing is posted.
                    if (responseMap.get("user") != null) {
                        data.postValue(new Result<>(Status.createError(responseMap.get("user").getData() != null
                                ? new ErrorListError(responseMap.get("user").getData()) : null), null));
                    } else if (responseMap.get("department") != null) {
                        data.postValue(new Result<>(Status.createError(responseMap.get("department").getData() != null
                                ? new ErrorListError(responseMap.get("department").getData()) : null), null));
                    }
                }
            };
            mService.getDeliveryAddresses(receiver.obtain("user"), user.getUnit().getUid(),
                    null, false, null, null);
            if (department != null) {
                // Set before the request goes out, so the container reports department addresses
                // even if that response brings none.
                container.hasDepartmentAddresses = true;
                mService.getDeliveryAddresses(receiver.obtain("department"), department.getUid(),
                        null, false, null, null);
            }
        }
        return data;
    }

    /**
     * Forwards both postal codes and the useCache flag; nothing is cached in this class.
     */
    public LiveData<Result<PointOfServiceList>> getPointOfServiceData(boolean useCache, String zipPos, final String zipDpd) {
        MutableLiveData<Result<PointOfServiceList>> data = new MutableLiveData<>();
        mService.getPosAndDpd(new LiveDataResponseReceiver<>(data), useCache, null, zipPos, zipDpd);
        return data;
    }

    public LiveData<Result<Void>> deleteDeliveryAddress(Address address) {
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        // Only the address id is sent. The receiver is built with invalidate set to true, so all
        // caches are cleared before the result reaches observers.
        mService.deleteDeliveryAddresses(new AddressLiveDataReceiver<>(data, true), address.getId(), null, false, null, null);
        return data;
    }

    public LiveData<Result<Void>> updateDeliveryAddress(Address address) {
        QueryAddressAddUpdate query = createAddressQuery(address);
        MutableLiveData<Result<Void>> data = new MutableLiveData<>();
        // Sends both the address id and the query built from the address fields; the caches are
        // cleared on response, as with delete.
        mService.updateDeliveryAddresses(new AddressLiveDataReceiver<>(data, true), address.getId(), query, null, false, null, null);
        return data;
    }

    public LiveData<Result<Address>> addDeliveryAddress(Address address, boolean isTemporary) {
        QueryAddressAddUpdate query = createAddressQuery(address);
        MutableLiveData<Result<Address>> data = new MutableLiveData<>();
        // isTemporary is passed through to the service, and the Result carries an Address.
        mService.addDeliveryAddresses(new AddressLiveDataReceiver<>(data, true), query, isTemporary, null, false, null, null);
        return data;
    }

    /**
     * The id is not part of the query; update sends it as a separate argument.
     */
    private QueryAddressAddUpdate createAddressQuery(Address address) {
        QueryAddressAddUpdate query = new QueryAddressAddUpdate();
        query.setCompany(address.getCompanyName());
        query.setStreetname(address.getStreet());
        query.setPostalCode(address.getPostalCode());
        query.setTown(address.getTown());
        query.setInternalIdentifier(address.getInternalIdentifier());
        query.setSupInformation(address.getSupInformation());
        query.setDistrict(address.getDistrict());
        query.setUserAddress(address.getUserAddress());
        query.setDefaultAddress(address.getDefaultAddress());
        query.setDepartmentUid(address.getDepartmentUid());
        return query;
    }

    public LiveData<Result<ExpressCheckout>> getExpressCheckoutData() {
        MutableLiveData<Result<ExpressCheckout>> data = new MutableLiveData<>();
        mService.getExpressCheckoutOptions(new LiveDataResponseReceiver<>(data));
        return data;
    }

    /**
     * Drops every cached address container and all cost-center entries. Because postValue is used,
     * observers see the null default address only on a later main-thread dispatch.
     */
    public void invalidate() {
        mAddresses.clear();
        mDefaultAddress.postValue(null);
        mCostCenterManagementCache.clear();
    }

    private static String generateUniqueKey(User user, Department department) {
        // Joins the uids without a separator; an absent department adds nothing.
        return String.format("%s%s", user.getUid(), department != null ? department.getUid() : "");
    }

    /**
     * Key for mAddresses; equality and hash rely on the equals and hashCode of User and
     * Department.
     */
    private static class UserDepartmentTuple {
        private final User user;
        private final Department department;

        private UserDepartmentTuple(User user, Department department) {
            this.user = user;
            this.department = department;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserDepartmentTuple that = (UserDepartmentTuple) o;

            // user must be non-null here. Departments are compared with equals, and two null
            // departments count as equal.
            if (!user.equals(that.user)) return false;
            return department != null ? department.equals(that.department) : that.department == null;
        }

        @Override
        public int hashCode() {
            int result = user.hashCode();
            // Combines both hashes with the usual multiplier of 31; a null department adds 0,
            // matching the null case in equals.
            result = 31 * result + (department != null ? department.hashCode() : 0);
            return result;
        }
    }

    /**
     * Non-static so that it can reach the enclosing repository's invalidate.
     */
    private class AddressLiveDataReceiver<T> extends LiveDataResponseReceiver<Void, T> {

        private final boolean mInvalidate;

        public AddressLiveDataReceiver(MutableLiveData<Result<T>> mutableLiveData, boolean invalidate) {
            super(mutableLiveData);
            mInvalidate = invalidate;
        }

        @Override
        public void onResponse(Response<T> response) {
            if (mInvalidate) {
                // Runs before the result is delivered, so an observer that reloads addresses in
                // response finds the caches already empty and calls the service.
                UserRepository.this.invalidate();
            }
            super.onResponse(response);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class AddressContainer {
        // @formatter:off
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TYPE_USER, TYPE_UNIT, TYPE_DEPARTMENT})
        public @interface AddressType {}

        /**
         * Set by getDeliveryAddresses when a department request is made.
         */
        private boolean hasDepartmentAddresses;
        private final static int TYPE_USER = 0;
        private final static int TYPE_UNIT = 1;
        private final static int TYPE_DEPARTMENT = 2;
        /**
         * Each set drops duplicates according to Address.equals.
         */
        private final Set<Address>[] addresses = new Set[3];

        private AddressContainer() {
            addresses[TYPE_USER] = new HashSet<>();        // user's own delivery addresses
            addresses[TYPE_UNIT] = new HashSet<>();        // addresses of the unit
            addresses[TYPE_DEPARTMENT] = new HashSet<>();  // addresses of the department
        }
        // @formatter:on

        public boolean isHasDepartmentAddresses() {
            return hasDepartmentAddresses;
        }

        public List<Address> getUserAddresses() {
            // Returns a new list each time, so callers cannot change the container; the order
            // follows HashSet iteration and is not stable.
            return new ArrayList<>(addresses[TYPE_USER]);
        }

        public List<Address> getUnitAddresses() {
            return new ArrayList<>(addresses[TYPE_UNIT]);
        }

        public List<Address> getDepartmentAddresses() {
            return new ArrayList<>(addresses[TYPE_DEPARTMENT]);
        }

        /**
         * Sorts both lists into temporary sets, then merges them into the stored ones.
         * User-flagged addresses from either list go to the user set. Other addresses go to the
         * unit set if they came from the first list, or to the department set if they came from
         * the second. Both kinds are stamped with departmentId.
         */
        private void add(List<Address> userAddresses, List<Address> departmentAddresses, String departmentId) {
            HashSet<Address> uAddresses = new HashSet<>();
            HashSet<Address> gAddresses = new HashSet<>();
            HashSet<Address> dAddresses = new HashSet<>();
            addAddresses(userAddresses, uAddresses, gAddresses, departmentId);
            addAddresses(departmentAddresses, uAddresses, dAddresses, departmentId);
            addresses[TYPE_USER].addAll(uAddresses);
            addresses[TYPE_UNIT].addAll(gAddresses);
            addresses[TYPE_DEPARTMENT].addAll(dAddresses);
        }

        private static void addAddresses(List<Address> source, Set<Address> uAddresses, Set<Address> gAddresses, String departmentId) {
            if (source != null) {
                for (Address address : source) {
                    // A null user flag counts as not a user address. Addresses that are not user
                    // addresses are changed in place by setDepartmentUid.
                    if (address.getUserAddress() != null && address.getUserAddress()) {
                        uAddresses.add(address);
                    } else {
                        address.setDepartmentUid(departmentId);
                        gAddresses.add(address);
                    }
                }
            }
        }

        @Nullable
        private Address getDefault(@AddressType int type) {
            for (Address address : addresses[type]) {
                if (address.getDefaultAddress()) {
                    return address;
                }
            }
            return null;
        }

        /**
         * Takes the union of all three sets; an address that appears in several sets appears once,
         * in unspecified order.
         */
        public List<Address> getAddresses() {
            Set<Address> all = new HashSet<>();
            all.addAll(addresses[TYPE_DEPARTMENT]);
            all.addAll(addresses[TYPE_UNIT]);
            all.addAll(addresses[TYPE_USER]);
            return new ArrayList<>(all);
        }
    }
}
