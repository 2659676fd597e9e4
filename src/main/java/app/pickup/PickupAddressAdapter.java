/*
 * Binds pickup points of service into address rows and tracks which point the user picked. Each
 * bind shows either a placeholder row or a full row. The placeholder is recognised by the dummy
 * click-and-collect name and shows only its name, centered. The full row shows street, town,
 * price, status icon and select button. Because rows are recycled, each branch resets the
 * visibility and centering the other sets. Row clicks go to PickupItemClickListener, which updates
 * selectedService and addressSelected and refreshes the list, driving the status icon on the next
 * bind.
 */
package app.pickup;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.extensions.bgroup.PointOfServiceExtensionsKt;


import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import adapters.ClickDispatcher;

import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import app.util2.AppUtils;

import androidx.recyclerview.widget.RecyclerView;


import eu.galdarex.bgrouplibrary.data.product.data.NameDummyPosClickAndCollect;
import com.calvitro.mobile.lib.commerce.data.store.PointOfService;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;

public final class PickupAddressAdapter extends BaseDeliveryModeAdapter {

    public final EditPickupAddressFragment fragment;
    public final AddressSelectionListener listener;
    /**
     * Stays false until a row click sets it. After that, with a valid location, the selected row's
     * status icon is shown.
     */
    public boolean addressSelected = false;

    /**
     * currentService and selectedService are compared by geo point for the status icon, and
     * selectedService also by name in updateSelectionState. While showSelection is on, prices
     * appear only once userLocation is non-null.
     */
    public PointOfService currentService;
    public PointOfService selectedService;
    public Location userLocation;
    public boolean showSelection;

    public PickupAddressAdapter(EditPickupAddressFragment fragment, Context context, AddressSelectionListener listener) {
        super(context, null);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PickupServiceViewHolder holder = (PickupServiceViewHolder) viewHolder;
        // The row's position is read from the holder, and the same value is captured by the click
        // listener.
        int adapterPosition = holder.getPosition();
        PointOfService address = (PointOfService) this.getItem(adapterPosition);
        if (address == null) return;

        // A row counts as the placeholder only when its name equals the dummy name exactly.
        boolean isDummy = NameDummyPosClickAndCollect.INSTANCE.get().equals(address.getName());
        ViewGroup rowLayout = holder.rowLayout;
        AppCompatImageView logoImage = holder.logoImage;
        View rootView = holder.itemView;

        if (isDummy) {
            holder.nameText.setText(address.getName());
            this.updateSelectionState(holder, this.showSelection, this.selectedService, address);

            AppUtils.setInvisible(holder.cityText);
            AppUtils.setInvisible(holder.streetText);
            AppUtils.setInvisible(logoImage);
            AppUtils.setInvisible(holder.detailsText);

            // Centers the name row; the rule is only set when the row's params are RelativeLayout
            // params.
            ViewGroup.LayoutParams layoutParams = rowLayout == null ? null : rowLayout.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
                if (rowLayout != null) {
                    rowLayout.setLayoutParams(layoutParams);
                }
            }

            rootView.setOnClickListener(new PickupItemClickListener(this, adapterPosition, 0));

            Context context = logoImage.getContext();
            logoImage.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, PointOfServiceExtensionsKt.icon(address, R.drawable.ic_pin_primary, R.drawable.ic_pin_secondary)));
        } else {
            // Undoes what a placeholder bind may have left on this recycled holder: hidden views
            // and the centering rule.
            AppUtils.setVisible(holder.cityText);
            AppUtils.setVisible(holder.streetText);
            AppUtils.setVisible(logoImage);
            AppUtils.setVisible(holder.detailsText);

            ViewGroup.LayoutParams layoutParams = rowLayout == null ? null : rowLayout.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.CENTER_VERTICAL);
                if (rowLayout != null) {
                    rowLayout.setLayoutParams(layoutParams);
                }
            }

            Address address2 = address.getAddress();
            if (address2 != null) {
                holder.streetText.setText(address2.getStreetAndNumber());
                holder.cityText.setText(address2.getPostalCode() + " " + address2.getTown());
            }

            this.updateSelectionState(holder, this.showSelection, this.selectedService, address);

            // price and status icon only once a location is known while selecting
            if (!this.showSelection || this.userLocation != null) {
                // The fragment's static helper adjusts price and status using its two cost values;
                // the status icon is then overridden below.
                PointOfService selected = this.selectedService;
                EditPickupAddressFragment hostFragment = this.fragment;

                EditPickupAddressFragment.adjustPriceAndAccept(holder, address, selected, hostFragment.dpdCosts,
                        hostFragment.profiPointCosts, this.userLocation);

                boolean isSelected = PointOfServiceExtensionsKt.posGeoPointIsEqualTo(address, this.selectedService);
                boolean isCurrent = PointOfServiceExtensionsKt.posGeoPointIsEqualTo(address, this.currentService);
                Location location = this.userLocation;
                boolean wasPicked = this.addressSelected;

                // The status icon is shown for the current point. For the selected point, it is
                // shown when the location is not valid, or when the location is valid and a row
                // has been clicked. It is hidden otherwise. For example, the selected point with a
                // valid location stays hidden before any click.
                if (isCurrent) {
                    AppUtils.setVisible(holder.statusIcon);
                } else if (isSelected) {
                    if (PointOfServiceExtensionsKt.isValid(location)) {
                        if (wasPicked) {
                            AppUtils.setVisible(holder.statusIcon);
                        } else {
                            AppUtils.setInvisible(holder.statusIcon);
                        }
                    } else {
                        AppUtils.setVisible(holder.statusIcon);
                    }
                } else {
                    AppUtils.setInvisible(holder.statusIcon);
                }
            }

            holder.nameText.setText(address.getDisplayName());

            Context context = logoImage.getContext();
            logoImage.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context, PointOfServiceExtensionsKt.icon(address, R.drawable.ic_pin_primary, R.drawable.ic_pin_secondary)));

            // The select button appears only for points with an open schedule, but its click
            // handler is attached either way.
            boolean selectable = PointOfServiceExtensionsKt.hasOpenSchedule(address);
            AppCompatImageView selectButton = holder.selectButton;
            if (selectable) {
                AppUtils.setVisible(selectButton);
            } else {
                AppUtils.setInvisible(selectButton);
            }

            selectButton.setOnClickListener(new ClickDispatcher(21, holder, address));
            int currentPosition = holder.getPosition();
            // Row clicks carry the position read at bind time to the listener's mode 0.
            rootView.setOnClickListener(new PickupItemClickListener(this, currentPosition, 0));
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickupServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_checkout_edit_address_item, parent, false));
    }

    /**
     * Does nothing unless showSelection is set. Then selected must be non-null and service must
     * have a name, since both names are read.
     */
    public final void updateSelectionState(PickupServiceViewHolder viewHolder, boolean showSelection, PointOfService selected, PointOfService service) {
        if (!showSelection) return;

        // Names decide here while the bind code uses geo points, so two points sharing a name both
        // show the icon.
        if (service.getName().equals(selected.getName())) {
            AppUtils.setVisible(viewHolder.statusIcon);
        } else {
            AppUtils.setGone(viewHolder.statusIcon);
        }

        // In selection mode the distance text is always removed from layout.
        AppUtils.setGone(viewHolder.distanceText);

        // Without location permission the row is centered too, so a full row can end up centered
        // like a placeholder.
        if (fragment.isLocationPermissionGranted) return;

        ViewGroup rowLayout = viewHolder.rowLayout;
        ViewGroup.LayoutParams layoutParams = rowLayout == null ? null : rowLayout.getLayoutParams();

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_VERTICAL);
            if (rowLayout != null) {
                rowLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
