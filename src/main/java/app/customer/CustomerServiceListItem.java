/*
 * List item that pairs a CustomerService with a nullable Boolean flag, under a string id.
 */
package app.customer;

import eu.galdarex.bgrouplibrary.data.ssp.CustomerService;

import app.ui.items.ListItem;

public final class CustomerServiceListItem extends ListItem {

    public final CustomerService customerService;
    public final Boolean flag;

    public CustomerServiceListItem(String str, CustomerService customerService, Boolean bool) {
        // A null str becomes the id "0", so every item built without an id shares that same id.
        super(str == null ? "0" : str);
        this.customerService = customerService;
        this.flag = bool;
    }

    @Override
    public final boolean isSameItem(ListItem listItem) {
        // Never reports a match, whatever listItem is passed, even one with the same id.
        return false;
    }
}
