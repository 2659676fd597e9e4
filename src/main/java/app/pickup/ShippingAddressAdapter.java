/*
 * Lists shipping addresses for EditShippingAddressFragment and marks the selected one.
 * onCreateViewHolder inflates a row, checks that all twelve listed views exist and then fills the
 * holder. onBindViewHolder reads the selection from the fragment on each bind, so a new selection
 * shows once the rows are bound again. Rows are joined with cut corners at the list's ends.
 */
package app.pickup;

import eu.galdarex.bgrouplibrary.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.user.Address;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.CutCornerView;

import app.common.StringViewUtils;
import app.tiles.AdapterCallbacks;
import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import app.util2.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class ShippingAddressAdapter extends BaseDeliveryModeAdapter {
  public final EditShippingAddressFragment editFragment;

  public ShippingAddressAdapter(EditShippingAddressFragment editShippingAddressFragment, Context context,
      AdapterCallbacks adapterCallbacks) {
    super(context, adapterCallbacks);
    this.editFragment = editShippingAddressFragment;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    AddressViewHolder departmentViewHolder = (AddressViewHolder) viewHolder;
    Address address = (Address) getItem(i);
    // A null item leaves a recycled holder showing whatever it showed before.
    if (address != null) {
      // Without a selection in the fragment, the address passed in its arguments counts as selected
      Address selectedAddress = this.editFragment.mSelectedAddress != null ? this.editFragment.mSelectedAddress
          : this.editFragment.getArguments() != null
              ? (Address) this.editFragment.getArguments().getSerializable("arg.selected.address") : null;
      // Selection is decided by Address.equals; unselected rows hide the icon but keep its space.
      AppUtils.setVisibleOrInvisible(departmentViewHolder.statusIcon, address.equals(selectedAddress));
      departmentViewHolder.nameText.setText(address.getCompanyName());
      departmentViewHolder.streetText.setText(address.getStreet());
      // Passes the postal code, a single space and the town to concat3 for the city line.
      departmentViewHolder.cityText.setText(StringViewUtils.concat3(address.getPostalCode(), " ", address.getTown()));
      // Temporary addresses show a localized label; other rows use GONE, so the label takes no
      // space.
      if (address.isTemporary()) {
        String str = LocalizationManager.localize("shipping_address_temporary_address").getText();
        departmentViewHolder.detailsText.setText(str);
        departmentViewHolder.detailsText.setVisibility(View.VISIBLE);
      } else {
        departmentViewHolder.detailsText.setVisibility(View.GONE);
      }
      // The first row cuts its top right corner and the last its bottom left; a single row gets
      // both.
      departmentViewHolder.cutCornerView.setTopRight(i == 0);
      departmentViewHolder.cutCornerView.setBottomLeft(i == getItemCount() - 1);
    }
  }

  @Override
  public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_checkout_edit_address_item, viewGroup, false);
    // Assumes the root view of the item layout is a CutCornerView.
    CutCornerView cutCornerView = (CutCornerView) view;
    // All views of the item layout must be present, the first missing one is reported
    int[] requiredIds = {R.id.fragment_checkout_edit_address_item_accept, R.id.fragment_checkout_edit_address_item_accept_price_wrapper, R.id.fragment_checkout_edit_address_item_address, R.id.fragment_checkout_edit_address_item_companyName, R.id.fragment_checkout_edit_address_item_distance, R.id.fragment_checkout_edit_address_item_icon, R.id.fragment_checkout_edit_address_item_info,
        R.id.fragment_checkout_edit_address_item_line1, R.id.fragment_checkout_edit_address_item_price, R.id.fragment_checkout_edit_address_item_temporary_address_flag, R.id.fragment_checkout_edit_item_address_wrapper, R.id.fragment_shipping_default_pickup_address_edit};
    for (int requiredId : requiredIds) {
      if (ViewBindings.findChildViewById(view, requiredId) == null) {
        // The message names the missing view by its resource name, and the row is not created.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(requiredId)));
      }
    }
    AddressViewHolder departmentViewHolder = new AddressViewHolder(cutCornerView);
    departmentViewHolder.statusIcon = cutCornerView.findViewById(R.id.fragment_checkout_edit_address_item_accept);
    departmentViewHolder.nameText = cutCornerView.findViewById(R.id.fragment_checkout_edit_address_item_companyName);
    departmentViewHolder.streetText = cutCornerView.findViewById(R.id.fragment_checkout_edit_address_item_line1);
    departmentViewHolder.cityText = cutCornerView.findViewById(R.id.fragment_checkout_edit_address_item_address);
    departmentViewHolder.detailsText = cutCornerView.findViewById(R.id.fragment_checkout_edit_address_item_temporary_address_flag);
    departmentViewHolder.cutCornerView = cutCornerView.findViewById(R.id.cornerView);
    return departmentViewHolder;
  }
}
