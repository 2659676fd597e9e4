/*
 * Adds address rows to the generic list adapter: AddressItem entries get their own view type and a
 * holder that shows the address, a default label and edit and delete icons. Taps on those icons go
 * to an optional OnAddressListener, and so do button clicks, forwarded with their tag. Rows of
 * view type 213 use the small button layout, and all other types and rows are left to
 * GenericAdapter.
 */
package eu.galdarex.bgrouplibrary.adapter.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.user.Address;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public class AddressAdapter extends GenericAdapter {

    /**
     * Checked before the superclass types in getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_ADDRESS = 401;

    /**
     * May be null; every callback checks it before calling.
     */
    private OnAddressListener mAddressListener;

    public void setListener(OnAddressListener listener) {
        mAddressListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof AddressItem) {
            return TYPE_ADDRESS;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_ADDRESS:
                return new AddressViewHolder(inflater.inflate(R.layout.item_address, parent, false));
            // Rows of view type 213 get the small button layout and a ButtonViewHolder here
            // instead of the superclass's holder.
            case 213:
                return new ButtonViewHolder(inflater.inflate(R.layout.item_button_small, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onButtonClicked(@NonNull String tag) {
        if (mAddressListener != null) {
            mAddressListener.onButtonClicked(tag);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only AddressItem entries get TYPE_ADDRESS and so an
        // AddressViewHolder.
        if (holder instanceof AddressViewHolder) {
            ((AddressViewHolder) holder).bind((AddressItem) mData.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tvDefault;
        TextView tvCompany;
        TextView tvStreet;
        TextView tvPostalCode;
        TextView tvTown;
        ImageView ivEdit;
        ImageView ivDelete;

        /**
         * The click listeners are set once in the constructor and read this field, so after
         * recycling they act on the address most recently bound; it stays null until the first
         * bind.
         */
        Address address;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDefault = itemView.findViewById(R.id.tvDefault);
            tvCompany = itemView.findViewById(R.id.tvCompany);
            tvStreet = itemView.findViewById(R.id.tvStreet);
            tvPostalCode = itemView.findViewById(R.id.tvPostalCode);
            tvTown = itemView.findViewById(R.id.tvTown);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivEdit.setOnClickListener(view -> {
                if(mAddressListener != null && address != null) {
                    // The flag tells the listener whether the address is one that cannot be
                    // changed.
                    mAddressListener.onEditClicked(address, isDefaultBillingAddressOrDefaultContactAddress());
                }
            });
            ivDelete.setOnClickListener(view -> {
                if(mAddressListener != null && address != null) {
                    mAddressListener.onDeleteClicked(address);
                }
            });
        }

        private void bind(@NonNull AddressItem addressItem) {
            address = addressItem.address;
            tvDefault.setText(LocalizationManager.localizeWithArgs("delivery_address_administration_default").toString());
            tvDefault.setVisibility(addressItem.isDefault ? View.VISIBLE : View.GONE);
            tvCompany.setText(addressItem.address.getCompanyName());
            tvStreet.setText(addressItem.address.getStreet());
            tvPostalCode.setText(addressItem.address.getPostalCode());
            tvTown.setText(addressItem.address.getTown());
            // Invisible rather than gone, so the icons keep their space and rows stay aligned.
            ViewExtensionsKt.switchToVisibleOrInVisible(ivEdit, addressItem.isEditable);
            // Delete shows only for editable addresses that are also changeable.
            ViewExtensionsKt.switchToVisibleOrInVisible(ivDelete, addressItem.isEditable && !isDefaultBillingAddressOrDefaultContactAddress());
            ivEdit.setEnabled(addressItem.isEditable);
            ivDelete.setEnabled(addressItem.isEditable);
        }

        /**
         * True only when an address is bound and reports that it cannot be changed.
         */
        private boolean isDefaultBillingAddressOrDefaultContactAddress() {
            return address != null && !address.isChangeable();
        }
    }

    public interface OnAddressListener {
        void onDeleteClicked(Address address);

        void onEditClicked(Address address, final boolean isDefaultBillingAddressOrDefaultContactAddress);

        void onButtonClicked(@NonNull String tag);
    }

    public static class AddressItem extends GenericAdapter.AbstractListItem {
        private final boolean isDefault;
        private final Address address;
        private final boolean isEditable;

        public AddressItem(boolean isDefault, @NonNull Address address, boolean isEditable) {
            // The address id is the item's identity for the base adapter, while isContentSame
            // checks the shown fields.
            super(address.getId());
            this.isDefault = isDefault;
            this.address = address;
            this.isEditable = isEditable;
        }

        @Override
        public boolean isContentSame(@NonNull ListItem item) {
            // The address, the default flag and the editable flag are compared.
            return item instanceof AddressItem && address.equals(((AddressItem) item).address) && isDefault == ((AddressItem) item).isDefault
                    && isEditable == ((AddressItem) item).isEditable;
        }
    }

    /**
     * Counts the rows whose items are AddressItem instances, not the total item count.
     */
    public int getAddressCount() {
        return super.getCountOf(AddressItem.class);
    }
}
