/*
 * One click listener for three kinds of list rows, chosen by mode. Mode 0 selects a pickup point
 * in PickupAddressAdapter, mode 1 picks an option in a ChoiceHolder's dialog, and any other value
 * selects a delivery mode. The position is fixed when the listener is created, so each bind must
 * create a new one.
 */
package app.pickup;

import android.view.View;



import com.calvitro.mobile.lib.commerce.data.store.PointOfService;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;

import app.tiles.DeliveryModeAdapter;

import options.ChoiceHolder;
import options.OptionDialog;

public final class PickupItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public PickupItemClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.position;

        switch (this.mode) {
            case 0:
                PickupAddressAdapter adapter = (PickupAddressAdapter) this.target;
                adapter.addressSelected = true;

                EditPickupAddressFragment hostFragment = adapter.fragment;
                // The item is read through the host fragment's adapter and stored as the
                // selection. It is then reported to the listener, if any, and the list is
                // refreshed to redraw the status icons.
                PointOfService service = (PointOfService) ((PickupAddressAdapter) hostFragment.adapter).getItem(pos);
                adapter.selectedService = service;

                AddressSelectionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onAddressSelected(adapter.selectedService);
                }

                ((PickupAddressAdapter) hostFragment.adapter).refresh();
                break;

            case 1:
                ChoiceHolder holder = (ChoiceHolder) this.target;
                int selected = holder.selectedIndex;

                // Re-tapping the current option skips selectOption but still closes the dialog.
                if (pos != selected) {
                    OptionDialog.selectOption(
                            holder.optionDialog,
                            holder.options[pos]
                    );
                }

                holder.optionDialog.dialog.dismiss();
                break;

            default:
                ((DeliveryModeAdapter) this.target).selectDeliveryMode(pos);
                break;
        }
    }
}
