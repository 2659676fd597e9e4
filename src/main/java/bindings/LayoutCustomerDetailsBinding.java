/*
 * Finds the customer header's views under a given root and keeps them as final fields. bind is the
 * only way to build one, since the constructor is private. The lookup is all or nothing: all eight
 * child views must exist, or bind throws and no binding is made.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * Views of the customer details header (layout_customer_details): the customer, its reference and
 * its export type; the list name (subtitle), the delete icon, the status line (footer), the
 * product count (date) and the last update (price).
 */
public final class LayoutCustomerDetailsBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView txtCustomer;
    public final TextView txtReference;
    public final TextView txtExportType;
    public final TextView subtitle;
    public final View icon;
    public final TextView footer;
    public final TextView date;
    public final TextView price;

    private LayoutCustomerDetailsBinding(LinearLayout rootView, TextView txtCustomer, TextView txtReference,
            TextView txtExportType, TextView subtitle, View icon, TextView footer, TextView date, TextView price) {
        this.rootView = rootView;
        this.txtCustomer = txtCustomer;
        this.txtReference = txtReference;
        this.txtExportType = txtExportType;
        this.subtitle = subtitle;
        this.icon = icon;
        this.footer = footer;
        this.date = date;
        this.price = price;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the header's views; a missing view throws, naming its id. */
    public static LayoutCustomerDetailsBinding bind(View rootView) {
        // id always holds the id of the view just looked up or first found missing, so the closing
        // throw can name it. The first three lookups nest, so a missing one skips straight to the
        // throw with its own id still set.
        int id = R.id.txtCustomer;
        TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
        if (txtCustomer != null) {
            id = R.id.txtReference;
            TextView txtReference = ViewBindings.findChildViewById(rootView, id);
            if (txtReference != null) {
                id = R.id.txtExportType;
                TextView txtExportType = ViewBindings.findChildViewById(rootView, id);
                if (txtExportType != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.icon;
                    View icon = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.footer;
                    TextView footer = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.date;
                    TextView date = ViewBindings.findChildViewById(rootView, id);
                    id = R.id.price;
                    TextView price = ViewBindings.findChildViewById(rootView, id);
                    // The last five are looked up without an early exit, so id would otherwise end
                    // on price. This picks the first missing one in field order instead: for
                    // example, with subtitle present but icon and date null, icon is reported.
                    id = subtitle == null ? R.id.subtitle : icon == null ? R.id.icon
                            : footer == null ? R.id.footer : date == null ? R.id.date : R.id.price;
                    if (subtitle != null && icon != null && footer != null && date != null && price != null) {
                        // The cast requires the root to be a LinearLayout; any other root throws
                        // ClassCastException even when all children exist.
                        return new LayoutCustomerDetailsBinding((LinearLayout) rootView, txtCustomer, txtReference,
                                txtExportType, subtitle, icon, footer, date, price);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
