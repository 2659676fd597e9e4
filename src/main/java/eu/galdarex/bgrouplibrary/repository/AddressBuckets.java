/*
 * Groups a user's addresses into three sets (profile, cost center and billing) and picks a default
 * from any one of them. addAddresses splits a cost center list and a billing list by the
 * user-address flag. It then merges the results into the existing sets without clearing them
 * first.
 */
package eu.galdarex.bgrouplibrary.repository;

import com.calvitro.mobile.lib.commerce.data.user.Address;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AddressBuckets {

    private static final int BUCKET_COUNT = 3;

    public final Set<Address>[] buckets = new Set[BUCKET_COUNT];

    public boolean dirty;

    {
        // Index 0: profile addresses, 1: cost center addresses, 2: billing addresses.
        buckets[0] = new HashSet<>();
        buckets[1] = new HashSet<>();
        buckets[2] = new HashSet<>();
    }

    public AddressBuckets() {
    }


    public static Address findDefault(final AddressBuckets buckets, int index) {
        // Returns the first default found, or null if there is none. HashSet iteration order is
        // unspecified, so with several defaults in one bucket any of them may come back.
        for (Address address : buckets.buckets[index]) {
            if (address.getDefaultAddress()) {
                return address;
            }
        }
        return null;
    }

    public static void addAddresses(AddressBuckets buckets, List<Address> addresses, List<Address> addresses1, String departmentUid) {
        // Set up the buckets.
        HashSet<Address> profileAddresses = new HashSet<>();
        HashSet<Address> costCenterAddresses = new HashSet<>();
        HashSet<Address> billingAddresses = new HashSet<>();

        // Both lists feed the same profile set, so a profile address present in both lists is kept
        // once under Address equality.
        partitionAddresses(addresses, profileAddresses, costCenterAddresses, departmentUid);
        partitionAddresses(addresses1, profileAddresses, billingAddresses, departmentUid);

        // Add the partitioned sets to the buckets.
        final Set<Address>[] b = buckets.buckets;
        b[0].addAll(profileAddresses);
        b[1].addAll(costCenterAddresses);
        b[2].addAll(billingAddresses);
    }

    public static void partitionAddresses(
            List<Address> addresses,
            HashSet<Address> profileAddresses,
            HashSet<Address> costCenterAddresses,
            String departmentUid) {
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.getUserAddress() != null && address.getUserAddress()) {
                    profileAddresses.add(address);
                } else {
                    // Non-profile addresses, including those whose flag is null, are tagged with
                    // the department uid before being added. This changes the caller's Address
                    // objects.
                    address.setDepartmentUid(departmentUid);
                    costCenterAddresses.add(address);
                }
            }
        }
    }

}
