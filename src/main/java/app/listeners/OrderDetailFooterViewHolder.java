/*
 * Passes a tap on one row of an AdapterView to the registration fragment's form-of-address
 * handler, along with the fragment, the list, the tapped view and that row's position and id.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment;

/**
 * Item click on the registration form's form-of-address list (kind 0, the only one).
 */
public final class OrderDetailFooterViewHolder implements AdapterView.OnItemClickListener {

    public final RegistrationParentFragment fragment;
    public final int kind;

    public OrderDetailFooterViewHolder(RegistrationParentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RegistrationParentFragment.handleFormOfAddressItemClick(fragment, adapterView, view, position, id);
    }
}
