package app.home;

import com.calvitro.mobile.lib.commerce.data.user.Address;

/** An address tile's data: the address, and whether the user may edit the addresses. */
public final class AddressInfo {
    public final Address address;
    public final boolean editable;

    public AddressInfo(Address address, boolean editable) {
        this.address = address;
        this.editable = editable;
    }
}
