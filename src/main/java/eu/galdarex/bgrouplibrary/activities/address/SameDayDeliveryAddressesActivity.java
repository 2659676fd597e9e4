/*
 * Lists same-day delivery addresses and returns the chosen one to the caller. loadData runs
 * AddressItemsLoader on the IO dispatcher in the view model's scope and passes the posted result
 * to SameDayAddressesResultHandler. Selection and back both end in onAddressSelected, which sets
 * the result and finishes the screen. addAddressItems and getPageLayoutId stay overridable for the
 * depot variant.
 */
package eu.galdarex.bgrouplibrary.activities.address;

import observers.ChangeListener;

import app.checkout.cart.AddressItemsLoader;
import app.checkout.cart.SelectedAddressViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;



import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.user.Address;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.io.Serializable;
import java.util.ArrayList;

public class SameDayDeliveryAddressesActivity extends BaseAddressActivity {
    /**
     * The package the address screens live in; tiles build their component names from it.
     */
    public static final String appPackage = "eu.galdarex.bgrouplibrary";

    public static final String APPLICATION_ID = "com.example.shopapp";

    @Override
    public int getPageLayoutId() {
        return R.string.tracking_screen_same_day_delivery_addresses;
    }

    @Override
    public final void loadData(boolean isRequestedByUser) {
        setLoading(false);
        SelectedAddressViewModel viewModel = (SelectedAddressViewModel) this.getPresenterLazy();
        // Each call creates its own LiveData and observer, tied to this activity's lifecycle, so a
        // reload never reuses an earlier LiveData.
        MutableLiveData liveData = new MutableLiveData();
        // Loads the addresses in the view model's scope and posts the result to liveData
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new AddressItemsLoader(viewModel, liveData, null, isRequestedByUser));
        SameDayAddressesResultHandler callback = new SameDayAddressesResultHandler(this);
        liveData.observe(this, new ChangeListener(15, callback));
    }

    @Override
    public final void onAddressSelected(Address address) {
        // A non-null address is returned with RESULT_OK (-1) under
        // "SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS", and null gives RESULT_CANCELED (0). In both
        // cases the screen closes with a slide to the right.
        if (address != null) {
            Intent intent = new Intent();
            intent.putExtra("SAME_DAY_DELIVERY_DATA_RETURNING_ADDRESS", address);
            setResult(-1, intent);
        } else {
            setResult(0);
        }
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    public void addAddressItems(ArrayList addressItems, boolean isNotAvailable, boolean isNotAllArticlesAvailable) {
        // Both branches use the same header; only the subheader depends on isNotAvailable, and
        // isNotAllArticlesAvailable is ignored here.
        if (isNotAvailable) {
            addressItems.add(createAddressItem(LocalizationManager.localize("same_day_delivery_screen_header_no_addresses_available").toString(), LocalizationManager.localize("same_day_delivery_screen_subheader_no_addresses_available").toString(), "-1"));
        } else {
            addressItems.add(createAddressItem(LocalizationManager.localize("same_day_delivery_screen_header_no_addresses_available").toString(), LocalizationManager.localize("same_day_delivery_screen_subheader_current_addresses_not_available").toString(), "-1"));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If a child screen returns the cart-return extra, its data is forwarded to this screen's
        // caller with RESULT_OK whatever the request code. Otherwise request 1978 reloads the list
        // as a non-user request, and all other codes go to super.
        Serializable serializableExtra = data != null ? data.getSerializableExtra("SAME_DAY_DELIVERY_DATA_RETURNING_TO_CART") : null;
        if (serializableExtra != null) {
            setResult(-1, data);
            finish();
        } else if (requestCode != 1978) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            loadData(false);
        }
    }

    @Override
    public final void onBackPressed() {
        // super is never called here. Back returns the view model's current selection, so leaving
        // with an address selected still produces RESULT_OK.
        onAddressSelected(((SelectedAddressViewModel) getPresenterLazy()).selectedAddress);
    }
}
