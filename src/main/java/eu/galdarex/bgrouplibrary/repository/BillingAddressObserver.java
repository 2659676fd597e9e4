/*
 * Observes an address-buckets load and reduces it to one billing address for the given user and
 * department. It posts that pick, or an error, to the aggregator's result LiveData. If the picked
 * address is new and differs from the current one, it also pushes it into the repository's shared
 * LiveData.
 */
package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

public final class BillingAddressObserver implements androidx.lifecycle.Observer {

    public final AddressRepository repository;

    public final User user;

    public final Department department;

    public final androidx.lifecycle.MutableLiveData result;

    public BillingAddressObserver(
            AddressRepository repository,
            User user,
            Department department,
            androidx.lifecycle.MutableLiveData aggregatorResult) {
        this.repository = repository;
        this.user = user;
        this.department = department;
        this.result = aggregatorResult;
    }

    @Override
    public final void onChanged(Object o) {
        final ResultWrapper resultWrapper = (ResultWrapper) o;
        final androidx.lifecycle.MutableLiveData result = this.result;
        // A null wrapper and a failed load both post an error result with no address, and the
        // repository LiveData is left untouched.
        if (resultWrapper == null || !resultWrapper.state.success) {
            result.postValue(new ResultWrapper(ResultStatus.ofError(null), null));
        } else {
            final AddressBuckets buckets = (AddressBuckets) resultWrapper.data;
            Address address = null;
            if (buckets != null) {
                address = AddressBuckets.findDefault(buckets, 0);
                final Address department = AddressBuckets.findDefault(buckets, 1);
                final Address billing = AddressBuckets.findDefault(buckets, 2);
                /*
                 * Priority: default profile address -> billing address (if a department
                 * is selected) -> cost center address (if no department is selected)
                 * -> the user's default billing address for the department.
                 */
                if (address == null) {
                    // Cases when there is no default profile address. A department is set and a
                    // default billing address exists: that billing address is used. A department
                    // is set and none exists: user.getDefaultBillingAddress(department) is used.
                    // No department but a default cost center address: that address is used. No
                    // department and none: getDefaultBillingAddress(null) is used.
                    if (this.department == null || billing == null) {
                        // In case the department is null but there is a fetched department address.
                        address = this.department == null && department != null
                                ? department : this.user.getDefaultBillingAddress(this.department);
                    } else {
                        address = billing;
                    }
                }
            }
            // The load's cached flag is carried into the success result, whose address may still
            // be null.
            result.postValue(new ResultWrapper(ResultStatus.ofSuccess(resultWrapper.state.cached), address));
            // Posting only a non-null address that differs from the current value spares the
            // repository's observers a repeated notification.
            if (address != null && !address.equals(repository.liveData.getValue())) {
                repository.liveData.postValue(address);
            }
        }
    }

}
