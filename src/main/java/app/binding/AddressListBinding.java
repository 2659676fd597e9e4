package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * Binding of address_list: the address pages' toolbar, subtitle and search field above the
 * container of the list (h15, for EditShippingAddressFragment and EditPickupAddressFragment).
 */
public final class AddressListBinding implements ViewBinding {

    public final LinearLayout root;
    public final AdvancedToolbar toolbar;
    public final TextViewFont subtitle;
    public final SearchView searchView;

    public AddressListBinding(LinearLayout root, AdvancedToolbar toolbar, TextViewFont subtitle, SearchView searchView) {
        this.root = root;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.searchView = searchView;
    }

    /** Inflates the layout without attaching it to the parent. */
    public static AddressListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.address_list, parent, false));
    }

    public static AddressListBinding bind(View view) {
        return new AddressListBinding((LinearLayout) view,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.search_view));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
