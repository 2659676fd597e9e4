/*
 * Lets the user pick a shipping address from a list, and lets permitted users add one through
 * AddressActivity. Addresses are reloaded from AddressRepository on every start. The result
 * reaches handleLoadedAddresses through a SwitchingObserver. fillAddresses merges the repository
 * buckets, removes duplicates and places a static temporary address first. A result from
 * AddressActivity under request code 33 either becomes the temporary address or triggers a reload;
 * both paths report the chosen address to mListener. Back returns to ShippingFragment with the
 * same arguments when hosted in CheckoutActivity.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import app.product.related.SwitchingObserver;

import app.binding.AddressListBinding;

import app.pickup.AddressActionListener;
import app.pickup.ShippingAddressAdapter;

import app.tiles.AdapterConfig;

import app.ui.action.ActionConsumer;

import app.ui2.FragmentInfo;
import app.ui2.LayoutManagerType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment;
import eu.galdarex.bgrouplibrary.repository.AddressBuckets;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditShippingAddressFragment extends RecyclerViewFragment<ShippingAddressAdapter, Address> {

    public static Address getMTemporaryAddress() {
        return mTemporaryAddress;
    }

    public static void setMTemporaryAddress(Address address) {
        mTemporaryAddress = address;
    }

    /**
     * Being static, this is shared by every instance and outlives a single fragment. It is set
     * when AddressActivity returns an unstored address and cleared when it returns a stored one.
     */
    public static Address mTemporaryAddress;

    public Address mSelectedAddress;
    /**
     * This is set through newInstance or setListener and is not kept in the arguments, so a
     * fragment recreated by the system has no listener. It is cleared in onDestroy.
     */
    public AddressActionListener mListener;
    protected BaseActivity mActivity;

    /**
     * This starts true and is recomputed in onViewCreated; onCreateOptionsMenu reads it to decide
     * whether to show the add button.
     */
    private boolean canAddDeliveryAddress = true;

    protected AdvancedToolbar toolbar;

    /**
     * The adapter receives this consumer in createAdapter and uses it for item clicks.
     */
    protected AdapterConfig onAdapterItemClickListener = new ActionConsumer(this, 14);

    @Override
    public LayoutManagerType getLayoutManagerType() {
        return LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_checkout_edit_address;
    }

    @Override
    public void applySpecialLogin() {
        super.applySpecialLogin();

        toolbar.setUserMode(getUserMode());
    }

    @Override
    public void onCreateView(View view, Bundle savedInstanceState) {
        // This uses mActivity, set in onAttach, and toolbar, set from the binding before doInit
        // runs.
        mActivity.setSupportActionBar(toolbar);
        // The toolbar colour follows the host: the checkout colour inside CheckoutActivity, the
        // primary colour elsewhere.
        toolbar.setBackground(new ColorDrawable(androidx.core.content.ContextCompat.getColor(mActivity, getToolbarBackgroundColor())));
        toolbar.setTitle(LocalizationManager.localize("shipping_address_selection_header_title").toString());
    }

    @Override
    public ShippingAddressAdapter createAdapter() {
        return new ShippingAddressAdapter(this, getContext(), onAdapterItemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        AddressListBinding binding = AddressListBinding.inflate(inflater, container);
        setViewBinding(binding);

        toolbar = binding.toolbar;
        LinearLayout root = binding.root;

        // The toolbar is assigned before doInit so that the view-setup overload can use it.
        doInit(root, savedInstanceState);

        return root;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 33, which comes from the add-address menu item, is handled; the result is
        // used only when it is RESULT_OK and carries an address.
        switch (requestCode) {
            case 33:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra("extra.address") != null) {
                        // extra.store defaults to true when absent. A false value means the
                        // address was not stored: it becomes the temporary, selected address and
                        // is reported through onAddressPicked, without reloading the list.
                        if (!data.getBooleanExtra("extra.store", true)) {
                            setMTemporaryAddress((Address) data.getSerializableExtra("extra.address"));

                            mSelectedAddress = getMTemporaryAddress();

                            if (mListener != null) {
                                mListener.onAddressPicked(getMTemporaryAddress());
                            }

                            return;
                        } else {
                            // A stored address replaces any temporary one. The temporary entry is
                            // removed from the adapter's list, for example at index 0 when
                            // fillAddresses put it first, and the static field is cleared. The new
                            // address is then selected and the list is reloaded from the
                            // repository.
                            if (getMTemporaryAddress() != null && this.adapter != null) {
                                ShippingAddressAdapter adapter = (ShippingAddressAdapter) this.adapter;
                                List addresses = adapter.getItems();
                                int index = -1;
                                // contains and indexOf match by Address.equals, so an equal copy
                                // of the temporary address is also removed.
                                if (addresses.contains(getMTemporaryAddress())) {
                                    index = addresses.indexOf(getMTemporaryAddress());
                                }
                                if (index != -1) {
                                    addresses.remove(index);
                                    adapter.notifyItemRemoved(index);
                                }
                                setMTemporaryAddress(null);
                                adapter.notifyDataSetChanged();
                            }

                            mSelectedAddress = (Address) data.getSerializableExtra("extra.address");
                            gatherAddresses();
                            if (mListener != null) {
                                mListener.onAddressPicked(mSelectedAddress);
                            }
                        }
                    }
                }
                break;
        }

        // Every path reaches super except the unstored-address branch, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must be a BaseActivity; any other host makes this cast throw.
        mActivity = (BaseActivity) context;
    }

    @Override
    public boolean onBackPressed() {
        // Outside CheckoutActivity nothing is replaced, but the back press is still consumed.
        if (getActivity() instanceof CheckoutActivity) {
            FragmentInfo fragmentInfo = new FragmentInfo(ShippingFragment.class);
            fragmentInfo.arguments = getArguments();
            ((CheckoutActivity) getActivity()).replaceFragment(fragmentInfo, false);
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is cleared first, so this fragment shows at most the add-address item.
        menu.clear();

        if (canAddDeliveryAddress) {
            inflater.inflate(R.menu.menu_add_address_button, menu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mListener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivity = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseActivity activity = mActivity;

        // After onDetach, mActivity is null and the item is not handled.
        if (activity == null) {
            return false;
        }

        boolean isCheckout = mActivity instanceof CheckoutActivity;
        int addressId = item.getItemId();

        if (addressId == R.id.add_new_address) {
            Context context = requireContext();
            Boolean noFlag = Boolean.FALSE;
            Address address = new Address(noFlag, noFlag);
            Intent intent = new Intent(context, AddressActivity.class);
            // AddressActivity opens in ADD mode with a fresh address. Its result returns to
            // onActivityResult under request code 33.
            intent.putExtra("extra.mode", "ADD");
            intent.putExtra("extra.address", address);
            intent.putExtra("extra.is.checkout", isCheckout);
            startActivityForResult(intent, 33);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloading on every start means addresses added or changed elsewhere show up when the
        // user returns.
        gatherAddresses();

        toolbar.setUserMode(getUserMode());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        User user = getUser();

        boolean bundleNotNull = getArguments() != null;
        boolean canCreateDeliveryAddresses = bundleNotNull && getArguments().getBoolean("create.new.delivery.address.allowed");
        // All five conditions must hold. For example, a non-anonymous administrator who may change
        // delivery addresses still gets no add button when the argument flag is false or the
        // arguments are missing.
        canAddDeliveryAddress = user != null && !user.isAnonymous() && !user.isForbiddenToChangeDeliveryAddress() && user.isCustomerDataAdministration() && canCreateDeliveryAddresses;
    }

    private int getToolbarBackgroundColor() {
        return mActivity instanceof CheckoutActivity ? R.color.checkout_primary_color : R.color.colorPrimary;
    }

    private void fillAddresses(AddressBuckets addresses) {
        ArrayList<Address> ads = new ArrayList<>();

        Address temporary = getMTemporaryAddress();

        if (temporary != null) {
            // The temporary address is flagged and placed first, before the repository addresses.
            temporary.setTemporary(true);

            ads.add(temporary);
        }

        if (addresses != null) {
            // The HashSet merges the three buckets and drops duplicates by equals. Its order is
            // unspecified, so the add order 2, 1, 0 does not decide the list order; index 2 must
            // exist in buckets.
            Set<Address> addressesSet = new HashSet<>();

            Set[] addressSets = addresses.buckets;
            addressesSet.addAll(addressSets[2]);
            addressesSet.addAll(addressSets[1]);
            addressesSet.addAll(addressSets[0]);

            ads.addAll(new ArrayList<>(addressesSet));
        }

        // On a failed load the list holds only the temporary address, or nothing.
        setItems(ads);
    }

    private void gatherAddresses() {
        User user = getUser();
        Department department = getDepartment();

        // Without a user, no request is made and no progress indicator is shown.
        if (user != null) {
            showProgressIndicator();

            // The observer is bound to the fragment's lifecycle and passes the result to
            // onAddressesLoaded.
            AddressRepository.getInstance(getContext())
                .loadUnitAddresses(department, user, false)
                .observe(this, new SwitchingObserver(this, 18));
        }
    }

    // Called from SwitchingObserver when the unit addresses have been loaded
    public static void onAddressesLoaded(EditShippingAddressFragment fragment, ResultWrapper<AddressBuckets> responseWrapper) {
        // The static entry point lets the SwitchingObserver reach the private handler.
        fragment.handleLoadedAddresses(responseWrapper);
    }

    private void handleLoadedAddresses(ResultWrapper<AddressBuckets> responseWrapper) {
        hideProgressIndicator();

        // A null wrapper, an unsuccessful state or missing data are all treated alike: the list is
        // rebuilt from the temporary address alone.
        if (responseWrapper == null ||
            !responseWrapper.state.success ||
            responseWrapper.data == null) {

            fillAddresses(null);
        } else {
            fillAddresses(responseWrapper.data);
        }
    }

    /**
     * The selected address and the permission flag go into the arguments. The listener is set only
     * when one is given.
     */
    public static EditShippingAddressFragment newInstance(Address selectedAddress, AddressActionListener addressActionListener, boolean isNewAddressAllowed) {
        Bundle args = new Bundle();
        EditShippingAddressFragment fragment = new EditShippingAddressFragment();
        args.putSerializable("arg.selected.address", selectedAddress);
        args.putBoolean("create.new.delivery.address.allowed", isNewAddressAllowed);

        fragment.setArguments(args);

        if (addressActionListener != null) {
            fragment.setListener(addressActionListener);
        }

        return fragment;
    }

    public void setListener(AddressActionListener listener) {
        mListener = listener;
    }

}
